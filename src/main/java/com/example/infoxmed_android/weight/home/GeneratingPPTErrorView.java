/*
 * Shows an error block from a layout resource with a regenerate button. When a non-empty title is
 * passed, the subtitle and the icon are replaced; otherwise the layout's defaults stay. A tap on
 * regenerate is passed to the listener, if one is set.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;

public class GeneratingPPTErrorView extends LinearLayout {
    public GeneratingPPTErrorView(Context context) {
        super(context);
        init();
    }

    public GeneratingPPTErrorView(Context context, String title) {
        super(context);
        // Assigned before init so init can read it; the one-argument constructor leaves it null,
        // which keeps the default text.
        this.title = title;
        init();
    }
    private String title;

    private void init(){

        LayoutInflater.from(getContext()).inflate(R.layout.layout_generating_ppt_errors, this, true);
        ImageView ivError = findViewById(R.id.iv_error);

        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        TextView tvRegenerate = findViewById(R.id.tv_regenerate);

        if(!StringUtils.isEmpty(title)){
            tvSubTitle.setText(title);
            ivError.setImageResource(R.mipmap.icon_ai_interpretation_errors);
        }

        tvRegenerate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after construction; with none
                // set, the tap does nothing.
                if(listener != null){
                    listener.OnListener();
                }
            }
        });
    }
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener{
        void OnListener();
    }
}
