/*
 * Maps a certification type code to its display label. Codes 1 to 8 have labels, e.g. 2 gives
 * "药师".
 */
package com.example.infoxmed_android.util;

public class CertificationUtils {

    private static final String[] CERTIFICATION_TYPES = {
            "",
            "医生",
            "药师",
            "护士",
            "技师",
            "研究员",
            "数学",
            "学生",
            "企业"
    };

    public static String getCertificationName(int type) {
        // Index 0 is an empty placeholder so codes line up with array positions; 0, negatives and
        // 9 or more return "未知".
        if (type < 1 || type >= CERTIFICATION_TYPES.length) {
            return "未知";
        }
        return CERTIFICATION_TYPES[type];
    }
}
