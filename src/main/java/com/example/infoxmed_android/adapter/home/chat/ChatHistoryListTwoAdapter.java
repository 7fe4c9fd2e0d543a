/*
 * Shows chat sessions in a history list; each row has a title with the keyword highlighted, a
 * relative time and a selected style, and the user can open or delete the session from the row. A
 * tap hands the session id and function id to the registered onListener. A long press opens an
 * attached popup whose one delete entry leads to a confirmation dialog and then a POST to
 * deleteChatBySessionId. When the server returns code 0, the row is removed from the shared
 * dataBeans list, EventBus events are posted and the listener is told. The popup is kept in a
 * field so that the confirmation step can dismiss it.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.greenrobot.eventbus.EventBus;

public class ChatHistoryListTwoAdapter extends RecyclerView.Adapter<ChatHistoryListTwoAdapter.ViewHolder> {
    private static final Logger log = LogManager.getLogger(ChatHistoryListTwoAdapter.class);
    /**
     * This is the caller's own list object, not a copy, so a successful delete removes the row
     * from the caller's list as well.
     */
    private List<ChatHistoryBean.DataBean.GroupListBean> dataBeans;
    private Context context;
    private onListener listener;
    /**
     * Holds the most recent long-press popup. Each long press overwrites it, and it is dismissed
     * once the delete dialog is on screen.
     */
    private AttachPopupView attachPopupView;
    /**
     * The search term that is highlighted in every title. It is set only in the constructor.
     */
    private String keyword;

    public ChatHistoryListTwoAdapter(Context context, List<ChatHistoryBean.DataBean.GroupListBean> dataBeans, String keyword) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history_list_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //类型不同标题不同
        if (dataBeans.get(position).getSessionTitle().contains("@@")) {
            int start = dataBeans.get(position).getSessionTitle().indexOf("“") + 1;
            int end = dataBeans.get(position).getSessionTitle().indexOf("是否是医学相关的");
            // If either marker is absent or the suffix comes before the quote, the whole title
            // is shown instead.
            if (start > 0 && end > start) {  // 确保有效范围
                String substring = dataBeans.get(position).getSessionTitle().substring(start, end);
                holder.tvChild.setText(SearchHighlightUtile.getHighLightSs(substring, keyword));
            } else {
                holder.tvChild.setText(SearchHighlightUtile.getHighLightSs(dataBeans.get(position).getSessionTitle(), keyword));
            }
        } else {
            holder.tvChild.setText(SearchHighlightUtile.getHighLightSs(dataBeans.get(position).getSessionTitle(), keyword));
        }
        holder.tvTime.setText(formatTimeByRule(dataBeans.get(position).getLastChatTime()));
        // Both branches set the background and the typeface because a recycled holder keeps
        // whatever the previous row set. A selected row gets a 10dp rounded grey fill and a bold
        // title; any other row gets a square white fill and a normal title.
        if (dataBeans.get(position).isSelected()) {
            holder.linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(10), ContextCompat.getColor(context, R.color.color_F7F7F7)));
            holder.tvChild.setTypeface(null, Typeface.BOLD);// 加粗
        } else {
            holder.linearlayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(context, R.color.color_FFFFFF)));
            holder.tvChild.setTypeface(null, Typeface.NORMAL);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // If no listener has been set, a tap does nothing. The ids come from the
                    // position captured when the row was bound.
                    listener.OnListener(dataBeans.get(position).getSessionId(), dataBeans.get(position).getFunctionId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                attachPopupView = new XPopup.Builder(holder.itemView.getContext())
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter) //设置动画
                        .isCoverSoftInput(true)
                        .isLightStatusBar(true)
                        .hasShadowBg(false)
                        .isCenterHorizontal(true) //横向居中对齐目标
                        .atView(view)// 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(new String[]{"删除"}, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int selectedIndex, String text) {
                                        // The popup has only one entry, so any selection means
                                        // delete, whatever selectedIndex is.
                                        showSureDelete(holder, dataBeans.get(position).getSessionId(), position);
                                    }
                                }, 0, 0);
                attachPopupView.show();
                // Returns true, so the long click is consumed and no tap follows it.
                return true;
            }

        });
    }

    /**
     * Shows the confirmation dialog first, then dismisses the attach popup. The POST is sent only
     * when the user confirms in the dialog.
     */
    private void showSureDelete(ViewHolder holder, String sessionId, int position) {
        ServiceAlertDialog dialog = new ServiceAlertDialog(holder.itemView.getContext(), "删除会话提示", "该对话内容将被删除无法恢复，若您之前主动分享过该对话，分享链接也将一并被删除", "取消", "删除");
        dialog.setListener(() -> {
            HashMap map = new HashMap<>();
            map.put("sessionId", sessionId);
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/deleteChatBySessionId", map).setCallback(new OkHttpUtils.OkHttpCallback() {

                @Override
                public void onResponse(String result) {
                    // A blank response does nothing: no toast is shown and the list is not
                    // changed.
                    if (StringUtils.isNotBlank(result)) {
                        SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                        if (successBean.getCode() == 0) {
                            // The row is looked up again by sessionId instead of by position,
                            // because the list can change between the long press and the server's
                            // reply. A result of -1 means the row is already gone.
                            int index = indexOfSession(sessionId);
                            if (index >= 0 && dataBeans.get(index).isSelected()) {
                                // NEW_CHAT is posted before the row is removed, because isSelected
                                // can only be read while the row is still in the list.
                                EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.NEW_CHAT));
                            }
                            // deleteSession is posted on every successful reply, even when the row
                            // was not found.
                            EventBus.getDefault().post(new EventMessageBean("deleteSession", 0));
                            if (index >= 0) {
                                dataBeans.remove(index);
                            }
                            // Rebinding every row also refreshes the positions that the click and
                            // long-click listeners captured.
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.OnDeleteListener();
                            }

                        } else {
                            // For a non-zero code, the server's own message is shown.
                            ToastUtils.showShort(successBean.getMsg());
                        }
                    }

                }

                @Override
                public void onError(Exception e) {
                    ToastUtils.showShort("删除失败");
                }
            });
        });
        dialog.show();
        if (attachPopupView != null) {
            attachPopupView.dismiss();
        }
    }

    /**
     * Scans the list in order and returns the first row whose session id matches.
     * StringUtils.equals treats two nulls as equal.
     */
    private int indexOfSession(String sessionId) {
        for (int i = 0; i < dataBeans.size(); i++) {
            if (StringUtils.equals(dataBeans.get(i).getSessionId(), sessionId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // A null list or an empty list both give 0 rows.
        return dataBeans != null && !dataBeans.isEmpty() ? dataBeans.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChild;
        TextView tvTime;
        RelativeLayout linearlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChild = itemView.findViewById(R.id.tvChild);
            tvTime = itemView.findViewById(R.id.tv_time);
            linearlayout = itemView.findViewById(R.id.linearlayout);
        }
    }

    /**
     * Picks the time format by age. A time from today shows as HH:mm. A time within the last 7
     * days shows as a Chinese weekday. An older time in the current year shows as MM-dd, and
     * anything older shows as yyyy-MM-dd. For example, a time from 3 days ago shows as a weekday.
     */
    private String formatTimeByRule(long timestamp) {
        long now = System.currentTimeMillis();
        if (TimeUtils.isToday(timestamp)) {
            return TimeUtils.millis2String(timestamp, "HH:mm");
        } else if (now - timestamp <= 7 * 24 * 60 * 60 * 1000L) {
            return TimeUtils.getChineseWeek(timestamp); // 星期几中文
        } else {
            Calendar nowC = Calendar.getInstance();
            nowC.setTimeInMillis(now);
            Calendar tsC = Calendar.getInstance();
            tsC.setTimeInMillis(timestamp);

            // Compares calendar years, so a time from late December viewed in January shows the
            // full date.
            if (nowC.get(Calendar.YEAR) == tsC.get(Calendar.YEAR)) {
                return TimeUtils.millis2String(timestamp, "MM-dd");
            } else {
                return TimeUtils.millis2String(timestamp, "yyyy-MM-dd");
            }
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * OnListener is called on a row tap. OnDeleteListener is called after a successful delete,
     * once the list has been updated.
     */
    public interface onListener {
        void OnListener(String sessionId, int functionId);

        void OnDeleteListener();
    }

}
