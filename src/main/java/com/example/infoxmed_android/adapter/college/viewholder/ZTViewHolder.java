/*
 * Binds one AI chat message that points the user to an app feature. It loads the avatar, draws a
 * white rounded bubble and shows the title. When the content is a map with a known "function"
 * code, it also shows a found-feature text and wires the row to a screen. A switch turns the code
 * into the text, a title and a numeric functionId. TZ_LWZX then goes to NewChatActivity, TZ_PPT to
 * ChatActivity, and every other known code to AiChatRecycleViewActivity. The message's history
 * flag is shared state: a message not yet marked opens its screen as soon as it is bound and is
 * then marked.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.activity.home.chat.ChatActivity;
import com.example.infoxmed_android.activity.home.chat.NewChatActivity;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.HashMap;
import java.util.Map;

public class ZTViewHolder extends RecyclerView.ViewHolder {
    private ImageView mImageHead;
    private TextView mTvTitle , mTvContent;
    private LinearLayout mThinkLinearLayout;


    public ZTViewHolder(View view) {
        super(view);
        mImageHead = view.findViewById(R.id.imageHead);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mThinkLinearLayout = view.findViewById(R.id.thinkLinearlayout);
    }
    /**
     * Static binder that takes the holder explicitly; viewType is not read. The content text and
     * click listener are reset first, so a recycled row shows nothing stale even when a later
     * check returns early.
     */
    public static void fromMsgZTLayout(ZTViewHolder holder,
                                             final AiChartMessageBean tbub, int viewType) {
        // The avatar loads only when a URL is present; otherwise the image view is left untouched.
        if (!StringUtils.isEmpty(tbub.getHeadUrl())){
            GlideUtils.loadImage(holder.itemView.getContext(), tbub.getHeadUrl(),holder.mImageHead);
        }
        // Passes four dp radii and the same white for both colours; one radius is 4dp instead of
        // 14dp.
        holder.mThinkLinearLayout.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14),
                holder.itemView.getContext().getColor(R.color.color_FFFFFF), holder.itemView.getContext().getColor(R.color.color_FFFFFF),0));
        holder.mTvTitle.setText(tbub.getTitle());
        holder.mTvContent.setText("");
        holder.itemView.setOnClickListener(null);

        Object content = tbub.getContent();

        Map<String, String> contentMap = null;
        // Content is untyped, so only String-to-String entries are copied. A "function" value that
        // is, say, a number is dropped, and the message gets no action. Content that is not a Map
        // is logged and keeps empty text and no click.
        if (content instanceof Map) {
            Map<?, ?> rawMap = (Map<?, ?>) content;
            Map<String, String> result = new HashMap<>();
            for (Map.Entry<?, ?> entry : rawMap.entrySet()) {
                if (entry.getKey() instanceof String && entry.getValue() instanceof String) {
                    result.put((String) entry.getKey(), (String) entry.getValue());
                }
            }
            contentMap = result;
        } else {
            System.out.println("tbub.getContent() 不是 Map<String, String>");
            return;
        }

        // StringUtils.isEmpty treats a missing key (null) as empty, so such messages show only
        // avatar and title.
        if (!StringUtils.isEmpty(contentMap.get("function"))) {
            String messageText = "";
            String func = contentMap.get("function");
            String input = contentMap.get("userInput");
            // Becomes the functionId for the non-PPT screens; for example TZ_ZNXK sets 212 and
            // leads to AiChatRecycleViewActivity with functionId 212.
            int type = 0;
            String title = "";
            switch (func) {
                case "TZ_CXPG":
                    messageText = "已为您找到查新评估";
                    title = "查新评估";
                    type = 314;
                    break;
                case "TZ_JJZX":
                    messageText = "已为您找到国自然基金撰写";
                    title = "基金撰写";
                    type = 3131;
                    break;
                case "TZ_LWZX":
                    messageText = "已为您找到学术论文撰写";
                    title = "论文撰写";
                    type = 2131;
                    break;
                case "TZ_ZNXK":
                    messageText = "已为您找到智能选刊";
                    type = 212;
                    title = "智能选刊";
                    break;
                case "TZ_ZSZX_CANVAS":
                    messageText = "已为您找到综述撰写功能";
                    type = 2144;
                    title = "综述撰写";
                    break;
                case "TZ_KBDWJ":
                    messageText = "已为您找到科研统计与分析功能";
                    type = 312;
                    title = "科研统计与分析";
                    break;
                case "TZ_PPT":
                    messageText = "已为您找到PPT生成";
                    type = 116;
                    title = "PPT生成";
                    break;
                case "TZ_ZJDC":
                    messageText = "已为您找到专家洞察";
                    type = 821;
                    title = "专家洞察";
                    break;
                // Unknown codes stop here, after the content text was cleared and before any click
                // listener is set.
                default:
                    return;
            }
            holder.mTvContent.setText(messageText);
            // userInput goes along as chatContent in every branch, and is null if the key was
            // absent.
            if (func.equals("TZ_LWZX")){
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putInt("functionId", type);
                bundle.putString("chatContent",input);
                // The click listener is set before the history check, so rows already marked
                // history still open the screen when tapped.
                holder.itemView.setOnClickListener(v -> {
                    IntentUtils.getIntents().Intent(holder.itemView.getContext(), NewChatActivity.class,bundle);
                });
                // Only non-history messages open the screen automatically when bound, once: the message
                // then counts as history, so a later bind of the same row doesn't open it again.
                if (tbub.isHistory())return;
                tbub.setHistory(true);
                IntentUtils.getIntents().Intent(holder.itemView.getContext(), NewChatActivity.class,bundle);
            } else if (func.equals("TZ_PPT")) {
                Bundle bundle = new Bundle();
                // This branch sends the fixed functionId 5538134 and its own title, not the type
                // and title chosen in the switch.
                bundle.putInt("functionId", 5538134);
                bundle.putString("title", "生成PPT");
                bundle.putString("chatContent",input);
                holder.itemView.setOnClickListener(v -> {
                    IntentUtils.getIntents().Intent(holder.itemView.getContext(), ChatActivity.class,bundle);
                });
                if (tbub.isHistory())return;
                tbub.setHistory(true);
                IntentUtils.getIntents().Intent(holder.itemView.getContext(), ChatActivity.class,bundle);
            } else {
                // Every other known code uses the switch's title and type.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("chatContent",input);
                bundle.putInt("functionId",type);
                holder.itemView.setOnClickListener(v -> {
                    IntentUtils.getIntents().Intent(holder.itemView.getContext(), AiChatRecycleViewActivity.class,bundle);
                });
                // Same once-only automatic launch as the other two branches, driven by the
                // message's history flag.
                if (tbub.isHistory())return;
                tbub.setHistory(true);
                IntentUtils.getIntents().Intent(holder.itemView.getContext(),AiChatRecycleViewActivity.class,bundle);
            }
        }
    }

}
