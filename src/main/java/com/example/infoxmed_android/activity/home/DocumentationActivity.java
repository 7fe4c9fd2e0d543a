/*
 * Shows the paged history from getZszxHistory and lets each row be deleted. The request body holds
 * only pageNum and pageSize. The flow follows DocumentPPTActivity: load-more moves to the next
 * page, page 1 replaces the rows and later pages append them, and a delete or onResume reloads
 * from page 1. Two things differ here. Any list reply clears the load-more flag, and the rollback
 * on failure never takes pageNum below 1.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.DocumentationAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.DocumentationBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//文档记录
public class DocumentationActivity extends BaseActivity implements CustomRefreshRecyclerView.OnLoadMoreListener, MyView {

    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private DocumentationAdapter mDocumentationAdapter;
    private int mPosition;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * The page to request next, counting from 1. onResume and a successful delete set it back to
     * 1.
     */
    private int pageNum = 1;                           // 翻页值
    private int pageSize = 10;
    /**
     * True from onLoadMore until that request is answered. Any DocumentationBean reply clears it,
     * and so does any failure.
     */
    private boolean mLoadingMore;

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("文档记录")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mCustomRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        mDocumentationAdapter = new DocumentationAdapter(this, null);
        mCustomRefreshRecyclerView.setAdapter(mDocumentationAdapter);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mCustomRefreshRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));

        // A delete sends only the row id. The reply comes back as a SuccessBean in success.
        mDocumentationAdapter.setListener(new DocumentationAdapter.onListener() {
            @Override
            public void OnDelListener(int id) {
                map.clear();
                map.put("id", id);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                presenter.getpost("infoxmed20/delZszxHistory", requestBody, SuccessBean.class);
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_documentation;
    }

    @Override
    public void onLoadMore() {
        // Incremented before getData so the request asks for the following page.
        pageNum++;
        mLoadingMore = true;
        getData();
    }

    @Override
    public void success(Object data) {
        if (data instanceof DocumentationBean) {
            // Cleared before the page check, so a page 1 reply also clears a load-more that was
            // still pending.
            mLoadingMore = false;
            List<DocumentationBean.DataBean> dataList = ((DocumentationBean) data).getData();
            if (pageNum == 1) {
                if (dataList == null || dataList.isEmpty()) {
                    mCustomRefreshRecyclerView.showEmptyView();
                } else {
                    mDocumentationAdapter.setData(dataList);
                    mCustomRefreshRecyclerView.showRecyclerView();
                    // A short first page, for example 4 rows against 10, means there is nothing
                    // more to load, so load-more is switched off.
                    if (dataList.size() < pageSize) {
                        mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                    }
                }
            } else {
                mCustomRefreshRecyclerView.finishLoadMore();
                // An empty later page only shows a toast. Existing rows stay as they are.
                if (dataList == null || dataList.isEmpty()) {
                    ToastUtils.showShort("暂无更多");
                } else {
                    mDocumentationAdapter.addData(dataList);
                }
            }
        } else if (data instanceof SuccessBean) {
            SuccessBean Bean = (SuccessBean) data;
            if (Bean.getCode() == 0) {
                // A successful delete reloads from page 1, so the list no longer shows the removed
                // row.
                pageNum = 1;
                getData();
            } else {
                ToastUtils.showShort(Bean.getMsg());
            }
        }
    }

    @Override
    public void error(String error) {
        if (mLoadingMore) {
            mLoadingMore = false;
            // Guarded so pageNum never drops below 1. For example, a failed page 2 returns to 1,
            // and a page that is already 1 stays at 1.
            if (pageNum > 1) {
                pageNum--;
            }
            mCustomRefreshRecyclerView.finishLoadMore();
        }
        ToastUtils.showShort(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start, right after initData, and again on each return, reloading from
        // page 1.
        pageNum = 1;
        getData();
    }

    private void getData() {
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        presenter.getpost("infoxmed20/getZszxHistory", requestBody, DocumentationBean.class);
    }
}
