/*
 * Holds a title and content string pair, with Lombok accessors and a no-argument constructor.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 名医百科词条
 */
@Data
public class WikipedBean implements Serializable {

    private String title;
    private String content;
}
