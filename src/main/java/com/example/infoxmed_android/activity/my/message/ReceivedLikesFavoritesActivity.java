/*
 * Shows received likes and favourites as a paged list, fetched from getMessageList with selectType
 * 1, ten records per request. The presenter parses each reply as NewAttentionBean, the same record
 * type the new-follower screen uses, and hands it to success or, on failure, to error. initData
 * loads page one, and onLoadMore fetches each further page by bumping pageNum. The callbacks
 * decide from the page number and the list size whether to replace or extend the rows, stop the
 * refresh or footer, or show the empty view. When the screen is destroyed, a
 * community-messages-read event goes out on EventBus.
 */
package com.example.infoxmed_android.activity.my.message;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.my.message.ReceivedLikesFavoritesAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.my.message.NewAttentionBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 收到的赞和收藏
 */
public class ReceivedLikesFavoritesActivity extends BaseActivity implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private ReceivedLikesFavoritesAdapter mReceivedLikesFavoritesAdapter;
    /**
     * Reports back to this activity's success and error methods.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared request map whose pageNum, pageSize and selectType entries are replaced on each call.
     */
    private HashMap<String, Object> map = new HashMap();
    /**
     * Starts at 1; a value above 1 marks a load-more request in both callbacks.
     */
    private int pageNum = 1;
    /**
     * Requested page size, also used to judge whether the first page is the last.
     */
    private int pageSize = 10;

    @Override
    public int intiLayout() {
        return R.layout.activity_received_likes_favorites;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("收到的赞和收藏")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        // Begins with no rows; no item click listener is registered on this adapter.
        mReceivedLikesFavoritesAdapter = new ReceivedLikesFavoritesAdapter(this, R.layout.item_received_likes_favorites, null);
        mCustomRecyclerView.setAdapter(mReceivedLikesFavoritesAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_F2F2F5), ConvertUtils.dp2px(1));
    }

    @Override
    public void initData() {
        getDataList();
    }

    @Override
    public void error(String e) {
        // A failed further page is stepped back, so page 2 failing returns pageNum to 1 and the
        // next scroll asks for page 2 again. A failed first page leaves everything unchanged.
        if (pageNum > 1) {
            pageNum--;
            mCustomRecyclerView.finishLoadMore();
        }
    }

    @Override
    public void success(Object result) {
        // The check is against NewAttentionBean because that is the class getDataList asks the
        // presenter to parse into.
        if (result instanceof NewAttentionBean) {
            List<NewAttentionBean.DataBean.RecordsBean> list = ((NewAttentionBean) result).getData().getRecords();
            if (list != null && !list.isEmpty()) {
                mCustomRecyclerView.showRecyclerView();
                mCustomRecyclerView.setRefreshing(false);

                if (pageNum == 1) {
                    // A first page under pageSize, such as 3 of 10, disables load-more. An exactly
                    // full page keeps it enabled.
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                    mCustomRecyclerView.finishRefresh();
                    mReceivedLikesFavoritesAdapter.refreshAdapter(list, true);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mReceivedLikesFavoritesAdapter.refreshAdapter(list, false);
                }

            } else {
                // An empty or null result shows the empty view only on the first page. Later it
                // merely ends the footer animation.
                if (pageNum == 1) {
                    mCustomRecyclerView.showEmptyView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                }
            }
        }
    }

    /**
     * 列表
     */
    private void getDataList() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // selectType 1 distinguishes this request from the other message lists that post to the
        // same endpoint.
        map.put("selectType", 1);
        // Body example: {"pageNum":2,"pageSize":10,"selectType":1} after one load-more, serialised
        // by Gson.
        presenter.getpost("infoxmed20/forums/app/getMessageList",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                NewAttentionBean.class);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that error can roll it back by one.
        pageNum++;
        getDataList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
        // Nulling map means any later getDataList call would fail, so requests must stop with
        // onDestroy.
        map = null;
        // Posted unconditionally on every close, with a null payload.
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.COMMUNITY_MESSAGES_READ_CODE));
    }
}
