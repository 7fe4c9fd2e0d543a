/*
 * Shows a tall bottom editor, prefilled with the given text, and returns the edited text through
 * OnEtOpenListener when send is tapped. onCreate wires the close and send buttons. It also
 * installs a global layout listener that measures the on-screen keyboard and lifts the editor and
 * the send icon above it. onShow re-registers that listener and onDismiss removes it, so keyboard
 * tracking stops once the popup closes.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.BottomPopupView;

public class AiChatEtOpenPopupWindow extends BottomPopupView {

    private String mContent;
    private OnEtOpenListener mListener;
    private View mRootView;
    /**
     * Kept as fields so that the very same listener instance can be removed later, since a new
     * lambda would not match it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public AiChatEtOpenPopupWindow(Context context, String content, OnEtOpenListener listener) {
        super(context);
        mContent = content;
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_ai_chat_et_open;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView mIvClose = (ImageView) findViewById(R.id.iv_close);
        EditText mEditText = (EditText) findViewById(R.id.editText);
        ImageView mIvSend = (ImageView) findViewById(R.id.iv_send);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Moves the cursor to the end after every change, including the prefill below and
            // edits made in the middle of the text.
            @Override
            public void afterTextChanged(Editable s) {
                // 光标移到末尾
                mEditText.setSelection(mEditText.getText().length());
            }
        });
        // With null or empty content the editor starts blank.
        if (!StringUtils.isEmpty(mContent)) {
            mEditText.setText(mContent);
        }
        mIvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a send tap does nothing. With empty text a toast appears and
                // the popup stays open.
                if (mListener != null) {
                    if (!StringUtils.isEmpty(mEditText.getText().toString())) {
                        mListener.onOpenSendClick(mEditText.getText().toString());
                        dismiss();
                    } else {
                        ToastUtils.showShort("请输入内容");
                    }
                }
            }
        });
        // Keyboard height is measured against the window's content view.
        View rootView = getWindowDecorView().findViewById(android.R.id.content);
        // 监听键盘事件
        mRootView = rootView;
        mLayoutListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            // For example, a root height of 2400 px and a visible bottom of 1500 give
            // keyboardHeight 900, which is above the 360 px threshold (15 %). The editor's bottom
            // margin then becomes 900 and the send icon moves up by 900. Smaller gaps, such as a
            // navigation bar, stay under the threshold.
            int keyboardHeight = screenHeight - r.bottom;
            boolean isKeyboardShowing = keyboardHeight > screenHeight * 0.15; // 阈值调整
            if (isKeyboardShowing) {
                // The cast requires the editor's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
                layoutParams.bottomMargin = keyboardHeight;
                mEditText.setLayoutParams(layoutParams);
                mIvSend.setTranslationY(-keyboardHeight);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
                // When the keyboard is hidden, the margin returns to 20 dp and the send icon
                // returns to its place.
                layoutParams.bottomMargin = ConvertUtils.dp2px(20);
                mEditText.setLayoutParams(layoutParams);
                mIvSend.setTranslationY(0);
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (mRootView != null && mLayoutListener != null) {
            // Removing first keeps the listener added in onCreate from being registered twice.
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mRootView != null && mLayoutListener != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
    }

    @Override
    protected int getMaxHeight() {
        // Leaves 53 dp of screen free above the popup.
        return ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(53);
    }

    public interface OnEtOpenListener {
        void onOpenSendClick(String text);
    }
}
