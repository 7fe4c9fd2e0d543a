/*
 * Shows the saved courses in one collection folder, optionally filtered by a search keyword, and
 * lets the host activity drive multi-select. initViews builds the adapter, then loadData creates
 * the recycler view, attaches it to the container and sends the request. success stores the
 * response list in data1 and hands that same list to the adapter. Because the adapter writes
 * selection flags into those beans, getSelect can read the chosen ids straight from data1. The
 * CollectMultiSelectable methods forward select-mode and select-all changes to the adapter.
 */
package com.example.infoxmed_android.adapter.college;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.KcCourseListCollectionBean;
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

/**
 * 课程-收藏
 */
public class MedicalCoursesFragmentCollectionFragment extends BasesFragment implements MyView, CollectMultiSelectable {
    /**
     * Reused request-body map; getList clears it first so search keys never carry over into a
     * plain list request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The presenter reports results back through success and error on this fragment.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private RelativeLayout relative;
    private MedicalCoursesFragmentCollectionAdapter medicalCoursesFragmentCollectionAdapter;
    /**
     * Starts as an empty list, then becomes the same list instance the adapter holds once a
     * response arrives.
     */
    private List<KcCourseListCollectionBean.DataBean> data1 = new ArrayList<>();
    private String mSearchContent;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void multipleChoice(boolean isMultipleChoice) {
        // Because data1 starts non-null, this check passes before any load, so it relies on the
        // adapter already existing from initViews.
        if (data1 != null) {
            medicalCoursesFragmentCollectionAdapter.setSelectVisibility(isMultipleChoice);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setItemAllSelect(boolean isItemAllSelect) {
        if (data1 != null) {
            medicalCoursesFragmentCollectionAdapter.setItemAllSelect(isItemAllSelect);
        }
    }

    @Override
    public List<Integer> getSelect() {
        // Collects the ids of entries whose selected flag is set, in list order. The result is an
        // empty list when nothing is selected.
        List<Integer> objectIds = new ArrayList<>();
        if (data1 != null) {
            for (int i = 0; i < data1.size(); i++) {
                if (data1.get(i).isSelected()) {
                    objectIds.add(Integer.valueOf(data1.get(i).getId()));
                }
            }
        }
        return objectIds;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_literature_collection;
    }

    /**
     * "name" is sent as the folder name and "searchContent" as the optional keyword; both are read
     * back from the arguments when loading.
     */
    public static MedicalCoursesFragmentCollectionFragment newInstance(String name, String searchContent) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        MedicalCoursesFragmentCollectionFragment fragment = new MedicalCoursesFragmentCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        relative = view.findViewById(R.id.relative);
        // The adapter starts with no list, so it shows zero rows until success supplies data.
        medicalCoursesFragmentCollectionAdapter = new MedicalCoursesFragmentCollectionAdapter(getActivity(), null);
        // Casts the host to CollectionActivity, so this fragment must be hosted there to relay the
        // all-selected state.
        medicalCoursesFragmentCollectionAdapter.setOnItemClickListener(selectAll ->
                ((CollectionActivity) requireActivity()).updateSelectionStatus(selectAll));
    }

    @Override
    public void loadData() {
        // The recycler view is created here and not in initViews, so it exists only after
        // loadData; success must not arrive before this point.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        mCustomRecyclerView.setAdapter(medicalCoursesFragmentCollectionAdapter);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }


    @Override
    public void getList() {
        map.clear();
        // A null or blank keyword uses the folder list endpoint. Otherwise the search endpoint is
        // called with the keywords plus the same category and folder name.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category", 14);
            map.put("folderName", getArguments().getString("name"));
            // The map is serialized to a JSON string and posted as the body; the response is
            // parsed into KcCourseListCollectionBean.
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), KcCourseListCollectionBean.class);
        } else {
            map.put("category", 14);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), KcCourseListCollectionBean.class);
        }
    }

    @Override
    public void success(Object data) {
        if (data instanceof KcCourseListCollectionBean) {
            // data1 is replaced by the response list, which may be null; getSelect and the
            // multi-select methods tolerate that.
            data1 = ((KcCourseListCollectionBean) data).getData();
            if (data1 != null && data1.size() > 0) {
                medicalCoursesFragmentCollectionAdapter.setData2(data1);
                mCustomRecyclerView.showRecyclerView();
                mCustomRecyclerView.setRefreshing(false);
                // The whole folder arrives in one request, so load-more is turned off once rows
                // are shown.
                mCustomRecyclerView.setLoadMoreEnabled(false);
            } else {
                // A null or empty result shows the empty view instead of the list.
                mCustomRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void error(String msg) {

    }
}
