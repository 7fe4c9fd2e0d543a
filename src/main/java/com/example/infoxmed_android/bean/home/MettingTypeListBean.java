/*
 * Holds a parsed response that lists entries, each with an id, a type, a logo path and two titles;
 * Lombok @Data writes the accessors, and both classes are Serializable so an instance can go
 * through Java serialization.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MettingTypeListBean implements Serializable {


    /**
     * code : 0
     * msg : 返回成功
     * data : [{"id":18,"type":"1","logo":"/picture/m8n4TrNhjkXXxW7Q.png","title":"AAAS","titleZh":"美国科学促进会"},{"id":16,"type":"2","logo":"/picture/8Y9RpWf5teZTK2rt.png","title":"AACC","titleZh":"美国临床化学学会"}]
     */

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {
        /**
         * id : 18
         * type : 1
         * logo : /picture/m8n4TrNhjkXXxW7Q.png
         * title : AAAS
         * titleZh : 美国科学促进会
         */

        private int id;
        private String type;
        private String logo;
        private String title;
        private String titleZh;
        /**
         * This key is absent from the sample payload, so the field keeps Java's default of false
         * until something sets it; Lombok names its accessors isSelect() and setSelect().
         */
        private boolean isSelect;


    }
}
