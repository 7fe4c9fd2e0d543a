/*
 * Lists the popular-science videos saved in one named collection folder, optionally filtered by
 * search text, and serves the host's multi-select through CollectMultiSelectable. The folder name
 * and search text come from the arguments. loadData builds the list view in code, and getList
 * posts either a folder search or a plain folder listing, both with category 12. success replaces
 * videoList and shows either the list or the empty view. The selection methods pass through to the
 * adapter, and getSelect reads the isSelected flags from videoList.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.college.PopularScienceVideoAdapters;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.RemmendCollectionBean;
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

public class PopularScienceVideoCollectionFragment extends BasesFragment implements MyView, CollectMultiSelectable {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private RelativeLayout relative;
    private PopularScienceVideoAdapters popularScienceVideoAdapter;
    private String mSearchContent;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    /**
     * Stores the folder name under "name" and the search text under "searchContent"; getList reads
     * both back from the arguments.
     */
    public static PopularScienceVideoCollectionFragment newInstance(String title, String searchContent) {
        Bundle args = new Bundle();
        args.putString("name", title);
        args.putString("searchContent", searchContent);
        PopularScienceVideoCollectionFragment fragment = new PopularScienceVideoCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    @Override
    public void initViews(View vi) {
        // Container for the list view, which loadData creates and adds in code.
        relative = (RelativeLayout) vi.findViewById(R.id.relative);
        popularScienceVideoAdapter = new PopularScienceVideoAdapters(getActivity(), null);
        // Casts the host to CollectionActivity, so the fragment must be hosted there for selection
        // changes to reach the activity.
        popularScienceVideoAdapter.setOnItemClickListener(isSelect -> {
            ((CollectionActivity) requireActivity()).updateSelectionStatus(isSelect);
        });
    }

    @Override
    public void loadData() {
        LogUtils.d("123123132");
        // The list view is built here rather than found in the layout; success and the empty view
        // both use this instance.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        mCustomRecyclerView.setAdapter(popularScienceVideoAdapter);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }

    @Override
    public void multipleChoice(boolean multipleSelect) {
        // videoList starts as an empty list. It is null only after a response without data.
        if (videoList != null) {
            popularScienceVideoAdapter.setSelectVisibility(multipleSelect);
        }
    }

    @Override
    public void setItemAllSelect(boolean allSelectStatus) {
        if (videoList != null) {
            popularScienceVideoAdapter.setItemAllSelect(allSelectStatus);
        }
    }

    /**
     * Collects the ids of the selected videos; for items with ids 3, 8 and 11 where only 8 is
     * selected, the result is [8].
     */
    @Override
    public ArrayList<Integer> getSelect() {
        ArrayList<Integer> integers = new ArrayList<>();
        if (videoList != null) {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).isSelected()) {
                    integers.add(videoList.get(i).getId());
                }
            }
        }
        return integers;
    }

    @Override
    public void getList() {
        map.clear();
        // Non-blank search text uses the folder search endpoint with keywords; otherwise the whole
        // folder is listed. Both build the JSON body from the map with org.json.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category", 12);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), RemmendCollectionBean.class);
        } else {
            map.put("category", 12);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), RemmendCollectionBean.class);
        }
    }

    private List<RemmendCollectionBean.DataBean> videoList = new ArrayList<>();

    @Override
    public void success(Object data) {
        if (data instanceof RemmendCollectionBean) {
            // Each response replaces videoList, setting it to null when the response has no data.
            videoList = ((RemmendCollectionBean) data).getData();
            if (videoList != null && videoList.size() > 0) {
                popularScienceVideoAdapter.setList(videoList);
                mCustomRecyclerView.showRecyclerView();
                // Stops any refresh indicator and turns paging off, since a single response holds
                // the whole folder.
                mCustomRecyclerView.setRefreshing(false);
                mCustomRecyclerView.setLoadMoreEnabled(false);
            } else {
                mCustomRecyclerView.showEmptyView();
            }
        }
    }

    /**
     * Failures leave the current list and view as they are.
     */
    @Override
    public void error(String errorData) {

    }
}
