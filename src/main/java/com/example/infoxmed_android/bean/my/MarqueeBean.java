/*
 * A title and content pair built in one step; because of the explicit constructor there is no
 * no-arg one.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;

import lombok.Data;

/**
 * 我的页滚动信息
 */
@Data
public class MarqueeBean implements Serializable {

    private String title;
    private String content;

    public MarqueeBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
