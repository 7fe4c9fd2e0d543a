/*
 * Lists masters in a paged list, loaded through a presenter that has this fragment as its view, so
 * replies come back through success and error. loadData sets up the adapter and posts page 1.
 * onLoadMore raises pageNum and posts the next page with the same map, sent as a JSON body.
 * success picks between filling the list and adding to it from pageNum, and a short page turns
 * load-more off. Tapping a row opens a detail screen carrying that row, or the login screen when
 * no user is logged in.
 */
package com.example.infoxmed_android.fragment.college;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.MasterListDetailActivity;
import com.example.infoxmed_android.adapter.MasterListAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.MasterListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ExpertInformationFragment extends BasesFragment implements MyView, BaseViewHolder.OnItemClickListener<MasterListBean.DataBean> ,
        CustomRefreshRecyclerView.OnLoadMoreListener {
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Holds only pageNum and pageSize. They are rewritten before each request and then turned into
     * the JSON body.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built when the field is set up, with this fragment as the view that receives success and
     * error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1;
    private int pageSize = 20;
    private MasterListAdapter masterListAdapter;

    @Override
    public int getLayout() {
        return R.layout.expert_information_layout;
    }

    @Override
    public void initViews(View rootView) {
        mCustomRecyclerView = rootView.findViewById(R.id.customRefreshRecyclerView);
        mCustomRecyclerView.setRefreshing(false);//设置下拉刷新
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
    }

    @Override
    public void loadData() {
        masterListAdapter = new MasterListAdapter(getActivity(), R.layout.item_master, null);
        masterListAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(masterListAdapter);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The map becomes a JSON object string sent with a UTF-8 JSON media type, such as
        // {"pageNum":1,"pageSize":20}.
        RequestBody requestBody = RequestBody.create(JSON, String.valueOf(new JSONObject(map)));
        presenter.getpost("college/meetMaster/getMasterList", requestBody, MasterListBean.class);
    }

    @Override
    public void error(String msg) {
        // The page is replaced by finishFailedPage's result before the message is shown as a
        // toast.
        pageNum = mCustomRecyclerView.finishFailedPage(pageNum);
        ToastUtils.showShort(msg);
    }

    @Override
    public void success(Object data) {
        // Replies of any other type are ignored.
        if (data instanceof MasterListBean) {
            List<MasterListBean.DataBean> rows = ((MasterListBean) data).getData();
            if (pageNum == 1) {
                // An empty first page shows the empty view and leaves load-more as it was.
                if (rows == null || rows.isEmpty()) {
                    mCustomRecyclerView.showEmptyView();
                } else {
                    masterListAdapter.refreshAdapter(rows, true);
                    mCustomRecyclerView.showRecyclerView();

                    // Example: 7 rows is under 20, so no second request is made.
                    if (rows.size() < pageSize) mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // The load-more indicator is stopped before the rows are checked, so it also ends
                // on an empty page.
                mCustomRecyclerView.finishLoadMore();
                if (rows == null || rows.isEmpty()) {
                    // An empty later page only shows a toast, and load-more stays on.
                    ToastUtils.showShort("暂无更多");
                } else {
                    // Later pages pass false where the first page passed true.
                    masterListAdapter.refreshAdapter(rows, false);
                    if (rows.size() < pageSize) mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseViewHolder helper, int position, MasterListBean.DataBean masterListBean, Object holder) {
        // Details are only opened for a logged-in user. Anyone else is sent to login instead.
        if (!SystemUtil.isLogin()) {
            IntentUtils.getIntents().toLoginActivity(getActivity());
        } else {
            Bundle bundle = new Bundle();
            // The row is put in the bundle under "data", which requires the bean to be
            // Serializable.
            bundle.putSerializable("data", masterListBean);
            IntentUtils.getIntents().Intent(getActivity(), MasterListDetailActivity.class, bundle);
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder helper, int position, MasterListBean.DataBean masterListBean, Object holder) {

    }

    @Override
    public void onLoadMore() {
        // The next page is asked for with the same map and body format as page 1. The reply lands
        // in success, where pageNum above 1 selects the append branch.
        pageNum++;
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, String.valueOf(new JSONObject(map)));
        presenter.getpost("college/meetMaster/getMasterList", requestBody, MasterListBean.class);
    }
}
