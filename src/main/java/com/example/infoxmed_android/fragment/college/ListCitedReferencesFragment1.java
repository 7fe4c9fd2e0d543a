/*
 * Shows a paged list of documents linked to one document, chosen by the index and documentId
 * arguments that newInstance stores. loadData and the load-more listener both branch on index: 1
 * runs getReferenceData, 2 runs getCitedByData, and any other value sends no request. Each fetch
 * posts documentId, pageNum and pageSize from the shared map to a search endpoint. Its callback
 * then fills mDocumentAdapter and switches the CustomRefreshRecyclerView between its list, empty
 * and load-more states. Tapping a row sends a DotUtile request and then opens the document detail
 * screen.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.NewLiteratureBean;
import com.example.infoxmed_android.manager.DocumentManager;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

public class ListCitedReferencesFragment1 extends BasesFragment implements BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {
    private DocumentAdapter mDocumentAdapter;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Page to request next. It starts at 1 and is raised by one before each load-more fetch, so
     * pageNum == 1 marks the first load in every callback.
     */
    private int pageNum = 1;
    /**
     * Page size sent with both requests, so each request asks for 10 documents at a time.
     */
    private int pageSize = 10;
    /**
     * Request body shared by both fetches. getCitedByData clears it first, while getReferenceData
     * only overwrites its three keys.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * index picks the list (1 or 2, see loadData), and documentId is sent as the documentId
     * parameter. Both are read back from getArguments on every fetch.
     */
    public static ListCitedReferencesFragment1 newInstance(int index, String documentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("documentId", documentId);
        ListCitedReferencesFragment1 fragment = new ListCitedReferencesFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.view_big_picture_layout;
    }

    @Override
    public void initViews(View view) {
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        mDocumentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        mDocumentAdapter.setOnItemClickListener(this);

        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setAdapter(mDocumentAdapter);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mCustomRecyclerView.setAdapter(mDocumentAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before branching on the same index as loadData, so the fetch
                // asks for the next page; for example, 1 becomes 2 on the first load-more.
                pageNum++;
                if (getArguments().getInt("index", 0) == 1) {
                    getReferenceData();

                } else if (getArguments().getInt("index", 0) == 2) {
                    getCitedByData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (getArguments().getInt("index", 0) == 1) {
            getReferenceData();

        } else if (getArguments().getInt("index", 0) == 2) {
            getCitedByData();
        }

    }

    private void getReferenceData() {
        map.put("documentId", getArguments().getString("documentId"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "search/getDocumentByIdNewCk", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // A null body is ignored, and the view stays in its current state.
                if (json == null) {
                    return;
                }
                LiteratureBean bean = new Gson().fromJson(json, LiteratureBean.class);

                if (bean == null) {
                    return;
                }

                List<LiteratureBean.DataBean> data = bean.getData();
                // An empty first page shows the empty view. An empty later page shows a toast and
                // ends the load-more state without touching the list.
                if (data == null || data.isEmpty()) {
                    if (pageNum == 1) {
                        mCustomRecyclerView.showEmptyView();
                    } else {
                        ToastUtils.showShort("暂无更多");
                        mCustomRecyclerView.finishLoadMore();
                    }

                    return;
                }
                // Every non-empty reply goes to refreshAdapter with true, the flag that
                // getCitedByData's page-1 branch uses, whatever pageNum is, and
                // setLoadMoreEnabled(false) follows.
                mDocumentAdapter.refreshAdapter(data, true);
                mCustomRecyclerView.showRecyclerView();
                mCustomRecyclerView.setRefreshing(false);
                mCustomRecyclerView.setLoadMoreEnabled(false);

            }

            @Override
            public void onError(Exception e) {
                // Only a failed first page changes the view: refreshing stops and the empty view
                // is shown, and pageNum keeps its value.
                if (pageNum == 1) {
                    mCustomRecyclerView.setRefreshing(false);
                    mCustomRecyclerView.showEmptyView();
                }
            }
        });
    }


    private void getCitedByData() {
        map.clear();
        map.put("documentId", getArguments().getString("documentId"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "search/getDocumentByIdNewYy", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                if (json == null) {
                    return;
                }
                NewLiteratureBean bean = new Gson().fromJson(json, NewLiteratureBean.class);

                if (bean == null) {
                    return;
                }
                // DocumentManager.mapFromNew turns the NewLiteratureBean reply into the same
                // LiteratureBean.DataBean rows that the adapter takes, so both lists share one
                // adapter.
                List<LiteratureBean.DataBean> data = DocumentManager.mapFromNew(bean);
                if (data == null || data.isEmpty()) {
                    if (pageNum == 1) {
                        mCustomRecyclerView.showEmptyView();
                    } else {
                        ToastUtils.showShort("暂无更多");
                        mCustomRecyclerView.finishLoadMore();
                    }


                    return;
                }
                // Page 1 goes in with true. A later page, such as pageNum 2 after the first
                // load-more, first ends the load-more state and then goes in with false.
                if (pageNum == 1) {
                    mDocumentAdapter.refreshAdapter(data, true);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mDocumentAdapter.refreshAdapter(data, false);
                }

                mCustomRecyclerView.setRefreshing(false);
                mCustomRecyclerView.showRecyclerView();
            }

            @Override
            public void onError(Exception e) {
                if (pageNum == 1) {
                    mCustomRecyclerView.showEmptyView();
                }
                // The page number is replaced by what finishFailedPage returns for the failed
                // page, and the next load-more raises that value.
                pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
            }
        });
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {
        // A true result from NoDoubleClick.check(500) drops the click before anything is sent or
        // opened.
        if (NoDoubleClick.check(500)) {
            return;
        }
        // Rows whose id is 0 only show a toast: no request is sent and no screen opens.
        if (itemData.getId() == 0) {
            ToastUtils.showShort("暂无该文献详情");
            return;
        }
        // The DotUtile call with "1", the document id and the stored user id comes before the
        // detail screen opens, and that screen receives the id as a string.
        DotUtile.requestRetrofit("1", itemData.getId(), SpzUtils.getStringsUserId());
        IntentUtils.getIntents().toDocumentDetailsActivity(getContext(), String.valueOf(itemData.getId()), null);
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {

    }
}
