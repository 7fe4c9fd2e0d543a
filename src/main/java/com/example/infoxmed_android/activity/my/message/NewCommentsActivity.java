/*
 * Lists comments the user has received, requested from getMessageList with selectType 3 and loaded
 * in pages of ten. initData starts the first request, and the presenter reports back through
 * success or error. These calls replace or extend the adapter's rows and drive the list's refresh,
 * footer and empty views. onLoadMore moves pageNum forward before asking for the next page, and
 * error undoes that step. Tapping a row opens CreationDetailsActivity for that comment's forum
 * post. Leaving the screen broadcasts the community-messages-read event.
 */
package com.example.infoxmed_android.activity.my.message;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.adapter.my.message.NewCommentsAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.my.message.NewCommentsBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论页面
 */
public class NewCommentsActivity extends BaseActivity implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener, BaseViewHolder.OnItemClickListener<NewCommentsBean.DataBean.RecordsBean> {

    private CustomRefreshRecyclerView mCustomRecyclerView;
    private NewCommentsAdapter mNewCommentsAdapter;
    /**
     * Created together with the activity; it delivers parsed NewCommentsBean results or error
     * strings back to this view.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Reused for every request body; its keys are overwritten rather than rebuilt.
     */
    private HashMap<String, Object> map = new HashMap();
    /**
     * Current page, starting at 1; both callbacks branch on whether it is still 1.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server and compared with the first page's size.
     */
    private int pageSize = 10;

    @Override
    public int intiLayout() {
        return R.layout.activity_new_comments;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("收到的评论")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        // The adapter is created empty and registered for item clicks, so onItemClick receives the
        // tapped record.
        mNewCommentsAdapter = new NewCommentsAdapter(this, R.layout.item_new_comments, null);
        mNewCommentsAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(mNewCommentsAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_F2F2F5), ConvertUtils.dp2px(1));
    }

    @Override
    public void initData() {
        getDataList();
    }

    @Override
    public void error(String e) {
        // Only load-more failures are undone: on a failed page 4, pageNum drops to 3 and the
        // footer stops, so the next scroll retries page 4.
        if (pageNum > 1) {
            pageNum--;
            mCustomRecyclerView.finishLoadMore();
        }
    }

    @Override
    public void success(Object result) {
        // Other result types pass through without changing the list.
        if (result instanceof NewCommentsBean) {
            List<NewCommentsBean.DataBean.RecordsBean> list = ((NewCommentsBean) result).getData().getRecords();
            if (list != null && !list.isEmpty()) {
                mCustomRecyclerView.showRecyclerView();
                mCustomRecyclerView.setRefreshing(false);

                if (pageNum == 1) {
                    // With pageSize 10, a first page of 4 comments turns load-more off, while 10
                    // keeps it on. Later pages never turn it off here.
                    if (list.size() < pageSize) {
                        mCustomRecyclerView.setLoadMoreEnabled(false);
                    }
                    mCustomRecyclerView.finishRefresh();
                    mNewCommentsAdapter.refreshAdapter(list, true);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                    mNewCommentsAdapter.refreshAdapter(list, false);
                }

            } else {
                // No records: the first page switches to the empty view and disables paging, while
                // a later page just stops the loading footer.
                if (pageNum == 1) {
                    mCustomRecyclerView.showEmptyView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                } else {
                    mCustomRecyclerView.finishLoadMore();
                }
            }
        }
    }

    /**
     * 列表
     */
    private void getDataList() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // selectType 3 is the only field that differs from the sibling message screens' requests
        // to the same endpoint.
        map.put("selectType", 3);
        // The JSON body is built from the current map, and the response is parsed into
        // NewCommentsBean.
        presenter.getpost("infoxmed20/forums/app/getMessageList",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                NewCommentsBean.class);
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised first, so success handles the reply as a further page; error lowers it
        // again if the request fails.
        pageNum++;
        getDataList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
        // After this point map is null, so getDataList must not run once the activity has been
        // destroyed.
        map = null;
        // Announces on the default bus that community messages were read, with no payload.
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.COMMUNITY_MESSAGES_READ_CODE));
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, NewCommentsBean.DataBean.RecordsBean itemData, Object obj) {
        Bundle bundle = new Bundle();
        // String concatenation turns the forum post id into text, so CreationDetailsActivity gets
        // it as a String extra under "id". The comment id goes in as an int under "CommentId".
        bundle.putString("id", itemData.getChatForumsId()+"");
        bundle.putInt("CommentId", itemData.getCommentId());
        IntentUtils.getIntents().Intent(this, CreationDetailsActivity.class, bundle);
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, NewCommentsBean.DataBean.RecordsBean itemData, Object obj) {

    }
}
