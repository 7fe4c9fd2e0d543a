/*
 * Watches a chat input field and keeps its send button icon and an optional listener in step with
 * the text. The constructor picks the starting icon and attaches a TextWatcher. On each change the
 * watcher caps the text at 2000 characters and reports whether the field is empty, and after the
 * change it runs checkLineCount and updates the icon. The setCanSendStatus methods let the caller
 * switch between the send, call and termination icons, choosing by whether the field is empty.
 */
package com.example.infoxmed_android.weight.edittext.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;

/**
 * 自定义聊天编辑框功能
 * 1、处理多行的监听
 * 2、处理编辑框内容的监听（如果编辑框内容删除回退至空样式）
 */
public class EditTextLineChecker {
    private EditText mEditText;
    private int maxLines;
    /**
     * Optional; every callback checks it for null before use.
     */
    private OnLineCountExceededListener mListener;
    private ImageView mIvSend;
    private boolean isCanSend;
    private boolean isCallPhone;
    public interface OnLineCountExceededListener {
        public void onLineCountExceeded();
        public void onLineCountNotExceeded();
        // 监听编辑框变化情况
        public void onEditTextChange(boolean isEmpty);
    }
    /**
     * Sets the starting icon from isCallPhone alone, whatever the field already holds, then
     * attaches the watcher; mIvSend must be non-null since it is used at once.
     */
    public EditTextLineChecker(boolean isCanSend, boolean isCallPhone, EditText editText, ImageView mIvSend, int maxLines, OnLineCountExceededListener listener) {
        this.isCanSend = isCanSend;
        this.isCallPhone = isCallPhone;
        this.mEditText = editText;
        this.mIvSend = mIvSend;
        this.maxLines = maxLines;
        this.mListener = listener;
        if (isCallPhone) {
            mIvSend.setImageResource(R.mipmap.icon_call_phone);
        } else {
            mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Trims any text over 2000 characters: pasting 2050 leaves the first 2000, puts
                // the cursor at 2000 and shows a toast. The setText call fires this watcher again,
                // where the length is 2000 and no trim happens.
                if (length > 2000) {
                    ToastUtils.showShort("最多支持 2000 个字符");
                    editText.setText(s.subSequence(0, 2000));
                    editText.setSelection(2000);
                }
                if (mListener != null) {
                    mListener.onEditTextChange(s.length() == 0);  // 如果文本为空，返回 true
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 在文本变化后检查行数
                checkLineCount();
                // When sending is allowed but not in call mode, the icon is left as it was; when
                // sending is not allowed, the termination icon is shown whatever the text.
                if (isCanSend) {
                    // 如果为是打电话状态
                    if (isCallPhone) {
                        if (StringUtils.isEmpty(mEditText.getText().toString())) {
                            mIvSend.setImageResource(R.mipmap.icon_call_phone);
                        } else {
                            mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
                        }
                    }
                } else {
                    mIvSend.setImageResource(R.mipmap.icon_termination);
                }
            }
        });
    }

    /**
     * 给予外部处理是否可以发送当前样式
     * @param isCanSend
     */
    public void setCanSendStatus(boolean isCanSend) {
        this.isCanSend = isCanSend;
        // With text present the send icon is used whatever isCallPhone is; only an empty field
        // shows the call icon, and only in call mode.
        if (isCanSend) {
            if (StringUtils.isEmpty(mEditText.getText().toString())) {
                if (isCallPhone) {
                    mIvSend.setImageResource(R.mipmap.icon_call_phone);
                } else {
                    mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
                }
            } else {
                mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
            }
        } else {
            mIvSend.setImageResource(R.mipmap.icon_termination);
        }
    }
    /**
     * Makes the same icon choice as the one-argument form, but first stores a new isCallPhone.
     */
    public void setCanSendStatus(boolean isCanSend, boolean isCallPhone) {
        this.isCanSend = isCanSend;
        this.isCallPhone = isCallPhone;
        if (isCanSend) {
            if (StringUtils.isEmpty(mEditText.getText().toString())) {
                if (isCallPhone) {
                    mIvSend.setImageResource(R.mipmap.icon_call_phone);
                } else {
                    mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
                }
            } else {
                mIvSend.setImageResource(R.mipmap.icon_ai_chart_send);
            }
        } else {
            mIvSend.setImageResource(R.mipmap.icon_termination);
        }
    }
    public void checkLineCount() {
        // Exactly one callback fires per check; a count equal to maxLines counts as not exceeded,
        // so with maxLines 4, five lines reports exceeded and four does not.
        if (mEditText.getLineCount() > maxLines) {
            if (mListener != null) {
                mListener.onLineCountExceeded();
            }
        } else if (mListener != null) {
            mListener.onLineCountNotExceeded();
        }
    }
}
