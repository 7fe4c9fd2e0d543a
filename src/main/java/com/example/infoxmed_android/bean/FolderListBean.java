/*
 * Response listing folders with id, userId, folderName and totalCount.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 收藏夹列表
 */
@Data
public class FolderListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private int userId;
        private String folderName;
        private int totalCount;
        /**
         * Boxed Long, so an absent value stays null rather than 0.
         */
        private Long modifiedTime;
        /**
         * Lombok generates isClick() and setClick() for this boolean.
         */
        private boolean isClick;
    }
}
