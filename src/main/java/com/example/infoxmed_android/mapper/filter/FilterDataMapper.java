/*
 * Contract for turning a list of source beans into GuiDeFilterBean items for a filter list, with
 * each implementation fixing T.
 */
package com.example.infoxmed_android.mapper.filter;

import com.example.infoxmed_android.bean.home.GuiDeFilterBean;

import java.util.List;

/**
 * 筛选数据映射器接口
 * 定义如何将不同类型的源数据转换为筛选数据
 */
public interface FilterDataMapper<T> {
    List<GuiDeFilterBean> map(List<T> sourceData);
}
