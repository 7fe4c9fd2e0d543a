package com.example.infoxmed_android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.UpdateManager;

import java.io.File;

/**
 * 启动时的更新清理服务
 * Started by SplashActivity. Once the installed version has caught up with the last version the
 * server announced, the downloaded update package is no longer needed and is deleted. The
 * service stops itself right after.
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int announced = SpInfoUtil.getInt("versioncode", 0);
        if (SystemUtil.getVersionCode(this) >= announced) {
            File apk = new File(getFilesDir(), UpdateManager.UPDATE_APK);
            if (apk.exists()) {
                apk.delete();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
