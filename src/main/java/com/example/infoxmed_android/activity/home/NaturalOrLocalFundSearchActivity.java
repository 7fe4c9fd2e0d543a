/*
 * A fund search form whose type is read once in initView into mType. mType decides which fields
 * show, which values search() collects and which results screen opens. search() puts the trimmed
 * field texts into a Bundle, refuses when every field is empty, and starts the results activity
 * with that Bundle.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.hjq.toast.ToastUtils;

/**
 * 基金查找表单。"type" 1 searches the national foundation (国自然, results in NaturalSearchActivity),
 * 2 the provincial ones (省自然, results in LocalFundListActivity, which also takes the approval
 * number, province, year and category). "title" names the screen.
 */
public class NaturalOrLocalFundSearchActivity extends BaseActivity {

    /**
     * Set from getType() in initView; any value other than 2 behaves as the national search.
     */
    protected int mType;
    private EditText etProjectName, etResponsiblePerson, etUnitName, etApprovalNumber, etSbss, etTime, etXmlb;

    @Override
    public int intiLayout() {
        return R.layout.activity_natural_or_local_fund_search;
    }

    /**
     * Subclasses override this to fix the type; by default it reads the "type" extra, and 1 when
     * the extra is absent.
     */
    protected int getType() {
        return getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        mType = getType();
        String title = getIntent().getStringExtra("title");
        // An empty title gives "省自然搜索" for type 2 and "国自然查找" for every other type.
        new TitleBuilder(this).setTitleText(TextUtils.isEmpty(title) ? (mType == 2 ? "省自然搜索" : "国自然查找") : title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        etProjectName = findViewById(R.id.et_enter_project_name);
        etResponsiblePerson = findViewById(R.id.et_responsible_person_name);
        etUnitName = findViewById(R.id.et_unit_name);
        etApprovalNumber = findViewById(R.id.et_project_approval_number);
        etSbss = findViewById(R.id.et_sbss);
        etTime = findViewById(R.id.et_time);
        etXmlb = findViewById(R.id.et_xmlb);
        // Each hidden field is listed together with its label, so no label is left showing without
        // its input.
        if (mType != 2) {
            // The national search only knows name, person and unit.
            int[] ids = {R.id.et_project_approval_number, R.id.tv_label_et_project_approval_number,
                    R.id.et_sbss, R.id.tv_label_et_sbss, R.id.et_time, R.id.tv_label_et_time,
                    R.id.et_xmlb, R.id.tv_label_et_xmlb};
            for (int id : ids) {
                findViewById(id).setVisibility(View.GONE);
            }
        }
        findViewById(R.id.tv_fund_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    public void initData() {

    }

    private static String text(EditText editText) {
        // Trimming makes a field that holds only spaces count as empty in the check in search().
        return editText.getText().toString().trim();
    }

    private void search() {
        Bundle bundle = new Bundle();
        bundle.putString("etEnterProjectName", text(etProjectName));
        bundle.putString("etResponsiblePersonName", text(etResponsiblePerson));
        bundle.putString("etUnitName", text(etUnitName));
        if (mType == 2) {
            bundle.putString("etProjectApprovalNumber", text(etApprovalNumber));
            bundle.putString("sbssText", text(etSbss));
            bundle.putString("etTime", text(etTime));
            bundle.putString("xmlb", text(etXmlb));
        }
        // Only String values are in the bundle at this point, so getString works for every key.
        // The booleans for the national results are added after the check so they don't count as
        // filled fields. Example: only the unit name filled means not empty.
        boolean empty = true;
        for (String key : bundle.keySet()) {
            if (!TextUtils.isEmpty(bundle.getString(key))) {
                empty = false;
            }
        }
        if (empty) {
            ToastUtils.show("请至少填写一项搜索条件");
            return;
        }
        if (mType == 2) {
            IntentUtils.getIntents().Intent(this, LocalFundListActivity.class, bundle);
        } else {
            // In NaturalSearchActivity, isShow false hides the keyword row and
            // isShowAdvancedSearch true shows the 高级搜索 entry.
            bundle.putBoolean("isShow", false);
            bundle.putBoolean("isShowAdvancedSearch", true);
            IntentUtils.getIntents().Intent(this, NaturalSearchActivity.class, bundle);
        }
    }
}
