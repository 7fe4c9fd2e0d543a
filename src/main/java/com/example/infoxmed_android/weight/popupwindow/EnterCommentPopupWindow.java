/*
 * Bottom-sheet comment box that posts a comment and reports the result to a listener. The
 * constructor used picks the kind of comment. A forum ID alone makes a top-level comment. Adding
 * commentId makes a reply to that comment, and adding replyCommentId also targets a specific
 * reply. A value of 0 in any ID means it is absent. On send, the text goes to
 * OkHttpUtil.addComment with all three IDs while a loading popup shows. A success code closes the
 * sheet and calls the parent or child callback, depending on whether commentId is 0.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.community.comment.CommentsSuccessBean;
import com.example.infoxmed_android.bean.community.comment.GetCommentBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.lxj.xpopup.core.BottomPopupView;

//评论输入弹窗
public class EnterCommentPopupWindow extends BottomPopupView {
    /**
     * Unset IDs stay 0, which the server call and the callback choice treat as not present.
     */
    private int chatForumsId, commentId, replyCommentId;
    private EditText mEtView;
    private LoadingPopupManager loadingPopupManager;
    private GetCommentBean.DataBean.ChildrenBean.UserBeanX user;
    public OnListener mOnListener;

    public EnterCommentPopupWindow(@NonNull Context context) {
        super(context);
    }

    /**
     * 增加第一级评论
     *
     * @param context
     * @param chatForumsId
     */
    public EnterCommentPopupWindow(@NonNull Context context, int chatForumsId) {
        super(context);
        this.chatForumsId = chatForumsId;
    }

    /**
     * 增加第二级评论
     *
     * @param context
     * @param chatForumsId
     * @param commentId
     * @param user
     */
    public EnterCommentPopupWindow(@NonNull Context context, int chatForumsId, int commentId, GetCommentBean.DataBean.ChildrenBean.UserBeanX user) {
        super(context);
        this.chatForumsId = chatForumsId;
        this.commentId = commentId;
        this.user = user;
    }

    /**
     * 增加第二级评论,并@某人
     */
    public EnterCommentPopupWindow(@NonNull Context context, int chatForumsId, int commentId, int replyCommentId, GetCommentBean.DataBean.ChildrenBean.UserBeanX user) {
        super(context);
        this.chatForumsId = chatForumsId;
        this.commentId = commentId;
        this.replyCommentId = replyCommentId;
        this.user = user;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mEtView = findViewById(R.id.et_view);
        TextView tvSend = findViewById(R.id.tv_send);

        // Without a forum ID, the method returns before creating the loading manager or wiring the
        // send button, so tapping send does nothing.
        if (chatForumsId == 0) {
            ToastUtils.showShort("无效ID");
            return;
        }

        loadingPopupManager = new LoadingPopupManager(getContext());

        // The reply constructors must get a non-null user, because user.getName() is read whenever
        // commentId or replyCommentId is nonzero.
        if (commentId != 0 && !StringUtils.isEmpty(user.getName())) {
            mEtView.setHint(StringUtils.format("回复 @ %s", user.getName()));
        }

        if (replyCommentId != 0 && !StringUtils.isEmpty(user.getName())) {
            mEtView.setHint(StringUtils.format("回复 @ %s", user.getName()));
        }

        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NoDoubleClick.check(500) flags are ignored, which keeps rapid taps
                // from posting duplicates.
                if(NoDoubleClick.check(500)){
                    return;
                }

                // Empty input shows a toast instead of sending, and the loading popup is only
                // shown when a request actually starts.
                if (!StringUtils.isEmpty(mEtView.getText().toString())) {
                    loadingPopupManager.showLoadingPopup(0);
                    addComment(mEtView.getText().toString());
                } else {
                    ToastUtils.showShort("请输入评论内容");
                }
            }
        });
    }

    /**
     * 添加评论
     */
    private void addComment(String content) {
        OkHttpUtil.addComment(chatForumsId, commentId, replyCommentId, content, new NetworkCallback() {
            @Override
            public void onSuccess(Object data) {
                CommentsSuccessBean commentsSuccessBean = (CommentsSuccessBean) data;
                loadingPopupManager.dismissLoadingPopup();

                // The sheet is dismissed before the response code is checked, so on a -1 or
                // unknown code the typed text is not kept for retry.
                dismiss();

                if (commentsSuccessBean.getCode() == 0) {
                    if (mOnListener != null) {
                        if (commentId == 0) {
                            // The text is read from the EditText again after dismiss, and this is
                            // what the listener receives as the comment body.
                            mOnListener.ParentCommentsSuccessListener(mEtView.getText().toString(), commentsSuccessBean.getData());
                        } else {
                            // For replies, the callback also passes commentId as the parent ID and
                            // the user given at construction, so the caller can attach the new
                            // reply under that parent.
                            mOnListener.ChildCommentsSuccessListener(mEtView.getText().toString(), commentId, commentsSuccessBean.getData(), user);
                        }
                    }
                } else if (commentsSuccessBean.getCode() == -1) {
                    // Code -1 shows the server's own message; any other code other than 0 shows a
                    // generic toast.
                    ToastUtils.showShort(commentsSuccessBean.getMsg());
                } else {
                    ToastUtils.showShort("数据异常");
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network failure, only the loading popup is closed and the sheet stays open
                // with the text, so the user can tap send again.
                loadingPopupManager.dismissLoadingPopup();
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 监听
     */
    public interface OnListener {
        void ParentCommentsSuccessListener(String etView, CommentsSuccessBean.DataBean data);

        void ChildCommentsSuccessListener(String etView, int ParentCommentsID, CommentsSuccessBean.DataBean data, GetCommentBean.DataBean.ChildrenBean.UserBeanX user);
    }

    /**
     * The setter shares the field's name. The field is also public, so callers can assign it
     * directly.
     */
    public void mOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_enter_comment;
    }
}
