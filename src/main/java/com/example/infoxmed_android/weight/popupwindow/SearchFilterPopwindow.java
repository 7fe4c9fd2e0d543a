/*
 * Shows a full-screen filter panel for a literature search and turns the user's choices into one
 * condition string plus a time range. The constructors build the views and the fixed filter
 * groups: full text, IF ranges, and the kind, sex and age terms. They also restore earlier choices
 * from the PERMANENT store of SearchScreenListManager through reflectData and reflectTimeData.
 * initData then asks the server for publication types, and success renders them as tags in
 * zlDocType. Tapping tv_sure writes every selected bean back to the store, builds the condition
 * and hands it to the onListener callback. showPopupWindow registers with EventBus before showing
 * and onDismiss unregisters, so update only receives type-selection events while the panel is
 * open.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AllPublishTypesBean;
import com.example.infoxmed_android.bean.CustomPublishTypesBean;
import com.example.infoxmed_android.bean.Filter;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.manager.list.SearchScreenListManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.AnimationUtil;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.AutoLineFeedLayoutManager;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.flex.CustomFlexViewGroup;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.ZFlowLayout;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * @desc   : 全部筛选
 */
public class SearchFilterPopwindow extends PopupWindow implements View.OnClickListener, MyView, PopupWindow.OnDismissListener {
    private View mView;
    /**
     * JSON body for presenter posts, turned into a JSONObject at each call; it is cleared before
     * the reset and refetch posts, so those requests carry only what is put in just before.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Replies come back through success and error, because this class is the MyView passed in
     * here.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Start date of the last quick range, computed on the shared calendar; only used to derive
     * startTime.
     */
    private Date mBefore;
    /**
     * Defaults to true for the one-argument constructor; it is read once in initView to decide
     * whether the qiniu_url group is added to mFilterList.
     */
    private boolean isFullText = true;
    /**
     * startTime and entTime are the range bounds compared against each other and stored on
     * confirm; 0 means that bound is unset, and the time clause is only emitted when both are
     * non-zero.
     */
    private long startTime = 0L;
    private long entTime = 0L;
    private Activity mActivity;
    private TextView tvReset, tvSure;
    private LinearLayout linStartTime, linEndTime;
    private ZFlowLayout zlDocType;
    private TextView tvSetCommonTypes;
    private LayoutInflater inflater;
    private RecyclerView mRvAge;
    private Calendar calendar;
    private CheckBox mCkOneYear, mCkTwoYear, mCkThreeYear, mCkId3, mCkId4;
    private TextView tvStartTime, tvEndTime;
    private String startTimeText, entTimeText;
    /**
     * Child views handed to zlDocType; every redraw clears it and inflates new views, so no old
     * selection styling carries over.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * True while the publication-type tags are expanded; tag clicks read it to redraw in the same
     * mode.
     */
    private boolean isShow = false;
    /**
     * Groups shown in frameLayout; mMeshFilterList holds the kind, sex and age groups shown in
     * frameLayout1; confirm scans both in that order.
     */
    private List<Filter> mFilterList = new ArrayList<>();
    private List<Filter> mMeshFilterList = new ArrayList<>();
    /**
     * Publication types from the last server reply; stays null until a reply with data arrives.
     */
    private List<SearchAgeBean> mCommonTypes;
    private LinearLayout lin_id;
    private List<SearchAgeBean> list;
    /**
     * Publication types chosen elsewhere, delivered through update; when set, syncSelectionStatus
     * uses it to overwrite the click state of mCommonTypes.
     */
    private List<CustomPublishTypesBean.DataBean> mSelectTypeData;

    /**
     * Assigns mActivity before initView, which inflates with it, then starts the type request in
     * initData.
     */
    public SearchFilterPopwindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        initView();
        initData();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_anim);
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    /**
     * isFullText must be set before initView runs, because initView decides there whether to add
     * the full-text group.
     */
    public SearchFilterPopwindow(Activity activity, boolean isFullText) {
        super(activity);
        this.mActivity = activity;
        this.isFullText = isFullText;
        initView();
        initData();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_anim);
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    /**
     * Builds the view tree and the fixed filter groups; selections already in the PERMANENT store
     * are marked on the beans before the flex groups are created from them.
     */
    protected void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so the size comes from the MATCH_PARENT width and height set
        // just above, until showAsDropDown replaces the height.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.home_search_screen_layout, null);
        setContentView(mView);
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置动画效果
        setAnimationStyle(R.style.pop_anim);
        // 点击外面消失
        setOutsideTouchable(true);
        // A focusable popup takes key events, so the back key dismisses it instead of reaching the
        // activity.
        setFocusable(true);
        lin_id = mView.findViewById(R.id.lin_id);
        linStartTime = mView.findViewById(R.id.lin_start_time);
        tvStartTime = mView.findViewById(R.id.tv_start_time);
        linEndTime = mView.findViewById(R.id.lin_end_time);
        tvEndTime = mView.findViewById(R.id.tv_end_time);
        tvReset = mView.findViewById(R.id.tv_reset);
        tvSure = mView.findViewById(R.id.tv_sure);
        zlDocType = mView.findViewById(R.id.zl_doc_type);
        tvSetCommonTypes = mView.findViewById(R.id.tv_set_common_types);
        // Tapping view_id, a part of the layout outside the panel content, dismisses the popup.
        View view = mView.findViewById(R.id.view_id);
        mRvAge = mView.findViewById(R.id.rv_age);
        mCkOneYear = mView.findViewById(R.id.ck_one_year);
        mCkTwoYear = mView.findViewById(R.id.ck_two_year);
        mCkThreeYear = mView.findViewById(R.id.ck_three_year);
        mCkId3 = mView.findViewById(R.id.ck_id3);
        mCkId4 = mView.findViewById(R.id.ck_id4);
        linStartTime.setOnClickListener(this);
        linEndTime.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvSetCommonTypes.setOnClickListener(this);


        mRvAge.setLayoutManager(new AutoLineFeedLayoutManager());
        mCkOneYear.setOnClickListener(this);
        mCkTwoYear.setOnClickListener(this);
        mCkThreeYear.setOnClickListener(this);
        mCkId3.setOnClickListener(this);
        mCkId4.setOnClickListener(this);

        // One Calendar shared by every quick-range computation; each use resets it to now before
        // moving it back.
        calendar = Calendar.getInstance();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs only after the checkboxes, the time labels and calendar are assigned, because it
        // reads the checkbox texts and writes to all of them.
        reflectTimeData();

        // Single-choice group: contexts "0" and "1" are the values sent for field qiniu_url.
        if (isFullText) {
            Filter filter = new Filter();
            filter.setMultipleChoice(false);
            filter.setField("qiniu_url");
            filter.setName("全文");
            List<SearchAgeBean> list = new ArrayList<>();
            list.add(new SearchAgeBean("摘要", "", "0", false, "qiniu_url"));
            list.add(new SearchAgeBean("原文", "", "1", false, "qiniu_url"));
            filter.setList(reflectData("qiniu_url", list));
            mFilterList.add(filter);
        }

        // Each IF context is "low$$high". For example, picking 0-3 and 3-5 later yields
        // "$$doc_if$$0$$3$OR$3$$5"; the >20 option uses 10000 as its upper bound.
        Filter filterIF = new Filter();
        filterIF.setMultipleChoice(true);
        filterIF.setField("doc_if");
        filterIF.setName("IF    ");
        List<SearchAgeBean> listIF = new ArrayList<>();
        listIF.add(new SearchAgeBean("0-3", "", "0$$3", false, "doc_if"));
        listIF.add(new SearchAgeBean("3-5", "", "3$$5", false, "doc_if"));
        listIF.add(new SearchAgeBean("5-10", "", "5$$10", false, "doc_if"));
        listIF.add(new SearchAgeBean("10-20", "", "10$$20", false, "doc_if"));
        listIF.add(new SearchAgeBean(">20", "", "20$$10000", false, "doc_if"));
        filterIF.setList(reflectData(filterIF.getField(), listIF));
        mFilterList.add(filterIF);


        // Kind, sex and age all send field doc_mesh_terms but carry different type keys ("kind",
        // "sex", "age"); confirm groups by type first, so each group becomes its own
        // doc_mesh_terms clause joined by @@AND.
        Filter filterKind = new Filter();
        filterKind.setMultipleChoice(true);
        filterKind.setField("doc_mesh_terms");
        filterKind.setName("种类");
        List<SearchAgeBean> listKind = new ArrayList<>();
        listKind.add(new SearchAgeBean("人类", "", "Humans", false, "kind"));
        listKind.add(new SearchAgeBean("动物", "", "Animals", false, "kind"));
        filterKind.setList(reflectData("kind", listKind));
        Filter filterSex = new Filter();
        filterSex.setMultipleChoice(true);
        filterSex.setField("doc_mesh_terms");
        filterSex.setName("性别");
        List<SearchAgeBean> listSex = new ArrayList<>();
        listSex.add(new SearchAgeBean("女性", "", "Female", false, "sex"));
        listSex.add(new SearchAgeBean("男性", "", "Male", false, "sex"));
        filterSex.setList(reflectData("sex", listSex));

        // Several age titles repeat, such as 儿童 appearing twice, so reflectData matches age beans
        // by sub_title rather than title.
        Filter filterAge = new Filter();
        filterAge.setMultipleChoice(true);
        filterAge.setField("doc_mesh_terms");
        filterAge.setName("年龄");
        list = new ArrayList<>();
        list.add(new SearchAgeBean("儿童", "18岁以下", "Child", false, "age"));
        list.add(new SearchAgeBean("新生儿", "0-1月", "Newborn", false, "age"));
        list.add(new SearchAgeBean("婴儿", "0-23个月", "Infant", false, "age"));
        list.add(new SearchAgeBean("婴儿", "1-23个月", "Infant", false, "age"));
        list.add(new SearchAgeBean("学龄前儿童", " 2~5岁", "Preschool Child", false, "age"));
        list.add(new SearchAgeBean("儿童", "6-12岁", "Child", false, "age"));
        list.add(new SearchAgeBean("青少年", "13-18岁", "Adolescent", false, "age"));
        list.add(new SearchAgeBean("成年", "19岁以上", "Adult", false, "age"));
        list.add(new SearchAgeBean("青少年", "19-24岁", "Young Adult", false, "age"));
        list.add(new SearchAgeBean("成人", "19-44岁", "Adult", false, "age"));
        list.add(new SearchAgeBean("中年以上", "45岁以上", "Middle Aged or Aged", false, "age"));
        list.add(new SearchAgeBean("中年", "45-64岁", "Middle Aged", false, "age"));
        list.add(new SearchAgeBean("年龄", "65岁以上", "Aged", false, "age"));
        list.add(new SearchAgeBean("年龄", "80岁及以上", "80 and over", false, "age"));
        filterAge.setList(reflectData("age", list));
        mMeshFilterList.add(filterKind);
        mMeshFilterList.add(filterSex);
        mMeshFilterList.add(filterAge);

        FrameLayout frameLayout = mView.findViewById(R.id.frameLayout);
        FrameLayout frameLayout1 = mView.findViewById(R.id.frameLayout1);
        // The flex groups get the same bean objects held in mFilterList and mMeshFilterList, so
        // confirm reads whatever click state those beans carry when it runs.
        CustomFlexViewGroup mFlexLayout = new CustomFlexViewGroup(mActivity, mFilterList);
        CustomFlexViewGroup mFlexLayout1 = new CustomFlexViewGroup(mActivity, mMeshFilterList);
        frameLayout.addView(mFlexLayout);
        frameLayout1.addView(mFlexLayout1);

    }

    /**
     * Restores selections by matching against stored beans. The key is sub_title for "age",
     * context for stored doc_publish_type beans, and title otherwise. Each bean in list whose
     * title, or sub_title for age, is among those keys gets setClick(true); no bean is ever unset
     * here. Example: a stored age bean with sub_title 6-12岁 marks only that entry, not the other
     * 儿童 entry. The same list object is returned, and null or empty input comes back unchanged.
     */
    private List<SearchAgeBean> reflectData(String field, List<SearchAgeBean> list) {
        List<SearchAgeBean> listForType = SearchScreenListManager.getInstance().getListForType(field, SearchScreenListManager.StorageType.PERMANENT);
        if (listForType != null && !listForType.isEmpty() && list != null) {
            boolean isAge = "age".equals(field);
            boolean isDocCommonType = "doc_publish_type".equals(field);
            Set<String> uniqueAges = new HashSet<>();
            for (SearchAgeBean bean : listForType) {
                if (isAge) {
                    uniqueAges.add(bean.getSub_title());
                } else if (isDocCommonType) {
                    uniqueAges.add(bean.getContext());
                } else {
                    uniqueAges.add(bean.getTitle());
                }
            }
            for (SearchAgeBean bean : list) {
                String key = isAge ? bean.getSub_title() : bean.getTitle();
                if (uniqueAges.contains(key)) {
                    bean.setClick(true);
                }
            }
        }
        return list;
    }


    /**
     * Restores the time choice saved by tv_sure. A quick range was stored under its checkbox text
     * and is recomputed from the current moment, so the window moves with today. A custom bound
     * was stored as a timestamp in the title, with 开始时间 or 结束时间 as sub_title, and is shown and
     * restored as is.
     */
    private void reflectTimeData() {
        List<SearchAgeBean> listForType = SearchScreenListManager.getInstance().getListForType("time", SearchScreenListManager.StorageType.PERMANENT);
        if (!listForType.isEmpty()) {
            for (int i = 0; i < listForType.size(); i++) {
                if (listForType.get(i).getTitle().equals(mCkOneYear.getText().toString())) {
                    mCkOneYear.setChecked(true);
                    calendar.setTime(new Date());
                    // Moves back 365 days; formatting to yyyy-MM-dd and parsing back drops the
                    // time of day, so startTime lands at the start of that day while entTime is
                    // the current second.
                    calendar.add(Calendar.DATE, -365);
                    mBefore = calendar.getTime();
                    entTime = System.currentTimeMillis() / 1000;
                    if (mBefore != null) {
                        String curBeforeDate = DateUtils.getDateStr(mBefore, "yyyy-MM-dd");//通过日历获取一年前的日期
                        String stampS = DateUtils.date2TimeStamp(curBeforeDate, "yyyy-MM-dd");//将当时日期转换成时间戳
                        startTime = Long.parseLong(stampS);
                    }
                } else if (listForType.get(i).getTitle().equals(mCkTwoYear.getText().toString())) {
                    mCkTwoYear.setChecked(true);
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, -1825);
                    mBefore = calendar.getTime();
                    entTime = System.currentTimeMillis() / 1000;
                    if (mBefore != null) {
                        String curBeforeDate = DateUtils.getDateStr(mBefore, "yyyy-MM-dd");//通过日历获取五年前的日期
                        String stampS = DateUtils.date2TimeStamp(curBeforeDate, "yyyy-MM-dd");//将当时日期转换成时间戳
                        startTime = Long.parseLong(stampS);
                    }
                } else if (listForType.get(i).getTitle().equals(mCkThreeYear.getText().toString())) {
                    mCkThreeYear.setChecked(true);
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, -3650);
                    mBefore = calendar.getTime();
                    entTime = System.currentTimeMillis() / 1000;
                    if (mBefore != null) {
                        String curBeforeDate = DateUtils.getDateStr(mBefore, "yyyy-MM-dd");//通过日历获取十年前的日期
                        String stampS = DateUtils.date2TimeStamp(curBeforeDate, "yyyy-MM-dd");//将当时日期转换成时间戳
                        startTime = Long.parseLong(stampS);
                    }
                } else if (listForType.get(i).getSub_title().equals("开始时间")) {
                    // The stored title is the raw timestamp string, parsed once for the label and
                    // once for startTime.
                    tvStartTime.setText(DateUtils.getTempStampToDate(Long.parseLong(listForType.get(i).getTitle())));
                    startTime = Long.parseLong(listForType.get(i).getTitle());
                } else if (listForType.get(i).getSub_title().equals("结束时间")) {
                    tvEndTime.setText(DateUtils.getTempStampToDate(Long.parseLong(listForType.get(i).getTitle())));
                    entTime = Long.parseLong(listForType.get(i).getTitle());
                }
            }
        }
    }

    /**
     * Dispatches every click registered in initView; the three quick-range boxes act as a mutually
     * exclusive group that shares startTime and entTime with the date pickers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ck_one_year:
                // Checking a quick range sets both bounds, resets both custom labels to their
                // prompt text and unchecks the other two boxes. Unchecking it zeros both bounds.
                if (mCkOneYear.isChecked()) {
                    calendar.setTime(new Date());
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");
                    calendar.add(Calendar.DATE, -365);
                    mBefore = calendar.getTime();
                    entTime = System.currentTimeMillis() / 1000;
                    if (mBefore != null) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }
                    mCkTwoYear.setChecked(false);
                    mCkThreeYear.setChecked(false);
                } else {
                    entTime = 0;
                    startTime = 0;
                }
                break;
            case R.id.ck_two_year:
                if (mCkTwoYear.isChecked()) {
                    calendar.setTime(new Date());
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");
                    calendar.add(Calendar.DATE, -1825);
                    mBefore = calendar.getTime();
                    entTime = System.currentTimeMillis() / 1000;
                    if (mBefore != null) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }
                    mCkOneYear.setChecked(false);
                    mCkThreeYear.setChecked(false);
                } else {
                    entTime = 0;
                    startTime = 0;
                }

                break;
            case R.id.ck_three_year:
                if (mCkThreeYear.isChecked()) {
                    calendar.setTime(new Date());
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");
                    calendar.add(Calendar.DATE, -3650);
                    mBefore = calendar.getTime();
                    entTime = System.currentTimeMillis() / 1000;
                    if (mBefore != null) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }
                    mCkTwoYear.setChecked(false);
                    mCkOneYear.setChecked(false);
                } else {
                    entTime = 0;
                    startTime = 0;
                }
                break;
            // Without a stored token the user is sent to login and nothing else happens. Otherwise
            // the listener gets the current mCommonTypes, which is null if no type reply has
            // arrived yet.
            case R.id.tv_set_common_types:
                if (SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().toLoginActivity(mActivity);
                    return;
                }
                if (listener != null) {
                    listener.setOommonTypes(mCommonTypes);
                }
                break;
            // The picker shows year, month and day only. set() runs first, so after a quick range
            // both bounds are already 0 and the quick range's end cannot block the pick.
            case R.id.lin_start_time:
                TimePickerBuilder timeStart = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        set();
                        // The picked date is cut to the start of its local day.
                        int dayStamp = (int) Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
                        // Rejects a start after a set end, with a toast and no change. The start
                        // and end being the same day passes, since both are start-of-day values.
                        // Because set() already ran, the quick-range boxes stay unchecked even
                        // when the pick is rejected.
                        if (entTime != 0) {
                            if (dayStamp > entTime) {
                                ToastUtils.show("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        startTimeText = DateUtils.format(date, "yyyy-MM-dd");
                        // The stored start is the value checked above. Only the start changes
                        // here; a hand-picked end is left as it was.
                        startTime = dayStamp;
                        tvStartTime.setText(startTimeText);
                    }
                });
                timeStart.setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true).build().show();
                break;
            case R.id.lin_end_time:
                TimePickerBuilder timeEnd = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        set();
                        int dayStamp = (int) Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
                        // Mirror of the start check: the end may equal the start but not come
                        // before it. The stored end is the start of the chosen day.
                        if (startTime != 0) {
                            if (dayStamp < startTime) {
                                ToastUtils.show("结束时间不能小于开始时间");
                                return;
                            }
                        }
                        entTime = dayStamp;
                        entTimeText = DateUtils.format(date, "yyyy-MM-dd");
                        tvEndTime.setText(entTimeText);
                    }
                });
                timeEnd.setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true).build().show();
                break;
            // Reset only asks for confirmation here. After confirmation, and only when a listener
            // is set, it posts an empty publishTypeIds list. The actual clearing of the store
            // happens in success when the server answers with code 0.
            case R.id.tv_reset:
                ServiceAlertDialog dialog = new ServiceAlertDialog(mActivity, "您确定重置吗？", "操作不可逆，请谨慎操作", "取消", "确定");
                dialog.setListener(() -> {
                    if (listener != null) {
                        map.clear();
                        List<Integer> list = new ArrayList<>();
                        map.put("publishTypeIds", list);
                        presenter.getpost("home/uploadCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_sure:
                // Prunes the store before rewriting it: with no "sort" entries everything is
                // cleared, otherwise removeIfForCondition is used instead of clear.
                if (SearchScreenListManager.getInstance().getListForType("sort", SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
                    SearchScreenListManager.getInstance().clear(SearchScreenListManager.StorageType.PERMANENT);
                } else {
                    SearchScreenListManager.getInstance().removeIfForCondition(SearchScreenListManager.StorageType.PERMANENT);
                }
                // Only one time entry form is saved. A checked quick range is stored by its label,
                // which is what reflectTimeData matches on. Otherwise each non-zero bound is
                // stored as a timestamp string with its bound label as sub_title.
                if (mCkOneYear.isChecked()) {
                    SearchScreenListManager.getInstance().add(new SearchAgeBean(mCkOneYear.getText().toString(), mCkOneYear.getText().toString(), "time", false, "time"), SearchScreenListManager.StorageType.PERMANENT);
                } else if (mCkTwoYear.isChecked()) {
                    SearchScreenListManager.getInstance().add(new SearchAgeBean(mCkTwoYear.getText().toString(), mCkTwoYear.getText().toString(), "time", false, "time"), SearchScreenListManager.StorageType.PERMANENT);
                } else if (mCkThreeYear.isChecked()) {
                    SearchScreenListManager.getInstance().add(new SearchAgeBean(mCkThreeYear.getText().toString(), mCkThreeYear.getText().toString(), "time", false, "time"), SearchScreenListManager.StorageType.PERMANENT);
                } else {
                    if (startTime != 0) {
                        SearchScreenListManager.getInstance().add(new SearchAgeBean(String.valueOf(startTime), "开始时间", "time", false, "time"), SearchScreenListManager.StorageType.PERMANENT);
                    }
                    if (entTime != 0) {
                        SearchScreenListManager.getInstance().add(new SearchAgeBean(String.valueOf(entTime), "结束时间", "time", false, "time"), SearchScreenListManager.StorageType.PERMANENT);
                    }

                }
                // The condition is built as type → field → values in LinkedHashMaps, so the clause
                // order follows the filter order: full text, IF, kind, sex, age, then publication
                // types. Example: IF 0-3 plus 人类 gives
                // "$$doc_if$$0$$3@@AND$$doc_mesh_terms$$Humans".
                boolean first = true; // 标记是否是第一个条件
                String and = "@@AND";
                StringBuilder conditionBuilder = new StringBuilder();
                // 创建 map 存储选中的 bean
                Map<String, Map<String, List<String>>> map = new LinkedHashMap<>();

                // 获取所有 filter 的列表
                List<Filter> finalList = new ArrayList<>();
                finalList.addAll(mFilterList);
                finalList.addAll(mMeshFilterList);

                // 遍历所有 filter
                for (Filter finalFilter : finalList) {
                    String field = finalFilter.getField();
                    // 遍历 filter 中的所有 bean
                    for (SearchAgeBean bean : finalFilter.getList()) {
                        // Each selected bean is also added to the PERMANENT store, which is what
                        // reflectData reads the next time the panel is built.
                        if (bean.isClick()) {
                            // 存入 map 中，键是 bean 的类型和字段
                            map.computeIfAbsent(bean.getType(), k -> new LinkedHashMap<>())
                                    .computeIfAbsent(field, k -> new ArrayList<>())
                                    .add(bean.getContext());
                            // 添加到永久存储管理器
                            SearchScreenListManager.getInstance().add(bean, SearchScreenListManager.StorageType.PERMANENT);
                        }
                    }
                }

                // Publication types always use field doc_publish_type under their own type key
                // "type"; a null mCommonTypes is treated as empty.
                for (SearchAgeBean bean : mCommonTypes != null ? mCommonTypes : new ArrayList<SearchAgeBean>()) {
                    if (bean.isClick()) {
                        // 存入 map 中，键是 bean 的类型和字段
                        map.computeIfAbsent(bean.getType(), k -> new LinkedHashMap<>())
                                .computeIfAbsent("doc_publish_type", k -> new ArrayList<>())
                                .add(bean.getContext());
                        // 添加到永久存储管理器
                        SearchScreenListManager.getInstance().add(bean, SearchScreenListManager.StorageType.PERMANENT);
                    }
                }


// 拼接条件字符串
                for (Map.Entry<String, Map<String, List<String>>> outerEntry : map.entrySet()) {
                    Map<String, List<String>> innerMap = outerEntry.getValue();
                    for (Map.Entry<String, List<String>> innerEntry : innerMap.entrySet()) {
                        String field = innerEntry.getKey();
                        List<String> values = innerEntry.getValue();
                        if (!values.isEmpty()) {
                            if (!first) {
                                conditionBuilder.append(and);
                            }
                            // 这里仍然使用 or 连接符来拼接多个值
                            String or = "$OR$";
                            conditionBuilder.append("$$").append(field).append("$$").append(String.join(or, values));
                            first = false;
                        }
                    }
                }

                // 拼接时间条件
                if (startTime != 0 && entTime != 0) {
                    String fromDate = DateUtils.getTempStampToDate(startTime);
                    String toDate = DateUtils.getTempStampToDate(entTime);
                    String andD = "@@AND";
                    conditionBuilder.append(andD + "$$doc_publish_time$$" + fromDate + "$$" + toDate);
                }
                String condition = conditionBuilder.toString();
// 校验条件是否为空
                if (!StringUtils.isNotBlank(condition) && (startTime == 0 || entTime == 0)) {
                    if (listener != null) {
                        listener.cancel();
                        if (!SearchScreenListManager.getInstance().getListForType("sort", SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
                            SearchScreenListManager.getInstance().removeIf(SearchScreenListManager.StorageType.PERMANENT);
                        } else {
                            SearchScreenListManager.getInstance().clear(SearchScreenListManager.StorageType.PERMANENT);
                        }
                        SearchScreenListManager.getInstance().setCondition("", SearchScreenListManager.StorageType.PERMANENT);
                        dismiss();
                    }
                    return;
                }
// 更新条件和时间
                SearchScreenListManager.getInstance().setCondition(condition, SearchScreenListManager.StorageType.PERMANENT);
                SearchScreenListManager.getInstance().setStratTime(startTime, SearchScreenListManager.StorageType.PERMANENT);
                SearchScreenListManager.getInstance().setEndTime(entTime, SearchScreenListManager.StorageType.PERMANENT);

                // 添加起始信息
                SearchAgeBean sta = new SearchAgeBean("已应用筛选条件:", "", "", false, "select");
                SearchScreenListManager.getInstance().addForIndex(0, sta, SearchScreenListManager.StorageType.PERMANENT);

// 触发监听器
                if (listener != null) {
                    // The popup only dismisses itself here when a listener is set.
                    listener.OnListener(condition, startTime, entTime);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Unchecks all quick-range boxes. If one was checked, startTime and entTime are reset to 0.
     */
    private void set() {
        if (mCkOneYear.isChecked() || mCkTwoYear.isChecked() || mCkThreeYear.isChecked()) {
            startTime = 0;
            entTime = 0;
        }
        // Called first in both picker callbacks, so a date pick always leaves the quick ranges
        // off, even when that pick is then rejected.
        mCkTwoYear.setChecked(false);
        mCkOneYear.setChecked(false);
        mCkThreeYear.setChecked(false);
    }


    /**
     * The inflater must exist before success renders tags. The map is still empty at construction,
     * so the type request carries an empty JSON object.
     */
    protected void initData() {
        inflater = LayoutInflater.from(mActivity);
        presenter.getpost("home/getCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AllPublishTypesBean.class);
    }


    /**
     * Handles replies for both posts, told apart by the bean class the presenter was given.
     */
    @Override
    public void success(Object data) {
        if (data instanceof AllPublishTypesBean) {
            AllPublishTypesBean bean = (AllPublishTypesBean) data;
            if (bean.getData() != null) {
                // Each server type becomes a bean with typeCn as title and type as context. If the
                // reply has no data, mCommonTypes keeps its previous value, possibly null.
                mCommonTypes = new ArrayList<>();
                for (int i = 0; i < bean.getData().size(); i++) {
                    mCommonTypes.add(new SearchAgeBean(bean.getData().get(i).getTypeCn(), "", bean.getData().get(i).getType(), false, "type"));
                }
            }
            // Order matters: stored selections are marked first, then syncSelectionStatus
            // overwrites every flag when mSelectTypeData is present, then the tags are drawn from
            // the result.
            mCommonTypes = reflectData("type", mCommonTypes);
            syncSelectionStatus();
            initZlDocType();
        } else if (data instanceof SuccessBean) {
            // Reply to the reset post. Reset only posts while a listener is set, so listener is
            // non-null here. Code 0 runs the same teardown as confirming with nothing selected.
            SuccessBean bean = (SuccessBean) data;
            if (bean.getCode() == 0) {
                listener.cancel();
                if (!SearchScreenListManager.getInstance().getListForType("sort", SearchScreenListManager.StorageType.PERMANENT).isEmpty()) {
                    SearchScreenListManager.getInstance().removeIf(SearchScreenListManager.StorageType.PERMANENT);
                } else {
                    SearchScreenListManager.getInstance().clear(SearchScreenListManager.StorageType.PERMANENT);
                }
                SearchScreenListManager.getInstance().setCondition("", SearchScreenListManager.StorageType.PERMANENT);
                dismiss();
            }
        }
    }

    // 方法用于同步 mCommonTypes 中元素的 isClick 属性
    public void syncSelectionStatus() {
        if (mSelectTypeData == null || mCommonTypes == null) {
            return;
        }
        // 将 mSelectTypeData 转换为 Map 以提高查找效率
        Map<String, Boolean> selectedTypeSet = new HashMap<>();
        for (CustomPublishTypesBean.DataBean bean : mSelectTypeData) {
            if (bean.getTypeCn() != null) {
                selectedTypeSet.put(bean.getTypeCn(), true);
            }
        }

        // 遍历 mCommonTypes，根据是否存在于 Map 中来设置 isClick 属性
        for (SearchAgeBean SearchAgeBean : mCommonTypes) {
            if (selectedTypeSet.containsKey(SearchAgeBean.getTitle())) {
                SearchAgeBean.setClick(true);
            } else {
                SearchAgeBean.setClick(false);
            }
        }
    }

    /**
     * With more than 12 types it starts collapsed at 12 tags plus an expand icon; otherwise every
     * tag is drawn. A null or empty list draws nothing and sets no click listener.
     */
    private void initZlDocType() {
        if (mCommonTypes == null || mCommonTypes.size() == 0) {
            return;
        }
        if (mCommonTypes.size() > 12) {
            showCollapsedTypes(mCommonTypes, 12);
        } else {
            mViewList.clear();
            for (int j = 0; j < mCommonTypes.size(); j++) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
                tv.setText(mCommonTypes.get(j).getTitle());
                if (mCommonTypes.get(j).isClick()) {
                    tv.setTextColor(mActivity.getColor(R.color.ffffff));
                    tv.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
                }
                mViewList.add(tv);
            }
            zlDocType.setChildren(mViewList);
        }
        // The tapped position indexes mCommonTypes directly, because tags are added in list order.
        // The expand and collapse icons have their own click listeners. After the toggle, the tags
        // are redrawn in the current mode, using isShow when there are more than 12.
        zlDocType.setOnTagClickListener((view, position) -> {
            for (int i = 0; i < mCommonTypes.size(); i++) {
                if (i == position) {
                    mCommonTypes.get(i).setClick(!mCommonTypes.get(i).isClick());
                }
            }
            int mLineViewCount = zlDocType.getmOneLineViewCount();
            if (mCommonTypes.size() > 12) {
                if (isShow) {
                    showAllTypes(mCommonTypes, mLineViewCount);
                } else {
                    showCollapsedTypes(mCommonTypes, 12);
                }
            } else {
                showTypesWithoutToggle(mCommonTypes);
            }
        });
    }

    /**
     * Redraws every type with no toggle icon; selected ones get white text and the
     * home_condition_true background, and the rest keep the item layout's default look.
     */
    private void showTypesWithoutToggle(List<SearchAgeBean> list) {
        mViewList.clear();
        for (int j = 0; j < list.size(); j++) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            tv.setText(list.get(j).getTitle());
            if (mCommonTypes.get(j).isClick()) {
                tv.setTextColor(mActivity.getColor(R.color.ffffff));
                tv.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }
            mViewList.add(tv);
        }
        zlDocType.setChildren(mViewList);
    }

    /**
     * Draws the first mLineViewCount entries, so dataList must hold at least that many; callers
     * only use it when there are more than 12 types. The appended icon expands to the full list
     * and sets isShow.
     */
    private void showCollapsedTypes(List<SearchAgeBean> dataList, int mLineViewCount) {
        mViewList.clear();
        for (int j = 0; j < mLineViewCount; j++) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            tv.setText(dataList.get(j).getTitle());
            if (mCommonTypes.get(j).isClick()) {
                tv.setTextColor(mActivity.getColor(R.color.ffffff));
                tv.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }
            mViewList.add(tv);
        }
        ImageView moreImg = (ImageView) inflater.inflate(R.layout.item_search_screen_type_text, zlDocType, false);
        moreImg.setImageResource(R.mipmap.icon_type_search_close);
        moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAllTypes(dataList, mLineViewCount);
                isShow = true;
            }
        });
        mViewList.add(moreImg);
        zlDocType.setChildren(mViewList);
    }

    /**
     * Draws every entry plus an icon that collapses back to 12 and clears isShow;
     * mOneLineViewCount is not used in the drawing.
     */
    private void showAllTypes(List<SearchAgeBean> types, int mOneLineViewCount) {
        mViewList.clear();
        for (int j = 0; j < types.size(); j++) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            tv.setText(types.get(j).getTitle());
            if (mCommonTypes.get(j).isClick()) {
                tv.setTextColor(mActivity.getColor(R.color.ffffff));
                tv.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }
            mViewList.add(tv);
        }
        ImageView moreImg = (ImageView) inflater.inflate(R.layout.item_search_screen_type_text, zlDocType, false);
        moreImg.setImageResource(R.mipmap.icon_type_search_open);
        moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCollapsedTypes(types, 12);
                isShow = false;
            }
        });
        mViewList.add(moreImg);
        zlDocType.setChildren(mViewList);
    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void onDismiss() {
        // Pairs with the register call in showPopupWindow.
        EventBus.getDefault().unregister(this);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * OnListener receives the condition and both bounds, where 0 means unset. cancel is called
     * when the filters end up empty or reset. setOommonTypes receives the current publication
     * types.
     */
    public interface onListener {
        void OnListener(String condition, long mStart, long mEnd);

        void cancel();

        void setOommonTypes(List<SearchAgeBean> mCommonTypes);
    }

    private onListener listener;

    /**
     * Only SELECT_SET_TYPE_CALLBACK is handled. It stores the chosen types, then refetches with an
     * empty body; the reply goes through success, which applies them with syncSelectionStatus.
     */
    @Subscribe()
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.SELECT_SET_TYPE_CALLBACK) {
            @SuppressWarnings("unchecked")
            List<CustomPublishTypesBean.DataBean> dataBeanList = (List<CustomPublishTypesBean.DataBean>) messageEvent.getObject();
            mSelectTypeData = dataBeanList;
            map.clear();
            presenter.getpost("home/getCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AllPublishTypesBean.class);
        }
    }

    /**
     * Toggles the panel. When it is hidden, it registers for events, shows and animates lin_id in.
     * When it is shown, it animates out and dismisses only after the animation ends, and onDismiss
     * then unregisters.
     */
    public void showPopupWindow(View view) {
        if (!isShowing()) {
            EventBus.getDefault().register(this);
            showAsDropDown(view);
            AnimationUtil.createAnimation(true, mView, lin_id, null);
        } else {
            AnimationUtil.createAnimation(false, mView, lin_id, new AnimationUtil.AnimInterface() {
                @Override
                public void animEnd() {
                    SearchFilterPopwindow.this.dismiss();
                }
            });
        }
    }

    /**
     * 重写showAsDropDown方法,根据锚点位置重新计算弹窗高度
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Fills rect with the anchor's visible bounds in screen coordinates; only the bottom edge
        // is used.
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // The height runs from the anchor's visible bottom to the bottom of the screen. Example: a
        // 2400 px screen with the anchor bottom at 300 gives 2100 px.
        int distanceFromAnchorToBottom = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        // Replaces the MATCH_PARENT height from initView, so the panel fills only the space below
        // the anchor.
        setHeight(distanceFromAnchorToBottom);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Same height rule as the one-argument form; yOff shifts the panel but is not taken off
        // the height.
        int distanceFromAnchorToBottom = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(distanceFromAnchorToBottom);
        super.showAsDropDown(anchor, xOff, yOff);
    }
}
