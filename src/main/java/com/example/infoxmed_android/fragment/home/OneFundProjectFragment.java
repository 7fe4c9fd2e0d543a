/*
 * Collects step one of a fund-project form: three length-capped text fields, a project category
 * and duration picked from a selector dialog, and three attachment upload areas. Every value is
 * written straight into the bean of a FundProjectViewModel shared with the hosting activity.
 * initViews binds the views and the next-step button, and loadData then obtains the view model and
 * wires watchers and listeners onto those views. File picking goes to FundProjectActivity by
 * upload view id, and the shown attachment lists come back through the view model's LiveData.
 */
package com.example.infoxmed_android.fragment.home;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.FundProjectActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.model.home.FundProjectViewModel;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.AttachmentFilesView;
import com.example.infoxmed_android.weight.FundProjectAttachmentUploadView;
import com.example.infoxmed_android.weight.dialog.NaturalFundSelectorDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块功能：第一个模块
 */
public class OneFundProjectFragment extends BasesFragment implements NaturalFundSelectorDialog.onNaturalListener, View.OnClickListener {
    private EditText etResearchDirection;
    private EditText etResearchFoundation;
    private EditText etWorkConditions;
    private TextView tvNextSteps;
    private RelativeLayout rlProjectCategory;
    private TextView tvProjectCategoryValue;
    private RelativeLayout rlProjectYear;
    private TextView tvProjectYearValue;

    private TextView tvDirectionCount;
    private TextView tvFoundationCount;
    private TextView tvConditionCount;
    private FundProjectAttachmentUploadView researchFundProjectAttachmentUploadView, workFundProjectAttachmentUploadView, extraFundProjectAttachmentUploadView;
    /**
     * Rebuilt on every row tap in onClick; its tag, "category" or "year", is what tells
     * OnNaturalListener which field a chosen string belongs to.
     */
    private NaturalFundSelectorDialog mNaturalFundSelectorDialog;

    private FundProjectViewModel viewModel;

    @Override
    public int getLayout() {
        return R.layout.layout_one_fund_project;
    }

    /**
     * Receives the whole current text of a field after each edit, so one setupTextWatcher can feed
     * a different bean field per EditText.
     */
    interface TextValueSetter {
        void set(String text);
    }

    @Override
    public void initViews(View view) {
        etResearchDirection = (EditText) view.findViewById(R.id.et_research_direction);
        etResearchFoundation = (EditText) view.findViewById(R.id.et_research_foundation);
        etWorkConditions = (EditText) view.findViewById(R.id.et_work_conditions);
        tvNextSteps = (TextView) view.findViewById(R.id.tv_next_steps);
        rlProjectCategory = (RelativeLayout) view.findViewById(R.id.rl_project_category);
        tvProjectCategoryValue = (TextView) view.findViewById(R.id.tv_project_category_value);
        rlProjectYear = (RelativeLayout) view.findViewById(R.id.rl_project_year);
        tvProjectYearValue = (TextView) view.findViewById(R.id.tv_project_year_value);

        tvDirectionCount = (TextView) view.findViewById(R.id.tv_direction_count);
        tvFoundationCount = (TextView) view.findViewById(R.id.tv_foundation_count);
        tvConditionCount = (TextView) view.findViewById(R.id.tv_condition_count);

        researchFundProjectAttachmentUploadView = (FundProjectAttachmentUploadView) view.findViewById(R.id.researchFundProjectAttachmentUploadView);
        workFundProjectAttachmentUploadView = (FundProjectAttachmentUploadView) view.findViewById(R.id.workFundProjectAttachmentUploadView);
        extraFundProjectAttachmentUploadView = (FundProjectAttachmentUploadView) view.findViewById(R.id.extraFundProjectAttachmentUploadView);

        rlProjectCategory.setOnClickListener(this);
        rlProjectYear.setOnClickListener(this);

        tvNextSteps.setOnClickListener(v -> {
            // Validity is judged on the shared bean, not on the views, so it sees exactly what the
            // watchers and the selector callback stored there; the next-step listener relies on
            // viewModel, which loadData assigns.
            if (viewModel.getBean().isStep1Valid()) {
                // Step 2 is requested only when the host is FundProjectActivity; any other host
                // gets no reaction on a valid form.
                if (getActivity() instanceof FundProjectActivity) {
                    ((FundProjectActivity) getActivity()).handleNextStep(2);
                }
            } else {
                ToastUtil.showTextErrorToast(getActivity(), "请填写完整");
            }
        });
    }

    @Override
    public void loadData() {
        // Scoped to the activity, so the other step fragments of the same activity receive the
        // same instance and the same bean.
        viewModel = new ViewModelProvider(requireActivity()).get(FundProjectViewModel.class);

        // Direction is capped at 200 characters and the other two fields at 10000; each watcher
        // copies the text into its bean field on every change.
        setupTextWatcher(etResearchDirection, 200, tvDirectionCount, text -> viewModel.getBean().researchDirection = text);
        setupTextWatcher(etResearchFoundation, 10000, tvFoundationCount, text -> viewModel.getBean().researchBasisText = text);
        setupTextWatcher(etWorkConditions, 10000, tvConditionCount, text -> viewModel.getBean().workConditionsText = text);
        // This instance has a listener but no tag; onClick replaces it with a tagged dialog on the
        // first row tap.
        mNaturalFundSelectorDialog = new NaturalFundSelectorDialog(getActivity());
        mNaturalFundSelectorDialog.setNaturalListener(this);
        researchFundProjectAttachmentUploadView.setFilesLayoutType(AttachmentFilesView.LayoutType.GRID);
        researchFundProjectAttachmentUploadView.setFilesGridSpanCount(2);
        researchFundProjectAttachmentUploadView.setConfig("上传研究基础相关文档", "支持word/PDF/Excel格式；大小10M以内；最多上传10个", 10);

        workFundProjectAttachmentUploadView.setFilesLayoutType(AttachmentFilesView.LayoutType.GRID);
        workFundProjectAttachmentUploadView.setFilesGridSpanCount(2);
        workFundProjectAttachmentUploadView.setConfig("上传工作条件相关文档", "支持word/PDF/Excel格式；大小10M以内；最多上传10个", 10);

        extraFundProjectAttachmentUploadView.setFilesLayoutType(AttachmentFilesView.LayoutType.GRID);
        extraFundProjectAttachmentUploadView.setFilesGridSpanCount(2);
        extraFundProjectAttachmentUploadView.setConfig("其他补充材料","你希望在撰写立项依据时必须参考的文献。\n" +
                "支持word/PDF/Excel格式；大小10M以内；最多上传10个", 10);

        // One listener serves all three upload views; the view id passed on is what lets the
        // activity tell which attachment list a picked file belongs to.
        FundProjectAttachmentUploadView.OnUploadClickListener uploadListener = uploadView -> {
            if (getActivity() instanceof FundProjectActivity) {
                ((FundProjectActivity) getActivity()).checkPermissionAndPickFile(uploadView.getId());
            }
        };

        // Removal is keyed by the view id and the item position; the views' file lists are set
        // only by the observer below, not here.
        FundProjectAttachmentUploadView.OnDeleteClickListener deleteListener = (deleteView, position) -> viewModel.removeAttachment(deleteView.getId(), position);

        // Bound to the view lifecycle so updates stop with the view; a null bean is skipped and
        // otherwise all three lists are redrawn together.
        viewModel.getProjectLiveData().observe(getViewLifecycleOwner(), bean -> {
            if (bean == null) return;
            researchFundProjectAttachmentUploadView.setFileList(bean.basisFiles);
            workFundProjectAttachmentUploadView.setFileList(bean.workFiles);
            extraFundProjectAttachmentUploadView.setFileList(bean.extraFiles);
        });

        researchFundProjectAttachmentUploadView.setOnDeleteClickListener(deleteListener);
        workFundProjectAttachmentUploadView.setOnDeleteClickListener(deleteListener);
        extraFundProjectAttachmentUploadView.setOnDeleteClickListener(deleteListener);

        researchFundProjectAttachmentUploadView.setOnUploadClickListener(uploadListener);
        workFundProjectAttachmentUploadView.setOnUploadClickListener(uploadListener);
        extraFundProjectAttachmentUploadView.setOnUploadClickListener(uploadListener);
    }

    private void setupTextWatcher(EditText editText, int maxLength, TextView countView, TextValueSetter setter) {
        // The LengthFilter stops input past maxLength, so the counter can reach the limit but not
        // pass it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                setter.set(text);
                if (countView != null) {
                    // Counter reads used/maximum, e.g. 37/200, and turns red once the length
                    // reaches the maximum, mid-grey below it.
                    countView.setText(text.length() + "/" + maxLength);
                    countView.setTextColor(text.length() >= maxLength ? Color.RED : 0xFF999999);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row builds a fresh dialog with its own tag and fixed option list, so the tag read
        // later always belongs to the last row tapped.
        switch (v.getId()) {
            case R.id.rl_project_category: {
                List<String> projectList = new ArrayList<>();
                projectList.add("面上项目");
                projectList.add("青年科学基金项目");
                projectList.add("重点项目");
                mNaturalFundSelectorDialog = new NaturalFundSelectorDialog(getActivity());
                mNaturalFundSelectorDialog.setNaturalListener(this);
                mNaturalFundSelectorDialog.setTag("category");
                mNaturalFundSelectorDialog.setStringList("项目类别", projectList);
                break;
            }
            case R.id.rl_project_year: {
                List<String> projectYearList = new ArrayList<>();
                projectYearList.add("1年");
                projectYearList.add("2年");
                projectYearList.add("3年");
                projectYearList.add("4年");
                mNaturalFundSelectorDialog = new NaturalFundSelectorDialog(getActivity());
                mNaturalFundSelectorDialog.setNaturalListener(this);
                mNaturalFundSelectorDialog.setTag("year");
                mNaturalFundSelectorDialog.setStringList("项目年限", projectYearList);
                break;
            }
        }
    }

    @Override
    public void OnNaturalListener(String data) {
        // An untagged dialog matches neither branch and the choice is dropped.
        String tags = mNaturalFundSelectorDialog.getTag();
        if ("category".equals(tags)) {
            tvProjectCategoryValue.setText(data);
            tvProjectCategoryValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_121826));
            // The chosen label itself, such as "2年", is stored, not its index.
            viewModel.getBean().projectCategory = data;
        } else if ("year".equals(tags)) {
            tvProjectYearValue.setText(data);
            tvProjectYearValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_121826));
            viewModel.getBean().projectDuration = data;
        }
    }
}
