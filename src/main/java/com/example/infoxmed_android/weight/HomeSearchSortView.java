/*
 * Shows a search result bar with a result count and three actions: sort, filter and advanced
 * search. Sort and filter each open a popup anchored on the relative layout. The popup's choice is
 * stored or forwarded to the host through onListener, and it restyles the matching label: bold
 * highlight when a non-default choice is active, grey normal otherwise. initCondition derives the
 * same label styles from the SearchScreenListManager singleton. Every popup and the dialog are
 * built from activity, which stays null until setActivity is called, and seyTirm supplies the
 * query that advanced search can carry over.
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
import com.example.infoxmed_android.activity.home.AdvancedSearchPageActivity;
import com.example.infoxmed_android.activity.home.SettingCommonTypesActivity;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.manager.list.SearchScreenListManager;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.popupwindow.HomeSearchSortPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.SearchFilterPopwindow;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeSearchSortView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private SearchFilterPopwindow searchFilterPopwindow;
    private HomeSearchSortPopupWindow homeSearchSortPopupWindow;
    private TextView tvSearchNum;
    private TextView tvScreen;
    private TextView tvSort;
    private TextView tvAdvancedSearch;
    private   RelativeLayout relative;
    private View mView;
    /**
     * True until setisshow is called, and setSearchNum uses it to pick which of its two count
     * texts to write.
     */
    private boolean isShow=true;
    /**
     * Query text set by seyTirm. When it is non-empty, advanced search first shows a dialog
     * offering to carry it over as the title.
     */
    private String trim;
    /**
     * Current sort value handed to each new sort popup. The value 5 is the one that leaves the
     * sort label unstyled.
     */
    private int sort_type = 5;
    public HomeSearchSortView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeSearchSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeSearchSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as root, so the layout's children are attached here and the
        // findViewById calls below find them.
        mView = LayoutInflater.from(context).inflate(R.layout.search_sort_layout, this);
        relative = findViewById(R.id.relative);
        tvSearchNum = findViewById(R.id.tv_search_num);
        tvScreen = findViewById(R.id.tv_screen);
        tvSort = findViewById(R.id.tv_sort);
        tvAdvancedSearch = findViewById(R.id.tv_advanced_search);
        tvScreen.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvAdvancedSearch.setOnClickListener(this);
        // Runs last because it styles tvSort and tvScreen, which must already be bound.
        initCondition();
    }

    /**
     * Drops both popup references so the next tap builds fresh popups, then styles the labels from
     * SearchScreenListManager. Sort is highlighted when its "sort" list is non-empty. Filter is
     * highlighted when the full list holds any entry whose type is one of the seven keys below;
     * for example, an entry of type "time" highlights it.
     */
    public void initCondition() {
        searchFilterPopwindow = null;
        homeSearchSortPopupWindow = null;
        if (!SearchScreenListManager.getInstance().getListForType("sort").isEmpty()) {
            tvSort.setTextColor(Color.parseColor("#4B639F"));
            tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvSort.setTextColor(Color.parseColor("#666666"));
            tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        List<SearchAgeBean> searchAgeBeanList = SearchScreenListManager.getInstance().getList();
        Set<String> requiredStatuses = new HashSet<>(Arrays.asList("qiniu_url", "doc_if", "kind", "sex", "age", "type", "time"));
        // 判断 searchAgeBeanList 是否包含 requiredStatuses 中的任意一个类型
        boolean containsAnyStatus = searchAgeBeanList.stream()
                .anyMatch(searchAgeBean -> requiredStatuses.contains(searchAgeBean.getType()));
        if (!searchAgeBeanList.isEmpty() && containsAnyStatus) {
            tvScreen.setTextColor(Color.parseColor("#4B639F"));
            tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvScreen.setTextColor(Color.parseColor("#666666"));
            tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
    /**
     * Hides the advanced-search button and switches setSearchNum to its other text form; nothing
     * sets isShow back to true.
     */
    public  void setisshow(){
        tvAdvancedSearch.setVisibility(GONE);
        isShow=false;
    }

    public void setSearchNum(int searcHnum) {
        // The default isShow true picks the first text, and after setisshow the second is used.
        // The count is inserted as is, so 1234 stays 1234.
        tvSearchNum.setText(isShow ? "共" + searcHnum + "个，前往 " : "小in为您找到相关结果约"+ searcHnum +"个");
    }

    /**
     * Formats with grouping separators and no decimals. The default DecimalFormat rounding is
     * HALF_EVEN, so 1234567.6 becomes 1,234,568 and 2.5 becomes 2. The separator character follows
     * the default locale.
     */
    public static String qianweifenge(double baocun) {
        // 创建一个千分位的Format  
        DecimalFormat format = new DecimalFormat("#,##0");
        return format.format(baocun);
    }
    /**
     * 判断字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        // Accepts only one or more ASCII digits. Null, "", "-1" and "1.5" all return false, while
        // "007" returns true.
        return str != null && str.matches("\\d+");
    }
    /**
     * Empties the count text, with the same effect as setclearAwayNum.
     */
    public void clearAwayNum() {
        tvSearchNum.setText("");
    }

    /**
     * The sort popup, the filter popup and the advanced-search dialog are all constructed from
     * this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void seyTirm(String trim) {
        this.trim = trim;
    }
    public void setclearAwayNum() {

        tvSearchNum.setText("");
    }

    //重置筛选 排序 回到默认状态
    public void resetStatus() {
        // Only restyles the labels. sort_type, the filter popup and the manager lists are left as
        // they are, so the next sort popup still opens on the previous value.
        tvScreen.setTextColor(Color.parseColor("#666666"));
        tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvSort.setTextColor(Color.parseColor("#666666"));
        tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sort) {
            // A new sort popup is made on every tap, seeded with the current sort_type so it opens
            // on the last choice.
            homeSearchSortPopupWindow = new HomeSearchSortPopupWindow(activity, sort_type);
            homeSearchSortPopupWindow.showPopupWindow(relative);
            homeSearchSortPopupWindow.setListener(new HomeSearchSortPopupWindow.onListener() {
                @Override
                public void OnListener(int sort) {
                    // Stores the choice so the next popup opens on it, then restyles the label: 5
                    // gives grey normal text, any other value the bold highlight.
                    sort_type = sort;
                    if (sort_type == 5) {
                        tvSort.setTextColor(Color.parseColor("#666666"));
                        tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        tvSort.setTextColor(Color.parseColor("#4B639F"));
                        tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    // The host receives the raw sort value after the label has been updated.
                    if (listener != null)
                        listener.OnListener(sort);
                }
            });
        } else if (id == R.id.tv_screen) {
            // Unlike sort, the filter popup is reused across taps until initCondition, or a cancel
            // with a listener set, drops it, so its choices persist between openings.
            if (searchFilterPopwindow == null) {
                searchFilterPopwindow = new SearchFilterPopwindow(activity);
            }
            searchFilterPopwindow.showPopupWindow(relative);
            // The listener is set again on every tap, replacing the previous one.
            searchFilterPopwindow.setListener(new SearchFilterPopwindow.onListener() {
                @Override
                public void OnListener(String clasificiable, long starTime, long endTime) {
                    if (listener != null) {
                        listener.OnListenerScreen(clasificiable, starTime, endTime);
                        // Highlights when a classification is given or either time bound is
                        // non-zero. For example, ("", 0, 0) or (null, 0, 0) gives grey, while ("",
                        // 0, 5) highlights.
                        if ((clasificiable != null && !clasificiable.isEmpty()) || (starTime != 0 || endTime != 0)) {
                            tvScreen.setTextColor(Color.parseColor("#4B639F"));
                            tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tvScreen.setTextColor(Color.parseColor("#666666"));
                            tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
                @Override
                public void cancel() {
                    // Cancel greys the label. With a listener set, it also sends an empty
                    // classification with zero times to the host and drops the popup so the next
                    // tap builds a new one.
                    tvScreen.setTextColor(Color.parseColor("#666666"));
                    tvScreen.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (listener != null) {
                        listener.OnListenerScreen("", 0,0);
                        searchFilterPopwindow = null;
                    }
                }

                @Override
                public void setOommonTypes(List<SearchAgeBean> mSearchAgeBeanList) {
                    Bundle bundle = new Bundle();
                    // The cast needs the list object to be Serializable at runtime, or it throws
                    // ClassCastException. The list reaches SettingCommonTypesActivity under the
                    // key "data".
                    bundle.putSerializable("data", (Serializable) mSearchAgeBeanList);
                    IntentUtils.getIntents().Intent(context, SettingCommonTypesActivity.class, bundle);
                }
            });

        }else if(id == R.id.tv_advanced_search){
            // Without a stored token the user is sent to login and the method returns, so the
            // query checks below run only when a token is present.
            if (SpzUtils.getString("token").isEmpty()) {
                IntentUtils.getIntents().toLoginActivity(context);
                return;
            }
            // With a query, a confirm dialog decides which title is passed on; without one, the
            // page opens with no bundle.
            if (trim != null&&!trim.isEmpty()){
                getServiceAlertDialog().show();
            }else {
                IntentUtils.getIntents().Intent(context, AdvancedSearchPageActivity.class, null);
            }

        }
    }

    /**
     * Builds a new dialog on each call, bound to the current trim. Both buttons open the
     * advanced-search page: confirm passes trim as "title", and cancel passes an empty "title".
     */
    private ServiceAlertDialog getServiceAlertDialog() {
        ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(activity, trim, "将自动列入高级搜索项：标题/作者", "取消", "确定");
        serviceAlertDialog.setPositiveTextColor(getResources().getColor(R.color.color_F57058));
        serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
            @Override
            public void OnListener() {
                Bundle bundle = new Bundle();
                bundle.putString("title", trim);
                IntentUtils.getIntents().Intent(context, AdvancedSearchPageActivity.class, bundle);
            }

            @Override
            public void OnCancelListener() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                IntentUtils.getIntents().Intent(context, AdvancedSearchPageActivity.class, bundle);
            }
        });
        return serviceAlertDialog;
    }

    /**
     * Host callback, null until setListener is called; every use checks for null first.
     */
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * OnListener receives the chosen sort value. OnListenerScreen receives the filter
     * classification and its start and end times, and cancel sends ("", 0, 0).
     */
    public interface onListener {
        void OnListener(int data);

        void OnListenerScreen(String classification, long starTime, long endTime);
    }


}
