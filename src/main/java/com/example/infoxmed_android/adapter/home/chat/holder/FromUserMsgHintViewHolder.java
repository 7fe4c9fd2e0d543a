/*
 * Binds one chat-list row that greets the user, and chooses the row's layout from the message's
 * function id. fromMsgUserHintLayout is the entry point. For a fixed set of ids it hides the plain
 * hint and then does one of two things: it fills three prompt examples, or it shows an agent menu
 * grid plus three sample questions that bindRandomGroup rotates. For every other id it shows an
 * avatar or title header and splits the string content on "$" into body and tagline. Taps on
 * sample questions post EventBus messages that carry the tapped text. For id 8 a GIF avatar cycles
 * between blink and wave clips, and the shared gifLoopToken and isBlink fields let a newer bind
 * silence older loops.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AIHomeRecommendationsMenuAdapter;
import com.example.infoxmed_android.bean.PromptExamplesBean;
import com.example.infoxmed_android.bean.home.ai.AiChatHomeTipBean;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FromUserMsgHintViewHolder extends RecyclerView.ViewHolder {
    //头像
    private ImageView mIvHead;
    //智能体名称
    private TextView mTvTitle;
    //对话内容
    private TextView mTvContent;
    /**
     * Holds the title and content area that the non-agent branch shows.
     */
    private LinearLayout mLinearlayout;
    /**
     * Shown only when the bound message has function id 113; every branch sets it.
     */
    private TextView mTvPdfTitle;
    //文案
    private TextView mTvCopyWriting;
    private final TextView tvContentTitle;
    private final View viewLine;
    //智能体布局
    private LinearLayout mLinearlayoutTitle;
    /**
     * Wraps the avatar, title and content; it is visible only for ids outside the agent set.
     */
    private final LinearLayout llChildHint;
    /**
     * Outer hint container; the non-agent branch resets it to full width and wrap-content height.
     */
    private final LinearLayout llHint;
    /**
     * Row holding the three prompt-example views; it is visible only for function id 6 with list
     * content.
     */
    private final LinearLayout mLinChat8;
    //文案
    public TextView mTvChat1, mTvChat3, mTvChat5;
    public TextView mTvChat7, mTvChat8, mTvChat9;
    private BlurView mBlurView;
    private ImageView mIvImage;
    private LinearLayout mNewHintLinear;
    public TextView mTvIntelligentAgent;
    /**
     * Four-column grid of agent menu entries, used for function ids 8 and 110.
     */
    private RecyclerView agentRecyclerView;
    /**
     * Avatar that loadGifLoop animates, or that a static image fills for id 110.
     */
    private ImageView ivHint1;
    /**
     * Tapping it swaps the three sample questions for a different group.
     */
    private TextView tvMakeChange;
    /**
     * Posted to handler elsewhere if at all; stop() removes it.
     */
    private Runnable task;

    private List<String> texts = Arrays.asList(
            "科研难题，一键破解",
            "新的一天，让循证医学为你护航",
            "遇到疑难病例？我们一起分析",
            "临床问题，循证回答",
            "今天想解决什么医学问题？",
            "今日医学资讯已就绪，随时为你服务",
            "需要查找文献支持吗？我来帮你",
            "循证医学助手已就位"
    );

    /**
     * Bound to the main looper, so removeCallbacks in stop() acts on the UI queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Random random = new Random();
    private int lastIndex = -1;
    /**
     * Picks the next clip in the avatar loop. It is not reset when a new loop starts, so a fresh
     * loop may begin on the wave clip.
     */
    private boolean isBlink = true;
    /**
     * Generation counter for the GIF loop. Each callback captures the value at load time and does
     * nothing once the field has moved on, so incrementing it stops every older loop.
     */
    private int gifLoopToken;

    public FromUserMsgHintViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvHead = (ImageView) itemView.findViewById(R.id.iv_head);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mLinearlayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
        mTvPdfTitle = (TextView) itemView.findViewById(R.id.tv_pdf_title);
        mTvCopyWriting = (TextView) itemView.findViewById(R.id.tv_copy_writing);
        tvContentTitle = (TextView) itemView.findViewById(R.id.tv_content_title);
        viewLine = itemView.findViewById(R.id.view_line);
        mLinearlayoutTitle = (LinearLayout) itemView.findViewById(R.id.linearlayout_title);
        llChildHint = (LinearLayout) itemView.findViewById(R.id.ll_child_hint);
        llHint = (LinearLayout) itemView.findViewById(R.id.ll_hint);
        mLinChat8 = (LinearLayout) itemView.findViewById(R.id.lin_chat8);
        mTvChat1 = (TextView) itemView.findViewById(R.id.tv_chat1);
        mTvChat3 = (TextView) itemView.findViewById(R.id.tv_chat3);
        mTvChat5 = (TextView) itemView.findViewById(R.id.tv_chat5);
        mTvChat7 = (TextView) itemView.findViewById(R.id.tv_chat7);
        mTvChat8 = (TextView) itemView.findViewById(R.id.tv_chat8);
        mTvChat9 = (TextView) itemView.findViewById(R.id.tv_chat9);
        mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
        mNewHintLinear = (LinearLayout) itemView.findViewById(R.id.new_hint_linear);
        mTvIntelligentAgent = (TextView) itemView.findViewById(R.id.tv_intelligent_agent);
        agentRecyclerView = (RecyclerView) itemView.findViewById(R.id.agentRecyclerView);
        ivHint1 = (ImageView) itemView.findViewById(R.id.iv_hint1);
        tvMakeChange = (TextView) itemView.findViewById(R.id.tv_make_change);


        // Four columns: the id 8 menu fills one row, and the id 110 menu's eight entries fill two
        // rows.
        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 4);
        agentRecyclerView.setLayoutManager(manager);
        // The 4 dp spacing is converted to pixels for the current screen density.
        agentRecyclerView.addItemDecoration(new ItemDecorationPowerful(2,
                ContextCompat.getColor(itemView.getContext(), R.color.color_00FFFFFF),
                ConvertUtils.dp2px(4),
                false));

    }

    /**
     * Starts the avatar loop for the given type, 1 for the male clips and anything else for the
     * female ones. It reuses the current token without incrementing it, so it does not cancel a
     * loop already running.
     */
    public void setType(int type) {
        loadGifLoop(type, ivHint1);
    }

    /**
     * Reads tbub's function id, content, title and head URL and sets visibility, text and
     * listeners on holder. The agent branches also write to this instance's fields directly, such
     * as mIvImage.
     */
    public void fromMsgUserHintLayout(FromUserMsgHintViewHolder holder, AiChartMessageBean tbub, int position) {
        int functionId = tbub.getFunctionId();
        // Agent and preset ids take this branch. It first hides all three optional sections, so a
        // recycled view starts clean before the branch for the id re-shows what it needs.
        if (functionId == 0 || functionId == 1 || functionId == 2
                || functionId == 3 || functionId == 110 || functionId == 8 || functionId == 6) {
            holder.llChildHint.setVisibility(View.GONE);
            holder.mLinChat8.setVisibility(View.GONE);
            holder.mNewHintLinear.setVisibility(View.GONE);
            // Id 6 needs List content holding PromptExamplesBean.DataBean items; with fewer than
            // three items the row is shown but its texts and listeners stay as before.
            if (tbub.getContent() != null && tbub.getContent() instanceof List && tbub.getFunctionId() == 6) {
                holder.mLinChat8.setVisibility(View.VISIBLE);
                if (tbub.getContent() != null && tbub.getContent() instanceof List) {
                    List<PromptExamplesBean.DataBean> dataList = (List<PromptExamplesBean.DataBean>) tbub.getContent();
                    if (dataList.size() >= 3) {
                        holder.mTvChat1.setText(dataList.get(0).getPrompt());
                        holder.mTvChat3.setText(dataList.get(1).getPrompt());
                        holder.mTvChat5.setText(dataList.get(2).getPrompt());
                        // The text is read at tap time, so the event carries whatever the view
                        // shows then.
                        holder.mTvChat1.setOnClickListener(v -> handleChatClick(holder.mTvChat1, EventBusCode.SEND_MESSAGES_ANSWER_INTELLIGENT_QUESTIONS));
                        holder.mTvChat3.setOnClickListener(v -> handleChatClick(holder.mTvChat3, EventBusCode.SEND_MESSAGES_ANSWER_INTELLIGENT_QUESTIONS));
                        holder.mTvChat5.setOnClickListener(v -> handleChatClick(holder.mTvChat5, EventBusCode.SEND_MESSAGES_ANSWER_INTELLIGENT_QUESTIONS));
                    }
                }
            } else if (tbub.getFunctionId() == 8) {
                // A new adapter is built on every bind and given the id, so the menu can behave
                // according to the agent.
                AIHomeRecommendationsMenuAdapter adapter = new AIHomeRecommendationsMenuAdapter(holder.itemView.getContext(), tbub.getFunctionId());
                holder.agentRecyclerView.setAdapter(adapter);
                // The fixed four-entry menu: three agents and a "more" entry with id 0.
                adapter.refreshAdapter(buildSecondBeans());

                mIvImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.icon_intelligent_agent_tagline));
                mTvIntelligentAgent.setText("今日医学资讯已就绪，随时为你服务");
                // Incrementing before the load makes every earlier loop's callbacks stale, so only
                // this loop keeps animating ivHint1.
                gifLoopToken++;
                // Content must hold an Integer here; it is unboxed and passed on as the avatar
                // type.
                loadGifLoop((Integer) tbub.getContent(), holder.ivHint1);
                holder.tvMakeChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindRandomGroup();
                    }
                });
                // Fills the questions at once; the listener above only handles later swaps.
                bindRandomGroup();

                // Sample questions use a different event code from the id 6 prompt examples.
                holder.mTvChat7.setOnClickListener(v -> handleChatClick(holder.mTvChat7, EventBusCode.AI_FRAGMENT_SENDS_MESSAGE));
                holder.mTvChat8.setOnClickListener(v -> handleChatClick(holder.mTvChat8, EventBusCode.AI_FRAGMENT_SENDS_MESSAGE));
                holder.mTvChat9.setOnClickListener(v -> handleChatClick(holder.mTvChat9, EventBusCode.AI_FRAGMENT_SENDS_MESSAGE));
                holder.mNewHintLinear.setVisibility(View.VISIBLE);
                holder.agentRecyclerView.setVisibility(View.VISIBLE);

            } else if (tbub.getFunctionId() == 110) {
                // Research-agent variant: eight menu entries looked up by id, with a static avatar
                // instead of the GIF loop.
                AIHomeRecommendationsMenuAdapter adapter = new AIHomeRecommendationsMenuAdapter(holder.itemView.getContext(), tbub.getFunctionId());
                holder.agentRecyclerView.setAdapter(adapter);
                adapter.refreshAdapter(buildResearchAgentSecondBeans());
                mIvImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.icon_intelligent_agent_tagline1));
                GlideUtils.loadImage(holder.itemView.getContext(), "https://img.cdn.example/icon_agent_male1.png", holder.ivHint1);
                mTvIntelligentAgent.setText("深耕医学理论研究，助力学术全流程");

                holder.tvMakeChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindRandomGroup();
                    }
                });
                bindRandomGroup();


                holder.mTvChat7.setOnClickListener(v -> handleChatClick(holder.mTvChat7, EventBusCode.AI_FRAGMENT_SENDS_MESSAGE));
                holder.mTvChat8.setOnClickListener(v -> handleChatClick(holder.mTvChat8, EventBusCode.AI_FRAGMENT_SENDS_MESSAGE));
                holder.mTvChat9.setOnClickListener(v -> handleChatClick(holder.mTvChat9, EventBusCode.AI_FRAGMENT_SENDS_MESSAGE));
                holder.mNewHintLinear.setVisibility(View.VISIBLE);
                holder.agentRecyclerView.setVisibility(View.VISIBLE);

            }

        } else {
            // Restores full width and wrap-content height on the hint container for the header
            // layout.
            holder.llHint.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.llChildHint.setVisibility(View.VISIBLE);
            holder.tvContentTitle.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.VISIBLE);
            // A non-empty head URL selects the avatar-and-title row; otherwise the plain greeting
            // title is used.
            if (tbub.getHeadUrl() != null && !tbub.getHeadUrl().isEmpty()) {
                holder.mLinearlayoutTitle.setVisibility(View.VISIBLE);
                holder.tvContentTitle.setVisibility(View.GONE);
                GlideUtils.loadCircleImage(holder.itemView.getContext(), tbub.getHeadUrl(), holder.mIvHead);
                holder.mTvTitle.setText(tbub.getTitle());
            } else {
                holder.mLinearlayoutTitle.setVisibility(View.GONE);
                holder.tvContentTitle.setVisibility(View.VISIBLE);
                // With an empty title the greeting text is left as it was.
                if (!StringUtils.isEmpty(tbub.getTitle())) {
                    holder.tvContentTitle.setText("HI，我是" + tbub.getTitle());
                }
            }
            if (tbub.getContent() != null && tbub.getContent() instanceof String) {
                String contentStr = (String) tbub.getContent();
                // The regex escapes "$" because it is a metacharacter. Java's split drops trailing
                // empty strings, so "a$b" gives two parts, "a$" gives one part "a", and "$b" gives
                // an empty body and tagline "b". Any part after the second is ignored.
                String[] parts = contentStr.split("\\$");
                if (parts.length >= 2) {
                    String textBeforeDollar = parts[0];
                    String textAfterDollar = parts[1];
                    // The body is rendered as HTML in legacy mode, so markup in the text becomes
                    // styled spans.
                    holder.mTvContent.setText(Html.fromHtml(textBeforeDollar,Html.FROM_HTML_MODE_LEGACY));
                    // A tagline that is present but empty hides the copy-writing view.
                    if (!StringUtils.isEmpty(textAfterDollar)) {
                        holder.mTvCopyWriting.setText(textAfterDollar);
                        holder.mTvCopyWriting.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvCopyWriting.setVisibility(View.GONE);
                    }
                } else if (parts.length == 1 && !StringUtils.isEmpty(parts[0])) {
                    holder.mTvCopyWriting.setVisibility(View.GONE);
                    if (tbub.getFunctionId() == 0) {
                        holder.mTvContent.setVisibility(View.GONE);
                    } else {
                        holder.mTvContent.setText(Html.fromHtml(parts[0],Html.FROM_HTML_MODE_LEGACY));
                        holder.mTvContent.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

        mTvPdfTitle.setVisibility(tbub.getFunctionId() == 113 ? View.VISIBLE : View.GONE);


    }

    /**
     * Plays one clip and chains the next. It chooses the blink clip while isBlink is true and the
     * wave clip otherwise, on the male set for type 1 and the female set for any other type. The
     * cycle goes blink, then wave at once, then a 10 second pause, then blink again.
     */
    private void loadGifLoop(int type, ImageView imageView) {
        int resId = type == 1 ? isBlink ? R.drawable.icon_man_blink : R.drawable.icon_man_waved : isBlink ? R.drawable.icon_girl_blink : R.drawable.icon_girl_waved;
        // Captured here so that every later callback of this load can tell whether a newer bind
        // has replaced it.
        final int token = gifLoopToken;
        // Deferred re-entry used after the wave clip. It checks the token again, because the 10
        // second delay may outlast a rebind.
        Runnable reload = () -> {
            if (token == gifLoopToken) {
                loadGifLoop(type, imageView);
            }
        };

        // Glide decodes the resource as a GIF into a custom target, so this code controls playback
        // rather than Glide's default endless looping.
        Glide.with(imageView.getContext())
                .asGif()
                .load(resId)
                .into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        // A stale load finishes without touching the view, so the old clip cannot
                        // overwrite a newer bind.
                        if (token != gifLoopToken) {
                            return;
                        }
                        imageView.setImageDrawable(resource);
                        // Loop count 1 makes the clip end, which fires onAnimationEnd and drives
                        // the next step.
                        resource.setLoopCount(1); // 播放一次
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // Unregistering keeps this callback from firing again if the same
                                // drawable is restarted.
                                resource.unregisterAnimationCallback(this);
                                // 播放结束后延迟切换下一轮
                                imageView.post(() -> {
                                    if (token != gifLoopToken) {
                                        return;
                                    }
                                    // Wave just ended, so the next clip is blink, started after
                                    // 10000 ms. Blink just ended, so wave starts at once.
                                    if (!isBlink) {
                                        isBlink = true;
                                        imageView.postDelayed(reload, 10000);
                                    } else {
                                        isBlink = false;
                                        loadGifLoop(type, imageView);
                                    }

                                });
                            }
                        });
                        resource.start(); // 开始播放
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Drops any pending delayed reload from this load when Glide clears the
                        // target, so a cleared view does not restart the loop.
                        imageView.removeCallbacks(reload);
                        imageView.setImageDrawable(placeholder);
                    }
                });
    }


    /**
     * Each group must hold at least three questions, because bindRandomGroup reads indexes 0 to 2.
     */
    private List<List<String>> groups = Arrays.asList(
            Arrays.asList(
                    "急性心肌梗死患者，合并糖尿病是否显著增加5年内心血管死亡风险？",
                    "对于患有慢性失眠的成年人，与单独使用认知行为疗法相比，联合使用认知行为疗法和褪黑素是否能更有效地改善主观睡眠质量？",
                    "在脓毒症休克患者中，限制性液体复苏策略相比传统积极补液策略，是否能降低急性肾损伤和28天病死率？"
            ),
            Arrays.asList(
                    "晚期非小细胞肺癌患者中，一线免疫联合化疗相比免疫单药治疗，是否能在真实世界中带来总体生存获益且不显著增加严重不良反应？",
                    "分析肺结核早期诊断方法及耐药性问题",
                    "概述抗体药物偶联物在非小细胞肺癌中的应用与进展"
            ),
            Arrays.asList(
                    "分析小分子靶向药物在乳腺癌中的应用及疗效",
                    "综述免疫检查点抑制剂在肝癌中的进展与挑战",
                    "探讨基因编辑技术在遗传病治疗中的应用与局限"
            )
    );
    Random groupRandom = new Random();
    /**
     * Starts at -1 so the first pick can be any group.
     */
    int lastGroupIndex = -1;

    /**
     * Retries until the index differs from the previous one. With three groups the same set never
     * appears twice in a row. The loop needs at least two groups: with one, every call after the
     * first never ends.
     */
    public void bindRandomGroup() {
        int index;
        do {
            index = groupRandom.nextInt(groups.size());
        } while (index == lastGroupIndex);

        lastGroupIndex = index;
        // The texts go into this instance's chat7 to chat9 views, not into the holder passed to
        // the bind method.
        List<String> selectedTexts = groups.get(index);
        mTvChat7.setText(selectedTexts.get(0));
        mTvChat8.setText(selectedTexts.get(1));
        mTvChat9.setText(selectedTexts.get(2));
    }

    /**
     * Removes a pending task from the main-thread handler; a null task is skipped.
     */
    public void stop() {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * Posts to the default EventBus, so delivery depends on whichever subscribers are registered
     * for EventMessageBean and this type code.
     */
    private void handleChatClick(TextView textView, int type) {
        EventBus.getDefault().post(new EventMessageBean(textView.getText().toString(), type));
    }

    /**
     * Fixed menu for id 8 with inline titles and images. The last entry, id 0 with an empty
     * subtitle, serves as the "more agents" tile.
     */
    private List<AiChatHomeTipBean.DataBean.SecondBean> buildSecondBeans() {
        List<AiChatHomeTipBean.DataBean.SecondBean> list = new ArrayList<>();
        list.add(createSecondBean(6, "循证智能体", "基于4000万医学文…", "https://img.cdn.example/icon_ai_chat_menu120.png"));
        list.add(createSecondBean(111, "文献检索", "智能精准检索医学文献", "https://img.cdn.example/icon_ai_chat_menu.png"));
        list.add(createSecondBean(319, "空白点挖掘", "检索发现趋势和空白", "https://img.cdn.example/icon_ai_chat_menu58.png"));
        list.add(createSecondBean(0, "更多智能体", "", "https://img.cdn.example/icon_more_ai.png"));

        return list;
    }

    /**
     * Builds one menu entry from the four values the adapter reads.
     */
    private AiChatHomeTipBean.DataBean.SecondBean createSecondBean(
            int functionId,
            String title,
            String subTitle,
            String subImg
    ) {
        AiChatHomeTipBean.DataBean.SecondBean bean = new AiChatHomeTipBean.DataBean.SecondBean();
        bean.setFunctionId(functionId);
        bean.setTitle(title);
        bean.setSubTitle(subTitle);
        bean.setSubImg(subImg);
        return bean;
    }


    /**
     * Eight research-agent entries with titles and images looked up through AIChatManager by id.
     * Subtitles are null, unlike the id 8 menu.
     */
    private List<AiChatHomeTipBean.DataBean.SecondBean> buildResearchAgentSecondBeans() {
        List<AiChatHomeTipBean.DataBean.SecondBean> list = new ArrayList<>();

        AiChatHomeTipBean.DataBean.SecondBean bean1 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean1.setFunctionId(111);
        bean1.setTitle(AIChatManager.getTitleForFunctionId(111));
        bean1.setSubTitle(null);
        bean1.setSubImg(AIChatManager.getHeadUrl(111));
        list.add(bean1);

        AiChatHomeTipBean.DataBean.SecondBean bean2 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean2.setFunctionId(2144);
        bean2.setTitle(AIChatManager.getTitleForFunctionId(2144));
        bean2.setSubTitle(null);
        bean2.setSubImg(AIChatManager.getHeadUrl(2144));
        list.add(bean2);

        AiChatHomeTipBean.DataBean.SecondBean bean3 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean3.setFunctionId(319);
        bean3.setTitle(AIChatManager.getTitleForFunctionId(319));
        bean3.setSubTitle(null);
        bean3.setSubImg(AIChatManager.getHeadUrl(319));
        list.add(bean3);

        AiChatHomeTipBean.DataBean.SecondBean bean4 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean4.setFunctionId(10003);
        bean4.setTitle(AIChatManager.getTitleForFunctionId(10003));
        bean4.setSubTitle(null);
        bean4.setSubImg(AIChatManager.getHeadUrl(10003));
        list.add(bean4);

        AiChatHomeTipBean.DataBean.SecondBean bean5 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean5.setFunctionId(312);
        bean5.setTitle(AIChatManager.getTitleForFunctionId(312));
        bean5.setSubTitle(null);
        bean5.setSubImg(AIChatManager.getHeadUrl(312));
        list.add(bean5);

        AiChatHomeTipBean.DataBean.SecondBean bean6 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean6.setFunctionId(211);
        bean6.setTitle(AIChatManager.getTitleForFunctionId(211));
        bean6.setSubTitle(null);
        bean6.setSubImg(AIChatManager.getHeadUrl(211));
        list.add(bean6);

        AiChatHomeTipBean.DataBean.SecondBean bean7 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean7.setFunctionId(3131);
        bean7.setTitle(AIChatManager.getTitleForFunctionId(3131));
        bean7.setSubTitle(null);
        bean7.setSubImg(AIChatManager.getHeadUrl(3131));
        list.add(bean7);

        AiChatHomeTipBean.DataBean.SecondBean bean8 = new AiChatHomeTipBean.DataBean.SecondBean();
        bean8.setFunctionId(311);
        bean8.setTitle(AIChatManager.getTitleForFunctionId(311));
        bean8.setSubTitle(null);
        bean8.setSubImg(AIChatManager.getHeadUrl(311));
        list.add(bean8);

        return list;
    }

}
