/*
 * Keeps one process-wide bitmap cache for document page previews, reached through the lazily
 * created PreviewUtils singleton and its ImageCache. Each entry is weighed by its byte count, so
 * the least recently used bitmaps are evicted once their total passes an eighth of the heap limit.
 */
package com.example.infoxmed_android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 文档页预览图缓存（分屏阅读），按内存的 1/8 做 LRU
 */
public class PreviewUtils {

    /**
     * volatile is what makes the double-checked locking in getInstance work: another thread cannot
     * see the reference before the object is fully built.
     */
    private static volatile PreviewUtils instance;
    private final ImageCache imageCache = new ImageCache();

    private PreviewUtils() {
    }

    public static PreviewUtils getInstance() {
        if (instance == null) {
            synchronized (PreviewUtils.class) {
                if (instance == null) {
                    instance = new PreviewUtils();
                }
            }
        }
        return instance;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    public static class ImageCache {
        private final LruCache<String, Bitmap> cache;

        ImageCache() {
            // maxMemory is in bytes and sizeOf returns bytes, so both sides use the same unit; a
            // 256 MB heap gives a 32 MB budget, room for four 1080x1920 ARGB_8888 pages of about
            // 7.9 MB each.
            int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            cache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }

        public void put(String key, Bitmap bitmap) {
            // A null key or bitmap is dropped without notice, because LruCache rejects null keys
            // and values.
            if (key != null && bitmap != null) cache.put(key, bitmap);
        }

        public Bitmap get(String key) {
            return key == null ? null : cache.get(key);
        }

        public void clearCache() {
            cache.evictAll();
        }
    }
}
