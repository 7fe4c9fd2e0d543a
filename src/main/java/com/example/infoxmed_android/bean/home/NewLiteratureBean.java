/*
 * Wraps a code/msg envelope around one DataBean that holds a total count beside a records list.
 */
package com.example.infoxmed_android.bean.home;

import com.example.infoxmed_android.bean.LiteratureBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 文献分页列表 {records, total}。每条文献的字段与 LiteratureBean.DataBean 相同，DocumentManager
 * 再把它们转成 LiteratureBean.DataBean。
 */
@Data
public class NewLiteratureBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int total;
        private List<RecordsBean> records;

        public static class RecordsBean extends LiteratureBean.DataBean {
        }
    }
}
