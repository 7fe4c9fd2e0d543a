/*
 * Shows a results-count label plus filter, sort and advanced-search triggers for a search screen,
 * and reflects active filter and sort state by turning the filter and sort labels blue and bold or
 * grey and regular. Filter and sort taps open popups whose selections are passed to the listener
 * set through setListener. The advanced-search tap checks the stored "token" and the last query
 * set by seyTirm before opening the advanced page, the login screen or a confirm dialog. The
 * popups and the dialog are built with the activity stored by setActivity, so it is set before the
 * user can tap.
 */
package com.example.infoxmed_android.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.SettingCommonTypesActivity;
import com.example.infoxmed_android.activity.home.chat.AiAdvancedSearchPageActivity;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.manager.list.AiSearchScreenListManager;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AiHomeSearchSortView extends LinearLayout implements View.OnClickListener {
    private View mView;
    private TextView tvSearchNum;
    private Context context;
    private TextView tvScreen;
    private TextView tvSort;
    /**
     * Rebuilt on every sort tap so it opens with the current sort_type; initCondition clears it.
     */
    private AiHomeSearchSortPopupWindow homeSearchSortPopupWindow;
    private TextView tvAdvancedSearch;
    private RelativeLayout relative;
    /**
     * False after either hide method, which switches setSearchNum to the wording that has no
     * advanced-search link.
     */
    private boolean isShow = true;
    /**
     * Last query from seyTirm; when non-empty, the advanced-search tap asks before carrying it
     * over as the title.
     */
    private String trim;
    private boolean isAiDocMore = false;
    //筛选
    private AiSearchFilterPopwindow searchFilterPopwindow;
    private Activity activity;
    /**
     * Sort type handed to the sort popup and replaced by each selection; only 5 keeps the sort
     * label grey.
     */
    private int sort_type = 5;//5：默认排序


    /**
     * Typed as HomeSearchSortView.onListener, so callers pass that interface.
     */
    private HomeSearchSortView.onListener listener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public AiHomeSearchSortView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AiHomeSearchSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AiHomeSearchSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates straight into this view, so the findViewById calls below search the inflated
        // children.
        mView = LayoutInflater.from(context).inflate(R.layout.search_sort_layout, this);
        relative = findViewById(R.id.relative);
        tvSearchNum = findViewById(R.id.tv_search_num);
        tvScreen = findViewById(R.id.tv_screen);
        tvSort = findViewById(R.id.tv_sort);
        tvAdvancedSearch = findViewById(R.id.tv_advanced_search);

        tvScreen.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvAdvancedSearch.setOnClickListener(this);
        // Run at the end of construction so the labels start out matching the state already held
        // in AiSearchScreenListManager.
        initCondition();
    }

    //筛选
    public void showPop() {
        if (searchFilterPopwindow == null) {
            searchFilterPopwindow = new AiSearchFilterPopwindow(activity);
        }
        // Showing is posted to the anchor's queue, so it runs after the listener below is attached
        // and after the anchor has been laid out.
        relative.post(() -> {
            searchFilterPopwindow.showPopupWindow(relative);
        });
        searchFilterPopwindow.setListener(new AiSearchFilterPopwindow.onListener() {
            @Override
            public void OnListener(String search_name, long start_date, long end_date) {
                if (listener != null) {
                    listener.OnListenerScreen(search_name, start_date, end_date);
                    // Highlighted unless the name is null or empty and both dates are 0; for
                    // example name "" with start 0 and end 86400000 still goes blue and bold.
                    if (search_name != null && !search_name.isEmpty()) {
                        tvScreen.setTextColor(Color.parseColor("#4B639F"));
                        tvScreen.setTypeface(Typeface.defaultFromStyle(1));
                    } else if (start_date == 0 && end_date == 0) {
                        tvScreen.setTextColor(Color.parseColor("#666666"));
                        tvScreen.setTypeface(Typeface.defaultFromStyle(0));
                    } else {
                        tvScreen.setTextColor(Color.parseColor("#4B639F"));
                        tvScreen.setTypeface(Typeface.defaultFromStyle(1));
                    }
                }


            }

            @Override
            public void setOommonTypes(List<SearchAgeBean> mCommonTypes) {
                Bundle bundle = new Bundle();
                // The cast needs the list's runtime class to implement Serializable, or it throws
                // ClassCastException.
                bundle.putSerializable("data", (Serializable) mCommonTypes);
                IntentUtils.getIntents().Intent(context, SettingCommonTypesActivity.class, bundle);
            }

            @Override
            public void cancel() {
                tvScreen.setTextColor(Color.parseColor("#666666"));
                tvScreen.setTypeface(Typeface.defaultFromStyle(0));
                if (listener != null) {
                    // Empty name and two zero dates report that filtering has been cleared, the
                    // same state that greys the label in OnListener.
                    listener.OnListenerScreen("", 0, 0);
                    searchFilterPopwindow = null;
                }
            }
        });
    }

    //清除状态
    public void initCondition() {
        searchFilterPopwindow = null;
        homeSearchSortPopupWindow = null;
        // The sort label is highlighted whenever the manager's "sort" list holds any item.
        if (AiSearchScreenListManager.getInstance().getListForType("sort").isEmpty()) {
            tvSort.setTextColor(Color.parseColor("#666666"));
            tvSort.setTypeface(Typeface.defaultFromStyle(0));
        } else {
            tvSort.setTextColor(Color.parseColor("#4B639F"));
            tvSort.setTypeface(Typeface.defaultFromStyle(1));
        }
        List<SearchAgeBean> list = AiSearchScreenListManager.getInstance().getList();
        // Only these item types count as active filters; a list whose items all have other types,
        // such as only "sort", leaves the filter label grey.
        Set<String> targetTypes = new HashSet<>(Arrays.asList("qiniu_url", "doc_if", "kind", "sex", "age", "type", "time"));
        // 判断集合中是否存在指定类型
        boolean containsTargetType = list.stream()
                .anyMatch(item -> targetTypes.contains(item.getType()));

        if (list.isEmpty() || !containsTargetType) {
            tvScreen.setTextColor(Color.parseColor("#666666"));
            tvScreen.setTypeface(Typeface.defaultFromStyle(0));
        } else {
            tvScreen.setTextColor(Color.parseColor("#4B639F"));
            tvScreen.setTypeface(Typeface.defaultFromStyle(1));
        }
    }

    //隐藏高级搜索
    public void setisshow() {
        tvAdvancedSearch.setVisibility(View.GONE);
        isShow = false;
    }

    /**
     * Also sets isAiDocMore, which takes precedence in setSearchNum over the isShow wording.
     */
    public void setIsAiDocMore() {
        tvAdvancedSearch.setVisibility(View.GONE);
        isShow = false;
        isAiDocMore = true;
    }

    public void setSearchNum(String searcHnum) {
        if (isAiDocMore) {
            tvSearchNum.setText("共找到 " + searcHnum + " 个结果");
        } else {
            // For "120": AI-doc mode gives "共找到 120 个结果", with advanced search shown "约120个，前往 "
            // leading into the link, otherwise "小in为您找到相关结果约120个".
            tvSearchNum.setText(isShow ? "约" + searcHnum + "个，前往 " : "小in为您找到相关结果约" + searcHnum + "个");
        }
    }

    /**
     * Only stores the query; it is read when the advanced-search label is tapped.
     */
    public void seyTirm(String trim) {
        this.trim = trim;
    }

    public void setclearAwayNum() {
        tvSearchNum.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_screen:
                //筛选
                showPop();
                break;
            case R.id.tv_sort:
                //排序
                homeSearchSortPopupWindow = new AiHomeSearchSortPopupWindow(activity, sort_type);
                homeSearchSortPopupWindow.showPopupWindow(relative);
                homeSearchSortPopupWindow.setListener(new AiHomeSearchSortPopupWindow.onListener() {
                    @Override
                    public void OnListener(int type) {
                        // Kept so the next popup opens on this choice; type 5 greys the label as
                        // the default order.
                        sort_type = type;
                        if (type == 5) {
                            tvSort.setTextColor(Color.parseColor("#666666"));
                            tvSort.setTypeface(Typeface.defaultFromStyle(0));
                        } else {
                            tvSort.setTextColor(Color.parseColor("#4B639F"));
                            tvSort.setTypeface(Typeface.defaultFromStyle(1));
                        }
                        if (listener != null) {
                            listener.OnListener(type);
                        }
                    }
                });
                break;
            case R.id.tv_advanced_search:

                //高级搜索
                if (!SpzUtils.getString("token").isEmpty()) {
                    if (trim != null && !trim.isEmpty()) {
                        getServiceAlertDialog().show();
                    } else {
                        // No query to carry over, so the page opens with a null bundle.
                        IntentUtils.getIntents().Intent(context, AiAdvancedSearchPageActivity.class, null);
                    }

                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call, showing the current query and asking whether to add it to
     * the advanced search as title/author.
     */
    private ServiceAlertDialog getServiceAlertDialog() {
        String pos = "确定";
        ServiceAlertDialog dialog = new ServiceAlertDialog(activity, trim, "将自动列入高级搜索项：标题/作者", "取消", pos);
        dialog.setPositiveTextColor(getResources().getColor(R.color.color_F57058));
        dialog.setListener(new ServiceAlertDialog.onListener() {
            @Override
            public void OnListener() {
                Bundle bundle = new Bundle();
                bundle.putString("title", trim);
                // Confirm carries the query in "title"; cancel still opens the same page, with an
                // empty "title".
                IntentUtils.getIntents().Intent(context, AiAdvancedSearchPageActivity.class, bundle);
            }

            @Override
            public void OnCancelListener() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                IntentUtils.getIntents().Intent(context, AiAdvancedSearchPageActivity.class, bundle);
            }
        });
        return dialog;
    }


    public void setListener(HomeSearchSortView.onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int type);

        void OnListenerScreen(String search_name, long start_date, long end_date);
    }
}
