/*
 * One row of values: title, content, hint, a click flag and an optional showHospital.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 认证资料的一行：标题、内容、未填时的提示
 */
@Data
public class InformationBean implements Serializable {

    private String title;
    private String content;
    private String hint;
    private boolean isClick;
    private String showHospital;

    /**
     * showHospital is not set here and stays null until setShowHospital is called.
     */
    public InformationBean(String title, String content, String hint, boolean isClick) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.isClick = isClick;
    }
}
