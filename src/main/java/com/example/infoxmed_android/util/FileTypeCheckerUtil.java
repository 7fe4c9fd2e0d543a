/*
 * Maps a file name or URL to a label by its extension. Word, PDF, Excel and PowerPoint extensions
 * become category names, while jpg, png, jpeg and heic are returned as themselves in lower case.
 * Anything else, including input with no dot or a null or empty string, yields "Unknown".
 */
package com.example.infoxmed_android.util;

import com.blankj.utilcode.util.StringUtils;

public class FileTypeCheckerUtil {

    public static final String WORD = "Word";
    public static final String PDF = "PDF";
    public static final String Excel = "Excel";
    public static final String POWERPOINT = "PowerPoint";


    public static final String jpg = "jpg";
    public static final String png = "png";

    public static final String jpeg = "jpeg";
    public static final String heic = "heic";

    public static String getFileType(String url) {
        String extension = getFileExtension(url);
        // Lower-casing makes the match case-insensitive, e.g. "Report.DOCX" gives "docx" and then
        // "Word".
        extension = extension.toLowerCase();
        switch (extension) {
            case "doc":
            case "docx":
                return WORD;
            case "pdf":
                return PDF;
            case "xls":
            case "xlsx":
                return Excel;
            case "ppt":
            case "pptx":
                return POWERPOINT;
            // The image constants can serve as case labels because they are static final String
            // literals, which are compile-time constants.
            case jpg:
                return jpg;
            case png:
                return png;
            case jpeg:
                return jpeg;
            case heic:
                return heic;
            default:
                return "Unknown";
        }
    }

    private static String getFileExtension(String url) {
        String extension = "";
        if (!StringUtils.isEmpty(url)) {
            // Only the text after the last dot counts, so "a.tar.gz" gives "gz", and a trailing
            // query stays attached, as in "a.pdf?x=1" giving "pdf?x=1", which falls through to
            // "Unknown".
            int dotIndex = url.lastIndexOf('.');
            if (dotIndex != -1) {
                extension = url.substring(dotIndex + 1);
            }
        }
        return extension;
    }
}
