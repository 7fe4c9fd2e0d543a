/*
 * Models a response whose data is a list of named groups, each wrapping a list of session records
 * with an id, a title, an owner, a function type, a status and timestamps. Both nested classes are
 * Serializable and get Lombok accessors, so the whole tree can be passed as one Serializable
 * object.
 */
package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取聊天的history记录
 */
@Data
public class ChatHistoryBean implements Serializable {


    /**
     * msg : success
     * data : [{"groupName":"今天","groupList":[]},{"groupName":"1天前","groupList":[]}]
     */

    private int code; //200
    private String msg;
    private List<DataBean> data;

    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable {
        /**
         * groupName : 今天
         * groupList : []
         */

        private String groupName;
        private List<GroupListBean> groupList;

        @NoArgsConstructor
        @Data
        public static class GroupListBean implements Serializable {
            private int id;
            private String sessionId;
            private String sessionTitle;
            private int userId;
            private int functionId;
            /**
             * These time fields are long because sample values such as 1750831801452 exceed the
             * int range.
             */
            private long lastChatTime;
            private int status;
            private long createdTime;
            private long modifiedTime;
            private boolean selected;
        }
    }
}
