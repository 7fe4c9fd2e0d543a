/*
 * Bottom sheet with four playback-speed choices that styles the tapped option as selected and
 * reports its index. onCreate wires each option to the same handler. The handler resets every
 * option to the plain style and then highlights the tapped one. It then logs a tracking event and
 * passes the option's position to the listener.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.DotUtile;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 倍速播放选择弹窗
 */
public class DoubleSpeedPlaybackPopupWindow extends BottomPopupView {
    private onListener listener;

    public DoubleSpeedPlaybackPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // Array order defines the reported index: 0 for tv_075, 1 for tv_10, 2 for tv_20 and 3 for
        // tv_30. No option is highlighted until one is tapped.
        TextView[] tvs = new TextView[]{findViewById(R.id.tv_075), findViewById(R.id.tv_10), findViewById(R.id.tv_20), findViewById(R.id.tv_30)};

        for (int i = 0; i < tvs.length; i++) {
            // A final copy of the loop index lets the anonymous listener capture the position of
            // its own option.
            int finalI = i;
            tvs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView tv : tvs) {
                        tv.setBackground(null);
                        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999BA2));
                        tv.setTypeface(Typeface.DEFAULT);
                    }

                    TextView tv = (TextView) v;
                    tv.setBackgroundResource(R.drawable.bg_ffffff_shape_100);
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_121826));
                    tv.setTypeface(Typeface.DEFAULT_BOLD);

                    // Without a listener, the highlight still changes, but neither the tracking
                    // event nor the callback fires.
                    if (listener != null) {
                        DotUtile.addUserUA(getContext(), "AI$029$023");

                        listener.OnListener(finalI);
                    }
                }
            });
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_double_speed_playback;
    }
}
