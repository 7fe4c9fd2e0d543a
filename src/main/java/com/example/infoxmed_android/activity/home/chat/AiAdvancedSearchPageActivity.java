/*
 * Lets the user build a boolean literature query in the condition box and sends it for a remote
 * syntax check before opening the result screen. initData requests the searchable fields.
 * success() stores them in defs, and initRecycleView() turns them into the field list and the
 * AND/OR/NOT operator list. Each tap on Add runs showTextContent(). It wraps the text already in
 * the condition box in parentheses, joins it to the new field clause with the chosen operator and
 * writes the result back, so the condition box text is the state carried from one tap to the next.
 * Search history and the screening-result chips are refreshed on resume and on EventBus messages,
 * with the subscription held from initView until onDestroy.
 */
package com.example.infoxmed_android.activity.home.chat;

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
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AdvancedSearchHistorySearchActivity;
import com.example.infoxmed_android.adapter.HomeSearchAddPopupwindowAdapter;
import com.example.infoxmed_android.adapter.SearchScreenResultAdapter;
import com.example.infoxmed_android.adapter.SeniorSearchAdapter;
import com.example.infoxmed_android.adapter.home.AdvancedSearchHistorySearchAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.DefsBean;
import com.example.infoxmed_android.bean.SeniorSearchBean;
import com.example.infoxmed_android.bean.home.SearchPubMedCheckBean;
import com.example.infoxmed_android.bean.home.SearchPubMedHistoryBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.list.AiSearchScreenListManager;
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
 * Implements MyView so the presenter built below can deliver the field-list response to success()
 * and failures to error(). One click handler serves every button on the page.
 */
public class AiAdvancedSearchPageActivity extends BaseActivity implements MyView, View.OnClickListener {

    /**
     * Compared with a field's English name to put the content box into pick-only mode, where a tap
     * opens the MeSH popup instead of the keyboard.
     */
    private static final String DESC_MESH_TERMS = "MeSH Terms";
    /**
     * Compared with a field's type to show the start/end date row in place of the content box.
     */
    private static final String TYPE_DATE = "date";
    private AdvancedSearchHistorySearchSQLiteOpenHelper dbHelper;
    //高级搜索条件接口的返回结果
    private DefsBean.DataBean defs;
    /**
     * Never filled, so the field-list request body is the JSON text {}.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private RecyclerView rvHistory;
    private LinearLayout llHistory;
    private TextView tvMore;
    private TextView tvStartTime, tvEndTime;
    private LinearLayout linTime;
    private long strat_tiem = 0;
    private long end_tiem = 0;

    private EditTextField editTextContent;
    private EditTextField editCondition;
    private TextView tvJia;
    private TextView tvName;
    private TextView mTvSearch;
    private TextView mTvCondition;
    private TextView mTvReset;
    private SeniorSearchAdapter seniorSearchAdapter;
    private ImageView ivSelect;
    /**
     * Created with this activity as its view, so responses come back through success() and
     * error().
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private List<SeniorSearchBean> list;
    /**
     * Source list of the field popup. Once initRecycleView has run, it also holds copies of the
     * notDef entries after its own, and popup positions index straight into it.
     */
    private List<DefsBean.DataBean.DefBean> def;
    private List<DefsBean.DataBean.NotDefBean> notDef;
    /**
     * The three operators, in the fixed order AND, OR, NOT. The popup position picked in iv_select
     * indexes this list.
     */
    private ArrayList<DefsBean.DataBean.DefBean> andList;
    private RecyclerView rvScreenResult;
    private RelativeLayout rlScreenResult;
    private TextView tvClear;

    private TextView tvAdd;
    /**
     * When non-empty, showTextContent turns it into a Title AND Author clause, added once per
     * activity instance.
     */
    private String mSearchContent;//带过来的关联知识检索内容


    @Override
    public void initView() {
        // Registration is needed for onEventMainThread to receive the clear and delete messages,
        // and onDestroy removes it again.
        EventBus.getDefault().register(this);
        mSearchContent = getIntent().getStringExtra("title");
        ImageView title_leftIco = findViewById(R.id.title_leftIco);
        TextView rightIco = findViewById(R.id.title_rightIco);
        LinearLayout lin_sele_type = findViewById(R.id.lin_sele_type);
        lin_sele_type.setOnClickListener(this);

        findViewById(R.id.lin_sele_add).setOnClickListener(this);
        tvAdd=findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        ivSelect = findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(this);
        editTextContent = findViewById(R.id.edit_content);
        findViewById(R.id.iv_delete).setOnClickListener(this);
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
        title_leftIco.setOnClickListener(this);
        rightIco.setOnClickListener(this);
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field input is also emptied after every Add by showTextContent. In that case
                // the add label goes back to the current operator, or to the default label when
                // the operator is empty, and the icon and text turn gray.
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
                // The operator picker stays clickable only while both the field input and the
                // condition box hold text. With either one empty it cannot be tapped.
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
                if (s.length() == 0) {
                    // 如果字符串长度为 0，即不输入任何内容
                    tvAdd.setText("添加");
                    // If the user clears the condition box by hand, the assembled query is dropped
                    // too, so the next Add starts a new query instead of rejoining old text.
                    stringBuilder.clear(); // 重置拼装的字符串
                    ivSelect.setClickable(false);
                } else {
                    // 如果字符串长度非 0，即有输入内容
                    if (!StringUtils.isEmpty(mSelecAndOrNot)) {
                        // 如果 mSelecAndOrNot 不为空，将其内容添加到 tvAdd 中
                        tvAdd.setText(mSelecAndOrNot);
                    } else {
                        // 否则，将默认文本 "添加" 添加到 tvAdd 中
                        tvAdd.setText("添加");
                    }
                    ivSelect.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the setText done by showTextContent. The next
                // Add therefore starts from exactly what is shown, hand edits and colored operator
                // spans included.
                if (s.length() == 0) {
                    // 如果字符串长度为 0，即不输入任何内容
                    userManualInput = null; // 清空自定义输入内容
                } else {
                    // 如果字符串长度非 0，即有输入内容
                    userManualInput = new SpannableStringBuilder(s); // 将输入框中的内容保存到自定义输入内容中
                }
            }
        });

    }

    @Override
    public void initData() {
        // The field request posts {} and its DefsBean reply arrives in success(). def and andList
        // stay unset until that reply arrives.
        dbHelper = new AdvancedSearchHistorySearchSQLiteOpenHelper(this);
        //高级搜索条件
        presenter.getpost("home/getAdvanceSearchField",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                DefsBean.class);
        // Shows the screening chips at once, without waiting for the network reply.
        initSearchScreenResult();
    }

    private void initSearchScreenResult() {
        // The chip list comes from a shared singleton. The row is shown in wrapping left-aligned
        // lines only when the list has entries, and hidden otherwise.
        if (!AiSearchScreenListManager.getInstance().getList().isEmpty()) {
            rlScreenResult.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvScreenResult.setLayoutManager(layoutManager);
            SearchScreenResultAdapter adapter = new SearchScreenResultAdapter(this, AiSearchScreenListManager.getInstance().getList());
            rvScreenResult.setAdapter(adapter);
        } else {
            rlScreenResult.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageBean eventMessageBean) {
        // This activity's own clear button posts CLEAR_ADVANCED_SEARCH_CONDITIONS after emptying
        // the shared list. Handling it here re-runs initSearchScreenResult, which hides the row
        // because the list is now empty.
        if (eventMessageBean.getId() == EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS) {
            initSearchScreenResult();
        } else if (eventMessageBean.getId() == EventBusCode.DELETE_SEARCH_HISTORY) {
            getSearchHistory();
        }
    }

    private void getSearchHistory() {
        // Asks for the history of the "doc" type. The reply updates the views directly from the
        // callback.
        OkHttpUtil.getDocumentSearchHistory("doc", new NetworkCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof SearchPubMedHistoryBean) {
                    SearchPubMedHistoryBean bean = (SearchPubMedHistoryBean) o;
                    // A non-zero code leaves the history section as it was, neither shown nor
                    // hidden.
                    if (bean.code.intValue() == 0) {
                        List<SearchPubMedHistoryBean.DataData> list = bean.getData();
                        if (list != null && !list.isEmpty()) {
                            // The "more" link appears only when there are more than three records.
                            // Every record is still handed to the adapter below.
                            if (list.size() > 3) {
                                tvMore.setVisibility(View.VISIBLE);
                            } else {
                                tvMore.setVisibility(View.GONE);
                            }
                            llHistory.setVisibility(View.VISIBLE);
                            rvHistory.setLayoutManager(new LinearLayoutManager(AiAdvancedSearchPageActivity.this));
                            AdvancedSearchHistorySearchAdapter adapter = new AdvancedSearchHistorySearchAdapter(AiAdvancedSearchPageActivity.this, list, false);
                            rvHistory.setAdapter(adapter);
                        } else {
                            // An empty or null list hides the whole history section.
                            llHistory.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network failure the history section is hidden instead of showing stale
                // data.
                llHistory.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void success(Object data) {

        // Only the field-list reply is handled here; any other object is ignored.
        if (data instanceof DefsBean) {
            defs = ((DefsBean) data).getData();

            initRecycleView();
        }
    }

    @Override
    public void error(String error) {


        LogUtil.d("搜索条件检索", error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so searches made on screens opened from here appear when the
        // user returns.
        getSearchHistory();
    }

    /**
     * Builds the type list and the operator list, then the first condition box text. Must run only
     * after defs is set in success().
     */
    private void initRecycleView() {
        list = new ArrayList<>();


        // The server's default fields come first. Each notDef entry is then copied field by field
        // into a new DefBean and appended, so the popup shows defaults followed by the extra
        // fields.
        def = defs.getDef();

        notDef = defs.getNotDef();
        if (notDef != null && !notDef.isEmpty()) {
            for (int i = 0; i < notDef.size(); i++) {

                // 把 notDef 的每一项复制成 DefBean 追加到 def
                DefsBean.DataBean.DefBean defBean = new DefsBean.DataBean.DefBean();
                defBean.setType(notDef.get(i).getType());
                defBean.setCanDelete(notDef.get(i).getCanDelete());
                defBean.setEnName(notDef.get(i).getEnName());
                defBean.setName(notDef.get(i).getName());
                defBean.setId(notDef.get(i).getId());
                defBean.setIsDefault(notDef.get(i).getIsDefault());
                defBean.setPubmedName(notDef.get(i).getPubmedName());
                def.add(defBean);

            }

        }
        // The operators exist only as display names. Their enName is what iv_select stores in
        // mSelecAndOrNot.
        andList = new ArrayList<>();
        DefsBean.DataBean.DefBean andDefBean = new DefsBean.DataBean.DefBean();
        andDefBean.setEnName("AND");
        andDefBean.setName("AND");
        DefsBean.DataBean.DefBean orDefBean = new DefsBean.DataBean.DefBean();
        orDefBean.setEnName("OR");
        orDefBean.setName("OR");
        DefsBean.DataBean.DefBean notDefBean = new DefsBean.DataBean.DefBean();
        notDefBean.setEnName("NOT");
        notDefBean.setName("NOT");
        andList.add(andDefBean);
        andList.add(orDefBean);
        andList.add(notDefBean);

        // No field is chosen and the input is empty at this point, so the only visible effect is
        // the Title/Author clause, added when a title was passed in.
        showTextContent();
    }


    //选择字段字符串
    private String mSelecType = "";
    //输入字符串
    private String mInputContent = "";
    //拼接AND OR NOT 字符串
    private String mSelecAndOrNot = "AND";

    /**
     * Cleared and rebuilt on each showTextContent call. Its contents are copied into the condition
     * box at the end of that call.
     */
    private SpannableStringBuilder stringBuilder = new SpannableStringBuilder(); // 用于拼装字符串的容器


    /**
     * Day-formatted dates from the pickers. A date clause is built only when both are set.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private boolean hasAppendedSearchContent = false; // 标记是否已经拼接过 mSearchContent

    /**
     * Recomputed at the start of every showTextContent call. True means the builder already holds
     * a query, so the new clause is joined with an operator instead of starting one.
     */
    private boolean hasOneConditionAppended = false;
    private SpannableStringBuilder userManualInput = null; // 用于保存用户手动输入的内容

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The "more" link and the title bar's right icon both open the full search history.
            case R.id.tv_more://更多
            case R.id.title_rightIco://更多
                IntentUtils.getIntents().Intent(this, AdvancedSearchHistorySearchActivity.class, null);
                break;
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_search://校验检索式后跳转检索结果
                // An empty box is rejected locally. A non-empty one is sent as typed, spans
                // dropped, to the remote check.
                if (!editCondition.getText().toString().isEmpty()) {
                    //判断当前拼接的是否正确
                    OkHttpUtil.advancedSearchPubMedCheck(editCondition.getText().toString(), new NetworkCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof SearchPubMedCheckBean) {
                                SearchPubMedCheckBean bean = (SearchPubMedCheckBean) o;
                                // A non-zero response code is ignored silently. Only code 0 with
                                // status true opens results.
                                if (bean.code == 0) {
                                    if (bean.data.status) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("condition", editCondition.getText().toString());
                                        bundle.putString("type", "doc");
                                        // The result screen receives the exact condition text and
                                        // the type "doc".
                                        startActivity(AiAdvancedSearchActivity.class, bundle);
                                    } else {
                                        // Status false shows the server's message and keeps the
                                        // user on this page to edit the query.
                                        ToastUtils.show(bean.data.msg);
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
            case R.id.iv_select://选择 AND / OR / NOT
                // The operator popup opens only when the field input has text.
                if (!StringUtils.isEmpty(Objects.requireNonNull(editTextContent.getText()).toString())) {
                    HomeSearchAddPopupWindow popupWindow = new HomeSearchAddPopupWindow(this, andList);
                    new XPopup.Builder(this)
                            .hasShadowBg(false)
                            .isTouchThrough(true)
                            .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                            .isCenterHorizontal(true)
                            .hasShadowBg(false) // 去掉半透明背景
                            .asCustom(popupWindow) // 传入我们自定义的弹窗
                            .show();
                    popupWindow.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                        @Override
                        public void OnListener(int potion) {
                            // Only the operator is stored and the label updated. The condition box
                            // is unchanged until Add is tapped.
                            mSelecAndOrNot = andList.get(potion).getEnName();
                            tvAdd.setText(andList.get(potion).getEnName());
                        }
                    });

                }
                break;
            case R.id.lin_sele_type://选择类型
                HomeSearchAddPopupWindow popupWindow = new HomeSearchAddPopupWindow(this, def);
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .isTouchThrough(true)
                        .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .isCenterHorizontal(true)
                        .hasShadowBg(false) // 去掉半透明背景
                        .asCustom(popupWindow) // 传入我们自定义的弹窗
                        .show();

                popupWindow.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                    @Override
                    public void OnListener(int potion) {

                        // For MeSH Terms the box cannot take focus. A tap opens the MeSH popup,
                        // and the chosen term fills the box.
                        if (def.get(potion).getEnName().equals(DESC_MESH_TERMS)) {
                            linTime.setVisibility(View.GONE);
                            editTextContent.setVisibility(View.VISIBLE);
                            editTextContent.setFocusable(false);
                            editTextContent.setFocusableInTouchMode(false);
                            editTextContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MesHSearchPopupWinDown meshSearchPopupWinDown = new MesHSearchPopupWinDown(AiAdvancedSearchPageActivity.this);
                                    meshSearchPopupWinDown.setListener(new MesHSearchPopupWinDown.onListener() {
                                        @Override
                                        public void OnListener(String content) {
                                            // Only picks containing the [mesh] marker are
                                            // accepted, and the text before the first marker is
                                            // kept. For example, "Neoplasms[mesh]" becomes
                                            // "Neoplasms". Any other pick leaves the box
                                            // unchanged.
                                            if (content.contains("[mesh]")) {
                                                String[] parts = content.split("\\[mesh\\]");
                                                editTextContent.setText(parts[0]);
                                            }
                                        }
                                    });
                                    new XPopup.Builder(AiAdvancedSearchPageActivity.this)
                                            .popupPosition(PopupPosition.Bottom) //手动指定弹窗的位置
                                            .enableDrag(false)
                                            .moveUpToKeyboard(false)
                                            .asCustom(meshSearchPopupWinDown)
                                            .show();                                }
                            });

                        } else if (def.get(potion).getType().equals(TYPE_DATE)) {
                            linTime.setVisibility(View.VISIBLE);
                            editTextContent.setVisibility(View.GONE);
                        } else {
                            // Restores normal typing and removes the MeSH tap handler. Without
                            // this, a field chosen after MeSH Terms would still open the MeSH
                            // popup on tap.
                            linTime.setVisibility(View.GONE);
                            editTextContent.setVisibility(View.VISIBLE);
                            editTextContent.setFocusable(true);
                            editTextContent.setFocusableInTouchMode(true);
                            editTextContent.setOnClickListener(null);

                        }
                        //选择类型 默认增加双引号[]拼接字符串

                        mSelecType = def.get(potion).getPubmedName();

                        tvName.setText(def.get(potion).getPubmedName());
                    }
                });


                break;

            case R.id.tv_start_time://开始时间
                // 时间选择器
                TimePickerView startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Only year, month and day are chosen. The label shows the same formatted
                        // text that goes into the query.
                        String formatedDate = DateUtils.format(date, DateUtils.format_day);
                        tvStartTime.setText(formatedDate);
                        mStartTime = formatedDate;
                        // Recolors the add button at once, so it looks active as soon as both
                        // dates are set.
                        isSelectDate();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true)
                        .build();

                startTimePicker.show();
                break;
            case R.id.tv_end_time://结束时间
                // 时间选择器
                TimePickerView endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String formatedDate = DateUtils.format(date, DateUtils.format_day);
                        tvEndTime.setText(formatedDate);
                        mEndTime = formatedDate;
                        // Same flow as the start picker, with each end kept independently in
                        // mEndTime.
                        isSelectDate();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", null, null, null)
                        .isDialog(true)
                        .build();

                endTimePicker.show();
                break;
            case R.id.tv_clear://清除筛选结果
                // Empties the shared chip list, hides the row and notifies listeners, this
                // activity included, that the conditions were cleared.
                AiSearchScreenListManager.getInstance().clearAll();
                rlScreenResult.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventMessageBean(EventBusCode.CLEAR_ADVANCED_SEARCH_CONDITIONS));
                break;
            case R.id.tv_add://添加条件
                // Checked in order: a field must be chosen, a non-date field needs text, and a
                // date field needs both dates. Only then is the clause added.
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
                showTextContent();

                break;
        }
    }

    private void isSelectDate() {
        // The button looks active only when both dates are non-null and non-empty; otherwise it is
        // gray.
        if (mStartTime != null && !mStartTime.isEmpty()
                && mEndTime != null && !mEndTime.isEmpty()) {
            tvAdd.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            tvAdd.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    //铺助方法文本拼接
    private void showTextContent() {
        // Both inputs are trimmed. Text that is only spaces counts as empty, and no clause is
        // built from it.
        String content = Objects.requireNonNull(editTextContent.getText()).toString().trim();
        String conditionBoxText = editCondition.getText().toString().trim();

        String titleContent = (mSearchContent != null) ? mSearchContent.trim() : "";
        // The date branch runs only when the chosen field's pubmedName is exactly
        // doc_publish_time.
        boolean isDate = "doc_publish_time".equals(mSelecType);

        SpannableStringBuilder searchContent = new SpannableStringBuilder();

        // 当前条件的文本（不带外层括号）
        String conditionText = "";
        // True when this call has a new clause to add. False when there is nothing to add, so only
        // the existing box text is rewritten.
        boolean currentVisiblA = false;
        if (isDate) {
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                // With start S and end E the clause reads "S"[doc_publish_time] :
                // "E"[doc_publish_time], and searchContent holds the same text in parentheses.
                conditionText = "\"" + mStartTime + "\"" + "[" + mSelecType + "]" + " : " + "\"" + mEndTime + "\"" +"[" + mSelecType + "]";
                currentVisiblA = true;
                searchContent.append("(").append(conditionText).append(")");
            }
        } else {
            if (!TextUtils.isEmpty(content)) {
                currentVisiblA = true;
                // For content cancer and field Title, conditionText is "cancer"[Title] and
                // searchContent is ("cancer"[Title]).
                conditionText = "\"" + content + "\"" + "[" + mSelecType + "]";
                searchContent.append("(").append(conditionText).append(")");
            }
        }

        // 清空stringBuilder，避免之前内容干扰
        stringBuilder.clear();

        // **保存用户手动输入内容**
        if (userManualInput != null && userManualInput.length() > 0) {
            // The watcher's copy of the box is preferred over the trimmed plain text because it
            // keeps the colored operator spans. Either way, the box's current text becomes the
            // start of the new query.
            stringBuilder.append(userManualInput);
            hasOneConditionAppended = true;
        } else if (!TextUtils.isEmpty(conditionBoxText)) {
            stringBuilder.append(conditionBoxText);
            hasOneConditionAppended = true;
        } else {
            // An empty box means the next clause starts the query instead of being joined to it.
            hasOneConditionAppended = false;
        }

        // 处理Title/Author搜索条件拼接
        if (!TextUtils.isEmpty(titleContent) && !hasAppendedSearchContent) {
            // The flag is set before building, so the passed-in title is added at most once, even
            // though showTextContent runs on every Add.
            hasAppendedSearchContent = true; // 标记已经拼接过 mSearchContent

            SpannableStringBuilder titleClause = new SpannableStringBuilder();
            // For a passed title T this builds ("T"[Title]) AND ("T"[Author]), with the AND
            // colored by its span.
            titleClause.append("(\"")
                    .append(titleContent)
                    .append("\"[Title]")
                    .append(")");

            SpannableString addSpannable = new SpannableString(" AND ");
            addSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")),
                    0, addSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleClause.append(addSpannable);

            titleClause.append("(\"")
                    .append(titleContent)
                    .append("\"[Author]")
                    .append(")");

            // 把拼接完成的titleContent条件拼接到stringBuilder
            if (stringBuilder.length() == 0) {
                stringBuilder.append(titleClause);
            } else {
                // Existing box text Q becomes (Q) OP ("T"[Title]) AND ("T"[Author]), where OP is
                // the current operator.
                SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
                CharSequence originalContent = stringBuilder.subSequence(0, stringBuilder.length());
                finalBuilder.append("(").append(new SpannableStringBuilder(originalContent)).append(")");
                SpannableString spannableString = new SpannableString(" " + mSelecAndOrNot + " ");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                finalBuilder.append(spannableString);
                finalBuilder.append(titleClause);
                stringBuilder.clear();
                stringBuilder.append(finalBuilder);
            }

            hasOneConditionAppended = true;
        }

        // 最终文本拼接
        if (!currentVisiblA) {

            // With nothing new to add, only the box is rewritten, possibly with the title clause.
            // The field input keeps its text because the method returns here.
            editCondition.setText(new SpannableStringBuilder(stringBuilder));
            return;
        }


        if (!hasOneConditionAppended) {
            // 先拼接第一条选中文本

            if (stringBuilder.length() == 0) {
                // The first clause of an empty query is added without outer parentheses. For
                // example, the box becomes "cancer"[Title].
                stringBuilder.append(conditionText);
            } else {
                stringBuilder.append(searchContent);
            }

            hasOneConditionAppended = true;
        } else {

            // Joining example: box "cancer"[Title], operator OR, new clause ("lung"[Abstract])
            // gives ("cancer"[Title]) OR ("lung"[Abstract]). After this the input is emptied and
            // the box replaced, which fires both watchers and refreshes userManualInput.
            SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
            CharSequence originalContent = stringBuilder.subSequence(0, stringBuilder.length());
            finalBuilder.append("(").append(new SpannableStringBuilder(originalContent)).append(")");

            SpannableString spannableString = new SpannableString(" " + mSelecAndOrNot + " ");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalBuilder.append(spannableString);
            finalBuilder.append(searchContent);

            stringBuilder.clear();
            stringBuilder.append(finalBuilder);
        }

        // 清空用于输入的输入框
        editTextContent.setText("");

        // 显示完整拼接字符串

        editCondition.setText(new SpannableStringBuilder(stringBuilder)); // 设置Spannable文本
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events stop arriving once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int intiLayout() {
        // Layout the base class inflates for this page.
        return R.layout.activity_advanced_search_page;
    }
}
