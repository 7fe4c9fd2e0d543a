/*
 * Shows the items of category 1 saved in one named collection folder, optionally narrowed by a
 * search keyword, and lets the hosting collection activity drive multi-select over them.
 * newInstance stores the folder name and search text as arguments. initViews builds the adapter
 * and routes its select-all callback to CollectionActivity. loadData adds a list view to the
 * container and calls getList, which posts a JSON body to one of two endpoints. success keeps the
 * returned list and hands it to the adapter; multipleChoice, setItemAllSelect and getSelect work
 * on that kept list, so they only take effect after a response with a non-null list.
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
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.LiteratureBean;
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

public class LiteratureCollectionFragment extends BasesFragment implements MyView, CollectMultiSelectable {

    /**
     * Empty container from the layout; loadData adds the list view to it in code.
     */
    private RelativeLayout relative;

    private String mSearchContent;

    /**
     * Replaced by each LiteratureBean response; shares its beans with the adapter through
     * setData1.
     */
    private List<LiteratureBean.DataBean> literatureList;
    /**
     * Request parameters reused by every getList call, which clears it first.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    private LiteratureCollectionAdapter literatureCollectionAdapter;
    private CustomRefreshRecyclerView mCustomRecyclerView;

    /**
     * Both keys are read back later: "searchContent" in loadData and "name" in getList. A null or
     * blank search text picks the unfiltered endpoint.
     */
    public static LiteratureCollectionFragment newInstance(String name, String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        LiteratureCollectionFragment liteFragment = new LiteratureCollectionFragment();
        liteFragment.setArguments(bundle);
        return liteFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    @Override
    public void initViews(View rootView) {
        relative = rootView.findViewById(R.id.relative);

        // literatureList is still null here. Rows reach the adapter later through setData1() in success().
        literatureCollectionAdapter = new LiteratureCollectionAdapter(getActivity(), literatureList);
        // The cast needs the host to be CollectionActivity; any other activity throws
        // ClassCastException when the callback fires.
        literatureCollectionAdapter.setOnItemClickListener(isAllSelect -> {
            // 更新父Activity的全选状态
            CollectionActivity activity = (CollectionActivity) requireActivity();
            activity.updateSelectionStatus(isAllSelect);
        });
    }

    @Override
    public void loadData() {
        // The list view is built here rather than in initViews, and it uses relative and the
        // adapter made there, so initViews must run first.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);

        // Spacing of 10dp is converted to pixels for the divider between rows.
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mCustomRecyclerView.setAdapter(literatureCollectionAdapter);
        mCustomRecyclerView.setRefreshing(false);
        // Read before getList, because getList chooses the endpoint from this value.
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }

    @Override
    public void success(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof LiteratureBean) {
            literatureList = ((LiteratureBean) data).getData();
            if (literatureList != null && literatureList.size() > 0) {
                if (mCustomRecyclerView != null) {
                    mCustomRecyclerView.showRecyclerView();
                    // No page number is sent, so the whole folder arrives in one response and
                    // paging stays off.
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
                literatureCollectionAdapter.setData1(literatureList);
            } else {
                mCustomRecyclerView.showEmptyView();
            }
        }

    }

    @Override
    public void multipleChoice(boolean bool) {
        // literatureList stays null until a response with a list arrives, so calls before that are ignored.
        if (literatureList != null) {
            literatureCollectionAdapter.setSelectVisibility(bool);
        }

    }

    @Override
    public void setItemAllSelect(boolean bool) {
        if (literatureList != null) {
            literatureCollectionAdapter.setItemAllSelect(bool);
        }
    }

    @Override
    public ArrayList<Integer> getSelect() {
        // Reads the selected flags on the same beans handed to the adapter. Returns an
        // empty list while literatureList is still null.
        ArrayList<Integer> i = new ArrayList<>();
        if (literatureList == null) {
            return i;
        }
        // Example: rows with ids 5, 8 and 9 where 8 and 9 are selected give [8, 9], in list order.
        for (int j = 0; j < literatureList.size(); j++) {
            if (literatureList.get(j).isSelected()) {
                i.add(literatureList.get(j).getId());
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
        // Example: search text "  " is blank, so the else branch posts only category and
        // folderName to getFolderCollectList.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category", 1);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), LiteratureBean.class);
        } else {
            map.put("category", 1);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), LiteratureBean.class);
        }
    }
}
