/*
 * Shows collected items of category 17 in a named collection folder, optionally filtered by search
 * keywords, using the same adapter and bean types as the academic-meeting list. newInstance stores
 * the folder name and search text as arguments. initViews builds the adapter, and loadData adds a
 * list view built in code and sends the request. The presenter reports back through success or
 * error. The selection methods do nothing and getSelect always returns an empty list, although
 * item clicks are still forwarded to CollectionActivity.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 临床路径
 */
public class ClinicalPathwayCollecFragment extends BasesFragment implements MyView, CollectMultiSelectable {

    /**
     * Results of getList come back to this fragment through success or error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private HashMap<String, Object> map = new HashMap<>();
    private AcademicMeetingAdapter meetingAdapter;
    /**
     * Null until a successful response; set from the response data in success.
     */
    private List<AcademicMeetingBean.DataData> pathwayList;
    private String mSearchContent;

    public static ClinicalPathwayCollecFragment newInstance(String name, String searchContent) {
        ClinicalPathwayCollecFragment fragment = new ClinicalPathwayCollecFragment();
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
        // The third argument, 17, matches the category sent in getList.
        meetingAdapter = new AcademicMeetingAdapter(getActivity(), pathwayList, 17);
        meetingAdapter.setOnItemClickListener(isCheck -> {
            // The cast requires the host to be CollectionActivity, otherwise ClassCastException is
            // thrown on click.
            CollectionActivity activity = (CollectionActivity) requireActivity();
            activity.updateSelectionStatus(isCheck);
        });
    }

    @Override
    public void loadData() {
        // Built in code rather than inflated, so it exists only after loadData has run.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        relative.addView(mCustomRecyclerView);
        mCustomRecyclerView.setAdapter(meetingAdapter);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(getActivity(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // Must be read before getList, which picks the endpoint from it.
        mSearchContent = getArguments().getString("searchContent");
        getList();
    }

    @Override
    public void success(Object o) {
        if (o instanceof AcademicMeetingBean) {
            AcademicMeetingBean meetingBean = (AcademicMeetingBean) o;
            pathwayList = meetingBean.getData();


            if (pathwayList != null && !pathwayList.isEmpty()) {
                if (mCustomRecyclerView != null) {
                    mCustomRecyclerView.showRecyclerView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
                // Data reaches the adapter only here; the list passed to it in initViews was still
                // null.
                meetingAdapter.setData1(pathwayList);
            } else {
                mCustomRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void error(String s) {

    }

    @Override
    public void getList() {
        map.clear();
        // Null, empty or whitespace-only search text requests the whole folder; anything else
        // searches it by keyword.
        if (StringUtils.isNotBlank(mSearchContent)) {
            map.put("keywords", mSearchContent);
            map.put("category", 17);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/searchFolder", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), AcademicMeetingBean.class);
        } else {
            map.put("category", 17);
            map.put("folderName", getArguments().getString("name"));
            presenter.getpost("system/collect/getFolderCollectList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), AcademicMeetingBean.class);
        }
    }

    @Override
    public void multipleChoice(boolean mSelectMode) {

    }

    @Override
    public void setItemAllSelect(boolean mItemAllSelect) {

    }

    @Override
    public List<Integer> getSelect() {
        // An immutable empty list: callers get no ids and cannot add to it.
        return Collections.emptyList();
    }
}
