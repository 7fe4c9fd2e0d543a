/*
 * Shows a paged list of documents fetched for the fzr and ytdw values passed in as arguments, and
 * offers an analysis popup built from the ids of the first page. newInstance stores both strings
 * in the argument bundle, and loadData reads them back and sends the first request through the
 * presenter. The presenter answers through success or error. Paging is driven by the shared
 * pageNum field: onLoadMore raises it before requesting, success replaces or appends rows
 * depending on it, and error lets the list view decide its new value. Tapping a row marks it
 * clicked, reports it through DotUtile and opens the document details screen.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.popupwindow.AiChatAnalysisPopupWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LocalFundDetailsFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {

    private TextView mTvAnalysis;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    /**
     * Reused for every list request; it is cleared and refilled each time, so only the current
     * page and filter values are sent.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1;
    /**
     * Sent as the page size and also used as the last-page test: a page with fewer than 50 rows
     * turns load-more off.
     */
    private int pageSize = 50;
    private DocumentAdapter documentAdapter;
    private String ytdw;
    private String fzr;
    /**
     * Source of the ids for the analysis popup. It is replaced only by a non-empty first page, so
     * rows added by load-more are never included.
     */
    private List<LiteratureBean.DataBean> mAnalysisDataBeanList = new ArrayList<>();

    /**
     * loadData reads both values with getArguments(), so the fragment must be built here; a
     * fragment with no arguments set would return null there.
     */
    public static LocalFundDetailsFragment newInstance(String ytdw, String fzr) {
        Bundle args = new Bundle();
        args.putString("ytdw", ytdw);
        args.putString("fzr", fzr);
        LocalFundDetailsFragment fragment = new LocalFundDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mCustomRefreshRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        mTvAnalysis = view.findViewById(R.id.tv_analysis);
        // 设置列表
        documentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        documentAdapter.setOnItemClickListener(this);
        mCustomRefreshRecyclerView.setAdapter(documentAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(1,getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
    }

    @Override
    public int getLayout() {
        return R.layout.register_layout ;
    }

    @Override
    public void loadData() {
        // The arguments are read before the first request, because getGzrListByFzrAndDwmcData puts
        // these fields into the request map.
        ytdw = getArguments().getString("ytdw");
        fzr = getArguments().getString("fzr");

        getGzrListByFzrAndDwmcData();

        mTvAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no first-page rows the click does nothing; the button is also hidden in
                // that case by success.
                if (mAnalysisDataBeanList != null && !mAnalysisDataBeanList.isEmpty()) {
                    List<Integer> mIds = new ArrayList<>();
                    for (int i = 0; i < mAnalysisDataBeanList.size(); i++) {
                        mIds.add(mAnalysisDataBeanList.get(i).getId());
                    }
                    // The popup receives the id count and the id list, one id per first-page row
                    // in list order.
                    new XPopup.Builder(getActivity())
                            .isViewMode(true)
                            .enableDrag(false)
                            .asCustom(new AiChatAnalysisPopupWindow(getActivity(), mIds.size(), null, mIds ))
                            .show();
                }
            }
        });
    }

    @Override
    public void error(String error) {
        // finishFailedPage gets the page that failed, and its return value becomes pageNum, so the
        // next load-more starts from the page the list view hands back.
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public void success(Object data) {
        if (data instanceof LiteratureBean){
            List<LiteratureBean.DataBean> literatureList = ((LiteratureBean) data).getData();
            // Page 1 replaces the adapter contents and decides whether the analysis button shows;
            // later pages only append.
            if (pageNum == 1) {
                if (literatureList != null && !literatureList.isEmpty()) {
                    documentAdapter.refreshAdapter(literatureList, true);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // For example, a first page of 30 rows is under 50, so no further page is
                    // requested.
                    if (literatureList.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                    mAnalysisDataBeanList = literatureList;
                    mTvAnalysis.setVisibility(View.VISIBLE);
                } else {
                    mTvAnalysis.setVisibility(View.GONE);
                    mCustomRefreshRecyclerView.showEmptyView();
                }
            } else {
                // The load-more indicator is closed before the rows are checked, so it also closes
                // when the page comes back empty.
                mCustomRefreshRecyclerView.finishLoadMore();
                if (literatureList != null && !literatureList.isEmpty()) {
                    documentAdapter.refreshAdapter(literatureList, false);
                    if (literatureList.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    // An empty later page only shows a toast; load-more stays enabled.
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is sent; if the request fails, error replaces it
        // with the value finishFailedPage returns.
        pageNum++;
        getGzrListByFzrAndDwmcData();
    }
    //按负责人和依托单位获取文献列表
    private void getGzrListByFzrAndDwmcData() {
        map.clear();
        map.put("fzr", fzr);
        map.put("ytdw", ytdw);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The body is the map as JSON, for example fzr, ytdw, pageNum 2 and pageSize 50, and the
        // reply is parsed into LiteratureBean for success.
        presenter.getpost(
                "medtools/gzr/getDocumentListByFzrAndYtdw",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                LiteratureBean.class
        );
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {
        // The clicked flag is set on the row object, and only that position is redrawn to show it.
        itemData.setClick(true);
        documentAdapter.refreshAdapter(position);
        // Reports the open with type "1", the document id and the stored user id before
        // navigating.
        DotUtile.requestRetrofit("1", itemData.getId(), SpzUtils.getStringsUserId());

        IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(),String.valueOf(itemData.getId()), null);

    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {

    }
}
