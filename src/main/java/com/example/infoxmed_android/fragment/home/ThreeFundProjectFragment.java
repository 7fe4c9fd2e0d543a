/*
 * Third step of a multi-step fund project form. It edits the title, abstract, research basis, work
 * conditions, project category, duration and three groups of attachments, all held in the bean of
 * a `FundProjectViewModel` scoped to the host activity. Text watchers write each edit into that
 * bean and call `updateProjectBean`. The project LiveData observer then restyles the Next button
 * from `isStep3Valid` and refreshes the attachment lists. Category and duration come from a
 * `NaturalFundSelectorDialog` whose tag decides which field a choice fills. Uploads, the reset
 * action and finishing go through the host `FundProjectActivity`, and Next passes the bean to
 * `FundProjectGenerationActivity`.
 */
package com.example.infoxmed_android.fragment.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.FundProjectActivity;
import com.example.infoxmed_android.activity.home.chat.FundProjectGenerationActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.model.home.FundProjectViewModel;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.AttachmentFilesView;
import com.example.infoxmed_android.weight.FundProjectAttachmentUploadView;
import com.example.infoxmed_android.weight.dialog.NaturalFundSelectorDialog;

import java.util.ArrayList;
import java.util.List;

public class ThreeFundProjectFragment extends BasesFragment implements View.OnClickListener, NaturalFundSelectorDialog.onNaturalListener {

    private TextView tvFoundationCount;
    private TextView tvConditionCount;
    private EditText etTitle;
    private EditText etAbstract;
    private EditText etResearchFoundation;
    private EditText etWorkConditions;
    private RelativeLayout rlProjectCategory;
    private RelativeLayout rlProjectYear;
    private TextView tvProjectCategoryValue;
    private TextView tvProjectYearValue;
    private TextView tvNext;
    private FundProjectAttachmentUploadView researchFundProjectAttachmentUploadView;
    private FundProjectAttachmentUploadView workFundProjectAttachmentUploadView;
    private FundProjectAttachmentUploadView extraFundProjectAttachmentUploadView;

    @Override
    public void OnNaturalListener(String type) {
        // The tag is set in `onClick` just before the list is shown: "category" fills
        // `projectCategory`, "year" fills `projectDuration`, and any other tag changes nothing.
        String tag = mNaturalFundSelectorDialog.getTag();
        if("category".equals(tag)) {
            tvProjectCategoryValue.setText(type);
            viewModel.getBean().projectCategory = type;
        } else if("year".equals(tag)) {
            tvProjectYearValue.setText(type);
            viewModel.getBean().projectDuration = type;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_three_fund_project;
    }

    /**
     * Replaced by a fresh dialog on each category or year click, so its tag always matches the row
     * tapped last.
     */
    private NaturalFundSelectorDialog mNaturalFundSelectorDialog;

    @Override
    public void initViews(View view) {
        etTitle = view.findViewById(R.id.et_title);
        etAbstract = view.findViewById(R.id.et_abstract);
        etResearchFoundation = view.findViewById(R.id.et_research_foundation);
        etWorkConditions = view.findViewById(R.id.et_work_conditions);
        rlProjectCategory = view.findViewById(R.id.rl_project_category);
        rlProjectYear = view.findViewById(R.id.rl_project_year);
        tvProjectCategoryValue = view.findViewById(R.id.tv_project_category_value);
        tvProjectYearValue = view.findViewById(R.id.tv_project_year_value);
        researchFundProjectAttachmentUploadView = view.findViewById(R.id.researchFundProjectAttachmentUploadView);
        workFundProjectAttachmentUploadView = view.findViewById(R.id.workFundProjectAttachmentUploadView);
        extraFundProjectAttachmentUploadView = view.findViewById(R.id.extraFundProjectAttachmentUploadView);
        tvFoundationCount = view.findViewById(R.id.tv_foundation_count);
        tvConditionCount = view.findViewById(R.id.tv_condition_count);

        TextView tvReset = view.findViewById(R.id.tv_reset);
        tvNext = view.findViewById(R.id.tv_next);
        tvReset.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        rlProjectCategory.setOnClickListener(this);
        rlProjectYear.setOnClickListener(this);
    }

    private FundProjectViewModel viewModel;
    @Override
    public void loadData() {
        // Scoping to `requireActivity()` makes this fragment share one view model and bean with
        // the host activity and with other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(FundProjectViewModel.class);

        mNaturalFundSelectorDialog = new NaturalFundSelectorDialog(getActivity());
        mNaturalFundSelectorDialog.setNaturalListener(this);

        // These two fields are filled before their watchers are attached, so loading them writes
        // nothing back into the bean.
        etTitle.setText(viewModel.getBean().getTitle());
        etAbstract.setText(viewModel.getBean().getAbstracts());

        // Set before the watchers below are attached, so the guard in the title and abstract
        // watchers passes for every change after this point.
        isInitCompleted = true;
        // 项目名称
        setupTextWatcher(etTitle, 100, null, value -> {
            if (isInitCompleted) {
                viewModel.getBean().title = value;
                viewModel.updateProjectBean(viewModel.getBean());
            }
        });

        // 项目摘要
        setupTextWatcher(etAbstract, Integer.MAX_VALUE, null, value -> {
            if (isInitCompleted) {
                viewModel.getBean().abstracts = value;
                viewModel.updateProjectBean(viewModel.getBean());
            }
        });
        // 研究基础
        setupTextWatcher(etResearchFoundation, 10000, tvFoundationCount, value -> {
            viewModel.getBean().researchBasisText = value;
            viewModel.updateProjectBean(viewModel.getBean());
        });

        // 工作条件
        setupTextWatcher(etWorkConditions, 10000, tvConditionCount, value -> {
            viewModel.getBean().workConditionsText = value;
            viewModel.updateProjectBean(viewModel.getBean());
        });

        // Unlike the title and abstract, these are set after their watchers are attached, so each
        // `setText` runs the watcher: the same value is written back, `updateProjectBean` is
        // called, and the counter shows e.g. "0/10000".
        etResearchFoundation.setText(viewModel.getBean().getResearchBasisText());
        etWorkConditions.setText(viewModel.getBean().getWorkConditionsText());
        // Category and duration are plain TextViews with no watcher; only `OnNaturalListener`
        // changes their bean fields.
        tvProjectCategoryValue.setText(viewModel.getBean().getProjectCategory());
        tvProjectYearValue.setText(viewModel.getBean().getProjectDuration());

        // Each of the three upload areas uses a two-column grid, and each gets 10 as the last
        // `setConfig` argument, which matches the limit stated in its hint text.
        researchFundProjectAttachmentUploadView.setFilesLayoutType(AttachmentFilesView.LayoutType.GRID);
        researchFundProjectAttachmentUploadView.setFilesGridSpanCount(2);
        researchFundProjectAttachmentUploadView.setConfig(
                "上传研究基础相关文档",
                "支持word/PDF/Excel格式；大小10M以内；最多上传10个",
                10);
        workFundProjectAttachmentUploadView.setFilesLayoutType(AttachmentFilesView.LayoutType.GRID);
        workFundProjectAttachmentUploadView.setFilesGridSpanCount(2);
        workFundProjectAttachmentUploadView.setConfig(
                "上传工作条件相关文档",
                "支持word/PDF/Excel格式；大小10M以内；最多上传10个",
                10);
        extraFundProjectAttachmentUploadView.setFilesLayoutType(AttachmentFilesView.LayoutType.GRID);
        extraFundProjectAttachmentUploadView.setFilesGridSpanCount(2);
        extraFundProjectAttachmentUploadView.setConfig(
                "其他补充材料",
                "你希望在撰写立项依据时必须参考的文献。\n" +
                        "支持word/PDF/Excel格式；大小10M以内；最多上传10个",
                10);
        // Shows the files already in the bean; the observer below refreshes these lists whenever
        // the project LiveData emits.
        researchFundProjectAttachmentUploadView.setFileList(viewModel.getBean().getBasisFiles());
        workFundProjectAttachmentUploadView.setFileList(viewModel.getBean().getWorkFiles());
        extraFundProjectAttachmentUploadView.setFileList(viewModel.getBean().getExtraFiles());
        // Bound to the view lifecycle so it stops when the view is destroyed; it skips null
        // emissions.
        viewModel.getProjectLiveData().observe(getViewLifecycleOwner(),bean->{
            if(bean == null) return;
            // Validity is read from the view model's current bean, and the Next button gets one
            // background when step 3 is valid and another when it is not.
            if(viewModel.getBean().isStep3Valid()) {
                tvNext.setBackgroundResource(R.drawable.bg_3b5fba_shape_12);
            } else {
                tvNext.setBackgroundResource(R.drawable.bg_c3daff_shape_12);
            }
            researchFundProjectAttachmentUploadView.setFileList(bean.basisFiles);
            workFundProjectAttachmentUploadView.setFileList(bean.workFiles);
            extraFundProjectAttachmentUploadView.setFileList(bean.extraFiles);
        });
        // One listener serves all three views; the view id tells the view model which attachment
        // group to remove from, and `index` gives the position in it.
        FundProjectAttachmentUploadView.OnDeleteClickListener onDeleteClickListener = (view, index) -> {
            viewModel.removeAttachment(view.getId(),index);
        };

        // The view id is passed to the activity so the picked file can be routed to the matching
        // group; a host other than `FundProjectActivity` makes the tap do nothing.
        FundProjectAttachmentUploadView.OnUploadClickListener onUploadClickListener = view -> {
            if(getActivity() instanceof FundProjectActivity) {
                FundProjectActivity activity = (FundProjectActivity) getActivity();
                activity.checkPermissionAndPickFile(view.getId());
            }
        };
        researchFundProjectAttachmentUploadView.setOnDeleteClickListener(onDeleteClickListener);
        workFundProjectAttachmentUploadView.setOnDeleteClickListener(onDeleteClickListener);
        extraFundProjectAttachmentUploadView.setOnDeleteClickListener(onDeleteClickListener);
        researchFundProjectAttachmentUploadView.setOnUploadClickListener(onUploadClickListener);
        workFundProjectAttachmentUploadView.setOnUploadClickListener(onUploadClickListener);
        extraFundProjectAttachmentUploadView.setOnUploadClickListener(onUploadClickListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reset does not clear anything here; it asks the host activity to switch to step 1.
        if (id == R.id.tv_reset) {
            if (getActivity() instanceof FundProjectActivity) {
                FundProjectActivity activity = (FundProjectActivity) getActivity();
                activity.handleNextStep(1);
            }
        } else if (id == R.id.rl_project_category) {

            List<String> list = new ArrayList<>();

            // The three project category choices; the chosen string is stored as-is in
            // `projectCategory`.
            list.add("面上项目");
            list.add("青年科学基金项目");
            list.add("重点项目");

            mNaturalFundSelectorDialog = new NaturalFundSelectorDialog(getActivity());
            mNaturalFundSelectorDialog.setNaturalListener(this);
            // The tag is what `OnNaturalListener` uses to route the choice into the category
            // field.
            mNaturalFundSelectorDialog.setTag("category");
            mNaturalFundSelectorDialog.setStringList("项目类别",list);
        } else if (id == R.id.rl_project_year) {
            List<String> list = new ArrayList<>();

            // Four duration choices; a pick such as "2年" is stored verbatim in `projectDuration`.
            list.add("1年");
            list.add("2年");
            list.add("3年");
            list.add("4年");

            mNaturalFundSelectorDialog = new NaturalFundSelectorDialog(getActivity());
            mNaturalFundSelectorDialog.setNaturalListener(this);
            // Tagged "year" so the choice lands in the duration field.
            mNaturalFundSelectorDialog.setTag("year");
            mNaturalFundSelectorDialog.setStringList("项目年限",list);
        } else if (id == R.id.tv_next) {
            // Tapping Next does nothing while step 3 is invalid, the same state the observer
            // reflects in the button background.
            if(viewModel.getBean().isStep3Valid()) {
                Bundle bundle = new Bundle();
                // The bean goes into the bundle as a `Serializable` under "data".
                bundle.putSerializable("data", viewModel.getBean());//传入对象
                IntentUtils.getIntents().Intent(getActivity(), FundProjectGenerationActivity.class,bundle);
                // Finishes the host only when it is `FundProjectActivity`, after the generation
                // screen has been started.
                if(getActivity() instanceof FundProjectActivity) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Guards only the title and abstract watchers and stays true once `loadData` has run.
     */
    private boolean isInitCompleted = false;

    /**
     * Replaces any existing input filters with a single length filter, then reports every text
     * change to `setter`. It reuses the `TextValueSetter` interface from `OneFundProjectFragment`.
     */
    private void setupTextWatcher(EditText editText, int maxLength,
                                  TextView countTextView, OneFundProjectFragment.TextValueSetter setter) {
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
                // Runs for user edits and for programmatic `setText` calls alike.
                setter.set(text);
                if (countTextView != null) {
                    // With 37 characters and a maximum of 10000 the counter reads "37/10000"; it
                    // turns red once the length reaches the maximum.
                    countTextView.setText(text.length() + "/" + maxLength);
                    // 字符计数达到最大值时显示红色
                    countTextView.setTextColor(text.length() >= maxLength ?
                            0xFFFF0000 : 0xFF999999);
                }
            }
        });
    }
}
