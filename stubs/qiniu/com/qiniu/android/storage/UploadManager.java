// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks the 8.x Configuration members the code calls, and the Qiniu servers cannot be reached here. put() keeps the file under its key in a local store (the app's cache dir/qiniu-standin/, or the
// directory in the system property standin.qiniu.dir) on a background thread, then reports it
// complete on the main thread with a 200 response carrying the key and the file's MD5 as hash.
// A cancelled upload reports status -2. Nothing reaches the Qiniu CDN, so the file is not
// readable from its public URL.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
                        if (options != null && options.progressHandler != null) {
                            final UpProgressHandler progress = options.progressHandler;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.progress(key, 1.0);
                                }
                            });
                        }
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
