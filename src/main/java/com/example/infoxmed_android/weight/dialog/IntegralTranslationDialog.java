/*
 * Builds a points dialog that reads the stored signScore once, at construction, and lets the user
 * either confirm a translation or go and earn points. initView uses a threshold of 66 to pick both
 * the colored status line under the score and which of the confirm and get-points buttons is
 * visible, so exactly one of the two shows. onClick routes every tap: dismiss and not-translated
 * close the dialog, get-points opens the poster activity, and confirm calls the listener
 * registered through mOnListener(...).
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

public class IntegralTranslationDialog extends BaseDialog implements View.OnClickListener {
    private ImageView mIvDismiss;
    private TextView mCurrentIntegral;
    private ImageView mIvNotTranslated;
    private ImageView mIvConfirmTranslation;
    private ImageView mIvGetPoints;
    private String htmlText;
    private int signScore;
    private String htmlText1;

    public IntegralTranslationDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The score is read only here, so a later change in storage is not reflected until a new
        // dialog is built; a missing key gives 0, which is below the threshold.
        signScore = SpzUtils.getInt("signScore",0);
        LinearLayout headBg = mDialog.findViewById(R.id.head_bg);
        mIvDismiss = mDialog.findViewById(R.id.iv_dismiss);
        mCurrentIntegral = mDialog.findViewById(R.id.current_integral);
        mIvNotTranslated = mDialog.findViewById(R.id.iv_not_translated);
        mIvConfirmTranslation = mDialog.findViewById(R.id.iv_confirm_translation);
        mIvGetPoints = mDialog.findViewById(R.id.iv_get_points);

        // 66 is the cut-off: a score of 66 gets the green line and the confirm button, while 65
        // gets the red line and the get-points button.
        if (signScore >= 66){
            htmlText1 = "<br><font color='#3FB290'>积分充足可以翻译</font>";
        }else {
            htmlText1 = "<br><font color='#F57058'>积分不足无法翻译</font>";
        }
        // Html.fromHtml renders the font tags, so the score appears in its own color and the
        // status follows on a new line through the br tag.
        htmlText = "您当前账户" +
                "<font color='#4B639F'>" + signScore + "</font>" +
                "积分" + htmlText1;

        mCurrentIntegral.setText(Html.fromHtml(htmlText));
        mIvNotTranslated.setVisibility(View.VISIBLE);
        mIvConfirmTranslation.setVisibility(signScore >= 66?View.VISIBLE:View.GONE);
        mIvGetPoints.setVisibility(signScore >= 66?View.GONE:View.VISIBLE);
        mIvDismiss.setOnClickListener(this);
        mIvNotTranslated.setOnClickListener(this);
        mIvConfirmTranslation.setOnClickListener(this);
        mIvGetPoints.setOnClickListener(this);
        // Left-to-right gradient between the two colors, used as the header strip's background.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{Color.parseColor("#A4D7FF"),Color.parseColor("#206BED")});

        //上方两个角的弧形
        float radio = ConvertUtils.dp2px(6);
        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left; the zeros keep the bottom edge square.
        gradientDrawable.setCornerRadii(new float[]{radio,radio,radio,radio,0,0,0,0});
        headBg.setBackground(gradientDrawable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.integral_translation_layout;
    }

    @Override
    public int getMarginLeftRight() {
        // Margin handed to BaseDialog for each side: 80dp converted to pixels for the current
        // screen density.
        return ConvertUtils.dp2px(80);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and the not-translated button both just dismiss.
            case R.id.iv_dismiss:
            case R.id.iv_not_translated:
                dismiss();
                break;
            case R.id.iv_get_points:
                IntentUtils.getIntents().Intent(mContext, MovablePosterActivity.class,null);
                break;
            case R.id.iv_confirm_translation:
                // Confirming does not dismiss the dialog here, and with no listener registered the
                // tap does nothing.
                if (mOnListener != null){
                    mOnListener.onConfirmTranslation();
                }
                break;
        }
    }

    public OnListener mOnListener;

    public interface OnListener {
        void onConfirmTranslation();
    }


    /**
     * Setter for the confirm callback; it has the same name as the field it sets.
     */
    public void mOnListener(OnListener onListener) {
        mOnListener = onListener;
    }
}
