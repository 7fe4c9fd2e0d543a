/*
 * Pages through NaturalBean results for the fzr, dwmc and currentItemId arguments, pageSize items
 * per request. loadData reads the arguments and fetches page 1. onLoadMore increments pageNum and
 * fetches again, and success uses pageNum to either replace the list or append to it. On failure,
 * error replaces pageNum with what finishFailedPage returns for it.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.CountryNatureSearchAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollegeRangeFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener{
    private String currentItemId;
    private String fzr;
    private String dwmc;

    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private CountryNatureSearchAdapter countryNatureSearchAdapter;
    private HashMap<String,Object> map=new HashMap<>();
    private MyPresenterImpl presenter=new MyPresenterImpl(this);

    /**
     * pageNum is shared by the request builder and success, which reads it when the response
     * arrives to tell a first page from a later one.
     */
    private int pageNum=1;
    private int pageSize=10;


    public static CollegeRangeFragment newInstance(String currentItemId,String fzr,String dwmc) {
        Bundle bundle =new Bundle();
        bundle.putString("currentItemId",currentItemId);
        bundle.putString("fzr",fzr);
        bundle.putString("dwmc",dwmc);

        CollegeRangeFragment fragment = new CollegeRangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.video_layout;
    }

    @Override
    public void initViews(View inflate) {
        mCustomRefreshRecyclerView=inflate.findViewById(R.id.customRefreshRecyclerView);
        // The adapter starts with null data and is filled by setData1 on the first page.
        countryNatureSearchAdapter=new CountryNatureSearchAdapter(getActivity(),null);
        mCustomRefreshRecyclerView.setAdapter(countryNatureSearchAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
    }

    @Override
    public void loadData() {
        currentItemId=getArguments().getString("currentItemId");
        fzr=getArguments().getString("fzr");
        dwmc=getArguments().getString("dwmc");
        getGzrListByFzrAndDwmcData();
    }

    @Override
    public void success(Object data) {
        if (data instanceof NaturalBean){
            List<NaturalBean.DataBean> dataBean=((NaturalBean) data).getData();
            // Page 1 replaces the adapter contents with setData1; later pages append with
            // updateList.
            if(pageNum==1){
                if(dataBean==null || dataBean.isEmpty()){ //集合为null 或 集合为空时
                    mCustomRefreshRecyclerView.showEmptyView();
                }else {
                    countryNatureSearchAdapter.setData1(dataBean);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    //如果请求集合长度小于请求条目时
                    if(dataBean.size()<pageSize){
                        // Example: with pageSize 10, a first page of 7 items means no further page
                        // exists, so load-more is disabled.
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            }else {
                // The load-more footer is closed before the data is checked, so it also closes
                // when the page is empty.
                mCustomRefreshRecyclerView.finishLoadMore();
                if(dataBean==null || dataBean.isEmpty()){ //集合为null 或 集合为空时
                    ToastUtils.showShort("暂无更多");
                }else {
                   countryNatureSearchAdapter.updateList(dataBean);
                   // A later page shorter than pageSize is taken as the last one.
                   if(dataBean.size()<pageSize){
                       mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                   }
                }
            }

        }

    }

    @Override
    public void error(String err) {
        // pageNum was already incremented by onLoadMore, so the value finishFailedPage returns
        // becomes the page used by the next request.
        pageNum=mCustomRefreshRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public void onLoadMore() {
        // Incrementing before the request puts the new page number into the body built by
        // getGzrListByFzrAndDwmcData.
        pageNum++;
        getGzrListByFzrAndDwmcData();
    }

    //获取国自然相关数据
    private void getGzrListByFzrAndDwmcData(){
        map.clear();
        map.put("fzr",fzr);
        map.put("dwmc",dwmc);
        map.put("currentItemId",currentItemId);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        // Gson serializes the map, keeping pageNum and pageSize as JSON numbers.
        presenter.getpost("medtools/gzr/getGzrListByFzrAndDwmc", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), NaturalBean.class);
    }
}
