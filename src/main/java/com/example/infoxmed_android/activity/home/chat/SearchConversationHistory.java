/*
 * Searches the user's past chat conversations by keyword and lets the user jump back into one.
 * Submitting the search box stores the text in mKeyword and posts it to the searchChatHistory2
 * endpoint, reusing the shared map as the request body. The asynchronous callback parses the JSON
 * with Gson into ChatHistoryBean and hands the list, with the keyword, to the adapter. Tapping a
 * result either posts an EventBus event or opens AiChatRecycleViewActivity. In both cases this
 * screen then finishes and broadcasts a "dismiss" event.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.SearchChatHistoryAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.CustomSearchBox;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchConversationHistory extends BaseActivity implements View.OnClickListener {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private TextView tvCancel;
    private CustomSearchBox mCustomSearchBox;
    private String mKeyword;
    /**
     * Request parameters are reused for every search and cleared first, so only the current
     * keyword is sent.
     */
    private Map<String, Object> map = new HashMap<>();
    private SearchChatHistoryAdapter chatHistoryListAdapter;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            // Empties the search box before the activity closes.
            mCustomSearchBox.setTextFont("");
            ActivityUtils.finishActivity(this);
        }

    }

    @Override
    public void initView() {
        mCustomRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        tvCancel = findViewById(R.id.tv_cancel);
        mCustomSearchBox = findViewById(R.id.customSearchBox);
        tvCancel.setOnClickListener(this);

        // Results come from one request with no paging parameter, so pull-to-refresh, the load
        // view and load-more are all switched off.
        mCustomRecyclerView.setRefreshing(false);

        mCustomRecyclerView.hideLoadDataView();
        mCustomRecyclerView.setLoadMoreEnabled(false);
        //分割线
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(30), true);

        mCustomSearchBox.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(10), getColor(R.color.color_F3F3F3)));
        chatHistoryListAdapter = new SearchChatHistoryAdapter(this, null, "");
        mCustomRecyclerView.setAdapter(chatHistoryListAdapter);
        mCustomSearchBox.setOnSearchBoxClickListener(new CustomSearchBox.OnSearchBoxClickListener() {
            @Override
            public void onDeleteClicked() {
                showInput(SearchConversationHistory.this, mCustomSearchBox.getEditText());
                // Clearing the box also empties the list, the same way as a search with no
                // results: a null list and an empty keyword.
                chatHistoryListAdapter.setParentList(null, "");
            }

            @Override
            public void onSearch(String text) {
                mKeyword = text;
                getChatHistoryList(mKeyword);
            }
        });

        chatHistoryListAdapter.setListener((sId, functionId) -> {
            // Function ids 0 to 3 are not opened here. They post an event carrying functionId and
            // the CHAT_CONTINUE_READING code, with sId as its object. Any other id, for example 5,
            // opens AiChatRecycleViewActivity with functionId and sId in the bundle.
            if (functionId == 0 || functionId == 1 || functionId == 2 || functionId == 3) {
                EventMessageBean messageBean = new EventMessageBean(functionId, EventBusCode.CHAT_CONTINUE_READING);
                messageBean.setObject(sId);
                EventBus.getDefault().post(messageBean);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("functionId", functionId);
                bundle.putString("sId", sId);
                IntentUtils.getIntents().Intent(this, AiChatRecycleViewActivity.class, bundle);
            }

            // Both branches then close this search screen and post a separate "dismiss" event.
            finish();
            EventBus.getDefault().post(new EventMessageBean("dismiss", 0));
        });
        showInput(this, mCustomSearchBox.getEditText());
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.search_conversation_history;
    }

    /**
     * Sends the keyword asynchronously and updates the adapter only from the callback, so results
     * arrive after this method returns. A newer search simply replaces whatever list the previous
     * one set.
     */
    private void getChatHistoryList(String keyword) {
        map.clear();
        map.put("keywords", keyword);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/searchChatHistory2", map).setCallback(new OkHttpUtils.OkHttpCallback() {


            @Override
            public void onError(Exception e) {
                // Network failures are only logged; the list keeps whatever it showed before.
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String result) {
                // A null body is ignored, leaving the current list untouched.
                if (result != null) {
                    LogUtils.d("result" + result);
                    ChatHistoryBean chatHistoryBean = new Gson().fromJson(result, ChatHistoryBean.class);
                    // A null or empty data array clears the list instead of leaving results from
                    // an earlier keyword on screen.
                    if (chatHistoryBean.getData() == null || chatHistoryBean.getData().isEmpty()) {
                        chatHistoryListAdapter.setParentList(null, "");
                    } else {
                        List<ChatHistoryBean.DataBean> list = chatHistoryBean.getData();
                        mCustomRecyclerView.showRecyclerView();
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                        // Uses the keyword captured for this request rather than mKeyword, so the
                        // adapter receives the text that produced these results.
                        chatHistoryListAdapter.setParentList(list, keyword);
                    }
                }

            }
        });
    }
}
