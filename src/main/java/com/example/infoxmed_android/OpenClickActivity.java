/*
 * Entry screen opened when a push notification is tapped. It reads the notification extras and
 * routes either to the target named in the extras JSON or, when there are no extras, to the splash
 * screen. It shows no layout and always finishes itself.
 */
package com.example.infoxmed_android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点推送消息打开的界面。
 */
public class OpenClickActivity extends Activity {
    private static final String TAG = "OpenClickActivity";

    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }


    private void handleOpenClick() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            String title = null;
            String content = null;
            String extra = null;
            String jsonExtra =null;

            if (bundle != null) {
                title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                content = bundle.getString("cn.jpush.android.ALERT");
                extra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
            }
            if (extra != null) {
                try {
                    JSONObject extrasJson = new JSONObject(extra);
                    // optString returns an empty string when GOTO is missing, and that empty value
                    // is still passed to JumpUtil.
                    jsonExtra = extrasJson.optString("GOTO");
                    JumpUtil.mNewJump(OpenClickActivity.this,jsonExtra);
                } catch (JSONException e) {
                    // Malformed extras JSON is only logged. No screen opens, and the activity
                    // still finishes below.
                    Log.w(TAG, "parse notification error");
                }
            }else {
                IntentUtils.getIntents().Intent(OpenClickActivity.this, SplashActivity.class, null);
            }
        }
        // Runs on every path, including a null intent, so this activity never stays in the back
        // stack.
        finish();
    }

}
