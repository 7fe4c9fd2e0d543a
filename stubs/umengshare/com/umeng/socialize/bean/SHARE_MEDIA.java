// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves: the share targets the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE;

    /** The name shown on the share board. */
    public String toSnsPlatformName() {
        return this == WEIXIN ? "微信" : "朋友圈";
    }
}
