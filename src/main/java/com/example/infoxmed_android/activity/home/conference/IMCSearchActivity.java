/*
 * Searches conferences or agendas by keyword within one edition or meeting type, and keeps a local
 * search history. The keyword can come from the search box, the search button or a history entry.
 * Each path resets `pageNum` and calls `getData`, which builds a JSON POST from the box text, the
 * shared page and tab fields and an id key chosen by `searchType`. `success` puts the first page
 * into one of two adapters, picked by the selected tab, and later pages are appended to that same
 * adapter. Clearing the box hides the results and shows the history panel again.
 */
package com.example.infoxmed_android.activity.home.conference;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;
import com.example.infoxmed_android.adapter.home.IMCListAdapter;
import com.example.infoxmed_android.adapter.home.IMCListAgendaAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.imc.MettingListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CategoryTabView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.CustomSearchBox;
import com.example.infoxmed_android.weight.home.search.HistorySearchView;
import com.example.infoxmed_android.weight.searchhistory.utils.SearchHistoryUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IMCSearchActivity extends BaseActivity implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener, HistorySearchView.OnListener {
    /**
     * Intent key for `searchType`; when it is absent, `initView` falls back to 2.
     */
    public static final String IMC_TYPE = "searchType";
    private TextView mTvNoRecordYet;
    private FrameLayout mHistoricalSearchView;
    private CustomSearchBox mCustomSearchBox;
    private LinearLayout mLinearlayout;
    private LinearLayout mLinData;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private TextView mTvSearch;
    private IMCListAgendaAdapter mIMCListAgendaAdapter;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    //    1 : 按 meetingTypeId 查询 2 : 按 editionId 查询
    private int searchType = 2;
    //    1 : 会议列表 2 : 议程列表
    private int mettingType = 1;

    private int pageNum = 1;
    private int pageSize = 10;
    private String editionId;
    private IMCListAdapter imcListAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_imcsearch;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText(getIntent().getStringExtra(IMCListActivity.IMC_TITLE_BAR))
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });


        // Read before any request, so `getData` knows whether to send the id as meetingTypeId or
        // editionId.
        searchType = getIntent().getIntExtra(IMC_TYPE, 2);
        editionId = getIntent().getStringExtra(IMCListActivity.IMC_ID);
        mTvNoRecordYet = findViewById(R.id.tv_no_record_yet);
        mHistoricalSearchView = findViewById(R.id.historical_searches);
        mCustomSearchBox = findViewById(R.id.customSearchBox);
        mLinearlayout = findViewById(R.id.linearlayouts);
        mLinData = findViewById(R.id.lin_data);
        CategoryTabView categoryTabView = findViewById(R.id.categoryTabView);
        mCustomRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        mTvSearch = findViewById(R.id.tv_search);
        List<String> list = new ArrayList<>();
        list.add("会议列表");
        list.add("议程列表");
        categoryTabView.setList(list);
        categoryTabView.setOnItemClickListener(new CategoryTabAdapter.onListener() {
            @Override
            public void OnClickPositionListener(int position) {
                pageNum = 1;
                // Tab position 0 maps to 1 and position 1 maps to 2. The search is re-run from
                // page 1 with the current box text, and `getData` stops if the box is empty.
                mettingType = (position + 1);
                getData();
            }
        });
        mCustomSearchBox.setOnSearchBoxClickListener(new CustomSearchBox.OnSearchBoxClickListener() {
            @Override
            public void onDeleteClicked() {
                // Clearing the box resets paging, hides the results and refreshes the history
                // panel so it shows any entries saved since it was last built.
                pageNum = 1;
                mLinData.setVisibility(View.GONE);
                mLinearlayout.setVisibility(View.VISIBLE);
                UpdateSearchHistory();
                mCustomSearchBox.getEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mCustomSearchBox.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                }

            }

            @Override
            public void onSearch(String searchText) {
                pageNum = 1;
                getData();
                // The query is sent before the text is saved to history; both use the same
                // keyword.
                SearchHistoryUtils.saveSearchHistory(searchText,
                        IMCSearchActivity.this,
                        SearchHistoryUtils.INTERNATIONAL_CONFERENCE_SEARCH);

            }
        });
        // Two adapters exist at once. `success` swaps the recycler view between them on each first
        // page, depending on `mettingType`.
        mIMCListAgendaAdapter = new IMCListAgendaAdapter(this, null);
        imcListAdapter = new IMCListAdapter(this, R.layout.item_imc_list, null);
        mCustomRecyclerView.setAdapter(imcListAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setRefreshing(false);
        // 10 dp separators in the page background colour; the extra `false` argument is a flag of
        // `CustomRefreshRecyclerView` whose effect is not shown here.
        mCustomRecyclerView.setItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(10f), false);
        mCustomSearchBox.getEditText().requestFocus();
        // The soft keyboard is requested again 300 ms later through a posted runnable, after
        // `initView` has returned.
        mCustomSearchBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mCustomSearchBox.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);
    }

    @Override
    public void initData() {
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryUtils.saveSearchHistory(mCustomSearchBox.getEditText().getText().toString().trim(), IMCSearchActivity.this,
                        SearchHistoryUtils.INTERNATIONAL_CONFERENCE_SEARCH);
                pageNum = 1;
                getData();
            }
        });
        // Fills the history panel, or shows the no-record text, before any search is made.
        UpdateSearchHistory();

    }

    private void getData() {
        String searchText = mCustomSearchBox.getEditText().getText().toString().trim();
        // A blank keyword shows a toast and returns before any view or the request map is touched,
        // so the history panel stays visible.
        if (searchText.isEmpty()) {
            ToastUtils.showShort("请输入关键词");
            return;
        }
        mLinearlayout.setVisibility(View.GONE);
        mLinData.setVisibility(View.VISIBLE);
        map.clear();
        // The keyword is read again and trimmed, so it matches the text checked above.
        map.put("keywords", mCustomSearchBox.getEditText().getText().toString().trim());
        // The filter is fixed at -1 here; unlike the list screen, search offers no type filter.
        map.put("type", -1);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("mettingType", mettingType);
        // `editionId` is sent under one of two keys. For a `searchType` other than 1 or 2, neither
        // key is added and only the keyword, paging and tab fields are sent.
        switch (searchType) {
            case 1:
                map.put("meetingTypeId", editionId);
                break;
            case 2:
                map.put("editionId", editionId);
                break;
        }

        presenter.getpost("infoxmed20/getMettingAndAgendaList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), MettingListBean.class);

    }

    @Override
    public void success(Object data) {
        if (data instanceof MettingListBean) {
            MettingListBean mettingListBean = (MettingListBean) data;
            List<MettingListBean.DataBean> listData = mettingListBean.getData();

            if (pageNum == 1) {
                if (!listData.isEmpty()) {

                    mCustomRecyclerView.showRecyclerView();
                    mCustomRecyclerView.setLoadMoreEnabled(true);
                    // The adapter is attached again on every first page, so switching tabs swaps
                    // the list between the conference and agenda layouts.
                    if (mettingType == 1) {
                        mCustomRecyclerView.setAdapter(imcListAdapter);
                        imcListAdapter.refreshAdapter(listData, true);
                    } else if (mettingType == 2) {
                        mCustomRecyclerView.setAdapter(mIMCListAgendaAdapter);
                        mIMCListAgendaAdapter.setItemData(listData);
                    }

                } else {
                    // Only the conference adapter is cleared; the empty view then covers the list
                    // and paging stops.
                    imcListAdapter.clearAdaper();
                    mCustomRecyclerView.showEmptyView();
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                mCustomRecyclerView.finishLoadMore();
                if (!listData.isEmpty()) {
                    // Later pages go to the adapter for the current tab: agenda rows through
                    // `addItemData`, conference rows through `refreshAdapter` with `false`.
                    if (mettingType == 2) {
                        mIMCListAgendaAdapter.addItemData(listData);
                    } else {
                        imcListAdapter.refreshAdapter(listData, false);
                    }
                } else {
                    ToastUtils.showShort("暂无");
                    mCustomRecyclerView.setLoadMoreEnabled(false);
                }
            }

        }

    }

    @Override
    public void error(String error) {
        // A failed first page shows the empty view. A failed later page stops the spinner and
        // moves `pageNum` back, so the next load-more asks for the same page again.
        ToastUtils.showShort(error);
        if (pageNum == 1) {
            mCustomRecyclerView.showEmptyView();
        } else {
            mCustomRecyclerView.finishLoadMore();
            pageNum--;
        }
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getData();
    }

    /**
     * 更新历史搜索
     */
    private void UpdateSearchHistory() {
        // The history view is rebuilt only when at least one entry is stored; the old view is
        // removed first, so the container never holds two copies.
        if (SearchHistoryUtils.getSearchHistory(IMCSearchActivity.this, SearchHistoryUtils.INTERNATIONAL_CONFERENCE_SEARCH).size() > 0) {
            HistorySearchView historySearchView = new HistorySearchView(IMCSearchActivity.this, SearchHistoryUtils.INTERNATIONAL_CONFERENCE_SEARCH);
            historySearchView.mOnListener(this);
            mHistoricalSearchView.removeAllViews();
            mHistoricalSearchView.addView(historySearchView);
            mTvNoRecordYet.setVisibility(View.GONE);
        } else {
            mTvNoRecordYet.setVisibility(View.VISIBLE);
            mHistoricalSearchView.removeAllViews();
        }
    }

    @Override
    public void onHistorySearchClear() {
        // The stored history is cleared first, so the refresh that follows finds it empty and
        // shows the no-record text.
        SearchHistoryUtils.clearAllSearchHistory(IMCSearchActivity.this, SearchHistoryUtils.INTERNATIONAL_CONFERENCE_SEARCH);
        UpdateSearchHistory();
    }

    @Override
    public void onHistorySearchContent(String contentText) {
        pageNum = 1;
        // The chosen history text is put in the search box first, because `getData` reads the
        // keyword from the box.
        mCustomSearchBox.setTextFont(contentText);
        getData();

    }
}
