/*
 * Shows the guides collected in one named folder, optionally filtered by keyword, and exposes them
 * to CollectionActivity for multi-select. The adapter and its listeners are created in loadData,
 * which also adds the list view with a 10dp divider, reads the search text and calls getList.
 * getList posts the folder query. success stores guideList and fills the adapter. The select
 * methods act on the adapter, while getSelect reads the isSelected flags from guideList. A tap
 * outside select mode marks the row as clicked, opens the guide details and records a view.
 */
package com.example.infoxmed_android.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.GuideAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.GuiDeListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class GuiDeCollectionFragment extends BasesFragment implements MyView , BaseViewHolder.OnItemClickListener<GuiDeListBean.DataBean>, CollectMultiSelectable {
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Created in loadData rather than initViews, so it is null until loadData has run.
     */
    private GuideAdapter guideAdapter;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private RelativeLayout mRelative;
    private String mSearchContent;
    /**
     * Null until the first GuiDeListBean response arrives, and set to null again if a later
     * response carries no data.
     */
    private List<GuiDeListBean.DataBean> guideList;

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    /**
     * "name" is read again as the folder name on each getList, and "searchContent" is read once in
     * loadData.
     */
    public static GuiDeCollectionFragment newInstance(String name,String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        GuiDeCollectionFragment fragment = new GuiDeCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View rootView) {
        // Only the container is looked up here; the list view, the adapter and the listeners are
        // all built in loadData.
        mRelative = rootView.findViewById(R.id.relative);
    }

    @Override
    public void loadData() {
        mCustomRecyclerView =new CustomRefreshRecyclerView(getActivity());
        mRelative.addView(mCustomRecyclerView);
        // 设置自定义的分割线（纵向，10dp）
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // The adapter starts with no items; rows arrive through refreshAdapter in success.
        guideAdapter = new GuideAdapter(getActivity(),R.layout.layout_item_guide, null);
        // Routes row taps to onItemClick. The later call with an OnChangeSelectListener is a
        // separate registration for the select-all state.
        guideAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(guideAdapter);
        mCustomRecyclerView.setRefreshing(false);
        guideAdapter.setOnItemClickListener(new GuideAdapter.OnChangeSelectListener() {
            @Override
            public void onSelectAllChanged(boolean isAllSelected) {
                // The cast assumes CollectionActivity hosts this fragment; with any other host it
                // throws ClassCastException.
                CollectionActivity activity = (CollectionActivity) requireActivity();
                activity.updateSelectionStatus(isAllSelected); // 传递子fragment的全选状态
            }

        });
        // The search text is fixed at this point, so every later getList call reuses the same
        // keyword.
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }

    @Override
    public void multipleChoice(boolean less) {
        // guideList stays null until the first success, so select-mode and select-all calls made
        // before the list loads are ignored.
        if (guideList != null) {
            guideAdapter.setSelectVisibility(less);
        }
    }

    @Override
    public void setItemAllSelect(boolean allSelect) {
        if (guideList != null) {
            guideAdapter.setItemAllSelect(allSelect);
        }
    }

    @Override
    public List<Integer> getSelect() {
        List<Integer> select=new ArrayList<>();
        // Before any data has loaded, this returns an empty list rather than null.
        if (guideList == null) {
            return select;
        }
        // Ids are collected in list order: for ids 5, 8 and 9 with 8 and 9 selected, the result is
        // [8, 9].
        for (int i=0;i<guideList.size();i++){
            if (guideList.get(i).isSelected())
                select.add(guideList.get(i).getId());
        }
        return select;
    }



    @Override
    public void success(Object data) {
        // A response of any other type is ignored and leaves guideList unchanged.
        if (data instanceof GuiDeListBean) {
            guideList = ((GuiDeListBean) data).getData();
            if (guideList != null && guideList.size() > 0) {
                mCustomRecyclerView.showRecyclerView();
                // Load-more is switched off only on the non-empty path, after the list is shown.
                mCustomRecyclerView.setLoadMoreEnabled(false);
                guideAdapter.refreshAdapter(guideList);
            } else {
                mCustomRecyclerView.showEmptyView();
                guideAdapter.clearAdaper();
            }
        }
    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void getList() {
        // Clearing the shared map keeps keys from an earlier request out of this body.
        map.clear();
        // Null, empty or whitespace-only search text sends the plain folder listing request, with
        // no keywords key.
        if(StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category",10);
            map.put("folderName",getArguments().getString("name"));
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), GuiDeListBean.class);
        }else{
            map.put("category",10);
            map.put("folderName",getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), GuiDeListBean.class);
        }

    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, GuiDeListBean.DataBean data, Object o) {
        // In multi-select mode a tap does nothing here.
        if(guideAdapter.getMultipleChoice()){
            return;
        }
        // When NoDoubleClick.check(500) returns true, the tap is dropped before the row is marked
        // or anything opens.
        if (NoDoubleClick.check(500)) {
            return;
        }
        // The click flag is set before notifyItemChanged on the same position, so the adapter
        // rebinds just that row with the new flag.
        data.setClick(true);
        Bundle bundle = new Bundle();
        guideAdapter.notifyItemChanged(position);
        bundle.putString("guide_id",String.valueOf(data.getId()));
        IntentUtils.getIntents().Intent(getActivity(), GuideDetailsActivity.class,bundle);
        //添加浏览记录
        DotUtile.requestRetrofit(7+"",data.getId(), SpzUtils.getStringsUserId());
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, GuiDeListBean.DataBean data, Object o) {

    }


}
