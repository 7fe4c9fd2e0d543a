/*
 * Shows a flat list of comment rows in a RecyclerView, in four kinds: top-level comments, replies,
 * an "expand N replies" row and an empty placeholder. Each entry's getItemType picks the row type.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the entry to
 * the bean class for that type and passes it to the holder's bind. Each bind fills the avatar,
 * name, author badge, certification text and a newly built CommentInfoView. It then routes taps
 * and long presses to the single OnListener, and avatar taps open MyCreationHomeActivity.
 * Callbacks check the listener for null, so events are dropped until mOnListener(...) has been
 * called.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.bean.MultiItemEntity;
import com.example.infoxmed_android.bean.community.comment.CommentMoreBean;
import com.example.infoxmed_android.bean.community.comment.FirstLevelBean;
import com.example.infoxmed_android.bean.community.comment.GetCommentBean;
import com.example.infoxmed_android.bean.community.comment.SecondLevelBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.community.CommentInfoView;
import com.yf.module_base.util.sp.SpzUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The adapter keeps the list reference it was given, so callers change rows by editing that list
 * and then calling one of RecyclerView's notify methods.
 */
public class CommentsComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what MultiItemEntity.getItemType returns for the entries. An unknown
     * value still gets the empty layout from onCreateViewHolder, but onBindViewHolder has no case
     * for it and binds nothing.
     */
    public static final int TYPE_COMMENT_PARENT = 1;
    public static final int TYPE_COMMENT_CHILD = 2;
    public static final int TYPE_COMMENT_MORE = 3;
    public static final int TYPE_COMMENT_EMPTY = 4;
    private Context context;

    private List<MultiItemEntity> dataList;

    /**
     * Id of the article's author. On long press it is compared with the logged-in user id, so the
     * article author gets the owner callback for every comment, not only their own.
     */
    private int mArticlesUserId;

    public CommentsComponentAdapter(Context context, List<MultiItemEntity> comments, int mArticlesUserId) {
        this.context = context; // 初始化 Context
        this.dataList = comments; // 初始化评论列表
        this.mArticlesUserId = mArticlesUserId;
    }

    @Override
    public int getItemViewType(int position) {
        // No bounds check is made, so position must be a valid index into dataList.
        return  dataList.get(position).getItemType();
    }

    /**
     * Returns the live list itself, so edits made through it change what the adapter shows after a
     * notify call.
     */
    public List<MultiItemEntity> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than 1, 2 or 3 falls through to the empty-row layout.
        switch (viewType) {
            case TYPE_COMMENT_PARENT:
                return new ParentViewHolder(inflater.inflate(R.layout.item_comment_new, parent, false));
            case TYPE_COMMENT_CHILD:
                return new ChildViewHolder(inflater.inflate(R.layout.item_comment_child_new, parent, false));
            case TYPE_COMMENT_MORE:
                return new MoreViewHolder(inflater.inflate(R.layout.item_comment_new_more, parent, false));
            case TYPE_COMMENT_EMPTY:
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.item_comment_empty, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The casts below are unchecked: each entry's getItemType must agree with its class, for
        // example type 2 must be a SecondLevelBean, or the cast throws ClassCastException.
        MultiItemEntity data = dataList.get(position);

        int itemType = getItemViewType(position);

        switch (itemType) {
            case TYPE_COMMENT_PARENT:
                ((ParentViewHolder) holder).bind((FirstLevelBean) data);
                break;
            case TYPE_COMMENT_CHILD:
                ((ChildViewHolder) holder).bind((SecondLevelBean) data);
                break;
            case TYPE_COMMENT_MORE:
                ((MoreViewHolder) holder).bind((CommentMoreBean) data);
                break;
            case TYPE_COMMENT_EMPTY:
                ((EmptyViewHolder) holder).bind(data);
                break;
        }
    }

    /**
     * Turns null into an empty string so setText and concatenation never show "null". For example,
     * a null second level with title "A" gives "A" in the reply subtitle, not "nullA".
     */
    private String safe(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows, so the RecyclerView shows nothing rather
        // than calling getItemViewType.
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    /**
     * Holder for a top-level comment. Holders are reused, so bind resets every visibility, text
     * and listener it relies on.
     */
    class ParentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative;
        LinearLayout linHead;
        CircleImageView ivHeader;
        LinearLayout linearAuthentication;
        TextView tvUserTitle;
        TextView tvDepartment;
        LinearLayout linInformation;
        FrameLayout fragment;
        TextView tvUserName;
        TextView tvSubTitle;
        TextView tvLikeCount;
        ImageView ivLike;
        LinearLayout llLike;
        TextView tvIsAuthor;
        TextView tvReply;
        View view;


        ParentViewHolder(View itemView) {
            super(itemView);

            relative = itemView.findViewById(R.id.relative);
            linHead = itemView.findViewById(R.id.lin_head);
            ivHeader = itemView.findViewById(R.id.iv_header);
            linearAuthentication = itemView.findViewById(R.id.linear_authentication);
            linInformation = itemView.findViewById(R.id.lin_information);
            tvUserTitle = itemView.findViewById(R.id.tv_user_title);
            tvDepartment = itemView.findViewById(R.id.tv_department);
            fragment = itemView.findViewById(R.id.fragment);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
            ivLike = itemView.findViewById(R.id.iv_like);
            llLike = itemView.findViewById(R.id.ll_like);
            tvIsAuthor = itemView.findViewById(R.id.tv_is_author);
            tvReply = itemView.findViewById(R.id.tv_reply);
            view = itemView.findViewById(R.id.view);

        }

        @SuppressLint("SetTextI18n")
        void bind(FirstLevelBean firstLevelBean) {

            GetCommentBean.DataBean.UserBean user = firstLevelBean.getUser();


            // A null user gives Glide a null model instead of failing on user.getHeader().
            Glide.with(context).load(user == null ? null : user.getHeader())
                    .placeholder(R.mipmap.icon_head) //图片加载出来前，显示的图片
                    .error(R.mipmap.icon_head) //图片加载失败后，显示的图片
                    .into(ivHeader);

            // Uses a single space when there is no user or the name is empty.
            tvUserName.setText(user == null || TextUtils.isEmpty(user.getName()) ? " " : user.getName());

            // The creation time is turned into a timestamp here and formatted for display when the
            // CommentInfoView is filled below.
            long parentTimestamp = DateUtils.parseToTimestamp(firstLevelBean.getCreateTime());

            // The author badge depends only on the comment's isAuthor flag, not on any id
            // comparison.
            tvIsAuthor.setVisibility(firstLevelBean.isAuthor() ? View.VISIBLE : View.GONE);

            // 一级评论
            //0.未成认证，1.(医生),2.(药师),3.(护士),4.(技师),5.(研究员),6.(教学),7.(学生)8.(企业)

            if (user != null) {
                // Certification type 0 hides both the information row and the authentication row.
                // Any other value shows both after the switch has filled the title and subtitle.
                if (user.getCertificationType() != 0) {
                    view.setVisibility(View.VISIBLE);
                    tvDepartment.setVisibility(View.VISIBLE);
                    // Clears department text left over from an earlier bind of this reused holder.
                    // In cases 1 to 4 it stays empty only when both second level and title are
                    // empty.
                    tvDepartment.setText("");
                    switch (user.getCertificationType()) {
                        case 1:
                            tvUserTitle.setText("医生");
                            // When both fields are empty, the subtitle and the department are
                            // both left empty.
                            if (TextUtils.isEmpty(user.getSecondLevel()) && TextUtils.isEmpty(user.getTitle())) {
                                tvSubTitle.setText("");
                            } else {
                                tvDepartment.setText(safe(user.getSecondLevel()));
                                tvSubTitle.setText(safe(user.getTitle()));
                            }
                            break;
                        case 2:
                            tvUserTitle.setText("药师");
                            if (TextUtils.isEmpty(user.getSecondLevel()) && TextUtils.isEmpty(user.getTitle())) {
                                tvSubTitle.setText("");
                            } else {
                                tvDepartment.setText(safe(user.getSecondLevel()));
                                tvSubTitle.setText(safe(user.getTitle()));
                            }
                            break;
                        case 3:
                            tvUserTitle.setText("护士");
                            if (TextUtils.isEmpty(user.getSecondLevel()) && TextUtils.isEmpty(user.getTitle())) {
                                tvSubTitle.setText("");
                            } else {
                                tvDepartment.setText(safe(user.getSecondLevel()));
                                tvSubTitle.setText(safe(user.getTitle()));
                            }
                            break;
                        case 4:
                            tvUserTitle.setText("技师");
                            if (TextUtils.isEmpty(user.getSecondLevel()) && TextUtils.isEmpty(user.getTitle())) {
                                tvSubTitle.setText("");
                            } else {
                                tvDepartment.setText(safe(user.getSecondLevel()));
                                tvSubTitle.setText(safe(user.getTitle()));
                            }
                            break;
                        case 5:
                            // Types 5 to 8 hide the separator and the department and show a single
                            // subtitle: the title for 5 and 6, the major for 7 and the company for
                            // 8.
                            view.setVisibility(View.GONE);
                            tvDepartment.setVisibility(View.GONE);
                            tvUserTitle.setText("研究员");
                            tvSubTitle.setText(safe(user.getTitle()));
                            break;
                        case 6:
                            view.setVisibility(View.GONE);
                            tvDepartment.setVisibility(View.GONE);
                            tvUserTitle.setText("教学");
                            tvSubTitle.setText(safe(user.getTitle()));
                            break;
                        case 7:
                            view.setVisibility(View.GONE);
                            tvDepartment.setVisibility(View.GONE);
                            tvUserTitle.setText("学生");
                            tvSubTitle.setText(safe(user.getMajor()));
                            break;
                        case 8:
                            view.setVisibility(View.GONE);
                            tvDepartment.setVisibility(View.GONE);
                            tvUserTitle.setText("企业");
                            tvSubTitle.setText(safe(user.getCompany()));
                            break;
                    }
                    // Shown after the switch, so every non-zero type, including ones with no case
                    // above, makes both rows visible.
                    linInformation.setVisibility(View.VISIBLE);
                    linearAuthentication.setVisibility(View.VISIBLE);
                } else {
                    linInformation.setVisibility(View.GONE);
                    linearAuthentication.setVisibility(View.GONE);
                }
            } else {
                // With no user the subtitle is cleared and the separator hidden, so a recycled row
                // does not keep the previous user's text.
                tvSubTitle.setText("");
                view.setVisibility(View.GONE);
            }

            // A new CommentInfoView is built on every bind, which is why the frame is emptied
            // before the view is added.
            CommentInfoView commentInfoView = new CommentInfoView(context);

            // Passes the content (or a single space), the formatted time, the province and the
            // reply label, then 0 and two empty strings. Reply rows use those same slots for the
            // isReply flag and the reply target's name and id, so these values mean there is no
            // reply target.
            commentInfoView.setContentTimeReply(
                    !TextUtils.isEmpty(firstLevelBean.getContent())?firstLevelBean.getContent():" ",
                    DateUtils.formatCommunityTime(parentTimestamp),
                    firstLevelBean.getProvince()
                    ,"回复"
                    ,0
                    ,""
                    ,""
                    ,0
            );
            // Without this, each rebind of a recycled holder would stack another CommentInfoView
            // into the frame.
            fragment.removeAllViews();
            fragment.addView(commentInfoView);
            // Tapping the frame or the CommentInfoView both send the two-argument reply callback
            // for this top-level comment. The author's UserBean is copied into a UserBeanX with
            // its id, name and header, because the callback takes the reply-user type.
            fragment.setOnClickListener(v -> {
                if (mOnListener != null) {
                    GetCommentBean.DataBean.ChildrenBean.UserBeanX userBean = new GetCommentBean.DataBean.ChildrenBean.UserBeanX();
                    userBean.setId(user.getId());
                    userBean.setName(user.getName());
                    userBean.setHeader(user.getHeader());
                    mOnListener.onReplyListener(firstLevelBean.getId(),userBean);
                }
            });

            commentInfoView.setListener(new CommentInfoView.onListener() {
                @Override
                public void OnListener() {
                    if (mOnListener != null) {
                        GetCommentBean.DataBean.ChildrenBean.UserBeanX userBean = new GetCommentBean.DataBean.ChildrenBean.UserBeanX();
                        userBean.setId(user.getId());
                        userBean.setName(user.getName());
                        userBean.setHeader(user.getHeader());
                        mOnListener.onReplyListener(firstLevelBean.getId(),userBean);
                    }
                }
            });

            // The logged-in id is read from SpzUtils and parsed with Integer.parseInt on each
            // press. If it equals the comment author's id or the article author's id,
            // onLongPressListener fires; otherwise onLongOtherPressListener fires. Example: author
            // 12, article author 30, logged-in 30 gives the owner callback.
            fragment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int userId = Integer.parseInt(SpzUtils.getUserID());

                    if (user.getId() == userId || mArticlesUserId == userId) {
                        if (mOnListener != null) {
                            mOnListener.onLongPressListener(firstLevelBean.getId(),firstLevelBean.getContent());
                        }

                    } else {
                        if (mOnListener != null) {
                            mOnListener.onLongOtherPressListener(firstLevelBean.getId(),firstLevelBean.getContent());
                        }
                    }
                    // Returning true consumes the long press, so the normal click is not also
                    // delivered when the finger lifts.
                    return true;
                }
            });

            // Repeats the frame's long-press logic on the whole row, so a press outside the
            // content frame gets the same result.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int userId = Integer.parseInt(SpzUtils.getUserID());

                    if (user.getId() == userId || mArticlesUserId == userId) {
                        if (mOnListener != null) {
                            mOnListener.onLongPressListener(firstLevelBean.getId(),firstLevelBean.getContent());
                        }

                    } else {
                        if (mOnListener != null) {
                            mOnListener.onLongOtherPressListener(firstLevelBean.getId(),firstLevelBean.getContent());
                        }
                    }
                    return true;
                }
            });

            // The avatar and the header row both open the user's page, passing the id under the
            // key "userId".
            ivHeader.setOnClickListener(v1 -> {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", user.getId());
                IntentUtils.getIntents().Intent(context, MyCreationHomeActivity.class, bundle);
            });

            linHead.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", user.getId());
                IntentUtils.getIntents().Intent(context, MyCreationHomeActivity.class, bundle);
            });
        }
    }

    /**
     * Holder for a reply row. Unlike the parent row it has no department or authentication views,
     * and the certification text goes into one subtitle.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHeader;
        TextView tvUserName;
        TextView tvSubTitle;
        LinearLayout linHead;
        FrameLayout fragment;
        TextView tvLikeCount;
        ImageView ivLike;
        LinearLayout llLike;
        RelativeLayout rlGroup;
        View view;

        TextView tvIsAuthor;

        ChildViewHolder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            linHead = itemView.findViewById(R.id.lin_head);
            fragment = itemView.findViewById(R.id.fragment);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
            ivLike = itemView.findViewById(R.id.iv_like);
            llLike = itemView.findViewById(R.id.ll_like);
            rlGroup = itemView.findViewById(R.id.rl_group);
            view = itemView.findViewById(R.id.view);
            tvIsAuthor = itemView.findViewById(R.id.tv_is_author);
        }

        void bind(SecondLevelBean secondLevelBean) {

            GetCommentBean.DataBean.ChildrenBean.UserBeanX user = secondLevelBean.getUser();

            Glide.with(context).load(user == null ? null : user.getHeader())
                    .placeholder(R.mipmap.icon_head) //图片加载出来前，显示的图片
                    .error(R.mipmap.icon_head) //图片加载失败后，显示的图片
                    .into(ivHeader);

            tvUserName.setText(user == null || TextUtils.isEmpty(user.getName()) ? " " : user.getName());

            // Same timestamp conversion as the parent row, formatted into the CommentInfoView's
            // time slot below.
            long parentTimestamp = DateUtils.parseToTimestamp(secondLevelBean.getCreateTime());

            tvIsAuthor.setVisibility(secondLevelBean.isAuthor() ? View.VISIBLE : View.GONE);

            // Cleared before a new CommentInfoView is built, so a reused holder shows exactly one.
            fragment.removeAllViews();
            CommentInfoView commentInfoView = new CommentInfoView(context);
            // isReply 0 means a plain reply. Any other value passes the flag with the reply
            // target's name and id, as a string, so CommentInfoView can show who is being
            // answered. In that case getReplyUserBean must be non-null.
            if (secondLevelBean.getIsReply() == 0) {
                commentInfoView.setContentTimeReply(
                        !TextUtils.isEmpty(secondLevelBean.getContent()) ? secondLevelBean.getContent() : " "
                        ,DateUtils.formatCommunityTime(parentTimestamp)   //时间
                        ,secondLevelBean.getProvince()
                        , "回复"
                        ,0
                        ,""
                        ,""
                        ,0
                );
            } else {
                GetCommentBean.DataBean.ChildrenBean.ReplyUserBean replyUserBean = secondLevelBean.getReplyUserBean();
                commentInfoView.setContentTimeReply(
                        !TextUtils.isEmpty(secondLevelBean.getContent()) ? secondLevelBean.getContent() : " ",
                        DateUtils.formatCommunityTime(parentTimestamp),   //时间
                        secondLevelBean.getProvince(),
                        "回复",
                        secondLevelBean.getIsReply(),
                        replyUserBean.getName(),
                        String.valueOf(replyUserBean.getId()),
                        0
                );
            }

            fragment.addView(commentInfoView);

            // Uses the three-argument overload: getCommentId is passed as the parentId parameter,
            // followed by this reply's own id and its user. The listener uses this to tell a
            // nested reply apart from a reply to a top-level comment.
            fragment.setOnClickListener(v -> {
                if (mOnListener != null) {
                    mOnListener.onReplyListener(secondLevelBean.getCommentId(), secondLevelBean.getId(),user);
                }
            });


            ivHeader.setOnClickListener(v1 -> {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", user.getId());
                IntentUtils.getIntents().Intent(context, MyCreationHomeActivity.class, bundle);
            });
            linHead.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", user.getId());
                IntentUtils.getIntents().Intent(context, MyCreationHomeActivity.class, bundle);
            });

            commentInfoView.setListener(new CommentInfoView.onListener() {
                @Override
                public void OnListener() {
                    if (mOnListener != null) {
                        mOnListener.onReplyListener(secondLevelBean.getCommentId(), secondLevelBean.getId(),user);
                    }
                }
            });

            // 二级评论
            // 0.未成认证，1.(医生),2.(药师),3.(护士),4.(技师),5.(研究员),6.(教学),7.(学生),8.(企业)
            if (user != null) {
                // The separator is shown for every known user and hidden again in the default
                // case, which covers type 0 and any unlisted value.
                view.setVisibility(View.VISIBLE);
                switch (user.getCertificationType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (TextUtils.isEmpty(user.getSecondLevel()) && TextUtils.isEmpty(user.getTitle())) {
                            tvSubTitle.setText("");
                        } else {
                            // Second level and title are joined with no separator. For example "X"
                            // and "Y" give "XY", and one null part is dropped by safe.
                            tvSubTitle.setText(safe(user.getSecondLevel()) + safe(user.getTitle()));
                        }
                        break;
                    case 5:
                    case 6:
                        tvSubTitle.setText(safe(user.getTitle()));
                        break;
                    case 7:
                        tvSubTitle.setText(safe(user.getMajor()));
                        break;
                    case 8:
                        tvSubTitle.setText(safe(user.getCompany()));
                        break;
                    default:
                        tvSubTitle.setText("");
                        view.setVisibility(View.GONE);
                        break;
                }

            } else {
                tvSubTitle.setText("");
                view.setVisibility(View.GONE);
            }

            // Only the rlGroup container gets the long-press handler here. The owner test is the
            // same as for parent rows, comparing the logged-in id with the reply author and the
            // article author.
            rlGroup.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int userId =  Integer.parseInt(SpzUtils.getUserID());

                    if (user.getId() == userId || mArticlesUserId == userId) {
                        if (mOnListener != null) {
                            mOnListener.onLongPressListener(secondLevelBean.getId(),secondLevelBean.getContent());
                        }

                    } else {
                        if (mOnListener != null) {
                            mOnListener.onLongOtherPressListener(secondLevelBean.getId(),secondLevelBean.getContent());
                        }

                    }
                    // Consumes the long press so the tap handler on the frame does not also fire.
                    return true;
                }
            });
        }
    }


    /**
     * Holder for the row that offers to load more replies under a top-level comment.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llGroup;
        TextView tvMore;

        MoreViewHolder(View itemView) {
            super(itemView);
            llGroup = itemView.findViewById(R.id.ll_group);
            tvMore = itemView.findViewById(R.id.tv_more);
        }

        void bind(CommentMoreBean commentMoreBean) {
            // Shows the remaining count inside a fixed phrase. For example, a totalCount of 5
            // produces "展开 5 条回复".
            tvMore.setText("展开 " + commentMoreBean.getTotalCount() + " 条回复");
            // A tap reports only the parent comment id. Loading and inserting the replies into
            // dataList is left to the listener.
            llGroup.setOnClickListener(v -> {
                if (mOnListener != null) {
                    mOnListener.onChildExpandMoreListener(commentMoreBean.getParentId());
                }
            });
        }
    }

    /**
     * Holder for the placeholder row. The layout is static, so bind has nothing to set.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        void bind(MultiItemEntity data) {
        }
    }

    /**
     * Public and initially null. Every callback site checks it, so rows work for display before a
     * listener is attached.
     */
    public OnListener mOnListener;

    /**
     * The setter shares its name with the field it assigns.
     */
    public void mOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    /**
     * Callbacks raised by the rows. The two onReplyListener overloads differ in where they come
     * from: reply rows use the three-argument form and top-level rows use the two-argument form.
     */
    public interface OnListener {

        /**
         * Raised by reply rows with the parent comment id, the tapped reply's id and that reply's
         * user.
         */
        void onReplyListener(int parentId, int commentId, GetCommentBean.DataBean.ChildrenBean.UserBeanX user);

        /**
         * Raised by top-level rows with the comment id and its author copied into a UserBeanX.
         */
        void onReplyListener(int parentId, GetCommentBean.DataBean.ChildrenBean.UserBeanX user);

        /**
         * Raised by the "more" row with the id of the comment whose replies should be expanded.
         */
        void onChildExpandMoreListener(int parentId);

        /**
         * Raised on long press when the logged-in user wrote the comment or wrote the article.
         */
        void onLongPressListener(int commentId,String content);

        /**
         * Raised on long press for every other user. Both long-press callbacks receive the comment
         * id and its raw content, which may be null.
         */
        void onLongOtherPressListener(int commentId,String content);

    }




}
