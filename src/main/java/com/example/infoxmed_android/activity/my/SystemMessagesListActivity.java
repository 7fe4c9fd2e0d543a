/*
 * Shows a paged list of system messages: initView wires the list widget and adapter, initData
 * requests page 1, and each load-more scroll bumps pageNum and requests the next page. Replies
 * come back through the MyView callbacks. There success fills the first page, appends a later one
 * or shows the empty view, and error undoes the page bump. pageNum is the state these methods
 * share, so it should change only around a request.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.my.message.NewSystemMessagesAdapter;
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
 * 系统消息界面
 */

public class SystemMessagesListActivity extends BaseActivity implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {


    private CustomRefreshRecyclerView mCustomRecyclerView;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private NewSystemMessagesAdapter mReceivedLikesFavoritesAdapter;

    /**
     * Request body reused across calls; each call overwrites the same three keys before the map is
     * serialised.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public int intiLayout() {
        return R.layout.activity_system_messages_list;
    }

    @Override
    public void initView() {

        new TitleBuilder(this)
                .setTitleText("系统消息")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        // Starts with a null data list; rows arrive only through refreshAdapter in success.
        mReceivedLikesFavoritesAdapter = new NewSystemMessagesAdapter(this, R.layout.item_system_messages, null);
        mCustomRecyclerView.setAdapter(mReceivedLikesFavoritesAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(this);

    }

    @Override
    public void initData() {
        getDataList();
    }

    @Override
    public void error(String error) {
        // Only a failed later page is rolled back. For example, if page 3 fails, pageNum returns
        // to 2, so the next scroll asks for 3 again; a failed first page leaves the list as it is.
        if (pageNum > 1) {
            pageNum -= 1;
            mCustomRecyclerView.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so getDataList sends the new page and success can tell
        // the first page from later ones.
        pageNum += 1;
        getDataList();
    }

    @Override
    public void success(Object data) {
        if (data instanceof NewAttentionBean) {
            List<NewAttentionBean.DataBean.RecordsBean> list = ((NewAttentionBean) data).getData().getRecords();
            if (list != null && !list.isEmpty()) {
                mCustomRecyclerView.showRecyclerView();
                mCustomRecyclerView.setRefreshing(false);
                if (pageNum == 1) {
                    // A short first page, for example 7 records against a pageSize of 10, means
                    // there is nothing more to fetch, so load-more is switched off.
                    if (list.size() < pageSize) mCustomRecyclerView.setLoadMoreEnabled(false);//不再加载更多
                    mCustomRecyclerView.finishRefresh();
                    mReceivedLikesFavoritesAdapter.refreshAdapter(list, true);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mReceivedLikesFavoritesAdapter.refreshAdapter(list, false);
                }

            } else {
                // An empty later page only closes the loading footer; load-more stays enabled.
                if (pageNum == 1) {
                    mCustomRecyclerView.showEmptyView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);//不再加载更多
                } else {
                    mCustomRecyclerView.finishLoadMore();
                }
            }
        }
    }

    private void getDataList() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // selectType 4 is sent with every page request to this endpoint.
        map.put("selectType", 4);
        presenter.getpost("infoxmed20/forums/app/getMessageList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), NewAttentionBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
        map = null;
        // Posted with a null payload each time the screen is destroyed, whether or not any page
        // loaded.
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.COMMUNITY_MESSAGES_READ_CODE));
    }
}
