/*
 * Lets each list entry report an int type code through getItemType.
 */
package com.example.infoxmed_android.bean;

/**
 * Description:数据多布局
 */
public interface MultiItemEntity {
    int getItemType();
}
