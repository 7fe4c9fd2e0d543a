/*
 * Builds a two-section filter list. It starts with a "指南类别" header and one item per source
 * category tagged GROUP_TYPE, then adds a "指南范围" header and three fixed items tagged GROUP_SCOPE.
 * The headers carry no group id. For n source entries the result holds n + 5 items, so 3
 * categories give 8.
 */
package com.example.infoxmed_android.mapper.filter;

import com.example.infoxmed_android.bean.home.GuiDeCategoryListBean;
import com.example.infoxmed_android.bean.home.GuiDeFilterBean;

import java.util.ArrayList;
import java.util.List;

public class YearCategoryMapper implements FilterDataMapper<GuiDeCategoryListBean.DataBean> {
    // 分组ID常量
    public static final String GROUP_TYPE = "guide_type";    // 指南类别分组
    public static final String GROUP_SCOPE = "guide_scope";  // 指南范围分组

    @Override
    public List<GuiDeFilterBean> map(List<GuiDeCategoryListBean.DataBean> sourceData) {
        List<GuiDeFilterBean> guiDeFilterBeanList = new ArrayList<>();

        // 添加"指南类别"部分
        GuiDeFilterBean titleCategory = new GuiDeFilterBean();
        titleCategory.setHead(true);
        titleCategory.setName("指南类别");
        guiDeFilterBeanList.add(titleCategory);

        for (GuiDeCategoryListBean.DataBean dataBean : sourceData) {
            GuiDeFilterBean filter = new GuiDeFilterBean(dataBean.getName(), dataBean.getName(), false);
            filter.setGroupId(GROUP_TYPE); // 设置分组ID为指南类别
            // Only the source entry named "全部" is flagged as the all option and pre-checked. It is
            // built with false and then marked through setAll. getName must be non-null here.
            if (dataBean.getName().equals("全部")) {
                filter.setAll(true);
                filter.setChecked(true);
            }
            guiDeFilterBeanList.add(filter);
        }

        // 添加"指南范围"部分
        GuiDeFilterBean titleScope = new GuiDeFilterBean();
        titleScope.setHead(true);
        titleScope.setName("指南范围");
        guiDeFilterBeanList.add(titleScope);

        // 添加"全部"选项
        GuiDeFilterBean allScope = new GuiDeFilterBean();
        allScope.setName("全部");
        allScope.setAll(true);
        allScope.setGroupId(GROUP_SCOPE); // 设置分组ID为指南范围
        allScope.setChecked(true);
        guiDeFilterBeanList.add(allScope);

        // 添加"国内指南"选项
        GuiDeFilterBean domesticGuide = new GuiDeFilterBean();
        domesticGuide.setName("国内指南");
        domesticGuide.setGroupId(GROUP_SCOPE); // 设置分组ID为指南范围
        guiDeFilterBeanList.add(domesticGuide);

        // 添加"国际指南"选项
        GuiDeFilterBean internationalGuide = new GuiDeFilterBean();
        internationalGuide.setName("国际指南");
        internationalGuide.setGroupId(GROUP_SCOPE); // 设置分组ID为指南范围
        guiDeFilterBeanList.add(internationalGuide);

        return guiDeFilterBeanList;
    }
}
