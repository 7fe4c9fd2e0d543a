/*
 * Immutable pair of filter settings, set once in the constructor and read only through the two
 * getters, so it cannot change after it is created.
 */
package com.example.infoxmed_android.config.guide;

/**
 * 指南筛选配置
 * selectMode 1 = 每组单选，2 = 多选；supportReverse 表示再次点击已选项可取消。
 */
public class GuiDeFilterConfig {

    private final int selectMode;
    private final boolean supportReverse;

    public GuiDeFilterConfig(int selectMode, boolean supportReverse) {
        this.selectMode = selectMode;
        this.supportReverse = supportReverse;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isSupportReverse() {
        return supportReverse;
    }
}
