/*
 * Response holder for a status code, a message and a list of strings, with accessors generated by
 * Lombok's @Data.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AuthenticationTitleBean implements Serializable {


    private int code;
    private String msg;
    private List<String> data;


}
