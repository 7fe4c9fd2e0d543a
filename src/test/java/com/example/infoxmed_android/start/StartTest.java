package com.example.infoxmed_android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.infoxmed_android.activity.NavigationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Server;

/** The app starts from the launcher to the main screen against the stand-in server, and the home tab shows what the server sent. */
@RunWith(StartApp.Runner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = StartApp.SCREEN)
public class StartTest {

    @Test
    public void launcherGoesOnToTheMainScreenWhoseHomeTabShowsTodaysPickFromTheServer() throws Exception {
        Server server = Server.start(0);
        System.setProperty("start.server", server.baseUrl());
        try {
            Activity top = StartApp.launch();

            assertEquals(NavigationActivity.class, top.getClass());
            // The home tab shows the first of today's picks (todayBrief/getListByDate for the device's day).
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray picks = JsonParser.parseString(post(server.baseUrl() + "todayBrief/getListByDate", "{\"day\":\"" + day + "\"}"))
                    .getAsJsonObject().getAsJsonArray("data");
            String title = picks.get(0).getAsJsonObject().get("title").getAsString();
            boolean shown = StartApp.runUntil(20000, () -> StartApp.screen().contains("\"" + title + "\""));
            System.out.print(StartApp.screen());
            assertTrue("\"" + title + "\" not on screen", shown);
        } finally {
            System.clearProperty("start.server");
            server.stop();
        }
    }

    /** A server that answers the start's request with a non-zero code still lets the launcher go on to the main screen. */
    @Test
    public void launcherGoesOnWhenTheServerAnswersTheStartWithAnError() throws Exception {
        Server server = Server.start(0);
        // No handler under this prefix: the server answers system/getInitInfo with code 404.
        System.setProperty("start.server", server.baseUrl() + "gone/");
        try {
            Activity top = StartApp.launch();
            assertEquals(StartApp.screen(), NavigationActivity.class, top.getClass());
        } finally {
            System.clearProperty("start.server");
            server.stop();
        }
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
