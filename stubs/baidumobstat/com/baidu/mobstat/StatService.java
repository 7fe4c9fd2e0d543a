// Stand-in for Baidu Mobstat (com.baidu.mobstat), which no registry here serves: no statistics
// server here, so the calls only record their settings.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static boolean debugOn;
    private static boolean authorized;

    public static void init(Context context, String appKey, String channel) {
        if (debugOn) {
            Log.d("StatService-standin", "init " + channel + ", authorized=" + authorized);
        }
    }

    public static void setAuthorizedState(Context context, boolean authorizedState) {
        authorized = authorizedState;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
