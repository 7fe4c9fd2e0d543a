/*
 * Response wrapper holding a status code, a message and a list of strings.
 */
package com.example.infoxmed_android.data.model.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class KeShiBean implements Serializable {

    private int code;
    private String msg;
    private List<String> data;
}
