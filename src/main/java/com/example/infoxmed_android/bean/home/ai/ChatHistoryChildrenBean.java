package com.example.infoxmed_android.bean.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取余聊天的String记录
 */
@Data
public class ChatHistoryChildrenBean implements Serializable {


    /**
     * msg : success
     * data : [{"id":3,"sessionId":"6225916e-1c3d-4c6a-806b-36834b733e41","sessionTitle":"你好啊呀","userId":1,"functionId":10,"lastChatTime":1750831801452,"status":1,"createdTime":1750832081394,"modifiedTime":1750832081394,"parameter":{"selectedRagKnowledgeIds":[{"ragKnowledgeId":1,"ragKnowledgeName":"air"},{"ragKnowledgeId":7,"ragKnowledgeName":"孕期与新生儿维生素D指导缺乏助力健康-仅供学习而用"}]}}]
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    @NoArgsConstructor
    @Data
    public static class DataBean implements Serializable {
        /**
         * id : 3
         * sessionId : 6225916e-1c3d-4c6a-806b-36834b733e41
         * sessionTitle : 你好啊呀
         * userId : 1
         * functionId : 10
         * lastChatTime : 1750831801452
         * status : 1
         * createdTime : 1750832081394
         * modifiedTime : 1750832081394
         * parameter : {"selectedRagKnowledgeIds":[{"ragKnowledgeId":1,"ragKnowledgeName":"air"},{"ragKnowledgeId":7,"ragKnowledgeName":"孕期与新生儿维生素D指导缺乏助力健康-仅供学习而用"}]}
         */

        private int id;
        private String sessionId;
        private String sessionTitle;
        private int userId;
        /**
         * The sample has functionId 10 alongside the knowledge selection in parameter.
         */
        private int functionId;
        /**
         * These three times are long because 13-digit values like 1750832081394 overflow int.
         */
        private long lastChatTime;
        private int status;
        private long createdTime;
        private long modifiedTime;
        /**
         * In the sample, parameter is an object with selectedRagKnowledgeIds entries, each holding
         * ragKnowledgeId and ragKnowledgeName; this bean stores it as an Object, which takes it
         * as an object or as a string.
         */
        private Object parameter;
    }
}
