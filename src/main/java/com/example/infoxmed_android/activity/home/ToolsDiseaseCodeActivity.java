/*
 * Searches diseases by name and lists each match with its diagnosis code, using
 * ScreensListActivity for loading and paging. A keyword is required before any request is made.
 * The adapter extends the shared JSON row binder to add a code line. A click opens the disease
 * detail page in a WebView, with the user's token placed in the URL.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 疾病编码（临床工具）：按疾病名称检索（medtools/searchAllByDiseaseName），列出疾病及其编码，点开疾病详情 H5。
 */
public class ToolsDiseaseCodeActivity extends ScreensListActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_tools_disease_code;
    }

    @Override
    protected String getScreenTitle() {
        return "疾病编码";
    }

    @Override
    protected boolean needsKeyword() {
        return true;
    }

    @Override
    protected String getUrl() {
        return ApiContacts.searchAllByDiseaseName;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        // The same keyword is sent under both parameter names, so the endpoint finds it whichever
        // key it reads.
        map.put("keywords", getKeyword());
        map.put("diseaseName", getKeyword());
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        // Row titles come from the first of diseaseName, name or title that
        // ScreensJsonAdapter.text resolves.
        return new ScreensJsonAdapter(this, null, "diseaseName", "name", "title") {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                super.bind(holder, itemData, position);
                // The code is taken from the first of several possible field names, so the rows
                // render whichever code field a response uses.
                String code = text(itemData, "icdCode", "icd10", "icd", "code");
                // The content line is hidden when no code is found, so rows without a code do not
                // show a bare "编码：" label.
                holder.setVisibility(R.id.tv_content, !code.isEmpty());
                holder.setText(R.id.tv_content, "编码：" + code);
            }
        };
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        Bundle bundle = new Bundle();
        // Every "token=" in the URL template is replaced by itself plus the stored token, and the
        // row id is then appended, e.g. "…token=&id=" becomes "…token=abc&id=" followed by "42".
        bundle.putString(BaseWebViewActivity.WEB_URL, LinkWeb.DISEASE_NEW_DETAILS.replace("token=", "token=" + SpzUtils.getString("token")) + row.optString("id"));
        bundle.putString(BaseWebViewActivity.TITLE, ScreensJsonAdapter.text(row, "diseaseName", "name", "title"));
        IntentUtils.getIntents().Intent(this, BaseWebViewActivity.class, bundle);
    }
}
