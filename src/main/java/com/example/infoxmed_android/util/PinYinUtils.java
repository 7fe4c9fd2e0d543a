/*
 * Converts Chinese text to uppercase, toneless Hanyu Pinyin through pinyin4j, either as the full
 * reading or as one initial letter per character. getPinYin gives up on the whole string with "#"
 * as soon as it meets a non-Chinese character that is not whitespace. getPinYinHeadChar keeps such
 * characters unchanged and maps only a leading '2' to 'E'. Both use the first reading of a
 * character that has several.
 */
package com.example.infoxmed_android.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {
    public static StringBuffer sb = new StringBuffer();
 
    /**
     * 获取汉字串的拼音，遇到非汉字字符返回"#"
     *
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String getPinYin(String chinese) {
        // A null argument throws NullPointerException here, since there is no null guard. An empty
        // or all-whitespace string returns "".
        char[] nameChar = chinese.toCharArray();
        StringBuilder defaultPinyin = new StringBuilder();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        //不带音标
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //大写字母
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        // Characters above 128 are looked up as Chinese. Any other non-whitespace character, or one
        // with no reading, makes the whole call return "#", dropping any pinyin already built. A character with several
        // readings uses only its first reading.
        for (char c : nameChar) {
            //若是空白字符，不作处理
            if (Character.isWhitespace(c)) {
                continue;
            }
            //若是汉字
            if (c > 128 || c < -127) {
                try {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
                    if (pinyin == null || pinyin.length == 0) {
                        return "#";
                    }
                    // Example: "肺 癌" skips the space and appends FEI, then AI, giving "FEIAI".
                    // "肺a" returns "#" when it reaches the 'a'.
                    defaultPinyin.append(pinyin[0]);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A rejected format combination drops only this character, and the loop goes
                    // on with the next one.
                    e.getMessage();
                }
            } else {
                //非汉字字符,如英文字符
                return "#";
            }
        }
        return defaultPinyin.toString();
    }

    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chines 汉字串
     * @return 汉语拼音首字母
     */
    public static String getPinYinHeadChar(String chines) {
        if (chines == null || chines.isEmpty()) {
            return "";
        }

        StringBuilder pinyinBuilder = new StringBuilder();
        char[] chars = chines.toCharArray();

        // 处理首字符
        char firstChar = chars[0];

        // 特殊处理首字符为数字2的情况
        if (firstChar == '2') {
            pinyinBuilder.append('E');  // 将数字2转换为字母E
        } else {
            // 非数字2的正常处理
            appendPinyinChar(pinyinBuilder, firstChar);
        }

        // 处理剩余字符
        for (int i = 1; i < chars.length; i++) {
            appendPinyinChar(pinyinBuilder, chars[i]);
        }

        return pinyinBuilder.toString();
    }

    /**
     * 将字符的拼音首字母追加到构建器
     */
    private static void appendPinyinChar(StringBuilder builder, char c) {
        // The format is rebuilt for every character with the same options as getPinYin. Chinese
        // initials therefore come out uppercase, while Latin letters keep their own case: "a肺"
        // gives "aF".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // Code point 128 and everything below it are appended unchanged. For a Chinese character,
        // only the first letter of its first reading is kept.
        if (c > 128) { // 中文字符
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyin != null && pinyin.length > 0) {
                    builder.append(pinyin[0].charAt(0));
                } else {
                    builder.append(c); // 无法识别的中文字符保留原字符
                }
            } catch (Exception e) {
                builder.append(c); // 异常时保留原字符
            }
        } else {
            builder.append(c); // 英文、数字等非中文字符保留原字符
        }
    }
}
