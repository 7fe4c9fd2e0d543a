/*
 * Shows a paged list of meeting summaries for one category whose name comes from the newInstance
 * arguments. getData posts a JSON body with the category, page number and page size through
 * MyPresenterImpl. success converts each returned DataBean into a WSResponseConferenceSummaryBean
 * for AiChatConferenceSummaryAdapter, replacing the list on page 1 and appending on later pages.
 * Load-more increments pageNum and requests again, and error lets the recycler view decide which
 * page number to keep. Load-more is turned off once a page comes back shorter than pageSize or
 * empty.
 */
package com.example.infoxmed_android.fragment.home.chart;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiChatConferenceSummaryAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_data.home.ai.AscoPostMeetingListByCategoryBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ASCOMeetingFragment extends BasesFragment implements MyView, BaseViewHolder.OnItemClickListener<AscoPostMeetingListByCategoryBean.DataBean>, CustomRefreshRecyclerView.OnLoadMoreListener {

    /**
     * The presenter reports results back through success and error on this fragment.
     */
    private MyPresenterImpl mPresenter = new MyPresenterImpl(this);
    /**
     * Reused for every request and cleared in getData, so each body holds exactly the three keys
     * set there.
     */
    private HashMap<String, Object> map = new HashMap<>();

    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;

    private AiChatConferenceSummaryAdapter aiChatConferenceSummaryAdapter;

    /**
     * One-based page index, incremented before each load-more request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String mName;

    /**
     * Stores the category name in the arguments Bundle, which Android keeps when the fragment is
     * recreated; loadData reads it back.
     */
    public static ASCOMeetingFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        ASCOMeetingFragment fragment = new ASCOMeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayout() {
        return R.layout.layout_asco_meeting;
    }

    @Override
    public void initViews(View view) {
        mCustomRefreshRecyclerView = view.findViewById(R.id.customRefreshRecyclerView);
        mCustomRefreshRecyclerView.setItemDecoration(DividerItemDecoration.VERTICAL, getContext().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        // Refresh is switched off; paging happens only through load-more.
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        // Starts with no data; refreshAdapter fills it once success runs.
        aiChatConferenceSummaryAdapter = new AiChatConferenceSummaryAdapter(getContext(), R.layout.item_ai_chat_conference_summary, null);
        mCustomRefreshRecyclerView.setAdapter(aiChatConferenceSummaryAdapter);
    }

    @Override
    public void loadData() {
        mName = getArguments().getString("name");
        getData();
    }

    @Override
    public void success(Object data) {
        if(data instanceof AscoPostMeetingListByCategoryBean) {
            AscoPostMeetingListByCategoryBean ascoPostMeetingListByCategoryBean = (AscoPostMeetingListByCategoryBean) data;
            // Responses with a non-zero code change nothing on screen.
            if(ascoPostMeetingListByCategoryBean.getCode() == 0) {
                if(ascoPostMeetingListByCategoryBean.getData() != null && ascoPostMeetingListByCategoryBean.getData().size() > 0) {
                    List<AscoPostMeetingListByCategoryBean.DataBean> meetingList = ascoPostMeetingListByCategoryBean.getData();
                    // A short page is treated as the last one; with pageSize 10, a page of 4 items
                    // disables load-more.
                    if(meetingList.size() < pageSize) {
                        if(meetingList.size() == 0 && pageNum == 1) {
                            mCustomRefreshRecyclerView.showEmptyView();
                            return;
                        }
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                    List<WSResponseConferenceSummaryBean> wsResponseConferenceSummaryBeanList = new ArrayList<>();
                    for (int i = 0; i < meetingList.size(); i++) {
                        AscoPostMeetingListByCategoryBean.DataBean dataBean = meetingList.get(i);
                        // Copies the fields of each DataBean one-to-one, passing 0 as the second
                        // constructor argument.
                        WSResponseConferenceSummaryBean wsResponseConferenceSummaryBean = new WSResponseConferenceSummaryBean(
                                dataBean.getId(),
                                0,
                        dataBean.getDocumentId(),
                        dataBean.getAscoPastMeetingId(),
                        dataBean.getTitle(),
                        dataBean.getTitleCn(),
                        dataBean.getAuthor(),
                        dataBean.getAscoPastMeetingTitle(),
                        dataBean.getAscoPastMeetingTitleCn(),
                        dataBean.getCategoryDetailCn(),
                        dataBean.getCreatedTime(),
                        dataBean.getModifiedTime(),
                        dataBean.getPublishDate()
                        );
                        wsResponseConferenceSummaryBeanList.add(wsResponseConferenceSummaryBean);
                    }
                    // Page 1 replaces the adapter contents (true) and shows the list; later pages
                    // are appended (false).
                    if(pageNum == 1) {
                        aiChatConferenceSummaryAdapter.refreshAdapter(wsResponseConferenceSummaryBeanList, true);
                        mCustomRefreshRecyclerView.showRecyclerView();
                        if(meetingList.size() < pageSize) {
                            mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                        }
                    } else {
                        aiChatConferenceSummaryAdapter.refreshAdapter(wsResponseConferenceSummaryBeanList, false);
                    }
                } else if(ascoPostMeetingListByCategoryBean.getData() == null || ascoPostMeetingListByCategoryBean.getData().size() == 0) {
                    if(pageNum == 1) {
                        mCustomRefreshRecyclerView.showEmptyView();
                    } else {
                        ToastUtils.showShort("暂无更多");
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public void error(String error) {
        // finishFailedPage returns the page number to keep after the failure, and that value
        // replaces pageNum.
        pageNum = mCustomRefreshRecyclerView.finishFailedPage(pageNum);
    }

    /**
     * Item clicks and long clicks are handled as no-ops.
     */
    @Override
    public void onItemClick(BaseViewHolder holder, int position, AscoPostMeetingListByCategoryBean.DataBean data, Object obj) {

    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, AscoPostMeetingListByCategoryBean.DataBean data, Object obj) {

    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getData();
    }

    private void getData() {
        map.clear();
        map.put("categoryZh", mName);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Serializes the map as a UTF-8 JSON request body for the POST call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        mPresenter.getpost("infoxmed20/getAscoPostMeetingListByCategory", requestBody, AscoPostMeetingListByCategoryBean.class);
    }

}
