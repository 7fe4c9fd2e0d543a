/*
 * Shows a bottom-anchored dialog where the user reports an error in a document and sends the
 * report to the server. Three rows act as one radio group, and the "other" row also needs free
 * text, whose length is counted live. On submit, onClick picks the feedback text from whichever
 * box is checked, adds the document and device fields to one map, and posts it as JSON through the
 * presenter. The presenter was built with this dialog as its MyView, so the server reply comes
 * back to success or error.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *   描述：原文纠错弹窗
 */
public class CorrectionLiteratureDialog extends BaseDialog implements View.OnClickListener, MyView {
    private RelativeLayout mRelaOther;//其他父ViewGroup
    private CheckBox mCkIsOpenPrinter;//原文与标题不符
    private CheckBox mCkOriginalContentIncomplete;//原文内容不完整
    private ImageView mIvDismiss;
    private CheckBox mCkOther;
    private TextView mTvAmount, mTvDubmit, mTvSubmit;
    private EditText mEtContext;
    private Context mContext;
    private DocumentBean.DataBean mDataBean;
    /**
     * Reused across submits: each submit writes the same keys again, so the last value of each key
     * is the one sent.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built with this dialog as the view, so request results come back to success and error below.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    /**
     * initView looks up views through the inherited mDialog, so it runs only after super has set
     * that up.
     */
    public CorrectionLiteratureDialog(Context mContext, DocumentBean.DataBean dataBean) {
        super(mContext);
        this.mContext = mContext;
        this.mDataBean = dataBean;
        initView();
    }

    private void initView() {
        RelativeLayout rlOriginalTextDoes = mDialog.findViewById(R.id.rl_original_text_does);//原文与标题不符父ViewGroup
        RelativeLayout rlOriginalContentIncomplete = mDialog.findViewById(R.id.rl_original_content_incomplete);//原文内容不完整父ViewGroup
        mRelaOther = mDialog.findViewById(R.id.rela_other);//其他父ViewGroup
        mCkIsOpenPrinter = mDialog.findViewById(R.id.ck_isOpenPrinter);//原文与标题不符CheckBox
        mCkOriginalContentIncomplete = mDialog.findViewById(R.id.ck_original_content_incomplete);//原文内容不完整CheckBox
        mIvDismiss = mDialog.findViewById(R.id.iv_dismiss);//关闭按钮
        mCkOther = mDialog.findViewById(R.id.ck_other);//其他CheckBox
        mTvAmount = mDialog.findViewById(R.id.tv_amount);//输入框字数
        mEtContext = mDialog.findViewById(R.id.et_context);//输入框内容
        mTvDubmit = mDialog.findViewById(R.id.tv_amount);
        mTvSubmit = mDialog.findViewById(R.id.tv_submit);//提交按钮

        //点击事件
        rlOriginalTextDoes.setOnClickListener(this);//原文与标题不符
        rlOriginalContentIncomplete.setOnClickListener(this);//原文内容不完整
        mRelaOther.setOnClickListener(this);//其他
        mTvSubmit.setOnClickListener(this);//提交
        mIvDismiss.setOnClickListener(this);//关闭
        //输入框监听
        mEtContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100, for example 12 characters gives "12/100";
                // this only displays the count and does not stop input past 100.
                mTvAmount.setText(s.toString().length() + "/100");

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.correction_literature_layout;
    }

    @Override
    public int getGravity() {
        // Anchors the dialog to the bottom of the screen.
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isTouchCancle() {
        // Lets a touch outside the dialog close it.
        return true;
    }

    @Override
    public void success(Object data) {
        // Only a SuccessBean with code 0 shows the success toast and closes the dialog; any other
        // reply leaves it open with no message.
        if (data instanceof SuccessBean) {
            if (((SuccessBean) data).getCode() == 0) {
                ToastUtil.showImageToas(mContext, "提交成功");
                dismiss();
            }
        }
    }

    @Override
    public void error(String str) {
        // Request failures show the error text and keep the dialog open so the user can retry.
        ToastUtil.showTextErrorToast(mContext, str);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three row cases check one box and clear the other two, so at most one reason is
            // selected; clicks go to the rows, not to the boxes.
            case R.id.rl_original_text_does://原文与标题不符
                mCkIsOpenPrinter.setChecked(true);
                mCkOriginalContentIncomplete.setChecked(false);
                mCkOther.setChecked(false);
                break;
            case R.id.rl_original_content_incomplete://原文内容不完整
                mCkIsOpenPrinter.setChecked(false);
                mCkOriginalContentIncomplete.setChecked(true);
                mCkOther.setChecked(false);
                break;
            case R.id.rela_other://其他
                mCkIsOpenPrinter.setChecked(false);
                mCkOriginalContentIncomplete.setChecked(false);
                mCkOther.setChecked(true);
                break;
            case R.id.iv_dismiss://关闭
                dismiss();
                break;
            case R.id.tv_submit://提交
                //根据check选择put进不同的错误类型
                if (mCkIsOpenPrinter.isChecked()) {
                    map.put("feedbackContent", "原文与标题不符");
                } else if (mCkOriginalContentIncomplete.isChecked()) {
                    map.put("feedbackContent", "原文内容不完整");
                } else if (mCkOther.isChecked()) {
                    // Only empty text is refused; text that is only spaces passes and is sent.
                    if (mEtContext.getText().toString() == null ||
                            mEtContext.getText().toString().isEmpty()) {
                        ToastUtils.show("请填写反馈内容");
                        return;
                    }
                    // Newlines are removed before sending, for example "a\nb" is sent as "其他：ab".
                    String content = mEtContext.getText().toString().replaceAll("\n", "");
                    map.put("feedbackContent", "其他：" + content);
                } else {
                    ToastUtils.show("请选择纠错类型");
                    return;
                }
                //put值
                map.put("documentId", mDataBean.getId());
                map.put("documentPmid", mDataBean.getPmid());
                map.put("documentTitle", mDataBean.getDocTitle());
                map.put("documentDoi", mDataBean.getDocDoi());
                map.put("feedbackType", "原文纠错");
                map.put("deviceName", SystemUtil.getDeviceBrand());
                map.put("systemVersion", SystemUtil.getSystemVersion());
                map.put("terminalType", "Android");
                map.put("appVersion", SystemUtil.getVersionName(mContext));
                // The map is serialized to a UTF-8 JSON body, and the reply is parsed as
                // SuccessBean and handed to success.
                presenter.getpost("system/feedback/insertDocumentFeedback", RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                break;
            default:
                break;
        }
    }
}
