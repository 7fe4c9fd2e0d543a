/*
 * Keeps the app's API and web base addresses in a private SharedPreferences file, and falls back
 * to built-in release addresses when nothing is stored. One lazily created instance is shared.
 * Each switch method writes both addresses together, and reset clears them so the getters return
 * the release defaults again. Stored values apply from the next getter call.
 */
package com.example.infoxmed_android.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.infoxmed_android.App;

public class Config {
    private static final String SP_NAME = "env_config";
    private static final String KEY_BASE_URL = "key_base_url";
    private static final String KEY_WEB_URL = "key_web_url";

    private final String defaultReleaseBaseUrl = "https://api.portal.example/";
    private final String defaultDebugBaseUrl = "https://devapi.portal.example/";
    private final String defaultReleaseWebUrl = "https://apph5.portal.example/app-vue-h5pages/#/";
    private final String defaultDebugWebUrl = "https://apph5.portal.example/newH5pages/test/#/";
    private final String sseUrl = "https://dify.portal.example/v1/chat-messages";

    private final SharedPreferences preferences;
    private static Config instance;

    private Config(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the single instance from App.appContext on first use, so App.appContext must already
     * be set. The method is synchronized so that two threads arriving at once cannot create two
     * instances.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config(App.appContext);
        }
        return instance;
    }

    public String getBaseUrl() {
        String url = preferences.getString(KEY_BASE_URL, "");
        // A stored empty string counts as unset, so the release default is returned.
        if (!TextUtils.isEmpty(url)) return url;
        return defaultReleaseBaseUrl;
    }

    public String getBaseWebUrl() {
        String url = preferences.getString(KEY_WEB_URL, "");
        if (!TextUtils.isEmpty(url)) return url;
        return defaultReleaseWebUrl;
    }

    /**
     * Appends the path straight onto the current base, so the base must end in "/". With the debug
     * base stored, this gives the debug host followed by app20sse/sseEndpoint.
     */
    public String getNewSseUrl() {
        return this.getBaseUrl() + "app20sse/sseEndpoint";
    }

    public void switchToRelease() {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next getter already sees the new address.
        preferences.edit()
                .putString(KEY_BASE_URL, defaultReleaseBaseUrl)
                .putString(KEY_WEB_URL, defaultReleaseWebUrl)
                .apply();
    }

    public void switchToDebug() {
        preferences.edit()
                .putString(KEY_BASE_URL, defaultDebugBaseUrl)
                .putString(KEY_WEB_URL, defaultDebugWebUrl)
                .apply();
    }

    public void switchToCustom(String apiUrl, String webUrl) {
        if (!apiUrl.endsWith("/")) apiUrl += "/";
        if (!webUrl.endsWith("/")) webUrl += "/";
        preferences.edit()
                .putString(KEY_BASE_URL, apiUrl)
                .putString(KEY_WEB_URL, webUrl)
                .apply();
    }

    public void reset() {
        preferences.edit().clear().apply();
    }

    /**
     * This address is fixed and does not change with any switch method or reset.
     */
    public String getSseUrl() {
        return sseUrl;
    }
}
