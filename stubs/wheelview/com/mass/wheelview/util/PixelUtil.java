// Stand-in for WheelView (com.mass.wheelview), which no registry here serves: size helper.
package com.mass.wheelview.util;

import android.content.Context;

public final class PixelUtil {
    private PixelUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
