/*
 * Thirteen constants naming the profile page's entry points.
 */
package com.example.infoxmed_android.enums;

/**
 * 我的页功能入口。
 */
public enum FunctionModule {
    MEMBERS,
    SCAN,
    PDF,
    INVITE,
    NOTES,
    RECORDS,
    COLLECTION,
    RECENT,
    TOOLS,
    FEEDBACK,
    MESSAGE,
    SETTING,
    ENTERPRISE
}
