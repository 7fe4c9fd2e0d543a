/*
 * Response listing profiles: id, name, header, title, hospital, department and free-text
 * education, certificate, honor, introduce, clinicAdvantage and researchAdvantage.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 名医列表
 */
@Data
public class MasterListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String header;
        private String title;
        private String hospital;
        private String department;
        private String education;
        private String certificate;
        private String honor;
        private String introduce;
        private String clinicAdvantage;
        private String researchAdvantage;
    }
}
