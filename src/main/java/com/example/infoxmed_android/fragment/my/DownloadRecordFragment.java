/*
 * Shows a server-side record history in an expandable list, choosing between two endpoints by the
 * "type" argument. Type 0 (the default) loads document download records; any other value loads
 * guideline records, with type 1 sent in the body. loadData opens a loading dialog, and either
 * success branch or error closes it. Each success branch builds its adapter, expands every group,
 * blocks collapsing, and routes child clicks to a detail screen. An empty result leaves both views
 * as they were before the request.
 */
package com.example.infoxmed_android.fragment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.DownloadRecordAdapter;
import com.example.infoxmed_android.adapter.my.GuiDeRecordsListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.DownloadRecordsBean;
import com.example.infoxmed_android.bean.my.GuiDeRecordsListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.loading.LoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DownloadRecordFragment extends BasesFragment implements MyView {

    private ExpandableListView expandablelistview;
    private LinearLayout noDataLin;
    /**
     * Sent empty for the document request; the guideline request puts "type" = 1 into it first.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private LoadingDialog loadingDialog;

    /**
     * The type stored here decides which endpoint loadData calls.
     */
    public static DownloadRecordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DownloadRecordFragment fragment = new DownloadRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        noDataLin = view.findViewById(R.id.noDataLin);
        expandablelistview = view.findViewById(R.id.expandablelistview);
        expandablelistview.setDividerHeight(ConvertUtils.dp2px(10));
    }

    @Override
    public void loadData() {
        // The dialog is created in loadData and closed in success and error, so those callbacks
        // rely on loadData having run first.
        loadingDialog = new LoadingDialog(getActivity(), "加载中");
        loadingDialog.show();
        // A missing "type" key reads as 0 and takes the document branch.
        if (getArguments().getInt("type", 0) == 0) {
            presenter.getpost("user/getDownloadRecords",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                    DownloadRecordsBean.class);
        } else {
            map.put("type", 1);
            presenter.getpost("guideline/getRecordsList",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                    GuiDeRecordsListBean.class);
        }

    }

    @Override
    public void success(Object data) {
        if (data instanceof DownloadRecordsBean) {
            // Closed before the emptiness check, so the dialog goes away even when no records come
            // back.
            loadingDialog.close();
            DownloadRecordsBean downloadRecordsBean = (DownloadRecordsBean) data;
            List<DownloadRecordsBean.DataBean> dataBeans = downloadRecordsBean.getData();
            // Returns without changing visibility, so the list and the no-data layout keep
            // whatever states they had.
            if (null == dataBeans || dataBeans.size() <= 0) {
                return;
            }
            DownloadRecordAdapter adapter = new DownloadRecordAdapter(getActivity(), dataBeans);
            expandablelistview.setAdapter(adapter);
            expandablelistview.setVisibility(View.VISIBLE);
            noDataLin.setVisibility(View.GONE);
            //表达组的指示符为空;那么就没有向下的小箭头;
            expandablelistview.setGroupIndicator(null);

            //默认展开所有组别
            for (int i = 0; i < dataBeans.size(); i++) {
                // Calls expandGroup once for each element of dataBeans.
                expandablelistview.expandGroup(i);
            }
            adapter.setListener(new DownloadRecordAdapter.onListener() {
                @Override
                public void OnListener(String string) {
                    // The string passed up from the adapter is handed on as the document argument,
                    // with null as the third argument.
                    IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(), string, null);
                }
            });
            //禁止手动收缩
            expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    // Consumes group clicks so groups stay expanded.
                    return true;
                }
            });
        } else if (data instanceof GuiDeRecordsListBean) {
            loadingDialog.close();
            GuiDeRecordsListBean guiDeRecordsListBean = (GuiDeRecordsListBean) data;
            List<GuiDeRecordsListBean.DataBean> dataBeans = guiDeRecordsListBean.getData();
            if (null == dataBeans || dataBeans.size() <= 0) {
                return;
            }
            GuiDeRecordsListAdapter adapter = new GuiDeRecordsListAdapter(getActivity(), dataBeans);
            expandablelistview.setAdapter(adapter);
            expandablelistview.setVisibility(View.VISIBLE);
            noDataLin.setVisibility(View.GONE);
            //表达组的指示符为空;那么就没有向下的小箭头;
            expandablelistview.setGroupIndicator(null);

            //默认展开所有组别
            for (int i = 0; i < dataBeans.size(); i++) {
                expandablelistview.expandGroup(i);
            }
            adapter.setListener(new GuiDeRecordsListAdapter.onListener() {
                @Override
                public void OnListener(String string) {
                    // When NoDoubleClick.check(500) returns true the empty statement runs and
                    // nothing opens. Otherwise the id from the adapter is passed under "guide_id"
                    // to GuideDetailsActivity.
                    if (NoDoubleClick.check(500)) ;
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putString("guide_id", string);
                        IntentUtils.getIntents().Intent(getContext(), GuideDetailsActivity.class, bundle);
                    }
                }
            });
            //禁止手动收缩
            expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        }
    }

    private String[] getTabItem() {
        return new String[]{"文献", "指南"};
    }

    @Override
    public void error(String error) {
        // Closes the dialog before showing the error text, whichever request failed.
        loadingDialog.close();
        ToastUtils.showShort(error);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_download_record;
    }

}
