// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), which no registry here serves. There is no camera scanner here: startScan hands the calling activity, through its
// onActivityResult (posted to the main thread), the code the tester sets in the system property
// standin.scan.code as RESULT_OK with an HmsScan in "SCAN_RESULT", or RESULT_CANCELED without it.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.lang.reflect.Method;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";
    public static final String CODE_PROPERTY = "standin.scan.code";

    public static int startScan(final Activity activity, final int requestCode, HmsScanAnalyzerOptions options) {
        final String code = System.getProperty(CODE_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = null;
                int resultCode = Activity.RESULT_CANCELED;
                if (code != null && !code.isEmpty()) {
                    data = new Intent().putExtra(RESULT, new HmsScan(code));
                    resultCode = Activity.RESULT_OK;
                }
                try {
                    // onActivityResult is protected; the scan has no activity of its own to return from.
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, requestCode, resultCode, data);
                } catch (Exception e) {
                    Log.w("ScanUtil-standin", "cannot deliver the scan result", e);
                }
            }
        });
        return 0;
    }
}
