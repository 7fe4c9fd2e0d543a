/*
 * Turns the download stream into EventBus posts of the shared `DownloadInfo`, setting a status
 * string first. `onError` decides between "error" and "pause" by whether the manager still holds
 * the URL. `onComplete` marks the document finished in the local database by its id.
 */
package com.example.infoxmed_android.download;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class DownloadObserver implements Observer<DownloadInfo> {

    public Disposable d;//可以用于取消注册回调
    public DownloadInfo downloadInfo;
    private final String TAG = "DownloadObserver";

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo value) {
        // Kept so `onError` and `onComplete` know which download ended.
        downloadInfo = value;
        //下载中
        value.setDownloadStatus("download");
        EventBus.getDefault().post(downloadInfo);
    }

    @Override
    public void onError(Throwable e) {

        LogUtils.e("--------onError：" + e.toString());
        // Null when the stream ends before any emission, for example when setup throws.
        if (downloadInfo == null) {
            return;
        }

        // `pauseDownload` removes the entry before the request fails, so a remaining entry means a
        // real failure; pausing here frees the URL for a retry.
        if (DownloadManager.getInstance().getDownloadUrl(downloadInfo.getUrl())) {
            DownloadManager.getInstance().pauseDownload(downloadInfo.getUrl());
            downloadInfo.setDownloadStatus("error");
            EventBus.getDefault().post(downloadInfo);
        } else {
            //暂停状态
            downloadInfo.setDownloadStatus("pause");
            EventBus.getDefault().post(downloadInfo);
        }

    }

    @Override
    public void onComplete() {
        LogUtils.d(TAG,"onComplete");
        if(downloadInfo!=null){
            downloadInfo.setDownloadStatus("over");
            //文件下载完成，将下载完成的设置到下载成功数据库
            int downLoadFileId=downloadInfo.getId();
            // The row is keyed by the document id given to `download`.
            new DownloadSQliteOpenHelper(App.appContext).update(downLoadFileId);
            EventBus.getDefault().post(downloadInfo);
        }
    }
}
