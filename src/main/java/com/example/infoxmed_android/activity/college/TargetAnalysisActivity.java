/*
 * Searches protein targets by keyword, pages through the results and opens a web page for a chosen
 * target. Each edit of the search box drives the flow. Non-blank text resets the search to page 1
 * and requests data through MyPresenterImpl. Blank text clears the list and brings back the search
 * history panel. Results arrive in success, which fills or extends RecentNewAdapter and switches
 * load-more off when a first page is short. error undoes the page advance of a failed load-more.
 * Picking a history entry writes it into the search box, which starts the same search, and tapping
 * a result records its gene name in the history.
 */
package com.example.infoxmed_android.activity.college;

import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.RecentNewAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.TargetAnalysisBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.home.search.HistorySearchView;
import com.example.infoxmed_android.weight.searchhistory.utils.SearchHistoryUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 靶点搜索
 */
public class TargetAnalysisActivity extends BaseActivity implements MyView, BaseViewHolder.OnItemClickListener<TargetAnalysisBean.DataBean>,
        CustomRefreshRecyclerView.OnLoadMoreListener, HistorySearchView.OnListener {
    /**
     * Request body fields, cleared and refilled by getData on every request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built at construction with this screen as its view; replies come back through success and
     * error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * One-based page index: onLoadMore raises it before fetching, a new keyword resets it to 1,
     * and error lowers it again after a failed later page.
     */
    private int pageNum = 1;
    /**
     * Sent with every request; a first page shorter than this is taken to be the whole result.
     */
    private int pageSize = 20;
    /**
     * The trimmed query of the latest search, also handed to the adapter in getData.
     */
    private String keywords;
    private ImageView mTitleLeftIco;
    private ImageView mImageBg;
    private HistorySearchView mHistorySearchView;
    private FrameLayout mHistoricalSearchView;
    private EditText mEtSearch;
    private ImageView mIvEtDel;
    private RelativeLayout mRelativeLayoutSearch;
    private CustomRefreshRecyclerView mRecyclerView;
    private RelativeLayout mTitleBar;
    private RecentNewAdapter mRecentNewAdapter;

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initView() {
        mImageBg = findViewById(R.id.imageBg);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mHistoricalSearchView = findViewById(R.id.historical_searches);
        mEtSearch = findViewById(R.id.et_search);
        mIvEtDel = findViewById(R.id.iv_et_del);
        mRelativeLayoutSearch = findViewById(R.id.relativeLayout_search);
        mRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        mRecyclerView.hideLoadDataView();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setItemDecoration(1, getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(1));
        // The adapter starts with no rows and the keywords value at this point, which is still
        // unset; getData gives it the current keywords before each request.
        mRecentNewAdapter = new RecentNewAdapter(this, R.layout.item_target_analysis, null, keywords);
        mRecentNewAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mRecentNewAdapter);
        mRecyclerView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(this, R.color.color_80FFFFFF)));
        // The search box gets a left-to-right gradient border 1dp wide over a white fill, with 8dp
        // corners.
        mRelativeLayoutSearch.setBackground(ShapeUtils.createGradientBorderWithBackground(ConvertUtils.dp2px(8), ContextCompat.getColor(this, R.color.color_03D7FF),
                ContextCompat.getColor(this, R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT, ConvertUtils.dp2px(1), getColor(R.color.color_FFFFFF)));
        mEtSearch.addTextChangedListener(textWatcher);
        // 深色模式下隐藏背景图
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            mImageBg.setVisibility(View.GONE);
        } else {
            mImageBg.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, "https://img.app.example/icon_ai_chart_home_bg.png", mImageBg);
        }
    }


    @Override
    public void initData() {
        // 标题栏
        BarUtils.addMarginTopEqualStatusBarHeight(mTitleBar);
        // The history view reads the same TARGET_ANALYSIS_SEARCH store that onItemClick writes, so
        // tapped genes show up here.
        mHistorySearchView = new HistorySearchView(this, SearchHistoryUtils.TARGET_ANALYSIS_SEARCH,1);
        mHistorySearchView.mOnListener(this);
        mHistoricalSearchView.addView(mHistorySearchView);
        mTitleLeftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Emptying the text runs the watcher's blank branch, which clears the list and shows the
        // history again.
        mIvEtDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_recent_new;
    }

    @Override
    public void success(Object data) {
        if (data instanceof TargetAnalysisBean) {
            TargetAnalysisBean targetAnalysisBean = (TargetAnalysisBean) data;
            mRecyclerView.setVisibility(View.VISIBLE);
            // A first page replaces the list and hides the history; an empty first page only
            // clears the adapter, leaving the now empty list visible.
            if (pageNum == 1) {
                mHistoricalSearchView.setVisibility(View.GONE);
                if (targetAnalysisBean.getData() != null && !targetAnalysisBean.getData().isEmpty()) {
                    mRecentNewAdapter.refreshAdapter(targetAnalysisBean.getData(), true);
                    mRecyclerView.showRecyclerView();
                    // Example: 13 rows on page 1 is fewer than 20, so load-more is switched off;
                    // exactly 20 rows keep it on, and if page 2 then comes back empty the no-more
                    // toast appears.
                    if (targetAnalysisBean.getData().size() < pageSize) {
                        mRecyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    mRecentNewAdapter.clearAdaper();
                }
            } else {
                // Later pages stop the load-more state before the rows are handled; an empty later
                // page leaves the existing rows and only shows a toast.
                mRecyclerView.finishLoadMore();
                if (targetAnalysisBean.getData() != null && !targetAnalysisBean.getData().isEmpty()) {
                    mRecentNewAdapter.refreshAdapter(targetAnalysisBean.getData(), false);
                }else {
                    ToastUtils.showShort("暂无更多");
                }
            }
        }
    }

    @Override
    public void error(String e) {
        // Example: onLoadMore moved pageNum from 2 to 3 and the request failed, so it drops back
        // to 2 and the next load-more asks for page 3 again; a failure on page 1 leaves pageNum at
        // 1.
        if (pageNum > 1) {
            mRecyclerView.finishLoadMore();
            pageNum--;
        }
        ToastUtils.showShort(e);
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, TargetAnalysisBean.DataBean object, Object viewObject) {
        // 保存搜索记录
        SearchHistoryUtils.saveSearchHistory(object.getGeneFirst(), this, SearchHistoryUtils.TARGET_ANALYSIS_SEARCH);
        // 设置搜索记录数据
        mHistorySearchView.setHistorySearchContent(SearchHistoryUtils.getSearchHistory(this, SearchHistoryUtils.TARGET_ANALYSIS_SEARCH));
        // The target's page is opened by its id through JumpUtil.mNewJump.
        String url = "https://h5.app.example/infoxmedNewH5pages/"
                + "#/targetAnalysis?id=" + object.getId()
                + "&titleRightIconType=shapeCreation"
                + "&token=";
        JumpUtil.mNewJump(this, url);
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, TargetAnalysisBean.DataBean object, Object viewObject) {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so getData sends the next page.
        pageNum++;
        getData();
    }

    @Override
    public void onHistorySearchClear() {
        // 清空搜索记录
        mHistorySearchView.setHistorySearchContent(null);
    }

    @Override
    public void onHistorySearchContent(String content) {
        // keywords is set here directly, but setText then fires the watcher, which trims the text
        // and runs a fresh page-1 search.
        keywords = content;
        mEtSearch.setText(content);
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String keyword = editable.toString();
            // Only trimmed text counts: "  p53 " searches for "p53", while spaces alone take the
            // empty branch.
            if (!StringUtils.isEmpty(keyword.trim())) {
                keywords = keyword.trim();
                mIvEtDel.setVisibility(View.VISIBLE);
                pageNum = 1;
                getData();
                // Both branches turn load-more back on, which undoes a switch-off left by a short
                // earlier result.
                mRecyclerView.setLoadMoreEnabled(true);
            } else {
                keywords = "";
                mRecentNewAdapter.clearAdaper();
                mIvEtDel.setVisibility(View.INVISIBLE);
                mRecyclerView.setLoadMoreEnabled(true);
                mRecyclerView.setVisibility(View.GONE);
                mHistoricalSearchView.setVisibility(View.VISIBLE);
            }
        }
    };

    private void getData() {
        // The shared map is cleared so each JSON body holds only pageNum, keywords and pageSize.
        map.clear();
        map.put("pageNum", pageNum);
        map.put("keywords", keywords);
        map.put("pageSize", pageSize);
        mRecentNewAdapter.setKeyWords(keywords);
        // The map is posted as a UTF-8 JSON body with TargetAnalysisBean as the expected type,
        // which success checks for with instanceof.
        presenter.getpost("infoxmed20/searchProteinTargetHuman", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), TargetAnalysisBean.class);
    }


}
