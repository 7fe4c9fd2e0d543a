/*
 * Describes menu entries as DataBean nodes. The outer class has no fields of its own. Each node's
 * second list holds more DataBean nodes of the same type, so entries can nest.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * AI 助手菜单：raw/ai_chat_menu.json 的每个标签页（data1/data2/data3）是一组分区，分区的 title 是分区名，
 * second 是它的智能体（functionId、title、subTitle、subImg）。
 */
@Data
public class AiChatMenuItemBean implements Serializable {


    @Data
    public static class DataBean implements Serializable {

        private int functionId;
        private String title;
        private String subTitle;
        private String subImg;
        /**
         * Lombok accessors are isHot()/setHot() and isRecently()/setRecently().
         */
        private boolean isHot;
        private boolean isRecently;
        private List<DataBean> second;
    }
}
