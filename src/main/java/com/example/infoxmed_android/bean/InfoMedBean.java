/*
 * Response whose data bundles two booleans, birthday and vipday, with opening, alert and version
 * objects.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 启动信息：开屏、弹窗、版本
 */
@Data
public class InfoMedBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private boolean birthday;
        private boolean vipday;
        private OpeningBean opening;
        private AlertBean alert;
        private VersionBean version;

        /**
         * OpeningBean and AlertBean have the same fields, id, img, classOrUrl and isShow, but are
         * separate types.
         */
        @Data
        public static class OpeningBean implements Serializable {

            private int id;
            private String img;
            private String classOrUrl;
            /**
             * isShow is an int rather than a boolean.
             */
            private int isShow;
        }

        @Data
        public static class AlertBean implements Serializable {

            private int id;
            private String img;
            private String classOrUrl;
            private int isShow;
        }

        @Data
        public static class VersionBean implements Serializable {

            /**
             * versioncode is an int, latestVersion and latestVersionInfo are display strings, and
             * forceUpdate is an int flag.
             */
            private int versioncode;
            private String latestVersion;
            private String latestVersionInfo;
            private String downloadUrl;
            private int forceUpdate;
        }
    }
}
