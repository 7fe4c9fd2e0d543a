/*
 * A bottom sheet for searching MeSH terms. Text typed into the search box is posted as JSON to
 * "home/mesh/getSearchWords", and the reply fills a paged list. Scrolling to the bottom loads
 * further pages. When there is no input, or the first page is empty, the saved search history is
 * shown instead. Tapping a result saves the typed text to history, hands the result's term with a
 * "[mesh]" suffix to the listener, and closes the sheet. A request counter shared by getData and
 * its callbacks makes sure a late reply to an older keyword cannot overwrite newer results.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.MeshSearchRelevantAdapter;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.home.search.HistorySearchView;
import com.example.infoxmed_android.weight.searchhistory.utils.SearchHistoryUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yf.module_data.home.ai.MeshSearchRelevantBean;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述: MeSH 检索弹窗
 */
public class MesHSearchPopupWinDown extends BottomPopupView implements HistorySearchView.OnListener, MyView {
    private RecyclerView mRecyclerView;
    private RefreshLayout mRmartRefreshLayout;
    private FrameLayout  mHistoricalSearchView;
    private TextView     mTvNoRecordYet;
    /**
     * Reused for every request body; getData clears it before filling pageNum, pageSize and
     * keywords.
     */
    private HashMap<String, Object>        map                   = new HashMap<>();
    /**
     * 1-based page index. Each new keyword resets it to 1, which makes success() replace the list
     * instead of appending to it; load-more increments it.
     */
    private int                            pageNum               = 1;
    private int                            pageSize              = 20;
    private EditText                       mEtSearch;
    private MeshSearchRelevantAdapter      meshSearchRelevantAdapter;
    /**
     * The keyword of the latest search. Load-more reuses it, so later pages follow the last
     * searched text rather than whatever is in the box now.
     */
    private String keyWords;

    public MesHSearchPopupWinDown(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mHistoricalSearchView = findViewById(R.id.historical_searches);
        mRmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEtSearch = findViewById(R.id.et_search);
        TextView mTvSearch = findViewById(R.id.tv_search);
        mTvNoRecordYet = findViewById(R.id.tv_no_record_yet);
        ImageView mIvmEtDel = findViewById(R.id.iv_et_del);

        // Only pull-up load-more is active; pull-down refresh is switched off.
        mRmartRefreshLayout.setEnableRefresh(false);
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getContext().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(itemDecorationPowerful);
        //适配器
        meshSearchRelevantAdapter = new MeshSearchRelevantAdapter(new ArrayList<>(), meshSearchRelevantBean -> {
            // Nothing happens on tap while no listener is set, and the sheet stays open. History
            // records the typed text, not the chosen term. The listener gets the term plus
            // "[mesh]", for example "Neoplasms" becomes "Neoplasms[mesh]". The adapter callback
            // needs a return value, so null is returned.
            if (listener != null) {
                SearchHistoryUtils.saveSearchHistory(mEtSearch.getText().toString(), getContext(), SearchHistoryUtils.AI_MESH_SEARCH);
                listener.OnListener(meshSearchRelevantBean.getTerm() + "[mesh]");
                dismiss();
            }
            return null;
        });
        mRecyclerView.setAdapter(meshSearchRelevantAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit starts a new first-page search as the user types. Clearing
                // the box empties the list and shows history again; keyWords keeps its previous
                // value here.
                if (!StringUtils.isEmpty(s.toString())) {
                    pageNum=1;
                    keyWords=s.toString();
                    getData(s.toString());
                    mIvmEtDel.setVisibility(VISIBLE);
                } else {
                    meshSearchRelevantAdapter.setData(new ArrayList<>(), keyWords);
                    mHistoricalSearchView.setVisibility(VISIBLE);
                    mIvmEtDel.setVisibility(GONE);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key starts a first-page search for the current text and
                // hides the keyboard. Returning true consumes the action; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum=1;
                    keyWords=mEtSearch.getText().toString();
                    getData(mEtSearch.getText().toString());
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        mIvmEtDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, whose empty branch clears the results
                // and brings back history.
                mEtSearch.setText("");
            }
        });
        mTvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty box a short toast is shown and no request is sent. Otherwise a
                // first-page search runs, the keyboard is hidden, and the text is saved to
                // history.
                if (StringUtils.isEmpty(mEtSearch.getText().toString())) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                } else {
                    pageNum=1;
                    keyWords=mEtSearch.getText().toString();
                    getData(mEtSearch.getText().toString());
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    SearchHistoryUtils.saveSearchHistory(mEtSearch.getText().toString(), getContext(), SearchHistoryUtils.AI_MESH_SEARCH);
                }
            }
        });
        mRmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it. If that request fails, error()
                // steps pageNum back.
                pageNum++;
                getData(keyWords);
            }
        });
        // History is built once when the sheet is created. Afterwards only clearing history
        // rebuilds it.
        UpdateSearchHistory();
    }

    private void UpdateSearchHistory() {
        // When saved history exists, a new HistorySearchView replaces any previous child and the
        // empty-history label is hidden. Otherwise the container is emptied and the label is
        // shown.
        if (SearchHistoryUtils.getSearchHistory(getContext(), SearchHistoryUtils.AI_MESH_SEARCH).size() > 0) {
            HistorySearchView historySearchView = new HistorySearchView(getContext(), SearchHistoryUtils.AI_MESH_SEARCH);
            historySearchView.mOnListener(this);
            mHistoricalSearchView.removeAllViews();
            mHistoricalSearchView.addView(historySearchView);
            mTvNoRecordYet.setVisibility(GONE);
        } else {
            mTvNoRecordYet.setVisibility(VISIBLE);
            mHistoricalSearchView.removeAllViews();
        }
    }

    @Override
    public void onHistorySearchClear() {
        // Clears stored history, then rebuilds the panel, which now falls into the empty-label
        // branch.
        SearchHistoryUtils.clearAllSearchHistory(getContext(), SearchHistoryUtils.AI_MESH_SEARCH);
        UpdateSearchHistory();
    }

    @Override
    public void onHistorySearchContent(String content) {
        // Setting the text fires the TextWatcher, so tapping a history entry immediately searches
        // it. The cursor is then moved to the end of the text.
        mEtSearch.setText(content);
        mEtSearch.setSelection(mEtSearch.getText().toString().length());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_mesh_search;
    }

    @Override
    protected int getPopupHeight() {
        // Three quarters of the screen height, computed in integer arithmetic: on a 2400 px
        // screen, 2400 * 3 / 4 = 1800.
        return ScreenUtils.getScreenHeight() * 3 / 4;
    }

    @Override
    public void success(Object data) {
        // Only MeshSearchRelevantBean replies are handled. Page 1 replaces the list and hides
        // history only when results came back. Later pages end the load-more animation, append the
        // rows, and show a short toast when the page is empty.
        if (data instanceof MeshSearchRelevantBean) {
            MeshSearchRelevantBean meshSearchRelevantBean = (MeshSearchRelevantBean) data;
            if (pageNum == 1) {
                meshSearchRelevantAdapter.setData(meshSearchRelevantBean.getData(),keyWords);
                if (meshSearchRelevantBean !=null && meshSearchRelevantBean.getData().size()>0) {
                    mHistoricalSearchView.setVisibility(GONE);
                }else {
                    mHistoricalSearchView.setVisibility(VISIBLE);
                }
            } else {
                mRmartRefreshLayout.finishLoadMore(true);
                meshSearchRelevantAdapter.addData(meshSearchRelevantBean.getData());
                if (meshSearchRelevantBean==null||meshSearchRelevantBean.getData().size()<=0){
                    ToastUtils.showShort("\u6682\u65e0\u66f4\u591a");
                }
            }
        }
    }

    @Override
    public void error(String error) {
        // First-page failures are silent. On a later page, pageNum is rolled back so the next
        // load-more retries the same page: if page 3 fails, pageNum returns to 2 and the next pull
        // requests 3 again.
        if (pageNum > 1) {
            mRmartRefreshLayout.finishLoadMore(false);
            pageNum--;
            ToastUtils.showShort(error);
        }
    }

    /**
     * Grows by one per request. A callback runs only if its captured seq still equals this value:
     * typing "a" then "ab" sends seq 1 and 2, and a reply to 1 arriving after 2 is dropped.
     */
    private int requestSeq;

    /**
     * Sends pageNum, pageSize and keywords as a JSON body. Only the reply to the latest request
     * reaches success() as a MeshSearchRelevantBean.
     */
    private void getData(String keyword) {
        final int seq = ++requestSeq;
        // A new first-page search ends any load-more still in progress, so the footer does not
        // keep spinning for a superseded request.
        if (pageNum == 1) {
            mRmartRefreshLayout.finishLoadMore();
        }
        // Clearing first keeps keys from an earlier call out of the body. The JSON carries the
        // keys pageNum, pageSize and keywords, for example pageNum 1, pageSize 20, keywords
        // "heart".
        map.clear();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("keywords", keyword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // A fresh presenter per request, with a MyView wrapper that forwards to this class's
        // success and error only while its seq is still the latest.
        new MyPresenterImpl(new MyView() {
            @Override
            public void success(Object data) {
                if (seq == requestSeq) {
                    MesHSearchPopupWinDown.this.success(data);
                }
            }

            @Override
            public void error(String error) {
                if (seq == requestSeq) {
                    MesHSearchPopupWinDown.this.error(error);
                }
            }
        }).getpost("home/mesh/getSearchWords", body, MeshSearchRelevantBean.class);
    }

    /**
     * Receives the selected term with its "[mesh]" suffix. While it is null, result taps are
     * ignored.
     */
    private MesHSearchPopupWinDown.onListener listener;

    public void setListener(MesHSearchPopupWinDown.onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(String keyword);
    }
}
