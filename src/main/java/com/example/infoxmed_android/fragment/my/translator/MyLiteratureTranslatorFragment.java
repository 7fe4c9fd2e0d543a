/*
 * Lists the user's literature translation records in a paged RecyclerView, parsed as
 * DownloadRecordsBean and shown through MyTranslatorAdapter. loadData creates the loading dialog
 * and requests page 1, and each load-more gesture increments pageNum and calls getData. success
 * replaces the list on page 1 and appends later pages. error closes the dialog and, only for pages
 * after the first, rolls the page back and ends the footer as failed. Both callbacks close
 * loadingDialog, so loadData must have run first.
 */
package com.example.infoxmed_android.fragment.my.translator;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.my.MyTranslatorAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.DownloadRecordsBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.loading.LoadingDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的文献翻译器
 */
public class MyLiteratureTranslatorFragment extends BasesFragment implements MyView {
    private LinearLayout mNoDataLin;
    /**
     * Page last requested, starting at 1; the load-more listener increments it before each
     * request.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private RecyclerView recyclerView;
    private MyTranslatorAdapter myTranslatorAdapter;
    private RefreshLayout mRefreshLayout;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayout() {
        return R.layout.layout_my_literature_translator;
    }

    @Override
    public void initViews(View view) {
        mNoDataLin = view.findViewById(R.id.noDataLin);
        recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Vertical list with a 10 dp spacing decoration in the color_00000000 resource.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(0, ContextCompat.getColor(getContext(), R.color.color_00000000), ConvertUtils.dp2px(10)));
        // Refresh is disabled; only load-more paging fetches data.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getData();
            }
        });
        // The adapter starts empty and is filled by success.
        myTranslatorAdapter = new MyTranslatorAdapter(getActivity(), null);
        recyclerView.setAdapter(myTranslatorAdapter);
    }

    @Override
    public void loadData() {
        loadingDialog = new LoadingDialog(getActivity(), "加载中");
        getData();
    }

    /**
     * 获取文献翻译记录
     */
    private void getData() {
        // Cleared because the map is reused; category 0 asks the shared endpoint for literature
        // translations rather than guide ones (category 1).
        map.clear();
        map.put("category", 0);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("user/getUserChinesePdfRecordss", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map)), DownloadRecordsBean.class);
    }

    @Override
    public void error(String error) {
        loadingDialog.close();
        // Only pages after the first are rolled back; a failed first load leaves the footer
        // untouched, since no load-more is running.
        if (pageNum > 1) {
            pageNum--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void success(Object data) {
        if (data instanceof DownloadRecordsBean) {
            loadingDialog.close();
            DownloadRecordsBean downloadRecordsBean = (DownloadRecordsBean) data;
            if (downloadRecordsBean.getData() != null && downloadRecordsBean.getData().size() > 0) {
                // Page 1 sets the list; later pages append, so page 3 with pageSize 20 adds
                // records 41 to 60.
                if (pageNum == 1) {
                    myTranslatorAdapter.setDataBeans(downloadRecordsBean.getData());
                } else {
                    myTranslatorAdapter.addDataBean(downloadRecordsBean.getData());
                }
                mRefreshLayout.finishLoadMore(true);
                recyclerView.setVisibility(View.VISIBLE);
                mNoDataLin.setVisibility(View.GONE);
            } else {
                // An empty first page changes no view; an empty later page shows the no-more toast
                // and ends the footer as a successful load.
                if (pageNum != 1) {
                    ToastUtils.showShort("暂无更多");
                    mRefreshLayout.finishLoadMore(true);
                }
            }
        }
    }
}
