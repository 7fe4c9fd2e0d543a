/*
 * Routes a link string to a screen. mNewJump picks the route by prefix or substring: "app" links
 * open fixed college or invitation screens, and "http" links open a web view after an optional
 * login check. The remaining forms go to Jump, which turns the text into an activity class name
 * and loads it by reflection. All launches go through IntentUtils. Login state comes from
 * SpzUtils: mNewJump checks "token" and Jump checks "userId".
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.activity.college.PlaybackDetailsActivity;
import com.example.infoxmed_android.activity.college.VideoPlaybackActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.yf.module_base.util.sp.SpzUtils;

import org.apache.commons.lang3.StringUtils;

public class JumpUtil {

    /**
     * Shared across calls and reset to null before each lookup, so a failed Class.forName never
     * reuses the previous target.
     */
    private static Class<?> aClass;

    public static void mNewJump(Context mContext, String url) {
        LogUtils.d("JumpUtil----------", url);
        if (StringUtils.isNotBlank(url)) {
            // The keywords are tested in this order; an "app" link matching none of the four does
            // nothing.
            if (url.startsWith("app")) {
                // The invitation page needs a token: without one the login screen opens, otherwise
                // the token is appended to LinkWeb.invitationVip.
                if (url.contains("outerPage")) {
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().toLoginActivity(mContext);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", LinkWeb.invitationVip + SpzUtils.getString("token"));
                    IntentUtils.getIntents().Intent(mContext, BaseWebViewActivity.class, bundle);
                } else if (url.contains("collegeDocument")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(DocumentDetailsActivity.DOCUMENT_ID,url.substring(url.indexOf("=") + 1));
                    IntentUtils.getIntents().Intent(mContext, DocumentDetailsActivity.class, bundle);
                } else if (url.contains("collegeMeeting")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", url.substring(url.indexOf("=") + 1));
                    IntentUtils.getIntents().Intent(mContext, PlaybackDetailsActivity.class, bundle);
                } else if (url.contains("collegeVideo")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", url.substring(url.indexOf("=") + 1));
                    IntentUtils.getIntents().Intent(mContext, VideoPlaybackActivity.class, bundle);
                }
            } else if (url.startsWith("http")) {
                
                // This branch also covers https. A link mentioning neither "isLogin" nor "token"
                // opens directly; otherwise a stored token is required, and without one the login
                // screen opens instead.
                if (url.indexOf("isLogin") == -1 && url.indexOf("token")==-1) {//未登录也可以看
                    mH5Jump(mContext, url);
                } else {
                    if (SpzUtils.getString("token").isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("classUrl", url);
                        IntentUtils.getIntents().toLoginActivity(mContext);
                    } else{
                    mH5Jump(mContext, url);
                    }
                }

            }
            // Jump协议跳转
            else if (url.contains("InfoXMed")) {
                // Drops the first 11 characters and passes the rest to Jump, which adds back the
                // scheme and package prefix; this branch is chosen by containment, not by prefix.
                Jump(mContext, url.substring(11, url.length()));
            } else if (url.startsWith("activity")) {
                // Links starting with "activity" are already package-relative, e.g.
                // "activity.home.Foo?x=1" resolves to
                // com.example.infoxmed_android.activity.home.Foo.
                Jump(mContext, url);
            }else if (url.contains("infoxmed")) {
                Jump(mContext, url.substring(40, url.length()));
            }else {
                Jump(mContext, url);
            }

        }

    }


    private static void Jump(Context context, String url) {
        //字符串针对截取
        String domain = JumpInterceptUtil.getDomain("InfoXMed://com.example.infoxmed_android." + url);
        //获取封装的Bundle
        Bundle params = JumpInterceptUtil.getUriParams("InfoXMed://com.example.infoxmed_android." + url);
        // Only links carrying an isLogin parameter require a logged-in user, judged by a non-empty
        // "userId"; params is null when the link has no query, which skips this check.
        if (params != null&&params.containsKey("isLogin")) {//如果需要登录则判断是否登录
            if (SpzUtils.getString("userId").isEmpty()){//未登录
                params.putString("classUrl", domain);
                IntentUtils.getIntents().toLoginActivity(context);
            }else {
                aClass = null;
                try {
                    aClass =  Class.forName(domain);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // A class name this build cannot load shows a toast asking the user to update,
                // instead of crashing.
                if (aClass != null) {
                    IntentUtils.getIntents().Intent(context, aClass, params);
                } else {
                    ToastUtils.showShort("请更新最新版本");
                }
            }
        }else{
            aClass = null;
            try {
                aClass =  Class.forName(domain);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // This is the same lookup for links that need no login; params may be null here, in
            // which case IntentUtils adds no extras.
            if (aClass != null) {
                IntentUtils.getIntents().Intent(context, aClass, params);
            } else {
                ToastUtils.showShort("请更新最新版本");
            }
        }

    }


    public static void mH5Jump(Context mContext, String url) {
        if (null != mContext && !com.blankj.utilcode.util.StringUtils.isEmpty(url)) {
            String token = SpzUtils.getString("token");
            // Every "token=" value is rewritten with the stored token, or emptied when none is
            // stored, e.g. "?token=old&a=1" with token T becomes "?token=T&a=1"; URLs without
            // "token=" are left unchanged.
            if (url.contains("token=")){
                if (!StringUtils.isEmpty(token)){
                   url = url.replaceAll("token=[^&]*","token=" + token);
                }else {
                    url = url.replaceAll("token=[^&]*","token=");
                }
            }

            Bundle bundle = new Bundle();

            // Any occurrence of "isShowTitle" in the URL, whatever its value, sets isShowTitleBar
            // to 2.
            if (url.contains("isShowTitle")) {
                bundle.putInt("isShowTitleBar", 2);
            }
            // 如果有titleRightIconType，设置右键收藏图标
            String titleRightIconType = getQueryParam(url,"titleRightIconType");
            if (!com.blankj.utilcode.util.StringUtils.isEmpty(titleRightIconType)){
                bundle.putString("titleRightIconType",titleRightIconType);
            }
            bundle.putString("url", url);
            IntentUtils.getIntents().Intent(mContext, BaseWebViewActivity.class, bundle);
        }
    }


    /**
     * 通用的URL参数获取方法
     *
     * @param url 完整的URL地址
     * @param key 要获取的参数名
     * @return 参数值，如果不存在则返回空字符串
     */
    private static String getQueryParam(String url, String key) {
        try {
            // Returns the first match after the first "?"; the value is not decoded, and a
            // fragment after the last parameter stays attached to it.
            int questionMarkIndex = url.indexOf("?");
            if (questionMarkIndex == -1) {
                return "";
            }

            String queryString = url.substring(questionMarkIndex + 1);
            String[] params = queryString.split("&");

            for (String param : params) {
                // Splitting with limit 2 keeps any further "=" in the value, e.g. "k=a=b" gives
                // "a=b".
                String[] keyValue = param.split("=", 2);
                if (keyValue.length == 2 && keyValue[0].equals(key)) {
                    return keyValue[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
