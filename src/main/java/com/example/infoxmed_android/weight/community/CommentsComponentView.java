/*
 * Shows a post's comment section: a count header, the current user's avatar, an entry field and a
 * two-level comment list. It loads the comments for mChatForumsId once during construction, maps
 * them to first-level beans and hands them to CommentDataManager. That manager works on the same
 * data list the adapter displays. The adapter reports replies, long presses and expand requests
 * back here, and those open XPopup windows. The windows call back here after a successful post,
 * report or delete. New comments are built locally from the stored profile and inserted through
 * the manager, and each change updates totalCount, the header and the host activity's counter. The
 * context must be a CreationDetailsActivity, because it is cast to one to push the count.
 */
package com.example.infoxmed_android.weight.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.adapter.CommentsComponentAdapter;
import com.example.infoxmed_android.bean.MultiItemEntity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.community.comment.CommentsSuccessBean;
import com.example.infoxmed_android.bean.community.comment.FirstLevelBean;
import com.example.infoxmed_android.bean.community.comment.GetCommentBean;
import com.example.infoxmed_android.bean.community.comment.SecondLevelBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.comment.CommentDataManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.weight.popupwindow.CommentActionPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.EnterCommentPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ReportingPopupWindow;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentsComponentView extends LinearLayout implements CommentsComponentAdapter.OnListener, EnterCommentPopupWindow.OnListener, CommentActionPopupWindow.onListener {
    /**
     * This is the toast text shown when the view is created with a zero post id.
     */
    private String INVALID_ID = "无效ID";
    private RecyclerView mRecyclerView;
    private CommentsComponentAdapter commentsComponentAdapter;
    /**
     * This is a single list shared by the adapter and CommentDataManager, so changes the manager
     * makes are what the adapter displays.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private List<FirstLevelBean> firstLevelBeanList = new ArrayList<>();
    private NestedScrollView mNestedScrollView;
    private TextView mTvCommentsNumBer;
    private ImageView mIvHead1;
    private TextView mTvEvaluation;
    /**
     * This mirrors the header count. It is set from the server total on load, incremented on each
     * local post and recomputed from the manager after a delete.
     */
    private int totalCount = 0;
    private LinearLayout mLinearLayout;
    private CommentDataManager mCommentManager;
    private int mChatForumsId;
    private int mArticlesUserId; //文章用户ID
    /**
     * This is the comment id passed to the manager after loading. It is only handed on once data
     * has arrived.
     */
    private int mCommentId; //指定评论id

    /**
     * The fields are assigned before init because init reads mChatForumsId, mArticlesUserId and
     * mNestedScrollView.
     */
    public CommentsComponentView(Context context, NestedScrollView nestedScrollView, int chatForumsId, int articlesUserId, int commentId) {
        super(context);
        this.mNestedScrollView = nestedScrollView;
        this.mChatForumsId = chatForumsId;
        this.mArticlesUserId = articlesUserId;
        this.mCommentId = commentId;
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comment_component, this, true);
        // With a zero id, init stops right after inflating. No adapter or manager is created and
        // nothing is fetched.
        if (mChatForumsId == 0) {
            ToastUtils.showShort(INVALID_ID);
            return;
        }
        mLinearLayout = findViewById(R.id.linearLayout);
        mTvCommentsNumBer = findViewById(R.id.tv_comments);
        mIvHead1 = findViewById(R.id.iv_head1);
        mTvEvaluation = findViewById(R.id.tv_evaluation);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list scrolls as part of the outer NestedScrollView
        // passed in.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(null);  //移除刷新动画效果
        commentsComponentAdapter = new CommentsComponentAdapter(getContext(), data, mArticlesUserId);
        mRecyclerView.setAdapter(commentsComponentAdapter);
        commentsComponentAdapter.mOnListener(this);
        Glide.with(context).load(SpzUtils.getHead()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(mIvHead1);
        // The manager receives the same data list and adapter as the RecyclerView, plus the outer
        // scroll view.
        mCommentManager = new CommentDataManager(mNestedScrollView, data, commentsComponentAdapter, mRecyclerView);
        // The fetch starts only after the manager exists, because the success callback writes into
        // it.
        getComment();
        mTvEvaluation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnterCommentPopup();
            }
        });
    }

    /**
     * 回复一级评论
     */
    @Override
    public void onReplyListener(int id, GetCommentBean.DataBean.ChildrenBean.UserBeanX user) {
        // This opens the entry window targeted at first-level comment id, replying to user, and
        // registers this view for its success callbacks.
        EnterCommentPopupWindow instance = new EnterCommentPopupWindow(getContext(), mChatForumsId, id, user);
        instance.mOnListener(this);
        new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .asCustom(instance)
                .show();
    }

    /**
     * 回复二级评论
     */
    @Override
    public void onReplyListener(int commentId, int id, GetCommentBean.DataBean.ChildrenBean.UserBeanX user) {
        // The window gets both the first-level commentId and the target comment id, so the result
        // is filed under commentId.
        EnterCommentPopupWindow instance = new EnterCommentPopupWindow(getContext(), mChatForumsId, commentId, id, user);
        instance.mOnListener(this);
        new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .asCustom(instance)
                .show();
    }

    /**
     * 长按监听（用户自己的评论）
     */
    @Override
    public void onLongPressListener(int id, String content) {
        // This uses the owner variant of the action window. Its report and delete choices arrive
        // in OnReportingListener and OnDeleteListener.
        CommentActionPopupWindow instance = new CommentActionPopupWindow(getContext(), id, content);
        instance.setListener(this);
        new XPopup.Builder(getContext())
                .autoFocusEditText(false)
                .asCustom(instance)
                .show();
    }

    /**
     * 长按监听（他人的评论）
     */
    @Override
    public void onLongOtherPressListener(int id, String content) {
        // The extra false flag selects the action window's variant for other users' comments.
        CommentActionPopupWindow instance = new CommentActionPopupWindow(getContext(), id, content, false);
        instance.setListener(this);
        new XPopup.Builder(getContext())
                .autoFocusEditText(false)
                .asCustom(instance)
                .show();
    }

    /**
     * 打开评论弹框
     */
    public void setEnterCommentPopup() {
        // This is a top-level comment window with no parent id or target user. Its success arrives
        // in ParentCommentsSuccessListener.
        EnterCommentPopupWindow instance = new EnterCommentPopupWindow(getContext(), mChatForumsId);
        instance.mOnListener(this);
        new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .asCustom(instance)
                .show();
    }

    /**
     * 扩展更多监听
     */
    @Override
    public void onChildExpandMoreListener(int commentId) {
        // Expanding is delegated entirely to the manager, which owns the list data.
        mCommentManager.expandSecondLevelComments(commentId);
    }

    /**
     * 父评论回调成功监听
     */
    @Override
    public void ParentCommentsSuccessListener(String content, CommentsSuccessBean.DataBean commentsSuccessBean) {
        // The stored user ID must parse as an int; a certificationType not stored counts as 0.
        // The new row is built locally from stored profile data instead of being refetched.
        int userID = Integer.parseInt(SpzUtils.getUserID());
        // Only the id and province come from the server response. Everything else is filled in
        // locally.
        FirstLevelBean firstLevelBean = new FirstLevelBean();
        firstLevelBean.setId(commentsSuccessBean.getId());
        firstLevelBean.setContent(content);
        // The creation time is stored as a string of epoch milliseconds.
        firstLevelBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
        // The row is flagged as the author's when the poster is the post's own author.
        firstLevelBean.setAuthor(userID == mArticlesUserId);

        GetCommentBean.DataBean.UserBean userBean = new GetCommentBean.DataBean.UserBean();
        userBean.setId(userID);
        userBean.setTitle(SpzUtils.getString("title"));
        userBean.setSecondLevel(SpzUtils.getString("departmentId"));
        userBean.setMajor(SpzUtils.getString("major"));
        userBean.setCertificationType(TextUtils.isEmpty(SpzUtils.getString("certificationType")) ? 0 : Integer.parseInt(SpzUtils.getString("certificationType")));
        userBean.setHospital(SpzUtils.getString("hospital"));
        userBean.setSchool(SpzUtils.getString("school"));
        userBean.setCompany(SpzUtils.getString("company"));
        userBean.setName(SpzUtils.getName());
        userBean.setHeader(SpzUtils.getHead());
        firstLevelBean.setUser(userBean);

        firstLevelBean.setProvince(commentsSuccessBean.getProvince());
        firstLevelBean.setSecondLevelBeans(new ArrayList<>()); // 创建一个空的二级评论集合

        // 将新的一级评论插入到 RecyclerView 数据源中
        mCommentManager.insertComments(Collections.singletonList(firstLevelBean), -1);

        // The count is incremented locally, without refetching the server total.
        totalCount++;
        mTvCommentsNumBer.setText("评论 " + totalCount);
        ((CreationDetailsActivity) getContext()).setCommentsNumber(totalCount);
    }

    /**
     * 子评论回调成功监听
     */
    @Override
    public void ChildCommentsSuccessListener(String content, int commentId, CommentsSuccessBean.DataBean commentsSuccessBean, GetCommentBean.DataBean.ChildrenBean.UserBeanX replyUserBeanX) {
        // 创建新的 SecondLevelBean 对象
        SecondLevelBean secondLevelBean = new SecondLevelBean();
        // Only the id and province come from the server response.
        secondLevelBean.setId(commentsSuccessBean.getId());
        secondLevelBean.setContent(content);
        // The value 1 marks the bean as a reply, which the shown view code uses to add the mention
        // prefix.
        secondLevelBean.setIsReply(1); // 子评论的 isReply 设置为 1
        secondLevelBean.setProvince(commentsSuccessBean.getProvince());
        secondLevelBean.setCreateTime(String.valueOf(System.currentTimeMillis()));

        // 设置用户信息
        GetCommentBean.DataBean.ChildrenBean.UserBeanX user = new GetCommentBean.DataBean.ChildrenBean.UserBeanX();
        // The stored user ID must parse as an int here too.
        user.setId(Integer.parseInt(SpzUtils.getUserID()));
        user.setName(SpzUtils.getName());
        user.setHeader(SpzUtils.getHead());
        user.setTitle(SpzUtils.getString("title"));
        user.setMajor(SpzUtils.getString("major"));
        user.setSchool(SpzUtils.getString("school"));
        user.setCompany(SpzUtils.getString("company"));
        user.setHospital(SpzUtils.getString("hospital"));
        user.setSecondLevel(SpzUtils.getString("departmentId"));

        user.setCertificationType(TextUtils.isEmpty(SpzUtils.getString("certificationType")) ? 0 : Integer.parseInt(SpzUtils.getString("certificationType")));
        secondLevelBean.setUser(user);

        // 设置回复用户信息
        GetCommentBean.DataBean.ChildrenBean.ReplyUserBean replyUserBean = new GetCommentBean.DataBean.ChildrenBean.ReplyUserBean();
        // The replied-to user is copied field by field from the adapter's user bean into the reply
        // bean type.
        replyUserBean.setHeader(replyUserBeanX.getHeader());
        replyUserBean.setName(replyUserBeanX.getName());
        replyUserBean.setId(replyUserBeanX.getId());
        replyUserBean.setCompany(replyUserBeanX.getCompany());
        replyUserBean.setCertificationType(replyUserBeanX.getCertificationType());
        replyUserBean.setHospital(replyUserBeanX.getHospital());
        replyUserBean.setMajor(replyUserBeanX.getMajor());
        replyUserBean.setSchool(replyUserBeanX.getSchool());
        replyUserBean.setTitle(replyUserBeanX.getTitle());
        secondLevelBean.setReplyUserBean(replyUserBean);

        // 设置评论的一级评论 ID
        secondLevelBean.setCommentId(commentId);

        // The reply is filed under its first-level comment, whose id is passed as the parent.
        mCommentManager.insertComments(Collections.singletonList(secondLevelBean), commentId);

        totalCount++;
        mTvCommentsNumBer.setText("评论 " + totalCount);
        ((CreationDetailsActivity) getContext()).setCommentsNumber(totalCount);
    }


    /**
     * 评论举报监听
     */
    @Override
    public void OnReportingListener(int commentId) {
        new XPopup.Builder(getContext())
                .autoFocusEditText(false)
                .asCustom(new ReportingPopupWindow(getContext(), commentId))
                .show();
    }

    /**
     * 删除评论监听
     */
    @Override
    public void OnDeleteListener(int commentId) {
        // The local list is changed only after the server confirms the delete with code 0. Any
        // other code shows the server message instead.
        OkHttpUtil.getDeleteComment(commentId, new NetworkCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof SuccessBean) {
                    SuccessBean bean = (SuccessBean) data;
                    if (bean.getCode() == 0) {
                        mCommentManager.deleteCommentById(commentId);
                        // The count is recomputed from the manager instead of decremented, because
                        // one delete may remove a first-level comment together with its replies.
                        totalCount = mCommentManager.getFirstAndSecondCommentsCount();
                        if (totalCount == 0) {
                            mTvCommentsNumBer.setText("评论");
                            // When no comments remain, the outer view scrolls to its bottom with
                            // animation.
                            scrollToBottom(mNestedScrollView, true);
                            ((CreationDetailsActivity) getContext()).setCommentsNumber(0);
                        } else {
                            mTvCommentsNumBer.setText("评论 " + totalCount);
                            ((CreationDetailsActivity) getContext()).setCommentsNumber(totalCount);
                        }
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    /**
     * 获取评论内容
     */
    private void getComment() {
        OkHttpUtil.getComment(mChatForumsId, new NetworkCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof GetCommentBean) {
                    GetCommentBean getCommentBean = (GetCommentBean) data;
                    List<GetCommentBean.DataBean> commentData = getCommentBean.getData();
                    // A null or empty result clears the manager's list and shows the header
                    // without a number.
                    if (commentData == null || commentData.isEmpty()) {
                        mCommentManager.setFirstLevelBeanList(null);
                        mTvCommentsNumBer.setText("评论");
                        ((CreationDetailsActivity) getContext()).setCommentsNumber(0);
                    } else {
                        mTvCommentsNumBer.setVisibility(VISIBLE);
                        // The header uses the server's total, which counts both levels, not the
                        // size of the returned list.
                        totalCount = getCommentBean.getTotalCount();
                        mTvCommentsNumBer.setText("评论 " + totalCount);
                        ((CreationDetailsActivity) getContext()).setCommentsNumber(totalCount);
                        firstLevelBeanList = CommentDataManager.mapToFirstLevel(commentData);
                        // The list must be set before setCommentId, so that the manager already
                        // holds the comments when given the id.
                        mCommentManager.setFirstLevelBeanList(firstLevelBeanList);
                        mCommentManager.setCommentId(mCommentId);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the header is shown without a number and existing content is left
                // unchanged.
                mTvCommentsNumBer.setText("评论");
                ToastUtils.showShort("评论加载失败");
            }
        });
    }

    /**
     * 滚动到底部
     */
    public static void scrollToBottom(NestedScrollView nestedScrollView, boolean isAnimated) {
        // A scroll view with no child has nothing to measure, so the method returns.
        if (nestedScrollView.getChildCount() == 0) {
            return;
        }
        // This is posted so the child's bottom is read after pending layout, once inserts or
        // removals have been measured.
        nestedScrollView.post(() -> {
            int scrollDistance = nestedScrollView.getChildAt(0).getBottom();
            if (isAnimated) {
                nestedScrollView.smoothScrollTo(0, scrollDistance);
            } else {
                nestedScrollView.scrollTo(0, scrollDistance);
            }
        });
    }
}
