package com.example.infoxmed_android.jobs;

import android.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.start.StartApp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yf.module_base.util.sp.SpzUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Server;

/**
 * Base of the job tests: the app runs as the start runner runs it, against the stand-in server, which runs in
 * this process on a free port (one server per test class; each test gets a new App).
 */
@RunWith(StartApp.Runner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = StartApp.SCREEN)
public abstract class JobTest {
    protected static Server server;

    @BeforeClass
    public static void startServer() {
        server = Server.start(0);
        System.setProperty("start.server", server.baseUrl());
    }

    /**
     * Each test gets a new App (created here, as its process starts), so the runner's activity stack (static) must not
     * hold the last test's activities.
     */
    @Before
    public void emptyStack() {
        RuntimeEnvironment.getApplication();
        ((java.util.List<?>) ReflectionHelpers.getStaticField(StartApp.class, "stack")).clear();
        // The app's double-tap guard keeps its last tap time (on the device clock, which restarts with each test) in a static.
        ReflectionHelpers.setStaticField(com.example.infoxmed_android.util.NoDoubleClick.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /**
     * Each test gets a new App, but static singletons outlive it (on a phone they die with the process): the WebSocket
     * manager, whose client holds the App of its time, is closed so the next test builds its own.
     */
    @After
    public void closeWebSocket() {
        WebSocketManager ws = ReflectionHelpers.getStaticField(WebSocketManager.class, "instance");
        if (ws != null) ws.destroy();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("start.server");
        server.stop();
    }

    /** Opens an activity as the start runner's step does ("open Name key=value ..."), and returns the top activity. */
    protected static Activity open(String activityAndExtras) throws Exception {
        StartApp.step("open " + activityAndExtras);
        return StartApp.top();
    }

    /**
     * Logs in as a person does: the one-click login screen (whose SDK refuses here) falls back to LoginActivity,
     * where password mode is chosen, phone and test1234 typed, the agreement ticked and 登录 tapped; the app's own
     * code stores the token. Then the login screens are finished, leaving the activity that was on top before.
     */
    protected static void signIn(String phone) throws Exception {
        open("OneKeyLoginActivity");
        if (!StartApp.runUntil(5000, () -> StartApp.find("tv_password_login") != null)) {
            throw new IllegalStateException("no login screen:\n" + StartApp.screen());
        }
        Activity login = StartApp.top();
        StartApp.step("click tv_password_login");
        StartApp.step("type et_phone " + phone);
        StartApp.step("type et_password_code test1234");
        StartApp.step("click cb_selected");
        StartApp.step("click tv_login");
        if (!StartApp.runUntil(10000, () -> !SpzUtils.getString("token").isEmpty() && login.isFinishing())) {
            throw new IllegalStateException("login of " + phone + " did not finish:\n" + StartApp.screen());
        }
        StartApp.run(500);
    }

    /** Calls the server as the signed-in user (POST JSON, or GET when json is null) and returns the reply. */
    protected static JsonObject api(String path, String json) {
        return api(path, json, SpzUtils.getString("token"));
    }

    protected static JsonObject api(String path, String json, String token) {
        return api(path, json, token, "");
    }

    /** Calls the server as a client with this token (and device model, if any) and returns the reply. */
    protected static JsonObject api(String path, String json, String token, String deviceModel) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setRequestProperty("ToKen", token);
            if (!deviceModel.isEmpty()) c.setRequestProperty("X-Device-Model", deviceModel);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** The data the server answers on path for this body, asked as the signed-in user; the call must succeed. */
    protected static JsonElement data(String path, String json) {
        JsonObject reply = api(path, json);
        if (reply.get("code").getAsInt() != 0) throw new IllegalStateException(path + ": " + reply);
        return reply.get("data");
    }

    /** Starts an activity from the top one with these extras, as the app's IntentUtils callers do. */
    protected static Activity start(Class<? extends Activity> cls, Bundle extras) {
        Activity top = StartApp.top();
        Intent intent = new Intent(top != null ? top : RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        System.out.println("> start " + cls.getSimpleName() + " " + extras);
        if (top != null) top.startActivity(intent);
        else RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        StartApp.run(1000);
        return StartApp.top();
    }

    /** Taps a tab of the main screen's bottom bar (0 首页, 1 AI, 2 学院, 3 我的), opening the main screen first if needed. */
    protected static void tab(int index) throws Exception {
        if (StartApp.top() == null || !StartApp.top().getClass().getSimpleName().equals("NavigationActivity")) open("NavigationActivity");
        StartApp.step("tap bottomBar " + (index + 0.5f) / 4 + " 0.5");
        StartApp.run(1500);
    }

    /** Taps the shown text inside the shown view with this id (a tab row, a drawer, a list), once it shows. */
    protected static void clickTextIn(String rootId, String text) {
        StartApp.runUntil(10000, () -> StartApp.find(rootId) != null && StartApp.withText(StartApp.find(rootId), text) != null);
        View v = StartApp.find(rootId) == null ? null : StartApp.withText(StartApp.find(rootId), text);
        if (v == null) throw new IllegalStateException("no \"" + text + "\" in #" + rootId + ":\n" + StartApp.screen());
        StartApp.click(v);
        StartApp.run(500);
    }

    /** Types into the screen's search box (customSearchBox) and presses the keyboard's search key, as its users search. */
    protected static void search(String query) throws Exception {
        StartApp.step("type customSearchBox " + query);
        StartApp.step("key customSearchBox");
        StartApp.run(1000);
    }

    /** The last SMS code the server sent to this phone. */
    protected static String code(String phone) {
        return Server.lastCode(phone);
    }
}
