package com.example.infoxmed_android.activity.my.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.ChatActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Push notification shown as a dialog-styled activity over whatever screen is open (it is started
 * from the application context). Extras: "title", "messageSender", "contentType" and the raw push
 * "data", or the made PPT's "url". "去查看" opens what the data names: the document (documentId), or
 * the background task's chat session (sessionId with its functionId, the blank-spot report) in
 * ChatActivity, which shows those sessions; else the PPT in its preview, as the chat's PPT row and
 * 文档记录 open it; both buttons close the dialog. Needs a dialog theme in the manifest.
 */
public class MessageDialog extends AppCompatActivity {
    public static final String GRAPHIC_VERSION_TRANSLATION_TITLE = "图文版翻译";
    public static final String ORIGINAL_PROFESSIONAL_TRANSLATION_TITLE = "原格式专业版翻译";
    public static final String ORIGINAL_TRANSLATION_TITLE = "原格式翻译";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_views_message_dialog);
        setFinishOnTouchOutside(false);
        String title = getIntent().getStringExtra("title");
        String sender = getIntent().getStringExtra("messageSender");
        String contentType = getIntent().getStringExtra("contentType");
        String data = getIntent().getStringExtra("data");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "消息通知" : title);
        ((TextView) findViewById(R.id.tv_sender)).setText(sender);
        ((TextView) findViewById(R.id.tv_content)).setText(contentType);
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_view).setOnClickListener(v -> {
            String documentId = valueOf(data, "documentId");
            String sessionId = valueOf(data, "sessionId");
            if (!TextUtils.isEmpty(documentId)) {
                IntentUtils.getIntents().toDocumentDetailsActivity(this, documentId, null);
            } else if (!TextUtils.isEmpty(sessionId)) {
                Bundle bundle = new Bundle();
                bundle.putString("sId", sessionId);
                bundle.putInt("functionId", Integer.parseInt(valueOf(data, "functionId")));
                IntentUtils.getIntents().Intent(this, ChatActivity.class, bundle);
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                Bundle bundle = new Bundle();
                bundle.putString("url", getIntent().getStringExtra("url"));
                bundle.putString("title", "PPT预览");
                bundle.putString("titleRightIconType", "share");
                IntentUtils.getIntents().Intent(this, BaseWebViewActivity.class, bundle);
            }
            finish();
        });
    }

    /**
     * The value of key in the push data, looked for at the top level and inside a nested "message"
     * or "content" JSON string; null when there is none.
     */
    private static String valueOf(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(data);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            if (object.has(key)) {
                return object.get(key).getAsString();
            }
            for (String outer : new String[]{"message", "content"}) {
                if (object.has(outer) && object.get(outer).isJsonPrimitive()) {
                    String nested = valueOf(object.get(outer).getAsString(), key);
                    if (nested != null) {
                        return nested;
                    }
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
