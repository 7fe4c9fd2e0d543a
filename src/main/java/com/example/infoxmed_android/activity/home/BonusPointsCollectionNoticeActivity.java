/*
 * Shows a brief bonus-points notice as a borderless strip pinned to the top of the screen. It
 * closes itself after three seconds, or when the user taps the button or the root layout. The
 * "type" extra picks the wording: 1 reveals an extra view and a sharing subtitle, and any other
 * value (0 when absent) keeps the layout's defaults. Outside touches are swallowed rather than
 * closing it, and every close skips the exit animation.
 */
package com.example.infoxmed_android.activity.home;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;

public class BonusPointsCollectionNoticeActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bonus_points_collection_notice);

        // These window settings come after setContentView: pinned to the top, full width, content
        // height, and a fully transparent background so only the layout's own shapes show.
        getWindow().setGravity(Gravity.TOP);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView tv_see = findViewById(R.id.tv_see);
        TextView tv_shape = findViewById(R.id.tv_shape);
        TextView tv_sub_title = findViewById(R.id.tv_sub_title);
        tv_see.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                ContextCompat.getColor(this, R.color.color_4485FC)));

        int type = getIntent().getIntExtra("type", 0);
        if (type == 1){
            tv_shape.setVisibility(View.VISIBLE);
            tv_sub_title.setText("你把有价值的内容分享给了朋友");
        }

        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With this off, onTouchEvent below consumes ACTION_OUTSIDE, so touches beyond the window
        // neither close it nor fall through.
        setFinishOnTouchOutside(false);
        findViewById(R.id.relativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Auto-dismiss after 3000 ms; the Handler uses the main thread's looper because onCreate
        // runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0);
            }
        },3000);
    }

    @Override
    public void finish() {
        // Every close path here calls this, so overriding it removes the exit animation for all of
        // them.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
            return true;
        return super.onTouchEvent(event);
    }
}
