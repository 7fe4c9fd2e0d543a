/*
 * Holds a status code, a message and a payload with an int type, an untyped list, and an object
 * carrying a token, a user id and a flag.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OneLoginBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private ObjBean obj;
        private int type;
        private List<?> list;

        @Data
        public static class ObjBean implements Serializable {
            /**
             * For this boolean, Lombok generates the getter isShowTrialVipTips() and the setter
             * setShowTrialVipTips().
             */
            private boolean isShowTrialVipTips;
            private int userId;
            private String token;
        }
    }
}
