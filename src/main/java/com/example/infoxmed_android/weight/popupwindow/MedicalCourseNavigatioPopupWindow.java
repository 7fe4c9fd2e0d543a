/*
 * Puts every title as a chip in a flexbox inside the common layout, with the title, body and
 * button row hidden, so tapping a chip is the only way to pick from inside the popup. A tap
 * reports the chip's index in the titles list.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.flex.FlexChips;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/**
 * Quick navigation of the course / video categories, dropped under the "快速导航" button: every
 * category as a chip, the current one highlighted. A tap reports the category's position and
 * closes.
 */
public class MedicalCourseNavigatioPopupWindow extends PartShadowPopupView {
    private final List<String> mTitles;
    private final int mCurrent;
    private onListener mListener;

    public MedicalCourseNavigatioPopupWindow(@NonNull Context context, List<String> titles, int current) {
        super(context);
        this.mTitles = titles;
        this.mCurrent = current;
    }

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_title).setVisibility(GONE);
        findViewById(R.id.tv_content).setVisibility(GONE);
        findViewById(R.id.lin_buttons).setVisibility(GONE);
        LinearLayout linList = findViewById(R.id.lin_list);
        FlexboxLayout flexbox = FlexChips.addFlexbox(linList);
        // With no titles the popup shows an empty flexbox, and an empty list gives the same result
        // through the loop.
        if (mTitles == null) {
            return;
        }
        for (int i = 0; i < mTitles.size(); i++) {
            // Only the chip at mCurrent is highlighted; a negative or too-large current highlights
            // none.
            TextView chip = FlexChips.addChip(flexbox, mTitles.get(i), i == mCurrent);
            // A final copy, so each handler reports its own index.
            final int position = i;
            chip.setOnClickListener(v -> {
                // Without a listener, a tap only closes the popup.
                if (mListener != null) {
                    mListener.OnListener(position);
                }
                dismiss();
            });
        }
    }

    public interface onListener {
        void OnListener(int potion);
    }
}
