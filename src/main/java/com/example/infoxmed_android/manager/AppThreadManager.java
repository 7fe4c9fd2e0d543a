/*
 * Runs background work on one shared pool of ten threads and posts outcomes back to the main
 * thread. An exception thrown by a task's background step is caught and routed to onError on the
 * main thread instead of escaping into the pool. It also hands out per-session lock objects for
 * callers that serialize work on one session.
 */
package com.example.infoxmed_android.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AppThreadManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executorService;
    // 会话级锁映射表
    private final ConcurrentHashMap<String, Object> sessionLocks = new ConcurrentHashMap<>();

    private AppThreadManager() {
        executorService = Executors.newFixedThreadPool(10);

    }

    /**
     * computeIfAbsent is atomic, so concurrent callers with the same id get the same lock object.
     * A null id makes ConcurrentHashMap throw.
     */
    public Object getSessionLock(String sessionId) {
        return sessionLocks.computeIfAbsent(sessionId, k -> new Object());
    }

    /**
     * After removal the next getSessionLock creates a fresh object, so a thread still synchronized
     * on the old one no longer excludes new callers.
     */
    public void removeSessionLock(String sessionId) {
        sessionLocks.remove(sessionId);
    }

    /**
     * 静态内部类单例
     */
    private static class Holder {
        /**
         * Class initialization runs once, on the first getInstance call, so every caller shares
         * this instance without explicit locking.
         */
        private static final AppThreadManager INSTANCE = new AppThreadManager();
    }

    public static AppThreadManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 数据库耗时操作
     */
    public <T> void executeDbTask(DbTask<T> task, DbCallback<T> callback) {
        executorService.execute(() -> {
            T result = null;
            Exception error = null;

            try {
                result = task.doInBackground();
            } catch (Exception e) {
                error = e;
            }

            T finalResult = result;
            Exception finalError = error;

            // Callbacks run on the main looper, so they may touch views. A failure calls only
            // onError, and a success calls only onComplete, possibly with a null result.
            mainHandler.post(() -> {
                if (finalError != null) {
                    callback.onError(finalError);
                } else {
                    callback.onComplete(finalResult);
                }
            });
        });
    }


    public void executeSimpleTask(SimpleTask task) {
        executorService.execute(() -> {
            Exception error = null;
            try {
                task.doInBackground();
            } catch (Exception e) {
                error = e;
            }

            Exception finalError = error;

            mainHandler.post(() -> {
                if (finalError != null) {
                    task.onError(finalError);
                } else {
                    task.onComplete();
                }
            });
        });
    }

    /**
     * UI 层不需要返回值的任务
     */
    public interface SimpleTask {
        void doInBackground() throws Exception;

        void onComplete();

        void onError(Exception e);
    }


    public interface DbTask<T> {
        T doInBackground() throws Exception;
    }

    public interface DbCallback<T> {
        void onComplete(T result);

        void onError(Exception e);
    }


    /**
     * execute and submit skip the main-thread hand-off. With submit, an exception stays inside the
     * returned Future until get is called.
     */
    public void execute(Runnable task) {
        executorService.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return executorService.submit(task);
    }



}
