/*
 * Binds the assistant's reply bubble through the static fromMsgUserLayout, which takes the holder,
 * the item position and the ChatAdapter. Non-empty String content is rendered as Markdown with
 * Markwon, as the fixed PPT-complete text with its icon, or as plain text plus a clickable
 * parameter prompt when typeButton is 2. Empty or non-String content instead starts a looping
 * Lottie loading animation. The like, dislike, regenerate and copy icons appear only on the
 * adapter's last item, and like/dislike state is stored as "true"/"false" string tags that change
 * only after OkHttpUtil reports success. Other parts of the app are reached by posting
 * EventMessageBean objects on the default EventBus, keyed by EventBusCode values.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ChatAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.popupwindow.AiFeedbackPop;
import com.example.infoxmed_android.weight.popupwindow.ParameterPPTPopupWindow;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;

import dev.utils.app.AppUtils;

import io.noties.markwon.Markwon;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FromUserMsgViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static but reassigned in every constructor, so all holders share the Markwon instance passed
     * in most recently.
     */
    static Markwon markDown;
    ImageView mImageHead;

    LinearLayout mLinTitle;
    TextView mTvTitle;// 标题
    TextView mTvContent;//回复内容
    private LottieAnimationView lottieAnimationView;//回复中的动画加载
    LinearLayout mLinearlayout;

    ImageView mTvSubstitution;//发送去除Markdown后的内容
    TextView mTvGeneratingPpt;//生成ppt事件

    ImageView mIvCopy;//复制
    RelativeLayout mLinearlayoutCopy;

    private final ImageView ivPPTShow;
    private final TextView tvPPTComplete;

    private final ImageView mIvTread;//踩
    private final ImageView mIvPraise;//赞


    private final ImageView ivRebuild;// 重新生成


    /**
     * Not assigned anywhere in the shown code; the bind method takes its own context parameter.
     */
    private Context mContext;

    public FromUserMsgViewHolder(View itemView, Markwon markDown) {
        super(itemView);
        this.markDown = markDown;
        mImageHead = itemView.findViewById(R.id.imageHead);
        mLinTitle = itemView.findViewById(R.id.lin_title);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
        lottieAnimationView = itemView.findViewById(R.id.lottieAnimationView);
        mLinearlayout = itemView.findViewById(R.id.linearlayout);
        mTvSubstitution = itemView.findViewById(R.id.iv_substitution);
        mTvGeneratingPpt = itemView.findViewById(R.id.tv_generating_ppt);
        mIvCopy = itemView.findViewById(R.id.iv_copy);
        mLinearlayoutCopy = itemView.findViewById(R.id.linearlayoutCopy);

        ivPPTShow = itemView.findViewById(R.id.iv_ppt_show);
        tvPPTComplete = itemView.findViewById(R.id.tv_ppt_complete);

        mIvTread = itemView.findViewById(R.id.iv_tread);
        mIvPraise = itemView.findViewById(R.id.iv_praise);

        ivRebuild = itemView.findViewById(R.id.iv_rebuild);


        // White bubble background using three 14dp corner radii and one 4dp radius.
        mLinearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4),
                ConvertUtils.dp2px(14),
                itemView.getContext().getColor(R.color.color_FFFFFF),
                itemView.getContext().getColor(R.color.color_FFFFFF), 0));


    }

    /**
     * position must be this item's index in chatAdapter, because the last-item check and the
     * lookup of the previous message both depend on it.
     */
    public static void fromMsgUserLayout(FromUserMsgViewHolder holder, ChartMessageBean chartMessage, int position, ChatAdapter chatAdapter, Context mContext) {
        int itemCount = chatAdapter.getItemCount();
        // Feedback icons show only on the final row, and the like and dislike state is reset to
        // unselected on every bind, so a rebind forgets earlier feedback.
        if (position == itemCount - 1) {
            holder.mIvPraise.setVisibility(View.VISIBLE);
            holder.mIvTread.setVisibility(View.VISIBLE);
            holder.ivRebuild.setVisibility(View.VISIBLE);
            holder.mIvCopy.setVisibility(View.VISIBLE);

            // Tags are strings and are read back with Boolean.parseBoolean, so any value other
            // than "true" counts as unselected.
            holder.mIvPraise.setTag("false");
            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
            holder.mIvTread.setTag("false");
            holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
        } else {
            holder.mIvPraise.setVisibility(View.GONE);
            holder.mIvTread.setVisibility(View.GONE);
            holder.ivRebuild.setVisibility(View.GONE);
            holder.mIvCopy.setVisibility(View.GONE);
        }

        holder.mLinTitle.setVisibility(View.VISIBLE);

        // Without a head URL the whole title row is hidden; the title text is still set but not
        // visible.
        if (!StringUtils.isEmpty(chartMessage.getHeadUrl())) {
            GlideUtils.loadImage(holder.itemView.getContext(), chartMessage.getHeadUrl(), holder.mImageHead);
        } else {
            holder.mLinTitle.setVisibility(View.GONE);
        }

        // Clears the previous text first, so the PPT-complete branch and the loading branch start
        // from an empty view.
        holder.markDown.setMarkdown(holder.mTvContent, "");
        holder.mTvTitle.setText(chartMessage.getTitle());

        // 显示 PPT
        holder.ivPPTShow.setVisibility(View.GONE);
        // PPT views are hidden by default and shown only when the content exactly matches the
        // completion text.
        holder.tvPPTComplete.setVisibility(View.GONE);

        // Non-empty String content means the reply has arrived; anything else, including null,
        // takes the loading branch at the bottom.
        if (chartMessage.getContent() != null && chartMessage.getContent() instanceof String && !StringUtils.isEmpty((String) chartMessage.getContent())) {
            if (chartMessage.getContent().toString().equals("已为您生成PPT")) {
                holder.ivPPTShow.setVisibility(View.VISIBLE);
                holder.tvPPTComplete.setVisibility(View.VISIBLE);
                holder.tvPPTComplete.setText(chartMessage.getContent().toString());
            } else {
                holder.markDown.setMarkdown(holder.mTvContent, (String) chartMessage.getContent());
            }

            // 隐藏动画并停止动画
            if (holder.lottieAnimationView.getVisibility() != View.GONE) {
                // Hiding and pausing only when visible avoids redundant work on rows that have
                // already finished loading.
                holder.lottieAnimationView.setVisibility(View.GONE);
                holder.lottieAnimationView.pauseAnimation();
            }

            // 设置 PPT 生成文本的显示逻辑
            boolean isLastMessage = position == chatAdapter.getItemCount() - 1 && chartMessage.getMessageType() == 38;
            holder.mTvGeneratingPpt.setVisibility(isLastMessage ? View.VISIBLE : View.GONE);
            holder.mTvGeneratingPpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the content and attachment, then hides the button, so one tap sends
                    // one event until a rebind shows it again.
                    EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.ENTERPRISE_ASSISTANT_GENERATES_PPT);
                    eventMessageBean.setObject(chartMessage.getContent());
                    eventMessageBean.setObject1(chartMessage.getAttachment());
                    EventBus.getDefault().post(eventMessageBean);
                    holder.mTvGeneratingPpt.setVisibility(View.GONE);
                }
            });

            // The substitution button is shown only for function id 211.
            boolean isTranslationFunction = chartMessage.getFunctionId() == 211;
            holder.mTvSubstitution.setVisibility(isTranslationFunction ? View.VISIBLE : View.GONE);
            holder.mTvSubstitution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Content is read again when clicked, and the event is posted only with
                    // non-empty String text after Markdown is stripped.
                    if (chartMessage.getContent() instanceof String) {
                        String content = (String) chartMessage.getContent();
                        if (!StringUtils.isEmpty(content)) {
                            EventBus.getDefault().post(new EventMessageBean(removeMarkdown(content), EventBusCode.AI_CHART_TOUCH_REPLACEMENT));
                        }
                    }
                }
            });


            // The copy row appears only once the message is marked stopped.
            if (chartMessage.isStop()) {//判断是否显示复制
                holder.mLinearlayoutCopy.setVisibility(View.VISIBLE);
            } else {
                holder.mLinearlayoutCopy.setVisibility(View.GONE);
            }

            holder.mIvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the Markdown-stripped text and shows the success toast only when
                    // there is non-empty String content.
                    ClipboardManager clipboardManager = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (chartMessage.getContent() instanceof String) {
                        String content = (String) chartMessage.getContent();
                        if (!StringUtils.isEmpty(content)) {
                            ClipData clipData = ClipData.newPlainText("label", removeMarkdown(content));
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.show("复制成功");
                        }
                    }
                }
            });

            holder.mIvPraise.setOnClickListener(view -> {
                // Like toggles on its tag: unselected sends dialogueTread with "1" and empty
                // feedback strings, while selected calls cancelDialogueTread.
                boolean isTag = Boolean.parseBoolean((String) holder.mIvPraise.getTag());
                if (!isTag) {
                    OkHttpUtil.dialogueTread(chartMessage, "", "", "1", new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_like);
                            holder.mIvPraise.setTag("true");

                            // A successful like also clears a selected dislike, so the two icons
                            // are never both selected after a success.
                            if (Boolean.parseBoolean((String) holder.mIvTread.getTag())) {
                                holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                                holder.mIvTread.setTag("false");
                            }
                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                        }
                    });
                } else {
                    OkHttpUtil.cancelDialogueTread(chartMessage, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                            holder.mIvPraise.setTag("false");
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                        }
                    });
                }
            });

            holder.mIvTread.setOnClickListener(view -> {
                // Dislike first opens AiFeedbackPop; the request is sent with "0" only when the
                // popup returns its answers and text.
                boolean isTag = Boolean.parseBoolean((String) holder.mIvTread.getTag());
                if (!isTag) {
                    new XPopup.Builder(holder.itemView.getContext()).hasShadowBg(true).enableDrag(false).asCustom(new AiFeedbackPop(holder.itemView.getContext(), (answers, content) ->
                            OkHttpUtil.dialogueTread(chartMessage, answers, content, "0", new NetworkCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_tread);
                                    holder.mIvTread.setTag("true");

                                    // A successful dislike clears a selected like, mirroring the
                                    // like handler.
                                    if (Boolean.parseBoolean((String) holder.mIvPraise.getTag())) {
                                        holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                        holder.mIvPraise.setTag("false");
                                    }
                                    ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                                }

                                @Override
                                public void onError(Exception e) {
                                    ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                                }
                            }))).show();
                } else {
                    // Both like and dislike are undone with the same cancel call; only the icon
                    // that was tapped is reset.
                    OkHttpUtil.cancelDialogueTread(chartMessage, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                            holder.mIvTread.setTag("false");
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                        }
                    });
                }
            });


            holder.ivRebuild.setOnClickListener(view -> {
                // reduce keeps the later element of each pair, so the result is the last
                // TO_USER_MSG message in the list, or null if there is none.
                ChartMessageBean firstChartMessageBean = chatAdapter.getChatMessageList().stream()
                        .filter(item -> item.getFunctionType() == AIChatConstants.TO_USER_MSG)
                        .reduce((first, second) -> second)  // 获取最后一次
                        .orElse(null);

                if (firstChartMessageBean != null) {
                    // Nothing is posted when no such message exists.
                    EventMessageBean eventBus = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_PPT);
                    eventBus.setObject(firstChartMessageBean);
                    EventBus.getDefault().post(eventBus);
                }
            });

            // 点击事件按钮
            if (chartMessage.getTypeButton() == 2) {
                // typeButton 2 replaces the rendered Markdown with plain content plus a tappable
                // suffix.
                String text = (String) chartMessage.getContent();
                // The span starts at text.length()+1 to skip the space. For text "abc" (length 3)
                // the builder is "abc 点我选择>>" (length 10), so span 4 to 10 covers only the suffix.
                SpannableStringBuilder spannableString = new SpannableStringBuilder(text + " 点我选择>>");

                // 对 "点我选择>>" 设置点击事件和颜色
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 处理点击事件
                        ParameterPPTPopupWindow mParameterPPTPopupWindow = (ParameterPPTPopupWindow) new XPopup.Builder(widget.getContext()).isViewMode(true).enableDrag(false).dismissOnBackPressed(false).asCustom(new ParameterPPTPopupWindow(widget.getContext())).show();
                        mParameterPPTPopupWindow.setDetermineParametersListener(new ParameterPPTPopupWindow.onDetermineParametersListener() {
                            @Override
                            public void onGetParametersListener(List<Integer> mReviewWritingSelectionLiteratureList, List<LiteratureBean.DataBean> dataBeanListSelecting, boolean is24, String languageStr, int page, int wordNumber) {
                                EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.PARAMETER_PPT_GENERATED);
                                // The generated-PPT event carries the content of the message just
                                // before this one (position - 1).
                                eventMessageBean.setObject1(chatAdapter.getChatMessageList().get(position - 1).getContent());
                                eventMessageBean.setObject(mReviewWritingSelectionLiteratureList);
                                eventMessageBean.setObject2(dataBeanListSelecting);
                                eventMessageBean.setObject3(is24);

                                eventMessageBean.setLanguage(languageStr);
                                // The page count and word count travel in the startTime and
                                // endTime fields.
                                eventMessageBean.setStartTime(page);
                                eventMessageBean.setEndTime(wordNumber);

                                EventBus.getDefault().post(eventMessageBean);
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4B639F")); // 设置 "点我选择>>" 的颜色
                        ds.setUnderlineText(false);  // 取消下划线
                    }
                }, text.length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.mTvContent.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());  // 允许点击

                // The copy row stays hidden for this prompt even when the message is stopped.
                holder.mLinearlayoutCopy.setVisibility(View.GONE);
            }
        } else {
            // Loading state: all action views are hidden, and only String content (here empty)
            // sets the text and starts the animation looping indefinitely at 1.5x speed.
            holder.mTvGeneratingPpt.setVisibility(View.GONE);
            holder.mTvSubstitution.setVisibility(View.GONE);
            holder.mLinearlayoutCopy.setVisibility(View.GONE);
            if (chartMessage.getContent() instanceof String) {
                holder.mTvContent.setText((String) chartMessage.getContent());
                holder.lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                holder.lottieAnimationView.setSpeed(1.5f);
                holder.lottieAnimationView.playAnimation();
                holder.lottieAnimationView.setVisibility(View.VISIBLE);
            }
        }
    }

    //移除Markdown
    public static String removeMarkdown(String markdownText) {
        // Steps run in order, so heading marks and emphasis characters are removed everywhere,
        // even inside code and words (snake_case becomes snakecase). Example: "## **Hi** [doc](u)"
        // becomes " **Hi** [doc](u)", then " Hi [doc](u)", then " Hi doc", then "Hi doc" after
        // trim.
        return markdownText
                .replaceAll("#+", "")                      // 移除标题标记
                .replaceAll("[*_]{1,2}", "")                // 移除强调标记
                .replaceAll("\\[([^\\]]+)\\]\\(([^\\)]+)\\)", "$1") // 移除链接，保留文字
                .replaceAll("```[\\s\\S]*?```", "")         // 移除代码块
                .replaceAll("`+", "")                       // 移除代码标记
                .trim();                                    // 去除前后多余的空格
    }


}
