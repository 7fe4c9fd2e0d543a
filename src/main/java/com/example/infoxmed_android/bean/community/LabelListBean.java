/*
 * Holds a status code, a message and a list of label strings; Lombok's @Data generates the
 * accessors.
 */
package com.example.infoxmed_android.bean.community;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LabelListBean implements Serializable {

    private int code;
    private String msg;
    private List<String> data;

}
