/*
 * Builds and shows a centered dialog with a close icon and a button that opens a web page.
 * builder() must be called before show(), because the dialog is only created there; show and
 * cancle do nothing while it is null.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

public class FirstTimeLogDialog implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    public FirstTimeLogDialog(Context context){
        this.context=context;
    }
    public FirstTimeLogDialog builder(){
        View view= LayoutInflater.from(context).inflate(R.layout.firsttimeloglayout,null);
        ImageView cancel=view.findViewById(R.id.cancel);
        TextView tvLeave=view.findViewById(R.id.tvLeave);

        cancel.setOnClickListener(this);
        tvLeave.setOnClickListener(this);

        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        Window dialogWindow=dialog.getWindow();
        // 50dp of padding on each side plus MATCH_PARENT width makes the dialog the screen width
        // minus 100dp.
        dialogWindow.getDecorView().setPadding(ConvertUtils.dp2px(50), 0, ConvertUtils.dp2px(50), 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        dialog.setContentView(view);
        return this;

    }

    public void show(){
        if(dialog!=null){
            dialog.show();
        }
    }
    public void cancle(){
        if(dialog!=null){
            dialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                cancle();
                break;
            case R.id.tvLeave:
                Bundle bundle = new Bundle();
                // Adds the stored token to the invitation URL and opens it in BaseWebViewActivity;
                // the dialog stays open behind it.
                bundle.putString("url", LinkWeb.invitationVip + SpzUtils.getString("token"));
                IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
                break;
        }
    }
}
