/*
 * Marks which entries of the full subject list the user has subscribed to, by matching ids against
 * the custom list.
 */
package com.example.infoxmed_android.manager.list;

import com.example.infoxmed_android.bean.ClinicalCategoryListBean;
import com.example.infoxmed_android.bean.CustomCategoryListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 学科列表标记：用户已订阅（定制）的学科 flag 为 true，其余为 false
 */
public class DataTagger {

    private DataTagger() {
    }

    /**
     * Sets flag on the given beans in place and returns them in a new list in the same order. A
     * null allData gives an empty list, and a null customData sets every flag to false. For
     * example, ids 1, 2, 3 with custom ids 2 and 5 give false, true, false.
     */
    public static List<ClinicalCategoryListBean.DataBean> tagData(List<ClinicalCategoryListBean.DataBean> allData,
                                                                  List<CustomCategoryListBean.DataBean> customData) {
        List<ClinicalCategoryListBean.DataBean> result = new ArrayList<>();
        if (allData == null) return result;
        Set<Integer> ids = new HashSet<>();
        if (customData != null) {
            for (CustomCategoryListBean.DataBean bean : customData) {
                ids.add(bean.getId());
            }
        }
        for (ClinicalCategoryListBean.DataBean bean : allData) {
            bean.setFlag(ids.contains(bean.getId()));
            result.add(bean);
        }
        return result;
    }
}
