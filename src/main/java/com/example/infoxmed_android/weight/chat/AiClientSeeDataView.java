/*
 * Shows a doctor profile card for an AI chat message whose content is a list of
 * AiClientSeeDataBean. init inflates the layout and wires the info icons and the article and
 * citation rows to onClick. It then fills in the name, job title, second category, hospital, the
 * three counts and four optional list sections, all from the first element only. Each optional
 * section is shown with its adapter when its list is non-empty and hidden otherwise. The first
 * element is stored in aiClientSeeDataBean, whose id onClick passes to the article and citation
 * popups. The info icons open anchored explanation popups through showWarningPopup.
 */
package com.example.infoxmed_android.weight.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiClientSeeDataCooperatorAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiClientSeeDataPublishArticleAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiClientSeeDataRankingListAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiClientSeeResearchDirectionAdapter;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.bean.home.ai.AiClientSeeDataBean;
import com.example.infoxmed_android.weight.popupwindow.ClientSeeArticlePop;
import com.example.infoxmed_android.weight.popupwindow.SelectingLiteratureWarningsPopupWindow;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.XPopup;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.List;

public class AiClientSeeDataView extends FrameLayout implements View.OnClickListener {
    private RecyclerviewChatAdapter adapter;
    private int position;
    private ImageView ivWarningsArticle;
    private ImageView ivWarningsQuote;
    private ImageView ivWarningsForce;
    private AiChartMessageBean aiChartMessageBean;
    private Context mContext;
    /**
     * Set only after the content list passes the type check, and null until then. While it is
     * null, tapping the article or citation row does nothing.
     */
    private AiClientSeeDataBean aiClientSeeDataBean;

    public AiClientSeeDataView(Context context, AiChartMessageBean aiChartMessageBean , RecyclerviewChatAdapter adapter,int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
        this.aiChartMessageBean = aiChartMessageBean;
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.ai_client_see_data_view, this, true);
        // 视图初始化
        TextView tv_doctor_name = findViewById(R.id.tv_doctor_name);
        TextView tv_doctor_level = findViewById(R.id.tv_doctor_level);
        TextView tv_doctor_family = findViewById(R.id.tv_doctor_family);
        TextView tv_doctor_hospital = findViewById(R.id.tv_doctor_hospital);
        TextView tv_article_num = findViewById(R.id.tv_article_num);
        TextView tv_article_num_meanvalue = findViewById(R.id.tv_article_num_meanvalue);
        TextView tv_quote_num = findViewById(R.id.tv_quote_num);
        TextView tv_quote_num_meanvalue = findViewById(R.id.tv_quote_num_meanvalue);
        TextView tv_force_num = findViewById(R.id.tv_force_num);
        TextView tv_force_num_meanvalue = findViewById(R.id.tv_force_num_meanvalue);
        ivWarningsArticle = findViewById(R.id.iv_warnings_article);
        // Listeners are attached before any data is parsed, so the info icons still respond if
        // parsing fails later.
        ivWarningsArticle.setOnClickListener(this);
        ivWarningsQuote = findViewById(R.id.iv_warnings_quote);
        ivWarningsQuote.setOnClickListener(this);
        ivWarningsForce = findViewById(R.id.iv_warnings_force);
        ivWarningsForce.setOnClickListener(this);

        LinearLayout ll_research_direction = findViewById(R.id.ll_research_direction);
        RecyclerView rv_research_direction = findViewById(R.id.rv_research_direction);
        LinearLayout ll_publish_article = findViewById(R.id.ll_publish_article);
        RecyclerView rv_publish_article = findViewById(R.id.rv_publish_article);
        LinearLayout ll_cooperator = findViewById(R.id.ll_cooperator);
        RecyclerView rv_cooperator = findViewById(R.id.rv_cooperator);
        LinearLayout ll_rankinglist = findViewById(R.id.ll_rankinglist);
        RecyclerView rv_rankinglist = findViewById(R.id.rv_rankinglist);

        // These two rows are always clickable, but onClick opens their popups only once
        // aiClientSeeDataBean has been set.
        findViewById(R.id.rl_quote).setOnClickListener(this);
        findViewById(R.id.rl_article).setOnClickListener(this);
        // 数据处理
        if (aiChartMessageBean.getContent() != null) {
            Object data = aiChartMessageBean.getContent();
            // Content must be a non-empty List. Null, non-list or empty content leaves the
            // layout's default texts and section visibilities.
            if (data instanceof List<?>) {
                List<?> dataList = (List<?>) data;
                if (!dataList.isEmpty()) {
                    try {
                        // 使用 Java 8 流处理确保每个元素是 AiClientSeeDataBean
                        boolean allAreValidTypes = dataList.stream().allMatch(item -> item instanceof AiClientSeeDataBean);
                        if (allAreValidTypes) {
                            // 使用索引访问第一个元素
                            AiClientSeeDataBean firstItem = (AiClientSeeDataBean) dataList.get(0);
                            this.aiClientSeeDataBean = firstItem;
                            // Each text is written only when non-empty, so a missing value keeps
                            // the text the layout defines instead of being blanked.
                            if (!TextUtils.isEmpty(firstItem.getName())) {
                                tv_doctor_name.setText(firstItem.getName());
                            }
                            if (!TextUtils.isEmpty(firstItem.getJobTitle())) {
                                tv_doctor_level.setText(firstItem.getJobTitle());
                            }
                            if (!TextUtils.isEmpty(firstItem.getSecondCategory())) {
                                tv_doctor_family.setText(firstItem.getSecondCategory());
                            }
                            if (!TextUtils.isEmpty(firstItem.getHospital())) {
                                tv_doctor_hospital.setText(firstItem.getHospital());
                            }
                            // The counts are reference types checked for null. Concatenating with
                            // an empty string turns a value such as 12 into "12". A null count
                            // leaves the layout's text.
                            if (firstItem.getPubPaper()!=null) {
                                tv_article_num.setText(firstItem.getPubPaper()+"");
                            }
                            if (firstItem.getCitationCount()!=null) {
                                tv_quote_num.setText(firstItem.getCitationCount()+"");
                            }
                            if (firstItem.getImpactFactor()!=null) {
                                tv_force_num.setText(firstItem.getImpactFactor()+"");
                            }

                            // Research directions are laid out as wrapping chips with Flexbox.
                            // Items flow left to right, wrap to a new row when a row fills, and
                            // pack toward the start.
                            if (firstItem.getReseachdirectList()!=null && !firstItem.getReseachdirectList().isEmpty()) {
                                ll_research_direction.setVisibility(VISIBLE);
                                rv_research_direction.setVisibility(VISIBLE);

                                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP); // 自动换行
                                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);// 从左到右排列
                                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); // 设置 item 对齐方式
                                rv_research_direction.setLayoutManager(flexboxLayoutManager);
                                rv_research_direction.setAdapter(new AiClientSeeResearchDirectionAdapter(mContext,firstItem.getReseachdirectList()));
                            }else {
                                ll_research_direction.setVisibility(GONE);
                                rv_research_direction.setVisibility(GONE);
                            }

                            // Each list section shows or hides its header layout and its
                            // RecyclerView together, so a header never appears without its list.
                            if (firstItem.getDocList()!=null && !firstItem.getDocList().isEmpty()) {
                                rv_publish_article.setVisibility(VISIBLE);
                                ll_publish_article.setVisibility(VISIBLE);

                                rv_publish_article.setLayoutManager(new LinearLayoutManager(mContext));
                                rv_publish_article.setAdapter(new AiClientSeeDataPublishArticleAdapter(mContext,firstItem.getDocList()));
                            }else {
                                rv_publish_article.setVisibility(GONE);
                                ll_publish_article.setVisibility(GONE);
                            }

                            if (firstItem.getDocCoauthorsList()!=null && !firstItem.getDocCoauthorsList().isEmpty()) {
                                rv_cooperator.setVisibility(VISIBLE);
                                ll_cooperator.setVisibility(VISIBLE);

                                rv_cooperator.setLayoutManager(new LinearLayoutManager(mContext));
                                rv_cooperator.setAdapter(new AiClientSeeDataCooperatorAdapter(mContext,firstItem.getDocCoauthorsList()));
                            }else {
                                rv_cooperator.setVisibility(GONE);
                                ll_cooperator.setVisibility(GONE);
                            }


                            // The ranking section is filled from the doctor's drug ranking list.
                            if (firstItem.getDocDrugRankList()!=null && !firstItem.getDocDrugRankList().isEmpty()) {
                                rv_rankinglist.setVisibility(VISIBLE);
                                ll_rankinglist.setVisibility(VISIBLE);

                                rv_rankinglist.setLayoutManager(new LinearLayoutManager(mContext));
                                rv_rankinglist.setAdapter(new AiClientSeeDataRankingListAdapter(mContext,firstItem.getDocDrugRankList()));
                            }else {
                                rv_rankinglist.setVisibility(GONE);
                                ll_rankinglist.setVisibility(GONE);
                            }
                        } else {
                            // Thrown into the catch below, which only prints the stack trace. The
                            // view keeps the layout defaults, and aiClientSeeDataBean stays null.
                            throw new ClassCastException("List contains elements not of type AiClientSeeDataBean");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The three info icons show fixed explanation texts anchored to the tapped icon. The
        // article and citation rows open custom popups that are given the doctor's id.
        switch (v.getId()) {
            case R.id.iv_warnings_article: // 发表论文数量
                showWarningPopup(v, "发表论文数量：统计医生是论文作者第一位的论文数量");
                break;
            case R.id.iv_warnings_quote: // 引用次数
                showWarningPopup(v, "医生发表的论文被引用的次数总和");
                break;
            case R.id.iv_warnings_force: // 影响力指数
                // The text describes min-max scaling of paper and citation counts to 0–100, then
                // an equal-weight average. For example, a paper index of 80 and a citation index
                // of 40 give 0.5*80+0.5*40 = 60. The number in tv_force_num comes from
                // getImpactFactor and is not computed in this view.
                showWarningPopup(v, "影响力指数（基于论文数量和引用次数加权计算）\n" +
                        "论文指数：（x-min）/（max-min）*100\n" +
                        "引用指数：同上\n" +
                        "影响力指数：=论文指数*0.5+引用指数*0.5");
                break;
            case R.id.rl_quote:
                if (aiClientSeeDataBean != null) {
                    // Drag is disabled, and the popup receives the stored doctor id. Without that
                    // id the tap was already ignored by the null check.
                    new XPopup.Builder(getContext())
                            .enableDrag(false)
                            .asCustom(new ClientSeeQuotePop(getContext(),aiClientSeeDataBean.getId())).show();
                }
                break;
            case R.id.rl_article:
                if (aiClientSeeDataBean != null) {
                    new XPopup.Builder(getContext())
                            .enableDrag(false)
                            .asCustom(new ClientSeeArticlePop(getContext(),aiClientSeeDataBean.getId())).show();
                }
                break;
        }
    }

    // 显示警告弹出框
    private void showWarningPopup(View anchorView, String message) {
        // The popup appears next to the anchor with no dimmed background. It is shifted 20dp left
        // and 8dp up, not centred horizontally, and destroyed on dismiss, so each tap builds a
        // fresh instance.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .offsetX(ConvertUtils.dp2px(-20))
                .offsetY(ConvertUtils.dp2px(-8))
                .atView(anchorView)
                .isCenterHorizontal(false)
                .asCustom(new SelectingLiteratureWarningsPopupWindow(getContext(), message))
                .show();
    }

}
