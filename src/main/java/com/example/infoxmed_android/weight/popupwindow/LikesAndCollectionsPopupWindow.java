/*
 * Shows a centred popup with three caller-supplied counts, for notes, likes and collections,
 * written into their text views as given. It paints a top-to-bottom gradient background with 16 dp
 * rounded top corners and 0 bottom corners on the header area, and its close text dismisses it.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class LikesAndCollectionsPopupWindow extends CenterPopupView {

    private String mNumberNotes;
    private String mNumberLikes;
    private String mNumberCollections;

    /**
     * The counts are kept as strings and shown unchanged in onCreate, so the caller formats them.
     */
    public LikesAndCollectionsPopupWindow(@NonNull Context context, String numberNotes, String numberLikes, String numberCollections) {
        super(context);
        mNumberNotes = numberNotes;
        mNumberLikes = numberLikes;
        mNumberCollections = numberCollections;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvNumberNotes = findViewById(R.id.tv_number_notes);
        TextView tvNumberLike = findViewById(R.id.tv_number_like);
        TextView tvNumberCollection = findViewById(R.id.tv_number_collection);
        TextView tvDissmis = findViewById(R.id.tv_dissmis);
        RelativeLayout relative = findViewById(R.id.relative);

        tvNumberNotes.setText(mNumberNotes);
        tvNumberLike.setText(mNumberLikes);
        tvNumberCollection.setText(mNumberCollections);

        // Two 16 dp radii, then two zeros, and the two colours run top to bottom.
        relative.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(16),
                ConvertUtils.dp2px(16),
                0,0,
                ContextCompat.getColor(getContext(),R.color.color_334485FC),
                ContextCompat.getColor(getContext(),R.color.color_004485FC),
                GradientDrawable.Orientation.TOP_BOTTOM));



        tvDissmis.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_likes_and_collections;
    }
}
