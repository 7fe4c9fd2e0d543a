/*
 * Fixes the fund form to the national search by overriding getType, so any "type" extra is
 * ignored.
 */
package com.example.infoxmed_android.activity.home;

/**
 * 自然科学基金（新首页卡片）：国自然项目的高级查找表单，即 NaturalOrLocalFundSearchActivity 的 type 1。
 */
public class NaturalAdvancedSearchActivity extends NaturalOrLocalFundSearchActivity {

    @Override
    protected int getType() {
        return 1;
    }
}
