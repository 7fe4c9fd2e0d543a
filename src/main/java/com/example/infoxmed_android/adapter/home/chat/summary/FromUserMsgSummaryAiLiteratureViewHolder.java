/*
 * Binds an AI reply bubble in the literature-summary chat: it renders Markdown content, plays a
 * staged loading animation while the content is still empty, and shows copy, like, dislike and
 * regenerate controls only on the last item once its reply has stopped. Like and dislike state is
 * kept as "true"/"false" string tags on the two icons, changed only after the server call
 * succeeds, and setting one clears the other. Regenerate finds the message before the reply in the
 * adapter's list and posts it on EventBus. The Markwon renderer is a static field that every
 * constructor overwrites, so all holders render with the most recently passed instance.
 */
package com.example.infoxmed_android.adapter.home.chat.summary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.SummaryAiLiteratureAdapter;
import com.example.infoxmed_android.bean.home.SummaryAiLiteratureBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.Utils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.chat.SummaryAiLiteratureLoadingView;
import com.example.infoxmed_android.weight.popupwindow.AiFeedbackPop;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import dev.utils.app.AppUtils;

import io.noties.markwon.Markwon;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FromUserMsgSummaryAiLiteratureViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static and reassigned in each constructor; every holder uses whichever instance was passed
     * last.
     */
    static Markwon markDown;
    ImageView mImageHead;
    LinearLayout mLinTitle;
    TextView mTvTitle;
    private final LottieAnimationView lottieAnimationView;
    TextView mTvContent;
    LinearLayout mLinearlayout;
    TextView mTvSubstitution;
    ImageView mIvCopy;
    RelativeLayout mLinearlayoutCopy;
    private ImageView mIvPraise;
    private ImageView mIvTread;
    private final ImageView ivRebuild;
    private TextView mvAiChatHint;
    SummaryAiLiteratureLoadingView summaryAiLiteratureLoadingView;

    public FromUserMsgSummaryAiLiteratureViewHolder(View inflate, Markwon mMarkwon) {
        super(inflate);
        markDown = mMarkwon;
        mImageHead = inflate.findViewById(R.id.imageHead);
        mLinTitle = itemView.findViewById(R.id.lin_title);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mTvContent = (TextView) inflate.findViewById(R.id.tv_content);
        lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.lottieAnimationView);
        mLinearlayout = inflate.findViewById(R.id.linearlayout);
        mTvSubstitution = inflate.findViewById(R.id.tv_substitution);
        mIvCopy = inflate.findViewById(R.id.iv_copy);
        mvAiChatHint = inflate.findViewById(R.id.tv_ai_chat_hint);
        mLinearlayoutCopy = inflate.findViewById(R.id.linearlayoutCopy);
        summaryAiLiteratureLoadingView = inflate.findViewById(R.id.frameLayout);
        mIvPraise = (ImageView) inflate.findViewById(R.id.iv_praise);
        mIvTread = (ImageView) inflate.findViewById(R.id.iv_tread);
        ivRebuild = (ImageView) inflate.findViewById(R.id.iv_rebuild);
        //mLinearlayout背景适配
        mLinearlayout.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4),
                ConvertUtils.dp2px(14),
                itemView.getContext().getColor(R.color.color_FFFFFF),
                itemView.getContext().getColor(R.color.color_FFFFFF),
                0));
    }

    public static void fromMsgUserLayout(FromUserMsgSummaryAiLiteratureViewHolder holder,
                                         SummaryAiLiteratureBean chatMessage,
                                         int position, SummaryAiLiteratureAdapter adapter) {
        if (!StringUtils.isEmpty(chatMessage.getHeadUrl())) {
            GlideUtils.loadImage(holder.itemView.getContext(), chatMessage.getHeadUrl(), holder.mImageHead);
        }
        holder.mLinTitle.setVisibility(chatMessage.isShowTitle() ? View.VISIBLE : View.GONE);
        // Clears the text first so a recycled holder does not show an earlier reply while this
        // message is still loading.
        markDown.setMarkdown(holder.mTvContent, "");
        holder.mTvTitle.setText(chatMessage.getTitle());

        // Controls appear only for the final item in the adapter and only once isStop is true. The
        // like and dislike tags are reset to "false" here, so both marks start unset on every such
        // bind.
        if (position == adapter.getItemCount() - 1) {
            if (chatMessage.isStop()) {
                holder.mLinearlayoutCopy.setVisibility(View.VISIBLE);
                holder.mIvPraise.setVisibility(View.VISIBLE);
                holder.mIvTread.setVisibility(View.VISIBLE);
                holder.ivRebuild.setVisibility(View.VISIBLE);
                holder.mIvCopy.setVisibility(View.VISIBLE);
                holder.mvAiChatHint.setVisibility(View.VISIBLE);
                holder.mIvPraise.setTag("false");
                holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                holder.mIvTread.setTag("false");
                holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
            } else {
                holder.mLinearlayoutCopy.setVisibility(View.GONE);
                holder.mIvPraise.setVisibility(View.GONE);
                holder.mIvTread.setVisibility(View.GONE);
                holder.ivRebuild.setVisibility(View.GONE);
                holder.mIvCopy.setVisibility(View.GONE);
                holder.mvAiChatHint.setVisibility(View.GONE);
            }
        } else {
            holder.mLinearlayoutCopy.setVisibility(View.GONE);
            holder.mIvPraise.setVisibility(View.GONE);
            holder.mIvTread.setVisibility(View.GONE);
            holder.ivRebuild.setVisibility(View.GONE);
            holder.mIvCopy.setVisibility(View.GONE);
            holder.mvAiChatHint.setVisibility(View.GONE);
        }

        //内容赋值
        if (chatMessage.getContent() != null && chatMessage.getContent() instanceof String
                && !StringUtils.isEmpty((String) chatMessage.getContent())) {
            markDown.setMarkdown(holder.mTvContent, (String) chatMessage.getContent());
            // The loading view is hidden once real content exists, which ends the staged
            // animation.
            if (holder.summaryAiLiteratureLoadingView.getVisibility() != View.GONE) {
                holder.summaryAiLiteratureLoadingView.setVisibility(View.GONE);
            }
            holder.mIvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Content is re-read at click time and copied with its Markdown syntax
                    // removed.
                    ClipboardManager clipboardManager = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (chatMessage.getContent() instanceof String) {
                        String content = (String) chatMessage.getContent();
                        if (!StringUtils.isEmpty(content)) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(
                                    "label", Utils.removeMarkdown(content)));
                            ToastUtils.show("复制成功");
                        }
                    }
                }
            });

            holder.mIvPraise.setOnClickListener(view -> {
                //点赞
                boolean likeType = Boolean.parseBoolean((String) holder.mIvPraise.getTag());
                if (!likeType) {
                    // A like is sent with empty type and message and "1"; the dislike path sends
                    // "0" with the popup's values.
                    OkHttpUtil.dialogueTread(chatMessage, "", "", "1", new NetworkCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_like);
                            holder.mIvPraise.setTag("true");
                            //自动取消踩
                            boolean treadType = Boolean.parseBoolean((String) holder.mIvTread.getTag());
                            if (treadType) {
                                holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                                holder.mIvTread.setTag("false");
                            }
                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                        }

                        @Override
                        public void onError(Exception error) {
                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                        }
                    });
                } else {
                    // A second tap cancels the like. On error nothing changes, so the icon keeps
                    // its liked state.
                    OkHttpUtil.cancelDialogueTread(chatMessage, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                            holder.mIvPraise.setTag("false");
                        }

                        @Override
                        public void onError(Exception error) {

                        }
                    });
                }
            });

            //打开反馈面板
            holder.mIvTread.setOnClickListener(view -> {
                // A tap when not disliked opens the feedback popup instead of sending at once; a
                // tap when disliked cancels, as with the like icon.
                boolean treadType = Boolean.parseBoolean((String) holder.mIvTread.getTag());
                if (!treadType) {
                    AiFeedbackPop aiFeedbackPop = new AiFeedbackPop(
                            holder.itemView.getContext(),
                            (type, msg) -> {
                                // Runs when the popup returns its feedback type and text. Only
                                // after the server accepts the dislike are the icons switched,
                                // with a like cleared if present.
                                OkHttpUtil.dialogueTread(chatMessage, type, msg, "0", new NetworkCallback() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_tread);
                                        holder.mIvTread.setTag("true");
                                        //自动取消赞
                                        boolean likeType = Boolean.parseBoolean((String) holder.mIvPraise.getTag());
                                        if (likeType) {
                                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                            holder.mIvPraise.setTag("false");
                                        }
                                        ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                                    }

                                    @Override
                                    public void onError(Exception error) {
                                        ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                                    }
                                });
                            });
                    // Shown with a shadowed background and dragging disabled.
                    new XPopup.Builder(holder.itemView.getContext())
                            .hasShadowBg(true)
                            .enableDrag(false)
                            .asCustom(aiFeedbackPop)
                            .show();
                } else {
                    OkHttpUtil.cancelDialogueTread(chatMessage, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                            holder.mIvTread.setTag("false");
                        }

                        @Override
                        public void onError(Exception error) {

                        }
                    });
                }
            });

            //重新生成
            holder.ivRebuild.setOnClickListener(view -> {
                List<SummaryAiLiteratureBean> chatMessageList = adapter.getChatMessageList();
                // Takes the second-to-last item as the request behind this reply, which needs the
                // list to hold at least two items. The event is posted only if that item is a user
                // message.
                SummaryAiLiteratureBean chatMessageBean = chatMessageList.get(chatMessageList.size() - 2);
                if (chatMessageBean.getFunctionType() == AIChatConstants.TO_USER_MSG) {
                    EventMessageBean normalMessage = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION);
                    normalMessage.setObject(chatMessageBean);
                    EventBus.getDefault().post(normalMessage);
                }
            });

        } else {
            // Loading types 1, 2 and 3 start animation stages 0, 1 and 2. Any other value leaves
            // the loading view as it was.
            switch (chatMessage.getLoadingType()) {
                case 1:
                    holder.summaryAiLiteratureLoadingView.setVisibility(View.VISIBLE);
                    holder.summaryAiLiteratureLoadingView.startNextAnimation(0);
                    break;
                case 2:
                    holder.summaryAiLiteratureLoadingView.setVisibility(View.VISIBLE);
                    holder.summaryAiLiteratureLoadingView.startNextAnimation(1);
                    break;
                case 3:
                    holder.summaryAiLiteratureLoadingView.setVisibility(View.VISIBLE);
                    holder.summaryAiLiteratureLoadingView.startNextAnimation(2);
                    break;
            }
        }
    }
}
