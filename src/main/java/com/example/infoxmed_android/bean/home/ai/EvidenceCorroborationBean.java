/*
 * Holds one evidence item as a document id and string fields; Lombok @Data generates its
 * accessors, equals, hashCode and toString, and Serializable lets instances go through Java
 * serialization.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 证据佐证Bean
 */
@Data
public class EvidenceCorroborationBean implements Serializable {

    private int doc_id;
    private String card_label;
    private String title;
    /**
     * Kept separately from title; nothing in this class fills one from the other.
     */
    private String title_zh;
    private String doc_source;
    private String publish_time;
    private String quality_label;
    private String evidence_quote;
    private String evidence_level;
    private String user_question;
    private String evidence_base;
    private String applicable_population;
    private String image_url;
    private String effect_values;

}
