/*
 * Shows the user's AI chat history in two views, switched by two tabs. One view is a paged flat
 * session list, loaded by getChatHistoryList. The other is a function list whose selected entry
 * loads that function's sessions through getChatHistoryChildrenList, and ChatDataProcessor groups
 * those sessions by recency into header and chat rows. loadData wires the adapters and listeners,
 * then starts the function-list and flat-list requests; the function-list response selects its
 * first entry and loads that entry's sessions. The page counters pageNum and pageNumChildren,
 * together with mFunctionId and the shared request map, are state that tab clicks, load-more,
 * delete and EventBus events reset or advance before each request. Tapping a session routes by
 * function id, either to an EventBus continue-reading event or to one of three activities.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.EvidenceDecisionAssistantActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.activity.home.chat.ChatActivity;
import com.example.infoxmed_android.activity.home.chat.SearchConversationHistory;
import com.example.infoxmed_android.adapter.home.ChatHistoryListAgentAdapter;
import com.example.infoxmed_android.adapter.home.ChatHistoryListChildrenAdapter;
import com.example.infoxmed_android.adapter.home.chat.ChatHistoryListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryAgentBean;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryBean;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryChildrenBean;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryChildrenItem;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI 对话历史
 */
public class LiteratureChartViewFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener {
    /**
     * mCustomRecyclerView shows the flat paged session list, and mCustomRefreshRecyclerViewAgent
     * shows the function entries returned by getChatHistoryFunctionCount.
     */
    private CustomRefreshRecyclerView mCustomRecyclerView, mCustomRefreshRecyclerViewAgent;
    private LinearLayout mLinear;
    /**
     * Request body field reused by the three list requests: each of them clears it and refills it
     * before posting.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * Backing list passed to chatHistoryListAdapter; refresh, login and logout events clear it.
     */
    private List<ChatHistoryBean.DataBean> mChatHistoryList = new ArrayList<>();
    private List<ChatHistoryAgentBean.DataBean> mChatHistoryAgentList = new ArrayList<>();

    /**
     * Page of the flat list: 1 replaces the adapter data and higher pages append. The first tab
     * click and refresh/login events reset it to 1, and onLoadMore increments it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Page of the grouped session list for mFunctionId. It is reset to 1 when a function is
     * picked, a session is deleted, or history is refreshed.
     */
    private int pageNumChildren = 1;
    private int pageSizeChildren = 20;

    private ChatHistoryListAgentAdapter chatHistoryListAgentAdapter;
    private ChatHistoryListAdapter chatHistoryListAdapter;
    private TextView tvAgentClassification, tvTimeLine;
    private AttachPopupView attachPopupView;
    /**
     * Function whose sessions the grouped list shows. It is set by a function-list click, by the
     * first entry of the function-list response and by each getChatHistoryChildrenList call, and
     * it is reused for load-more and after a delete.
     */
    private int mFunctionId;

    private CustomRefreshRecyclerView mCustomRefreshRecyclerChildrenView;
    private ChatHistoryListChildrenAdapter mChatHistoryListChildrenAdapter;
    /**
     * Raw sessions from all pages loaded so far for mFunctionId. The whole set is regrouped after
     * each page so section headers stay consistent across pages, and it is cleared when page 1
     * arrives.
     */
    private List<ChatHistoryChildrenBean.DataBean> allRawChatData = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.literature_chart_view_layout;
    }

    @Override
    public void initViews(View inflate) {
        // Paired with unregister in onDestroy; update receives the events on the main thread.
        EventBus.getDefault().register(this);
        ImageView ivAiSearch = inflate.findViewById(R.id.iv_ai_search);
        mCustomRefreshRecyclerViewAgent = inflate.findViewById(R.id.customRefreshRecyclerViewAgent);
        mCustomRefreshRecyclerChildrenView = inflate.findViewById(R.id.customRefreshRecyclerChildrenView);
        mCustomRecyclerView = inflate.findViewById(R.id.customRefreshRecyclerView);
        tvAgentClassification = inflate.findViewById(R.id.tv_agent_classification);
        tvTimeLine = inflate.findViewById(R.id.tv_timeline);
        mLinear = inflate.findViewById(R.id.linear);

        ivAiSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching history needs a logged-in user; otherwise the login screen opens
                // instead.
                if (SystemUtil.isLogin()) {
                    IntentUtils.getIntents().Intent(getContext(), SearchConversationHistory.class, null);
                } else {
                    IntentUtils.getIntents().toLoginActivity(getContext());
                }
            }
        });

        tvAgentClassification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the flat list from page 1, then highlights this tab and swaps
                // visibility: the mLinear container is shown and the flat list hidden.
                pageNum = 1;
                getChatHistoryList();
                tvAgentClassification.setTextColor(ContextCompat.getColor(getContext(), R.color.color_286BE7));
                tvTimeLine.setTextColor(ContextCompat.getColor(getContext(), R.color.color_515767));
                tvTimeLine.setBackgroundResource(R.drawable.bg_ecedf0_shape_4);
                tvAgentClassification.setBackgroundResource(R.drawable.bg_0552d51e_shape_4);
                mLinear.setVisibility(View.VISIBLE);
                mCustomRecyclerView.setVisibility(View.GONE);
            }
        });
        tvTimeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only swaps highlight and visibility. No request is sent, so the flat list shows
                // whatever was last loaded.
                tvAgentClassification.setTextColor(ContextCompat.getColor(getContext(), R.color.color_515767));
                tvTimeLine.setTextColor(ContextCompat.getColor(getContext(), R.color.color_286BE7));
                tvTimeLine.setBackgroundResource(R.drawable.bg_0552d51e_shape_4);
                tvAgentClassification.setBackgroundResource(R.drawable.bg_ecedf0_shape_4);
                mLinear.setVisibility(View.GONE);
                mCustomRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void loadData() {
        mCustomRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerChildrenView.setRefreshing(false);
        mCustomRefreshRecyclerViewAgent.setRefreshing(false);
        // The fragment handles load-more for the flat list itself (see onLoadMore), while the
        // grouped list gets its own listener below.
        mCustomRecyclerView.setOnLoadMoreListener(this);
        // Only the flat list gets a 10dp white divider; the grouped list and the function list use
        // 0dp.
        mCustomRecyclerView.setItemDecoration(LinearLayout.VERTICAL, ContextCompat.getColor(getActivity(), R.color.color_FFFFFF), ConvertUtils.dp2px(10f));
        mCustomRefreshRecyclerChildrenView.setItemDecoration(LinearLayout.VERTICAL, ContextCompat.getColor(getActivity(), R.color.color_FFFFFF), ConvertUtils.dp2px(0f));
        mCustomRefreshRecyclerViewAgent.setItemDecoration(LinearLayout.VERTICAL, ContextCompat.getColor(getActivity(), R.color.color_FFFFFF), ConvertUtils.dp2px(0f));
        chatHistoryListAgentAdapter = new ChatHistoryListAgentAdapter(getActivity(), mChatHistoryAgentList);
        mCustomRefreshRecyclerViewAgent.setAdapter(chatHistoryListAgentAdapter);
        // Picking a function restarts its grouped list from page 1.
        chatHistoryListAgentAdapter.setListener(new ChatHistoryListAgentAdapter.onListener() {
            @Override
            public void OnListener(int functionId) {
                pageNumChildren = 1;
                mFunctionId = functionId;
                getChatHistoryChildrenList(functionId);
            }
        });
        mChatHistoryListChildrenAdapter = new ChatHistoryListChildrenAdapter();
        mCustomRefreshRecyclerChildrenView.setAdapter(mChatHistoryListChildrenAdapter);
        // Advances the page for the same function. The response adds to allRawChatData and
        // regroups everything.
        mCustomRefreshRecyclerChildrenView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumChildren = pageNumChildren + 1;
                getChatHistoryChildrenList(mFunctionId);
            }
        });
        mChatHistoryListChildrenAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatHistoryChildrenItem chatHistoryChildrenItem = adapter.getItem(position);
            // 仅处理聊天项（类型 1），标题项（类型 0）不响应
            if (chatHistoryChildrenItem != null && chatHistoryChildrenItem.getItemType() == 1) {
                int functionId = chatHistoryChildrenItem.functionId;
                String sessionId = chatHistoryChildrenItem.sessionId;
                Bundle bundle = new Bundle();
                bundle.putInt("functionId", functionId);
                bundle.putString("sId", sessionId);
                // Branches are checked in order, so an id matching an earlier test takes that
                // branch. Ids 0–3 and 8 post a CHAT_CONTINUE_READING event carrying the session
                // id. Id 6 opens EvidenceDecisionAssistantActivity, the two AIChatConstants ids
                // open ChatActivity, and any other id opens AiChatRecycleViewActivity. Each
                // activity gets functionId and sId in its bundle. Example: functionId 6 with
                // session "s1" starts EvidenceDecisionAssistantActivity with {functionId=6,
                // sId="s1"}.
                if (functionId == 0 || functionId == 1 || functionId == 2 || functionId == 3 || functionId == 8) {
                    EventMessageBean eventMessageBean = new EventMessageBean(functionId, EventBusCode.CHAT_CONTINUE_READING);
                    eventMessageBean.setObject(sessionId);
                    EventBus.getDefault().post(eventMessageBean);
                } else if (functionId == 6) {
                    IntentUtils.getIntents().Intent(getActivity(), EvidenceDecisionAssistantActivity.class, bundle);
                } else if (functionId == AIChatConstants.BLANK_POINT_JUDGMENT || functionId == AIChatConstants.AI_CHAT_MEETING_PPT) {
                    IntentUtils.getIntents().Intent(getActivity(), ChatActivity.class, bundle);
                } else {
                    IntentUtils.getIntents().Intent(getActivity(), AiChatRecycleViewActivity.class, bundle);
                }
            }
        });
        // Long-pressing a row attaches a one-entry delete menu to the pressed view, placed above
        // or below it. Returning true consumes the long press.
        mChatHistoryListChildrenAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener<ChatHistoryChildrenItem>() {
            @Override
            public boolean onLongClick(BaseQuickAdapter<ChatHistoryChildrenItem, ?> baseQuickAdapter, View view, int index) {
                attachPopupView = new XPopup.Builder(getContext())
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .isCoverSoftInput(true).isLightStatusBar(true).hasShadowBg(false).isCenterHorizontal(true).//是否与中心对齐
                                atView(view)  //依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asAttachList(new String[]{"删除"}, new int[]{}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The item is looked up again by index when the menu entry is
                                // chosen, and its session id goes to the confirmation dialog.
                                ChatHistoryChildrenItem chatHistoryChildrenItem = baseQuickAdapter.getItem(index);
                                showSureDelete(chatHistoryChildrenItem.getSessionId());
                            }
                        }, 0, 0);
                attachPopupView.show();
                return true;
            }
        });
        // The flat list's taps use the same function-id routing as the grouped list.
        chatHistoryListAdapter = new ChatHistoryListAdapter(getActivity(), mChatHistoryList);
        mCustomRecyclerView.setAdapter(chatHistoryListAdapter);
        chatHistoryListAdapter.setListener(new ChatHistoryListAdapter.onListener() {
            @Override
            public void OnListener(String sessionId, int functionId) {
                Bundle bundle = new Bundle();
                bundle.putInt("functionId", functionId);
                bundle.putString("sId", sessionId);
                if (functionId == 0 || functionId == 1 || functionId == 2 || functionId == 3 || functionId == 8) {
                    EventMessageBean eventMessageBean = new EventMessageBean(functionId, EventBusCode.CHAT_CONTINUE_READING);
                    eventMessageBean.setObject(sessionId);
                    EventBus.getDefault().post(eventMessageBean);
                } else if (functionId == 6) {
                    IntentUtils.getIntents().Intent(getActivity(), EvidenceDecisionAssistantActivity.class, bundle);
                } else if (functionId == AIChatConstants.BLANK_POINT_JUDGMENT || functionId == AIChatConstants.AI_CHAT_MEETING_PPT) {
                    IntentUtils.getIntents().Intent(getActivity(), ChatActivity.class, bundle);
                } else {
                    IntentUtils.getIntents().Intent(getActivity(), AiChatRecycleViewActivity.class, bundle);
                }
            }
        });


        // Both requests start without waiting for each other. When the function-list request
        // responds, it chains into the first function's session request.
        getChatHistoryAgentList();
        getChatHistoryList();
    }


    /**
     * Only the dialog's confirm action sends the delete request for sessionId. The attach popup is
     * dismissed right after the dialog is shown.
     */
    private void showSureDelete(String sessionId) {
        ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(getContext(), "删除会话提示", "该对话内容将被删除无法恢复，若您之前主动分享过该对话，分享链接也将一并被删除", "取消", "删除");
        serviceAlertDialog.setListener(() -> {
            // This local map shadows the shared map field, so the delete body is built separately
            // from the list requests' body.
            Map<String, Object> map = new HashMap<>();
            map.put("sessionId", sessionId);
            // Only the per-agent session list is reloaded after a successful delete, restarting
            // from page 1 of the current function. A non-zero code shows the server message, and a
            // network error shows a failure toast.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/deleteChatBySessionId", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                    ToastUtils.showShort("删除失败");
                }

                @Override
                public void onResponse(String result) {
                    if (StringUtils.isNotBlank(result)) {
                        SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                        if (successBean.getCode() == 0) {
                            pageNumChildren = 1;
                            getChatHistoryChildrenList(mFunctionId);
                        } else {
                            ToastUtils.showShort(successBean.getMsg());
                        }
                    }
                }
            });
        });
        serviceAlertDialog.show();
        if (attachPopupView != null) {
            attachPopupView.dismiss();
        }
    }

    /**
     * Called by the flat list when it reaches its end. It moves to the next page, which the
     * response appends; an empty page only shows a "no more" toast.
     */
    @Override
    public void onLoadMore() {
        pageNum = pageNum + 1;
        getChatHistoryList();
    }

    /**
     * REFRESH_CHAT_HISTORY, DIALOG_PDF_DELETION and SUCCESS_LOGIN all reset both page counters,
     * drop the cached sessions, and reload the function list and the flat list; the function-list
     * response then reloads the first function's sessions. OUT_LOGIN sends no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if (messageEvent.getId() == EventBusCode.REFRESH_CHAT_HISTORY || messageEvent.getId() == EventBusCode.DIALOG_PDF_DELETION) {
            pageNum = 1;
            pageNumChildren = 1;
            allRawChatData.clear();
            mChatHistoryList.clear();
            getChatHistoryAgentList();
            getChatHistoryList();
        } else if (messageEvent.getId() == EventBusCode.SUCCESS_LOGIN) {
            pageNum = 1;
            pageNumChildren = 1;
            allRawChatData.clear();
            mChatHistoryList.clear();
            getChatHistoryAgentList();
            getChatHistoryList();
        } else if (messageEvent.getId() == EventBusCode.OUT_LOGIN) {
            // Only the flat list's data is cleared here. The grouped sessions remain in
            // allRawChatData until the next refresh or login event.
            mChatHistoryList.clear();
            mCustomRecyclerView.setVisibility(View.GONE);
            mLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Posts an empty body to getChatHistoryFunctionCount. On a non-empty result it shows the
     * entries, turns off load-more for that list, and selects the first entry, which starts that
     * entry's session request. Errors are only logged.
     */
    private void getChatHistoryAgentList() {
        map.clear();
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getChatHistoryFunctionCount", map).setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    ChatHistoryAgentBean chatHistoryAgentBean = new Gson().fromJson(result, ChatHistoryAgentBean.class);
                    if (chatHistoryAgentBean.getData() != null && !chatHistoryAgentBean.getData().isEmpty()) {
                        List<ChatHistoryAgentBean.DataBean> data = chatHistoryAgentBean.getData();
                        mCustomRefreshRecyclerViewAgent.showRecyclerView();
                        chatHistoryListAgentAdapter.setParentList(data);
                        mCustomRefreshRecyclerViewAgent.setLoadMoreEnabled(false);
                        // Repeats the non-empty check already made above, so this block runs
                        // whenever the outer branch does.
                        if (data != null && !data.isEmpty()) {
                            // Selecting the first entry leaves pageNumChildren unchanged; update
                            // resets it to 1 before calling here.
                            mFunctionId = data.get(0).getFunctionId();
                            getChatHistoryChildrenList(data.get(0).getFunctionId());
                        }
                    } else {
                        // The empty-view decision here reads pageNum, the flat list's counter,
                        // because this list keeps no page counter of its own.
                        if (pageNum == 1) {
                            mCustomRefreshRecyclerViewAgent.showEmptyView();
                        } else {
                            ToastUtils.showShort("暂无更多");
                        }
                    }
                }
            }
        });
    }


    /**
     * 获取智能体的历史会话
     *
     * @param functionId
     */
    private void getChatHistoryChildrenList(int functionId) {
        // Requests page pageNumChildren of functionId's sessions with timeType "all". Results
        // accumulate in allRawChatData, and the whole set is regrouped and resubmitted, so a later
        // page adds rows into existing sections rather than appending new headers. Example: page 1
        // returns 20 sessions and page 2 returns 5; after page 2 the adapter holds the non-empty
        // headers plus 25 chat rows, newest first.
        map.clear();
        mFunctionId = functionId;
        map.put("pageNum", pageNumChildren);
        map.put("pageSize", pageSizeChildren);
        map.put("functionId", functionId);
        map.put("timeType", "all");
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getChatHistoryList4", map).setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    ChatHistoryChildrenBean chatHistoryAgentBean = new Gson().fromJson(result, ChatHistoryChildrenBean.class);
                    if (chatHistoryAgentBean.getData() != null && !chatHistoryAgentBean.getData().isEmpty()) {
                        List<ChatHistoryChildrenBean.DataBean> data = chatHistoryAgentBean.getData();
                        mCustomRefreshRecyclerChildrenView.showRecyclerView();
                        // Page 1 replaces: clearing here also discards sessions left from a
                        // previously selected function.
                        if (pageNumChildren == 1) {
                            allRawChatData.clear();
                        }
                        allRawChatData.addAll(data);
                        // processChatData sorts allRawChatData in place by lastChatTime, then
                        // builds the header and chat items from it.
                        List<ChatHistoryChildrenItem> groupedData = ChatDataProcessor.processChatData(allRawChatData);
                        mChatHistoryListChildrenAdapter.submitList(groupedData);
                        if (pageNumChildren > 1) {
                            mCustomRefreshRecyclerChildrenView.finishLoadMore();
                        }
                    } else {
                        // An empty first page shows the empty view. An empty later page only shows
                        // a toast and keeps the rows already loaded.
                        if (pageNumChildren == 1) {
                        mCustomRefreshRecyclerChildrenView.showEmptyView();
                        } else {
                            ToastUtils.showShort("暂无更多");
                        }
                    }
                    // Load-more state is finished after each parsed response, empty or not, so the
                    // list can ask for another page.
                    mCustomRefreshRecyclerChildrenView.finishLoadMore();
                }
            }
        });
    }

    /**
     * 会话列表
     */
    private void getChatHistoryList() {
        // Requests one page of the flat list. Example: pageNum 1 with 20 rows shows the list and
        // calls setParentList; pageNum 2 with rows calls addParentList; pageNum 2 with no rows
        // shows a toast and keeps the existing rows.
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getChatHistoryList3", map).setCallback(new OkHttpUtils.OkHttpCallback() {

            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    ChatHistoryBean chatHistoryBean = new Gson().fromJson(result, ChatHistoryBean.class);
                    if (chatHistoryBean.getData() != null && !chatHistoryBean.getData().isEmpty()) {
                        List<ChatHistoryBean.DataBean> data = chatHistoryBean.getData();
                        if (pageNum == 1) {
                            mCustomRecyclerView.showRecyclerView();
                            chatHistoryListAdapter.setParentList(data);
                        } else {
                            chatHistoryListAdapter.addParentList(data);
                        }
                    } else {
                        if (pageNum == 1) {
                            mCustomRecyclerView.showEmptyView();
                        } else {
                            ToastUtils.showShort("暂无更多");
                        }
                    }
                    mCustomRecyclerView.finishLoadMore();
                }
            }
        });
    }

    /**
     * Unregisters from EventBus, so update is no longer delivered once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Static helpers that turn raw sessions into the grouped list. Both methods read the current
     * clock, so the same data can group and format differently later.
     */
    public class ChatDataProcessor {
        /**
         * 核心方法：处理聊天数据，生成分组后的列表数据（包含标题项+聊天项）
         *
         * @param rawList 原始聊天数据集合
         * @return 分组后的列表（可直接传给RecyclerView适配器）
         */
        public static List<ChatHistoryChildrenItem> processChatData(List<ChatHistoryChildrenBean.DataBean> rawList) {
            // A null input yields a new empty list. An empty input also ends up empty, because no
            // group receives items and no header is added.
            if (rawList == null) {
                return new ArrayList<>();
            }

            // 1. 对原始数据按 lastChatTime 降序排序（最新的在前）
            Collections.sort(rawList, (bean1, bean2) ->
                    Long.compare(bean2.getLastChatTime(), bean1.getLastChatTime())
            );

            List<ChatHistoryChildrenItem> result = new ArrayList<>();

            // 2. 定义分组标题的顺序
            String[] titleOrder = {"今天", "近7天", "近30天", "更早"};

            // 用LinkedHashMap保持分组顺序，存储各分组的原始聊天项（用于后续生成最终列表）
            Map<String, List<ChatHistoryChildrenItem>> groupMap = new LinkedHashMap<>();
            // All four groups are created up front in display order, so groupMap.get never returns
            // null for these titles. Empty groups are skipped later.
            for (String title : titleOrder) {
                groupMap.put(title, new ArrayList<>());
            }

            // Read once here so that every session's group boundary in this call is measured from
            // the same instant.
            long currentTime = System.currentTimeMillis();
            // 3. 遍历原始数据，分配到对应分组（同时生成聊天项包装类）
            for (ChatHistoryChildrenBean.DataBean dataBean : rawList) {
                long chatTime = dataBean.getLastChatTime();
                // 生成聊天项（包含原始数据+格式化后的时间）
                ChatHistoryChildrenItem chatItem = new ChatHistoryChildrenItem(
                        1,
                        ""
                );
                chatItem.sessionTitle = dataBean.getSessionTitle();
                // displayTime comes from formatTimeByRule, which reads the clock again on its own.
                chatItem.displayTime = formatTimeByRule(chatTime);
                chatItem.rawData = dataBean;
                chatItem.sessionId = dataBean.getSessionId();
                chatItem.functionId = dataBean.getFunctionId();
                // 判断时间属于哪个分组，并添加到对应列表
                if (TimeUtils.isToday(chatTime)) {
                    groupMap.get("今天").add(chatItem);
                } else {
                    long timeDiff = currentTime - chatTime;
                    // The L suffix keeps the arithmetic in long. 7 days is 604,800,000 ms, and 30
                    // days is 2,592,000,000 ms, which would overflow int (max 2,147,483,647).
                    if (timeDiff <= 7L * 24 * 60 * 60 * 1000) {
                        groupMap.get("近7天").add(chatItem);
                    } else if (timeDiff <= 30L * 24 * 60 * 60 * 1000) {
                        groupMap.get("近30天").add(chatItem);
                    } else {
                        groupMap.get("更早").add(chatItem);
                    }
                }
            }

            // 4. 按标题顺序构建最终列表（插入标题项 + 对应分组的聊天项）
            for (String title : titleOrder) {
                // Headers are emitted only for non-empty groups, as a type-0 item holding the
                // title. That group's type-1 items follow, already newest first because the source
                // list was sorted before grouping.
                List<ChatHistoryChildrenItem> groupList = groupMap.get(title);
                if (groupList != null && !groupList.isEmpty()) {
                    // 添加标题项
                    result.add(new ChatHistoryChildrenItem(0, title));
                    // 添加该分组下的所有聊天项
                    result.addAll(groupList);
                }
            }

            return result;
        }

        /**
         * 根据时间规则格式化显示时间
         *
         * @param chatTime 聊天时间戳
         * @return 格式化后的时间字符串
         */
        private static String formatTimeByRule(long chatTime) {
            // Follows the same today and 7-day tests as the grouping, but splits older chats by
            // calendar year instead of 30 days. Example: a chat 3 days old shows a Chinese weekday
            // name; one 40 days old from the current year shows MM-dd; one from any earlier year
            // shows yyyy-MM-dd.
            long currentTime = System.currentTimeMillis();

            // 规则1：当天消息 → 显示小时分钟（如"08:30"）
            if (TimeUtils.isToday(chatTime)) {
                return TimeUtils.millis2String(chatTime, "HH:mm");
            }

            // 规则2：7天内消息 → 显示星期几（如"星期三"）
            long timeDiff = currentTime - chatTime;
            if (timeDiff <= 7L * 24 * 60 * 60 * 1000) {
                return TimeUtils.getChineseWeek(chatTime);
            }

            // 规则3：当年且7天前的消息 → 显示月-日（如"05-20"）
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(currentTime);
            Calendar chatCal = Calendar.getInstance();
            chatCal.setTimeInMillis(chatTime);

            // Years are compared with the default Calendar time zone. A chat from late December,
            // viewed in early January, sits in the 30-day group yet shows the full yyyy-MM-dd
            // date.
            if (currentCal.get(Calendar.YEAR) == chatCal.get(Calendar.YEAR)) {
                return TimeUtils.millis2String(chatTime, "MM-dd");
            }

            // 规则4：更早非当年消息 → 显示完整年月日（如"2024-05-20"）
            return TimeUtils.millis2String(chatTime, "yyyy-MM-dd");
        }
    }
}
