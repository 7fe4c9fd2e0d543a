/*
 * Shows a paged list of meetings and agendas that match a keyword passed in through the fragment
 * arguments. loadData asks for page 1, and each onLoadMore raises pageNum and posts again through
 * the presenter. success and error read pageNum to tell a first load from a load-more. The shared
 * map is cleared and rebuilt before every request. A failed load-more moves pageNum back, and an
 * empty page turns load-more off.
 */
package com.example.infoxmed_android.fragment.home.conference;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.IMCListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.home.imc.MettingListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IMCSearchListFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    /**
     * Request fields reused by every call; getData clears the map first so no key from an earlier
     * request is carried over.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * 1-based page index that success and error read, so it must already hold the requested page
     * when getData runs.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private IMCListAdapter imcListAdapter;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    public final static String IMC_KEYWORDS = "keyWords";
    private String mKeyWords;

    /**
     * initViews reads the keyword back through getArguments(), which is null for an instance
     * created without arguments, so create the fragment through this method.
     */
    public static IMCSearchListFragment newInstance(String keyWords) {
        Bundle args = new Bundle();
        args.putString(IMC_KEYWORDS, keyWords);
        IMCSearchListFragment fragment = new IMCSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mCustomRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        mKeyWords = getArguments().getString(IMC_KEYWORDS);
        // Starts with no rows; rows arrive only through refreshAdapter in success.
        imcListAdapter = new IMCListAdapter(getContext(), R.layout.item_imc_list, null);
        mCustomRecyclerView.setAdapter(imcListAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        // Pull-to-refresh is switched off, so paging only moves forward through load-more.
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10), true);
    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void success(Object data) {
        if (data instanceof MettingListBean) {
            MettingListBean mettingListBean = (MettingListBean) data;
            List<MettingListBean.DataBean> dataBeans = mettingListBean.getData();
            // Page 1 calls refreshAdapter with true and later pages call it with false. An empty
            // first page shows the empty view and disables load-more, so no request for page 2 is
            // ever sent.
            if (pageNum == 1) {
                if (!dataBeans.isEmpty()) {
                    mCustomRecyclerView.showRecyclerView();
                    imcListAdapter.refreshAdapter(dataBeans, true);
                } else {
                    mCustomRecyclerView.showEmptyView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // Called before the emptiness check so the load-more footer stops on both empty
                // and non-empty pages.
                mCustomRecyclerView.finishLoadMore();
                if (!dataBeans.isEmpty()) {
                    imcListAdapter.refreshAdapter(dataBeans, false);
                } else {
                    ToastUtils.showShort("暂无");
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            }

        }
    }

    @Override
    public void error(String error) {
        // Example: loading page 3 fails, pageNum drops back to 2, and the next onLoadMore asks for
        // page 3 again. A failure on page 1 shows the empty view instead.
        if (pageNum > 1) {
            mCustomRecyclerView.finishLoadMore();
            pageNum -= 1;
        } else {
            mCustomRecyclerView.showEmptyView();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_imc_list;
    }


    private void getData() {
        map.clear();
        map.put("keywords", mKeyWords);
        // The type value -1 is sent unchanged with every search.
        map.put("type", -1);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("infoxmed20/getMettingAndAgendaList",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                MettingListBean.class);
    }

    @Override
    public void onLoadMore() {
        // Raised before getData so the request body carries the new page number.
        pageNum += 1;
        getData();
    }
}
