/*
 * Shows a paged list of message records loaded from the shared getMessageList endpoint with
 * selectType 2, ten per page. initData sends the first request through the presenter, which
 * answers through success or error. Those callbacks fill the adapter and set the list's refresh,
 * load-more and empty states. Reaching the end of the list calls onLoadMore, which advances
 * pageNum and requests again, so pageNum and the reused map are the state shared between requests
 * and callbacks. Closing the screen posts a community-messages-read event on the default EventBus.
 */
package com.example.infoxmed_android.activity.my.message;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.my.message.NewAttentionAdapter;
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
 * 关注页面
 */
public class NewAttentionActivity extends BaseActivity implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private NewAttentionAdapter mNewAttentionAdapter;
    /**
     * Built at field initialisation with this activity as its view, so results come back through
     * success and error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * One map serves every request; getDataList overwrites the same three keys each time, so the
     * JSON body always carries the current page.
     */
    private HashMap<String, Object> map = new HashMap();
    /**
     * One-based page counter: success treats 1 as a fresh load and anything higher as a further
     * page.
     */
    private int pageNum = 1;
    /**
     * Also the threshold for deciding from the first page whether more pages exist.
     */
    private int pageSize = 10;

    @Override
    public int intiLayout() {
        return R.layout.activity_new_attention;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("新增关注")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        // Starts with no data; the first successful response supplies the rows.
        mNewAttentionAdapter = new NewAttentionAdapter(this, R.layout.item_new_attention, null);
        mCustomRecyclerView.setItemAnimator();
        mCustomRecyclerView.setAdapter(mNewAttentionAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_F2F2F5), ConvertUtils.dp2px(1));
    }

    @Override
    public void initData() {
        getDataList();
    }

    @Override
    public void error(String e) {
        // Rolls back a failed further page: if page 3 fails, pageNum returns to 2, so the next
        // load-more asks for page 3 again. A failed first page changes neither the counter nor any
        // view.
        if (pageNum > 1) {
            pageNum--;
            mCustomRecyclerView.finishLoadMore();
        }
    }

    @Override
    public void success(Object result) {
        // Results of any other type are ignored.
        if (result instanceof NewAttentionBean) {
            List<NewAttentionBean.DataBean.RecordsBean> list = ((NewAttentionBean) result).getData().getRecords();
            if (list != null && !list.isEmpty()) {
                mCustomRecyclerView.showRecyclerView();
                mCustomRecyclerView.setRefreshing(false);

                if (pageNum == 1) {
                    // A short first page, such as 7 records against a pageSize of 10, means
                    // nothing follows, so load-more is switched off. A full page of 10 leaves it
                    // on.
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                    mCustomRecyclerView.finishRefresh();
                    mNewAttentionAdapter.refreshAdapter(list, true);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mNewAttentionAdapter.refreshAdapter(list, false);
                }

            } else {
                // A null or empty list on the first page shows the empty view; on a later page it
                // only closes the load-more footer and leaves pageNum at that page.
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
        // pageNum is written before every call, so the body reflects the increment from onLoadMore
        // or the rollback in error.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("selectType", 2);
        // Gson serialises the map into a body such as {"pageNum":1,"pageSize":10,"selectType":2},
        // and the presenter is asked to parse the reply as NewAttentionBean, the type success
        // checks for.
        presenter.getpost("infoxmed20/forums/app/getMessageList",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                NewAttentionBean.class);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that success and error can tell a further page from
        // the first.
        pageNum++;
        getDataList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
        // After this point getDataList would fail on the null map, so no request may be issued
        // once the activity is destroyed.
        map = null;
        // Posted with a null payload every time the screen closes, whatever was loaded.
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.COMMUNITY_MESSAGES_READ_CODE));
    }
}
