/*
 * Builds a PubMed-style query string from field terms, date ranges and AND/OR/NOT operators, shows
 * it in an editable condition box, and has the server check it before the results screen opens.
 * initData asks the server for the searchable fields. success stores them, and initRecycleView
 * merges them into one list, builds the operator list and calls showTextContent to put any
 * incoming title into the condition. After that, each tap on tv_add runs showTextContent again. It
 * wraps the current condition in parentheses and joins the new term with the chosen operator. The
 * condition box's text watcher mirrors its text into userManualInput, and the next build starts
 * from that text. Search history is reloaded on every onResume and on EventBus events. The saved
 * filter chips come from the permanent storage of SearchScreenListManager.
 */
package com.example.infoxmed_android.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.HomeSearchAddPopupwindowAdapter;
import com.example.infoxmed_android.adapter.SearchScreenResultAdapter;
import com.example.infoxmed_android.adapter.home.AdvancedSearchHistorySearchAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.DefsBean;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.bean.SeniorSearchBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.SearchPubMedCheckBean;
import com.example.infoxmed_android.bean.home.SearchPubMedHistoryBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.list.SearchScreenListManager;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.sqlite.AdvancedSearchHistorySearchSQLiteOpenHelper;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.example.infoxmed_android.weight.popupwindow.HomeSearchAddPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.MesHSearchPopupWinDown;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements MyView so the presenter built with this activity can report back through success and
 * error. One onClick switch handles every clickable view set up in initView.
 */
public class AdvancedSearchPageActivity extends BaseActivity implements MyView, View.OnClickListener {
    private LinearLayout mLinSeleAdd;
    private TextView tvAdd;
    private ImageView ivSelect;
    private EditTextField editTextContent;
    private EditTextField editCondition;
    private RecyclerView rvScreenResult;
    private RelativeLayout rlScreenResult;
    private TextView tvClear, mTvSearch;
    private TextView tvName;
    private RecyclerView rvHistory;
    private LinearLayout llHistory;
    private AdvancedSearchHistorySearchAdapter advancedSearchHistorySearchAdapter;
    private TextView tvMore;
    private LinearLayout linTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Always empty, so the field-definition request sends the JSON body {} from new
     * JSONObject(map).
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Created as a field with this activity as its view. Request results arrive in success or
     * error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Field definitions from the server. They stay null until success delivers a DefsBean, so
     * nothing below that reads them can run before then.
     */
    private DefsBean.DataBean defs;
    private List<DefsBean.DataBean.NotDefBean> notDef;
    /**
     * After initRecycleView, this holds the default fields followed by copies of every notDef
     * entry. It backs the type popup, and the popup's position indexes into it.
     */
    private List<DefsBean.DataBean.DefBean> def;
    /**
     * The three operator entries AND, OR and NOT, in that order. The operator popup's position
     * indexes into this list.
     */
    private ArrayList<DefsBean.DataBean.DefBean> andList;
    private List<SeniorSearchBean> list;
    private long strat_tiem = 0;
    private long end_tiem = 0;
    /**
     * The pubmedName of the chosen field. It becomes the bracket tag in the query, as in
     * "term"[Author]. While it is empty, tv_add refuses to add.
     */
    private String mSelecType = "";
    private String mInputContent = "";
    /**
     * Operator placed between the existing condition and the next term or the title part. It
     * starts as AND, only the operator popup changes it, and clearing the condition box does not
     * reset it.
     */
    private String mSelecAndOrNot = "AND";
    /**
     * Working copy of the condition text, spans included. showTextContent rebuilds it on every
     * call and then puts a copy into editCondition. It is also cleared when the condition box is
     * emptied.
     */
    private SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    /**
     * Day-formatted strings set by the two date pickers. They are empty until picked and are not
     * cleared after an add.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * The "title" intent extra, which may be null. If it is present, it is turned into a Title
     * term and an Author term once.
     */
    private String mSearchContent;
    private StringBuffer stringCondition;
    private AdvancedSearchHistorySearchSQLiteOpenHelper dbHelper;

    /**
     * Ensures the title part goes into the condition only on the first showTextContent call that
     * sees a title, even though the method runs again on every add.
     */
    private boolean hasAppendedSearchContent = false;

    // 标记：是否已经追加了至少一个检索条件（用于决定 AND 的追加位置）
    private boolean hasOneConditionAppended = false;
    // 保存用户手动输入的内容
    private CharSequence userManualInput = null;

    @Override
    public int intiLayout() {
        return R.layout.activity_advanced_search_page;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. onEventMainThread only receives events
        // between those two calls.
        EventBus.getDefault().register(this);
        // May be null. showTextContent treats null as an empty string.
        mSearchContent = getIntent().getStringExtra("title");
        ImageView imgBack = findViewById(R.id.title_leftIco);
        TextView imgHistory = findViewById(R.id.title_rightIco);
        //点击弹出 类型弹框
        findViewById(R.id.lin_sele_type).setOnClickListener(this);
        mLinSeleAdd = findViewById(R.id.lin_sele_add);
        mLinSeleAdd.setOnClickListener(this);


        tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        ivSelect = findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(this);
        editTextContent = findViewById(R.id.edit_content);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        //检索条件
        editCondition = findViewById(R.id.edit_condition);
        mTvSearch = findViewById(R.id.tv_search);
        rvScreenResult = findViewById(R.id.rv_screen_result);
        rlScreenResult = findViewById(R.id.rl_screen_result);
        tvClear = findViewById(R.id.tv_clear);
        tvName = findViewById(R.id.tv_name);
        rvHistory = findViewById(R.id.rv_history);
        llHistory = findViewById(R.id.ll_history);
        tvMore = findViewById(R.id.tv_more);
        linTime = findViewById(R.id.lin_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvEndTime.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgHistory.setOnClickListener(this);
        // 监听 editTextContent 的输入，更新 tvAdd 和 ivSelect 的状态
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty content box shows the current operator as tvAdd's label, in gray with a
                // gray arrow. Typing darkens both, showing that an add is possible.
                if (s.toString().isEmpty()) {
                    if (!StringUtils.isEmpty(mSelecAndOrNot)) {
                        tvAdd.setText(mSelecAndOrNot);
                    } else {
                        tvAdd.setText("添加");
                    }
                    ivSelect.setImageResource(R.mipmap.icon_search_down_gray);
                    tvAdd.setTextColor(getResources().getColor(R.color.color_999999));
                } else {

                    ivSelect.setImageResource(R.mipmap.icon_search_down);
                    tvAdd.setTextColor(getResources().getColor(R.color.color_666666));

                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // The operator arrow can only be tapped when both the content box and the
                // condition box have text. For example, content "Smith" with an empty condition
                // leaves it not clickable.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivSelect.setClickable(!StringUtils.isEmpty(editCondition.getText()));
                } else {
                    ivSelect.setClickable(false);
                }

            }
        });

        editCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the condition box resets the label, drops the working copy and disables
                // the operator arrow. mSelecAndOrNot keeps its last value.
                if (s.length() == 0) {
                    // 当 editCondition 被清空时，清空 tvAdd 描述和 stringBuilder
                    tvAdd.setText("添加");
                    stringBuilder.clear();
                    ivSelect.setClickable(false);
                } else {
                    if (!StringUtils.isEmpty(mSelecAndOrNot)) {
                        tvAdd.setText(mSelecAndOrNot);
                    } else {
                        tvAdd.setText("添加");
                    }
                    ivSelect.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // This also fires when showTextContent calls setText on the condition box.
                // userManualInput therefore always mirrors the box's latest text, spans included,
                // whether it was typed by hand or generated.
                if (s.length() == 0) {
                    userManualInput = null;
                } else {
                    userManualInput = new SpannableStringBuilder(s);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Posts an empty JSON object to fetch the field definitions, and the reply arrives in
        // success. The filter chips are set up right away without waiting for that reply.
        presenter.getpost("home/getAdvanceSearchField", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), DefsBean.class);
        initSearchScreenResult();
    }

    private void getSearchHistory() {
        // Loads the "doc" search history. Code 0 with a non-empty list shows it with a fresh
        // adapter. More than three entries also show tvMore, so four entries show it and three do
        // not. An empty list or a network error hides the section, and any other code leaves the
        // views as they were.
        OkHttpUtil.getDocumentSearchHistory("doc", new NetworkCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data instanceof SearchPubMedHistoryBean) {
                    SearchPubMedHistoryBean searchPubMedHistoryBean = (SearchPubMedHistoryBean) data;
                    if (searchPubMedHistoryBean.code == 0) {
                        List<SearchPubMedHistoryBean.DataData> historyBeanList = searchPubMedHistoryBean.getData();
                        if (historyBeanList != null && !historyBeanList.isEmpty()) {
                            if (historyBeanList.size() > 3) {
                                tvMore.setVisibility(View.VISIBLE);
                            } else {
                                tvMore.setVisibility(View.GONE);
                            }
                            llHistory.setVisibility(View.VISIBLE);
                            rvHistory.setLayoutManager(new LinearLayoutManager(AdvancedSearchPageActivity.this));
                            advancedSearchHistorySearchAdapter = new AdvancedSearchHistorySearchAdapter(AdvancedSearchPageActivity.this, historyBeanList, false);
                            rvHistory.setAdapter(advancedSearchHistorySearchAdapter);
                        } else {
                            llHistory.setVisibility(View.GONE);
                        }

                    }
                }

            }

            @Override
            public void onError(Exception e) {
                llHistory.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化筛选结果
     */
    private void initSearchScreenResult() {
        // Shows the saved filter chips from permanent storage in a wrapping left-aligned row, or
        // hides the section when there are none.
        List<SearchAgeBean> searchScreenBeanList = SearchScreenListManager.getInstance().getList(SearchScreenListManager.StorageType.PERMANENT);
        if (!searchScreenBeanList.isEmpty()) {
            rlScreenResult.setVisibility(View.VISIBLE);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvScreenResult.setLayoutManager(flexboxLayoutManager);
            rvScreenResult.setAdapter(new SearchScreenResultAdapter(this, searchScreenBeanList));
        } else {
            rlScreenResult.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageBean event) {
        // tv_clear in this activity posts CLEAR_ADVANCED_SEARCH_CONDITIONS too, so clearing here
        // also reloads the chips through this handler.
        if (event.getId() == EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS) {
            initSearchScreenResult();
        } else if (event.getId() == EventBusCode.DELETE_SEARCH_HISTORY) {
            getSearchHistory();
        }
    }

    @Override
    public void success(Object data) {
        // Only DefsBean results are handled here. Other types from the presenter are ignored.
        if (data instanceof DefsBean) {
            DefsBean defsBean = (DefsBean) data;
            this.defs = defsBean.getData();
            initRecycleView();
        }
    }

    @Override
    public void error(String msg) {

        // Failures are only logged, so def stays null and the type popup has no fields.
        LogUtil.d("搜索条件检索", msg);
    }

    /**
     * Copies each notDef entry field by field into a DefBean and appends it to the list returned
     * by getDef. That list is changed in place. For example, 5 default and 3 other fields give 8
     * entries. It then builds the operator list and seeds the condition.
     */
    private void initRecycleView() {
        list = new ArrayList<>();
        def = defs.getDef();
        notDef = defs.getNotDef();
        if (notDef != null && !notDef.isEmpty()) {
            for (int i = 0; i < notDef.size(); i++) {
                DefsBean.DataBean.DefBean bean = new DefsBean.DataBean.DefBean();
                bean.setType(notDef.get(i).getType());
                bean.setCanDelete(notDef.get(i).getCanDelete());
                bean.setEnName(notDef.get(i).getEnName());
                bean.setName(notDef.get(i).getName());
                bean.setId(notDef.get(i).getId());
                bean.setIsDefault(notDef.get(i).getIsDefault());
                bean.setPubmedName(notDef.get(i).getPubmedName());
                def.add(bean);
            }
        }
        andList = new ArrayList<>();
        DefsBean.DataBean.DefBean andDefBean = new DefsBean.DataBean.DefBean();
        andDefBean.setEnName("AND");
        andDefBean.setName("AND");
        andDefBean.setPubmedName("AND");
        DefsBean.DataBean.DefBean orDefBean = new DefsBean.DataBean.DefBean();
        orDefBean.setEnName("OR");
        orDefBean.setName("OR");
        orDefBean.setPubmedName("OR");
        DefsBean.DataBean.DefBean notDefBean = new DefsBean.DataBean.DefBean();
        notDefBean.setEnName("NOT");
        notDefBean.setName("NOT");
        notDefBean.setPubmedName("NOT");
        // Order matters because the operator popup reports a position into this list.
        andList.add(andDefBean);
        andList.add(orDefBean);
        andList.add(notDefBean);

        // At this point the content box is empty and no type is chosen. This call only puts the
        // title part, if any, into the condition.
        showTextContent();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Deletes the whole server-side "doc" history. See deleteSearchHistory for how the
                // screen reacts.
                deleteSearchHistory();
                break;
            case R.id.lin_sele_type:
                // The popup lists def, and the listener is attached after show(). Picking a field
                // switches the input mode and records its pubmedName.
                HomeSearchAddPopupWindow popup = new HomeSearchAddPopupWindow(this, def);
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .isTouchThrough(true)
                        .atView(view)
                        .isCenterHorizontal(true)
                        .hasShadowBg(false)
                        .asCustom(popup)
                        .show();
                popup.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                    @Override
                    public void OnListener(int position) {
                        // Three input modes. "MeSH Terms" makes the content box read-only and
                        // opens a MeSH picker on tap. Type "date" hides the content box and shows
                        // the date row. Any other field restores a normal editable box and removes
                        // the tap handler.
                        if (def.get(position).getPubmedName().equals("MeSH Terms")) {
                            linTime.setVisibility(View.GONE);
                            // 输入框不可编辑，点击后弹出 MeSH 选择弹框
                            editTextContent.setVisibility(View.VISIBLE);
                            editTextContent.setFocusable(false);
                            editTextContent.setFocusableInTouchMode(false);
                            // 点击editTextContent时弹出对应Popup
                            editTextContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MesHSearchPopupWinDown meshPopup = new MesHSearchPopupWinDown(AdvancedSearchPageActivity.this);
                                    meshPopup.setListener(new MesHSearchPopupWinDown.onListener() {
                                        @Override
                                        public void OnListener(String s) {
                                            // Only results that carry the [mesh] tag are used, and
                                            // the text before the tag goes into the content box.
                                            // For example, "Asthma[mesh]" becomes "Asthma".
                                            if (s.contains("[mesh]")) {
                                                String[] item = s.split("\\[mesh\\]");
                                                editTextContent.setText(item[0]);
                                            }
                                        }
                                    });
                                    new XPopup.Builder(AdvancedSearchPageActivity.this)
                                            .popupPosition(PopupPosition.Bottom)
                                            .enableDrag(false)
                                            .moveUpToKeyboard(false)
                                            .asCustom(meshPopup)
                                            .show();
                                }
                            });
                        } else if (def.get(position).getType().equals("date")) {
                            linTime.setVisibility(View.VISIBLE);
                            editTextContent.setVisibility(View.GONE);
                        } else {
                            linTime.setVisibility(View.GONE);
                            editTextContent.setVisibility(View.VISIBLE);
                            editTextContent.setFocusable(true);
                            editTextContent.setFocusableInTouchMode(true);
                            editTextContent.setOnClickListener(null);
                        }
                        // Stored as the tag for the next term and shown as the selected field
                        // name.
                        mSelecType = def.get(position).getPubmedName();
                        tvName.setText(def.get(position).getPubmedName());
                    }
                });
                break;
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.title_rightIco:
            // The title-bar history icon and the "more" link open the same history screen.
            case R.id.tv_more://搜索历史
                IntentUtils.getIntents().Intent(this, AdvancedSearchHistorySearchActivity.class, null);
                break;
            case R.id.tv_search:
                if (!editCondition.getText().toString().isEmpty()) {
                    // The condition is checked by the server first. Only code 0 with status true
                    // opens the results. Status false shows the server message. Other codes are
                    // ignored without feedback; a network error shows a message.
                    OkHttpUtil.advancedSearchPubMedCheck(editCondition.getText().toString(), new NetworkCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            if (data instanceof SearchPubMedCheckBean) {
                                SearchPubMedCheckBean searchPubMedCheckBean = (SearchPubMedCheckBean) data;
                                if (searchPubMedCheckBean.code == 0) {
                                    if (searchPubMedCheckBean.data.status) {
                                        Bundle bundle = new Bundle();
                                        // The condition is read again when the server replies, so
                                        // edits made while the check runs are what gets searched.
                                        bundle.putString("condition", editCondition.getText().toString());
                                        bundle.putString("type", "doc");
                                        startActivity(AdvancedSearchActivity.class, bundle);
                                    } else {

                                        ToastUtils.show(searchPubMedCheckBean.data.msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtils.show("网络异常，请稍后重试");
                        }
                    });
                } else {
                    ToastUtils.show("请输入检索条件");
                }
                break;
            case R.id.iv_select:
                // The operator popup only opens when there is content to join. requireNonNull
                // throws if the box has no Editable.
                if (!StringUtils.isEmpty(Objects.requireNonNull(editTextContent.getText()).toString())) {
                    HomeSearchAddPopupWindow operatorPopup = new HomeSearchAddPopupWindow(this, andList);
                    new XPopup.Builder(this)
                            .hasShadowBg(false)
                            .isTouchThrough(true)
                            .atView(mLinSeleAdd)
                            .isCenterHorizontal(true)
                            .hasShadowBg(false)
                            .asCustom(operatorPopup)
                            .show();
                    operatorPopup.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                        @Override
                        public void OnListener(int position) {
                            // Only updates the operator and its label. The join happens on the
                            // next tv_add.
                            mSelecAndOrNot = andList.get(position).getEnName();
                            tvAdd.setText(andList.get(position).getEnName());
                        }
                    });
                }
                break;
            case R.id.tv_add:
                // An add needs a chosen type and non-empty content. A publish-time type
                // needs both dates instead of content.
                if (StringUtils.isEmpty(mSelecType)) {
                    ToastUtils.show("请选择类型");
                    return;
                }
                if (!mSelecType.equals("doc_publish_time") && StringUtils.isEmpty(editTextContent.getText().toString())) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                if (mSelecType.equals("doc_publish_time")) {
                    if (mStartTime.isEmpty() || mEndTime.isEmpty()) {
                        ToastUtils.show("请选择时间");
                        return;
                    }
                }
                // All checks passed, so the term is built and joined into the condition.
                showTextContent();
                break;
            case R.id.tv_clear:
                // Clears the permanent chip storage and hides the chips. The posted event also
                // reaches this activity's own onEventMainThread, which reloads the now-empty
                // chips.
                SearchScreenListManager.getInstance().clearAll(SearchScreenListManager.StorageType.PERMANENT);
                rlScreenResult.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventMessageBean(EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS));
                break;
            case R.id.tv_start_time:
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Stores the formatted start date and recolors tvAdd. The picker shows
                        // only year, month and day, because the six type flags enable the first
                        // three units.
                        String timeYMD = DateUtils.format(date, DateUtils.format_day);
                        tvStartTime.setText(timeYMD);
                        mStartTime = timeYMD;
                        isSelectDate();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true);
                timePickerBuilder.build().show();
                break;
            case R.id.tv_end_time:
                TimePickerBuilder timePickerBuild = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Same as the start picker, but fills the end date. Neither picker checks
                        // that the start date comes before the end date.
                        String timeYMD = DateUtils.format(date, DateUtils.format_day);
                        tvEndTime.setText(timeYMD);
                        mEndTime = timeYMD;
                        isSelectDate();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true);
                timePickerBuild.build().show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history each time the screen returns, for example after changes on the history
        // screen.
        getSearchHistory();
    }

    private void deleteSearchHistory() {
        // On code 0, empties the adapter if one exists, hides the section and confirms with a
        // toast. Network errors are silently ignored.
        OkHttpUtil.deleteDocumentSearchHistory("doc", new NetworkCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof SuccessBean) {
                    SuccessBean bean = (SuccessBean) data;
                    if (bean.getCode() == 0) {
                        if (advancedSearchHistorySearchAdapter != null) {
                            advancedSearchHistorySearchAdapter.clearAll();
                        }
                        llHistory.setVisibility(View.GONE);
                        com.blankj.utilcode.util.ToastUtils.showShort("删除成功");
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * tvAdd is darkened only when both dates are set. One date alone keeps it gray.
     */
    private void isSelectDate() {
        if (mStartTime == null || mStartTime.isEmpty() || mEndTime == null || mEndTime.isEmpty()) {
            tvAdd.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tvAdd.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Rebuilds the whole condition. Example: the box is empty, the type is Author and the content
     * is Smith, which gives "Smith"[Author] with no outer parentheses. Next, the type is Title,
     * the content is cancer and the operator is AND. userManualInput now holds the first term, so
     * the result is ("Smith"[Author]) AND ("cancer"[Title]), with an orange AND.
     */
    private void showTextContent() {
// 1. 提取用户操作内容
        String inputEditText = Objects.requireNonNull(editTextContent.getText()).toString().trim();
        String editConditionText = editCondition.getText().toString().trim();
        String searchContentText = mSearchContent != null ? mSearchContent.trim() : "";
        String selectLabel = mSelecType; // 选中的标签

// 2. 构造当前输入的条件字符串
        boolean hasInput = false;
        String currentInputCondition = "";
        SpannableStringBuilder currentConditionSpan = new SpannableStringBuilder();

        // A date term needs both dates and has the form ("start"[tag] : "end"[tag]). With only one
        // date set, there is no new term.
        if ("doc_publish_time".equals(selectLabel)) {
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                currentInputCondition = "\"" + mStartTime + "\"[" + selectLabel + "]" +
                        " : \"" + mEndTime + "\"[" + selectLabel + "]";
                currentConditionSpan.append("(").append(currentInputCondition).append(")");
                hasInput = true;
            }
        } else {
            // A non-date term is the trimmed content quoted and tagged with the field's
            // pubmedName.
            if (!TextUtils.isEmpty(inputEditText)) {
                currentInputCondition = "\"" + inputEditText + "\"[" + selectLabel + "]";
                currentConditionSpan.append("(").append(currentInputCondition).append(")");
                hasInput = true;
            }
        }

// 3. 清空 stringBuilder
        stringBuilder.clear();

// 4. 追加用户手动输入的内容，如果有的话
        // 由于两种情况可以输入，便做了这区分
        if (userManualInput != null && userManualInput.length() > 0) {
            // userManualInput comes first because it keeps the orange operator spans. The trimmed
            // plain text of the box is only a fallback.
            stringBuilder.append(userManualInput);
            hasOneConditionAppended = true;
        } else if (!TextUtils.isEmpty(editConditionText)) {
            stringBuilder.append(editConditionText);
            hasOneConditionAppended = true;
        } else {
            hasOneConditionAppended = false;
        }

// 5. 如果 mSearchContent 存在，且尚未追加，追加固定内容（只追加一次）
        if (!TextUtils.isEmpty(searchContentText) && !hasAppendedSearchContent) {
            hasAppendedSearchContent = true;
            SpannableStringBuilder searchPart = new SpannableStringBuilder();
            // The title is searched as both a Title and an Author term, for example ("x"[Title])
            // AND ("x"[Author]). This inner AND is always AND, whatever operator is chosen.
            searchPart.append("(\"").append(searchContentText).append("\"[Title])");
            SpannableString searchAndSpan = new SpannableString(" AND ");
            searchAndSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), 0, searchAndSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchPart.append(searchAndSpan);
            searchPart.append("(\"").append(searchContentText).append("\"[Author])");
            // 如果此时 stringBuilder 为空（说明前面没有用户输入的内容），直接赋值
            if (stringBuilder.length() == 0) {
                stringBuilder.append(searchPart);
            } else {
                // 否则，将之前所有内容视为一个括号分组，然后拼接 AND 和 searchPart
                SpannableStringBuilder groupBuilder = new SpannableStringBuilder();
                // Copies the existing text with its spans before the builder is cleared, because
                // clear() would otherwise lose it.
                CharSequence previous = stringBuilder.subSequence(0, stringBuilder.length());
                groupBuilder.append("(").append(new SpannableStringBuilder(previous)).append(")");
                // The title part is joined to the existing condition with the chosen operator, as
                // in (previous) OR ("x"[Title]) AND ("x"[Author]).
                SpannableString andSpan = new SpannableString(" " + mSelecAndOrNot + " ");
                int orangeColor = Color.parseColor("#FA6400");
                andSpan.setSpan(new ForegroundColorSpan(orangeColor), 0, andSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                groupBuilder.append(andSpan);
                groupBuilder.append(searchPart);
                stringBuilder.clear();
                stringBuilder.append(groupBuilder);
            }
            hasOneConditionAppended = true;
        }

// 6. 如果当前有用户输入的条件，则处理追加
        if (hasInput) {
            if (!hasOneConditionAppended) {
                if (stringBuilder.length() == 0) {
                    // The first term in an empty condition goes in bare, without the outer
                    // parentheses.
                    stringBuilder.append(currentInputCondition);
                } else {
                    stringBuilder.append(currentConditionSpan);
                }
            } else {
                // A new term wraps everything so far in parentheses before joining. This keeps
                // earlier operators grouped, as in ((a) AND (b)) OR (c).
                SpannableStringBuilder newBuilder = new SpannableStringBuilder();
                CharSequence previous = stringBuilder.subSequence(0, stringBuilder.length());
                newBuilder.append("(").append(new SpannableStringBuilder(previous)).append(")");
                SpannableString andSpan = new SpannableString(" " + mSelecAndOrNot + " ");
                int orangeColor = Color.parseColor("#FA6400");
                andSpan.setSpan(new ForegroundColorSpan(orangeColor), 0, andSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                newBuilder.append(andSpan);
                newBuilder.append(currentConditionSpan);
                stringBuilder.clear();
                stringBuilder.append(newBuilder);
            }
            hasOneConditionAppended = true;
        }

        if (!hasInput) {
            // 如果没有用户操作条件，直接更新 editCondition 显示
            editCondition.setText(new SpannableStringBuilder(stringBuilder));
            return;
        }
// 7. 清空用户输入区并更新 editCondition 显示
        editTextContent.setText("");
        editCondition.setText(new SpannableStringBuilder(stringBuilder));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }


}
