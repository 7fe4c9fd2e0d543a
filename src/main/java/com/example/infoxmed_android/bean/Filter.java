/*
 * One option group: a name, its field, a multipleChoice switch and SearchAgeBean options.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 筛选弹窗的一组选项，field 为检索字段
 */
@Data
public class Filter implements Serializable {

    private String name;
    private String field;
    private boolean multipleChoice;
    private List<SearchAgeBean> list;
}
