/*
 * Reply whose boolean data is the single result the caller reads.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;

import lombok.Data;

/**
 * 身份审核中与否
 */
@Data
public class IdentityUserCheckBean implements Serializable {

    private int code;
    private String msg;
    private boolean data;
}
