/*
 * Lombok @Data bean pairing an integer id with a title and message text, each given again in a
 * highlighted variant.
 */
package com.yf.module_data.home.ai.more;

import lombok.Data;

/**
 * @Description 带有id的数据
 */
@Data
public class WSResponseConfirmableDataBean {

    private int id;
    /**
     * 标题
     */
    private String subTitle;
    /**
     * 信息
     */
    private String plainContent;
    /**
     * 高亮显示的标题
     */
    private String highLightSubTitle;
    /**
     * 高亮显示的信息
     */
    private String highLightPlainContent;
}
