/*
 * Serializable three-string holder; Lombok @Data generates getters, setters, equals, hashCode,
 * toString.
 */
package com.yf.module_data.webview;

import java.io.Serializable;

import lombok.Data;

@Data
public class JsCallAppDataBean implements Serializable {
    private String fileData;
    private String fileLink;
    private String fileName;
}
