/*
 * Checks mainland mobile numbers and passwords against precompiled patterns, and rejects null or
 * empty input before any matching.
 */
package com.example.infoxmed_android.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码：6-20 位可见字符，必须同时含字母和数字
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[\\x21-\\x7e]{6,20}$");

    private RegexUtil() {
    }

    public static boolean isMobileNumber(String phone) {
        // matches() needs the whole string to fit, so "13812345678" passes and "12812345678" fails
        // on its second digit.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isPassword(String password) {
        // The character class runs from ! to ~ and leaves out the space, so "abc 123" fails even
        // though it has letters and digits.
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
