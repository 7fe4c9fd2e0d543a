/*
 * Wraps a response of code, message and one material record; both classes are Serializable so
 * instances can go through Java serialization.
 */
package com.example.infoxmed_android.bean.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 根据 id 返回文献素材
 **/
@Data
public class DocumentMaterialByIdBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int docId;
        /**
         * pmid is an int here but a long in DocListBean.
         */
        private int pmid;
        private String pmcid;
        private String jsonUrl;
        private String jsonUrlQn;
        private String ext1;
        private String ext2;
        private String ext3;
        private String ext4;
        private long createdTime;
    }
}
