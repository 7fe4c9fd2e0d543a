/*
 * Application subclass that runs once per process to set up shared services: preference helpers,
 * toasts, night mode, crash handling, the Room database, a connectivity receiver and global
 * keyboard tracking, then starts the workflow timer query. It also listens to every activity's
 * lifecycle and, through fragment callbacks, to every fragment resume, so each resumed screen
 * except the splash screen re-queries stored workflow tasks and shows the floating dot with their
 * count. Static fields expose the context, the instance and the database to other code; they stay
 * null until onCreate has run.
 */
package com.example.infoxmed_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.Room;

import com.blankj.utilcode.util.LogUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.broadcast.NetworkConnectChangedReceiver;
import com.example.infoxmed_android.database.AppDatabase;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.manager.chat.GlobalTimerManager;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.ActivityLifeCycle;
import com.example.infoxmed_android.util.SPUtils;
import com.example.infoxmed_android.util.SharedPreferencesUtils;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.weight.view.FloatDotView;
import com.github.boybeak.skbglobal.SoftKeyboardGlobal;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yf.module_base.util.sp.SpzUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so it is null for any static reader that runs before the Application has
     * been created.
     */
    public static Context appContext;
    private static final String TAG = "Application";
    private static App instance;
    public static boolean isCanSend = true;
    private static AppDatabase database;
    private static FloatDotView floatingView;
    private HttpProxyCacheServer proxy;

    /**
     * Lazily creates one video cache proxy per Application and hands back the same one on later
     * calls. The cast requires the context's application object to be this App class.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        HttpProxyCacheServer httpProxyCacheServer = app.proxy;
        if (httpProxyCacheServer == null) {
            HttpProxyCacheServer newProxy = app.newProxy();
            app.proxy = newProxy;
            return newProxy;
        }
        return httpProxyCacheServer;
    }

    /**
     * The cache is capped both by total size and by a count of 30 files.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1073741824L)       // 1 Gb for cache
                .maxCacheFilesCount(30)
                .build();
    }

    static {
        // Runs once when the class loads, before onCreate, and installs default header and footer
        // factories that SmartRefreshLayout uses for layouts that set none of their own. Each
        // factory is called per layout, so every layout gets its own new header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_F5F7FB, R.color.color_666666);
                layout.setHeaderHeight(35.0f);
                ClassicsHeader header = new ClassicsHeader(context);
                header.setDrawableSize(12.0f);
                header.setTextSizeTitle(12.0f);
                header.setTextSizeTime(12.0f);
                header.setDrawableMarginRight(5.0f);
                // Hides the last-refresh time line, so only the icon and title show.
                header.setEnableLastTime(false);
                return header;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setFooterHeight(35.0f);
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(14.0f);
                footer.setTextSizeTitle(12.0f);
                footer.setDrawableMarginRight(5.0f);
                return footer;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ChatSSEClient.getInstance().init(this); // 初始化全局入口
        SpzUtils.init(this);
        SpInfoUtil.init(this);
        SPUtils.init(this);
        SharedPreferencesUtils.init(this);
        ToastUtils.init(this);
        // Runs after SpInfoUtil.init because it reads the stored mode through SpInfoUtil.
        setNightMode();
        registerActivityLifecycleCallbacks(new ActivityLifeCycle());//注册Activity生命周期管理类
        // The static context and instance are assigned here, so App.appContext or App.instance()
        // read before this point return null.
        appContext = getApplicationContext();
        instance = this;

        setupCrashHandling(); // 设置 App 崩溃处理
        // Registered after ActivityLifeCycle, so on each activity event that callback is notified
        // first.
        registerActivityLifecycleCallbacks(this);
        // Every migration step from 1 to 7 is registered. If the database on disk is at a version
        // with no migration path to the current one, Room fails when the database is first opened.
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "my_app_database")
                .addMigrations(AppDatabase.USER_MIGRATION_1_2).addMigrations(AppDatabase.USER_MIGRATION_2_3)
                .addMigrations(AppDatabase.USER_MIGRATION_3_4).addMigrations(AppDatabase.USER_MIGRATION_4_5)
                .addMigrations(AppDatabase.USER_MIGRATION_5_6)
                .addMigrations(AppDatabase.USER_MIGRATION_6_7)
                .build();

        // The receiver is registered on the Application context and never unregistered, so it gets
        // connectivity broadcasts for the life of the process.
        registerNetworkChangeReceiver();
        SoftKeyboardGlobal.INSTANCE.install(this, false);

        // Called last, after the database field has been assigned.
        GlobalTimerManager.getInstance().queryRoomByWorkFlow();
    }

    /**
     * Returns null until onCreate has built the database.
     */
    public static AppDatabase getDatabase() {
        return database;
    }

    private void registerNetworkChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkConnectChangedReceiver networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(networkConnectChangedReceiver, intentFilter);
    }

    private void setNightMode() {
        // A stored 1 forces night, 2 forces day and 3 follows the system; 3 is also the default
        // when nothing is stored. Any other value returns without calling setDefaultNightMode,
        // leaving AppCompat's own default.
        int isNightMode = SpInfoUtil.getInt("isNightMode", 3);
        switch (isNightMode) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);//夜间模式
                return;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//日间模式
                return;
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);//跟随系统模式
                return;
            default:
                return;
        }
    }

    public static Context getContextObject() {
        return appContext;
    }

    public static App instance() {
        return instance;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof SplashActivity) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appActivity = (AppCompatActivity) activity;
            appActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentResumed(FragmentManager fm, Fragment f) {
                            // Every fragment resume starts a new database query, so an activity
                            // with several resumed fragments queries once per fragment.
                            ensureFloatViewAdded(f.requireActivity());
                        }
                    },
                    true
            );
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    /**
     * Loads all stored workflow tasks through AppThreadManager's database task runner, then shows
     * the floating dot and updates its count in the callback. The activity is held weakly so the
     * pending query does not keep a closed screen alive. If the activity has finished or been
     * destroyed by the time results arrive, or the list is empty, nothing is shown. onError drops
     * the failure silently.
     */
    private synchronized void ensureFloatViewAdded(Activity activity) {
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        AppThreadManager.getInstance().executeDbTask(
                () -> {
                    AppDatabase db = App.getDatabase();
                    return db.MyDao().getAllWorkFlowTask();
                },
                new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                    @Override
                    public void onComplete(List<WorkFlowTaskBean> result) {
                        if (result.isEmpty()) {
                            return;
                        }
                        Activity currentActivity = weakActivity.get();
                        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                            FloatDotView.show(currentActivity);
                            // Guards the count update against FloatDotView.instance still being
                            // null after show.
                            if (FloatDotView.instance != null) {
                                FloatDotView.instance.updateTaskCount(result);
                            }

                        }

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }
        );

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Replaces the process-wide default handler instead of chaining to it, so a handler installed
     * before this one is no longer called. A handler installed later would replace this one.
     */
    private void setupCrashHandling() {
        // 设置默认的未捕获异常处理器
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable e) {
                // 处理未捕获的异常，记录日志
                LogUtils.e("MyApplication", "Uncaught exception occurred!", e);

                // 终止应用程序
                android.os.Process.killProcess(android.os.Process.myPid());
                // Runs after the process has been killed by pid and ends the VM with status 1 if
                // the kill call returns.
                System.exit(1);
            }
        });
    }
}
