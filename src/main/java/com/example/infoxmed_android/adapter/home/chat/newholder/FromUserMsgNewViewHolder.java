/*
 * Binds an AI reply bubble in the chat list and wires every action on it. The adapter constructs
 * the holder, which looks up its views once, and then calls the static fromMsgUserLayout on each
 * bind. That method reads the message bean and toggles views by position and message flags. It
 * also installs click listeners that call OkHttpUtil, open activities, post EventBus events or
 * write to the clipboard. The Markwon renderer sits in a static field shared by every holder, and
 * like/dislike state lives in the image tags as the strings "true" and "false".
 */
package com.example.infoxmed_android.adapter.home.chat.newholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.LiteratureWritingCanvasActivity;
import com.example.infoxmed_android.activity.home.chat.PaperWritingDocumentationDetailsActivity;
import com.example.infoxmed_android.adapter.ChatNewAdapter;
import com.example.infoxmed_android.bean.home.SaveReviewWritingDocumentsBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.popupwindow.AiFeedbackPop;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

import dev.utils.app.AppUtils;

import io.noties.markwon.Markwon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FromUserMsgNewViewHolder extends RecyclerView.ViewHolder {

    /**
     * Finds each child view once per inflated item and stores the Markwon instance in the static
     * field, so each holder created replaces the renderer that all holders use.
     */
    public FromUserMsgNewViewHolder(View itemView,Markwon markwon) {
        super(itemView);
        markDown=markwon;
        mImageHead = itemView.findViewById(R.id.imageHead);
        mLinTitle = itemView.findViewById(R.id.lin_title);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
        lottieAnimationView = itemView.findViewById(R.id.lottieAnimationView);
        mLinearlayout = itemView.findViewById(R.id.linearlayout);
        mTvSubstitution = itemView.findViewById(R.id.iv_substitution);
        mIvCopy = itemView.findViewById(R.id.iv_copy);
        mLinearlayoutCopy = itemView.findViewById(R.id.linearlayoutCopy);
        mIvPraise = itemView.findViewById(R.id.iv_praise);
        mIvTread = itemView.findViewById(R.id.iv_tread);
        ivRebuild = itemView.findViewById(R.id.iv_rebuild);
        mTvEditing=itemView.findViewById(R.id.iv_editing);
        mTvSavingDocuments=itemView.findViewById(R.id.iv_saving_documents);

        // The white rounded background is built here rather than in the bind, so it is created
        // once per holder; the radii passed to ShapeUtils are 14, 14, 4 and 14 dp.
        mLinearlayout.setBackground(ShapeUtils.createRoundRect
                (ConvertUtils.dp2px(14),
                        ConvertUtils.dp2px(14),
                        ConvertUtils.dp2px(4),
                        ConvertUtils.dp2px(14),
                        itemView.getContext().getColor(R.color.color_FFFFFF),
                        itemView.getContext().getColor(R.color.color_FFFFFF), 0));

    }

    /**
     * Rebinds a recycled holder to message at position; most visibilities are set on both branches
     * of each check, so stale state from the previous message is overwritten. Action buttons show
     * only on the adapter's last item, so feedback and regenerate apply to the newest reply.
     */
    public static void fromMsgUserLayout(FromUserMsgNewViewHolder holder, NewAiChartMessageBean message, int position, ChatNewAdapter chatNewAdapter){
        Context context = holder.itemView.getContext();

        // Only the final row shows like, dislike, regenerate and copy, and its feedback icons and
        // tags are reset to unset on every bind, so a like given earlier shows as unset once the
        // row is rebound.
        if (position == chatNewAdapter.getItemCount() - 1) {
            holder.mIvPraise.setVisibility(View.VISIBLE);
            holder.mIvTread.setVisibility(View.VISIBLE);
            holder.ivRebuild.setVisibility(View.VISIBLE);
            holder.mIvCopy.setVisibility(View.VISIBLE);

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
        // With an empty head URL no load happens, so the recycled ImageView keeps whatever image
        // it last showed.
        if (!StringUtils.isEmpty(message.getHeadUrl()))
            GlideUtils.loadImage(context, message.getHeadUrl(), holder.mImageHead);
        holder.mTvTitle.setText(message.getTitle());
        // Clears text left from the previous message before the content check below decides what
        // to show.
        markDown.setMarkdown(holder.mTvContent, "");
        // With typeButton 1 the edit and save buttons appear, but only on the last row; any other
        // value hides both.
        if (message.getTypeButton() == 1) {
            if(position==chatNewAdapter.getItemCount()-1){
                holder.mTvEditing.setVisibility(View.VISIBLE);
                holder.mTvSavingDocuments.setVisibility(View.VISIBLE);
            }else{
                holder.mTvEditing.setVisibility(View.GONE);
                holder.mTvSavingDocuments.setVisibility(View.GONE);
            }

        } else {
            holder.mTvEditing.setVisibility(View.GONE);
            holder.mTvSavingDocuments.setVisibility(View.GONE);
        }
        // A SaveReviewWritingDocumentsBean attachment means this reply was already saved, so only
        // a toast is shown. Otherwise the user confirms in a dialog and the Markdown-free content
        // is sent. On success the response becomes the attachment, so the next click takes the
        // first branch when the response is that bean type.
        holder.mTvSavingDocuments.setOnClickListener(v -> {
            if(message.getAttachment()!=null&&message.getAttachment() instanceof SaveReviewWritingDocumentsBean){
                ToastUtils.showShort("已保存至文档记录");
            }else {
                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(holder.itemView.getContext(),"提示","确认保存PPT至文档记录","取消","确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        OkHttpUtil.savePaperWritingDocuments(removeMarkdown((String) (message.getContent())), "213", "txt", new NetworkCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                message.setAttachment(response);
                                ToastUtils.showShort("保存成功");
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtils.showShort("保存失败");
                            }
                        });
                    }
                });
                serviceAlertDialog.show();

            }
        });
        // Editing needs a document id. If the reply was saved, the id comes from the stored bean's
        // getData; if not, the content is saved first and the id is read from the response. Either
        // way the details activity gets the raw content, TYPE 1 and that ID.
        holder.mTvEditing.setOnClickListener(v -> {
            if(message.getAttachment()!=null&&message.getAttachment() instanceof SaveReviewWritingDocumentsBean){
                Bundle bundle = new Bundle();
                bundle.putString("content", message.getContent() + "");
                bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);
                SaveReviewWritingDocumentsBean saveReviewWritingDocumentsBean= (SaveReviewWritingDocumentsBean) message.getAttachment();
                int data = saveReviewWritingDocumentsBean.getData();
                bundle.putInt(LiteratureWritingCanvasActivity.ID, data);
                IntentUtils.getIntents().Intent(holder.itemView.getContext(), PaperWritingDocumentationDetailsActivity.class, bundle);
            }else {
            OkHttpUtil.savePaperWritingDocuments(removeMarkdown((String) (message.getContent())), "213", "txt", new NetworkCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Storing the response on the bean before reading it means a later tap on save
                    // or edit finds this reply already saved.
                    message.setAttachment(response);
                    Bundle bundle = new Bundle();
                    bundle.putString("content", message.getContent() + "");
                    bundle.putInt(LiteratureWritingCanvasActivity.TYPE, 1);
                    SaveReviewWritingDocumentsBean saveReviewWritingDocumentsBean= (SaveReviewWritingDocumentsBean) message.getAttachment();
                    int data = saveReviewWritingDocumentsBean.getData();

                    bundle.putInt(LiteratureWritingCanvasActivity.ID, data);
                    IntentUtils.getIntents().Intent(holder.itemView.getContext(), PaperWritingDocumentationDetailsActivity.class, bundle);


                }

                @Override
                public void onError(Exception e) {
                    ToastUtils.showShort("保存失败");
                }
            });
            }
        });
        // A non-empty String content gets rendered as Markdown and all action listeners are wired;
        // null, non-String or empty content falls to the loading branch below.
        if (message.getContent() != null && message.getContent() instanceof String &&!StringUtils.isEmpty((String) message.getContent())) {
            markDown.setMarkdown(holder.mTvContent, (String) message.getContent());
            if (holder.lottieAnimationView.getVisibility() != View.GONE)
                holder.lottieAnimationView.setVisibility(View.GONE);

            // The substitution button appears only when functionId is 211; its click posts the
            // stripped text on EventBus under AI_CHART_TOUCH_REPLACEMENT.
            holder.mTvSubstitution.setVisibility(message.getFunctionId() == 211 ? View.VISIBLE : View.GONE);
            holder.mTvSubstitution.setOnClickListener(v -> {
                //截取范文
                if(message.getContent() instanceof String){
                    String content=(String)message.getContent();
                    if(!StringUtils.isEmpty(content)){
                        EventBus.getDefault().post(new EventMessageBean(removeMarkdown(content),EventBusCode.AI_CHART_TOUCH_REPLACEMENT));
                    }
                }
            });
            // The copy row is shown only when isStop() returns true.
            holder.mLinearlayoutCopy.setVisibility(message.isStop() ? View.VISIBLE : View.GONE);

            holder.mIvCopy.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                if(message.getContent() instanceof String){
                    String content=(String)message.getContent();
                    if(!StringUtils.isEmpty(content)){
                        // Copies the Markdown-free text, e.g. "**Hi**" is placed on the clipboard
                        // as "Hi".
                        clipboard.setPrimaryClip(ClipData.newPlainText("label", removeMarkdown(content)));
                        com.hjq.toast.ToastUtils.show("复制成功");
                    }
                }
            });
            // The tag string drives the toggle: "false" or no tag sends a like with value "1",
            // "true" cancels it. Icons and tags change only in success callbacks, so a failed
            // request leaves the previous state shown.
            holder.mIvPraise.setOnClickListener(v -> {
                if (!Boolean.parseBoolean((String) holder.mIvPraise.getTag())) {
                    //点赞
                    OkHttpUtil.dialogueTread(message, "", "", "1", new NetworkCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_like);
                            holder.mIvPraise.setTag("true");
                            // Like and dislike are exclusive in the UI: a successful like also
                            // clears a set dislike icon and tag.
                            if (Boolean.parseBoolean((String) holder.mIvTread.getTag())) {
                                holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                                holder.mIvTread.setTag("false");
                            }
                            ToastUtil.showImageToas(context, "反馈成功");
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showImageToas(context, "反馈失败");
                        }
                    });
                } else {
                    //取消点赞
                    OkHttpUtil.cancelDialogueTread(message, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                            holder.mIvPraise.setTag("false");
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showImageToas(context, "反馈失败");
                        }
                    });
                }
            });
            // Disliking first opens AiFeedbackPop to collect a reason and detail, which are sent
            // with value "0"; cancelling an existing dislike skips the popup.
            holder.mIvTread.setOnClickListener(v -> {
                if (!Boolean.parseBoolean((String) holder.mIvTread.getTag())) {
                    //踩
                    new XPopup.Builder(holder.itemView.getContext())
                            .hasShadowBg(true)
                            .enableDrag(false)
                            .asCustom(new AiFeedbackPop(holder.itemView.getContext(), (reason, detail) -> {
                                OkHttpUtil.dialogueTread(message, reason, detail, "0", new NetworkCallback() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_tread);
                                        holder.mIvTread.setTag("true");
                                        // A successful dislike also clears a set like, mirroring
                                        // the like handler.
                                        if (Boolean.parseBoolean((String) holder.mIvPraise.getTag())) {
                                            holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                            holder.mIvPraise.setTag("false");
                                        }
                                        ToastUtil.showImageToas(context, "反馈成功");
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtil.showImageToas(context, "反馈失败");
                                    }
                                });
                            }))
                            .show();
                } else {
                    OkHttpUtil.cancelDialogueTread(message, new NetworkCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                            holder.mIvTread.setTag("false");
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showImageToas(context, "反馈失败");
                        }
                    });
                }
            });
            // Regenerate takes the second-last message in the adapter list, which is the one
            // before this reply since the button shows only on the last row. It posts
            // AI_RESPONSE_REGENERATE_FOR_NEW_CHAT with that message only if its functionType is
            // TO_USER_MSG, and relies on the list holding at least two messages.
            holder.ivRebuild.setOnClickListener(v -> {
                //重新生成
                List<NewAiChartMessageBean> chatMessageList=chatNewAdapter.getChatMessageList();
                NewAiChartMessageBean newAiChartMessageBean=chatMessageList.get(chatMessageList.size()-2);
                if(newAiChartMessageBean.getFunctionType()==AIChatConstants.TO_USER_MSG){
                    EventMessageBean eventMessageBean=new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_NEW_CHAT);
                    eventMessageBean.setObject(newAiChartMessageBean);
                    EventBus.getDefault().post(eventMessageBean);
                }
            });
        } else {
            // Copy and substitution are hidden here. For an empty String the text is set and the
            // Lottie animation starts looping at 1.5x speed; for null or non-String content the
            // animation keeps the visibility the previous bind left.
            holder.mLinearlayoutCopy.setVisibility(View.GONE);
            holder.mTvSubstitution.setVisibility(View.GONE);
            if (message.getContent() instanceof String) {
                holder.mTvContent.setText((String) message.getContent());
                holder.lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);//-1表示动画无限循环
                holder.lottieAnimationView.setSpeed(1.5f);//速度
                holder.lottieAnimationView.playAnimation();//开始
                holder.lottieAnimationView.setVisibility(View.VISIBLE);
            }
        }
    }

    ImageView mImageHead;
    LinearLayout mLinTitle;
    TextView mTvTitle;
    TextView mTvContent;
    private final LottieAnimationView lottieAnimationView;


    LinearLayout mLinearlayout;

    ImageView mTvSubstitution;
    ImageView mIvCopy;

    RelativeLayout mLinearlayoutCopy;

    /**
     * Their tags hold the feedback state as "true"/"false" strings, read back with
     * Boolean.parseBoolean, where a missing tag counts as false.
     */
    private final ImageView mIvPraise;
    private final ImageView mIvTread;
    private final ImageView ivRebuild;
    private ImageView mTvSavingDocuments;
    private ImageView mTvEditing;

    /**
     * Static so the static bind method can reach it; each constructor call overwrites it with the
     * Markwon it was given.
     */
    static Markwon markDown;

    /**
     * Returns the text between the first "(" and the first ")", e.g. "Size (large) box" gives
     * start 6 and end 11, so "large"; null or input lacking either bracket gives "".
     */
    public static String extractContentInParentheses(String input) {
        if (input == null || !input.contains("(") || !input.contains(")")) {
            return ""; // Return an empty string if there are no parentheses or input is null
        }

        // Calculate the start and end positions of the parentheses
        int startIndex = input.indexOf("(") + 1;
        int endIndex = input.indexOf(")");

        // Return the substring between the parentheses
        return input.substring(startIndex, endIndex);
    }

    /**
     * Splits on the full-width semicolon, then each pair on the full-width colon, and keeps only
     * the keys 写作语言 and 篇幅长度, stored with the colon added back. For "写作语言：中文；篇幅长度：短；其他：无" the map
     * is {写作语言：=中文, 篇幅长度：=短}.
     */
    public static Map<String, String> extractKeyValues(String content) {
        Map<String, String> map = new HashMap<>();
        // 按分号拆分键值对
        String[] pairs = content.split("；");
        for (String pair : pairs) {
            LogUtils.d("pair",pair);
            String[] kv = pair.split("：");
            // Keys are trimmed before matching, so surrounding spaces don't matter; when a key
            // repeats, the later value replaces the earlier one.
            if(kv[0].trim().equals("写作语言")||kv[0].trim().equals("篇幅长度")) {
                String key = kv[0].trim();
                String value = kv[1].trim();
                map.put(key + "：", value); // 添加键值对到映射中
            }
        }
        return map;
    }

    /**
     * Strips Markdown with regexes in a fixed order, e.g. "# **Hi** [doc](u)" becomes " **Hi**
     * [doc](u)", then " Hi [doc](u)", then " Hi doc", and "Hi doc" after the trim.
     */
    public static String removeMarkdown(String markdownText) {
        // 移除标题标记
        String noHeadings = markdownText.replaceAll("#+", "");  // 移除标题标记
        // Removes every * and _, not only paired markers, so "snake_case" becomes "snakecase" and
        // underscores inside link URLs are dropped before the link step runs.
        String noBold = noHeadings.replaceAll("[*_]{1,2}", ""); // 移除加粗和斜体标记
        String noLinks = noBold.replaceAll("\\[([^\\]]+)\\]\\(([^\\)]+)\\)", "$1"); // 移除链接标记
        // Fenced blocks are removed, with their content, before lone backticks are stripped on the
        // next line; in the other order the fences would vanish and the code text would stay.
        String noCodeBlockContent = noLinks.replaceAll("```[\\s\\S]*?```", ""); // 移除代码块内容
        String noCodeBlocks = noCodeBlockContent.replaceAll("`+", "");    // 移除代码块标记
        String noMultipleNewlines = noCodeBlocks.trim(); // 移除首尾空白

        return noMultipleNewlines; // 返回处理后的文本
    }

}
