/*
 * Lists the recordings collected in one named folder, optionally filtered by keyword, and shares
 * their selection state with CollectionActivity. initViews wraps the initial recordingList in the
 * adapter and hooks up the select-all callback. loadData then adds the list view with a 10dp
 * divider, reads the search text and calls getList. The presenter returns a
 * RecordingCollectionBean to success, which hands any non-empty result to the adapter. This
 * fragment registers no row-tap listener of its own.
 */
package com.example.infoxmed_android.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.InstitutePlaybackAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.RecordingCollectionBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class InstitutePlaybackFragment extends BasesFragment implements MyView, CollectMultiSelectable {
    /**
     * Holds the items given through its constructor or through setRecordingCollectionBeans; the
     * select calls and the select-all callback all go through it.
     */
    private InstitutePlaybackAdapter institutePlaybackAdapter;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared with getSelect, which for that reason loops over it without a null check.
     */
    private List<RecordingCollectionBean.DataBean> recordingList = new ArrayList<>();
    private RelativeLayout relative;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private String mSearchContent;

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    /**
     * "name" is read again as the folder name on each getList, and "searchContent" is read once in
     * loadData.
     */
    public static InstitutePlaybackFragment newInstance(String name, String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        InstitutePlaybackFragment fragment = new InstitutePlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        relative = rootView.findViewById(R.id.relative);
        // The adapter starts with the initial empty recordingList. Later responses reach it through
        // setRecordingCollectionBeans.
        institutePlaybackAdapter =new InstitutePlaybackAdapter(recordingList,getActivity());
        institutePlaybackAdapter.setOnItemClickListener(new InstitutePlaybackAdapter.OnChangeSelectListener() {
            @Override
            public void onSelectAllChanged(boolean isAllSelected) {
                // The cast assumes CollectionActivity hosts this fragment; with any other host it
                // throws ClassCastException.
                CollectionActivity activity = (CollectionActivity) requireActivity();
                activity.updateSelectionStatus(isAllSelected); // 传递子fragment的全选状态
            }

        });

    }

    @Override
    public void loadData() {
        //添加Recycleview
        mCustomRecyclerView =new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        // 设置自定义的分割线（纵向，10dp）
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // This attaches the adapter built in initViews, so initViews must run before loadData.
        mCustomRecyclerView.setAdapter(institutePlaybackAdapter);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setLoadMoreEnabled(false);
        // The search text is read once, so later getList calls reuse it.
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }


    @Override
    public void success(Object data) {
        // A response of any other type is ignored.
        if( data instanceof RecordingCollectionBean) {

            RecordingCollectionBean bean = (RecordingCollectionBean) data;
            // On a null or empty response, recordingList and the adapter keep their previous items and
            // only the empty view is shown.
            if (bean.getData() != null && bean.getData().size() > 0) {
                recordingList = bean.getData();
                institutePlaybackAdapter.setRecordingCollectionBeans(recordingList);
                mCustomRecyclerView.showRecyclerView();
            } else {
                // Example: after three recordings have been shown, an empty search result shows
                // the empty view while those three stay in recordingList, so getSelect can still
                // return their selected ids.
                mCustomRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void error(String msg) {

    }



    @Override
    public void multipleChoice(boolean multipleChoice) {
        // recordingList starts as an empty list and is only replaced by a non-null list, so this check
        // always passes.
        if (recordingList != null) {
            institutePlaybackAdapter.setSelectVisibility(multipleChoice);
        }
    }

    @Override
    public void setItemAllSelect(boolean itemSelect) {
        if (recordingList != null) {
            institutePlaybackAdapter.setItemAllSelect(itemSelect);
        }
    }
    @Override
    public List<Integer> getSelect() {

        List<Integer> select=new ArrayList<>();
        // This reads the isSelected flags of the last non-empty result: for ids 3 and 7 with only
        // 3 selected, it returns [3].
        for (int i=0;i<recordingList.size();i++){
            if (recordingList.get(i).isSelected()){
                select.add(recordingList.get(i).getId());
            }
        }
        return select;
    }

    @Override
    public void getList() {
        // Clearing the shared map keeps keys from an earlier request out of this body.
        map.clear();
        // Null, empty or whitespace-only search text falls back to the plain folder listing, which
        // sends no keywords.
        if(StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category",6);
            map.put("folderName",getArguments().getString("name"));
            // Example body: {"keywords":"x","category":6,"folderName":"My folder"}; the presenter
            // is told to read the reply as RecordingCollectionBean.
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), RecordingCollectionBean.class);
        }else{
            map.put("category",6);
            map.put("folderName",getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), RecordingCollectionBean.class);
        }
    }


}
