/*
 * Builds the home search panel: a text box with a clear button, a row of field chips, a
 * hot-keyword list loaded from the server, the saved search history and a suggestion list under
 * the box. The search button, the keyboard search action, a history item and a picked suggestion
 * all go through mSearch. mSearch opens PublicSearchActivity with the chosen field and query, then
 * records the query in HOME_SEARCH history; hot keywords do the same inline. The presenter reports
 * the hot-search response through success or error, and both close the loading popup shown at
 * creation. orientation and mSearchContent are written by the chip and text listeners and read
 * when a search or advanced search starts.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AdvancedSearchPageActivity;
import com.example.infoxmed_android.activity.home.PublicSearchActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.adapter.HotSearchAdapter;
import com.example.infoxmed_android.adapter.OrientationAdapter;
import com.example.infoxmed_android.adapter.SuggestionAdapter;
import com.example.infoxmed_android.bean.HotSearchBean;
import com.example.infoxmed_android.bean.OrientationBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.home.search.HistorySearchView;
import com.example.infoxmed_android.weight.searchhistory.utils.SearchHistoryUtils;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class HomeSearchView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, OrientationAdapter.onListener, MyView, HistorySearchView.OnListener {
    private EditText mEtSearch;
    private ImageView mIvEtDel;
    private RecyclerView mRvOrientation;
    private RecyclerView mTopRecyclerview;
    private OrientationAdapter mOrientationAdapter;
    private List<OrientationBean> mOrientationList;
    private TextView mTvAdvancedSearch;
    private SuggestionAdapter mSuggestionAdapter;
    /**
     * Stays empty, so the hot-search request body is the JSON text {}.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Created with this view as its MyView, so responses arrive in success and error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private LoadingPopupManager mLoadingPopupManager;

    private HistorySearchView mHistorySearchView;
    private FrameLayout mHistoricalSearchView;
    private TextView mTvSearch;

    /**
     * Copy of the text box, updated in afterTextChanged. Advanced search uses it to offer the
     * query as the title.
     */
    private String mSearchContent;

    /**
     * Sent as "field" with every search. It is null before any chip change, "" once the first chip
     * is chosen again, and otherwise the chosen chip's title.
     */
    private String orientation;

    /**
     * Starts at 0, matching the first chip that initData selects.
     */
    private int selectedPosition;
    private Context mContext;

    /**
     * Only a Context constructor exists, so this view can be created in code but not inflated from
     * an XML layout.
     */
    public HomeSearchView(Context context) {
        super(context);
        mContext = context;
        // Views are bound first because the listener setup uses them. initData then attaches
        // adapters after intiListener has set the layout managers.
        initView();
        intiListener();
        initData();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.home_search_layout, this, true);
        mEtSearch = findViewById(R.id.et_search);
        mIvEtDel = findViewById(R.id.iv_et_del);
        mRvOrientation = findViewById(R.id.rv_orientation);
        mTvAdvancedSearch = findViewById(R.id.tv_advanced_search);
        mTvSearch = findViewById(R.id.search);
        ImageView iv_iv_iv = findViewById(R.id.ai_literature_search);
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
        mHistoricalSearchView = findViewById(R.id.historical_searches);
        mTopRecyclerview = findViewById(R.id.topRecyclerview);
        ImageView iv_send_members = findViewById(R.id.iv_send_members);
        // Only certificationType "0" shows the member icon, which opens AuthenticationActivity;
        // any other stored value hides it.
        if (SpzUtils.getString("certificationType").equals("0")) {
            iv_send_members.setVisibility(VISIBLE);
            iv_send_members.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.getIntents().Intent(getContext(), AuthenticationActivity.class, null);
                }
            });
        } else {
            iv_send_members.setVisibility(GONE);
        }
        relativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f), 0f, 0f, getContext().getColor(R.color.color_FFFFFF)));
        iv_iv_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mLoadingPopupManager = new LoadingPopupManager(getContext());
        // The loading popup stays up until success() or error() handles the hot-search response.
        mLoadingPopupManager.showLoadingPopup(0);
    }

    private void intiListener() {
        // This view itself handles clicks for clear, search and advanced search, as well as the
        // keyboard action and text changes.
        mIvEtDel.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvAdvancedSearch.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.addTextChangedListener(this);
        mRvOrientation.setLayoutManager(new AutoLineFeedLayoutManager());
        mTopRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        mTopRecyclerview.addItemDecoration(new ItemDecorationPowerful(1, mContext.getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(6f)));

    }

    private void initData() {
        mOrientationList = createOrientationList();
        // Marks the first chip selected. The string array needs at least one entry, or get(0)
        // throws.
        mOrientationList.get(0).setSele(true);
        mOrientationAdapter = createOrientationAdapter();
        mOrientationAdapter.setListener(this);
        mRvOrientation.setAdapter(mOrientationAdapter);
        //获取热搜关键词
        presenter.getpost("home/hotSearch", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), HotSearchBean.class);
        // The history view is created here. The hot-keyword click handler built in success also
        // uses it.
        mHistorySearchView = new HistorySearchView(mContext, SearchHistoryUtils.HOME_SEARCH);
        mHistorySearchView.mOnListener(this);
        mHistoricalSearchView.addView(mHistorySearchView);
        // Runs last, after mEtSearch is bound, because the suggestion view attaches to it.
        initSuggestion();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_et_del) {
            // Clearing the text also fires afterTextChanged, which hides this clear button and
            // empties mSearchContent.
            mEtSearch.setText("");
        } else if (id == com.example.infoxmed_android.R.id.search) {
            mSearch(mEtSearch.getText().toString());
        } else if (id == com.example.infoxmed_android.R.id.tv_advanced_search) {

            // Logged-out users go to login. When logged in, a non-blank query opens the dialog
            // first; otherwise the page opens with no bundle.
            if (SystemUtil.isLogin()) {

                // isNotBlank treats null, "" and whitespace-only text alike as no query.
                if (StringUtils.isNotBlank(mSearchContent)) {

                    ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(mContext, mSearchContent, "将自动列入高级搜索项：标题/作者", "取消", "确定");

                    serviceAlertDialog.setPositiveTextColor(getResources().getColor(R.color.color_F57058));

                    // Both buttons open the advanced-search page: confirm passes the current text
                    // as "title", and cancel passes an empty "title".
                    serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                        @Override
                        public void OnListener() {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", mSearchContent);
                            IntentUtils.getIntents().Intent(mContext, AdvancedSearchPageActivity.class, bundle);
                        }

                        @Override
                        public void OnCancelListener() {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "");
                            IntentUtils.getIntents().Intent(mContext, AdvancedSearchPageActivity.class, bundle);
                        }
                    });
                    serviceAlertDialog.show();

                } else {
                    IntentUtils.getIntents().Intent(mContext, AdvancedSearchPageActivity.class, null);
                }
            } else {
                IntentUtils.getIntents().toLoginActivity(mContext);
            }
        }
    }

    private List<OrientationBean> createOrientationList() {
        // Collects into a new list so that entries can be reselected in place. Each chip starts
        // unselected, with its title taken from search_condition.
        return Arrays.asList(getResources().getStringArray(R.array.search_condition)).stream()
                .map(orienta -> new OrientationBean(orienta, false))
                .collect(Collectors.toList());
    }

    private OrientationAdapter createOrientationAdapter() {
        return new OrientationAdapter(mContext, mOrientationList);
    }

    @Override
    public void success(Object result) {
        // Dismissed first for any result type, so the loading popup closes even when the result is
        // ignored.
        mLoadingPopupManager.dismissLoadingPopup();
        if (result instanceof HotSearchBean) {
            HotSearchBean bean = (HotSearchBean) result;
            // With null or empty data no adapter is set, and the hot list stays empty.
            if (bean.getData() != null && bean.getData().size() > 0) {
                List<HotSearchBean.DataBean> data = bean.getData();
                HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(mContext, data);
                mTopRecyclerview.setAdapter(hotSearchAdapter);
                hotSearchAdapter.setListener(new HotSearchAdapter.onListener() {
                    @Override
                    public void OnListener(int i) {
                        // A tap is ignored when NoDoubleClick.check(500) returns true.
                        if (NoDoubleClick.check(500)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("field", orientation);
                        // The raw keyword is passed as "trim", while the trimmed keyword is saved
                        // to history. History is saved and the list refreshed before the search
                        // page opens.
                        bundle.putString("trim", data.get(i).getKeywords());
                        SearchHistoryUtils.saveSearchHistory(data.get(i).getKeywords().trim(), mContext, SearchHistoryUtils.HOME_SEARCH);
                        mHistorySearchView.setHistorySearchContent(SearchHistoryUtils.getSearchHistory(mContext, SearchHistoryUtils.HOME_SEARCH));
                        IntentUtils.getIntents().Intent(mContext, PublicSearchActivity.class, bundle);
                    }
                });
            }

        }
    }

    @Override
    public void error(String error) {
        // Closes the loading popup and shows the error text as a toast.
        mLoadingPopupManager.dismissLoadingPopup();
        ToastUtils.show(error);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps mSearchContent in step with the box. The clear button shows only while the text is
        // non-empty, so "" hides it but " " shows it.
        mSearchContent = editable.toString();

        if (editable.toString().length() > 0) {
            mIvEtDel.setVisibility(View.VISIBLE);
        } else {
            mIvEtDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is consumed; other actions return false and keep their default
        // handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            mSearch(mEtSearch.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void OnListener(int positon) {
        // Reselecting the current chip, or tapping while NoDoubleClick.check(500) returns true,
        // changes nothing.
        if (NoDoubleClick.check(500)) {
            return;
        }
        if (positon == this.selectedPosition) {
            return;
        }
        // Clears every flag first so exactly one chip ends up selected, then hands the list back
        // to the adapter to redraw. For example, tapping index 2 sets orientation to that chip's
        // title, and tapping index 0 afterward sets it to "".
        mOrientationList.forEach(data -> data.setSele(false));
        this.selectedPosition = positon;
        mOrientationList.get(positon).setSele(true);
        mOrientationAdapter.setOrientationData(mOrientationList);
        this.orientation = this.selectedPosition != 0 ? mOrientationList.get(selectedPosition).getTitle() : "";
    }

    @Override
    public void onHistorySearchClear() {
        // Passes null to the history view after the user clears the history.
        mHistorySearchView.setHistorySearchContent(null);
    }

    @Override
    public void onHistorySearchContent(String content) {
        // History taps reuse mSearch, including its double-click guard and history saving.
        mSearch(content);
    }

    /**
     * Shared search path. It does nothing while NoDoubleClick.check(500) returns true, and a blank
     * query such as "  " only shows a toast. Otherwise the search page opens with field and query,
     * then the untrimmed query is saved to HOME_SEARCH history and the history view is refreshed.
     */
    private void mSearch(String search) {
        if (NoDoubleClick.check(500)) {
            return;
        }
        if (StringUtils.isNotBlank(search)) {
            Bundle bundle = new Bundle();
            bundle.putString("field", orientation);
            bundle.putString("trim", search);
            IntentUtils.getIntents().Intent(mContext, PublicSearchActivity.class, bundle);
            SearchHistoryUtils.saveSearchHistory(search, mContext, SearchHistoryUtils.HOME_SEARCH);
            mHistorySearchView.setHistorySearchContent(SearchHistoryUtils.getSearchHistory(mContext, SearchHistoryUtils.HOME_SEARCH));
        } else {
            ToastUtils.show("请输入检索内容");
        }
    }

    private void initSuggestion() {
        // Suggestions render into fl_suggestion, come from NetSuggestionProvider and follow the
        // text in mEtSearch.
        SuggestionSearchView suggestionSearchView = new SuggestionSearchView(mContext, (ViewGroup) findViewById(R.id.fl_suggestion));
        suggestionSearchView.setSuggestionProvider(new NetSuggestionProvider());
        suggestionSearchView.attachTo(mEtSearch);
        suggestionSearchView.setOnSuggestionSelectedListener(sug -> {
            // Span tags are removed from the picked suggestion first, so the search and the saved
            // history receive plain text.
            mSearch(SearchHighlightUtile.removeSpanTags(sug));
        });
    }
}
