/*
 * A form view for composing a PubMed-style search expression, checking how many documents it
 * matches, and saving it as a followed subscription. On creation it asks the presenter for the
 * searchable fields; the `DefsBean` reply fills the field picker and the AND/OR/NOT operator list.
 * The user picks a field, types a term or chooses a date range, and the add button calls
 * `showTextContent`, which wraps the term as `"term"[field]` and joins it to the expression in the
 * condition box with the chosen operator. The search button posts the expression for a match
 * count. The confirm button first runs a PubMed validity check through `OkHttpUtil` and only then
 * posts the save. Every presenter reply comes back through `success` and is told apart by its bean
 * class.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.HomeSearchAddPopupwindowAdapter;
import com.example.infoxmed_android.adapter.SeniorSearchAdapter;
import com.example.infoxmed_android.bean.DefsBean;
import com.example.infoxmed_android.bean.InviteCodeBean;
import com.example.infoxmed_android.bean.MyInviterBean;
import com.example.infoxmed_android.bean.SeniorSearchBean;
import com.example.infoxmed_android.bean.home.SearchPubMedCheckBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.example.infoxmed_android.weight.popupwindow.HomeSearchAddPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.MesHSearchPopupWinDown;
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
import org.json.JSONObject;

/**
 * Implements `MyView` so the presenter can deliver replies to `success` and failures to `error`.
 * It handles clicks for all of its own controls in one `onClick` switch.
 */
public class AddAttentionSearchView extends FrameLayout implements MyView, View.OnClickListener {
    /**
     * One shared request-body map, turned into a JSON body for each presenter post. It is empty
     * for the field-list request and cleared before each later request, so keys from one call
     * don't leak into the next.
     */
    private final HashMap<String, String> map = new HashMap<>();
    private MyPresenterImpl presenter;
    private RecyclerView recyclerView;
    private List<SeniorSearchBean> list;
    private SeniorSearchAdapter seniorSearchAdapter;
    /**
     * The number of subscriptions already followed, as given by the caller. Saving is refused once
     * it reaches 5, and a successful save raises it by one but never past 5.
     */
    private int size = 0;
    private DefsBean.DataBean defsData;
    /**
     * The field choices shown by the type picker: the server's default fields without `date`
     * types, followed by copies of the non-default fields. Picker positions index straight into
     * this list.
     */
    private List<DefsBean.DataBean.DefBean> def;
    private List<DefsBean.DataBean.NotDefBean> notDef;
    /**
     * The three operator entries AND, OR and NOT, shown by the operator picker. Each entry's
     * `enName` becomes the joining word.
     */
    private ArrayList<DefsBean.DataBean.DefBean> andList;
    private TextView tvCondition, tvSureAdd, tvSearch, tvName, tvEndTime, tvStartTime, tvAdd;
    private ImageView ivSelect;
    private LinearLayout llSeleType, linTime;
    private EditTextField editTextContent, editCondition;
    /**
     * `mSelecType` holds the chosen field's `pubmedName`, which is written inside the brackets of
     * each term. `mSelecAndOrNot` starts as AND, so the first join works even if the operator
     * picker is never opened.
     */
    private String mStartTime = "", mEndTime = "", mSelecType = "", mInputContent = "", mSelecAndOrNot = "AND";
    /**
     * Working buffer that holds the whole expression while `showTextContent` rebuilds it. It is
     * also cleared whenever the condition box becomes empty.
     */
    private final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    private StringBuffer stringCondition;
    private LoadingPopupManager loadingPopupManager;
    /**
     * Set by `showTextContent` to record whether an earlier expression existed. That decides
     * whether a new term stands alone or is bracketed and joined with an operator.
     */
    private boolean hasOneConditionAppended = false;
    private boolean hasAppendedSearchContent = false;
    private Context mContext;

    /**
     * `size` is the caller's current follow count. Everything else, including the network request
     * for the field list, starts in `init`.
     */
    public AddAttentionSearchView(Context context, int size) {
        super(context);
        mContext = context;
        this.size = size;
        init();
    }

    /**
     * Binds the views and wires the click listeners. It then sends the field-list request and
     * installs two text watchers that keep the add label, the operator icon and its clickability
     * in step with the two boxes.
     */
    private void init() {
        loadingPopupManager = new LoadingPopupManager(mContext);
        // The loading popup stays up until the first presenter reply reaches `success` or `error`.
        loadingPopupManager.showLoadingPopup(0L);
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_attention_search_view, this, true);
        recyclerView = view.findViewById(R.id.rv_id);
        tvCondition = view.findViewById(R.id.tv_condition);
        tvSureAdd = view.findViewById(R.id.tv_sure_add);
        tvSearch = view.findViewById(R.id.tv_search);
        llSeleType = findViewById(R.id.lin_sele_type);
        tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        ivSelect = findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(this);
        llSeleType.setOnClickListener(this);
        editTextContent = findViewById(R.id.edit_content);
        editCondition = findViewById(R.id.edit_condition);
        linTime = findViewById(R.id.lin_time);
        tvName = findViewById(R.id.tv_name);
        tvSureAdd.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvEndTime.setOnClickListener(this);

        TextView textView = findViewById(R.id.tv_reset);
        textView.setOnClickListener(this);
        textView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));


        presenter = new MyPresenterImpl(this);
        // Posts the still-empty map as the body. The `DefsBean` reply goes to `success`, and from
        // there to `initRecycleView`.
        presenter.getpost("home/getAdvanceSearchField", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), DefsBean.class);

        // Watches the term box. The add label shows the current operator and the operator arrow
        // turns active only while a term is typed.
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the term box is emptied, for example after `showTextContent` clears it, the
                // label returns to the operator text (AND by default) and is greyed.
                if (charSequence.toString().isEmpty()) {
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
                if (!StringUtils.isEmpty(s.toString())) {
                    // The operator picker is clickable only when both the term box and the
                    // condition box hold text.
                    ivSelect.setClickable(!StringUtils.isEmpty(editCondition.getText()));
                } else {
                    ivSelect.setClickable(false);
                }
            }
        });



        // Watches the condition box, which holds the built expression. Clearing it resets the add
        // label and empties the working buffer, so the next term starts a fresh expression.
        editCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tvAdd.setText("添加");
                    stringBuilder.clear(); // 清除内容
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
                if (s.length() == 0) {
                    // `userManualInput` mirrors every change to the condition box, including the
                    // `setText` done by `showTextContent`. So it always holds the current
                    // expression, whether typed or generated.
                    userManualInput = null; // 清空用户输入
                } else {
                    userManualInput = new SpannableStringBuilder(s);
                }
            }
        });
    }

    /**
     * The loading popup is dismissed on every reply. The bean class tells the three request kinds
     * apart: the field list, the match count from the search button, and the save result from the
     * confirm button.
     */
    @Override
    public void success(Object data) {
        loadingPopupManager.dismissLoadingPopup();
        if (data instanceof DefsBean) {
            defsData = ((DefsBean) data).getData();
            initRecycleView();
        } else if (data instanceof InviteCodeBean) {
            InviteCodeBean bean = (InviteCodeBean) data;
            if (bean.getCode() == 0) {
                // For the count request, the `data` value is the number of matches, shown in a
                // toast.
                ToastUtils.show("搜索出" + bean.getData() + "条结果");
            }
        } else if (data instanceof MyInviterBean) {
            MyInviterBean bean = (MyInviterBean) data;
            // A save counts as new only when the code is 0 and `data` parses to a positive number.
            // Any other reply is reported as already followed. On success, an EventBus message
            // asks other screens to refresh the following list.
            if (bean.getCode() == 0 && Integer.parseInt(bean.getData()) > 0) {
                ToastUtils.show("关注成功");
                if (size < 5)
                    size = size + 1;
                EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.REFRESH_FOLLOWING_FRONTIER);
                EventBus.getDefault().post(eventMessageBean);
            } else {
                ToastUtils.show("已经关注");
            }
        }
    }

    /**
     * Builds the picker data from `defsData`. The recycler fields are not used here; the method
     * then runs `showTextContent` once, so any existing condition text is loaded into the working
     * buffer.
     */
    private void initRecycleView() {

        list = new ArrayList<>();
        def = defsData.getDef();
        List<DefsBean.DataBean.DefBean> defBeans = new ArrayList<>();
        for (DefsBean.DataBean.DefBean defBean : def) {
            // Only entries from the default list are filtered by type. The non-default entries
            // added below are copied whatever their type.
            if (!"date".equals(defBean.getType())) {
                defBeans.add(defBean);
            }
        }
        // 过滤时间类型
        def = defBeans;
        notDef = defsData.getNotDef();
        if (notDef != null && !notDef.isEmpty()) {
            for (int i = 0; i < notDef.size(); i++) {
                // Each non-default entry is copied field by field into a `DefBean`, so both kinds
                // can share one list and one picker adapter.
                DefsBean.DataBean.DefBean notDefCopy = new DefsBean.DataBean.DefBean();
                notDefCopy.setType(notDef.get(i).getType());
                notDefCopy.setCanDelete(notDef.get(i).getCanDelete());
                notDefCopy.setEnName(notDef.get(i).getEnName());
                notDefCopy.setName(notDef.get(i).getName());
                notDefCopy.setPubmedName(notDef.get(i).getPubmedName());
                notDefCopy.setId(notDef.get(i).getId());
                notDefCopy.setIsDefault(notDef.get(i).getIsDefault());
                def.add(notDefCopy);
            }
        }
        andList = new ArrayList<>();

        // The operator entries carry only names. The picker displays them, and the listener reads
        // `enName`.
        DefsBean.DataBean.DefBean andOperator = new DefsBean.DataBean.DefBean();
        andOperator.setEnName("AND");
        andOperator.setName("AND");
        andOperator.setPubmedName("AND");

        DefsBean.DataBean.DefBean orOperator = new DefsBean.DataBean.DefBean();
        orOperator.setEnName("OR");
        orOperator.setName("OR");
        orOperator.setPubmedName("OR");

        DefsBean.DataBean.DefBean notOperator = new DefsBean.DataBean.DefBean();
        notOperator.setEnName("NOT");
        notOperator.setName("NOT");
        notOperator.setPubmedName("NOT");
        andList.add(andOperator);
        andList.add(orOperator);
        andList.add(notOperator);

        showTextContent();
    }

    /**
     * A failed request only closes the loading popup; nothing else is reset.
     */
    @Override
    public void error(String error) {
        loadingPopupManager.dismissLoadingPopup();
    }

    /**
     * Each button checks its own inputs and shows a toast before returning when something is
     * missing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Clearing the condition box fires its watcher, which empties the working buffer
                // and `userManualInput`, so the next add starts a new expression.
                editCondition.setText("");
                break;
            case R.id.lin_sele_type:
                // Shows the field list anchored at the tapped row. The selection listener is set
                // right after `show()`, so a pick reaches the code below.
                HomeSearchAddPopupWindow fieldPopupWindow = new HomeSearchAddPopupWindow(mContext, def);
                new XPopup.Builder(mContext)
                        .hasShadowBg(false)
                        .isTouchThrough(true)
                        .atView(view)
                        .isCenterHorizontal(true)
                        .hasShadowBg(false)
                        .asCustom(fieldPopupWindow).show();
                fieldPopupWindow.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                    @Override
                    public void OnListener(int position) {
                        // For MeSH Terms the term box cannot be typed into. Tapping it opens the
                        // MeSH picker instead, and the selected heading fills the box.
                        if (def.get(position).getPubmedName().equals("MeSH Terms")) {
                            linTime.setVisibility(GONE);
                            editTextContent.setVisibility(VISIBLE);
                            editTextContent.setFocusable(false);
                            editTextContent.setFocusableInTouchMode(false);
                            editTextContent.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MesHSearchPopupWinDown mesHSearchPopupWinDown = new MesHSearchPopupWinDown(mContext);
                                    mesHSearchPopupWinDown.setListener(new MesHSearchPopupWinDown.onListener() {
                                        @Override
                                        public void OnListener(String content) {
                                            //返回含[mesh]格式
                                            if (content.contains("[mesh]")) {
                                                // A result such as `asthma[mesh]` splits into
                                                // `asthma`, and only that part is kept. A result
                                                // without `[mesh]` leaves the box unchanged.
                                                String[] splits = content.split("\\[mesh\\]");
                                                //只要前部分作为内容
                                                editTextContent.setText(splits[0]);
                                            }
                                        }
                                    });
                                    new XPopup.Builder(mContext).popupPosition(PopupPosition.Bottom)
                                            .enableDrag(false).moveUpToKeyboard(false).asCustom(mesHSearchPopupWinDown).show();
                                }
                            });
                        } else if (def.get(position).getType().equals("date")) {
                            // A `date` field swaps the term box for the start and end date row.
                            linTime.setVisibility(VISIBLE);
                            editTextContent.setVisibility(GONE);
                        } else {
                            linTime.setVisibility(GONE);
                            editTextContent.setVisibility(VISIBLE);
                            // Any other field restores normal typing and removes the MeSH click
                            // handler that a previous MeSH choice may have left.
                            editTextContent.setFocusable(true);
                            editTextContent.setFocusableInTouchMode(true);
                            editTextContent.setOnClickListener(null);
                        }
                        // The `pubmedName` becomes both the tag in the generated term and the
                        // label shown for the chosen field.
                        mSelecType = def.get(position).getPubmedName();
                        tvName.setText(def.get(position).getPubmedName());
                    }
                });

                break;
            case R.id.iv_select:
                // The operator picker opens only when a term has been typed. The choice is stored
                // and shown on the add button.
                if (!StringUtils.isEmpty(Objects.requireNonNull(editTextContent.getText()).toString())) {
                    HomeSearchAddPopupWindow operatorPopupWindow = new HomeSearchAddPopupWindow(mContext, andList);
                    new XPopup.Builder(mContext)
                            .hasShadowBg(false)
                            .isTouchThrough(true)
                            .atView(view)
                            .isCenterHorizontal(true)
                            .hasShadowBg(false)
                            .asCustom(operatorPopupWindow).show();
                    operatorPopupWindow.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                        @Override
                        public void OnListener(int position) {
                            tvAdd.setText(andList.get(position).getEnName());
                            mSelecAndOrNot = andList.get(position).getEnName();
                        }
                    });
                }

                break;
            case R.id.tv_search:
                // The count request sends the whole expression text, without its colour spans,
                // under `keywords`.
                if (StringUtils.isEmpty(editCondition.getText().toString())) {
                    ToastUtils.show("请输入检索条件");
                    return;
                }
                map.clear();
                map.put("keywords", editCondition.getText().toString());
                presenter.getpost("infoxmed20/getMySubtoDocumentKeywordsCount", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), InviteCodeBean.class);
                break;
            case R.id.tv_add:
                // Validation depends on the field. `doc_publish_time` needs both dates but no
                // typed term, while every other field needs a term.
                if (StringUtils.isEmpty(mSelecType)) {
                    ToastUtils.show("请选择类型");
                    return;
                }
                if (!mSelecType.equals("doc_publish_time") && StringUtils.isEmpty(editTextContent.getText().toString())) {
                    ToastUtils.show("请输入内容");
                    return;
                }
                if (mSelecType.equals("doc_publish_time") && (mStartTime.isEmpty() || mEndTime.isEmpty())) {
                    ToastUtils.show("请选择时间");
                    return;
                }
                showTextContent();
                break;
            case R.id.tv_start_time:
                // A date-only picker for year, month and day, shown as a dialog. The formatted
                // text is stored for the range term and shown in the view.
                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String startTime = DateUtils.format(date, DateUtils.format_day);
                        tvStartTime.setText(startTime);
                        mStartTime = startTime;
                        // The add button turns darker only when both dates are filled in.
                        isSelectDate();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", null, null, null).isDialog(true).build().show();
                break;
            case R.id.tv_end_time:
                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String endTime = DateUtils.format(date, DateUtils.format_day);
                        tvEndTime.setText(endTime);
                        mEndTime = endTime;
                        isSelectDate();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", null, null, null).isDialog(true).build().show();
                break;
            case R.id.tv_sure_add:
                // The follow limit is checked before anything else, so no network call is made
                // once 5 are followed.
                if (size >= 5) {
                    ToastUtils.show("最多只能关注5个,已达上限");
                    return;
                }
                if (StringUtils.isEmpty(mSelecType)) {
                    ToastUtils.show("请选择类型");
                    return;
                }
                if (StringUtils.isEmpty(editCondition.getText().toString())) {
                    ToastUtils.show("请输入检索条件");
                    return;
                }
                if (mSelecType.equals("doc_publish_time") && (mStartTime.isEmpty() || mEndTime.isEmpty())) {
                    ToastUtils.show("请选择时间");
                    return;
                }
                // The expression is validated by the PubMed check before saving. The save is
                // posted only when the check returns code 0 and `status` is true; otherwise its
                // message is shown.
                OkHttpUtil.advancedSearchPubMedCheck(editCondition.getText().toString(), new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof SearchPubMedCheckBean) {
                            SearchPubMedCheckBean bean = (SearchPubMedCheckBean) data;
                            if (bean.code == 0) {
                                if (bean.data.status) {
                                    // 编辑提交到我的订阅的请求体
                                    map.clear();
                                    map.put("keywords", Objects.requireNonNull(editCondition.getText()).toString());
                                    // The same expression is sent as both `keywords` and
                                    // `keywordsShow`, together with `type` "1". The reply arrives
                                    // in `success` as a `MyInviterBean`.
                                    map.put("type", "1");
                                    map.put("keywordsShow", Objects.requireNonNull(editCondition.getText()).toString());
                                    presenter.getpost("infoxmed20/saveMySubtoDocumentJournal", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), MyInviterBean.class);

                                    // Records a usage event after each save request is sent,
                                    // before its result is known.
                                    DotUtile.addUserUA(getContext(), "AI$011$015");
                                } else {
                                    ToastUtils.show(bean.data.msg);
                                }
                            }
                        }
                    }

                    // Only network failures of the check reach here. A non-zero code from the
                    // check is ignored without a message.
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.show("网络异常，请稍后重试");
                    }
                });
                break;
        }
    }

    /**
     * Greys the add button when either date is missing, and uses the darker colour once both are
     * set.
     */
    private void isSelectDate() {
        if (mStartTime == null || mStartTime.isEmpty() || mEndTime == null || mEndTime.isEmpty()) {
            tvAdd.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tvAdd.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    // 用于存储用户手动输入的内容
    private SpannableStringBuilder userManualInput = null;

    /**
     * Builds the new term from the chosen field and input, then merges it with the current
     * expression, which comes from `userManualInput` or else from the condition box. The result is
     * written back to the condition box and the term box is cleared. Example with operator AND:
     * with "cancer" in field Title and no expression yet, the box becomes `"cancer"[Title]`. Then
     * adding "lung" in field Abstract gives `("cancer"[Title]) AND ("lung"[Abstract])`.
     */
    private void showTextContent() {
        String content = Objects.requireNonNull(editTextContent.getText()).toString().trim();
        String condition = editCondition.getText().toString().trim();

        // 处理时间搜索或者输入框内容
        String searchText = "";
        String plainText = "";
        boolean hasSearchContent = false;

        // A date range becomes `("S"[doc_publish_time] : "E"[doc_publish_time])`, where S and E
        // are the picked dates.
        if ("doc_publish_time".equals(mSelecType)) {
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                searchText = "(\"" + mStartTime + "\"[" + mSelecType + "] : \"" + mEndTime + "\"[" + mSelecType + "])";
                plainText = "\"" + mStartTime + "\"[" + mSelecType + "] : \"" + mEndTime + "\"[" + mSelecType + "]";
                hasSearchContent = true;
            }
        } else if (!TextUtils.isEmpty(content)) {
            searchText = "(\"" + content + "\"[" + mSelecType + "])";
            plainText = "\"" + content + "\"[" + mSelecType + "]";
            hasSearchContent = true;
        }

        // 重置stringBuilder并处理用户输入
        stringBuilder.clear();

        // 优先使用用户手动输入的内容
        if (userManualInput != null && userManualInput.length() > 0) {
            // `userManualInput` takes priority because it keeps the spans, such as the coloured
            // operators, of the current box text.
            stringBuilder.append(userManualInput);
            hasOneConditionAppended = true;
        } else if (!TextUtils.isEmpty(condition)) {
            stringBuilder.append(condition);
            hasOneConditionAppended = true;
        } else {
            hasOneConditionAppended = false;
        }

        // With no new term, for example when first called from `initRecycleView`, the existing
        // expression is written back unchanged.
        if (!hasSearchContent) {
            editCondition.setText(stringBuilder);
            return;
        }

        // With no earlier expression, the first term is added without brackets.
        if (!hasOneConditionAppended) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(plainText);
            } else {
                stringBuilder.append(searchText);
            }
        } else {
            // The existing expression is wrapped in brackets before joining. This keeps earlier
            // joins grouped, so adding a third term with OR gives `(A AND B) OR C`.
            SpannableStringBuilder newCondition = new SpannableStringBuilder();

            // 添加外层括号
            newCondition.append("(").append(stringBuilder).append(")");

            // 添加运算符
            SpannableString selectedText = new SpannableString(" " + mSelecAndOrNot + " ");
            // Only the operator word, with its surrounding spaces, is coloured orange. The span
            // travels with the text into the condition box.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FA6400"));
            selectedText.setSpan(colorSpan, 0, selectedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            newCondition.append(selectedText);

            // 添加新条件
            newCondition.append(searchText);

            // 更新stringBuilder
            stringBuilder.clear();
            stringBuilder.append(newCondition);
        }

        // After this point an expression exists, so later adds always join with an operator.
        // Clearing the term box afterwards fires its watcher, which resets the add label to the
        // current operator.
        hasOneConditionAppended = true;

        // 清空搜索框
        editTextContent.setText("");

        // 更新编辑框内容
        editCondition.setText(stringBuilder);
    }

}
