// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves. There is no Umeng share service or WeChat client here, so
// share() plays the WeChat side: it takes the content (logs the platform and what was shared) and
// reports onStart, then onResult, as the SDK does once the user has shared (posted to the main
// thread). open() shows a board of the display platforms; the one picked is shared the same way.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        android.util.Log.i("umengshare", "shared to " + target + ": " + describe(media));
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(target);
                callback.onResult(target);
            }
        });
    }

    private static String describe(BaseMediaObject media) {
        if (media instanceof UMWeb) {
            return "web " + ((UMWeb) media).toUrl() + " \"" + media.getTitle() + "\"";
        }
        return media instanceof UMImage ? "image " + ((UMImage) media).getSource() : String.valueOf(media);
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].toSnsPlatformName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(displayList[which]);
                        share();
                    }
                })
                .show();
    }
}
