/*
 * Pairs a user id with a list of string ids. The constructor and the Lombok setter store the list
 * reference as passed, without copying it.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 用户已申请原文的文献 id
 */
@Data
public class OriginalRequestBean implements Serializable {

    private String userid;
    private List<String> data;

    public OriginalRequestBean(String userid, List<String> data) {
        this.userid = userid;
        this.data = data;
    }
}
