/*
 * Response whose data holds a type, an obj with the token and a showTrialVipTips flag, and a list
 * of enterprises.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 登录、注册应答。type 1 为单企业用户，直接用 obj.token；2 为多企业用户，list 为可选的企业
 */
@Data
public class LoginBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int type;
        private ObjBean obj;
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {

            /**
             * Each choice carries an enterpriseId with a name and logo for display.
             */
            private int enterpriseId;
            private String enterpriseName;
            private String enterpriseLogo;
        }

        @Data
        public static class ObjBean implements Serializable {

            private String token;
            private boolean showTrialVipTips;
        }
    }
}
