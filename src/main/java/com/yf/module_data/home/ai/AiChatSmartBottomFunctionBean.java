/*
 * Describes one function tag: a title, an optional icon and three flags. The constructor used to
 * build it decides whether the tag can be selected.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 输入框上方的功能标签：isCheck 可选中，isClick 已选中，isClickReverseElection 已选中时可再点取消。
 * 只有标题的标签是普通按钮，不可选中。
 */
@Data
public class AiChatSmartBottomFunctionBean implements Serializable {

    private String title;
    private String icon;
    private boolean isCheck;
    private boolean isClick;
    private boolean isClickReverseElection;

    /**
     * Title only: isCheck, isClick and isClickReverseElection all stay false, so the tag acts as a
     * plain button.
     */
    public AiChatSmartBottomFunctionBean(String title) {
        this.title = title;
    }

    /**
     * Always sets isCheck to true, so any tag built by this or the icon overload is selectable.
     * The icon stays null here.
     */
    public AiChatSmartBottomFunctionBean(String title, boolean isClick, boolean isClickReverseElection) {
        this.title = title;
        this.isCheck = true;
        this.isClick = isClick;
        this.isClickReverseElection = isClickReverseElection;
    }

    /**
     * Same as the three-argument form with an icon added.
     */
    public AiChatSmartBottomFunctionBean(String title, String icon, boolean isClick, boolean isClickReverseElection) {
        this.title = title;
        this.icon = icon;
        this.isCheck = true;
        this.isClick = isClick;
        this.isClickReverseElection = isClickReverseElection;
    }
}
