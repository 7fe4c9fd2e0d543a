/*
 * Centred notice on the common popup layout with its button row hidden, so the only close
 * triggered in this code is the delayed dismiss scheduled in onCreate.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Notice after an AI phone call: how long the call lasted (mm:ss); it closes itself after three
 * seconds.
 */
public class CallDurationPopupWindow extends CenterPopupView {
    private final int mSeconds;

    public CallDurationPopupWindow(@NonNull Context context, int seconds) {
        super(context);
        this.mSeconds = seconds;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_views_common;
    }

    @Override
    protected void onCreate() {
        // After the base setup the title and the mm:ss text are set: 125 seconds becomes 02:05,
        // and because %02d is only a minimum width, 6000 seconds shows as 100:00.
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("通话结束");
        ((TextView) findViewById(R.id.tv_content)).setText(String.format("通话时长 %02d:%02d", mSeconds / 60, mSeconds % 60));
        findViewById(R.id.lin_buttons).setVisibility(GONE);
        // Posted on this view, three seconds after creation.
        postDelayed(this::dismiss, 3000);
    }
}
