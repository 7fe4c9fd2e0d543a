/*
 * A surgery video item, built either empty through @NoArgsConstructor or filled through the
 * five-argument constructor.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 手术视频
 */
@Data
@NoArgsConstructor
public class WSResponseSurgeryVideoBean implements Serializable {

    private int id;
    private String coverSo;
    private String author;
    private String titleZh;
    private String duration;

    /**
     * The argument order is id, coverSo, author, titleZh, duration. Callers must keep the same
     * order, since all four strings share one type.
     */
    public WSResponseSurgeryVideoBean(int id, String coverSo, String author, String titleZh, String duration) {
        this.id = id;
        this.coverSo = coverSo;
        this.author = author;
        this.titleZh = titleZh;
        this.duration = duration;
    }
}
