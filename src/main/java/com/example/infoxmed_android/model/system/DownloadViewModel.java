/*
 * Starts a file download through the DownloadManager singleton and forwards each emitted
 * DownloadStatusBean to downloadEvent for observers. Errors are only logged.
 */
package com.example.infoxmed_android.model.system;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.bean.home.DownloadStatusBean;
import com.example.infoxmed_android.manager.DownloadManager;
import com.example.infoxmed_android.net.utils.RxUtils;

public class DownloadViewModel extends BaseViewModel {
    public final MutableLiveData<DownloadStatusBean> downloadEvent = new MutableLiveData<>();

    public void startDownload(String fileUrl) {
        final Context context = App.getContextObject();
        addDisposable(DownloadManager.getInstance().download(context, fileUrl)
                .compose(RxUtils.applyViewModel(this, false))
                .subscribe(result -> {
                    // Every emitted status is published, whatever its state. Only a status with
                    // state 1 also logs the file path. An error is only logged and never reaches
                    // downloadEvent.
                    downloadEvent.setValue(result);
                    // state 为 1 表示下载成功
                    if (result.state  == 1) {
                        LogUtils.d("DownloadViewModel", "下载成功，路径: " + result.getFile().getPath());
                    }
                }, error -> LogUtils.e("DownloadViewModel", "下载失败: " + error.getMessage())));
    }
}
