/*
 * Bottom sheet where the user sets options for writing a literature review and picks how source
 * papers are chosen, then hands everything to a listener. onCreate builds the parameter rows from
 * a built-in JSON template and styles the controls. When papers were passed in, it also shows them
 * as a manual selection. Papers are picked in a separate activity, and update receives the result
 * through EventBus, while the reset and system-choice buttons clear that selection. The confirm
 * button calls getReviewWritingParameter, which turns the rows into one text line plus a language
 * code, passes them on with the selected papers and closes the sheet.
 */
package com.example.infoxmed_android.weight.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiReviewWritingSelectionLiteratureActivity;
import com.example.infoxmed_android.adapter.home.ReviewWritingParameterAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.home.ReviewWritingParameterBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.popupwindow.SelectingLiteratureWarningsPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 文献综述撰写页面选择 参数弹窗
 */
public class ReviewWritingParameterPopupWindow extends BottomPopupView implements View.OnClickListener {
    private ImageView mIvWarnings;
    private TextView mTvSystematicLiterature, mTvManualSelection, mTvSelectedNumber, mTvSelectedChange;
    private LinearLayout mLinearLayoutManualSelection;
    /**
     * Receives the result of getReviewWritingParameter. While it is null, the confirm button does
     * nothing and the sheet stays open.
     */
    private onDetermineParametersListener mDetermineParametersListener;
    private ReviewWritingParameterAdapter reviewWritingParameterAdapter;
    private Gson gson;
    private Type listType;
    /**
     * Rows shown by the adapter. Reset replaces them with a fresh parse of jsonString, so changes
     * made to the old objects are discarded.
     */
    private List<ReviewWritingParameterBean> reviewWritingParameterBeanList;
    /**
     * Template for the preset rows: one required row of type 1 for the writing language with two
     * options, the first one marked selected (selection 1). It is parsed again on each reset.
     */
    private String jsonString = "[\n" +
            "  {\n" +
            "\"requiredFields\": 1,\n"+
            "    \"type\": 1,\n" +
            "    \"title\": \"写作语言：\",\n" +
            "    \"reviewWritingParameterLevelTwoSelectionBeans\": [\n" +
            "      {\n" +
            "        \"selectionTitle\": \"中文\",\n" +
            "        \"selection\": 1\n" +
            "      },\n" +
            "      {\n" +
            "        \"selectionTitle\": \"英文\",\n" +
            "        \"selection\": 0\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "]";
    /**
     * Ids of the chosen papers, in the same order as dataBeanListSelec. It stays null until papers
     * are passed in or arrive by event, and it is handed to the listener even when null.
     */
    private List<Integer> mReviewWritingSelectionLiteratureList;

    public ReviewWritingParameterPopupWindow(Context context) {
        super(context);
    }

    /**
     * The given list is stored, not copied, so the reset and system-choice actions also empty the
     * caller's list.
     */
    public ReviewWritingParameterPopupWindow(Context context, List<LiteratureBean.DataBean> dataBeanListSelec) {
        super(context);
        this.dataBeanListSelec = dataBeanListSelec;
    }
    /**
     * Papers chosen for the review. The constructor or update sets it, and reset or system choice
     * empties it.
     */
    private List<LiteratureBean.DataBean> dataBeanListSelec;
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_review_writing_parameters;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDismiss, so update receives selection events
        // between those two calls.
        EventBus.getDefault().register(this);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        ImageView imageview = findViewById(R.id.imageview);
        gson = new Gson();
        // TypeToken keeps the generic element type so Gson builds ReviewWritingParameterBean
        // objects; listType is kept for the reparse on reset.
        listType = new TypeToken<List<ReviewWritingParameterBean>>() {}.getType();
        reviewWritingParameterBeanList = gson.fromJson(jsonString, listType);
        mIvWarnings = findViewById(R.id.iv_warnings);
        mTvSystematicLiterature = findViewById(R.id.tv_systematic_literature);
        mTvManualSelection = findViewById(R.id.tv_manual_selection);
        //已手动选择的文献操作控件
        mLinearLayoutManualSelection = findViewById(R.id.linearLayout_manual_selection);
        mTvSelectedNumber = findViewById(R.id.tv_selected_number);
        mTvSelectedChange = findViewById(R.id.tv_selected_change);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(
                LinearLayoutManager.VERTICAL, ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                ConvertUtils.dp2px(12), true));
        reviewWritingParameterAdapter = new ReviewWritingParameterAdapter(getContext(), reviewWritingParameterBeanList);
        recyclerView.setAdapter(reviewWritingParameterAdapter);
        LinearLayout linearlayoutBottom = ((LinearLayout) findViewById(R.id.linearlayoutBottom));
        TextView resetLayoutView = findViewById(R.id.tv_reset);
        TextView determineView = findViewById(R.id.tv_determine);
        TextView definingParametersView = findViewById(R.id.tv_defining_parameters);
        linearlayoutBottom.setVisibility(View.VISIBLE);
        linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8), 0, 0,
                getActivity().getColor(R.color.color_FFFFFF), getActivity().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(1)));
        resetLayoutView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getActivity().getColor(R.color.color_F5F7FB),
                getActivity().getColor(R.color.color_4B639F), ConvertUtils.dp2px(1)));
        determineView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_4B639F)));
        // Initial state marks system choice as the active mode: a tinted fill with a color_4B639F
        // border, while manual choice gets a white fill and a grey border.
        mTvSystematicLiterature.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
        mTvManualSelection.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

        mIvWarnings.setOnClickListener(this);
        // Manual choice and the change link share one case in onClick, and both open the selection
        // screen.
        mTvSelectedChange.setOnClickListener(this);
        mTvSystematicLiterature.setOnClickListener(this);
        mTvManualSelection.setOnClickListener(this);
        imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //重置按钮 点击
        resetLayoutView.setOnClickListener(this);
        //确定参数 点击
        determineView.setOnClickListener(new OnClickListener() {
            @Override

            public void onClick(View v) {
                getReviewWritingParameter();
            }
        });
        definingParametersView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom rows are refused once the adapter holds 6 rows in total, preset row
                // included. Otherwise each tap appends one optional row of type 2 (requiredFields
                // 0) with no key or value set.
                if (reviewWritingParameterAdapter.getList().size()==6){
                    ToastUtils.showShort("最多添加3条");
                    return;
                }
                ReviewWritingParameterBean reviewWritingParameterBean = new ReviewWritingParameterBean();
                reviewWritingParameterBean.setRequiredFields(0);
                reviewWritingParameterBean.setType(2);
                reviewWritingParameterBean.setTitle("+ 定义参数：");
                reviewWritingParameterAdapter.addList(reviewWritingParameterBean);
            }
        });
        // Papers passed to the constructor are shown as an existing manual selection, the same way
        // update shows papers from the selection screen. An empty list is treated like no list.
        if (dataBeanListSelec!=null){
            if (!dataBeanListSelec.isEmpty()) {
                mReviewWritingSelectionLiteratureList=new ArrayList<>();
                for (int i = 0; i < dataBeanListSelec.size(); i++) {
                    mReviewWritingSelectionLiteratureList.add(dataBeanListSelec.get(i).getId());
                }
                String selectedNumber=String.valueOf(mReviewWritingSelectionLiteratureList.size());
                SpannableString spanString = new SpannableString("已选择 " + selectedNumber + "篇 文献");
                // Colours the count and the character after it. The number starts at index 4,
                // after the three-character prefix and a space, so for 12 papers the span runs
                // from 4 up to 7 exclusive and covers "12篇".
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#4B639F")),4,selectedNumber.length()+4+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvSelectedNumber.setText(spanString);
                // Removing the manual-choice listener stops that button from reopening the
                // selection screen while a selection is shown; the change link stays active for
                // that purpose.
                mTvManualSelection.setOnClickListener(null);
                mLinearLayoutManualSelection.setVisibility(View.VISIBLE);
                mTvManualSelection.setTextColor(ContextCompat.getColor(getContext(),R.color.color_4B639F));
                mTvSystematicLiterature.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                mTvManualSelection.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                        ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                        ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
                mTvSystematicLiterature.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                        ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                        ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

            }

        }
    }
    /***
     *获取写作参数
     */
    public void getReviewWritingParameter() {
        if (mDetermineParametersListener != null) {
            StringBuilder textStringBuilder = new StringBuilder();
            // Stays empty if no language option is marked selected.
            String writingLanguage="";
            for (int j = 0; j < reviewWritingParameterBeanList.size(); j++) {
                //判断类型 1预置参数 2 自定义
                int type = reviewWritingParameterBeanList.get(j).getType();
                // Type 1 rows contribute their title plus every option whose selection is 1. With
                // the default template this yields "写作语言：中文； " and writingLanguage "chinese".
                if (type == 1) {
                    String title = reviewWritingParameterBeanList.get(j).getTitle();
                    List<ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeans = reviewWritingParameterBeanList.get(j).getReviewWritingParameterLevelTwoSelectionBeans();
                    for (int i1 = 0; i1 < reviewWritingParameterLevelTwoSelectionBeans.size(); i1++) {
                        if (reviewWritingParameterLevelTwoSelectionBeans.get(i1).getSelection() == 1) {
                            // Any selected option other than "中文" maps to "english". If several
                            // options were selected, the last one decides writingLanguage, while
                            // all of them appear in the text.
                            writingLanguage=reviewWritingParameterLevelTwoSelectionBeans.get(i1).getSelectionTitle().equals("中文")?"chinese":"english";
                            textStringBuilder.append(title + reviewWritingParameterLevelTwoSelectionBeans.get(i1).getSelectionTitle() + "； ");
                        }
                    }
                } else if (type == 2) {

                    // Type 2 rows contribute key and value joined by a full-width colon. Rows of
                    // any other type add nothing.
                    textStringBuilder.append(reviewWritingParameterBeanList.get(j).getKey() + "："
                            + reviewWritingParameterBeanList.get(j).getValue() + "； ");
                }
            }
            // Both paper arguments may be null when nothing was chosen manually; dismissal happens
            // only on this path.
            mDetermineParametersListener.onGetParametersListener(mReviewWritingSelectionLiteratureList, dataBeanListSelec, textStringBuilder.toString(), writingLanguage);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_warnings:
                // Shows the warning popup anchored to the icon, offset by -20dp horizontally and
                // -8dp vertically, and destroyed when it closes.
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .offsetX(ConvertUtils.dp2px(-20))
                        .offsetY(ConvertUtils.dp2px(-8))
                        .atView(mIvWarnings)
                        .isCenterHorizontal(false)
                        .hasShadowBg(false)
                        .asCustom(new SelectingLiteratureWarningsPopupWindow(getContext()))
                        .show();
                break;
            case R.id.tv_systematic_literature://系统选择
                // Switching to system choice drops the manual selection. Both lists are emptied in
                // place, the count text and panel are hidden, and the manual-choice button becomes
                // clickable again.
                mTvSelectedNumber.setText("");
                mTvManualSelection.setOnClickListener(this);
                if (mReviewWritingSelectionLiteratureList!=null){
                    mReviewWritingSelectionLiteratureList.clear();
                }
                if (dataBeanListSelec!=null){
                    dataBeanListSelec.clear();
                }
                mLinearLayoutManualSelection.setVisibility(View.GONE);
                mTvSystematicLiterature.setTextColor(ContextCompat.getColor(getContext(),R.color.color_4B639F));
                mTvManualSelection.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                mTvSystematicLiterature.setBackground(
                        ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                                ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                                ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
                mTvManualSelection.setBackground(
                        ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                                ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                                ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
                break;
            case R.id.tv_manual_selection://手动选择
            case R.id.tv_selected_change:
                // The current selection, if any, goes to the selection screen under "data". This
                // class picks up the screen's outcome only in update.
                Bundle bundle =new Bundle();
                if (dataBeanListSelec!=null){
                    bundle.putSerializable("data", (Serializable) dataBeanListSelec);
                }
                IntentUtils.getIntents().Intent(getContext(), AiReviewWritingSelectionLiteratureActivity.class,bundle);
                break;
            case R.id.tv_reset://重置
                // Reset restores the template rows and clears the paper selection the same way the
                // system-choice case does.
                reviewWritingParameterBeanList = gson.fromJson(jsonString, listType);
                reviewWritingParameterAdapter.setmList(reviewWritingParameterBeanList);
                if (mReviewWritingSelectionLiteratureList!=null){
                    mReviewWritingSelectionLiteratureList.clear();
                }
                if (dataBeanListSelec!=null){
                    dataBeanListSelec.clear();
                }
                mTvSelectedNumber.setText("");
                mLinearLayoutManualSelection.setVisibility(View.GONE);
                mTvManualSelection.setOnClickListener(this);
                mTvSystematicLiterature.setTextColor(ContextCompat.getColor(getContext(),R.color.color_4B639F));
                mTvManualSelection.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                mTvSystematicLiterature.setBackground(
                        ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                                ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                                ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
                mTvManualSelection.setBackground(
                        ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                                ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                                ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
                break;
        }
    }

    public void setDetermineParametersListener(onDetermineParametersListener determineParametersListener) {
        mDetermineParametersListener = determineParametersListener;
    }

    public interface onDetermineParametersListener {
        void onGetParametersListener(List<Integer> mReviewWritingSelectionLiteratureList,
                                     List<LiteratureBean.DataBean> dataBeanListSelec,
                                     String text, String writingLanguage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Other event ids are ignored. The payload is cast unchecked to the paper list and
        // replaces dataBeanListSelec, so later clears act on that list, and the id list is rebuilt
        // from it.
        if (messageEvent.getId() == EventBusCode.REVIEW_WRITING_SELECT_LITERATURE_NOTICE) {
            dataBeanListSelec = (List<LiteratureBean.DataBean>) messageEvent.getObject();
            mReviewWritingSelectionLiteratureList=new ArrayList<>();
            for (int i = 0; i < dataBeanListSelec.size(); i++) {
                mReviewWritingSelectionLiteratureList.add(dataBeanListSelec.get(i).getId());
            }
            String selectedNumber=String.valueOf(mReviewWritingSelectionLiteratureList.size());
            SpannableString spanString = new SpannableString("已选择 " + selectedNumber + "篇 文献");
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#4B639F")),4,
                    selectedNumber.length()+4+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same count display and mode styling as in onCreate, with manual choice marked active
            // and its button made unclickable.
            mTvSelectedNumber.setText(spanString);
            mTvManualSelection.setOnClickListener(null);
            mLinearLayoutManualSelection.setVisibility(View.VISIBLE);
            mTvManualSelection.setTextColor(ContextCompat.getColor(getContext(),R.color.color_4B639F));
            mTvSystematicLiterature.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
            mTvManualSelection.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                    ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                    ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
            mTvSystematicLiterature.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                    ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                    ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
        }
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Pairs with the registration in onCreate so this sheet stops receiving selection events
        // once dismissed.
        EventBus.getDefault().unregister(this);
    }
}
