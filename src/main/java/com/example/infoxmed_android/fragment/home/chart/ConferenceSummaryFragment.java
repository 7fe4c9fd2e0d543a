/*
 * Lists the records returned for one meeting ID and category. loadData sets up the list with an
 * empty adapter and posts the two values as a JSON body through the presenter. The presenter
 * reports back through success or error. A non-empty result fills the adapter and shows the list;
 * an empty one or an error shows the empty view.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ListByMeetingIdAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_data.home.ai.ListByMeetingIdBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConferenceSummaryFragment extends BasesFragment implements MyView {
    private ListByMeetingIdAdapter listByMeetingIdAdapter;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Created at field initialization with this fragment as its view, so results come back through
     * success and error.
     */
    private MyPresenterImpl mPresenter = new MyPresenterImpl(this);
    private HashMap<String, Object> map = new HashMap<>();

    public static ConferenceSummaryFragment newInstance(String meetingId, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("meetingId", meetingId);
        bundle.putString("category", category);
        ConferenceSummaryFragment conferenceSummaryFragment = new ConferenceSummaryFragment();
        conferenceSummaryFragment.setArguments(bundle);
        return conferenceSummaryFragment;
    }

    @Override
    public void initViews(View view) {
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
    }

    @Override
    public void loadData() {
        String meetingId = getArguments().getString("meetingId");
        String category = getArguments().getString("category");

        // Adds dividers 10dp thick in color F5F7FB between items.
        mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(getContext(), R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // The adapter starts with no data; it is filled only by refreshAdapter in success.
        listByMeetingIdAdapter = new ListByMeetingIdAdapter(getActivity(), R.layout.item_list_by_meetingid, null);
        mCustomRecyclerView.setAdapter(listByMeetingIdAdapter);

        map.put("meetingId", meetingId);
        map.put("category", category);
        // Gson turns the map into the request body; meetingId "12" and category "a" give a body
        // holding "meetingId":"12" and "category":"a", in HashMap order.
        mPresenter.getpost("infoxmed20/getListByMeetingId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ListByMeetingIdBean.class);
    }

    @Override
    public void success(Object data) {
        // Results of any other type are ignored.
        if (data instanceof ListByMeetingIdBean) {
            List<ListByMeetingIdBean.DataBean> dataBeans = ((ListByMeetingIdBean) data).getData();
            if (dataBeans.isEmpty()) {
                mCustomRecyclerView.showEmptyView();
            } else {
                listByMeetingIdAdapter.refreshAdapter(dataBeans);
                mCustomRecyclerView.showRecyclerView();
                // Load-more is turned off because the single request returns the whole list.
                mCustomRecyclerView.setLoadMoreEnabled(false);
                mCustomRecyclerView.setRefreshing(false);
            }
        }
    }

    @Override
    public void error(String msg) {
        // Stops any refresh indicator and shows the empty view in place of a message.
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.showEmptyView();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_conference_summary;
    }
}
