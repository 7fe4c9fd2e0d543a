/*
 * Shows a paged list of guides for one institution id passed in the intent, fetching ten per page
 * from the guideline/searchEs endpoint, and opens a detail screen when a row is tapped. initData
 * builds the list and sends the first request. The list's load-more callback posts message 1 to
 * mHandler, which increments pageNum and sends the next request. The presenter returns each reply
 * through success or error. There, the shared fields pageNum and isFirst decide whether a page
 * fills an empty list, is appended after a load-more, or turns load-more off.
 */
package com.example.infoxmed_android.activity.home.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.GuideAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 机构
 */
public class GuiDeJiGouActivity extends BaseActivity implements MyView, BaseViewHolder.OnItemClickListener<GuiDeListBean.DataBean> {
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private GuideAdapter guideAdapter;
    private FrameLayout mRecycleview;
    /**
     * One request body is reused for every page. updateRecyclerView overwrites all three of its
     * keys each time, so no stale value carries over between pages.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * A 1-based page index. mHandler increments it before each load-more request, and error
     * decrements it again, so a failed page is requested again next time.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays true until the first non-empty page arrives. success uses it to choose between
     * first-page handling and load-more handling.
     */
    private boolean isFirst = true;

    @Override
    public int intiLayout() {
        return R.layout.activity_gui_de_ji_gou;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText(getIntent().getStringExtra("title")).setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecycleview = findViewById(R.id.recycleview);
    }

    @Override
    public void initData() {
        mCustomRecyclerView = new CustomRefreshRecyclerView(this);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // The list is built in code and placed inside the layout's FrameLayout rather than
        // inflated from XML.
        mRecycleview.addView(mCustomRecyclerView);
        // The adapter starts with no items. Rows arrive through refreshAdapter in success.
        guideAdapter = new GuideAdapter(GuiDeJiGouActivity.this, R.layout.layout_item_guide, null);
        guideAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(guideAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more goes through mHandler rather than calling updateRecyclerView directly,
                // so the page increment and the request both happen in handleMessage.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        updateRecyclerView();
    }

    @Override
    public void error(String s) {
        // Only a failed load-more is rolled back. For example, if page 3 fails, pageNum returns to
        // 2, so the next load-more asks for page 3 again. A failure on page 1 leaves the list as
        // it is.
        if (pageNum > 1) {
            pageNum--;
            mCustomRecyclerView.finishLoadMore();
        }

    }

    @Override
    public void success(Object obj) {
        if (obj instanceof GuiDeListBean) {
            GuiDeListBean bean = (GuiDeListBean) obj;
            List<GuiDeListBean.DataBean> data = bean.getData();
            // A page shorter than pageSize means no more pages follow. For example, 7 items with
            // pageSize 10 turns load-more off.
            if (data != null && data.size() > 0) {
                if (isFirst) {
                    mCustomRecyclerView.showRecyclerView();
                    // refreshAdapter receives true here and false in the load-more branch below.
                    guideAdapter.refreshAdapter(data, isFirst);
                    isFirst = false;
                    if (data.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    guideAdapter.refreshAdapter(data, isFirst);
                    if (data.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            } else {
                // An empty first page shows the empty view and leaves isFirst true. An empty later
                // page only ends load-more.
                if (isFirst) {
                    mCustomRecyclerView.showEmptyView();
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, GuiDeListBean.DataBean data, Object itemView) {
        // Taps within 500 ms of the previous tap are ignored, so a quick double tap opens the
        // detail screen once.
        if (NoDoubleClick.check(500)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The detail screen receives the id as a string under the key guide_id.
        bundle.putString("guide_id", String.valueOf(data.getId()));
        IntentUtils.getIntents().Intent(GuiDeJiGouActivity.this, GuideDetailsActivity.class, bundle);
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, GuiDeListBean.DataBean data, Object itemView) {

    }

    private void updateRecyclerView() { //加载数据列表
        // framerId comes from the launching intent and falls back to 0 when the extra is absent.
        map.put("framerId", getIntent().getIntExtra("framerId", 0));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The map is serialised to JSON with Gson. The presenter parses the reply as GuiDeListBean
        // and hands it to success or error.
        presenter.getpost("guideline/searchEs", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), GuiDeListBean.class);
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the activity.
     * Message 1 is the only one it acts on.
     */
    private Handler mHandler =
            new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    switch (msg.what) {
                        case 1:
                            ++pageNum;
                            updateRecyclerView();
                            break;
                        default:
                            break;
                    }

                }
            };
}
