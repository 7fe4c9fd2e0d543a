/*
 * Runs database work on one shared background thread, so submitted tasks execute one at a time, in
 * submission order.
 */
package com.example.infoxmed_android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final ExecutorService dbExecutor =
            Executors.newSingleThreadExecutor();

    public static void runOnDbThread(Runnable runnable) {
        dbExecutor.execute(runnable);
    }
}
