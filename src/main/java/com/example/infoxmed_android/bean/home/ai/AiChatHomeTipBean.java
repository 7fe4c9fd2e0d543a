/*
 * Groups items into titled sections, where each item has a function id, titles, an image string
 * and two flags.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AiChatHomeTipBean {

    public List<DataBean> data;

    /**
     * Non-static inner class, so each instance needs an enclosing AiChatHomeTipBean instance.
     */
    @Data
    public class DataBean implements Serializable {

        private String title;
        public List<SecondBean> second;

        @Data
        public static class SecondBean implements Serializable {

            public int functionId;
            public String title;
            public String subTitle;
            public String subImg;
            /**
             * Lombok names this boolean's accessors isHot() and setHot().
             */
            public boolean isHot;
            public boolean isRecently;

        }
    }
}
