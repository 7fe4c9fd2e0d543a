/*
 * Runs a search screen limited to one journal. The user picks a field from a server-supplied list
 * and enters a term, a date range or a MeSH term from a popup, and each add step folds that term
 * into a growing query in the condition box, joined by the chosen AND, OR or NOT. initData
 * requests the field definitions through the presenter, and success passes them to
 * initRecycleView, which builds the field and operator lists and then calls showTextContent.
 * showTextContent reads and rewrites the shared stringBuilder, the operator and the append flags,
 * while two text watchers keep the add label, the operator arrow and userManualInput in step with
 * the boxes. Search checks the condition remotely, then opens the results screen with the journal
 * filter appended.
 */
package com.example.infoxmed_android.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.HomeSearchAddPopupwindowAdapter;
import com.example.infoxmed_android.adapter.JournalConditionAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.DefsBean;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.bean.SeniorSearchBean;
import com.example.infoxmed_android.bean.home.SearchPubMedCheckBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.example.infoxmed_android.weight.popupwindow.HomeSearchAddPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.MesHSearchPopupWinDown;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts both as the click handler for its own views and as the MyView sink for the presenter, so
 * presenter replies arrive in success and error on this activity.
 */
public class JournalDetailsSearchActivity extends BaseActivity implements View.OnClickListener, MyView {

    private JournalConditionAdapter journalConditionAdapter;
    private EditTextField editTextContent, editCondition;
    private String mTitle;
    private LinearLayout linTime;
    private List<SeniorSearchBean> list;
    /**
     * Stays empty; initData serializes it through JSONObject, so the field-definition request body
     * is the empty JSON object {}.
     */
    private HashMap<String, Object> map  = new HashMap<>();
    /**
     * Built with this activity as its view, so the reply to the request made in initData comes
     * back through success or error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private TextView tvName, tvStartTime, tvEndTime, tvRetrieval, tvAdd;
    private ImageView ivSelect;
    /**
     * Start as empty strings rather than null, so the isEmpty checks in the add handler and
     * showTextContent can run before any date is picked; the pickers later fill them with
     * DateUtils.format_day text.
     */
    private String mStartTime = "", mEndTime = "";
    private String mStratTiem;
    private DefsBean defsBean;
    /**
     * Field choices for the type popup: the server's def list, extended in initRecycleView with
     * the notDef entries and with the 期刊 entry removed; the popup position indexes straight into
     * this list.
     */
    private List<DefsBean.DataBean.DefBean> def;
    /**
     * Fixed AND, OR and NOT choices for the operator popup, built in initRecycleView; the popup
     * index picks the enName that becomes mSelecAndOrNot.
     */
    private ArrayList<DefsBean.DataBean.DefBean> andList;
    private Calendar startDate;
    /**
     * Journal record from the launching intent, passed on to the results screen under the key
     * data.
     */
    private PeriodicalBean.DataBean periodicalData;

    /**
     * Set once the journal title has been folded into the query, so later add steps do not append
     * it a second time.
     */
    private boolean hasAppendedSearchContent=false;

    /**
     * True when the query already holds some text, which tells showTextContent to wrap that text
     * in parentheses and join the new term with the operator, instead of starting the query with
     * the bare term.
     */
    private boolean hasOneConditionAppended=false;

    /**
     * 检索类型。
     */
    private String mSelecType = "";

    /**
     * 输入框内容
     */
    private String mInputContent = "";

    /**
     * And Or Not
     */
    private String mSelecAndOrNot = "AND";

    // 处理多条件添加的相关信息
    private SpannableStringBuilder stringBuilder =new SpannableStringBuilder();

    /**
     * Journal filter suffix built in initData; it is appended to the condition only for the query
     * handed to the results screen and is never shown in the condition box.
     */
    private String mApiContent = "";

    private StringBuffer stringCondition;

    /**
     * Copy of the condition box, taken with its spans by the watcher after every change, whether
     * typed or set by code; showTextContent prefers it to the plain trimmed text so the orange
     * operator colouring survives each rebuild.
     */
    private SpannableStringBuilder userManualInput = null;

    @Override
    public int intiLayout() {
        return R.layout.activity_pdf_horizontal;
    }

    @Override
    public void initView() {
        // The back arrow only closes this screen.
        new TitleBuilder(this).setTitleText("期刊内搜索").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        ivSelect = findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(this);
        editTextContent = findViewById(R.id.edit_content);

        editCondition = findViewById(R.id.edit_condition);
        tvName = findViewById(R.id.tv_name);
        linTime = findViewById(R.id.lin_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvEndTime.setOnClickListener(this);
        tvRetrieval = findViewById(R.id.tv_search);
        findViewById(R.id.lin_sele_type).setOnClickListener(this);
        findViewById(R.id.lin_sele_add).setOnClickListener(this);
        tvRetrieval.setOnClickListener(this);

        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty content box shows the current operator, or 添加 when none is set, in grey
                // with the grey arrow; any typed text switches both to the darker look.
                if (charSequence.toString().isEmpty()) {
                    if (!StringUtils.isEmpty(mSelecAndOrNot)){
                        tvAdd.setText(mSelecAndOrNot);
                    }else {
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
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(editable.toString())) {
                    // The operator arrow is clickable only when both the content box and the
                    // condition box hold text, since an operator only joins a new term to an
                    // existing query.
                    ivSelect.setClickable(!StringUtils.isEmpty(editCondition.getText()));
                } else {
                    ivSelect.setClickable(false);
                }

            }
        });

        //检索条件输入框变化监听
        editCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the condition box resets the label and the arrow and also clears the
                // shared stringBuilder, so the next add step starts a fresh query.
                if (s.length() == 0) {
                    tvAdd.setText("添加");
                    ivSelect.setClickable(false);
                    stringBuilder.clear();
                } else {
                    if (!StringUtils.isEmpty(mSelecAndOrNot))
                        tvAdd.setText(mSelecAndOrNot);
                    else tvAdd.setText("添加");
                    ivSelect.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for setText calls made by code, so after showTextContent writes the
                // box, userManualInput holds that rebuilt query with its spans.
                if (s.length() == 0){
                    userManualInput = null;
                }else {
                    userManualInput = new SpannableStringBuilder(s);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The journal name from the intent sits in mTitle only long enough to build the suffix
        // below.
        mTitle = this.getIntent().getStringExtra("fullName");
        periodicalData = (PeriodicalBean.DataBean) getIntent().getSerializableExtra("data");
        // For a fullName of Nature this gives AND ("Nature"[doc_source_journal]) after a space. It is a
        // suffix joined to the user's condition at search time, so it starts with the space and the operator.
        mApiContent = " AND (\"" + mTitle + "\"[doc_source_journal])";
        mTitle = null;
        // Asks for the searchable field list with an empty JSON body; the DefsBean reply reaches
        // success, which builds def and andList, so the type and operator popups have data only
        // after it returns.
        presenter.getpost("home/getAdvanceSearchField", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), DefsBean.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // The operator popup opens only while a term is typed; picking an entry sets the
                // operator used by the next add step and shows it on the add label.
                if (!StringUtils.isEmpty(Objects.requireNonNull(editTextContent.getText()).toString())) {
                    HomeSearchAddPopupWindow homeSearchAddPopupWindow = new HomeSearchAddPopupWindow(JournalDetailsSearchActivity.this, andList);
                    new XPopup.Builder(JournalDetailsSearchActivity.this).hasShadowBg(false).isTouchThrough(true).atView(view).isCenterHorizontal(true).hasShadowBg(false).asCustom(homeSearchAddPopupWindow).show();
                    homeSearchAddPopupWindow.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                        @Override
                        public void OnListener(int i) {
                            mSelecAndOrNot = andList.get(i).getEnName();
                            tvAdd.setText(andList.get(i).getEnName());
                        }
                    });
                }
                break;
            case R.id.lin_sele_type:
                // Type popup over def; the chosen entry's pubmedName becomes mSelecType, which
                // later forms the bracketed tag of the term, for example "cancer"[Title] for a
                // pubmedName of Title.
                HomeSearchAddPopupWindow homeSearchAddPopupWindow = new HomeSearchAddPopupWindow(JournalDetailsSearchActivity.this, def);
                new XPopup.Builder(JournalDetailsSearchActivity.this).hasShadowBg(false).isTouchThrough(true).atView(view).isCenterHorizontal(true).hasShadowBg(false).asCustom(homeSearchAddPopupWindow).show();
                homeSearchAddPopupWindow.setListener(new HomeSearchAddPopupwindowAdapter.onListener() {
                    @Override
                    public void OnListener(int i) {
                        // MeSH Terms keeps the content box visible but not editable; tapping it
                        // opens the MeSH picker instead of the keyboard.
                        if (def.get(i).getPubmedName().equals("MeSH Terms")){
                            linTime.setVisibility(View.GONE);
                            editTextContent.setVisibility(View.VISIBLE);
                            editTextContent.setFocusable(false);
                            editTextContent.setFocusableInTouchMode(false);
                            editTextContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MesHSearchPopupWinDown mesHSearchPopupWinDown = new MesHSearchPopupWinDown(JournalDetailsSearchActivity.this);
                                    mesHSearchPopupWinDown.setListener(new MesHSearchPopupWinDown.onListener() {
                                        @Override
                                        public void OnListener(String query) {
                                            // Only the text before the first [mesh] tag goes into
                                            // the box, so a query of asthma[mesh] yields asthma,
                                            // and showTextContent later adds the bracketed type
                                            // itself; queries without the tag leave the box
                                            // unchanged.
                                            if (query.contains("[mesh]")) {
                                                String[] split = query.split("\\[mesh\\]");
                                                editTextContent.setText(split[0]);
                                            }
                                        }
                                    });
                                    new XPopup.Builder(JournalDetailsSearchActivity.this).popupPosition(PopupPosition.Bottom).enableDrag(false).moveUpToKeyboard(false).asCustom(mesHSearchPopupWinDown).show();
                                }
                            });
                        }else {
                            // Date fields swap the content box for the start and end pickers;
                            // other fields restore a normal editable box and drop the MeSH click
                            // handler left by an earlier choice.
                            if (def.get(i).getType().equals("date")) {
                                linTime.setVisibility(View.VISIBLE);
                                editTextContent.setVisibility(View.GONE);
                            } else {
                                linTime.setVisibility(View.GONE);
                                editTextContent.setVisibility(View.VISIBLE);

                                editTextContent.setFocusable(true);
                                editTextContent.setFocusableInTouchMode(true);
                                editTextContent.setOnClickListener(null);
                            }
                        }
                        mSelecType = def.get(i).getPubmedName();
                        tvName.setText(def.get(i).getPubmedName());
                    }
                });

                break;
            case R.id.tv_add:
                // The checks run in order: a type must be picked, types other than
                // doc_publish_time need a term, and doc_publish_time needs both dates; only then
                // is the term merged into the query.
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
            case R.id.tv_end_time:
                // The picker shows year, month and day only, as a dialog; each choice stores the
                // formatted day and recolours the add label through isSelectDate.
                TimePickerView endTimePicker = new TimePickerBuilder(JournalDetailsSearchActivity.this, new OnTimeSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String format = DateUtils.format(date, DateUtils.format_day);
                        tvEndTime.setText(format);
                        mEndTime = format;
                        isSelectDate();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null).isDialog(true).build();
                endTimePicker.show();
                break;
            case R.id.tv_start_time:
                TimePickerView startTimePicker = new TimePickerBuilder(JournalDetailsSearchActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String format = DateUtils.format(date, DateUtils.format_day);
                        tvStartTime.setText(format);
                        mStartTime = format;
                        isSelectDate();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null).isDialog(true).build();
                startTimePicker.show();
                break;
            case R.id.tv_search:
                // Search needs a non-empty condition box; the text first goes to the PubMed check
                // call, and only a reply with code 0 and status true opens the results.
                if (!editCondition.getText().toString().isEmpty()) {
                    OkHttpUtil.advancedSearchPubMedCheck(editCondition.getText().toString(), new NetworkCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            if (data instanceof SearchPubMedCheckBean) {
                                SearchPubMedCheckBean bean = (SearchPubMedCheckBean) data;
                                if (bean.code == 0) {
                                    if (bean.data.status) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", periodicalData);
                                        // The results screen gets the condition plus the journal
                                        // suffix as the query to run, and the bare condition as
                                        // the text to display.
                                        bundle.putString("mSearchContext", editCondition.getText().toString() + mApiContent);
                                        bundle.putString("mSearchExhibit", editCondition.getText().toString());
                                        startActivityForResult(JournalSearchActivity.class, bundle, 1);
                                    } else {
                                        // A status of false shows the server's message; a reply
                                        // with a non-zero code shows nothing.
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
        }

    }

    @Override
    public void success(Object data) {
        // Only the field-definition reply is handled here; other reply types are ignored.
        if (data instanceof DefsBean) {
            defsBean = (DefsBean) data;
            initRecycleView();
        }
    }

    @Override
    public void error(String error) {

    }

    private void initRecycleView() {
        def = defsBean.getData().getDef();
        // notDef entries are copied field by field into DefBean objects and appended after the
        // default fields, so a single popup lists both groups.
        List<DefsBean.DataBean.NotDefBean> notDef = defsBean.getData().getNotDef();
        if (notDef != null && notDef.size() > 0) {
            for (int i = 0; i < notDef.size(); i++) {
                DefsBean.DataBean.DefBean dataBean = new DefsBean.DataBean.DefBean();
                dataBean.setType(notDef.get(i).getType());
                dataBean.setCanDelete(notDef.get(i).getCanDelete());
                dataBean.setEnName(notDef.get(i).getEnName());
                dataBean.setName(notDef.get(i).getName());
                dataBean.setId(notDef.get(i).getId());
                dataBean.setIsDefault(notDef.get(i).getIsDefault());
                dataBean.setPubmedName(notDef.get(i).getPubmedName());
                def.add(dataBean);
            }
        }

        for (int i = 0; i < def.size(); i++) {
            // Removes the entry named 期刊 from the choices; the journal limit comes from
            // mApiContent instead.
            if (def.get(i).getName().equals("期刊")) {
                def.remove(i);
            }
        }

        // The operator choices are built locally rather than fetched; their order AND, OR, NOT is
        // the index order the operator popup reports back.
        andList = new ArrayList<>();
        DefsBean.DataBean.DefBean defBeanAnd = new DefsBean.DataBean.DefBean();
        defBeanAnd.setEnName("AND");
        defBeanAnd.setName("AND");
        defBeanAnd.setPubmedName("AND");
        DefsBean.DataBean.DefBean defBeanOr = new DefsBean.DataBean.DefBean();
        defBeanOr.setEnName("OR");
        defBeanOr.setName("OR");
        defBeanOr.setPubmedName("OR");
        DefsBean.DataBean.DefBean defBeanNot = new DefsBean.DataBean.DefBean();
        defBeanNot.setEnName("NOT");
        defBeanNot.setName("NOT");
        defBeanNot.setPubmedName("NOT");
        andList.add(defBeanAnd);
        andList.add(defBeanOr);
        andList.add(defBeanNot);
        // showTextContent applies the same rules as an add step here, using whatever the boxes and
        // mSelecType hold at this moment.
        showTextContent();
    }

    /**
     * Only recolours the add label: darker when both dates are set, grey otherwise; it blocks
     * nothing, because the add handler checks the dates again.
     */
    private void isSelectDate() {
        if (mStartTime == null || mStartTime.isEmpty() ||
                mEndTime == null || mEndTime.isEmpty()) {
            tvAdd.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tvAdd.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Merges the current term into the query. With condition A, operator OR and a Title term of
     * cancer, the box becomes (A) OR ("cancer"[Title]); a later AND step wraps that whole text
     * again, giving ((A) OR (...)) AND (...), so earlier parts keep their grouping.
     */
    private void showTextContent(){
        String content = Objects.requireNonNull(editTextContent.getText()).toString().trim();
        String condition=editCondition.getText().toString().trim();
        String title;
        if (mTitle!=null) title=mTitle.trim();
        else title="";

        // Date ranges are chosen by a mSelecType of doc_publish_time; every other type takes the
        // trimmed term.
        boolean isTime = "doc_publish_time".equals(mSelecType);

        String typeContent = "";
        SpannableStringBuilder typeSpannableBuilder = new SpannableStringBuilder();
        boolean hasTypeValue;
        if (isTime) {
            if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
                hasTypeValue = false;
            } else {
                // With start S and end E this gives "S"[doc_publish_time] : "E"[doc_publish_time],
                // with a colon between the two ends of the range.
                typeContent = "\"" + mStartTime + "\"" + "[" + mSelecType + "] : \"" + mEndTime + "\"" + "[" + mSelecType + "]";
                typeSpannableBuilder.append("(").append(typeContent).append(")");
                hasTypeValue = true;
            }
        } else {
            // A blank or whitespace-only term counts as no value, so the box is rewritten without
            // adding anything.
            if (TextUtils.isEmpty(content)) {
                hasTypeValue = false;
            } else {
                typeContent = "\"" + content + "\"" + "[" + mSelecType + "]";
                typeSpannableBuilder.append("(").append(typeContent).append(")");
                hasTypeValue = true;
            }
        }


        // The builder is rebuilt from the box on each call instead of extended, so edits the user
        // typed into the condition box are kept.
        stringBuilder.clear();

        // 判断用户是否手动输入
        if (userManualInput != null && userManualInput.length() > 0) {
            // userManualInput is used untrimmed and with its spans; the trimmed plain condition is
            // only a fallback.
            stringBuilder.append(userManualInput);
            hasOneConditionAppended = true;
        }else if (!TextUtils.isEmpty(condition)){
            stringBuilder.append(condition);
            hasOneConditionAppended = true;
        }else {
            hasOneConditionAppended = false;
        }

        //初次进入
        if (!TextUtils.isEmpty(title) && !hasAppendedSearchContent) {
            // The title is joined like any other term: alone it becomes Title[doc_source_journal],
            // and after an existing query it becomes (query) OP Title[doc_source_journal] with OP
            // coloured.
            hasAppendedSearchContent = true;
            SpannableStringBuilder titleString = new SpannableStringBuilder();
            titleString.append(title)
                    .append("[doc_source_journal]");

            if (stringBuilder.length() == 0) {
                stringBuilder.append(titleString);
            } else {

                SpannableStringBuilder newContent = new SpannableStringBuilder();
                CharSequence  editString = stringBuilder.subSequence(0, stringBuilder.length());

                SpannableStringBuilder builder = new SpannableStringBuilder(editString);
                newContent.append("("). append(builder).append(")");

                SpannableString cop = new SpannableString(" " + mSelecAndOrNot + " ");
                // The colour #FA6400 covers only the operator and its surrounding spaces; the
                // exclusive-exclusive bounds keep it from spreading to text typed next to it.
                cop.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), 0, cop.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                newContent.append(cop);
                newContent.append(titleString); //最后追加标题

                stringBuilder.clear();
                stringBuilder.append(newContent);
            }

            hasOneConditionAppended = true;
        }


        // Without a term only the condition box is rewritten; the content box keeps its text.
        if (!hasTypeValue) {
            // 内容不是则直接赋值
            editCondition.setText(new SpannableStringBuilder(stringBuilder));
            return;
        }

        // Nothing precedes the term, so it goes in bare, with no parentheses and no operator:
        // "cancer"[Title] rather than ("cancer"[Title]).
        if (!hasOneConditionAppended){
            // 如果一个字符都没有,则内容为所添加的type类型
            if (stringBuilder.length() == 0) {
                stringBuilder.append(typeContent);
            } else {
                //前面没有内容的话 就不用增添AND和NOT 之类
                stringBuilder.append(typeSpannableBuilder);
            }
        }else{
            // The existing query and the new term are both put in parentheses before joining, so
            // an OR added after an AND cannot regroup the earlier terms.
            SpannableStringBuilder newContent=new SpannableStringBuilder();
            CharSequence  editString = stringBuilder.subSequence(0, stringBuilder.length());

            SpannableStringBuilder builder = new SpannableStringBuilder(editString);
            newContent.append("("). append(builder).append(")");

            SpannableString cop = new SpannableString(" " + mSelecAndOrNot + " ");
            cop.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), 0, cop.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newContent.append(cop);             //和之前内容拼接 AND | OR | NOT

            newContent.append(typeSpannableBuilder);  //最后追加类型查询

            stringBuilder.clear();
            stringBuilder.append(newContent);
        }
        // After any add step the query is non-empty, so the next add step joins its term with the
        // operator.
        hasOneConditionAppended=true;


        // 清空用户输入
        editTextContent.setText("");
        // Writes a copy rather than stringBuilder itself, so later clear calls on the shared
        // builder do not erase the box; the condition watcher then refreshes userManualInput from
        // it.
        editCondition.setText(new SpannableStringBuilder(stringBuilder));
    }
}
