/*
 * Bottom sheet for reporting an item by its id. The user picks one reason from two radio groups
 * that behave as a single choice, may type up to 50 characters, and submits.
 * reportingTypeChangeListener turns the checked button into mReportingType 1 to 6, shows the text
 * box only for type 6, and recolours the submit button. The text watcher trims input, updates the
 * counter, and recolours the button as text appears or empties. The submit handler checks the
 * type, the id and, for type 6, the text. It then posts the reason, id and device details to the
 * addReport endpoint and closes the sheet only when the response code is 0.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部举报弹窗
 */
public class ReportingPopupWindow extends BottomPopupView {

    private EditText mEtContent;
    private TextView mTvSubmit;
    /**
     * Zero means no target; the one-argument constructor leaves it at 0, so submitting from such a
     * sheet only shows the invalid-ID toast.
     */
    private int mReportingId=0;
    /**
     * Stays 0 until a radio button is checked; radio_bt1 to radio_bt6 map to 1 to 6.
     */
    private int mReportingType=0;
    private RadioGroup mRadiogroup1, mRadiogroup2;
    private RelativeLayout mRlId;


    public ReportingPopupWindow(@NonNull Context context) {
        super(context);
    }

    public ReportingPopupWindow(@NonNull Context context, int id) {
        super(context);
        mReportingId=id;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_reporting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRadiogroup1 = findViewById(R.id.radiogroup1);
        mRadiogroup2 = findViewById(R.id.radiogroup2);
        mRlId = findViewById(R.id.rl_id);
        mEtContent = findViewById(R.id.et_content);
        TextView mTvNumber = findViewById(R.id.tv_number);
        mTvSubmit = findViewById(R.id.tv_submit);
        ImageView iv_dismiss = findViewById(R.id.iv_dismiss);
        // Starts in the lighter colour to match the empty, nothing-chosen state.
        mTvSubmit.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(12),
                ContextCompat.getColor(getContext(),R.color.color_C7DAFE)));


        mRadiogroup1.setOnCheckedChangeListener(reportingTypeChangeListener);
        mRadiogroup2.setOnCheckedChangeListener(reportingTypeChangeListener);
        iv_dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The light colour marks an empty box and the strong colour any text; this reacts
                // only to the text, not to the chosen reason.
                if (length == 0) {
                    mTvSubmit.setBackground(ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(12),
                            ContextCompat.getColor(getContext(),R.color.color_C7DAFE)));
                } else if (length > 0) {
                    mTvSubmit.setBackground(ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(12),
                            ContextCompat.getColor(getContext(),R.color.color_4485FC)));


                }

                // Limit input to 50 characters
                if (length > 50) {
                    // Deleting inside afterTextChanged calls this watcher again with length 50, so
                    // the counter ends at 50/50; for example, pasting 60 characters drops the last
                    // 10.
                    s.delete(50, length);
                    length = 50;
                }
                mTvNumber.setText(length + "/50");
            }
        });

        mTvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns with no message when no reason has been chosen.
                if (mReportingType == 0) {
                    return;
                }
                if (mReportingId==0) {
                    ToastUtils.showShort("无效ID");
                    return;
                }
                // Only reason 6 requires text; the text box is hidden for the other reasons.
                if (mReportingType==6){
                    if (mEtContent.getText().toString().isEmpty()){
                        ToastUtils.showShort("请填写举报内容");
                        return;
                    }
                }
                Map map = new HashMap();
                map.put("tableId",mReportingId);
                // Reasons 3, 4 and 5 send the same label; reason 6 also sends the typed text as
                // content.
                switch (mReportingType){
                    case 1:
                        map.put("contentLabel","涉嫌违法");
                        break;
                    case 2:
                        map.put("contentLabel","广告推广");
                        break;
                    case 3:
                        map.put("contentLabel","色情低俗");
                        break;
                    case 4:
                        map.put("contentLabel","色情低俗");
                        break;
                    case 5:
                        map.put("contentLabel","色情低俗");
                        break;
                    case 6:
                        map.put("contentLabel","其他");
                        map.put("content",mEtContent.getText().toString());
                        break;
                }
                // These device fields are sent with every report, whatever the reason.
                map.put("deviceName",SystemUtil.getDeviceBrand()+" "+SystemUtil.getSystemModel());
                map.put("systemVersion",SystemUtil.getSystemVersion());
                map.put("terminalType","Android");
                map.put("appVersion",SystemUtil.getVersionName(getContext()));

                OkHttpUtils.build().postAsync(Urls.BASEURL+"infoxmed20/forums/app/addReport",map).setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String s) {
                        // The response is parsed as SuccessBean; code 0 means success, and any
                        // other code shows the server's message and leaves the sheet open so the
                        // user can retry.
                        SuccessBean successBean=new Gson().fromJson(s, SuccessBean.class);
                        if (successBean.getCode()==0) {
                            ToastUtils.showShort("举报成功");
                            dismiss();
                        }else{
                            ToastUtils.showShort(successBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A network failure keeps the sheet open with the user's choices intact.
                        ToastUtils.showShort("举报失败，请稍后重试");
                    }
                });

            }
        });
    }

    // The two radio groups act as one: checking in one clears the other
    private RadioGroup.OnCheckedChangeListener reportingTypeChangeListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // clearCheck reports -1 to the listener; returning here keeps the current type when a
            // group is cleared.
            if (checkedId == -1) {
                return;
            }

            if (group == mRadiogroup1) {
                // The listener is removed while the other group is cleared so the clear does not
                // call back into this handler, then put back so that group keeps working.
                mRadiogroup2.setOnCheckedChangeListener(null);
                mRadiogroup2.clearCheck();
                mRadiogroup2.setOnCheckedChangeListener(reportingTypeChangeListener);
            } else if (group == mRadiogroup2) {
                mRadiogroup1.setOnCheckedChangeListener(null);
                mRadiogroup1.clearCheck();
                mRadiogroup1.setOnCheckedChangeListener(reportingTypeChangeListener);
            }
            // Any id not listed leaves mReportingType unchanged.
            switch (checkedId) {
                case R.id.radio_bt1:
                    mReportingType=1;
                    break;
                case R.id.radio_bt2:
                    mReportingType=2;
                    break;
                case R.id.radio_bt3:
                    mReportingType=3;
                    break;
                case R.id.radio_bt4:
                    mReportingType=4;
                    break;
                case R.id.radio_bt5:
                    mReportingType=5;
                    break;
                case R.id.radio_bt6:
                    mReportingType=6;
                    break;
                default:
                    break;
            }
            if (checkedId != R.id.radio_bt6) {
                // The cast requires the sheet's context to be an Activity; any other context
                // throws ClassCastException here.
                if (KeyboardUtils.isSoftInputVisible((Activity) getContext())){
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                }
            }
            if (mReportingType==6) {
                // Clearing the text fires the watcher, which resets the counter to 0/50 and the
                // button to the light colour, so the check below takes the empty branch.
                mEtContent.setText("");
                mRlId.setVisibility(View.VISIBLE);
                if (mEtContent.getText().toString().isEmpty()){
                    mTvSubmit.setBackground(ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(12),
                            ContextCompat.getColor(getContext(),R.color.color_C7DAFE)));
                }else{
                    mTvSubmit.setBackground(ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(12),
                            ContextCompat.getColor(getContext(),R.color.color_4485FC)));
                }
            } else {
                // Hiding the box means any typed text is not sent, because only type 6 adds
                // content to the request.
                mRlId.setVisibility(View.GONE);
                // For reasons 1 to 5 the choice alone is enough to submit, so the button shows the
                // active colour.
                mTvSubmit.setBackground(ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(12),
                        ContextCompat.getColor(getContext(),R.color.color_4485FC)));
            }
        }
    };
}
