/*
 * Serializable holder of four strings; Lombok @Data generates getters, setters, equals, hashCode
 * and toString.
 */
package com.yf.module_data.webview;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShareH5PageToWeChatBean implements Serializable {
    private String title;
    private String subTitle;
    private String icon;
    private String path;
}
