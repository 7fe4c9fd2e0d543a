/*
 * Shows a paged list of literature search results for keywords passed in the intent, with a sort
 * and filter bar and a row of chips for the active filter conditions. initData reads the query and
 * a total result count from the intent, works out the page count and sends the first request.
 * Every request is built by getSearchList and sent through the view model. Results come back
 * through two LiveData streams: one is treated as a whole result and one as pages to append. Sort
 * changes, filter changes, the clear button and an EventBus reset all rewind to page 1 before
 * requesting again. Filter conditions are held in the AiSearchScreenListManager singleton, which
 * is cleared when the screen is left through the back icon or the back key.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.SearchScreenResultAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiChatLiteratureReadingAdapter;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.manager.list.AiSearchScreenListManager;
import com.example.infoxmed_android.model.home.AIDocumentSearchMoreViewModel;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.AiHomeSearchSortView;
import com.example.infoxmed_android.weight.HomeSearchSortView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.chat.DocumentSearchExpandableKeywordView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the back icon and the clear button, and as the row click listener
 * for literature items.
 */
public class AIDocumentSearchActivity extends BaseVMActivity<AIDocumentSearchMoreViewModel> implements View.OnClickListener, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean>
{
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private AiChatLiteratureReadingAdapter homeLiteratureAdapter;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Request parameters, reused for every request and emptied at the start of getSearchList.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * The current page, counted from 1. It rises on each load-more and returns to 1 on every sort,
     * filter or clear.
     */
    private int pageNum = 1;
    /**
     * Derived from totalSize in initData. It stays 0 when the intent carries no count, which
     * leaves load-more disabled after the first result.
     */
    private int totalPageNum = 0;
    /**
     * Normally 20. It becomes the whole count when there is a single page, and the remainder when
     * the last page is requested.
     */
    private int pageSize = 20;
    /**
     * Item count of the last page. It stays 0 when everything fits on one page.
     */
    private int lastPageSize = 0;
    private String keywords;
    private String institutions;
    private String authors;
    private String latest;
    private String field = "";
    private String filter;
    private int order;
    private AiHomeSearchSortView homeSearchSortview;
    private String screenText;
    private int sortType = 0;
    private int lanmutype = 3;
    private long startTimes;
    private long entTimes;
    private String yearRange;
    private StringBuilder stringBuilder = new StringBuilder();
    private String ifRange;
    private String isPDF;
    private String timeType;
    private long seniorSearchStarTime;
    private long seniorSearchEndTime;
    private long ultimatelysStarTime;
    private long ultimatelysEndTime;
    private RelativeLayout rlScreenResult;
    private RecyclerView rvScreenResult;
    private TextView tvClear;
    /**
     * The total result count read from the intent. It is shown in the header and never updated
     * from responses.
     */
    private int totalSize;
    private boolean isPopup;
    private LinearLayout noDataLin;
    private DocumentSearchExpandableKeywordView mDocumentSearchExpandableKeywordView;
    private String mFilterText;

    @Override
    public void initView()
    {
        // Registers here so that onEventMainThread receives the reset event while the screen
        // exists.
        EventBus.getDefault().register(this);
        ivBack = findViewById(R.id.title_leftIco);
        tvTitle = findViewById(R.id.tv_title);
        rlScreenResult = findViewById(R.id.rl_screen_result);
        noDataLin = findViewById(R.id.noDataLin);
        ivBack.setOnClickListener(this);
        mRecycleView = findViewById(R.id.recycleView);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        homeSearchSortview = findViewById(R.id.home_search_sortview);
        rvScreenResult = findViewById(R.id.rv_screen_result);
        tvClear = findViewById(R.id.tv_clear);
        mDocumentSearchExpandableKeywordView = (DocumentSearchExpandableKeywordView) findViewById(R.id.documentSearchExpandableKeywordView);


        tvClear.setOnClickListener(this);
        homeSearchSortview.setisshow();
        homeSearchSortview.setIsAiDocMore();
        homeSearchSortview.setActivity(AIDocumentSearchActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageBean event)
    {
        // Event 1078 resets every filter and starts over. The paging counters must be back at page
        // 1 before initSearchScreen runs, because it sends the request at once with the current
        // pageNum. The totals from the intent are kept, so the header count stays as it was.
        if (event.getId() == EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS)
        {
            if (homeSearchSortview != null)
            {
                homeSearchSortview.initCondition();
            }
            initSearchScreenResult();
            pageNum = 1;
            pageSize = totalPageNum == 1 ? totalSize : 20;
            initSearchScreen();
        }
    }

    @Override
    public void initData()
    {
        keywords = getIntent().getStringExtra("keyWords");
        // The "pageSize" extra is used as the total result count, not as a page size. It defaults
        // to 0 when absent, which skips the page arithmetic below.
        totalSize = getIntent().getIntExtra("pageSize", 0);

        // 计算总页数
        if (totalSize != 0)
        {
            // Example: a total of 45 gives (45 + 19) / 20 = 3 pages and a last page of 5. A total
            // of 12 gives 1 page, so pageSize becomes 12 and everything is fetched in one request.
            totalPageNum = calculatePageNum(totalSize, pageSize);
            if (totalPageNum == pageNum)
            {
                pageSize = totalSize;
            }
            else
            {
                // 计算最后一页的数据条数
                lastPageSize = calculateLastPageSize(totalSize, pageSize);
            }
        }

        latest = getIntent().getStringExtra("latest");
        filter = getIntent().getStringExtra("filter");
        order = getIntent().getIntExtra("order", 0);
        yearRange = getIntent().getStringExtra("yearRange");
        ifRange = getIntent().getStringExtra("ifRange");
        isPDF = getIntent().getStringExtra("isPDF");
        authors = getIntent().getStringExtra("authors");
        institutions = getIntent().getStringExtra("institutions");
        isPopup = getIntent().getBooleanExtra("isPopup", false);

        DotUtile.addUserUA(AIDocumentSearchActivity.this, "[APP]文献搜索");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.addItemDecoration(new ItemDecorationPowerful(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));
        homeLiteratureAdapter = new AiChatLiteratureReadingAdapter(this, R.layout.item_ai_chat_literature_reading, null);
        mRecycleView.setAdapter(homeLiteratureAdapter);


        // With blank keywords, no request is sent and no listeners or observers are attached, so
        // the list stays empty.
        if (StringUtils.isNotBlank(keywords))
        {
            // The first request goes out before the observers below are attached. LiveData hands
            // its latest value to an observer once it becomes active.
            initSearchScreen();
            initListener();
            initRefresh();
            StringBuilder mSb = new StringBuilder();
            if (!TextUtils.isEmpty(keywords))
            {
                mSb.append("关键词：" + keywords + " ");
            }
            if (!TextUtils.isEmpty(institutions))
            {
                mSb.append("机构：" + institutions + " ");
            }
            if (!TextUtils.isEmpty(authors))
            {
                mSb.append("作者：" + authors);
            }
            // Joins the labelled keyword, institution and author parts. trim drops the trailing
            // space left by the last part present.
            mDocumentSearchExpandableKeywordView.setText(mSb.toString().trim());
            // Handles results that replace the list, including the first page and every page-1
            // reload after a sort, filter or clear.
            mViewModel.allCommentsLiveData.observe(this, allComments ->
            {
                boolean isOk;
                if (allComments == null || allComments.isEmpty())
                {
                    isOk = false;
                }
                else
                {
                    isOk = true;
                }

                if (isOk)
                {
                    homeSearchSortview.setVisibility(View.VISIBLE);
                    // The header count comes from the intent total, not from the size of the
                    // returned list.
                    homeSearchSortview.setSearchNum(String.valueOf(totalSize));
                    homeSearchSortview.seyTirm(keywords);
                    mRecycleView.setVisibility(View.VISIBLE);
                    noDataLin.setVisibility(View.GONE);
                    // The second argument is true only on page 1. Appended pages arrive through
                    // pageCommentLiveData with false instead.
                    homeLiteratureAdapter.refreshAdapter(allComments, pageNum == 1);
                    // 判断是否加载更多
                    if (pageNum >= totalPageNum)
                    {
                        // Example: with a total of 45 (3 pages), load-more stays on for pages 1
                        // and 2. With a total of 0, totalPageNum is 0, so it is switched off at
                        // once.
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    else
                    {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }

                    // Redraws the chips from the singleton after each non-empty result, so they
                    // match the conditions just applied.
                    initSearchScreenResult();
                }
                else
                {
                    homeSearchSortview.setVisibility(View.VISIBLE);
                    // A null or empty result shows 0 in the header and swaps the list for the
                    // no-data view. The chips are not refreshed on this path.
                    homeSearchSortview.setSearchNum(String.valueOf(0));
                    homeSearchSortview.seyTirm(keywords);
                    mRecycleView.setVisibility(View.GONE);
                    noDataLin.setVisibility(View.VISIBLE);
                }
            });

            // Handles pages fetched by load-more and appends them below the current items.
            mViewModel.pageCommentLiveData.observe(this, comments ->
            {
                if (comments == null || comments.isEmpty())
                {
                    // On an empty page, only the spinner is stopped. pageNum keeps its incremented
                    // value and load-more stays enabled.
                    ToastUtils.showShort("暂无更多");
                    mSmartRefreshLayout.finishLoadMore();

                }
                else
                {
                    homeLiteratureAdapter.refreshAdapter(comments, false);
                    // 判断是否加载更多
                    if (comments.size() < 20)
                    {
                        // Fewer than the fixed 20 items is treated as the end. Example: a last
                        // page of 5 items switches load-more off.
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    mSmartRefreshLayout.finishLoadMore();
                }

            });
        }

    }

    private void initSearchScreen()
    {
        // Picks up the filter conditions currently held in the singleton, so a reload after
        // clearing sends the emptied state.
        screenText = String.valueOf(AiSearchScreenListManager.getInstance().getCondition());
        // Sort code 5 is sent as order 0, the same mapping the sort listener applies.
        if (AiSearchScreenListManager.getInstance().getSort() == 5)
        {
            sortType = 0;
        }
        else
        {
            sortType = AiSearchScreenListManager.getInstance().getSort();
        }
        startTimes = AiSearchScreenListManager.getInstance().getStartTime();
        entTimes = AiSearchScreenListManager.getInstance().getEndTime();

        getSearchList();
    }

    private void initSearchScreenResult()
    {
        // Chips appear only while the singleton holds conditions. Each call builds a new wrapping
        // flex layout and a new adapter over that list.
        if (!AiSearchScreenListManager.getInstance().getList().isEmpty())
        {
            rlScreenResult.setVisibility(View.VISIBLE);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvScreenResult.setLayoutManager(flexboxLayoutManager);
            rvScreenResult.setAdapter(new SearchScreenResultAdapter(this, AiSearchScreenListManager.getInstance().getList()));
        }
        else
        {
            rlScreenResult.setVisibility(View.GONE);

        }
    }

    private void initRefresh()
    {
        // 禁止下拉刷新
        mSmartRefreshLayout.setEnableRefresh(false);
        // 上拉加载更多监听
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // The page number is raised before the request. Example with a total of 45: the
                // first load asks for page 2 with size 20, and the second asks for page 3 with
                // pageSize set to lastPageSize, 5.
                pageNum++;
                // lastPageSize is 0 when everything fits on one page, so pageSize is left
                // unchanged then.
                if (pageNum == totalPageNum && lastPageSize != 0)
                {
                    pageSize = lastPageSize;
                }
                getSearchList();
            }
        });
    }

    private void initListener()
    {
        homeSearchSortview.setListener(new HomeSearchSortView.onListener()
        {
            @Override
            public void OnListener(int newSortType)
            {
                // A new sort order restarts from page 1. Code 5 is mapped to 0 before sending.
                sortType = newSortType;
                if (newSortType == 5)
                {
                    sortType = 0;
                }
                pageNum = 1;
                // Restores pageSize, because a load-more may have shrunk it to lastPageSize. A
                // single-page result is fetched whole again.
                pageSize = totalPageNum == 1 ? totalSize : 20;
                getSearchList();

            }

            @Override
            public void OnListenerScreen(String str, long startTime, long entTime)
            {
                // The filter string and time range from the sort view replace the current ones,
                // and the list is reloaded from page 1.
                entTimes = entTime;
                startTimes = startTime;
                screenText = str;
                pageNum = 1;
                pageSize = totalPageNum == 1 ? totalSize : 20;
                getSearchList();


            }


        });
    }

    @Override
    public int intiLayout()
    {
        return R.layout.activity_aidocument_search;
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, LiteratureBean.DataBean itemData, Object type)
    {
        // A flag value of "1" opens the details screen directly with the document id. Any other
        // value goes through the IntentUtils helper for the same screen.
        if (isQiniuUrlAvailable(itemData.getQiniuUrl()))
        {
            Bundle bundle = new Bundle();
            bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(itemData.getId()));
            IntentUtils.getIntents().Intent(this, DocumentDetailsActivity.class, bundle);
        }
        else
        {
            IntentUtils.getIntents().toDocumentDetailsActivity(this, String.valueOf(itemData.getId()), null);
        }

    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, LiteratureBean.DataBean itemData, Object type)
    {

    }

    private boolean isQiniuUrlAvailable(String url)
    {
        // Returns true only when the value is exactly "1". The null check must come first, because
        // equals is called on url itself.
        if (url != null && !url.isEmpty() && url.equals("1"))
        {
            return true;
        }
        return false;
    }

    private void getSearchList()
    {
        // Clearing first stops keys from an earlier request from lingering, such as "field", which
        // is only added when non-empty.
        map.clear();

        map.put("authors", authors);
        map.put("institutions", institutions);
        // The filter sent is screenText, taken from the singleton or the filter listener, not the
        // "filter" extra read from the intent.
        map.put("filter", screenText);
        map.put("keywords", keywords);
        map.put("latest", latest);
        if (!StringUtils.isEmpty(field))
        {
            map.put("field", field);
        }
        map.put("order", sortType);
        // The category is always sent as 3.
        map.put("category", 3);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);


        mViewModel.fetchComments(map, true);
    }


    private void initEstimateTime()
    {
        if (startTimes != 0 && entTimes != 0 && seniorSearchStarTime != 0 && seniorSearchEndTime != 0)
        {

            intersection();
            stringBuilder.append("@@" + "AND" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(ultimatelysStarTime)) + "$$" + DateUtils.times2(String.valueOf(ultimatelysEndTime)));
        }
        else if (startTimes != 0 && entTimes != 0)
        {
            stringBuilder.append("@@" + "AND" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(startTimes)) + "$$" + DateUtils.times2(String.valueOf(entTimes)));
        }
        else if (seniorSearchStarTime != 0 && seniorSearchEndTime != 0)
        {
            if (timeType != null && timeType.equals("AND"))
            {
                stringBuilder.append("@@" + "AND" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.times2(String.valueOf(seniorSearchEndTime)));
            }
            else if (timeType != null && timeType.equals("OR"))
            {
                stringBuilder.append("@@" + "OR" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.times2(String.valueOf(seniorSearchEndTime)));
            }
            else if (timeType != null && timeType.equals("NOT"))
            {
                stringBuilder.append("@@" + "NOT" + "$$" + "doc_publish_time" + "$$" + DateUtils.times2(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.times2(String.valueOf(seniorSearchEndTime)));
            }
        }

        if (screenText != null)
        {
            stringBuilder.append(screenText);
        }
    }

    private void intersection()
    {
        //快速筛选
        long qstarttime = startTimes;

        //高级筛选
        long oStartTiem = seniorSearchStarTime;
        long oEndTime = seniorSearchEndTime;

        //比较快速筛选的开始时间和高级筛选的开始时间，获取较晚的一个
        ultimatelysStarTime = qstarttime > oStartTiem ? qstarttime : oStartTiem;

        ultimatelysEndTime = oEndTime > qstarttime ? oEndTime : qstarttime;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.title_leftIco)
        {
            // The conditions live in a singleton that outlives this screen, so they are cleared
            // before leaving. The next search then starts without these filters.
            AiSearchScreenListManager.getInstance().clearAll();
            rlScreenResult.setVisibility(View.GONE);
            if (homeSearchSortview != null)
            {
                homeSearchSortview.initCondition();
            }
            finish();

        }
        else if (id == R.id.tv_clear)
        {
            // Clears every condition, then rebuilds the request state from the emptied singleton
            // and reloads page 1.
            AiSearchScreenListManager.getInstance().clearAll();
            rlScreenResult.setVisibility(View.GONE);
            if (homeSearchSortview != null)
            {
                homeSearchSortview.initCondition();
            }
            pageNum = 1;
            pageSize = totalPageNum == 1 ? totalSize : 20;
            initSearchScreen();
        }
    }

    // 计算总页数的方法
    public static int calculatePageNum(int totalItems, int pageSize)
    {
        if (pageSize <= 0)
        {
            throw new IllegalArgumentException("PageSize must be greater than 0");
        }
        // Ceiling division: 45 items at 20 per page gives 64 / 20 = 3, 40 gives 2, and 0 gives 0.
        // A totalItems close to Integer.MAX_VALUE makes the sum wrap negative.
        return (totalItems + pageSize - 1) / pageSize;
    }

    // 计算最后一页数据条数的方法
    public static int calculateLastPageSize(int totalItems, int pageSize)
    {
        if (pageSize <= 0)
        {
            throw new IllegalArgumentException("PageSize must be greater than 0");
        }
        int lastPageCount = totalItems % pageSize;
        // A zero remainder means the last page is full. Example: 40 items at 20 per page gives 20,
        // and 45 gives 5.
        return lastPageCount == 0 ? pageSize : lastPageCount;
    }

    @Override
    public void onBackPressed()
    {
        // The system back key gets the same cleanup as the title back icon, so the singleton's
        // conditions do not carry over.
        AiSearchScreenListManager.getInstance().clearAll();
        rlScreenResult.setVisibility(View.GONE);
        if (homeSearchSortview != null)
        {
            homeSearchSortview.initCondition();
        }
        super.onBackPressed();
    }

    @Override
    protected Class<AIDocumentSearchMoreViewModel> getViewModelClass()
    {
        return AIDocumentSearchMoreViewModel.class;
    }
}
