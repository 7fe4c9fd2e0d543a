/*
 * Builds one rounded, bordered card for a single project record held in a CallFunctionResultBean.
 * The constructor stores the bean before it calls init. init inflates the item layout into this
 * view, looks up the text views and writes each bean field behind a fixed label prefix.
 * getStringBuilder assembles the subject-category line separately from up to three category names.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseNationalBean;

public class AiChatNationalItemView extends LinearLayout {

    /**
     * Views are paired with bean fields by the assignments in init, not by their names:
     * tvSubjectAreas shows the execution period, tvSupportType the approval year, tvAuthors the
     * project type, tvJournalName the organization and tvOrganization the category line.
     */
    TextView tvTitle, tvProjectNumber, tvSubtitle, tvSupportType, tvSubjectAreas, tvAuthors;
    /**
     * init reads this throughout, so it must be assigned before init runs; the constructor does
     * that first, and a null bean would fail on the first getter.
     */
    WSResponseNationalBean.CallFunctionResultBean callFunctionResultBean;
    RelativeLayout content;
    private TextView tvAmount;
    private TextView tvOrganization;
    private TextView tvJournalName;

    public AiChatNationalItemView(Context context, WSResponseNationalBean.CallFunctionResultBean callFunctionResultBean) {
        super(context);
        this.callFunctionResultBean = callFunctionResultBean;
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view, so the 8dp rounded white background
        // with a 1dp border lands on the card itself.
        LayoutInflater.from(getContext()).inflate(R.layout.item_atural, this, true)
                .setBackground(ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(8),
                        getContext().getColor(R.color.color_FFFFFF),
                        getContext().getColor(R.color.color_EAEAEA),
                        ConvertUtils.dp2px(1)));
        tvTitle = findViewById(R.id.tv_title);
        tvProjectNumber = findViewById(R.id.tv_project_number);
        tvSubtitle = findViewById(R.id.tv_sbtitle);
        tvAmount = findViewById(R.id.tv_amount);
        tvSupportType = findViewById(R.id.tv_support_type);
        tvSubjectAreas = findViewById(R.id.tv_subject_areas);
        tvAuthors = findViewById(R.id.tv_authors);
        tvJournalName = findViewById(R.id.tv_journal_name);
        tvOrganization = findViewById(R.id.tv_organization);
        tvTitle.setText("题目：" + callFunctionResultBean.getTitle());
        tvSubtitle.setText("负责人：" + callFunctionResultBean.getOwner());
        tvProjectNumber.setText("项目编号：" + callFunctionResultBean.getProjectId());
        // The start and end times are joined by a hyphen, so 2020 and 2023 give the label followed
        // by 2020-2023; a null value is concatenated as the text null.
        tvSubjectAreas.setText("执行时间：" + callFunctionResultBean.getStartTime() + "-" + callFunctionResultBean.getEndTime());
        tvSupportType.setText("批准年份：" + callFunctionResultBean.getApproveYear());
        tvAuthors.setText("项目类型：" + callFunctionResultBean.getProjectType());
        tvAmount.setText("金额：" + callFunctionResultBean.getAmount() + "万");
        tvJournalName.setText("单位：" + callFunctionResultBean.getOrganization());
        StringBuilder stringBuilder = getStringBuilder();
        tvOrganization.setText("学科分类：" + stringBuilder.toString());
    }

    /**
     * Appends the three category names in order. A null name is skipped along with its label. A
     * non-empty name adds its label, the name and a semicolon-space separator. An empty name adds
     * only its label. Example: names A, null and empty give A's label, A, the separator, then the
     * third label alone.
     */
    private StringBuilder getStringBuilder() {
        StringBuilder stringBuilder = new StringBuilder();
        if (callFunctionResultBean.getCategoryName1() != null) {
            stringBuilder.append("一级分类：");
            if (!callFunctionResultBean.getCategoryName1().isEmpty()) {
                stringBuilder.append(callFunctionResultBean.getCategoryName1()).append("; ");
            } else {
                stringBuilder.append(callFunctionResultBean.getCategoryName1());
            }
        }
        if (callFunctionResultBean.getCategoryName2() != null) {
            stringBuilder.append("二级分类：");
            if (!callFunctionResultBean.getCategoryName2().isEmpty()) {
                stringBuilder.append(callFunctionResultBean.getCategoryName2()).append("; ");
            } else {
                stringBuilder.append(callFunctionResultBean.getCategoryName2());
            }
        }
        if (callFunctionResultBean.getCategoryName3() != null) {
            stringBuilder.append("三级分类：");
            if (!callFunctionResultBean.getCategoryName3().isEmpty()) {
                stringBuilder.append(callFunctionResultBean.getCategoryName3()).append("; ");
            } else {
                stringBuilder.append(callFunctionResultBean.getCategoryName3());
            }
        }
        return stringBuilder;
    }
}
