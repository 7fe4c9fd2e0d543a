/*
 * Shows the meeting playback list in pages of 20, fetched through MyPresenterImpl with this
 * fragment as the MyView that receives the reply. loadData and onLoadMore both go through
 * initLoad, which rebuilds the shared map and posts it as JSON. success and error then update the
 * adapter and the CustomRefreshRecyclerView states, using pageNum to tell a first load from a
 * later one.
 */
package com.example.infoxmed_android.fragment.college;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.MeetingAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.MeetingListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LiveFragment extends BasesFragment implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    private HashMap<String, Object> map = new HashMap<>();
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * pageNum is the page being fetched and is raised by onLoadMore before each later request.
     * pageSize is also the threshold for treating a page as the last.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Holds only the most recent page passed to success, not the whole list.
     */
    private List<MeetingListBean.DataBean> meetingList;
    private MeetingAdapter meetingAdapter;

    @Override
    public int getLayout() {
        return R.layout.live_layout;
    }

    @Override
    public void initViews(View view) {
        mCustomRecyclerView = view.findViewById(R.id.customRecyclerView);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        meetingAdapter = new MeetingAdapter(getActivity(), R.layout.item_meeting, null);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(1, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mCustomRecyclerView.setAdapter(meetingAdapter);
    }

    @Override
    public void loadData() {
        initLoad();
    }

    @Override
    public void success(Object msg) {
        if (msg instanceof MeetingListBean) {
            meetingList = ((MeetingListBean) msg).getData();
            // On page 1, an empty reply shows the empty view. Otherwise the list is replaced, and
            // a short page, such as 13 rows against pageSize 20, switches load-more off.
            if (pageNum == 1) {
                if (meetingList == null || meetingList.isEmpty()) {
                    mCustomRecyclerView.showEmptyView();
                    return;
                }
                meetingAdapter.refreshAdapter(meetingList, true);
                mCustomRecyclerView.showRecyclerView();
                if (meetingList.size() < pageSize) {
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // An empty later page shows a toast, ends the loading state and leaves the list as it was.
                if (meetingList == null || meetingList.isEmpty()) {
                    ToastUtils.showShort("暂无更多");
                    mCustomRecyclerView.finishLoadMore();
                    return;
                }
                // A later non-empty page is added with false and the load-more state is ended. A
                // page shorter than pageSize again switches load-more off.
                meetingAdapter.refreshAdapter(meetingList, false);
                mCustomRecyclerView.finishLoadMore();

                if (meetingList.size() < pageSize) {
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }

            }
        }
    }

    @Override
    public void error(String msg) {
        // A failed first page shows the empty view. For any page, pageNum is replaced by what
        // finishFailedPage returns.
        if (pageNum == 1) {
            mCustomRecyclerView.showEmptyView();
        }
        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before initLoad so that the request asks for the next page, for
        // example 2 after 1.
        pageNum++;
        initLoad();
    }

    private void initLoad() {
        // Clearing first keeps the body to exactly pageNum and pageSize. The map is turned into a
        // JSONObject string and posted as a UTF-8 JSON body, with MeetingListBean.class passed for
        // the reply.
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getpost("college/meeting/getPlaybackList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), MeetingListBean.class);
    }
}
