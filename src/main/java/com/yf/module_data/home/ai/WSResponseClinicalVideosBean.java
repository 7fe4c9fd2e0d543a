/*
 * Carries one clinical video record as a serializable object; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for every field.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

@Data
public class WSResponseClinicalVideosBean implements Serializable {

    private int id;
    private int type;
    private String titleOriginal;
    private String tag;
    private String titleB;
    private String title;
    private String titleZh;
    private String url;
    private String videoQiniuUrl;
    private String coverQiniuUrl;
    private String vedioLength;
}
