/*
 * Builds a full-screen drop-down filter panel for an AI literature search: full-text, IF, species,
 * sex, age, publish-date and document-type choices, later turned into one condition string.
 * Choices are held as click flags on SearchAgeBean lists inside Filter objects and in
 * mCommonTypes, seeded from the AiSearchScreenListManager singleton so earlier selections come
 * back each time a panel is built. Document types come from a presenter request whose reply
 * arrives in success(), and an EventBus event triggers a reload. On confirm the panel rewrites the
 * manager's entries, builds the "$$field$$values" string, adds a publish-time range, and passes
 * the result to onListener.
 */
package com.example.infoxmed_android.weight;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AllPublishTypesBean;
import com.example.infoxmed_android.bean.CustomPublishTypesBean;
import com.example.infoxmed_android.bean.Filter;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.manager.list.AiSearchScreenListManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.AnimationUtil;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AiSearchFilterPopwindow extends PopupWindow implements View.OnClickListener, MyView, PopupWindow.OnDismissListener {
    /**
     * Request body for the presenter posts; it is cleared before each reuse so keys from the reset
     * request never leak into the document-type request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private onListener listener;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private LinearLayout linStartTime;
    private LinearLayout linEndTime;
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<SearchAgeBean> list;
    private RecyclerView mRvAge;
    private String startTimeText;
    private TextView tvSure;
    private TextView tvReset, tvSetCommonTypes;
    private String entTimeText;
    private View mView;
    /**
     * Callbacks arrive in success() or error(), so the panel must stay alive until the reply
     * lands.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);//P层，完成数据请求
    private CheckBox mCkId3, mCkId4;
    private CheckBox mCkOneYear, mCkTwoYear, mCkThreeYear;
    /**
     * Must be set before initView() runs, because initView() reads it to decide whether the
     * full-text filter group is built.
     */
    private boolean isFullText = true;
    /**
     * Start and end bounds of the publish-time range; 0 means unset, and the time clause is only
     * added when both are non-zero.
     */
    private long startTime = 0L;
    private long entTime = 0L;
    private Date mBefore;                       //开始日期
    private Calendar calendar;
    private ZFlowLayout zlDocType;
    private List<View> mViewList = new ArrayList<>();
    /**
     * Whether the document-type grid is expanded; tag clicks read it so a redraw keeps the same
     * collapsed or expanded layout.
     */
    private boolean isShow = false;

    /**
     * Groups shown in the upper flex view: full text (optional) and IF.
     */
    private List<Filter> mFilterList = new ArrayList<>();
    /**
     * Groups shown in the lower flex view: species, sex and age, each with field doc_mesh_terms.
     */
    private List<Filter> mMeshFilterList = new ArrayList<>();
    /**
     * Null until the first publish-type reply arrives; every reader has to handle that case.
     */
    private List<SearchAgeBean> mCommonTypes; // 常用文献类型
    private LinearLayout lin_id;

    /**
     * Filled only by the EventBus callback in update(); when present, it decides which document
     * types are selected.
     */
    private List<CustomPublishTypesBean.DataBean> mSelectTypeData; // 选中文献类型

    /**
     * Relies on isFullText defaulting to true, so this constructor always includes the full-text
     * group.
     */
    public AiSearchFilterPopwindow(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        initView();
        initData();
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置动画
        setAnimationStyle(R.style.pop_anim);
        //点击外部可以消失
        this.setOutsideTouchable(true);
        setOnDismissListener(this);

    }

    /**
     * The flag is stored before initView() so that the full-text group can be left out when false.
     */
    public AiSearchFilterPopwindow(Activity mActivity, boolean isFullText) {
        super(mActivity);
        this.mActivity = mActivity;
        this.isFullText = isFullText;
        initView();
        initData();
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置动画
        setAnimationStyle(R.style.pop_anim);
        //点击外部可以消失
        this.setOutsideTouchable(true);
        setOnDismissListener(this);

    }


    /**
     * Binds the views and restores the time range first; this needs calendar and the checkboxes to
     * be ready. It then builds each filter group with its prior selections restored by
     * reflectData. tv_sure later reads isClick from these same Filter objects and bean lists, so
     * the flags on these beans are exactly what gets submitted.
     */
    protected void initView() {
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        mView = LayoutInflater.from(mActivity).inflate(R.layout.home_search_screen_layout, null);
        this.setContentView(mView);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置动画
        setAnimationStyle(R.style.pop_anim);
        //点击外部可以消失
        this.setOutsideTouchable(true);
        //表示弹框的背景是否可以获得焦点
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

        View view_id = mView.findViewById(R.id.view_id);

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
        calendar = Calendar.getInstance();
        view_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiSearchFilterPopwindow.this.dismiss();
            }
        });

        // Runs after calendar and the three checkboxes are assigned, since it checks the boxes and
        // calls calendar.add.
        reflectTimeData();

        // With isFullText false, no qiniu_url group exists and that condition can never be sent.
        if (isFullText) {
            Filter filter = new Filter();
            filter.setMultipleChoice(false);
            filter.setField("qiniu_url");
            filter.setName("全文");

            List<SearchAgeBean> list = new ArrayList<>();
            list.add(new SearchAgeBean("摘要", "", "0", false, "qiniu_url"));
            list.add(new SearchAgeBean("原文", "", "1", false, "qiniu_url"));

            // Beans are marked clicked when a manager entry under the same type has an equal
            // title.
            filter.setList(reflectData("qiniu_url", list));
            mFilterList.add(filter);

        }

        // A multiple-choice group whose item contexts encode numeric ranges; ">20" uses a large
        // upper bound so that it reads as open-ended.
        Filter filter = new Filter();
        filter.setMultipleChoice(true);
        filter.setField("doc_if");
        filter.setName("IF    ");

        List<SearchAgeBean> list = new ArrayList<>();
        list.add(new SearchAgeBean("0-3", "", "0$$3", false, "doc_if"));
        list.add(new SearchAgeBean("3-5", "", "3$$5", false, "doc_if"));
        list.add(new SearchAgeBean("5-10", "", "5$$10", false, "doc_if"));
        list.add(new SearchAgeBean("10-20", "", "10$$20", false, "doc_if"));
        list.add(new SearchAgeBean(">20", "", "20$$10000", false, "doc_if"));

        filter.setList(reflectData("doc_if", list));
        mFilterList.add(filter);

        // Species, sex and age share the field doc_mesh_terms but are built as separate Filter
        // objects, so each carries its own type key.
        Filter filterKind = new Filter();  //动物/人
        filterKind.setMultipleChoice(true);
        filterKind.setField("doc_mesh_terms");
        filterKind.setName("种类");

        List<SearchAgeBean> listKind = new ArrayList<>();
        listKind.add(new SearchAgeBean("人类", "", "Humans", false, "kind"));
        listKind.add(new SearchAgeBean("动物", "", "Animals", false, "kind"));
        filterKind.setList(reflectData("kind", listKind));

        Filter filterSex = new Filter();  //男性，女性
        filterSex.setMultipleChoice(true);
        filterSex.setField("doc_mesh_terms");
        filterSex.setName("性别");

        List<SearchAgeBean> listSex = new ArrayList<>();
        listSex.add(new SearchAgeBean("女性", "", "Female", false, "sex"));
        listSex.add(new SearchAgeBean("男性", "", "Male", false, "sex"));
        filterSex.setList(reflectData("sex", listSex));

        Filter filterAge = new Filter();
        filterAge.setMultipleChoice(true);
        filterAge.setField("doc_mesh_terms");
        filterAge.setName("年龄");

        // Titles repeat across entries (two "婴儿" and two "儿童"), so reflectData matches age beans
        // on sub_title, which is distinct for each entry.
        this.list = new ArrayList<>();
        this.list.add(new SearchAgeBean("儿童", "18岁以下", "Child", false, "age"));
        this.list.add(new SearchAgeBean("新生儿", "0-1月", "Newborn", false, "age"));
        this.list.add(new SearchAgeBean("婴儿", "0-23个月", "Infant", false, "age"));
        this.list.add(new SearchAgeBean("婴儿", "1-23个月", "Infant", false, "age"));
        this.list.add(new SearchAgeBean("学龄前儿童", " 2~5岁", "Preschool Child", false, "age"));
        this.list.add(new SearchAgeBean("儿童", "6-12岁", "Child", false, "age"));

        this.list.add(new SearchAgeBean("青少年", "13-18岁", "Adolescent", false, "age"));
        this.list.add(new SearchAgeBean("成年", "19岁以上", "Adult", false, "age"));
        this.list.add(new SearchAgeBean("青少年", "19-24岁", "Young Adult", false, "age"));
        this.list.add(new SearchAgeBean("成人", "19-44岁", "Adult", false, "age"));
        this.list.add(new SearchAgeBean("中年以上", "45岁以上", "Middle Aged or Aged", false, "age"));
        this.list.add(new SearchAgeBean("中年", "45-64岁", "Middle Aged", false, "age"));
        this.list.add(new SearchAgeBean("年龄", "65岁以上", "Aged", false, "age"));
        this.list.add(new SearchAgeBean("年龄", "80岁及以上", "80 and over", false, "age"));
        filterAge.setList(reflectData("age", this.list));


        // Order here is the order in which the groups appear in the lower view and in which they
        // are walked on confirm.
        mMeshFilterList.add(filterKind);
        mMeshFilterList.add(filterSex);
        mMeshFilterList.add(filterAge);

        FrameLayout frameLayout = mView.findViewById(R.id.frameLayout);
        FrameLayout frameLayout1 = mView.findViewById(R.id.frameLayout1);

        // Each flex view receives the live lists rather than copies made here, so click state set
        // through the UI stays on these beans.
        CustomFlexViewGroup viewGroup = new CustomFlexViewGroup(mActivity, mFilterList);
        CustomFlexViewGroup viewGroup1 = new CustomFlexViewGroup(mActivity, mMeshFilterList);

        frameLayout.addView(viewGroup);
        frameLayout1.addView(viewGroup1);


    }


    /**
     * Marks beans in list as clicked when the manager already holds a matching entry for type, and
     * returns the same list mutated. Age beans match on sub_title and all others on title.
     * Existing flags are only ever set to true, never cleared. An empty manager list leaves every
     * bean as it was.
     */
    private List<SearchAgeBean> reflectData(String type, List<SearchAgeBean> list) {
        List<SearchAgeBean> listForType = AiSearchScreenListManager.getInstance().getListForType(type);

        // With no saved entries the nested loop is skipped entirely.
        if (!listForType.isEmpty()) {
            for (SearchAgeBean bean1 : list) {
                for (SearchAgeBean bean2 : listForType) {
                    if (type.equals("age")) {

                        if (bean1.getSub_title().equals(bean2.getSub_title())) {
                            bean1.setClick(true);
                        }

                    } else {
                        if (bean1.getTitle().equals(bean2.getTitle())) {
                            bean1.setClick(true);
                        }

                    }

                }

            }
        }
        return list;
    }


    /**
     * 反射时间条件
     */
    private void reflectTimeData() {
        // Restores the time range from the "time" entries that tv_sure wrote. A title equal to a
        // checkbox's text re-checks that box and recomputes the bounds from today's date, not from
        // the stored time. An entry with sub_title "开始时间" or "结束时间" holds the stored timestamp as
        // its title.
        List<SearchAgeBean> listForType = AiSearchScreenListManager.getInstance().getListForType("time");

        if (!listForType.isEmpty()) {

            for (int i = 0; i < listForType.size(); i++) {
                // The checkbox's own label is the key, because tv_sure stores preset entries with
                // that text as title.
                if (listForType.get(i).getTitle().equals(mCkOneYear.getText().toString())) {
                    mCkOneYear.setChecked(true);
                    calendar.setTime(new Date());              //当前日期

                    calendar.add(Calendar.DATE, -365);
                    mBefore = calendar.getTime();

                    entTime = System.currentTimeMillis() / 1000;
                    if (null != mBefore) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));

                    }


                } else if (listForType.get(i).getTitle().equals(mCkTwoYear.getText().toString())) {
                    mCkTwoYear.setChecked(true);
                    calendar.setTime(new Date());              //当前日期

                    calendar.add(Calendar.DATE, -1825);
                    mBefore = calendar.getTime();

                    entTime = System.currentTimeMillis() / 1000;
                    if (null != mBefore) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }

                } else if (listForType.get(i).getTitle().equals(mCkThreeYear.getText().toString())) {
                    mCkThreeYear.setChecked(true);
                    calendar.setTime(new Date());              //当前日期

                    calendar.add(Calendar.DATE, -3650);
                    mBefore = calendar.getTime();

                    entTime = System.currentTimeMillis() / 1000;
                    if (null != mBefore) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }


                } else if (listForType.get(i).getSub_title().equals("开始时间")) {
                    // Parsed the same way as in tv_sure, where String.valueOf(startTime) is
                    // written as the title.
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
     * Central click handler. The three preset checkboxes act as mutually exclusive range presets,
     * the two date rows open day pickers, and reset and confirm drive the manager and the
     * listener. Several branches return early instead of breaking, and that skips nothing else,
     * because each case ends the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_set_common_types:
                // Setting common types needs a login, so an empty token sends the user to the
                // login screen instead.
                if (SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().toLoginActivity(mActivity);
                    return;
                }

                // mCommonTypes may still be null here if the publish-type reply has not arrived.
                if (listener != null) {
                    listener.setOommonTypes(mCommonTypes);
                }

                break;
            case R.id.ck_one_year:

                // Unchecking a preset clears both bounds, which leaves no time range until another
                // is chosen.
                if (!mCkOneYear.isChecked()){
                    entTime = 0L;
                    startTime = 0L;
                    return;
                } else {

                    // Custom date labels are reset because a preset replaces any hand-picked
                    // range.
                    calendar.setTime(new Date());              //当前日期
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");


                    // Moves back 365 days from now. The start is then formatted to yyyy-MM-dd and
                    // parsed back, which drops the time of day, while the end stays at the current
                    // second.
                    calendar.add(Calendar.DATE, -365);
                    mBefore = calendar.getTime();

                    // The end bound is the current time in seconds, from currentTimeMillis divided
                    // by 1000.
                    entTime = System.currentTimeMillis() / 1000;
                    if (null != mBefore) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }

                    // Unchecking the other two keeps the presets exclusive, so tv_sure's if/else
                    // chain sees at most one.
                    mCkTwoYear.setChecked(false);
                    mCkThreeYear.setChecked(false);

                }


                break;
            case R.id.ck_two_year:
                if (!mCkTwoYear.isChecked()){
                    entTime = 0L;
                    startTime = 0L;
                    return;
                } else {
                    calendar.setTime(new Date());              //当前日期
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");
                    calendar.add(Calendar.DATE, -1825);
                    mBefore = calendar.getTime();

                    entTime = System.currentTimeMillis() / 1000;
                    if (null != mBefore) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));


                    }
                    mCkOneYear.setChecked(false);
                    mCkThreeYear.setChecked(false);

                }


                break;
            case R.id.ck_three_year:
                if (!mCkThreeYear.isChecked()){
                    entTime = 0L;
                    startTime = 0L;
                    return;
                } else {
                    calendar.setTime(new Date());              //当前日期
                    tvStartTime.setText("选择开始时间");
                    tvEndTime.setText("选择结束时间");
                    calendar.add(Calendar.DATE, -3650);
                    mBefore = calendar.getTime();

                    entTime = System.currentTimeMillis() / 1000;
                    if (null != mBefore) {
                        startTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(mBefore, "yyyy-MM-dd"), "yyyy-MM-dd"));
                    }

                    mCkTwoYear.setChecked(false);
                    mCkOneYear.setChecked(false);

                }


                break;
            case R.id.lin_end_time:
                // Offers year, month and day columns only. set() runs first so that a preset's
                // bounds are cleared before the comparison and cannot reject a custom pick.
                TimePickerView timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        set();
                        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so
                        // the bound is the start of the chosen local day.
                        int dayStamp = (int) Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
                        // A chosen end before the start is refused with a toast; entTime and the
                        // label keep their old values.
                        if (startTime != 0 && dayStamp<startTime){
                            ToastUtils.show("结束时间不能小于开始时间");
                            return;
                        }
                        entTime = dayStamp;
                        entTimeText = DateUtils.format(date, "yyyy-MM-dd");
                        tvEndTime.setText(entTimeText);

                    }

                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true)
                        .build();
                // A new picker is built on each tap, so no picker state carries over between
                // opens.
                timePickerView.show();

                break;
            case R.id.lin_start_time:


                TimePickerView timePickerView1 = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        set();
                        int dayStamp = (int) Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getDateStr(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
                        // Mirrors the end check: a start after a set end is refused and the old
                        // start is kept.
                        if (entTime != 0 && dayStamp>entTime){
                            ToastUtils.show("开始时间不能大于结束时间");

                            return;
                        }
                        startTimeText = DateUtils.format(date, "yyyy-MM-dd");
                        startTime = dayStamp;
                        tvStartTime.setText(startTimeText);

                    }

                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true)
                        .build();
                timePickerView1.show();
                break;
            case R.id.tv_reset:

                // The reset request is only sent after the user confirms the dialog.
                ServiceAlertDialog dialog = new ServiceAlertDialog(mActivity, "您确定重置吗？", "操作不可逆，请谨慎操作", "取消", "确定");
                dialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {


                        if (listener != null) {
                            // map is shared with the document-type request, so it is cleared
                            // before the empty publishTypeIds list is put in.
                            map.clear();
                            List<Integer> IdList = new ArrayList<>();
                            map.put("publishTypeIds", IdList);
                            // Posts an empty id list; the SuccessBean reply is handled in
                            // success(), which finishes the reset.
                            presenter.getpost("home/uploadCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), SuccessBean.class);


                        }


                    }
                });
                dialog.show();


                break;
            case R.id.tv_sure:
                // With no "sort" entries the whole manager is cleared; otherwise
                // removeIfForCondition is called instead, so the sort entries are not cleared
                // along with everything else here.
                if (AiSearchScreenListManager.getInstance().getListForType("sort").isEmpty()) {
                    AiSearchScreenListManager.getInstance().clear();
                } else {
                    AiSearchScreenListManager.getInstance().removeIfForCondition();
                }

                // Only one preset can be checked, so at most one preset entry is stored. Without a
                // preset, the custom bounds are stored as separate start and end entries that
                // reflectTimeData can read back.
                if (mCkOneYear.isChecked()) {
                    AiSearchScreenListManager.getInstance().add(new SearchAgeBean(mCkOneYear.getText().toString(), mCkOneYear.getText().toString(), "time", false, "time"));
                } else if (mCkTwoYear.isChecked()) {
                    AiSearchScreenListManager.getInstance().add(new SearchAgeBean(mCkTwoYear.getText().toString(), mCkTwoYear.getText().toString(), "time", false, "time"));

                } else if (mCkThreeYear.isChecked()) {
                    AiSearchScreenListManager.getInstance().add(new SearchAgeBean(mCkThreeYear.getText().toString(), mCkThreeYear.getText().toString(), "time", false, "time"));

                } else {
                    if (startTime != 0){
                        AiSearchScreenListManager.getInstance().add(new SearchAgeBean(String.valueOf(startTime), "开始时间", "time", false, "time"));

                    }
                    if (entTime != 0){
                        AiSearchScreenListManager.getInstance().add(new SearchAgeBean(String.valueOf(entTime), "结束时间", "time", false, "time"));
                    }
                }


                // groupedMap is keyed first by each bean's getType and then by its Filter field.
                // LinkedHashMap keeps insertion order, so the output follows filter order.
                StringBuilder stringBuilder = new StringBuilder();
                Map<String, Map<String, List<String>>> groupedMap = new LinkedHashMap<>();


                List<Filter> allFilters = new ArrayList<>();
                allFilters.addAll(mFilterList);
                allFilters.addAll(mMeshFilterList);

                // 遍历所有filter并分组处理
                for (Filter filter : allFilters) {

                    // The field name, not the bean's type, becomes the subType written into the
                    // condition string.
                    String type = filter.getField();
                    for (SearchAgeBean item : filter.getList()) {
                        if (item.isClick()) {
                            String key = item.getType();
                            // Beans with different getType values land in separate groups even
                            // when they share a field, so each group becomes its own @@AND clause
                            // rather than being OR-joined with the others.
                            groupedMap.computeIfAbsent(key, k -> new LinkedHashMap<>())
                                    .computeIfAbsent(type, k -> new ArrayList<>())
                                    .add(item.getContext());

                            AiSearchScreenListManager.getInstance().add(item);
                        }
                    }
                }

                // 文献类型尚未加载成功时为空
                if (mCommonTypes != null) {
                    // Selected document types all go under the field doc_publish_type and are
                    // stored in the manager like the other selections.
                    for (SearchAgeBean data : mCommonTypes) {
                        if (data.isClick()) {
                            groupedMap.computeIfAbsent(data.getType(), k -> new LinkedHashMap<>())
                                    .computeIfAbsent("doc_publish_type", k -> new ArrayList<>())
                                    .add(data.getContext());

                            AiSearchScreenListManager.getInstance().add(data);

                        }
                    }
                }


                // Joins non-empty groups with @@AND and their values with $OR$. For example, IF
                // contexts A and B plus one species context H give
                // "$$doc_if$$A$OR$B@@AND$$doc_mesh_terms$$H".
                boolean isFirstSubgroup = true;
                for (Map.Entry<String, Map<String, List<String>>> typeEntry : groupedMap.entrySet()) {
                    for (Map.Entry<String, List<String>> subEntry : typeEntry.getValue().entrySet()) {
                        String subType = subEntry.getKey();
                        List<String> items = subEntry.getValue();

                        if (!items.isEmpty()) {
                            // The first group gets no @@AND prefix; each later one does.
                            if (!isFirstSubgroup) {
                                stringBuilder.append("@@AND");
                            }
                            stringBuilder.append("$$")
                                    .append(subType)
                                    .append("$$")
                                    .append(String.join("$OR$", items));
                            isFirstSubgroup = false;
                        }
                    }
                }

                // 添加时间条件
                if (startTime != 0 && entTime != 0) {
                    // Appended with a leading @@AND even when no groups were written. If only the
                    // time range is set, the string therefore begins with
                    // "@@AND$$doc_publish_time$$".
                    String DateToStr = DateUtils.getTempStampToDate(startTime);
                    String DateToStr2 = DateUtils.getTempStampToDate(entTime);
                    stringBuilder.append("@@AND$$doc_publish_time$$" + DateToStr + "$$" + DateToStr2);
                }

                String sort = stringBuilder.toString();
                LogUtil.d("stringBuilder", sort);
                // Blocks only the case where the string is blank and the time range is incomplete.
                // With both bounds set, the string is never blank, because the time clause was
                // appended.
                if (!StringUtils.isNotBlank(sort)) {
                    if (startTime == 0 || entTime == 0) {
                        ToastUtil.showTextErrorToast(mActivity, "请选择条件");
                        return;
                    }
                }
                // The condition and bounds are saved in the manager so that a later panel, via
                // reflectData and reflectTimeData, and other readers see the same state.
                AiSearchScreenListManager.getInstance().setCondition(sort);
                AiSearchScreenListManager.getInstance().setStratTime(startTime);
                AiSearchScreenListManager.getInstance().setEndTime(entTime);
                // A header bean of type "select" is put at index 0, ahead of every entry added
                // above.
                AiSearchScreenListManager.getInstance().addForIndex(0,new SearchAgeBean("已应用筛选条件:", "", "", false, "select"));
                // With no listener set, the result is stored but not delivered, and the panel
                // stays open.
                if (listener != null) {
                    listener.OnListener(sort, startTime, entTime);
                    dismiss();
                }

                break;
        }
    }

    /**
     * Called when a custom date is picked. If any preset was active, its bounds are cleared so
     * that the hand-picked range starts fresh. All presets are then unchecked, because a custom
     * date always overrides them.
     */
    private void set() {
        if (mCkOneYear.isChecked() || mCkTwoYear.isChecked() || mCkThreeYear.isChecked()) {
            startTime = 0L;
            entTime = 0L;
        }
        mCkTwoYear.setChecked(false);
        mCkOneYear.setChecked(false);
        mCkThreeYear.setChecked(false);

    }

    /**
     * Starts the document-type load during construction, while map is still empty. The reply
     * reaches success() and builds the type grid.
     */
    protected void initData() {
        inflater = LayoutInflater.from(mActivity);


        // The request body is the JSON form of map, which is empty here.
        presenter.getpost("home/getCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), AllPublishTypesBean.class);
    }

    /**
     * Handles two reply types. AllPublishTypesBean rebuilds the type list and grid. SuccessBean
     * finishes a reset.
     */
    @Override
    public void success(Object data) {
        if (data instanceof AllPublishTypesBean) {
            AllPublishTypesBean list = (AllPublishTypesBean) data;
            if (list.getData() != null) {
                // The list is rebuilt from scratch on every reply, so reloads from update()
                // replace the earlier list instead of adding to it.
                mCommonTypes = new ArrayList<>();
                for (int i = 0; i < list.getData().size(); i++) {
                    mCommonTypes.add(new SearchAgeBean(list.getData().get(i).getTypeCn(), "", list.getData().get(i).getType(), false, "type"));
                }

                // Restores selections from saved "type" entries by title. syncSelectionStatus may
                // then override them.
                reflectData("type", mCommonTypes);

                // When the EventBus selection exists, it sets every flag true or false, replacing
                // what reflectData set.
                syncSelectionStatus();

                initZlDocType();
            }
        } else if (data instanceof SuccessBean) {
            // Only the reset request expects SuccessBean, and it is sent only when listener is
            // set, so listener is non-null when code is 0.
            int code = ((SuccessBean) data).getCode();
            if (code == 0) {
                listener.cancel();

                // Same branch as on confirm: the manager is cleared fully unless sort entries
                // exist, in which case removeIf is called instead.
                if (AiSearchScreenListManager.getInstance().getListForType("sort").isEmpty()) {
                    AiSearchScreenListManager.getInstance().clear();
                } else {
                    AiSearchScreenListManager.getInstance().removeIf();
                }
                // The stored condition is emptied so that later readers find no active filter.
                AiSearchScreenListManager.getInstance().setCondition("");

                dismiss();

            }
        }
    }

    @Override
    public void error(String error) {

    }

    /**
     * Sets each document type as selected exactly when its title matches a typeCn in
     * mSelectTypeData. Types without a match are unselected. Entries with a null typeCn are
     * ignored, and nothing happens until both lists exist.
     */
    public void syncSelectionStatus() {
        if (mSelectTypeData == null || mCommonTypes == null) return;

        // 构建选中类型集合
        Map<String, Boolean> selectedTypes = new HashMap<>();
        for (CustomPublishTypesBean.DataBean item : mSelectTypeData) {
            if (item.getTypeCn() != null) {
                selectedTypes.put(item.getTypeCn(), true);
            }
        }

        // 同步更新状态
        for (SearchAgeBean common : mCommonTypes) {
            // A map is used only as a set of names; each lookup is a hash check, not a scan of the
            // list.
            if (selectedTypes.containsKey(common.getTitle())) {
                common.setClick(true);
            } else {
                common.setClick(false);
            }
        }


    }

    /**
     * Renders the grid. With more than 12 types it starts collapsed, showing the first 12 plus a
     * toggle. Otherwise it shows every type with no toggle. It then installs the tag-click
     * handler.
     */
    private void initZlDocType() {
        if (mCommonTypes == null && mCommonTypes.size() == 0) return;
        // Exactly 12 types take the else branch and show without a toggle, since the test is
        // strictly greater.
        if (mCommonTypes.size() > 12) {
            showCollapsedTypes(mCommonTypes, 12);
        } else {
            mViewList.clear();
            for (int j = 0; j < mCommonTypes.size(); j++) {
                TextView typeView = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
                typeView.setText(mCommonTypes.get(j).getTitle());

                if (mCommonTypes.get(j).isClick()) {
                    typeView.setTextColor(mActivity.getColor(R.color.ffffff));
                    typeView.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
                }

                mViewList.add(typeView);
            }

            zlDocType.setChildren(mViewList);
        }
        // Each tap flips the clicked flag of the bean at position and redraws the whole grid.
        // Views are rebuilt rather than restyled, because unselected views only get the default
        // look from the layout.
        zlDocType.setOnTagClickListener((tv, position) -> {

            // Only the entry whose index equals position changes; all others keep their state.
            for (int i = 0; i < mCommonTypes.size(); i++) {
                if (i == position) {
                    mCommonTypes.get(i).setClick(!mCommonTypes.get(i).isClick());
                }
            }


            // The one-line count is passed to showAllTypes as its count argument.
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
     * Rebuilds every tag from scratch. The selected look comes from mCommonTypes at the same
     * index, so types must be mCommonTypes or a list in the same order.
     */
    private void showTypesWithoutToggle(List<SearchAgeBean> types) {
        mViewList.clear();
        for (int j = 0; j < types.size(); j++) {
            TextView typeView = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            typeView.setText(types.get(j).getTitle());
            if (mCommonTypes.get(j).isClick()) {
                typeView.setTextColor(mActivity.getColor(R.color.ffffff));
                typeView.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }

            mViewList.add(typeView);
        }

        zlDocType.setChildren(mViewList);
    }

    /**
     * Shows the first mLineViewCount types followed by an expand icon. The caller must have at
     * least that many types, which holds because it is only called when the size is above 12.
     */
    private void showCollapsedTypes(List<SearchAgeBean> types, final int mLineViewCount) {
        mViewList.clear();
        for (int j = 0; j < mLineViewCount; j++) {
            TextView typeView = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            typeView.setText(types.get(j).getTitle());
            if (mCommonTypes.get(j).isClick()) {
                typeView.setTextColor(mActivity.getColor(R.color.ffffff));
                typeView.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }

            mViewList.add(typeView);
        }

        // The toggle is the last child, after the type tags.
        ImageView toggleIcon = (ImageView) inflater.inflate(R.layout.item_search_screen_type_text, zlDocType, false);
        toggleIcon.setImageResource(R.mipmap.icon_type_search_close);
        toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow is set so that later tag taps redraw the grid expanded and not collapsed.
                showAllTypes(types, mLineViewCount);
                isShow = true;


            }
        });

        mViewList.add(toggleIcon);

        zlDocType.setChildren(mViewList);
    }

    /**
     * Shows every type followed by a collapse icon that returns the grid to the first 12.
     */
    private void showAllTypes(List<SearchAgeBean> types, final int twoLineViewCount) {
        mViewList.clear();
        for (int j = 0; j < types.size(); j++) {
            TextView typeView = (TextView) inflater.inflate(R.layout.item_search_screen_type, zlDocType, false);
            typeView.setText(types.get(j).getTitle());
            if (mCommonTypes.get(j).isClick()) {
                typeView.setTextColor(mActivity.getColor(R.color.ffffff));
                typeView.setBackground(mActivity.getDrawable(R.drawable.home_condition_true));
            }

            mViewList.add(typeView);
        }

        ImageView toggleIcon = (ImageView) inflater.inflate(R.layout.item_search_screen_type_text, zlDocType, false);
        toggleIcon.setImageResource(R.mipmap.icon_type_search_open);
        toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses back to 12, and isShow goes false so tag taps keep the collapsed
                // layout.
                showCollapsedTypes(types, 12);
                isShow = false;

            }
        });

        mViewList.add(toggleIcon);

        zlDocType.setChildren(mViewList);
    }

    /**
     * Undoes the registration made in showPopupWindow. Each show registers once and each dismiss
     * unregisters once, which keeps EventBus from rejecting a second registration of the same
     * subscriber.
     */
    @Override
    public void onDismiss() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * Callbacks to the host: the built condition with its bounds on confirm, a successful reset,
     * and a request to edit the common document types.
     */
    public interface onListener {

        void OnListener(String sort, long startTime, long endTime);

        void cancel();

        void setOommonTypes(List<SearchAgeBean> mCommonTypes);
    }


    /**
     * Without a listener, confirm stores state but does not dismiss, and reset sends nothing.
     */
    public void setListener(AiSearchFilterPopwindow.onListener listener) {
        this.listener = listener;
    }

    /**
     * With no thread mode given, EventBus calls this on the poster's thread.
     */
    @Subscribe
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.SELECT_SET_TYPE_CALLBACK) {
            // Kept for syncSelectionStatus, which applies it once the reload below returns.
            mSelectTypeData = (List<CustomPublishTypesBean.DataBean>) messageEvent.getObject();
            map.clear();
            // Re-requests the type list; success() then rebuilds mCommonTypes and syncs it with
            // this selection.
            presenter.getpost("home/getCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map) + ""), AllPublishTypesBean.class);
        }

    }

    /**
     * Acts as a toggle. When hidden, it registers for events, shows, and plays the opening
     * animation. When showing, it plays the closing animation and dismisses only when that ends,
     * which in turn unregisters through onDismiss.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {

            // Registration happens only in the not-showing branch, so it pairs with the unregister
            // in onDismiss.
            EventBus.getDefault().register(this);
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);


            AnimationUtil.createAnimation(true, mView, lin_id, null);

        } else {
            // The dismiss waits for the animation to end; dismissing immediately would cut the
            // animation short.
            AnimationUtil.createAnimation(false, mView, lin_id, new AnimationUtil.AnimInterface() {
                @Override
                public void animEnd() {
                    dismiss();
                }
            });
        }

    }

    /**
     * Sizes the panel to fill from the anchor's visible bottom edge down to the bottom of the
     * screen, replacing the MATCH_PARENT height set in initView.
     */
    @Override
    public void showAsDropDown(View anchor) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        // Height is the screen height minus the anchor's visible bottom. With a 2000 px screen and
        // a bottom of 300, this gives 1700.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
        // The height has to be set before super.showAsDropDown, which places the window using that
        // height.
        setHeight(height);
        super.showAsDropDown(anchor);
    }

    /**
     * Same sizing as the one-argument form; the offsets are passed on to super but do not change
     * the computed height.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
        setHeight(height);
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
