// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks the 8.x Configuration members the code calls, and the Qiniu servers cannot be reached here. put() sends the file on a
// background thread to the upload host's stand-in named by the system property standin.qiniu.up (a full URL; the
// start sets it to the backend stand-in's qiniu/up): POST ?key=<key> with "Authorization: UpToken <token>" and the
// file's bytes, and reports the HTTP status and the reply's JSON ({"key","hash"} on 200, {"error"} otherwise) on the
// main thread; a connection failure reports -1. The image hosts' stand-in then serves the file from its public URL.
// Without standin.qiniu.up it keeps the file under its key in a local store (the app's cache dir/qiniu-standin/, or the
// directory in the system property standin.qiniu.dir) and reports a 200 with the key and the file's MD5 as hash,
// not readable from its public URL. A cancelled upload reports status -2.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;

public class UploadManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                try {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        info = new ResponseInfo(-2, "cancelled by user");
                    } else if (System.getProperty("standin.qiniu.up") != null) {
                        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("standin.qiniu.up")
                                + "?key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
                        c.setRequestMethod("POST");
                        c.setDoOutput(true);
                        c.setFixedLengthStreamingMode(file.length());
                        c.setRequestProperty("Authorization", "UpToken " + token);
                        c.setRequestProperty("Content-Type", "application/octet-stream");
                        try (OutputStream out = c.getOutputStream()) {
                            Files.copy(file.toPath(), out);
                        }
                        int status = c.getResponseCode();
                        ByteArrayOutputStream reply = new ByteArrayOutputStream();
                        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while (in != null && (n = in.read(buffer)) != -1) {
                                reply.write(buffer, 0, n);
                            }
                        }
                        response = new JSONObject(reply.toString("UTF-8"));
                        info = new ResponseInfo(status, status == 200 ? null : response.optString("error"));
                    } else {
                        String dirProperty = System.getProperty("standin.qiniu.dir");
                        File dir = dirProperty != null ? new File(dirProperty)
                                : new File(Utils.getApp().getCacheDir(), "qiniu-standin");
                        File target = new File(dir, key);
                        target.getParentFile().mkdirs();
                        MessageDigest md5 = MessageDigest.getInstance("MD5");
                        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                md5.update(buffer, 0, n);
                            }
                        }
                        StringBuilder hash = new StringBuilder();
                        for (byte b : md5.digest()) {
                            hash.append(String.format("%02x", b));
                        }
                        response = new JSONObject();
                        response.put("key", key);
                        response.put("hash", hash.toString());
                        info = new ResponseInfo(200, null);
                    }
                    if (info.isOK() && options != null && options.progressHandler != null) {
                        final UpProgressHandler progress = options.progressHandler;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.progress(key, 1.0);
                            }
                        });
                    }
                } catch (Exception e) {
                    info = new ResponseInfo(-1, e.toString());
                    response = null;
                }
                final ResponseInfo result = info;
                final JSONObject body = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, body);
                    }
                });
            }
        }, "qiniu-standin").start();
    }
}
