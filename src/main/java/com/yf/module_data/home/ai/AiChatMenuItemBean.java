package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * AI 助手菜单
 */
@Data
public class AiChatMenuItemBean implements Serializable {


    @Data
    public static class DataBean implements Serializable {

        private int functionId;
        private String title;
        private String subTitle;
        private String subImg;
        private boolean isHot;
        private boolean isRecently;
    }
}
