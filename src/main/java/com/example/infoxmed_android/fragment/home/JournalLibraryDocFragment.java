/*
 * Shows documents for one category, whose id comes from the arguments set by newInstance. They
 * appear in a CustomRefreshRecyclerView built at runtime and added to the layout's container.
 * getList posts type 0, categoryId, pageNum and pageSize as a JSON body through the presenter,
 * which reports back through success or error. Load-more goes through the handler to increment
 * pageNum and call getList again. isFirst separates the first page, which may show the empty view,
 * from later pages, which close the load-more spinner.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JournalLibraryDocFragment extends BasesFragment implements MyView, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {

    /**
     * The id must travel in the arguments, because loadData reads it from getArguments(). A
     * fragment built without this factory would have no arguments.
     */
    public static JournalLibraryDocFragment newInstance(int id) {
        final Bundle args = new Bundle();
        args.putInt("id", id);
        JournalLibraryDocFragment fragment = new JournalLibraryDocFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout mLinearlayout;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private int pageNum = 1;
    private int pageSize = 10;

    private DocumentAdapter documentAdapter;
    private boolean isFirst = true;

    @Override
    public int getLayout() {
        return R.layout.new_clinicalcase_level_layout;
    }

    @Override
    public void initViews(View view) {
        mLinearlayout = view.findViewById(R.id.linearlayout);
    }

    private int id;

    @Override
    public void loadData() {
        id = getArguments().getInt("id");
        // The list view is created here instead of inflated, and is added to the container found
        // in initViews.
        mCustomRecyclerView = new CustomRefreshRecyclerView(getActivity());
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        mLinearlayout.addView(mCustomRecyclerView);
        // The adapter starts with no data, and the first successful page fills it.
        documentAdapter = new DocumentAdapter(getActivity(), R.layout.item_homeliterature, null);
        documentAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(documentAdapter);


        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });

        getList();

    }

    /**
     * Only messages with what == 1 advance the page, matching the message sent by the load-more
     * listener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pageNum++;
                getList();
            }
        }
    };

    /**
     * Pages shorter than pageSize end paging. For example, with pageSize 10, a page of 7 items
     * disables load-more after it is shown. An empty first page shows the empty view, and an empty
     * later page only stops load-more.
     */
    @Override
    public void success(Object data) {
        if (data instanceof LiteratureBean) {
            List<LiteratureBean.DataBean> literatureList = ((LiteratureBean) data).getData();
            if (literatureList == null || literatureList.size() <= 0) {
                if (isFirst) {
                    mCustomRecyclerView.showEmptyView();
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                if (isFirst) {
                    mCustomRecyclerView.showRecyclerView();
                    documentAdapter.refreshAdapter(literatureList, isFirst);
                    if (literatureList.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                    isFirst = false;
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    documentAdapter.refreshAdapter(literatureList, isFirst);
                    if (literatureList.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * A failed later page undoes the increment, so the next load-more asks for the same page
     * again. A failed first page changes nothing.
     */
    @Override
    public void error(String error) {
        if (!isFirst) {
            pageNum--;
            mCustomRecyclerView.finishLoadMore();
        }
    }

    private void getList() {
        map.clear();
        map.put("type", 0);
        map.put("categoryId", id);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The map is sent as a JSON body, and the presenter is told to parse the reply as
        // LiteratureBean.
        presenter.getpost("home/getDocumentListByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {
        // Taps within 500 ms of the previous one are ignored.
        if (NoDoubleClick.check(500)) {
            return;
        }
        // Only a logged-in user gets the click recorded through DotUtile and the document details
        // opened.
        if (isLogin()) {
            DotUtile.requestRetrofit("1", itemData.getId(), SpzUtils.getStringsUserId());

            IntentUtils.getIntents().toDocumentDetailsActivity(getActivity(), String.valueOf(itemData.getId()), null);
        }

    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {

    }

}
