/*
 * Offers copy, report and, optionally, delete actions for one comment in a bottom sheet. The
 * comment id and text come from the constructor. An id of 0, which the one-argument constructor
 * always sets, makes onCreate show a toast and return before any action is wired, so the rows then
 * do nothing. Report and delete hand the id to the onListener set with setListener, and delete
 * first asks for confirmation in a ServiceAlertDialog.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.lxj.xpopup.core.BottomPopupView;

public class CommentActionPopupWindow extends BottomPopupView
{

    private int mCommentId;
    private String mContent;
    /**
     * Defaults to true, so only the four-argument constructor can hide the delete row.
     */
    private boolean isShowDelete = true;

    public CommentActionPopupWindow(@NonNull Context context)
    {
        super(context);
        mCommentId = 0;
    }

    public CommentActionPopupWindow(@NonNull Context context, int mCommentId, String mContent)
    {
        super(context);
        this.mCommentId = mCommentId;
        this.mContent = mContent;
    }

    public CommentActionPopupWindow(@NonNull Context context, int mCommentId, String mContent, boolean isShowDelete)
    {
        super(context);
        this.mCommentId = mCommentId;
        this.mContent = mContent;
        this.isShowDelete = isShowDelete;
    }

    private onListener listener;

    @Override
    protected int getImplLayoutId()
    {
        return R.layout.layout_comment_action;
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();

        TextView tv_copy = findViewById(R.id.tv_copy);
        TextView tv_reporting = findViewById(R.id.tv_reporting);
        TextView tv_delete = findViewById(R.id.tv_delete);


        int commendId = mCommentId;

        // Returning here also skips setting the delete row's visibility and wiring every click
        // handler.
        if(commendId == 0){
            ToastUtils.showShort("无效ID");
            return;
        }

        if(isShowDelete){
            tv_delete.setVisibility(View.VISIBLE);
        }else{
            tv_delete.setVisibility(View.GONE);
        }

        tv_copy.setOnClickListener(v -> {
            // Copies the text given to the constructor and then closes the popup.
            ClipboardUtils.copyText(mContent);
            dismiss();
        });

        tv_reporting.setOnClickListener(v -> {
            // Without a listener, tapping report neither reports the comment nor closes the popup.
            if (listener != null)
            {
                listener.OnReportingListener(mCommentId);
                dismiss();
            }
        });

        tv_delete.setOnClickListener(v -> {
            // This popup is dismissed right after the dialog is shown, so the confirm callback
            // runs after the popup has closed; it still reaches the listener through this object's
            // field.
            final ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(getContext(), "删除评论", "确定要删除该评论吗?", "取消", "确定");
            serviceAlertDialog.setListener(new ServiceAlertDialog.onListener()
            {
                @Override
                public void OnListener()
                {
                    if (listener != null)
                    {
                        listener.OnDeleteListener(mCommentId);
                    }
                }

                @Override
                public void OnCancelListener()
                {
                    serviceAlertDialog.dismiss();
                }
            });
            serviceAlertDialog.show();
            dismiss();
        });
    }

    public void setListener(onListener listener)
    {
        this.listener = listener;
    }

    /**
     * Both methods receive the comment id given to the constructor, never 0, because onCreate
     * stops before wiring the actions when the id is 0.
     */
    public interface onListener
    {
        void OnDeleteListener(int commendId);

        void OnReportingListener(int commendId);
    }
}
