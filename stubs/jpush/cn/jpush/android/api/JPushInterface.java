// Stand-in for JPush (cn.jpush.android), which no registry here serves. There is no push server to register with: init() only logs, and setAliasAndTags reports a
// failure. The code is -1, not the SDK's timeout code 6002, because the app answers 6002 by
// retrying every 60 s without end.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush-standin";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init: no push service here");
        }
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(-1, alias, tags);
            }
        });
    }
}
