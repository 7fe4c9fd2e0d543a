/*
 * Maps year entries to filter items one for one, passing getValue and getName as the first two
 * constructor arguments. Only an entry named "全部" gets true as the third argument and starts
 * checked; the rest get false. getName must be non-null because equals is called on it, and an
 * empty source gives an empty list.
 */
package com.example.infoxmed_android.mapper.filter;

import com.example.infoxmed_android.bean.home.GuiDeFilterBean;
import com.example.infoxmed_android.bean.home.GuiDeYearsListBean;

import java.util.ArrayList;
import java.util.List;

public class YearTypeMapper implements FilterDataMapper<GuiDeYearsListBean.DataBean> {
    @Override
    public List<GuiDeFilterBean> map(List<GuiDeYearsListBean.DataBean> sourceData) {
        List<GuiDeFilterBean> guiDeFilterBeanList = new ArrayList<>();
        for (GuiDeYearsListBean.DataBean dataBean : sourceData) {
            if (dataBean.getName().equals("全部")) {
                GuiDeFilterBean filter = new GuiDeFilterBean(dataBean.getValue(), dataBean.getName(), true);
                filter.setChecked(true);
                guiDeFilterBeanList.add(filter);
            } else {
                GuiDeFilterBean filter = new GuiDeFilterBean(dataBean.getValue(), dataBean.getName(), false);
                guiDeFilterBeanList.add(filter);
            }
        }
        return guiDeFilterBeanList;
    }
}
