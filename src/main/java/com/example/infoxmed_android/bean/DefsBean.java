/*
 * Response whose data splits search fields into two lists, def and notDef, whose entries carry the
 * same seven fields.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 高级检索字段
 */
@Data
public class DefsBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * DefBean and NotDefBean have identical fields but are separate types, so moving an entry
         * between the lists means copying it field by field.
         */
        private List<DefBean> def;
        private List<NotDefBean> notDef;

        @Data
        public static class DefBean implements Serializable {

            private int id;
            private String name;
            private String enName;
            private String pubmedName;
            private String type;
            /**
             * canDelete and isDefault are ints rather than booleans, so callers compare them
             * against numbers.
             */
            private int canDelete;
            private int isDefault;
        }

        @Data
        public static class NotDefBean implements Serializable {

            private int id;
            private String name;
            private String enName;
            private String pubmedName;
            private String type;
            private int canDelete;
            private int isDefault;
        }
    }
}
