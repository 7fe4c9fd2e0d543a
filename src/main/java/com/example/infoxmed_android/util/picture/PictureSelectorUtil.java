/*
 * Builds the picture selector's look: a white title bar with dark grey text, white status and
 * navigation bars with dark status icons, and a white list background.
 */
package com.example.infoxmed_android.util.picture;

import android.content.Context;
import android.graphics.Color;

import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * 相册选择器样式：白色标题栏、深色状态栏文字
 */
public class PictureSelectorUtil {

    private PictureSelectorUtil() {
    }

    public static PictureSelectorStyle getPictureSelectorStyle(Context context) {
        PictureSelectorStyle style = new PictureSelectorStyle();

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(Color.WHITE);
        titleBarStyle.setTitleTextColor(Color.parseColor("#333333"));
        style.setTitleBarStyle(titleBarStyle);

        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(Color.WHITE);
        mainStyle.setNavigationBarColor(Color.WHITE);
        // Dark status bar icons are needed here, or they would not show on the white bar set
        // above.
        mainStyle.setDarkStatusBarBlack(true);
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setMainListBackgroundColor(Color.WHITE);
        style.setSelectMainStyle(mainStyle);
        return style;
    }
}
