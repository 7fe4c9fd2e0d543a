/*
 * Shows one clinical pathway's title, year, publisher and description, and opens its PDF. It also
 * lets the user add the item to collections or remove it. initData reads the id from the intent
 * and asks the view model for both the details and the collection status. The LiveData observers
 * then fill the views and keep the status field in step with the collect icon. onClick uses that
 * field to choose between removing the item and opening the folder dialog to add it.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PDFActivity;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.enums.CategoryCollect;
import com.example.infoxmed_android.model.home.PharmacopoeiaOnlineModel;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;

//临床路径
public class ClinicalPathwayHomeDetailsActivity extends BaseVMActivity<PharmacopoeiaOnlineModel> implements View.OnClickListener {

    /**
     * Intent extra key holding the pathway id as a string; callers must supply it for initData to
     * load anything.
     */
    public static final String CLINICAL_PATHWAY_ID = "clinicalPathwayId";

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_maker;
    private BaseTextView tv_overview;
    private TextView tv_see_pdf;
    private ImageView iv_collection;

    /**
     * Mirrors the collect icon. It is set by the status query, by a completed removal, and by the
     * folder dialog's callback, and stays false until the status answer arrives.
     */
    private boolean status;
    private String id;
    /**
     * Null until the details arrive, so a tap on the PDF button before then does nothing.
     */
    private String downloadUrlQn;

    @Override
    protected Class<PharmacopoeiaOnlineModel> getViewModelClass() {
        return PharmacopoeiaOnlineModel.class;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_clinical_pathway_home_details;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_maker = findViewById(R.id.tv_maker);
        tv_overview = findViewById(R.id.tv_overview);
        iv_collection = findViewById(R.id.iv_collection);
        tv_see_pdf = findViewById(R.id.tv_see_pdf);

        iv_collection.setOnClickListener(this);
        tv_see_pdf.setOnClickListener(this);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra(CLINICAL_PATHWAY_ID);
        mViewModel.fetchClinicalPathInfo(id);
        // Both requests are sent before the observers are registered; a value LiveData already
        // holds is still delivered to an observer once it becomes active.
        mViewModel.getCollectStatus(String.valueOf(CategoryCollect.CLINICAL_PATHWAY.getCode()), id);

        mViewModel.clinicalPathInfo.observe(this, bean -> {
            tv_title.setText(bean.getTitle());
            tv_time.setText("发表时间：" + bean.getYear() + "年");
            tv_maker.setText("制定者：" + bean.getPublisher());
            tv_overview.setText(bean.getDescription());
            downloadUrlQn = bean.getDownloadUrlQn();
        });

        // The boolean from the status query drives both the icon and status.
        mViewModel.successStatusMutableLiveData.observe(this, b -> {
            if (b) {
                iv_collection.setImageResource(R.mipmap.icon_doc_collections_true);
            } else {
                iv_collection.setImageResource(R.mipmap.icon_collections);
            }
            status = b;
        });

        mViewModel.cancelMutableLiveData.observe(this, wrapper -> {
            status = false;
            iv_collection.setImageResource(R.mipmap.icon_collections);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_collection) {
            if (status) {
                // When the item is already collected, removal is requested, and the icon changes
                // only once cancelMutableLiveData fires.
                mViewModel.removeCollect(String.valueOf(CategoryCollect.CLINICAL_PATHWAY.getCode()), id);
            } else {
                try {
                    // The dialog needs a numeric id: "123" gives 123, while a non-numeric id
                    // throws and is caught below.
                    int iid = Integer.parseInt(id);
                    AddFolderDialog addFolderDialog = new AddFolderDialog(ClinicalPathwayHomeDetailsActivity.this, CategoryCollect.CLINICAL_PATHWAY.getCode(), iid);

                    // This callback marks the item collected when the dialog reports success,
                    // without a new status query.
                    addFolderDialog.setListener(new AddFolderDialog.onListener() {
                        @Override
                        public void OnListener() {
                            status = true;
                            iv_collection.setImageResource(R.mipmap.icon_doc_collections_true);
                        }
                    });
                    addFolderDialog.show();
                } catch (NumberFormatException e) {
                    // non-numeric id: nothing can be collected
                }
            }
        } else if (v.getId() == R.id.tv_see_pdf) {
            // StringUtils.isEmpty covers both null and "", so nothing opens without a link.
            if (StringUtils.isEmpty(downloadUrlQn)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "详情");
            // Opens the PDF viewer with a fixed title, a type value and the link as extras.
            bundle.putInt("type", 9999);
            bundle.putString("url", downloadUrlQn);
            IntentUtils.getIntents().Intent(this, PDFActivity.class, bundle);
        }
    }
}
