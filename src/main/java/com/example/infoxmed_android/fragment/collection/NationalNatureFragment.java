/*
 * Shows the papers of category 9 saved in one named collection folder, optionally narrowed by a
 * search keyword, and supports multi-select for the hosting collection activity. newInstance
 * stores the folder name and search text as arguments. Unlike the literature fragment, the list
 * view and adapter are both created in loadData, which then calls getList to post a JSON body to
 * the search or plain folder endpoint. success keeps the returned list and gives it to the
 * adapter. The select methods act on that kept list, so they do nothing until a response with a
 * non-null list has arrived.
 */
package com.example.infoxmed_android.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.LiteratureCollectionAdapter;
import com.example.infoxmed_android.adapter.NaturalCollectionAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.NaturalrelevantpapersBean;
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

public class NationalNatureFragment extends BasesFragment implements MyView, CollectMultiSelectable {
    private NaturalCollectionAdapter naturalAdapter;

    private RelativeLayout relative;

    private String mSearchContent;

    /**
     * Replaced by each NaturalrelevantpapersBean response; its beans are what getSelect reads.
     */
    private List<NaturalrelevantpapersBean.DataBean> paperList;
    private CustomRefreshRecyclerView mCustomRecyclerView;

    /**
     * Request parameters reused by every getList call, which clears it first.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);


    /**
     * "name" is read in getList and "searchContent" in loadData; a null or blank search text picks
     * the unfiltered endpoint.
     */
    public static NationalNatureFragment newInstance(String name,String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchText);
        NationalNatureFragment liteFragment = new NationalNatureFragment();
        liteFragment.setArguments(bundle);
        return liteFragment;
    }
    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    @Override
    public void initViews(View rootView) {
        // Only the container is found here; everything else is built in loadData.
        relative = rootView.findViewById(R.id.relative);
    }

    @Override
    public void loadData() {
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);

        // paperList is still null at this point; rows arrive through setData1 in success.
        naturalAdapter = new NaturalCollectionAdapter(getActivity(), paperList);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mCustomRecyclerView.setAdapter(naturalAdapter);
        mCustomRecyclerView.setRefreshing(false);
        // No page number is ever sent, so paging is turned off from the start.
        mCustomRecyclerView.setLoadMoreEnabled(false);
        mSearchContent = getArguments().getString("searchContent");
        // The adapter takes the listener type declared on LiteratureCollectionAdapter. The cast
        // below needs the host to be CollectionActivity.
        naturalAdapter.setOnItemClickListener(new LiteratureCollectionAdapter.OnItemClickListener() {
            @Override
            public void onSelectAllChanged(boolean isAllSelect) {
                // 更新父Activity的全选状态
                CollectionActivity activity = (CollectionActivity) requireActivity();
                activity.updateSelectionStatus(isAllSelect);
            }
        });
        // Runs after mSearchContent is set, because getList picks the endpoint from it.
        getList();
    }

    @Override
    public void success(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof NaturalrelevantpapersBean){
            paperList = ((NaturalrelevantpapersBean) data).getData();
            if (paperList != null && paperList.size() > 0) {
                mCustomRecyclerView.showRecyclerView();
                naturalAdapter.setData1(paperList);
            }else{
                // A null or empty list shows the empty view instead of rows.
                mCustomRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void multipleChoice(boolean bool) {
        // paperList stays null until a response with a list arrives, so calls before that are ignored.
        if (paperList != null) {
            naturalAdapter.setSelectVisibility(bool);
        }
    }

    @Override
    public void setItemAllSelect(boolean bool) {
        if (paperList != null) {
            naturalAdapter.setItemAllSelect(bool);
        }
    }

    @Override
    public List<Integer> getSelect() {
        // Reads the selected flags on the beans given to the adapter. Returns an empty list
        // while paperList is still null.
        List<Integer> i = new ArrayList<>();
        if (paperList == null) {
            return i;
        }
        // Example: papers with ids 3, 4 and 7 where only 4 is selected give [4].
        for(int j=0;j<paperList.size();j++){
            if (paperList.get(j).isSelected()){
                i.add(paperList.get(j).getId());
            }
        }
        return i;
    }


    @Override
    public void error(String error) {

    }

    @Override
    public void getList() {
        // Clearing stops a keyword from an earlier search leaking into an unfiltered request.
        map.clear();
        // Both branches send category 9 and the folder name; only the search branch adds the
        // keywords.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category", 9);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), NaturalrelevantpapersBean.class);
        } else {
            map.put("category", 9);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), NaturalrelevantpapersBean.class);
        }
    }
}
