/*
 * Holds a parsed response of six integer counters and flags under data; Lombok @Data writes the
 * accessors, and both classes are Serializable.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class TranslateCountBean implements Serializable {

    /**
     * code : 0
     * msg : 请求成功
     * data : {"todayTotal":5,"total":20,"useTotal":7,"flag":0,"todaUseTotal":7,"isTranslate":1}
     */

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        /**
         * todayTotal : 5
         * total : 20
         * useTotal : 7
         * flag : 0
         * todaUseTotal : 7
         * isTranslate : 1
         */

        private int todayTotal;
        private int total;
        private int useTotal;
        private int flag;
        /**
         * The name stays as it is because it matches the sample payload key; like the other
         * primitive ints, it keeps the default 0 if never set.
         */
        private int todaUseTotal;
        private int isTranslate;


    }
}
