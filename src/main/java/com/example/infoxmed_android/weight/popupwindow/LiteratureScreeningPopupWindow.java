/*
 * Shows a drop-down filter panel for a literature search and turns the user's picks into one
 * condition string plus a start and end time for an onListener. onCreate builds two fixed groups
 * of Filter options, full text and IF, then species, sex and age terms, and shows each group in a
 * CustomFlexViewGroup. Unless the AiChartMessageBean's function id is 416, it also asks the
 * presenter for publication types, which arrive in success and are drawn as toggleable tags in
 * zlDocType. The date pickers and the three preset checkboxes share startTime and entTime, where 0
 * means that end is unset. Confirming reads the isClick flag of every option and calls the
 * listener only when there is a condition or both times are set.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AllPublishTypesBean;
import com.example.infoxmed_android.bean.Filter;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.AutoLineFeedLayoutManager;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.flex.CustomFlexViewGroup;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.ZFlowLayout;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Implements MyView so the presenter created in the field below reports its results back through
 * success and error.
 */
public class LiteratureScreeningPopupWindow extends PartShadowPopupView implements View.OnClickListener, MyView {

    private LayoutInflater inflater;
    private TextView tvReset, tvSure, tvSetCommonTypes;
    private LinearLayout lin_id, linStartTime, linEndTime;
    private TextView tvStartTime, tvEndTime;
    private onListener listener;
    private Calendar calendar;
    private Date mBefore;
    private ZFlowLayout zlDocType;
    private RecyclerView mRvAge;


    private CheckBox mCkOneYear, mCkTwoYear, mCkThreeYear, mCkId3, mCkId4;
    private String startTimeText, entTimeText;
    /**
     * Only its function id is read, to decide whether the publication-type section is shown and
     * requested.
     */
    private AiChartMessageBean tbub;
    /**
     * Stays null until success builds it, and stays null for function id 416; the confirm handler
     * checks for null before reading it.
     */
    private List<SearchAgeBean> mCommonTypes;
    private List<SearchAgeBean> list;
    /**
     * Nothing is put into this map here, so the publication-type request body serializes as {}.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Range ends in seconds since the epoch; 0 marks an unset end, and a confirmation with no
     * other condition needs both to be non-zero.
     */
    private long startTime = 0, entTime = 0;
    private Activity mActivity;
    /**
     * Reused buffer of tag views handed to zlDocType; every render clears it first, so views from
     * an earlier render are never carried over.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * True while every publication type is shown and false while only the first 12 plus the expand
     * icon are; the toggle icons set it and the tag click handler reads it so a redraw keeps the
     * current mode.
     */
    private boolean isShow = false;
    /**
     * Each entry here sends its own field name; every entry of mMeshFilterList below sends
     * doc_mesh_terms.
     */
    private List<Filter> mFilterList = new ArrayList<>();
    private List<Filter> mMeshFilterList = new ArrayList<>();

    /**
     * mActivity stays null when context is not an Activity, yet onCreate and the click handlers
     * use it for inflation, colors, pickers and dialogs, so callers pass an Activity.
     */
    public LiteratureScreeningPopupWindow(Context context, AiChartMessageBean tbub) {
        super(context);
        this.tbub = tbub;
        if (context != null && context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_literature_screening_popupwindow;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        lin_id = findViewById(R.id.lin_id);
        linStartTime = findViewById(R.id.lin_start_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        linEndTime = findViewById(R.id.lin_end_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvReset = findViewById(R.id.tv_reset);
        tvSure = findViewById(R.id.tv_sure);
        zlDocType = findViewById(R.id.zl_doc_type);
        tvSetCommonTypes = findViewById(R.id.tv_set_common_types);
        mRvAge = findViewById(R.id.rv_age);
        mCkOneYear = findViewById(R.id.ck_one_year);
        mCkTwoYear = findViewById(R.id.ck_two_year);
        mCkThreeYear = findViewById(R.id.ck_three_year);
        mCkId3 = findViewById(R.id.ck_id3);
        mCkId4 = findViewById(R.id.ck_id4);
        LinearLayout linearlayoutPathologyReport = findViewById(R.id.linearlayoutPathologyReport);
        RelativeLayout relativeLayoutTime = findViewById(R.id.relativeLayoutTime);

        linStartTime.setOnClickListener(this);
        linEndTime.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvSetCommonTypes.setOnClickListener(this);
        // The age RecyclerView only gets a wrapping layout manager here; no adapter is attached in
        // this class.
        mRvAge.setLayoutManager(new AutoLineFeedLayoutManager());
        mCkOneYear.setOnClickListener(this);
        mCkTwoYear.setOnClickListener(this);
        mCkThreeYear.setOnClickListener(this);
        mCkId3.setOnClickListener(this);
        mCkId4.setOnClickListener(this);

        // Shared by the preset checkboxes, each of which resets it to the current time before
        // subtracting days.
        calendar = Calendar.getInstance();

        //全文摘要
        Filter filterText = new Filter();
        // Marked single choice; its two options send 0 or 1 as the qiniu_url value.
        filterText.setMultipleChoice(false);
        filterText.setField("qiniu_url");
        filterText.setName("全文");
        List<SearchAgeBean> listText = new ArrayList<>();
        listText.add(new SearchAgeBean("摘要", "", "0", false, "qiniu_url"));
        listText.add(new SearchAgeBean("原文", "", "1", false, "qiniu_url"));
        filterText.setList(listText);

        //IF
        Filter filterIF = new Filter();
        filterIF.setMultipleChoice(true);
        filterIF.setField("doc_if");
        filterIF.setName("IF    ");
        List<SearchAgeBean> listIF = new ArrayList<>();
        // The value packs both bounds as low$$high, so choosing 3-5 appends @@AND$$doc_if$$3$$5;
        // the open-ended >20 option uses 10000 as its upper bound.
        listIF.add(new SearchAgeBean("0-3", "", "0$$3", false, "doc_if"));
        listIF.add(new SearchAgeBean("3-5", "", "3$$5", false, "doc_if"));
        listIF.add(new SearchAgeBean("5-10", "", "5$$10", false, "doc_if"));
        listIF.add(new SearchAgeBean("10-20", "", "10$$20", false, "doc_if"));
        listIF.add(new SearchAgeBean(">20", "", "20$$10000", false, "doc_if"));
        filterIF.setList(listIF);

        mFilterList.add(filterText);
        mFilterList.add(filterIF);

        //种类
        Filter filterKind = new Filter();
        // Species, sex and age all filter on doc_mesh_terms; the value sent is the English term,
        // while the last constructor argument only tags the group.
        filterKind.setMultipleChoice(true);
        filterKind.setField("doc_mesh_terms");
        filterKind.setName("种类");
        List<SearchAgeBean> listKind = new ArrayList<>();
        listKind.add(new SearchAgeBean("人类", "", "Humans", false, "kind"));
        listKind.add(new SearchAgeBean("动物", "", "Animals", false, "kind"));
        filterKind.setList(listKind);

        //性别
        Filter filterSex = new Filter();
        filterSex.setMultipleChoice(true);
        filterSex.setField("doc_mesh_terms");
        filterSex.setName("性别");
        List<SearchAgeBean> listSex = new ArrayList<>();
        listSex.add(new SearchAgeBean("女性", "", "Female", false, "sex"));
        listSex.add(new SearchAgeBean("男性", "", "Male", false, "sex"));
        filterSex.setList(listSex);

        //年龄
        Filter filterAge = new Filter();
        filterAge.setMultipleChoice(true);
        filterAge.setField("doc_mesh_terms");
        filterAge.setName("年龄");
        list = new ArrayList<>();
        list.add(new SearchAgeBean("儿童", "18岁以下", "Child", false, "age"));
        list.add(new SearchAgeBean("新生儿", "0-1月", "Newborn", false, "age"));
        list.add(new SearchAgeBean("婴儿", "0-23个月", "Infant", false, "age"));
        // Terms repeat across rows (Infant, Child and Adult each appear twice), so picking both
        // rows of a term appends its clause twice.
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
        filterAge.setList(list);

        mMeshFilterList.add(filterKind);
        mMeshFilterList.add(filterSex);
        mMeshFilterList.add(filterAge);

        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        FrameLayout frameLayout1 = findViewById(R.id.frameLayout1);
        // The flex groups receive the same list objects the confirm handler later walks, so the
        // option flags they hold are the ones read there.
        CustomFlexViewGroup customFlexViewGroup = new CustomFlexViewGroup(mActivity, mFilterList);
        CustomFlexViewGroup customFlexViewGroup2 = new CustomFlexViewGroup(mActivity, mMeshFilterList);
        frameLayout.addView(customFlexViewGroup);
        frameLayout1.addView(customFlexViewGroup2);


        // Assigned before the request below so that success can inflate tag views when the
        // publication types arrive.
        inflater = LayoutInflater.from(mActivity);


        // Function id 416 hides the publication-type section and skips the request, so
        // mCommonTypes stays null.
        if (tbub.getFunctionId() != 416) {
            linearlayoutPathologyReport.setVisibility(View.VISIBLE);
            presenter.getpost("home/getCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AllPublishTypesBean.class);
        } else {
            linearlayoutPathologyReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(Object data) {
        // Other result types are ignored. A fresh list is built with every type unselected, the
        // Chinese name as title and the type code as context, which replaces any earlier
        // selections.
        if (data instanceof AllPublishTypesBean) {
            AllPublishTypesBean allPublishTypesBean = (AllPublishTypesBean) data;
            if (allPublishTypesBean.getData() != null) {
                mCommonTypes = new ArrayList<>();
                for (int i = 0; i < allPublishTypesBean.getData().size(); i++) {
                    mCommonTypes.add(new SearchAgeBean(allPublishTypesBean.getData().get(i).getTypeCn(), "", allPublishTypesBean.getData().get(i).getType(), false, "type"));
                }
                initZlDocType();
            }
        }
    }

    /**
     * More than 12 types start collapsed to the first 12 plus an expand icon; otherwise all are
     * drawn with no icon. The click listener is registered after the first render.
     */
    private void initZlDocType() {
        if (mCommonTypes == null && mCommonTypes.size() == 0) return;
        if (mCommonTypes.size() > 12) {
            showCollapsedTypes(mCommonTypes, 12);
        } else {
            mViewList.clear();
            for (int i = 0; i < mCommonTypes.size(); i++) {
                TextView view = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
                view.setText(mCommonTypes.get(i).getTitle());
                if (mCommonTypes.get(i).isClick()) {
                    view.setTextColor(mActivity.getColor(R.color.ffffff));
                    view.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
                }
                mViewList.add(view);
            }
            zlDocType.setChildren(mViewList);
        }

        // Flips the flag of the tapped position, then redraws everything, because the selected
        // colors are applied only when a tag view is inflated.
        zlDocType.setOnTagClickListener((view, position) -> {
            for (int k = 0; k < mCommonTypes.size(); k++) {
                if (k == position) {
                    mCommonTypes.get(k).setClick(!mCommonTypes.get(k).isClick());
                }
            }
            int getmOneLineViewCount = zlDocType.getmOneLineViewCount();
            if (mCommonTypes.size() > 12) {
                if (isShow) {
                    showAllTypes(mCommonTypes, getmOneLineViewCount);
                } else {
                    showCollapsedTypes(mCommonTypes, 12);
                }
            } else {
                showTypesWithoutToggle(mCommonTypes);
            }
        });
    }

    /**
     * Draws every type with no toggle icon; it is used only when there are 12 or fewer types.
     */
    private void showTypesWithoutToggle(List<SearchAgeBean> types) {
        mViewList.clear();
        for (int i = 0; i < types.size(); i++) {
            TextView view = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            view.setText(types.get(i).getTitle());
            // The flag is read from mCommonTypes by index. Every caller passes mCommonTypes, or a
            // list that came from it, as types, so both lists index the same items.
            if (mCommonTypes.get(i).isClick()) {
                view.setTextColor(mActivity.getColor(R.color.ffffff));
                view.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }
            mViewList.add(view);
        }
        zlDocType.setChildren(mViewList);
    }

    /**
     * Precondition: types holds at least oneLineViewCount items; the callers pass 12 only when
     * there are more than 12. The icon switches to the full list.
     */
    private void showCollapsedTypes(List<SearchAgeBean> types, int oneLineViewCount) {
        mViewList.clear();
        for (int i = 0; i < oneLineViewCount; i++) {
            TextView view = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            view.setText(types.get(i).getTitle());
            if (mCommonTypes.get(i).isClick()) {
                view.setTextColor(mActivity.getColor(R.color.ffffff));
                view.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }
            mViewList.add(view);
        }

        ImageView toggleIcon = (ImageView) inflater.inflate(R.layout.item_search_screen_type_text, zlDocType, false);
        toggleIcon.setImageResource(R.mipmap.icon_type_search_close);
        toggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllTypes(types, oneLineViewCount);
                isShow = true;
            }
        });
        mViewList.add(toggleIcon);
        zlDocType.setChildren(mViewList);
    }

    /**
     * Draws every type followed by a collapse icon, which always returns to the first 12.
     */
    private void showAllTypes(List<SearchAgeBean> types, int twoLineViewCount) {
        mViewList.clear();
        for (int i = 0; i < types.size(); i++) {
            TextView view = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            view.setText(types.get(i).getTitle());
            if (mCommonTypes.get(i).isClick()) {
                view.setTextColor(mActivity.getColor(R.color.ffffff));
                view.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }
            mViewList.add(view);
        }
        ImageView toggleIcon = (ImageView) inflater.inflate(R.layout.item_search_screen_type_text, zlDocType, false);
        toggleIcon.setImageResource(R.mipmap.icon_type_search_open);
        toggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCollapsedTypes(types, 12);
                isShow = false;
            }
        });
        mViewList.add(toggleIcon);
        zlDocType.setChildren(mViewList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_end_time:
                // Only year, month and day columns are shown, and the picker is opened as a
                // dialog.
                TimePickerBuilder builder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                set();
                                if (startTime != 0) {
                                    // getTime()/1000/86400 is long division giving whole UTC days
                                    // since the epoch, so Math.floor changes nothing; day 19000
                                    // gives 19000*86400-28800 = 1641571200, eight hours before
                                    // that UTC day begins.
                                    long timeStamp = (int) (Math.floor(date.getTime() / 1000 / 86400) * 86400 - 8 * 60 * 60);
                                    // A rejected end date leaves the previous entTime and its text
                                    // unchanged; the check is skipped while startTime is 0.
                                    if (timeStamp < startTime) {
                                        ToastUtils.show("结束时间不能小于开始时间");
                                        return;
                                    }
                                }
                                entTime = (int) (Math.floor(date.getTime() / 1000 / 86400) * 86400 - 8 * 60 * 60);
                                entTimeText = DateUtils.format(date, "yyyy-MM-dd");
                                tvEndTime.setText(entTimeText);
                            }
                        }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null).isDialog(true);
                builder.build().show();
                break;
            case R.id.lin_start_time:
                TimePickerBuilder builder1 = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        set();
                        // Mirrors the end-date check: skipped while entTime is 0, and a rejected
                        // start leaves startTime as it was.
                        if (entTime != 0) {
                            long timeStamp = (int) (Math.floor(date.getTime() / 1000 / 86400) * 86400 - 8 * 60 * 60);
                            if (timeStamp > entTime) {
                                ToastUtils.show("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        startTimeText = DateUtils.format(date, "yyyy-MM-dd");
                        startTime = (int) (Math.floor(date.getTime() / 1000 / 86400) * 86400 - 8 * 60 * 60);
                        tvStartTime.setText(startTimeText);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null).isDialog(true);
                builder1.build().show();
                break;
            case R.id.tv_set_common_types:
                // With no stored token the user is sent to login and the listener is not called.
                if (SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().toLoginActivity(mActivity);
                    return;
                }
                if (listener != null) {
                    listener.setOommonTypes();
                }
                break;
            case R.id.tv_reset:
                // The reset only takes effect after the user confirms in this dialog.
                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(mActivity, "您确定重置吗？", "操作不可逆，请谨慎操作", "取消", "确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // Only the listener is told about the reset; the flags and times held here
                        // are not cleared before dismiss.
                        if (listener != null) {
                            listener.cancel();
                        }
                        dismiss();
                    }
                });
                serviceAlertDialog.show();

                break;
            case R.id.tv_sure:
                // Each selected option adds one @@AND$$field$$value clause in list order; picking
                // 原文 and then IF 3-5 gives @@AND$$qiniu_url$$1@@AND$$doc_if$$3$$5.
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < mFilterList.size(); j++) {
                    for (int j2 = 0; j2 < mFilterList.get(j).getList().size(); j2++) {
                        if (mFilterList.get(j).getList().get(j2).isClick()) {
                            stringBuilder.append("@@AND$$" + mFilterList.get(j).getField() + "$$" + mFilterList.get(j).getList().get(j2).getContext());
                        }
                    }
                }
                for (int j = 0; j < mMeshFilterList.size(); j++) {
                    for (int j2 = 0; j2 < mMeshFilterList.get(j).getList().size(); j2++) {
                        if (mMeshFilterList.get(j).getList().get(j2).isClick()) {
                            stringBuilder.append("@@AND$$" + mMeshFilterList.get(j).getField() + "$$" + mMeshFilterList.get(j).getList().get(j2).getContext());
                        }
                    }
                }
                // Guards the 416 case, and the case where no publication types have arrived yet.
                if (mCommonTypes != null && mCommonTypes.size() > 0) {
                    for (int i4 = 0; i4 < mCommonTypes.size(); i4++) {
                        if (mCommonTypes.get(i4).isClick()) {
                            // Publication types always use the fixed field doc_publish_type with
                            // the server's type code.
                            stringBuilder.append("@@AND$$" + "doc_publish_type" + "$$" + mCommonTypes.get(i4).getContext());
                        }
                    }
                }
                String condition = stringBuilder.toString();
                LogUtil.d("stringBuilder", condition);
                // Accepts either at least one clause or both times; a single time with no clause
                // is rejected. Dismissal happens only when a listener is set.
                if (StringUtils.isNotBlank(condition) || (startTime != 0 && entTime != 0)) {
                    if (listener != null) {
                        listener.OnListener(condition, startTime, entTime);
                        dismiss();
                    }
                } else {
                    ToastUtil.showTextErrorToast(mActivity, "请选择条件");
                }
                break;
            case R.id.ck_one_year:
                // Goes back 365 days from now. It resets both date labels to their prompts, sets
                // entTime to the current second and unchecks the other presets, so only one preset
                // stays checked.
                if (mCkOneYear.isChecked()) {
                    calendar.setTime(new Date());
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");
                    calendar.add(Calendar.DATE, -365);
                    mBefore = calendar.getTime();
                    entTime = (System.currentTimeMillis() / 1000);
                    if (mBefore != null) {
                        // startTime is the cutoff date formatted as yyyy-MM-dd and converted back
                        // through DateUtils, which drops the time of day.
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }

                    mCkTwoYear.setChecked(false);
                    mCkThreeYear.setChecked(false);
                } else {
                    // Unchecking the active preset clears both ends rather than restoring any
                    // earlier manual dates.
                    entTime = 0;
                    startTime = 0;
                }
                break;
            case R.id.ck_two_year:
                if (mCkTwoYear.isChecked()) {
                    calendar.setTime(new Date());
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");
                    // Same flow as above, going back 1825 days.
                    calendar.add(Calendar.DATE, -1825);
                    mBefore = calendar.getTime();

                    entTime = (System.currentTimeMillis() / 1000);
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
                    // Same flow as above, going back 3650 days.
                    calendar.add(Calendar.DATE, -3650);
                    mBefore = calendar.getTime();
                    entTime = (System.currentTimeMillis() / 1000);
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
            case R.id.ck_id3:

                break;
            case R.id.ck_id4:

                break;
        }

    }

    /**
     * Runs before every manual date is stored. Both times are zeroed only when a preset was
     * active, so a manual range keeps its other end; all three presets are then unchecked.
     */
    private void set() {
        if (mCkOneYear.isChecked() || mCkTwoYear.isChecked() || mCkThreeYear.isChecked()) {
            startTime = 0;
            entTime = 0;
        }
        mCkTwoYear.setChecked(false);
        mCkOneYear.setChecked(false);
        mCkThreeYear.setChecked(false);
    }

    /**
     * OnListener receives the condition string and the two times in seconds, where 0 means unset.
     * cancel follows a confirmed reset, and setOommonTypes follows a tap on the common-types link
     * by a logged-in user.
     */
    public interface onListener {
        void OnListener(String condition, long start, long end);

        void cancel();

        void setOommonTypes();
    }

    /**
     * Must be set before the user confirms; without a listener the confirm, reset and common-types
     * actions call nothing, and the confirm button does not dismiss the panel.
     */
    public void setListener(LiteratureScreeningPopupWindow.onListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing, so a failed publication-type request leaves mCommonTypes with its previous
     * value and the tag area unchanged.
     */
    @Override
    public void error(String msg) {

    }
}
