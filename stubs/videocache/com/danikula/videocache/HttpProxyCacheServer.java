// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry here serves. It
// keeps whole video files in the app's cache dir instead of proxying through 127.0.0.1:
// preLoad downloads a URL in the background, and getProxyUrl answers the cached file's URI once
// the download is complete, else the original URL (the player then streams it directly). The
// oldest files go when the count or size limit is passed.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> loading = new HashSet<>();

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDir = builder.cacheDir;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    /**
     * Nothing is cached while the player streams, unlike AndroidVideoCache, whose proxy fills the
     * cache during playback; here only preLoad fills it.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file != null && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        return url;
    }

    public boolean isCached(String url) {
        File file = cacheFile(url);
        return file != null && file.exists();
    }

    /** Downloads the URL into the cache in the background; percents is not used, the whole file is kept. */
    public void preLoad(final String url, int percents) {
        final File file = cacheFile(url);
        if (file == null || file.exists()) {
            return;
        }
        synchronized (loading) {
            if (!loading.add(url)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File part = new File(file.getPath() + ".download");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (part.renameTo(file)) {
                        trim();
                    }
                } catch (Exception e) {
                    part.delete();
                } finally {
                    synchronized (loading) {
                        loading.remove(url);
                    }
                }
            }
        });
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private File cacheFile(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder name = new StringBuilder();
            for (byte b : md5.digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot <= 5) {
                name.append(path.substring(dot));
            }
            return new File(cacheDir, name.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        int count = 0;
        for (File f : files) {
            if (f.getName().endsWith(".download")) {
                continue;
            }
            size += f.length();
            count++;
            // Both limits apply together here, whereas in AndroidVideoCache maxCacheSize and
            // maxCacheFilesCount each replace the other, so only the one set last holds.
            if (count > maxCacheFilesCount || size > maxCacheSize) {
                f.delete();
            }
        }
    }

    public static final class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
            cacheDir.mkdirs();
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
