// Stand-in for DevUtils (dev.utils.app), which no registry here serves. The project never initialises DevUtils, so the application context comes from blankj Utils.getApp(): puts text on the clipboard.
package dev.utils.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static boolean copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("Label", text));
        return true;
    }
}
