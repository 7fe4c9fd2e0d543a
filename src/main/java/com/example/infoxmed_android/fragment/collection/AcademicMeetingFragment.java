/*
 * Shows the user's collected items of category 16 in a named collection folder, optionally
 * filtered by search keywords, and supports multi-select for CollectionActivity. newInstance
 * stores the folder name and search text as arguments. initViews builds the adapter with a
 * listener that reports checkbox changes to the host activity. loadData adds a list view built in
 * code and calls getList, and the presenter answers through success or error. getSelect reads the
 * selection flags from the same bean list that success hands to the adapter.
 */
package com.example.infoxmed_android.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.CollectMultiSelectable;
import com.example.infoxmed_android.activity.my.CollectionActivity;
import com.example.infoxmed_android.adapter.college.AcademicMeetingAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.AcademicMeetingBean;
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

public class AcademicMeetingFragment extends BasesFragment implements MyView, CollectMultiSelectable {

    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Request parameters, reused across calls and cleared at the start of getList.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private AcademicMeetingAdapter meetingAdapter;
    /**
     * Null until the first successful response; the multi-select methods and getSelect check it
     * before use.
     */
    private List<AcademicMeetingBean.DataData> meetingList;
    private String mSearchContent;

    public static AcademicMeetingFragment newInstance(String name, String searchContent) {
        AcademicMeetingFragment fragment = new AcademicMeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("searchContent", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }


    private RelativeLayout relative;
    private CustomRefreshRecyclerView mCustomRecyclerView;

    @Override
    public int getLayout() {
        return R.layout.fragment_academic_meeting;
    }

    @Override
    public void initViews(View view) {
        relative = view.findViewById(R.id.relative);
        // meetingList is still null here. Items reach the adapter later through setData1 in success().
        meetingAdapter = new AcademicMeetingAdapter(getActivity(), meetingList);
        meetingAdapter.setOnItemClickListener(isCheck -> {
            // The cast requires the host to be CollectionActivity; any other host throws
            // ClassCastException on the first click.
            CollectionActivity activity = (CollectionActivity) requireActivity();
            activity.updateSelectionStatus(isCheck);
        });
    }

    @Override
    public void loadData() {
        // The list view is built in code here, so it is null until loadData runs; error checks for
        // that before use.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        mCustomRecyclerView.setAdapter(meetingAdapter);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(getActivity(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // Must be read before getList, which chooses the endpoint from it.
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }

    @Override
    public void success(Object o) {
        if (o instanceof AcademicMeetingBean) {
            AcademicMeetingBean meetingBean = (AcademicMeetingBean) o;
            // Replaces the field with the response data, so getSelect later reads the same bean
            // objects that were passed to the adapter.
            meetingList = meetingBean.getData();


            if (meetingList != null && !meetingList.isEmpty()) {
                if (mCustomRecyclerView != null) {
                    mCustomRecyclerView.showRecyclerView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
                meetingAdapter.setData1(meetingList);
            } else {
                mCustomRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void error(String s) {
        if (mCustomRecyclerView != null) {
            mCustomRecyclerView.showEmptyView();
        }
    }

    @Override
    public void getList() {
        // Cleared first so keywords from an earlier search are not sent with a plain list request.
        map.clear();
        // Null, empty or whitespace-only text such as "  " lists the whole folder; anything else
        // runs a keyword search within that folder.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category", 16);
            map.put("folderName", getArguments().getString("name"));
            // The map becomes the JSON body, for example the keywords, category 16 and the folder
            // name.
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), AcademicMeetingBean.class);
        } else {
            map.put("category", 16);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), AcademicMeetingBean.class);
        }
    }

    @Override
    public void multipleChoice(boolean b) {
        // Does nothing until a successful response has set meetingList.
        if (meetingList != null) {
            // Shows or hides the adapter's selection controls.
            meetingAdapter.setSelectVisibility(b);
        }
    }

    @Override
    public void setItemAllSelect(boolean b) {
        if (meetingList != null) {
            // Selects or clears every item through the adapter.
            meetingAdapter.setItemAllSelect(b);
        }
    }

    @Override
    public List<Integer> getSelect() {
        List<Integer> selectedIds = new ArrayList<>();
        // Returns an empty list while meetingList is still null. Returns selected ids
        // in list order, or an empty list if nothing is selected.
        for (int i = 0; meetingList != null && i < meetingList.size(); i++) {
            if (meetingList.get(i).isSelected()) {
                selectedIds.add(meetingList.get(i).getId());
            }
        }
        return selectedIds;
    }
}
