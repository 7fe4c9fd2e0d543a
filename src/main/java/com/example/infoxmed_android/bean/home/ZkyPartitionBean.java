/*
 * Holds one partition record: a date string, a broad subject with its big_subject_qu value, a list
 * of narrower subjects, and the top_qi and zong_qi strings. Lombok generates accessors, equals,
 * hashCode and toString from these fields.
 */
package com.example.infoxmed_android.bean.home;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 中科院实体类
 * 这个实体类的属性有:
 * "sci_date",
 * "big_subject",
 * "big_subject_qu",
 * "small_subject",
 * "top_qi",
 * "zong_qi"
 */
@ToString
@EqualsAndHashCode
@Data
public class ZkyPartitionBean {

    private String sci_date;
    private String big_subject;
    private String big_subject_qu;
    /**
     * Generated equals and hashCode compare this list element by element, using SmallSubjectBean's
     * own generated equals.
     */
    private List<SmallSubjectBean> small_subject;
    private String top_qi;
    private String zong_qi;

    /**
     * 内部类:small_subject
     * 属性有:
     * "small_subject_en",
     * "small_subject_cn",
     * "small_subject_qu"
     */
    @ToString
    @EqualsAndHashCode
    @Data
    public static class SmallSubjectBean {
        private String small_subject_en;
        private String small_subject_cn;
        private String small_subject_qu;

    }

}
