/*
 * Two mutable static strings any caller may set or read; both start null.
 */
package com.example.infoxmed_android.constants;

public class DataHolder {
    public static String sharingContent;
    public static String sharingIntroduction;
}
