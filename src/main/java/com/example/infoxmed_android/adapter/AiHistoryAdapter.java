/*
 * Binds chat-history rows with the session title and a last-chat time whose format depends on its
 * age. Today's sessions show the clock time, sessions within seven days show the weekday, sessions
 * from this year show month-day, and older ones show the full date.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryList3Bean;

import java.util.Calendar;

public class AiHistoryAdapter extends BaseQuickAdapter<ChatHistoryList3Bean, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, ChatHistoryList3Bean chatHistoryListBean) {
        holder.setText(R.id.tv_title,chatHistoryListBean.getSessionTitle());
        holder.setText(R.id.tv_time,formatTimeByRule(chatHistoryListBean.getLastChatTime()));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_ai_history, parent);

    }

    /**
     * The checks run in order, so the today test wins over the seven-day one. 604800000 ms is 7 ×
     * 24 × 3600 × 1000. A session from three days ago shows a Chinese weekday name, and one from
     * 40 days ago in the same year shows MM-dd.
     */
    private static String formatTimeByRule(long sessionTime) {
        long currentTime = System.currentTimeMillis();
        if (TimeUtils.isToday(sessionTime)) {
            // 1. 当天信息：时分显示
            return TimeUtils.millis2String(sessionTime, "HH:mm");
        }
        else if (currentTime - sessionTime <= 604800000L) {
            // 2. 7天内信息：星期显示
            return TimeUtils.getChineseWeek(sessionTime);
        }
        else {
            // 3. 判断是否是当年
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentTime);
            Calendar sessionCal = Calendar.getInstance();
            sessionCal.setTimeInMillis(sessionTime);

            // Compares calendar years, not elapsed days. A session ten days old that falls in the
            // previous calendar year therefore gets yyyy-MM-dd.
            if (cal.get(Calendar.YEAR) == sessionCal.get(Calendar.YEAR)) {
                // 4. 当年信息：月日显示
                return TimeUtils.millis2String(sessionTime, "MM-dd");
            } else {
                // 5. 跨年信息：年月日显示
                return TimeUtils.millis2String(sessionTime, "yyyy-MM-dd");
            }
        }
    }
}
