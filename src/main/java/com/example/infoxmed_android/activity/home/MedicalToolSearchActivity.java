package com.example.infoxmed_android.activity.home;

import com.example.infoxmed_android.R;

/**
 * 网上药典（新首页卡片）：按关键词检索药品、疾病与临床试验（medtools/searchAll），点开 H5 详情。
 * The same screen as PharmacopoeiaActivity, on its own layout.
 */
public class MedicalToolSearchActivity extends PharmacopoeiaActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_medical_tool_search;
    }
}
