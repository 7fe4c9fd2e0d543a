/*
 * Binds a message the user sent. Text content goes into a TextView: a long press opens a one-item
 * popup that copies the text to the clipboard, and a tap posts the text on EventBus with
 * SEND_BOTTOM_TEXT_CONTENT. The attachment can be a Map with a "path" or a JSON String with a
 * "url", and either is shown as an AiChatAttachmentsView in the attachment frame. Most branches
 * that find no usable attachment empty the frame, so a recycled holder does not show an older
 * item's attachment.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.chat.AiChatAttachmentsView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import dev.utils.app.AppUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  用户
 */
public class ToUserMsgViewHolder  extends RecyclerView.ViewHolder {
    TextView mTvContent;
    FrameLayout mFrameLayoutAttachments;

    public ToUserMsgViewHolder(View view) {
        super(view);
        mTvContent = view.findViewById(R.id.tv_content);
        mFrameLayoutAttachments=view.findViewById(R.id.frameLayoutAttachments);
    }
    /**
     * Text and attachment are handled independently. Non-String content leaves the text view's
     * earlier text, visibility and listeners untouched, and attachment handling still runs.
     */
    public static void toMsgUserLayout(final ToUserMsgViewHolder view, AiChartMessageBean aiChartMessageBean, int position) {
         if(aiChartMessageBean.getContent() instanceof String) {
            String content = (String) aiChartMessageBean.getContent();
             if(!StringUtils.isEmpty(content)){
                 view.mTvContent.setText(content);
                 view.mTvContent.setVisibility(View.VISIBLE);
                 // The listeners are replaced on every bind, so the copy and tap actions act on
                 // this item rather than on the one the holder showed before.
                 view.mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
                     @Override
                     public boolean onLongClick(View view1) {
                         new XPopup.Builder(view.itemView.getContext())
                                 .popupAnimation(null)
                                 .isCoverSoftInput(true)
                                 .isLightStatusBar(true)
                                 .hasShadowBg(false)
                                 .isCenterHorizontal(true)
                                 .atView(view1)
                                 .asAttachList(
                                         new String[]{"复制"},
                                         new int[]{},
                                         new OnSelectListener() {
                                             @Override
                                             public void onSelect(int i, String s) {
                                                 ClipboardManager clipboard = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
                                                 // The copied text is the content captured at bind
                                                 // time, not the view's current text, and the clip
                                                 // label is the fixed "label".
                                                 ClipData clip = ClipData.newPlainText("label", content);
                                                 clipboard.setPrimaryClip(clip);
                                             }
                                         },
                                         0, 0
                                 ).show();

                         // Returning true consumes the long press, so lifting the finger
                         // does not also run the click listener below.
                         return true;
                     }
                 });


                     view.mTvContent.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                                // The tap reads the TextView's text at click time and posts it on
                                // the default EventBus, tagged with SEND_BOTTOM_TEXT_CONTENT.
                                EventBus.getDefault().post(new EventMessageBean(view.mTvContent.getText().toString(), EventBusCode.SEND_BOTTOM_TEXT_CONTENT));
                         }
                     });


             }else {
                 // Empty text hides the view, so no blank bubble is shown, and a GONE view
                 // receives no clicks or long presses.
                 view.mTvContent.setVisibility(View.GONE);
             }
        }

        //附件处理
        if(aiChartMessageBean.getAttachment()!=null){
            if(aiChartMessageBean.getAttachment() instanceof Map){
                    // The cast treats the map's values as Strings. A missing "path" key gives "",
                    // and then nothing is added and the frame keeps what it held before.
                    String paths=((Map<String, String>) aiChartMessageBean.getAttachment()).getOrDefault("path", "");
                    if(!StringUtils.isEmpty(paths)){
                        view.mFrameLayoutAttachments.removeAllViews();
                        view.mFrameLayoutAttachments.addView(new AiChatAttachmentsView(view.itemView.getContext(),paths,false));
                    }
             }else if(aiChartMessageBean.getAttachment() instanceof String){
                if(!StringUtils.isEmpty((String)aiChartMessageBean.getAttachment())){
                    Gson gson = new Gson();
                    // Serialising the String to a JSON string literal and reading it back with
                    // getAsString gives the original text. For example, {"url":"a"} becomes
                    // "{\"url\":\"a\"}" and then {"url":"a"} again.
                    String json = gson.toJson(aiChartMessageBean.getAttachment());
                    String jsonEl = JsonParser.parseString(json).getAsString();
                    // This is a plain substring test: any text containing "url", even inside some
                    // other key or value, goes on to full parsing.
                    if(jsonEl.contains("url")){
                        java.lang.reflect.Type type = new TypeToken<Map<String, Object>>(){}.getType();
                        Map<String, Object> map;
                        try {
                            // Malformed JSON clears the frame and returns. Text handling has
                            // already run at this point, so the early return skips nothing else.
                            map = gson.fromJson(jsonEl, type);
                        } catch (JsonSyntaxException e) {
                            view.mFrameLayoutAttachments.removeAllViews();
                            return;
                        }
                        String filetype = (String) map.get("filetype");
                        String path = (String) map.get("path");
                        String url = (String) map.get("url");
                         // Only the url value is passed to AiChatAttachmentsView; a missing or
                         // empty url clears the frame.
                         if(!StringUtils.isEmpty(url)){
                            view.mFrameLayoutAttachments.removeAllViews();
                            view.mFrameLayoutAttachments.addView(new AiChatAttachmentsView(view.itemView.getContext(),url,false));
                         }else {
                             view.mFrameLayoutAttachments.removeAllViews();
                         }
                    }else {
                        view.mFrameLayoutAttachments.removeAllViews();
                    }
                }else {
                    view.mFrameLayoutAttachments.removeAllViews();
                }
            }else {
                 // Attachments of any type other than Map or String are not displayed.
                 view.mFrameLayoutAttachments.removeAllViews();
            }
        }else {
            view.mFrameLayoutAttachments.removeAllViews();
        }
    }
}
