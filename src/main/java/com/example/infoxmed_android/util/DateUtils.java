/*
 * Formats, parses and compares times for display. Nearly every public formatter funnels through
 * formatAny, which converts its input with toMillis and formats it with a new SimpleDateFormat in
 * the default locale. toMillis handles Date, Number, digit strings and date text; the last goes to
 * parseText, which tries PARSE_PATTERNS strictly, in order. Internally -1 means unrecognised, and
 * the public methods turn it into 0, "" or the original text.
 */
package com.example.infoxmed_android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 * Time values reach these helpers as epoch numbers (seconds or milliseconds, either as numbers or
 * as digit strings) or as server date text such as "2024-05-01 08:30:00". toMillis tells them
 * apart: numbers below 1e11 are seconds, larger ones milliseconds. The search filters work in
 * seconds (date2TimeStamp, dateToLong2, getTempStampToDate, times2).
 */
public class DateUtils {

    public static final String FORMAT_DAY = "yyyy-MM-dd";
    public static final String format_day = "yyyy-MM-dd";
    public static final String format_message = "yyyy-MM-dd HH:mm";
    public static final String format_modification = "yyyy-MM-dd HH:mm";
    public static final String format_sign = "yyyy-MM-dd";
    public static final String format_word = "yyyy年MM月dd日";

    /**
     * Patterns are tried top to bottom, and the first one whose strict parse also passes
     * parseText's length check wins.
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy.MM.dd", "yyyy-MM", "yyyy"
    };

    private DateUtils() {
    }

    /**
     * Date 按格式输出
     */
    public static String format(Date date, String pattern) {
        if (date == null) return "";
        // A new formatter per call because SimpleDateFormat is not thread-safe; no formatter is
        // shared between calls.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Date 按格式输出（同 format）
     */
    public static String getDateStr(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 日期文本转时间戳（秒），解析失败返回 "0"
     */
    public static String date2TimeStamp(String date, String pattern) {
        // Any failure, including null text or a bad pattern, is caught and gives "0". Seconds come
        // from integer division, so milliseconds are dropped.
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return String.valueOf(d.getTime() / 1000);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 日期文本（yyyy-MM-dd，或只有年份 yyyy）转时间戳（秒），解析失败返回 0
     */
    public static long dateToLong2(String date) {
        long millis = parseText(date);
        // parseText's -1 becomes 0. For example, "2024" matches the "yyyy" pattern and gives 1
        // January 00:00 local time, in seconds.
        return millis < 0 ? 0 : millis / 1000;
    }

    /**
     * 按格式解析服务器时间，失败返回 null
     */
    public static Date parseServerTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return null;
        try {
            // Unlike parseText, this formatter stays lenient and stops at the end of the pattern,
            // so text after a match is ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间（文本或时间戳）转毫秒时间戳，无法识别返回 0
     */
    public static long parseToTimestamp(Object time) {
        long millis = toMillis(time);
        return millis < 0 ? 0 : millis;
    }

    /**
     * 时间戳转 yyyy-MM-dd
     */
    public static String getTempStampToDate(Object time) {
        return formatAny(time, FORMAT_DAY);
    }

    /**
     * 秒级时间戳文本转 yyyy-MM-dd
     */
    public static String times2(String time) {
        return formatAny(time, FORMAT_DAY);
    }

    /**
     * 时间戳转 yyyy-MM-dd
     */
    public static String timeStampToData(Object time) {
        return formatAny(time, FORMAT_DAY);
    }

    /**
     * 时间转 yyyy-MM-dd HH:mm
     */
    public static String formatTimestamp(Object time) {
        return formatAny(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间转 yyyy-MM-dd HH:mm
     */
    public static String getExistingPoints(Object time) {
        return formatAny(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间转 yyyy-MM-dd HH:mm
     */
    public static String getDateToMinuteString(Object time) {
        return formatAny(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间按指定格式输出（格式在前）
     */
    public static String getDateToMinuteString(String pattern, Object time) {
        // The pattern comes first here and last in getDateToMinuteStrings(Object, String); both
        // only delegate to formatAny.
        return formatAny(time, pattern);
    }

    /**
     * 时间转 yyyy-MM-dd
     */
    public static String getDateToMinuteStrings(Object time) {
        return formatAny(time, FORMAT_DAY);
    }

    /**
     * 时间按指定格式输出（格式在后）
     */
    public static String getDateToMinuteStrings(Object time, String pattern) {
        return formatAny(time, pattern);
    }

    /**
     * 发表时间按格式输出；无法识别的文本原样返回
     */
    public static String formatBusinessTime(Object time, String pattern) {
        return formatAny(time, pattern);
    }

    /**
     * 社区时间：刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / MM-dd / yyyy-MM-dd
     */
    public static String formatCommunityTime(Object time) {
        long millis = toMillis(time);
        // Unrecognised or non-positive times are shown as their raw text, or as empty for null,
        // instead of a relative label.
        if (millis <= 0) return time == null ? "" : String.valueOf(time);
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // A time in the future is clamped to zero and shows as 刚刚.
        if (diff < 0) diff = 0;
        if (diff < 60 * 1000L) return "刚刚";
        // Minutes and hours are truncated. For example, a gap of 150000 ms gives 150000 / 60000 =
        // 2, so "2分钟前".
        if (diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
        // Hours are used only while the time is on today's calendar date. A gap of a few hours
        // that crosses midnight falls to the yesterday branch instead.
        if (isSameDay(millis, now)) return diff / (60 * 60 * 1000L) + "小时前";
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday is found by stepping the calendar back one day, so month and year boundaries
        // are handled by Calendar.
        if (isSameDay(millis, yesterday.getTimeInMillis())) {
            return "昨天 " + format(new Date(millis), "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Earlier dates in the current year drop the year; dates in older years get the full
        // yyyy-MM-dd.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format(new Date(millis), "MM-dd");
        }
        return format(new Date(millis), FORMAT_DAY);
    }

    /**
     * 两个时间是否同一天（本地时区）
     */
    public static boolean isSameDay(Object time1, Object time2) {
        // Both sides go through toMillis, so a seconds timestamp can be compared with a
        // millisecond one. Input that cannot be read gives false.
        long a = toMillis(time1);
        long b = toMillis(time2);
        if (a < 0 || b < 0) return false;
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(a);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(b);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 今天按格式输出
     */
    public static String getDay(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss（下载记录时间）
     */
    public static String StringData() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 秒数转学习时长文本：0 秒返回 "0"，否则如 "2小时5分钟"、"5分钟"，不足一分钟为 "1分钟"
     */
    public static String convertSecondsToTime(long seconds) {
        // Negative input also gives "0". For example, 7500 s is 7500/3600 = 2 hours and (7500 %
        // 3600)/60 = 5 minutes, so "2小时5分钟". 7200 s gives "2小时", and 30 s gives 0 minutes, which
        // is raised to "1分钟".
        if (seconds <= 0) return "0";
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return minutes > 0 ? hours + "小时" + minutes + "分钟" : hours + "小时";
        }
        return Math.max(minutes, 1) + "分钟";
    }

    private static String formatAny(Object time, String pattern) {
        if (time == null) return "";
        long millis = toMillis(time);
        // Text that cannot be read is returned unchanged, so the UI still shows something.
        if (millis < 0) return String.valueOf(time);
        return format(new Date(millis), pattern);
    }

    /**
     * 数字（秒/毫秒）、数字文本或日期文本转毫秒；无法识别返回 -1
     */
    private static long toMillis(Object time) {
        if (time == null) return -1;
        if (time instanceof Date) return ((Date) time).getTime();
        if (time instanceof Number) return numberToMillis(((Number) time).longValue());
        String text = String.valueOf(time).trim();
        if (text.isEmpty()) return -1;
        // Only five or more digits are read as an epoch number. Shorter digit text such as "2024"
        // falls to parseText and parses as a year. Digits too long for a long give -1.
        if (text.matches("-?\\d{5,}")) {
            try {
                return numberToMillis(Long.parseLong(text));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return parseText(text);
    }

    private static long numberToMillis(long value) {
        // For example, 1714523400 is below the threshold and becomes 1714523400000, while
        // 1714523400000 is already in milliseconds and is kept.
        return Math.abs(value) < 100_000_000_000L ? value * 1000 : value;
    }

    private static long parseText(String text) {
        if (TextUtils.isEmpty(text)) return -1;
        String value = text.trim();
        // ISO text with fractions or zone ("2024-05-01T08:30:00.000+08:00") is read up to seconds
        if (value.length() > 19 && value.charAt(10) == 'T') {
            value = value.substring(0, 19);
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            sdf.setLenient(false);
            try {
                Date date = sdf.parse(value);
                // The parser may stop before the end of the text, so a match counts only if
                // formatting the date back gives the input's length. For example, "2024-05-01abc"
                // parses under "yyyy-MM-dd", but the result is 10 characters against 13, so it is
                // rejected. "yyyy-MM" and "yyyy" fail the same way, and the method returns -1.
                if (date != null && sdf.format(date).length() == value.length()) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }
}
