/*
 * Closes any number of Closeable objects in one call, skipping null entries and swallowing
 * IOException so that one failing close does not stop the rest.
 */
package com.example.infoxmed_android.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * 下载流关闭工具
 */
public class DownloadIO {

    private DownloadIO() {
    }

    /**
     * 依次关闭，null 跳过，关闭异常忽略
     */
    public static void closeAll(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                // Only IOException is caught; a RuntimeException from close propagates and leaves
                // later entries unclosed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
