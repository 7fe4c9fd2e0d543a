/*
 * Loads the current user's share list for one type from the server and shows it in a
 * CustomRefreshRecyclerView. newInstance stores the type in the arguments. initViews attaches an
 * adapter with no data yet. loadData posts the type and, when the reply arrives, either fills the
 * adapter or shows the empty view.
 */
package com.example.infoxmed_android.fragment.my;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.my.MyCreationAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.my.MyCreationBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的创作Fragment
 */
public class MyCreationFragment extends BasesFragment {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private MyCreationAdapter myCreationAdapter;

    /**
     * The type is kept in the arguments bundle and loadData reads it from there, so the fragment
     * must be created through this method or getArguments returns null.
     */
    public static MyCreationFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyCreationFragment fragment = new MyCreationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        // The adapter starts with null data; its list is set only after the network reply.
        myCreationAdapter = new MyCreationAdapter(getActivity(), null);
        mCustomRecyclerView.setAdapter(myCreationAdapter);
        // Pull-to-refresh and load-more are both off, so the whole list comes from the single
        // request in loadData.
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setLoadMoreEnabled(false);
        mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getActivity(), R.color.color_F5F7FB), ConvertUtils.dp2px(10), true);

    }

    @Override
    public void loadData() {
        // 请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("type", getArguments().getString("type"));
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/getShareList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // A blank reply leaves the view as it is, showing neither the list nor the empty
                // view.
                if (StringUtils.isNotBlank(result)) {
                    try {
                        MyCreationBean myCreationBean = new Gson().fromJson(result, MyCreationBean.class);
                        // If the reply has no data object, this call throws inside the try and the
                        // error is only logged.
                        List<MyCreationBean.DataBean.ListBean> list = myCreationBean.getData().getList();
                        // A null or empty list shows the empty view instead of the recycler.
                        if (list != null && list.size() > 0) {
                            myCreationAdapter.setDataBeans(list);
                            mCustomRecyclerView.showRecyclerView();
                            mCustomRecyclerView.setLoadMoreEnabled(false);
                        } else {
                            mCustomRecyclerView.showEmptyView();
                        }
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }

            // Network errors are ignored, so the view stays in its initial state.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_creation;
    }
}
