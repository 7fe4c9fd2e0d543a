/*
 * Shows a vertically scrolling list of hot documents, fetched page by page from the server's
 * home/hotDocument endpoint. loadData creates the adapter and requests page one. A scroll listener
 * requests the next page each time scrolling stops with the last row in view, and setUi starts
 * over from page one. Every request goes through updateRecyclerView, which shares PAGE_NUM,
 * isFirst and the reused map with the scroll listener and the response callbacks. Tapping a row
 * while logged in marks it clicked, sends a DotUtile call with the document id and user id, and
 * opens the document details screen.
 */
package com.example.infoxmed_android.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

public class LiteratureFragment extends BasesFragment implements BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {
    private RecyclerView mRecycleView;
    private LinearLayout mNoData;
    private DocumentAdapter documentAdapter;
    /**
     * Request body reused by every call; updateRecyclerView clears and refills it before each
     * request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Stays false until a non-null response arrives. While it is false, the next response goes to
     * refreshAdapter with true and also replaces the no-data view with the list.
     */
    private boolean isFirst = false;
    /**
     * Position of the last row on screen. It is updated on every scroll step and read when
     * scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Page sent with the next request, starting at 1. The scroll listener moves it up and onError
     * moves it back down.
     */
    private int PAGE_NUM = 1;
    private int PAGE_COUNT = 10;

    private LinearLayoutManager linearLayoutManager;


    @Override
    public int getLayout() {
        return R.layout.literature_layout;
    }

    @Override
    public void initViews(View view) {
        mRecycleView = view.findViewById(R.id.recycleView);
        mNoData=view.findViewById(R.id.lin_nodata);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mRecycleView.addItemDecoration(itemDecoration);
        mRecycleView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData() {
        updateRecyclerView();
        documentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        documentAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(documentAdapter);
        //上拉刷新
        initUpdata();


    }

    /**
     * Resets both flags so the next response is again handled as a first load: refreshAdapter gets
     * true and the list is made visible.
     */
    public void setUi() {
        isFirst = false;
        PAGE_NUM = 1;
        updateRecyclerView();
    }

    private void initUpdata() {
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling has stopped and the last adapter row is on
                // screen. With pages of 10, the adapter holds 10 rows after the first page, so a
                // last visible position of 9 gives 9 + 1 == 10 and page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == documentAdapter.getItemCount()) {
                    PAGE_NUM++;
                    updateRecyclerView();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    private void updateRecyclerView() {
        map.clear();
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        OkHttpUtils.build().
                postAsync(Urls.BASEURL + "home/hotDocument", map).
                setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String str) {
                        // A null body changes nothing on screen and does not roll back PAGE_NUM.
                        if (str != null) {
                            LiteratureBean literatureBean = new Gson().fromJson(str, LiteratureBean.class);
                            if (isFirst) {
                                documentAdapter.refreshAdapter(literatureBean.getData(),false);
                            } else {
                                isFirst = true;
                                mNoData.setVisibility(View.GONE);
                                mRecycleView.setVisibility(View.VISIBLE);
                                documentAdapter.refreshAdapter(literatureBean.getData(),true);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Undoes the increment made by the scroll listener, so the next load-more
                        // asks for the same page again. For example, if page 2 fails, PAGE_NUM
                        // returns to 1 and the next trigger requests 2 again. Page 1 is never
                        // lowered.
                        if (PAGE_NUM > 1) {
                            PAGE_NUM--;
                        }
                    }


                });

    }


    @Override
    public void onItemClick(BaseViewHolder viewHolder, int pos, LiteratureBean.DataBean dataBean, Object type) {
        // Nothing happens unless isLogin() is true. Otherwise the bean is flagged as clicked and
        // refreshAdapter is called with its position before the detail screen opens.
        if (isLogin()) {
            dataBean.setClick(true);
            documentAdapter.refreshAdapter(pos);
            DotUtile.requestRetrofit("1",dataBean.getId(), SpzUtils.getStringsUserId());
            IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(), String.valueOf(dataBean.getId()), null);
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean dataBean, Object type) {

    }
}
