/*
 * Shows the user's past AI chat sessions as a paged, grouped list and sends a tapped session to
 * the screen that can continue it. Each page of pageSize entries is requested by POST with pageNum
 * and folded into mChatHistoryList by group name before the adapter is refreshed. Load-more
 * advances pageNum, and an error rolls it back. A tap either posts a CHAT_CONTINUE_READING event
 * and closes this screen, or opens ChatActivity or AiChatRecycleViewActivity with the function id
 * and session id. The activity stays registered on EventBus from initView until onDestroy and
 * finishes itself on a "dismiss" message.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ChatHistoryListAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//历史会话列表Activity
public class ChatHistoryActivity extends BaseActivity implements CustomRefreshRecyclerView.OnLoadMoreListener {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private ChatHistoryListAdapter chatHistoryListAdapter;
    /**
     * Request parameters reused for every page. The map is cleared before each request, so only
     * pageNum and pageSize are sent.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Page counter starting at 1. onLoadMore advances it before fetching, and onError steps it
     * back but never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;


    /**
     * Grouped history shared with the adapter and grown in place by mergeByGroupName.
     */
    private List<ChatHistoryBean.DataBean> mChatHistoryList = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_chat_history;
    }

    @Override
    public void initView() {
        // Registered here so that a "dismiss" posted while the list loads is received; this is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("历史会话").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightIco(R.drawable.icon_clinicalcase)
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchConversationHistory.class);
                    }
                });
        mCustomRecyclerView = findViewById(R.id.customRefreshRecyclerView);

    }

    @Override
    public void initData() {
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(10));
        chatHistoryListAdapter = new ChatHistoryListAdapter(this, mChatHistoryList);
        mCustomRecyclerView.setAdapter(chatHistoryListAdapter);
        chatHistoryListAdapter.setListener(new ChatHistoryListAdapter.onListener() {
            @Override
            public void OnListener(String object, int otherObject) {
                Bundle bundle = new Bundle();
                bundle.putInt("functionId", otherObject);
                bundle.putString("sId", object);
                // For function ids 0–3 and 6 the bundle is not used. The id and session string are
                // posted as a CHAT_CONTINUE_READING event, and this screen closes.
                if (otherObject == 0
                        || otherObject == 1
                        || otherObject == 2
                        || otherObject == 3
                        || otherObject == 6
                ) {
                    EventMessageBean eventMessageBean = new EventMessageBean(otherObject, EventBusCode.CHAT_CONTINUE_READING);
                    eventMessageBean.setObject(object);
                    EventBus.getDefault().post(eventMessageBean);
                    finish();
                } else {
                    // Other ids open ChatActivity for the two named constants and
                    // AiChatRecycleViewActivity for anything else, both with the bundle, and this
                    // screen stays open.
                    if (otherObject == AIChatConstants.BLANK_POINT_JUDGMENT || otherObject == AIChatConstants.AI_CHAT_MEETING_PPT) {
                        IntentUtils.getIntents().Intent(ChatHistoryActivity.this, ChatActivity.class, bundle);
                    } else {
                        IntentUtils.getIntents().Intent(ChatHistoryActivity.this, AiChatRecycleViewActivity.class, bundle);
                    }
                }
            }
        });
        getChatHistoryList();
    }

    private void getChatHistoryList() {
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getChatHistoryList3", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
                // Rolls back the failed page so that the next load-more asks for it again. For
                // example, a failure while fetching page 3 leaves pageNum at 2, and the next
                // onLoadMore requests page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                mCustomRecyclerView.finishLoadMore();
            }

            @Override
            public void onResponse(String result) {
                // A null body is ignored entirely, including the call to finishLoadMore.
                if (result != null) {
                    LogUtils.d("result" + result);
                    // Gson parses the body; a missing or empty data list means this page had
                    // nothing.
                    ChatHistoryBean bean = new Gson().fromJson(result, ChatHistoryBean.class);
                    if (bean.getData() != null) {
                        if (!bean.getData().isEmpty()) {
                            List<ChatHistoryBean.DataBean> dataBeanList = bean.getData();
                            mCustomRecyclerView.showRecyclerView();
                            // The merge changes mChatHistoryList in place, so its return value is
                            // not needed, and the adapter is then given the same list.
                            mergeByGroupName(mChatHistoryList, dataBeanList);
                            chatHistoryListAdapter.setParentList(mChatHistoryList);
                        } else {
                            // An empty first page shows the empty view, and an empty later page
                            // shows only a toast. pageNum is not rolled back here, so the next
                            // load-more asks for the page after the empty one.
                            if (pageNum == 1) {
                                mCustomRecyclerView.showEmptyView();
                            } else {
                                ToastUtils.showShort("暂无更多");
                            }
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

    @Override
    public void onLoadMore() {
        pageNum++;
        getChatHistoryList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Only the "dismiss" message has an effect; null and empty messages are skipped.
        if (messageEvent != null) {
            if (messageEvent.getMessage() != null) {
                if (!messageEvent.getMessage().isEmpty()) {
                    switch (messageEvent.getMessage()) {
                        case "dismiss":
                            finish();
                            break;
                    }
                }
            }

        }
    }

    /**
     * Folds a new page into the grouped list so that a group split across pages shows as one.
     * Groups are matched by groupName: a matching group gets the new items appended, and a new
     * name is added at the end. For example, original [Today:{a}] plus new [Today:{b},
     * Earlier:{c}] gives [Today:{a,b}, Earlier:{c}].
     */
    public static List<ChatHistoryBean.DataBean> mergeByGroupName(
            List<ChatHistoryBean.DataBean> originalList,
            List<ChatHistoryBean.DataBean> newDataList) {

        // 1. 初始化原始数据列表（空安全处理）
        if (originalList == null) {
            // A null original list is replaced by a fresh one, and that fresh list is what gets
            // filled and returned.
            originalList = new ArrayList<>();
        }

        // 2. 创建原始数据的分组映射表 <groupName, DataBean>
        Map<String, ChatHistoryBean.DataBean> groupMap = new HashMap<>();
        for (ChatHistoryBean.DataBean data : originalList) {
            // If the original list holds two groups with the same name, the later one wins and
            // receives the merged items.
            groupMap.put(data.getGroupName(), data);
        }

        // 3. 处理新数据
        if (newDataList != null) {
            for (ChatHistoryBean.DataBean newData : newDataList) {
                String groupName = newData.getGroupName();
                // Each new group's list must be non-null, because both the addAll and the
                // ArrayList copy below throw on null.
                List<ChatHistoryBean.DataBean.GroupListBean> newGroupList = newData.getGroupList();

                if (groupMap.containsKey(groupName)) {
                    // 3.1 已存在同名groupName - 合并groupList
                    ChatHistoryBean.DataBean existingData = groupMap.get(groupName);
                    List<ChatHistoryBean.DataBean.GroupListBean> existingGroupList = existingData.getGroupList();

                    if (existingGroupList == null) {
                        // 处理原始数据groupList为null的情况
                        existingGroupList = new ArrayList<>();
                        existingData.setGroupList(existingGroupList);
                    }

                    // 添加新数据项
                    existingGroupList.addAll(newGroupList);

                } else {
                    // 3.2 不存在同名groupName - 新增分组
                    ChatHistoryBean.DataBean newGroupData = new ChatHistoryBean.DataBean();
                    newGroupData.setGroupName(groupName);
                    // 创建新的ArrayList避免引用问题
                    newGroupData.setGroupList(new ArrayList<>(newGroupList));

                    originalList.add(newGroupData);
                    // Recording the new group lets a second entry with the same name in this batch
                    // merge into it instead of forming a duplicate.
                    groupMap.put(groupName, newGroupData); // 同步更新映射表
                }
            }
        }

        return originalList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
