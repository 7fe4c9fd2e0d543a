/*
 * A bottom sheet that collects the settings for generating a PPT from literature: how the
 * literature is chosen (by the system or by hand), an optional year range, and the language. It
 * starts in system-selection mode, or in manual mode when the constructor gets a non-empty list.
 * While the sheet is shown, it listens on EventBus for the list that
 * PPTGeneratedSelectLiteratureActivity sends back, and each event rebuilds the selected ids and
 * switches the sheet to manual mode. The confirm button requires both years or neither. It then
 * passes the ids, the beans, the isNeed flag, the language and the years to the registered
 * listener and dismisses the sheet.
 */
package com.example.infoxmed_android.weight.popupwindow;

import static com.example.infoxmed_android.util.shape.ShapeUtils.createRoundRect;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.PPTGeneratedSelectLiteratureActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @instructions: PPT生成文献参数选择
 */
public class ParameterPPTPopupWindow extends BottomPopupView implements View.OnClickListener {

    /**
     * Row holding the selected count and the change link; it is visible only in manual-selection
     * mode.
     */
    private LinearLayout mLinearLayoutManualSelection;
    private ImageView mIvWarnings;
    private TextView mTvSystematicLiterature, mTvManualSelection, mTvSelectedNumber, mTvSelectedChange;
    //选择文献
    private List<Integer> mReviewWritingSelectionLiteratureList;
    /**
     * Held by reference, so the clear() on switching to system selection also empties the list the
     * caller passed to the constructor or sent in the event.
     */
    private List<LiteratureBean.DataBean> dataBeanListSelec;
    /**
     * When null, the confirm button does nothing and the sheet stays open.
     */
    private onDetermineParametersListener mDetermineParametersListener;
    /**
     * Year-range rows, hidden while a manual selection is shown.
     */
    private LinearLayout rlTime, llTimeTv;
    private TextView tvStartTime, tvEndTime, tvLanguageCh, tvLanguageEn;
    /**
     * True only when the last selection event carried the message "need"; switching to system
     * selection keeps its current value.
     */
    private boolean isNeed = false;
    /**
     * Years picked in the dialogs, where 0 means not set; confirm accepts both set or both 0.
     */
    private int entTime = 0, startTime = 0;
    /**
     * "chinese" by default and "english" after tapping the English button; setLanguage can store
     * any other non-null string.
     */
    private String language = "chinese";

    /**
     * Receives every collected value at once when the user confirms.
     */
    public interface onDetermineParametersListener {
        void onGetParametersListener(List<Integer> mReviewWritingSelectionLiteratureList, List<LiteratureBean.DataBean> dataBeanListSelec, boolean isNeed, String language, int startTime, int endTime);
    }

    /**
     * Without a list, onCreate leaves the sheet in system-selection mode.
     */
    public ParameterPPTPopupWindow(@NonNull Context context) {
        super(context);

    }

    /**
     * A non-empty list makes onCreate open in manual mode; null or empty behaves like the other
     * constructor.
     */
    public ParameterPPTPopupWindow(@NonNull Context context, List<LiteratureBean.DataBean> dataBeanListSelec) {
        super(context);
        this.dataBeanListSelec = dataBeanListSelec;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDismiss, so update only receives events between creation
        // and dismissal.
        EventBus.getDefault().register(this);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        ImageView imageview = findViewById(R.id.imageview);
        mIvWarnings = findViewById(R.id.iv_warnings);
        mTvSystematicLiterature = findViewById(R.id.tv_systematic_literature);
        mTvManualSelection = findViewById(R.id.tv_manual_selection);
        mLinearLayoutManualSelection = findViewById(R.id.linearLayout_manual_selection);
        mTvSelectedNumber = findViewById(R.id.tv_selected_number);
        mTvSelectedChange = findViewById(R.id.tv_selected_change);
        LinearLayout linearlayoutBottom = findViewById(R.id.linearlayoutBottom);
        TextView tvDetermine = findViewById(R.id.tv_determine);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvLanguageCh = findViewById(R.id.tv_language_ch);
        tvLanguageEn = findViewById(R.id.tv_language_en);
        rlTime = findViewById(R.id.rl_time);
        llTimeTv = findViewById(R.id.ll_timeTv);

        // Forces the confirm bar visible whatever the layout's default is.
        linearlayoutBottom.setVisibility(VISIBLE);

        linearlayout.setBackground(createRoundRect(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8),
                0, 0, getActivity().getColor(R.color.color_FFFFFF),
                getActivity().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(1)));
        // Default highlighting: system selection and Chinese get the light fill with the blue
        // border, and the other options get white with a grey border, matching the initial field
        // values.
        tvDetermine.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_4B639F)));
        mTvSystematicLiterature.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
        mTvManualSelection.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

        tvStartTime.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
        tvEndTime.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
        tvLanguageCh.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
        tvLanguageEn.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

        // Text colours also mark Chinese as selected, in line with the default language.
        tvLanguageCh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
        tvLanguageEn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        // All of these buttons are handled by the shared onClick(View) below.
        mIvWarnings.setOnClickListener(this);
        mTvSelectedChange.setOnClickListener(this);
        mTvSystematicLiterature.setOnClickListener(this);
        mTvManualSelection.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvLanguageCh.setOnClickListener(this);
        tvLanguageEn.setOnClickListener(this);
        // Closing through this icon dismisses the sheet without calling the listener.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: startTime 2015 with entTime 0 shows the end-year toast and returns
                // before the listener is called.
                if (startTime != 0 && entTime == 0) {
                    ToastUtils.show("请选择结束年份");
                    return;
                }
                if (entTime != 0 && startTime == 0) {
                    ToastUtils.show("请选择开始年份");
                    return;
                }
                getReviewWritingParameter();
            }
        });
        //选择文献
        if (dataBeanListSelec != null && !dataBeanListSelec.isEmpty()) {
            mReviewWritingSelectionLiteratureList = new ArrayList<>();
            for (int i = 0; i < dataBeanListSelec.size(); i++) {
                mReviewWritingSelectionLiteratureList.add(dataBeanListSelec.get(i).getId());
            }
            String size = String.valueOf(mReviewWritingSelectionLiteratureList.size());
            // The prefix "已选择 " is four characters, so the count starts at index 4. The end index
            // 4 + length + 1 also covers the following "篇". For size "12", indices 4 to 7 (end not
            // included) colour "12篇".
            SpannableString spannableString = new SpannableString("已选择 " + size + "篇 文献");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4B639F")), 4, 4 + size.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体高亮
            mTvSelectedNumber.setText(spannableString);
            // The manual button cannot be tapped while a selection is shown; the change link still
            // opens the picker, and choosing system selection turns the button back on.
            mTvManualSelection.setOnClickListener(null);//不可点击
            mLinearLayoutManualSelection.setVisibility(View.VISIBLE);
            mTvManualSelection.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
            mTvSystematicLiterature.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));

            mTvManualSelection.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                    ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
            mTvSystematicLiterature.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                    ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

            // Hiding the year rows does not reset startTime or entTime, so values set earlier
            // still reach the listener.
            rlTime.setVisibility(View.GONE);
            llTimeTv.setVisibility(View.GONE);
        }

    }

    /**
     * 获取选择的参数
     * mReviewWritingSelectionLiteratureList 选择文献
     * isNeed
     * language
     * startTime
     * endTime
     */
    public void getReviewWritingParameter() {
        // The listener gets the fields as they are now, which may still be null, as for the id
        // list when nothing was chosen by hand.
        if (mDetermineParametersListener != null) {
            mDetermineParametersListener.onGetParametersListener(mReviewWritingSelectionLiteratureList, dataBeanListSelec,
                    isNeed, language, startTime, entTime);
            dismiss();
        }

    }

    //初始化设置时间
    public void setTime(int startTime, int endTime) {
        this.startTime = startTime;
        this.entTime = endTime;
        if (tvStartTime != null && startTime != 0) tvStartTime.setText(String.valueOf(startTime));
        if (tvEndTime != null && endTime != 0) tvEndTime.setText(String.valueOf(endTime));

    }

    //初始化语言
    public void setLanguage(String languages) {
        if (languages != null) {
            this.language = languages;
            if (languages.equals("chinese")) {
                tvLanguageCh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
                tvLanguageEn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                tvLanguageCh.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                        ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
                tvLanguageEn.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                        ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
            } else {

                tvLanguageEn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
                tvLanguageCh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                tvLanguageEn.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                        ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
                tvLanguageCh.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                        ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

            }
        }

    }

    @Override
    public void onClick(View v) {
        // The pickers limit years to between 1900 and the year after the current one. MONTH 11 is
        // December because Calendar months start at 0.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTime(DateUtils.parseServerTime("1900-01-01", "yyyy-MM-dd"));

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1);
        maxCalendar.set(Calendar.MONTH, 11);
        maxCalendar.set(Calendar.DATE, 31);

        int id = v.getId();
        if (id == R.id.tv_start_time) {
            // The type flags show only the year column; the dialog opens on the current date.
            TimePickerView pvDate = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    int yearTime = Integer.parseInt(DateUtils.format(date, "yyyy"));
                    // A start year later than the set end year is refused and startTime stays
                    // unchanged; an equal year is allowed. Example: end 2018 and a picked 2020
                    // shows the toast.
                    if (entTime != 0 && yearTime > entTime) {
                        ToastUtils.show("开始年份不能大于结束年份");
                    } else {
                        String time = String.valueOf(yearTime);
                        startTime = yearTime;
                        tvStartTime.setText(time);
                    }
                }
            }).setType(new boolean[]{true, false, false, false, false, false})
                    .setLabel("年", null, null, null, null, null)
                    .isDialog(true)
                    .setDate(Calendar.getInstance())
                    .setRangDate(minCalendar, maxCalendar)//设置起始和结束时间
                    .build();
            pvDate.show();
        } else if (id == R.id.tv_end_time) {
            TimePickerView pvDate = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    int yearTime = Integer.parseInt(DateUtils.format(date, "yyyy"));
                    // A mirror of the start check: an end year before the set start year is
                    // refused, and an equal year is accepted.
                    if (startTime != 0 && yearTime < startTime) {
                        ToastUtils.show("结束年份不能小于开始年份");
                    } else {
                        entTime = yearTime;
                        String time = String.valueOf(yearTime);
                        tvEndTime.setText(time);
                    }
                }
            }).setType(new boolean[]{true, false, false, false, false, false})
                    .setLabel("年", null, null, null, null, null)
                    .isDialog(true)
                    .setDate(Calendar.getInstance())
                    .setRangDate(minCalendar, maxCalendar)//设置起始和结束时间
                    .build();
            pvDate.show();

        } else if (id == R.id.tv_language_ch) {
            // Sets the value returned to the listener and swaps the highlight to Chinese.
            language = "chinese";
            tvLanguageCh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
            tvLanguageEn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            tvLanguageCh.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                    ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
            tvLanguageEn.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                    ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

        } else if (id == R.id.tv_language_en) {
            // Sets the value returned to the listener and swaps the highlight to English.
            language = "english";
            tvLanguageEn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
            tvLanguageCh.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            tvLanguageEn.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                    ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
            tvLanguageCh.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                    ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
        } else if (id == R.id.iv_warnings) {
            // Shows the help text as a small popup next to the warning icon; it is destroyed when
            // it closes.
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .offsetX(ConvertUtils.dp2px(-20))
                    .offsetY(ConvertUtils.dp2px(-8))
                    .atView(mIvWarnings)
                    .isCenterHorizontal(false)
                    .hasShadowBg(false)
                    .asCustom(new SelectingLiteratureWarningsPopupWindow(getContext(), "系统选择：系统将根据您输入的标题自动提取关键词，执行文献检索。\n手动选择：从文献数据库或您的收藏夹中选择所需文献。"))
                    .show();
        } else if (id == R.id.tv_systematic_literature) {//系统选择文献
            // Switching to system selection shows the year rows again and empties both selection
            // lists in place, so confirming sends empty lists rather than the old picks.
            rlTime.setVisibility(View.VISIBLE);
            llTimeTv.setVisibility(View.VISIBLE);
            mTvSelectedNumber.setText("");
            mTvManualSelection.setOnClickListener(this);
            // Null checks are needed because neither list exists until a selection has been made
            // or passed in.
            if (mReviewWritingSelectionLiteratureList != null) {
                mReviewWritingSelectionLiteratureList.clear();//清理文献
            }
            if (dataBeanListSelec != null) {
                dataBeanListSelec.clear();//清理文献
            }
            mLinearLayoutManualSelection.setVisibility(View.GONE);
            mTvSystematicLiterature.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
            mTvManualSelection.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            mTvSystematicLiterature.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                    ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
            mTvManualSelection.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                    ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));
        } else if (id == R.id.tv_manual_selection || id == R.id.tv_selected_change) {//手动选择更换
            // Passes the current selection to the picker activity. The cast needs the list's
            // runtime class to implement Serializable, as ArrayList does.
            Bundle bundle = new Bundle();
            if (dataBeanListSelec != null) {
                bundle.putSerializable("data", (Serializable) dataBeanListSelec);
            }
            // The picker sends its result back through EventBus to update, not as an activity
            // result.
            IntentUtils.getIntents().Intent(getContext(), PPTGeneratedSelectLiteratureActivity.class, bundle);

        }
    }

    /**
     * Must be set before the user confirms, or the confirm button has no effect.
     */
    public void setDetermineParametersListener(onDetermineParametersListener determineParametersListener) {
        mDetermineParametersListener = determineParametersListener;
    }

    //选择文献返回信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Events with other ids are ignored.
        if (messageEvent.getId() == EventBusCode.REVIEW_WRITING_SELECT_LITERATURE_NOTICE) {
            Object object = messageEvent.getObject();
            // Any message other than "need" sets isNeed to false.
            isNeed = messageEvent.getMessage().equals("need");
            // The event object is cast unchecked; each element must be a LiteratureBean.DataBean,
            // or the getId loop below fails.
            dataBeanListSelec = (List) object;
            // The id list is rebuilt from scratch, so an earlier selection is fully replaced
            // rather than merged.
            mReviewWritingSelectionLiteratureList = new ArrayList<>();
            for (int i = 0; i < dataBeanListSelec.size(); i++) {
                mReviewWritingSelectionLiteratureList.add(dataBeanListSelec.get(i).getId());
            }
            String size = String.valueOf(mReviewWritingSelectionLiteratureList.size());
            SpannableString spannableString = new SpannableString("已选择 " + size + "篇 文献");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4B639F")), 4, 4 + size.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体高亮
            mTvSelectedNumber.setText(spannableString);
            mTvManualSelection.setOnClickListener(null);//不可点击
            rlTime.setVisibility(View.GONE);
            llTimeTv.setVisibility(View.GONE);
            mLinearLayoutManualSelection.setVisibility(View.VISIBLE);
            mTvManualSelection.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
            mTvSystematicLiterature.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));

            mTvManualSelection.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_F3F8FF),
                    ContextCompat.getColor(getContext(), R.color.color_4B639F), ConvertUtils.dp2px(1)));
            mTvSystematicLiterature.setBackground(createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(getContext(), R.color.color_FFFFFF),
                    ContextCompat.getColor(getContext(), R.color.color_979797), ConvertUtils.dp2px(1)));

        }
    }

    /**
     * After this, selection events no longer reach update.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getImplLayoutId() {//设置弹窗布局
        return R.layout.layout_review_parameters_ppt;
    }
}
