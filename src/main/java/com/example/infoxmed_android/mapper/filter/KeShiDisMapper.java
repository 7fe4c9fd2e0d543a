/*
 * Maps disease entries to filter items one for one, in source order. The entry whose disease is
 * "全部" gets true as the third constructor argument and starts checked; all others get false and
 * stay unchecked. The disease string fills both of the first two constructor arguments, and
 * getDiseases must be non-null because equals is called on it. An empty source gives an empty
 * list.
 */
package com.example.infoxmed_android.mapper.filter;

import com.example.infoxmed_android.bean.home.GuiDeFilterBean;
import com.example.infoxmed_android.bean.home.GuiDeKeshiDisListBean;

import java.util.ArrayList;
import java.util.List;

public class KeShiDisMapper implements FilterDataMapper<GuiDeKeshiDisListBean.DataBean> {
    @Override
    public List<GuiDeFilterBean> map(List<GuiDeKeshiDisListBean.DataBean> sourceData) {
        List<GuiDeFilterBean> guiDeFilterBeanList = new ArrayList<>();
        for (GuiDeKeshiDisListBean.DataBean dataBean : sourceData) {
            if (dataBean.getDiseases().equals("全部")) {
                GuiDeFilterBean filter = new GuiDeFilterBean(dataBean.getDiseases(), dataBean.getDiseases(), true);
                filter.setChecked(true);
                guiDeFilterBeanList.add(filter);
            } else {
                GuiDeFilterBean filter = new GuiDeFilterBean(dataBean.getDiseases(), dataBean.getDiseases(), false);
                guiDeFilterBeanList.add(filter);
            }
        }
        return guiDeFilterBeanList;
    }
}
