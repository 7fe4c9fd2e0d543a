/*
 * Carries the entity-recognition result as two lists, disease entities and drug entities, where
 * each item keeps an id, a name and its matched word; all three classes are Serializable and get
 * their accessors from Lombok @Data.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 实体识别结果，包含疾病实体与药物实体
 */
@Data
public class EntityRecognitionBean implements Serializable {

    private List<DiseasesBean> diseases;//疾病实体
    private List<DrugsBean> drugs;//药物实体

    @Data
    public static class DiseasesBean implements Serializable {

        private int id;
        private String disease_name;
        private String overview;
        private String match_word;
    }

    @Data
    public static class DrugsBean implements Serializable {

        private int id;
        private String drug_id;
        private String med_name;
        private String component;
        private String match_word;
    }
}
