/*
 * Hands a "关注前沿动态" message to PushMessageManager at most once per calendar day, and only when a
 * server count comes back positive. The last push date and a done flag are stored in
 * SharedPreferences. checkAndPush reads them and requests the count only if today has not been
 * pushed yet.
 */
package com.example.infoxmed_android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.service.PushMessageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class LeadingEdgePushManager {
    private static final String PREF_NAME = "leadingEdge_push_pref";
    private static final String KEY_LAST_PUSH_DATE = "last_leadingEdge_push_date";
    private static final String KEY_PUSH_DONE = "push_done";

    public static void checkAndPush(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String today = getTodayString();
        String lastPushDate = prefs.getString(KEY_LAST_PUSH_DATE, "");
        boolean pushDone = prefs.getBoolean(KEY_PUSH_DONE, false);

        // This is true on any new day or when the flag was never set. Once a push has been saved
        // with today's date, later calls that day make no request.
        if (!today.equals(lastPushDate) || !pushDone) {
            OkHttpUtil.getMySubtoDocumentJournalNewCount(new NetworkCallback() {
                @Override
                public void onSuccess(Object data) {
                    int newCount = 0;
                    SuccessBean successBean = null;
                    if (data instanceof SuccessBean) {
                        successBean = (SuccessBean) data;
                    }
                    if (successBean != null && successBean.getData() instanceof Number) {
                        newCount = ((Number) successBean.getData()).intValue();
                    }
                    // A zero count, non-numeric data, or a result that is not a SuccessBean stores
                    // nothing, and so does onError, so a later call the same day asks the server
                    // again.
                    if (newCount > 0) {
                        doGlobalPush(context);
                        // This is written after doGlobalPush returns, even if building or handing
                        // off the message threw inside it. apply saves asynchronously.
                        prefs.edit()
                                .putString(KEY_LAST_PUSH_DATE, today)
                                .putBoolean(KEY_PUSH_DONE, true)
                                .apply();
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }

    }

    private static String getTodayString() {
        // The day boundary follows the device's default time zone, because SimpleDateFormat uses
        // it for new Date().
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }


    private static void doGlobalPush(Context context) {
         try {
            JSONObject messageJson  = new JSONObject();
            messageJson.put("type", "11");
            messageJson.put("message", "");
            messageJson.put("title","关注前沿动态");
            PushMessageManager.getInstance().handleMessage(messageJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
