/*
 * Shows collected items of category 2 from a named collection folder, optionally filtered by
 * search keywords, and supports multi-select for CollectionActivity. newInstance puts the folder
 * name and search text into arguments. initViews builds the adapter with a selection listener,
 * loadData adds a list view built in code and calls getList, and the presenter answers through
 * success or error. getSelect reads the selection flags from the same bean list that success hands
 * to the adapter.
 */
package com.example.infoxmed_android.fragment.collection;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.CollectHarvardAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.ConsultingBean;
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

public class ConsultingCollectionFragment extends BasesFragment implements MyView, CollectMultiSelectable {

    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Built in initViews and filled only when success delivers data.
     */
    private CollectHarvardAdapter collectHarvardAdapter;
    /**
     * Null until a successful response; the multi-select methods and getSelect check it first.
     */
    private List<ConsultingBean.DataBean> consultingList;
    private HashMap<String, Object> map = new HashMap<>();
    private String mSearchContent;

    public static ConsultingCollectionFragment newInstance(String name, String searchContent) {
        ConsultingCollectionFragment fragment = new ConsultingCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CustomRefreshRecyclerView mCustomRecyclerView;

    private RelativeLayout relative;

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    @Override
    public void initViews(View view) {
        relative = view.findViewById(R.id.relative);
        //创建适配器并传递数据
        collectHarvardAdapter = new CollectHarvardAdapter(getActivity(),consultingList);
        collectHarvardAdapter.setOnItemClickListener(isCheck -> {
            // Forwards each checkbox change to the host; the cast throws ClassCastException if the
            // host is not CollectionActivity.
            CollectionActivity activity = (CollectionActivity) requireActivity();
            activity.updateSelectionStatus(isCheck);
        });
    }

    @Override
    public void loadData() {
        // The list view is made in code and only exists after this method runs.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mCustomRecyclerView.setAdapter(collectHarvardAdapter);
        mCustomRecyclerView.setRefreshing(false);
        // Load-more is off from the start because one request returns the whole folder.
        mCustomRecyclerView.setLoadMoreEnabled(false);
        // Must be read before getList, which picks the endpoint from it.
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }

    @Override
    public void success(Object o) {
        if (o instanceof ConsultingBean) {
            ConsultingBean consultingBean = (ConsultingBean) o;
            consultingList = consultingBean.getData();


            // A null or empty result shows the empty view instead of the list.
            if (consultingList != null&&consultingList.size()>0) {
                collectHarvardAdapter.setDataBeans(consultingList);
                mCustomRecyclerView.showRecyclerView();
            } else {
                mCustomRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void error(String s) {
        // Failures are only logged; the view is left as it was.
        Log.e("TAG", "error: " + s);
    }

    @Override
    public void multipleChoice(boolean b) {
        // Does nothing until a successful response has set consultingList.
        if (consultingList != null) {
            // Shows or hides the adapter's selection controls.
            collectHarvardAdapter.setSelectVisibility(b);
        }
    }


    @Override
    public void setItemAllSelect(boolean b) {
        if (consultingList != null) {
            // Selects or clears every item through the adapter.
            collectHarvardAdapter.setItemAllSelect(b);
        }
    }

    @Override
    public List<Integer> getSelect() {
        List<Integer> selectedIds = new ArrayList<>();
        // Returns an empty list while consultingList is still null. Returns selected ids
        // in list order.
        for (int i = 0; consultingList != null && i < consultingList.size(); i++) {
            if (consultingList.get(i).isSelected()) {
                // Integer.valueOf turns each bean id into the Integer type that the returned list
                // holds.
                selectedIds.add(Integer.valueOf(consultingList.get(i).getId()));
            }
        }
        return selectedIds;
    }

    @Override
    public void getList() {
        // Cleared so keywords from an earlier search are not sent with a plain list request.
        map.clear();
        // Null, empty or whitespace-only search text lists the whole folder; anything else
        // searches it by keyword.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category", 2);
            map.put("folderName", getArguments().getString("name"));
            // The map is sent as a JSON body, for example the keywords, category 2 and the folder
            // name.
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), ConsultingBean.class);
        } else {
            map.put("category", 2);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), ConsultingBean.class);
        }
    }
}
