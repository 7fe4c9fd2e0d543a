/*
 * Shows a paged list of conference items for one edition, whose id, title and subtitle come from
 * the launching intent. Three filter tabs set `type`, and scrolling to the end raises `pageNum`;
 * both are shared fields that `getDate` reads into one JSON POST body. Results are handled in
 * `success` and `error`. Page 1 replaces the adapter contents, and later pages append or turn
 * load-more off. Each tab must reset `pageNum` before calling `getDate`, because the request is
 * built from the fields' current values.
 */
package com.example.infoxmed_android.activity.home.conference;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.IMCListAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.imc.MettingListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IMCListActivity extends BaseActivity implements View.OnClickListener, MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    public static final String IMC_TITLE_BAR = "title";
    public static final String IMC_SUB_TITLE_BAR = "sub_title";
    public static final String IMC_ID = "id";
    private ImageView mIvBack;
    private ImageView mIvSearch;
    private TextView mTvAll;
    private TextView mTvSummaryOnly;
    private TextView mTvAttachments;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Edition id from the intent's `IMC_ID` extra; it is sent with every request and passed on to
     * the search screen.
     */
    private String editionId;
    /**
     * Filter value sent as "type": -1 for the all tab, 2 and 3 for the other two tabs.
     */
    private int type = -1;
    /**
     * 1-based page counter shared by requests and responses; `success` and `error` compare it with
     * 1 to tell a fresh load from a load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private IMCListAdapter imcListAdapter;
    /**
     * Request body map, reused and cleared on every call so no key from an earlier request
     * survives.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    @Override
    public int intiLayout() {
        return R.layout.activity_imclist;
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        mIvBack = findViewById(R.id.iv_back);
        mIvSearch = findViewById(R.id.iv_search);
        mTvAll = findViewById(R.id.tv_all);
        mTvSummaryOnly = findViewById(R.id.tv_summary_only);
        mTvAttachments = findViewById(R.id.tv_attachments);
        // May be null if the caller left out the extra; the null is then put in the request map
        // and in the search bundle as it is.
        editionId = getIntent().getStringExtra(IMC_ID);
        tvTitle.setText(getIntent().getStringExtra(IMC_TITLE_BAR));
        tvSubTitle.setText(getIntent().getStringExtra(IMC_SUB_TITLE_BAR));
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvSummaryOnly.setOnClickListener(this);
        mTvAttachments.setOnClickListener(this);
        // Draws an 8 dp separator in the page background colour between vertical rows.
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(8f));
        mCustomRecyclerView.setRefreshing(false);
        // Load-more starts enabled and is switched off only by `success` when a page comes back
        // empty.
        mCustomRecyclerView.setLoadMoreEnabled(true);
        mCustomRecyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // Starts with the all tab highlighted, matching the initial `type` of -1.
        mTvAll.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_1E0552D5)));
        mTvSummaryOnly.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));
        mTvAttachments.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));
        getDate();
        // The adapter starts with no data; the first page fills it through `refreshAdapter`.
        imcListAdapter = new IMCListAdapter(this, R.layout.item_imc_list, null);
        mCustomRecyclerView.setAdapter(imcListAdapter);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                bundle = new Bundle();
                // Only the edition id and title are passed, with no `IMC_TYPE` extra, so the
                // search screen falls back to its default of 2 and filters by editionId.
                bundle.putString(IMCListActivity.IMC_ID, editionId);
                bundle.putString(IMCListActivity.IMC_TITLE_BAR, getIntent().getStringExtra(IMC_TITLE_BAR));
                IntentUtils.getIntents().Intent(IMCListActivity.this, IMCSearchActivity.class, bundle);
                break;
            case R.id.tv_all:
                // Each tab sets its filter and resets to page 1 before fetching, so the new result
                // set replaces the old list instead of being appended to it.
                type = -1;
                pageNum = 1;
                getDate();
                mTvAll.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_0552D5));
                mTvAll.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_1E0552D5)));

                mTvSummaryOnly.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));
                mTvSummaryOnly.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_515767));

                mTvAttachments.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));
                mTvAttachments.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_515767));
                break;
            case R.id.tv_summary_only:
                type = 2;
                pageNum = 1;
                getDate();
                mTvAll.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_515767));
                mTvAll.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));

                mTvSummaryOnly.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_0552D5));
                mTvSummaryOnly.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_1E0552D5)));

                mTvAttachments.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));
                mTvAttachments.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_515767));
                break;
            case R.id.tv_attachments:
                type = 3;
                pageNum = 1;
                getDate();
                mTvAll.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_515767));
                mTvAll.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));

                mTvSummaryOnly.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_515767));
                mTvSummaryOnly.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_ECEDF0)));


                mTvAttachments.setTextColor(ContextCompat.getColor(IMCListActivity.this, R.color.color_0552D5));
                mTvAttachments.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ContextCompat.getColor(this, R.color.color_1E0552D5)));
                break;
        }
    }

    @Override
    public void error(String error) {
        // Only a failed load-more is undone. For example, if page 3 fails, `pageNum` goes back to
        // 2, so the next scroll asks for page 3 again; a failed first page changes nothing here.
        if (pageNum > 1) {
            mCustomRecyclerView.finishLoadMore();
            pageNum--;
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void success(Object data) {
        if (data instanceof MettingListBean) {
            MettingListBean mettingListBean = (MettingListBean) data;
            List<MettingListBean.DataBean> listData = mettingListBean.getData();

            // A first page, whether from the initial load or a tab switch, replaces the list
            // (`true`); an empty first page shows the empty view and stops paging.
            if (pageNum == 1) {
                if (!listData.isEmpty()) {
                    mCustomRecyclerView.showRecyclerView();
                    // 切换筛选后重新允许加载更多
                    mCustomRecyclerView.setLoadMoreEnabled(true);
                    imcListAdapter.refreshAdapter(listData, true);
                } else {
                    mCustomRecyclerView.showEmptyView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // Ends the load-more spinner before the page is appended or paging stops.
                mCustomRecyclerView.finishLoadMore();
                if (!listData.isEmpty()) {
                    imcListAdapter.refreshAdapter(listData, false);
                } else {
                    // An empty later page marks the end of the data, so load-more stays off until
                    // a tab switch returns a non-empty first page.
                    ToastUtils.showShort("暂无");
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            }

        }
    }

    /**
     * 获取数据
     */
    private void getDate() {
        map.clear();
        map.put("type", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("editionId", editionId);
        // Serialises the map with Gson into a UTF-8 JSON body and asks for the response to be
        // parsed as `MettingListBean`.
        presenter.getpost("infoxmed20/getMettingAndAgendaList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), MettingListBean.class);
    }


    @Override
    public void onLoadMore() {
        // Advances the page before the request is built, because `getDate` reads `pageNum` from
        // the field.
        pageNum++;
        getDate();
    }
}
