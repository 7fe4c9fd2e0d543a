/*
 * Parses app-scheme links into the parts JumpUtil needs to open a screen: the host, which holds a
 * fully qualified class name, and the query parameters as a Bundle.
 */
package com.example.infoxmed_android.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class JumpInterceptUtil {
    /**
     * 获取url中的domain部分
     * @param url
     * @return
     */
    public static String getDomain(String url) {
        String domain = "";
        // Only strings starting with "InfoXMed" (case-sensitive) are parsed; anything else,
        // including null or empty input, yields "", as does any exception during parsing.
        if (!TextUtils.isEmpty(url) && url.startsWith("InfoXMed")) {
            try {
                Uri uri = Uri.parse(url);
                domain = uri.getHost();
            } catch (Exception e) { }
        }
        return domain;
    }

    /**
     * 获取url中的参数
     * @param url
     * @return
     */
    public static Bundle getUriParams(String url) {
        Uri uri = Uri.parse(url);
        // The encoded query is used, so values keep their percent-escapes, e.g. "q=a%20b" stores
        // "a%20b".
        String params = uri.getEncodedQuery();
        // Stays null when the URL has no query, so callers must null-check the result.
        Bundle bundle = null;
        if (!TextUtils.isEmpty(params)) {
            String[] array = params.split("&");
            bundle = new Bundle();
            for (String pairs : array) {
                String[] pair = pairs.split("=");
                // Pieces without exactly one "=" are dropped, e.g. "a=1&b&c=x=y" yields only a=1;
                // a repeated key keeps its last value.
                if (null != pair && pair.length == 2) {
                    bundle.putString(pair[0], pair[1]);
                }
            }
        }
        return bundle;
    }
}
