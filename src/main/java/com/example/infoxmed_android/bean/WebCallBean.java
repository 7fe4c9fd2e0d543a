/*
 * Plain parameter holder with Lombok accessors; unlike TestBean it is not Serializable.
 */
package com.example.infoxmed_android.bean;

import lombok.Data;

@Data
public class WebCallBean {
    private int functionId;

    private int shareType;
    private int dataType;
    private String callbackName;
    private boolean forceLogin;
    private Object data;
    /**
     * For a boolean field named with an is prefix, Lombok drops the prefix, so the accessors are
     * isDownload() and setDownload(boolean).
     */
    private boolean isDownload;

    private boolean loop;

}
