/*
 * Binds a user's PPT-generation request bubble in the chat list: a gradient background, a topic
 * line with optional requirements, and a preview of any literature the user picked. The message
 * attachment may arrive as a JSON string or as a map, and both forms are turned into a
 * HashMap<String, Object> through Gson before being read. parseAttachMent fills the selection
 * label and preview list and returns the display language, while the year range is read from the
 * first entry of the "time" list. Clicking the modification label parses the attachment again and
 * posts an EventBus message carrying the document list, language and year range through
 * getEventMessageBean.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.reflect.TypeToken;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ToUserMsgGeneratingPptViewHolder extends RecyclerView.ViewHolder {

    LinearLayout mLinearlayout;
    TextView mTvSelection;
    RecyclerView mRecyclerView;
    TextView mTvContent;
    TextView mTvModification;

    public ToUserMsgGeneratingPptViewHolder(View inflate) {
        super(inflate);
        mLinearlayout = inflate.findViewById(R.id.linearlayout);
        mTvSelection = inflate.findViewById(R.id.tv_selection);
        mTvModification = inflate.findViewById(R.id.tv_modification);
        mRecyclerView = inflate.findViewById(R.id.recyclerView);
        mTvContent = inflate.findViewById(R.id.tv_content);
    }


    /**
     * Called on every bind, so each view that may keep state from a previously bound message is
     * reset or overwritten here.
     */
    public static void toMsgGeneratingPptLayout(ToUserMsgGeneratingPptViewHolder holder, ChartMessageBean chatMessage, int position) {
        //mLinearlayout背景适配
        holder.mLinearlayout.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4),
                ContextCompat.getColor(holder.itemView.getContext(), R.color.color_0552D5),
                ContextCompat.getColor(holder.itemView.getContext(), R.color.color_478BFF),
                GradientDrawable.Orientation.LEFT_RIGHT));

        //设置RecyclerView
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(
                holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

        //设置item间距
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(
                LinearLayoutManager.VERTICAL,
                holder.itemView.getContext().getColor(R.color.color_00FFFFFF),
                ConvertUtils.dp2px(10));
        // Holders are reused, so adding the 10dp spacing on every bind would stack extra gaps; the
        // count check keeps it to one decoration.
        if (holder.mRecyclerView.getItemDecorationCount() == 0) {
            holder.mRecyclerView.addItemDecoration(itemDecorationPowerful);
        }

        //内容赋值
        String  language = "";
        // Zero means "no year range"; the text branches below test for it.
        int sTimeYear = 0;
        int eTimeYear = 0;
        // Cleared before parsing so a recycled holder never keeps the previous message's label or
        // list; parseAttachMent sets them again when an attachment is present.
        holder.mTvSelection.setText("");
        holder.mRecyclerView.setVisibility(View.GONE);
        if (chatMessage.getAttachment() != null) {
            HashMap attachMent = null;
            if (chatMessage.getAttachment() instanceof String) {
                attachMent = GsonUtils.fromJson((String) chatMessage.getAttachment(), new TypeToken<HashMap<String, Object>>() {
                }.getType());
            } else if (chatMessage.getAttachment() instanceof HashMap) {
                // Serialising the map and parsing it back gives a fresh HashMap<String, Object>
                // with the same shape as the string case, so the reads below work for either form.
                attachMent = GsonUtils.fromJson(GsonUtils.toJson(chatMessage.getAttachment()), new TypeToken<HashMap<String, Object>>() {
                }.getType());
            }
            if (attachMent != null) {
                //解析attachMent
                language = parseAttachMent(holder, attachMent);

                Object timeObject = attachMent.get("time");
                if (timeObject instanceof List) {
                    List<Map<String, Object>> timeList = (List<Map<String, Object>>) timeObject;
                    if (!timeList.isEmpty()) {
                        Object firstElement = timeList.get(0);
                        if (firstElement instanceof Map) {
                            Map<String, Object> timeMap = (Map<String, Object>) firstElement;
                            // Gson stores JSON numbers read into an Object map as Double, hence
                            // the cast; for example 2019 arrives as 2019.0 and intValue gives
                            // 2019. A missing key makes requireNonNull throw.
                            sTimeYear = ((Double) Objects.requireNonNull(timeMap.get("sTimeYear"))).intValue();
                            eTimeYear = ((Double) Objects.requireNonNull(timeMap.get("eTimeYear"))).intValue();
                        }
                    }
                }
            }
        }
        // Language "中文" with years 2019 and 2023 gives "主题：<topic>\n要求：参考文献时间范围：2019年-2023年;
        // PPT语言：中文". A language with no years shows only the language. If only one year is
        // non-zero, or no language is set, just the topic is shown.
        if (!TextUtils.isEmpty(language) && (sTimeYear != 0 && eTimeYear != 0)) {
            String content = "主题：" + chatMessage.getContent() +
                    "\n要求：参考文献时间范围：" + sTimeYear + "年-" + eTimeYear + "年; PPT语言：" + language;

            holder.mTvContent.setText(content);
        } else if (!TextUtils.isEmpty(language) && sTimeYear == 0 && eTimeYear == 0) {
            String content = "主题：" + chatMessage.getContent() +
                    "\n要求：PPT语言：" + language;
            holder.mTvContent.setText(content);
        } else if (TextUtils.isEmpty(language) && sTimeYear == 0 && eTimeYear == 0) {
            String content = "主题：" + chatMessage.getContent();
            holder.mTvContent.setText(content);
        }else {
            String content = "主题：" + chatMessage.getContent();
            holder.mTvContent.setText(content);
        }

        //对应标签的点击事件进行单独的处理
        //修改文献
        holder.mTvModification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The attachment is read again at click time rather than reusing values from the
                // bind. This branch accepts any Map, where the bind code checks for HashMap.
                if (chatMessage.getAttachment() != null) {
                    HashMap attachMent = null;
                    if (chatMessage.getAttachment() instanceof String) {
                        attachMent = GsonUtils.fromJson((String) chatMessage.getAttachment(), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                    } else if (chatMessage.getAttachment() instanceof Map) {
                        attachMent = GsonUtils.fromJson(GsonUtils.toJson(chatMessage.getAttachment()), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                    }
                    if (attachMent != null) {
                        List<LiteratureBean.DataBean> dataBeanList = GsonUtils.fromJson(GsonUtils.toJson(attachMent.get("docList")), new TypeToken<List<LiteratureBean.DataBean>>() {
                        }.getType());
                        // Here the raw value such as "chinese" is passed on, not the "中文"/"英文"
                        // label that parseAttachMent produces for display.
                        String language = (String) attachMent.get("language");
                        Object timeObj = attachMent.get("time");
                        if (timeObj instanceof List) {
                            List<Map<String, Object>> timeList = (List<Map<String, Object>>) timeObj;
                            // An event is posted only when the time list is empty or starts with a
                            // map; any other first element posts nothing.
                            if (timeList.isEmpty() || timeList.get(0) instanceof Map) {
                                EventMessageBean normalMessage = getEventMessageBean(timeList, dataBeanList, language, chatMessage);
                                EventBus.getDefault().post(normalMessage);
                            }
                        } else {
                            // When "time" is missing or is not a list, an empty list is passed so
                            // the event carries years 0.
                            List<Map<String, Object>> timeList = new ArrayList<>();
                            EventMessageBean normalMessage = getEventMessageBean(timeList, dataBeanList, language, chatMessage);
                            EventBus.getDefault().post(normalMessage);
                        }


                    }
                }
            }
        });
    }

    //获取EventMessageBean
    private static EventMessageBean getEventMessageBean(
            List<Map<String, Object>> timeList,
            List<LiteratureBean.DataBean> mDataBeanListSelec,
            String language, ChartMessageBean chatMessage) {
        // Years default to 0 and only the first time entry is used. The values are Gson Doubles,
        // truncated by intValue.
        int sTimeYear = 0;
        int eTimeYear = 0;
        if (timeList != null && !timeList.isEmpty()) {
            Map<String, Object> map = timeList.get(0);
            sTimeYear = ((Double) map.get("sTimeYear")).intValue();
            eTimeYear = ((Double) map.get("eTimeYear")).intValue();
        }
        // The message content is cast to String and becomes the event's text, under the
        // literature-modification event code.
        EventMessageBean normalMessage = new EventMessageBean((String) chatMessage.getContent(), EventBusCode.REVIEW_WRITING_MODIFICATION_LITERATURE_NOTICE);
        normalMessage.setObject(mDataBeanListSelec);
        normalMessage.setLanguage(language);
        normalMessage.setStartTime(sTimeYear);
        normalMessage.setEndTime(eTimeYear);
        return normalMessage;
    }

    /**
     * Maps "chinese" to "中文" and any other non-null language to "英文"; a null language stays null,
     * which the caller treats as empty. A selectType of "system" shows the system-choice label
     * with no list. Any other value shows the picked count and a one-item preview.
     */
    private static String parseAttachMent(ToUserMsgGeneratingPptViewHolder holder, HashMap<String, Object> attachMent) {
        String selectType = (String) attachMent.get("selectType");
        String language = (String) attachMent.get("language");
        if (language != null) {
            if (language.equals("chinese")) {
                language = "中文";
            } else {
                language = "英文";
            }
        }

        if (selectType.equals("system")) {
            holder.mTvSelection.setText("系统选择文献");
            holder.mRecyclerView.setVisibility(View.GONE);
        } else {
            List<LiteratureBean.DataBean> dataBeanList = GsonUtils.fromJson(GsonUtils.toJson(attachMent.get("docList")), new TypeToken<List<LiteratureBean.DataBean>>() {
            }.getType());
            holder.mTvSelection.setText("我已选择" + dataBeanList.size() + "篇");
            // A new adapter is made on each bind with no initial data and is filled by
            // refreshAdapter below.
            DocumentAdapter documentAdapter = new DocumentAdapter(holder.itemView.getContext(),
                    R.layout.item_homeliterature, null, true);
            holder.mRecyclerView.setAdapter(documentAdapter);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            // Only the first document is previewed while the label gives the full count: three
            // picked documents show "我已选择3篇" and one row.
            if (dataBeanList.size() > 1) {
                documentAdapter.refreshAdapter(dataBeanList.subList(0, 1));
            } else {
                documentAdapter.refreshAdapter(dataBeanList);
            }
        }
        return language;
    }
}
