/*
 * Shows the signed-in user's social lists in three tabs: mutual follows, people they follow, and
 * their followers. The tab chosen from the intent or by tapping sets CURRENT_LIST_TYPE, which
 * picks both the endpoint and the adapter's display type. getData sends pageNum and pageSize by
 * POST. The reply replaces the list on page 1 and is appended on later pages. PAGE_NUM and
 * CURRENT_LIST_TYPE are shared by the tab listener, the load-more callback and the async reply, so
 * a reply whose type or page no longer matches is dropped.
 */
package com.example.infoxmed_android.activity.college;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.adapter.college.FollowAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.CurrentListBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

//关注页面
public class FollowPageActivity extends BaseActivity implements CustomRefreshRecyclerView.OnLoadMoreListener, CustomRefreshRecyclerView.OnRefreshListener, BaseViewHolder.OnItemClickListener<CurrentListBean.DataBean.RecordsBean> {

    private CommonTabLayout mCommonTabLayout;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    /**
     * One-based page index. It is reset to 1 by a tab change or refresh, incremented before a
     * load-more request, and decremented again if that request fails.
     */
    private int PAGE_NUM = 1;
    /**
     * Page size sent as pageSize. A reply shorter than this is taken as the last page and turns
     * load-more off.
     */
    private int PAGE_COUNT = 20;
    private FollowAdapter mFollowAdapter;
    /**
     * Always the tab index plus one, so tab 0 gives type 1.
     */
    private int CURRENT_LIST_TYPE = 1;//1:互相关注;2:关注;3:粉丝
    /**
     * Tab index in the range 0 to 2, read once from the intent extra in initData.
     */
    private int mCurrentTab = 0;
    private static String CURRENTTAB = "currentTab";

    @Override
    public int intiLayout() {
        return R.layout.activity_follow_page;
    }

    @Override
    public void initView() {
        ImageView iv_back = findViewById(R.id.iv_back);
        mCommonTabLayout = findViewById(R.id.tab_layout);
        mCustomRefreshRecyclerView = findViewById(R.id.rv_content);
        // The adapter starts with no data and is filled by the first page-1 reply.
        mFollowAdapter = new FollowAdapter(this, R.layout.item_follow_page, null);
        mFollowAdapter.setOnItemClickListener(this);
        mCustomRefreshRecyclerView.setAdapter(mFollowAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemAnimator();
        // Draws a 1dp divider in the list's grey colour between rows.
        mCustomRefreshRecyclerView.setItemDecoration(1, getColor(R.color.color_F2F2F5), ConvertUtils.dp2px(1f));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // The caller picks the opening tab. Without the extra, the mutual-follow tab opens.
        mCurrentTab = getIntent().getIntExtra(CURRENTTAB, 0);
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(newTab("互相关注"));
        tabList.add(newTab("关注"));
        tabList.add(newTab("粉丝"));
        mCommonTabLayout.setTabData(tabList);
        mCommonTabLayout.setCurrentTab(mCurrentTab);
        // Keeps the list type in step with the starting tab before the first request. For example,
        // currentTab 2 gives type 3, the followers list.
        CURRENT_LIST_TYPE = mCurrentTab + 1;
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        CURRENT_LIST_TYPE = 1;
                        break;
                    case 1:
                        CURRENT_LIST_TYPE = 2;
                        break;
                    case 2:
                        CURRENT_LIST_TYPE = 3;
                        break;
                    default:
                        break;
                }


                // A new tab starts again from page 1. Load-more is re-enabled because the previous
                // tab's last page may have turned it off.
                PAGE_NUM = 1;
                mFollowAdapter.setType(CURRENT_LIST_TYPE);
                mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
                getData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // First load for the starting tab; later loads come from tab changes and load-more.
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request so the reply handler sees the matching PAGE_NUM.
        // onError undoes this if the request fails.
        ++PAGE_NUM;
        getData();
    }

    @Override
    public void onRefresh() {
        PAGE_NUM = 1;
        getData();

    }

    /**
     * Chooses the endpoint from CURRENT_LIST_TYPE, posts the current page, and applies the reply
     * according to whether it is page 1 or a later page.
     */
    private void getData() {
        String url = "";
        HashMap<String, Object> params = new HashMap<>();//拼接参数
        switch (CURRENT_LIST_TYPE) {
            case 1:
                url = Urls.BASEURL + "infoxmed20/forums/user/getByUserIdListAll";
                mFollowAdapter.setType(1);
                break;
            case 2:
                url = Urls.BASEURL + "infoxmed20/forums/user/getByUserIdList";
                mFollowAdapter.setType(2);
                break;
            case 3:
                url = Urls.BASEURL + "infoxmed20/forums/user/getByGzUserIdList";
                mFollowAdapter.setType(3);
                break;
        }
        params.put("pageNum", PAGE_NUM);
        params.put("pageSize", PAGE_COUNT);
        // Snapshots the type and page this request is for, so the callback can tell whether the
        // user has since switched tabs or paged again.
        final int requestType = CURRENT_LIST_TYPE;
        final int requestPage = PAGE_NUM;
        OkHttpUtils.build().postAsync(url, params).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // A reply for a list type or page that is no longer current is ignored.
                if (requestType != CURRENT_LIST_TYPE || requestPage != PAGE_NUM) {
                    return;
                }
                // A blank body changes nothing on screen.
                if (StringUtils.isNotBlank(response)) {
                    CurrentListBean result = new Gson().fromJson(response, CurrentListBean.class);
                    List<CurrentListBean.DataBean.RecordsBean> records = result.getData().getRecords();

                    // Page 1 replaces the whole list, or shows the empty view when there are no
                    // records.
                    if (PAGE_NUM == 1) {
                        if (records == null || records.isEmpty()) {
                            mCustomRefreshRecyclerView.showEmptyView();
                        } else {
                            mFollowAdapter.refreshAdapter(records, true);
                            mCustomRefreshRecyclerView.showRecyclerView();
                        }

                        // For example, 12 records with a page size of 20 means nothing more to
                        // load.
                        if (records == null || records.size() < PAGE_COUNT) {
                            mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                        }
                    } else {
                        // An empty later page only shows a toast. Load-more stays enabled in that
                        // case.
                        if (records == null || records.isEmpty()) {
                            ToastUtils.showShort("暂无更多");
                        } else {
                            mFollowAdapter.refreshAdapter(records, false);

                            if (records.size() < PAGE_COUNT) {
                                mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                            }
                        }
                        // Ends the load-more indicator for every later-page reply that got this
                        // far, whether or not it had records.
                        mCustomRefreshRecyclerView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Only a failed load-more for the current tab is rolled back. For example, if page
                // 3 fails, PAGE_NUM returns to 2, so the next load-more asks for page 3 again.
                // Page-1 failures leave the state as it is.
                if (requestType == CURRENT_LIST_TYPE && requestPage == PAGE_NUM && requestPage > 1) {
                    PAGE_NUM--;
                    mCustomRefreshRecyclerView.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds a text-only tab; returning 0 for both icons gives the tab no images.
     */
    private CustomTabEntity newTab(String title) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, CurrentListBean.DataBean.RecordsBean itemData, Object type) {
        Bundle bundle = new Bundle();
        // Opens the tapped user's creation home page, passing the record's id under the key
        // "userId".
        bundle.putInt("userId",itemData.getId());
        IntentUtils.getIntents().Intent(this,MyCreationHomeActivity.class,bundle);
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, CurrentListBean.DataBean.RecordsBean itemData, Object type) {

    }
}
