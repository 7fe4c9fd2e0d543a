/*
 * Lists collection categories, each pairing a numeric code with a Chinese label. Values can be
 * looked up by code or by label, and null is returned when nothing matches.
 */
package com.example.infoxmed_android.enums;

/**
 * @Description: 收藏类型
 */
public enum CategoryCollect {
    DOC(1, "文档"),
    NEWS(2, "资讯"),
    COLLEGE_VIDEO(3, "学院视频"),
    COLLEGE_DOC(4, "学院文档"),
    COLLEGE_LIVE(5, "学院直播"),
    COLLEGE_REPLAY(6, "学院录播"),
    QUESTION_BANK(7, "题库"),
    COLLEGE_SHORT_VIDEO(8, "学院短视频"),
    NSFC(9, "国自然"),
    GUIDELINE(10, "指南"),
    ZONE_VIDEO(11, "专区视频"),
    MEDICAL_POP_VIDEO(12, "医学科普视频"),
    MEDICAL_POP_ARTICLE(13, "医学科普文章"),
    MEDICAL_COURSE(14, "医学课程"),
    COLLEGE_AI(15, "学院智能体"),
    MEDICAL_INTL(16, "医学国际"),
    CLINICAL_PATHWAY(17, "临床路径"),;

    /**
     * `values()` returns a new array on every call; caching it once avoids that copy on each
     * lookup.
     */
    private final static CategoryCollect[] CACHE = values();

    private final int code;
    private final String name;

    CategoryCollect(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan: `of(9)` returns NSFC, and an unknown code such as 0 returns null.
     */
    public static CategoryCollect of(int code) {
        for (CategoryCollect c : CACHE) {
            if (c.code == code) {
                return c;
            }
        }
        return null;
    }

    /**
     * The input is trimmed and compared without case, so "  指南 " finds GUIDELINE; null or empty
     * input returns null without scanning.
     */
    public static CategoryCollect of(String name) {
        if (name != null && !name.isEmpty()) {
            for (CategoryCollect c : CACHE) {
                if (c.name.equalsIgnoreCase(name.trim())) {
                    return c;
                }
            }
        }
        return null;
    }
}
