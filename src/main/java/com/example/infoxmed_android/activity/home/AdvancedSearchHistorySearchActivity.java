/*
 * Shows the user's "doc" search history fetched through OkHttpUtil in a vertical list. The delete
 * icon asks the server to delete that history; on success the screen empties the adapter and posts
 * DELETE_SEARCH_HISTORY over EventBus. Both network failures are silently ignored.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.AdvancedSearchHistorySearchAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.SearchPubMedHistoryBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.sqlite.AdvancedSearchHistorySearchSQLiteOpenHelper;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvancedSearchHistorySearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mTitleLeftIco;
    private ImageView mIvDelete;
    private RecyclerView mRecyclerView;
    private AdvancedSearchHistorySearchAdapter mAdvancedSearchHistorySearchAdapter;
    private AdvancedSearchHistorySearchSQLiteOpenHelper dbHelper;

    @Override
    public int intiLayout() {
        return R.layout.activity_aisearch;
    }

    @Override
    public void initView() {
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mIvDelete = findViewById(R.id.iv_delete);
        mRecyclerView = findViewById(R.id.recyclerView);

        mTitleLeftIco.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds 10dp of white spacing between history items.
        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(
                RecyclerView.VERTICAL,
                getColor(R.color.color_FFFFFF),
                ConvertUtils.dp2px(10), true);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void initData() {
        // The list has no adapter until this request succeeds with code 0.
        getSearchHistory();
    }

    private void getSearchHistory() {
        // "doc" selects the document search history; the same key is used when deleting.
        OkHttpUtil.getDocumentSearchHistory("doc", new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof SearchPubMedHistoryBean) {
                    SearchPubMedHistoryBean historyBean = (SearchPubMedHistoryBean) result;
                    int code = historyBean.code;
                    // Any other code leaves the list without an adapter, so nothing is shown.
                    if (code == 0) {
                        List<SearchPubMedHistoryBean.DataData> list = historyBean.getData();
                        // A new adapter is built from each successful response instead of updating
                        // an existing one.
                        mAdvancedSearchHistorySearchAdapter = new AdvancedSearchHistorySearchAdapter(AdvancedSearchHistorySearchActivity.this, list, true);
                        mRecyclerView.setAdapter(mAdvancedSearchHistorySearchAdapter);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_leftIco) {
            finish();
        } else if (id == R.id.iv_delete) {
            deleteSearchHistory();
        }
    }

    private void deleteSearchHistory() {
        // The server call comes first; the local list is only cleared once the server reports
        // success.
        OkHttpUtil.deleteDocumentSearchHistory("doc", new NetworkCallback() {

            @Override
            public void onSuccess(Object result) {
                if (result instanceof SuccessBean) {
                    SuccessBean successBean = (SuccessBean) result;
                    int code = successBean.getCode();
                    // A non-zero code leaves the list as it is and shows no message.
                    if (code == 0) {
                        // the list may not have loaded yet
                        if (mAdvancedSearchHistorySearchAdapter != null) {
                            mAdvancedSearchHistorySearchAdapter.clearAll();
                        }
                        ToastUtils.showShort("删除成功");
                        // Lets other subscribers know the search history was removed.
                        EventBus.getDefault().post(new EventMessageBean(EventBusCode.DELETE_SEARCH_HISTORY));
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

}
