/*
 * Lists medtools/searchAll hits (drugs, diseases and clinical trials) for the keywords and opens
 * each one as a web page. The base search screen loads the rows. newMedtoolsAdapter draws them and
 * openMedtool handles taps. Both are public static, so another screen can reuse the same drawing
 * and opening.
 */
package com.example.infoxmed_android.fragment.search;

import android.content.Context;
import android.os.Bundle;

import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensSearchFragment;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONObject;

/**
 * 搜索页「药典」：medtools/searchAll 的药品、疾病与临床试验结果，点开对应的 H5 详情。
 */
public class PharmacopoeiaSearchFragment extends ScreensSearchFragment {

    public static PharmacopoeiaSearchFragment newInstance(String keywords) {
        return withKeywords(new PharmacopoeiaSearchFragment(), keywords);
    }

    @Override
    protected String getUrl() {
        return "medtools/searchAll";
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return newMedtoolsAdapter(getContext());
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        openMedtool(getContext(), row);
    }

    /**
     * Rows of medtools/searchAll: the title and the type label (1 常规用药, 2 NMPA国产, 3 NMPA进口,
     * 4 疾病百科, 5 临床试验), as in MedtoolsSearchAdapter.
     */
    public static ScreensJsonAdapter newMedtoolsAdapter(Context context) {
        // The base adapter gets the fields title and name. bind adds the type label on the
        // tv_content line.
        return new ScreensJsonAdapter(context, null, "title", "name") {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                super.bind(holder, itemData, position);
                // optInt gives 0 for a missing type, which typeName maps to an empty label, so the
                // line is hidden.
                String type = typeName(itemData.optInt("type"));
                holder.setVisibility(R.id.tv_content, !type.isEmpty());
                holder.setText(R.id.tv_content, type);
            }
        };
    }

    /**
     * Only codes 1 to 5 have a label. Any other code, including 0 from a missing type, returns an
     * empty string.
     */
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "常规用药";
            case 2:
                return "NMPA国产";
            case 3:
                return "NMPA进口";
            case 4:
                return "疾病百科";
            case 5:
                return "临床试验";
            default:
                return "";
        }
    }

    /**
     * Diseases open the disease page, everything else the drug page.
     */
    public static void openMedtool(Context context, JSONObject row) {
        // The stored token is inserted after the "token=" text of the chosen link template, and
        // the row id is appended at the end.
        String token = SpzUtils.getString("token");
        String id = row.optString("id");
        // Only type 4 (disease) uses the disease page template. Every other type, including a
        // missing one, uses the drug page.
        String url = row.optInt("type") == 4
                ? LinkWeb.DISEASE_NEW_DETAILS.replace("token=", "token=" + token) + id
                : LinkWeb.medication_details.replace("token=", "token=" + token) + id;
        Bundle bundle = new Bundle();
        bundle.putString(BaseWebViewActivity.WEB_URL, url);
        // The page title is taken from the same title and name fields the list row uses.
        bundle.putString(BaseWebViewActivity.TITLE, ScreensJsonAdapter.text(row, "title", "name"));
        IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
    }
}
