/*
 * Gathers device and app queries for the rest of the app: locale, build and package version data,
 * a persisted install id, process and permission checks, night mode, and login state read through
 * SpzUtils. Two methods also act. isPerfectin decides from stored profile fields whether the
 * profile is incomplete; when it is complete, it posts a task-completion request. isUpdate
 * compares the installed version code with one cached through SpInfoUtil and shows UpdateDialog,
 * whose download button hands off to UpdateManager.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.dialog.UpdateDialog;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SystemUtil {

    /**
     * 获取系统当前使用语言
     */
    public static String getSystemLanguage() {
        Locale systemLocale = Locale.getDefault();
        return systemLocale.getLanguage();
    }

    /**
     * 获取系统可用语言列表
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取操作系统的版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机IMEI(需要“android.permission.READ_PHONE_STATE”权限)
     */
    public static String getIMEI(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the device offers no telephony service.
        if (tm != null) {
            return tm.getDeviceId();
        }

        return null;
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Looks up this app's own package. Any exception is printed and null is returned.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 得到全局唯一UUID
     */
    private static String uuid;

    /**
     * The first call stores a random UUID with its dashes removed, which is 32 lowercase hex
     * characters. Later calls return that same stored value. The static uuid field is overwritten
     * on every call. Mode 0 is MODE_PRIVATE.
     */
    public static String getUUID(Context context) {
        SharedPreferences mShare = context.getSharedPreferences("sysCacheMap", 0);
        if (mShare != null) {
            uuid = mShare.getString("uuid", "");

            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                SharedPreferences.Editor editor = mShare.edit();// 获取编辑器
                editor.putString("uuid", uuid);
                // commit() writes synchronously, unlike apply() in SharedPreferencesUtil, so the
                // id is on disk before this method returns.
                editor.commit();// 提交修改
            }
        }
        return uuid;
    }

    /**
     * 判断App是否处于debug模式下
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the debuggable bit in the app's manifest flags.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 使用外部应用打开连接
     */
    public static void openLinkBySystem(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        // Throws ActivityNotFoundException when no app can handle the link. openApplicationMarket
        // catches this in its fallback.
        context.startActivity(intent);
    }

    /**
     * 判断APP进程是否存在
     */
    public static boolean isAppAlive(Context mContext) {
        String packageName = mContext.getPackageName();
        boolean rstA = false;
        boolean rstB = false;

        int uid = getPackageUid(mContext, mContext.getPackageName());
        // A uid of -1 means the package lookup failed, and 0 would be root. In both cases the
        // method reports false without querying the activity manager.
        if (uid > 0) {
            rstA = isAppRunning(mContext, packageName);
            rstB = isProcessRunning(mContext, uid);
            Log.i("TAG", "isAppAlive: " + (rstA || rstB) + " pName :" + packageName
                    + " rstA :" + rstA + " rstB: " + rstB);
            // The app counts as alive if either one of its tasks or one of its running services is
            // found.
            return rstA || rstB;
        }
        return false;
    }

    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Inspects at most 200 services. On Android O and later this call returns only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(200);
        if (runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : runningServiceInfos) {
                if (uid == appProcess.uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Inspects at most 100 tasks. Since Lollipop this call returns only the caller's own
        // tasks, plus possibly the home task.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
        if (runningTaskInfos.size() > 0) {
            for (ActivityManager.RunningTaskInfo taskinfo : runningTaskInfos) {
                if (taskinfo.baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getPackageUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
        } catch (Exception e) {
        }
        return -1;


    }


    /**
     * Returns true when the stored profile is incomplete. The type comes from certificationType
     * when it is present and non-zero, otherwise from identityType, otherwise 0. Example:
     * certificationType "0" and identityType "7" give type 7, which needs school, major and
     * education. A non-numeric value throws NumberFormatException.
     */
    public static boolean isPerfectin() {
        boolean showDialog = false;
        if (SpzUtils.getString("nickName").isEmpty()) {
            showDialog = true;
        }
        int type = (
                SpzUtils.getString("certificationType") != null && !SpzUtils.getString("certificationType").isEmpty()
                        && Integer.parseInt(SpzUtils.getString("certificationType")) != 0) ?
                Integer.parseInt(SpzUtils.getString("certificationType")) :
                (SpzUtils.getString("identityType") != null && !SpzUtils.getString("identityType").isEmpty() ?
                        Integer.parseInt(SpzUtils.getString("identityType")) : 0);
        // A type outside 0 to 8 leaves showDialog as set by the nickName check alone.
        switch (type) {
            case 0:
                showDialog = true;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                if (SpzUtils.getString("hospital").isEmpty() || SpzUtils.getString("departmentId").isEmpty()
                        || SpzUtils.getString("title").isEmpty()) {
                    showDialog = true;
                }
                break;
            case 5:
            case 6:
                if (SpzUtils.getString("hospital").isEmpty() || SpzUtils.getString("title").isEmpty()) {
                    showDialog = true;
                }
                break;
            case 7:
                if (SpzUtils.getString("school").isEmpty() || SpzUtils.getString("major").isEmpty()
                        || SpzUtils.getString("education").isEmpty()) {
                    showDialog = true;
                }
                break;
            case 8:
                if (SpzUtils.getString("company").isEmpty()) {
                    showDialog = true;
                }
                break;
        }
        if (!showDialog) {
            //信息已完善，上报新手任务
            Map<String, String> params = new HashMap<>();
            //任务名字 完善信息
            params.put("taskName", "完善信息");
            // Posted on every call that finds the profile complete. The response body is ignored,
            // and errors are only logged.
            OkHttpUtils.build()
                    .postAsync(Urls.BASEURL + "sign/finishNewhandTask", params)
                    .setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onResponse(String data) {
                        }

                        @Override
                        public void onError(Exception exception) {
                            Log.e("TAG", "onResponse: " + exception.toString());
                        }
                    });
        }
        return showDialog;
    }

    /**
     * 判断版本更新，有新版本时弹出更新对话框
     */
    public static void isUpdate(Activity context) {
        int localVersion = getVersionCode(context);//得到当前App版本号
        int serviceVersion = SpInfoUtil.getInt("versioncode", 0);//获取到更新的App版本号
        boolean versionForceUpdate = SpInfoUtil.getBoolean("versionForceUpdate", false);//获取是否强制更新的标志
        String versionInfo = SpInfoUtil.getString("versionInfo");
        // With nothing cached, serviceVersion defaults to 0 and no dialog appears. Example: local
        // 12 and cached 13 show the dialog.
        if (localVersion < serviceVersion) {//当前版本号小于更新后的版本号进入if分支
            UpdateDialog photoDialog = new UpdateDialog(context, versionForceUpdate, versionInfo);

            photoDialog.setDialogClickListener(new UpdateDialog.DialogClickListener() {
                @Override
                public void update() {//点击下载按钮，开启更新
                    // The download dialog is opened through UpdateManager first, and then this
                    // update dialog is dismissed.
                    new UpdateManager(context).showDownloadDialog(false);
                    photoDialog.cancle();
                }

                @Override
                public void dismiss() {
                    photoDialog.cancle();
                }
            });
            photoDialog.builder().show();
        }
    }

    public static boolean isNewUpdate(Activity context) {
        int localVersion = getVersionCode(context);//得到当前App版本号
        int serviceVersion = SpInfoUtil.getInt("versioncode", 0);//获取到更新的App版本号
        return localVersion < serviceVersion;
    }


    /**
     * 用于获取浏览器标识
     */
    public static String getUserAgent() {
        String versionName = getVersionName(App.appContext);

        // The result is "Mass-Android/", then the app version name, a space, and the system
        // http.agent property.
        String userAgent = System.getProperty("http.agent");
        StringBuffer sb = new StringBuffer();
        sb.append("Mass-Android").append("/");
        sb.append(versionName + " ");
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param activity 当前Activity
     */
    public static void openApplicationMarket(Activity activity) {
        try {
            // The market scheme opens this package's store listing. If no app can handle it,
            // startActivity throws and the catch block below takes over.
            String marketUrl = "market://details?id=" + activity.getPackageName();
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(marketUrl));
            activity.startActivity(localIntent);
        } catch (Exception e) {  // 防止没有安装的情况
            e.printStackTrace();
            Toast.makeText(activity, "打开应用商店失败", Toast.LENGTH_SHORT).show();
            // The fallback opens the cached download URL in an external app. It has its own try
            // because that launch can fail in the same way.
            try {
                openLinkBySystem(activity, SpInfoUtil.getString("versiondownloadUrl"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            // cmdline holds the process's arguments separated by NUL bytes. The name is the first
            // one, and trim() strips the trailing NULs because they are at or below a space. Any
            // failure returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            processName = line;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * 权限申请相关的类
     *
     * @return 缺少任一权限时返回false
     */
    public static boolean lacksPermissions(Context mContexts, String[] mPermissions) {
        // Returns true as soon as every permission is granted, and also for an empty array.
        for (String permission : mPermissions) {
            if (lacksPermission(mContexts, permission)) {
                return false;
            }
        }
        return true;

    }

    private static boolean lacksPermission(Context mContexts, String mPermission) {
        return ContextCompat.checkSelfPermission(mContexts, mPermission) == PackageManager.PERMISSION_DENIED;
    }

    public static int night(Context context) {
        // Returns the masked night bits, which can be UI_MODE_NIGHT_UNDEFINED, _NO or _YES, rather
        // than a boolean.
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    public static boolean isNight(Context context) {
        return ((context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == (Configuration.UI_MODE_NIGHT_YES));
    }

    public static ArrayList<String> getArray(Context activity, int selectIndustrys) {
        ArrayList<String> industrys = new ArrayList<>();
        // The resource array is copied into an ArrayList because Arrays.asList alone is
        // fixed-size, and callers may add to or remove from the result.
        industrys.addAll(Arrays.asList(activity.getResources().getStringArray(selectIndustrys)));
        return industrys;
    }

    //判断是否登录
    public static boolean isLogin() {
        // Login state depends only on the stored token being non-empty.
        return !SpzUtils.getString("token").isEmpty();
    }

    public static void isJumpPerfectin(Activity activity) {
    }

    public static void setUploadPerfectin() {
    }


    /**
     * 将版本字符串转换为可比较的整数值
     *
     * @param version 版本字符串，例如 "1.1.0"
     * @return 可比较的整数表示字符串
     */
    public static String convertVersionStringToInt(String version) {
        // Builds a numeric string with minor and revision padded to three digits: "1.1.0" gives
        // "1001000", and "2.10.3" gives "2010003". Parts beyond the third are ignored. A
        // non-numeric part throws NumberFormatException. A minor or revision above 999 takes more
        // than three digits.
        if (version == null || version.isEmpty()) {
            return "";
        }

        // 分割版本字符串
        String[] parts = version.split("\\.");

        // 解析主版本号
        int major = Integer.parseInt(parts[0]);

        // 解析次版本号，若不存在则默认为 0
        int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;

        // 解析修订号，若不存在则默认为 0
        int revision = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;

        // 主版本号在前，次版本号和修订号各补足为3位
        return String.format("%d%03d%03d", major, minor, revision);
    }


}
