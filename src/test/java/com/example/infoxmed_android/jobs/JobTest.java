package com.example.infoxmed_android.jobs;

import android.app.Activity;

import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.start.StartApp;

import com.yf.module_base.util.sp.SpzUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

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

    /** Each test gets a new App, so the runner's activity stack (static) must not hold the last test's activities. */
    @Before
    public void emptyStack() {
        ((java.util.List<?>) ReflectionHelpers.getStaticField(StartApp.class, "stack")).clear();
    }

    /**
     * This build does not merge library manifests, so utilcode's start-up provider (UtilsFileProvider, which inits Utils
     * on the main thread before App.onCreate) is missing; without it utilcode first inits on whichever thread calls it.
     */
    @Before
    public void initUtilcode() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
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

    /** The last SMS code the server sent to this phone. */
    protected static String code(String phone) {
        return Server.lastCode(phone);
    }
}
