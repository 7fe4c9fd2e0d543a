/*
 * Shows the assistants the current user used in the last 30 days, read from the local database,
 * and falls back to four preset function ids when that query returns nothing. loadData and the
 * EventBus handler both call getDate. getDate runs the query on the database thread, builds a
 * fresh adapter there, then attaches it on the UI thread. initViews must run first, since getDate
 * uses the list view and the AIChatManager created there.
 */
package com.example.infoxmed_android.fragment.ai;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.HistoryUsageAssistantAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.manager.chat.AIChatManager;
import com.example.infoxmed_android.manager.chat.AiChatJumpManager;
import com.example.infoxmed_android.util.AppExecutors;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreRecentlyUsingAgentsFragment extends BasesFragment {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private HistoryUsageAssistantAdapter historyUsageAssistantAdapter;
    /**
     * Created once in initViews and handed to every adapter that getDate builds.
     */
    private AIChatManager aiChatManager;

    @Override
    public int getLayout() {
        return R.layout.layout_more_recently_using_agents;
    }

    @Override
    public void initViews(View view) {
        // Registers this fragment so that update receives posted EventMessageBean events from now
        // on.
        EventBus.getDefault().register(this);
        mCustomRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        // Vertical white divider of 26dp between rows.
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, getActivity().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(26), true);
        aiChatManager = new AIChatManager(getContext());
    }

    @Override
    public void loadData() {
        getDate();
    }

    /**
     * 通过EventBus更新最近使用列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent != null) {
            // A login or a change to the recent list reloads the whole list through getDate;
            // logout only hides the view and leaves the adapter's items in place.
            if (messageEvent.getId() == EventBusCode.SUCCESS_LOGIN || messageEvent.getId() == EventBusCode.REFRESH_USING_AGENTS) {//最近使用列表变动
                getDate();
            } else if (messageEvent.getId() == EventBusCode.OUT_LOGIN) {
                mCustomRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取最近一个月数据库数据
     */
    private void getDate() {
        AppExecutors.runOnDbThread(() -> {
            // 获取当前时间的时间戳
            long currentTimeMillis = System.currentTimeMillis();
            // 计算一个月前的时间戳
            long oneMonthAgoTimestamp = currentTimeMillis - (30L * 24 * 60 * 60 * 1000); // 30天，24小时，60分钟，1000毫秒
            // The stored user id is parsed as an int; a value that is not a decimal integer makes
            // parseInt throw, which ends this task before any adapter is set.
            List<HistoryUsageAssistantBean> date = App.getDatabase().MyDao().getByUserIdRecentMonth(Integer.parseInt(SpzUtils.getUserID()), oneMonthAgoTimestamp);
            // A null or empty result is replaced by a preset list, and the adapter's boolean
            // argument says which case applies: true for the presets, false for database rows.
            if (date == null || date.isEmpty()) {
                List<HistoryUsageAssistantBean> dateAI = new ArrayList<>();
                HistoryUsageAssistantBean bean1 = new HistoryUsageAssistantBean();
                HistoryUsageAssistantBean bean2 = new HistoryUsageAssistantBean();
                HistoryUsageAssistantBean bean3 = new HistoryUsageAssistantBean();
                HistoryUsageAssistantBean bean4 = new HistoryUsageAssistantBean();
                bean1.setFunctionId(111);
                bean2.setFunctionId(AIChatConstants.AI_SMART_REVIEW_WRITING);
                bean3.setFunctionId(AIChatConstants.AI_CHAT_MEETING_PPT);
                bean4.setFunctionId(AIChatConstants.BLANK_POINT_JUDGMENT);
                dateAI.add(bean1);
                dateAI.add(bean2);
                dateAI.add(bean3);
                dateAI.add(bean4);
                historyUsageAssistantAdapter = new HistoryUsageAssistantAdapter(getContext(), dateAI, true, aiChatManager);
            } else {
                historyUsageAssistantAdapter = new HistoryUsageAssistantAdapter(getContext(), date, false, aiChatManager);
            }
            // A click on any item, preset or stored, passes its function id to AiChatJumpManager.
            historyUsageAssistantAdapter.setListener(functionId -> {
                AiChatJumpManager.handleFunctionClick(getContext(), functionId);
            });
            // Attaching the adapter and changing views must happen on the main thread, not the
            // database thread.
            ThreadUtils.runOnUiThread(() -> {
                mCustomRecyclerView.setAdapter(historyUsageAssistantAdapter);
                mCustomRecyclerView.showRecyclerView();
                // The query returns all rows at once, so the refresh indicator is stopped and
                // load-more is switched off.
                mCustomRecyclerView.setRefreshing(false);
                mCustomRecyclerView.setLoadMoreEnabled(false);
            });
        });
    }
}
