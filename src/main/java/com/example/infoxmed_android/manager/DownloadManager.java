/*
 * Downloads a URL through the shared Retrofit service and streams the body into the app's external
 * documents directory, reporting progress as status beans. Subscribers get in-progress beans with
 * code 0 and a percentage, then one bean with code 1, 100 percent and the saved file, then
 * completion. An I/O failure ends the stream with an error instead. The request and the file
 * writing run on an io thread, and no observe thread is set here.
 */
package com.example.infoxmed_android.manager;

import android.content.Context;
import android.os.Environment;

import com.example.infoxmed_android.bean.home.DownloadStatusBean;
import com.example.infoxmed_android.net.api.DownloadApiService;
import com.example.infoxmed_android.net.client.RetrofitClient;
import com.example.infoxmed_android.util.FileUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadManager {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile DownloadManager instance;
    private final DownloadApiService apiService;

    private DownloadManager() {
        apiService = RetrofitClient.createService(DownloadApiService.class);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }


    /**
     * 下载文献
     */
    public Observable<DownloadStatusBean> download(Context context, String url) {
        // 1. 发起请求获取 ResponseBody
        return apiService.downloadFile(url)
                .flatMap(body -> Observable.<DownloadStatusBean>create(emitter -> {
                    // 2. 准备文件路径
                    String fileName = FileUtils.getNameFromUrl(url);
                    // getExternalFilesDir returns null when shared storage is unavailable, and
                    // that case skips creating the directory.
                    File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                    if (downloadDir != null) {
                        if (!downloadDir.exists()) {
                            downloadDir.mkdirs(); // 递归创建目录
                        }

                    }

                    // The file is named after the URL, so a repeat download of the same URL
                    // deletes and replaces the earlier file.
                    File file = new File(downloadDir, fileName);
                    if (file.exists()) {
                        file.delete();
                    }

                    // 3. 使用 try-with-resources 确保流关闭
                    try (InputStream is = body.byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {

                        // contentLength is -1 when the server sends no length. Percent values then
                        // stay at 0 until the final 100.
                        long totalBytes = body.contentLength();
                        byte[] buffer = new byte[4096];
                        int len;
                        long downloadedBytes = 0;
                        // Starting at 0 makes the first chunk always emit a progress event.
                        long lastUpdateTime = 0;

                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            downloadedBytes += len;

                            // 4. 节流处理：每100ms或下载完成时发送进度
                            long currentTime = System.currentTimeMillis();
                            // Emits at most about every 100 ms, plus once when the byte count
                            // reaches the declared length. Example: with 2,000,000 total bytes and
                            // 500,000 read, progress is 0.25 and the percent is 25.
                            if (currentTime - lastUpdateTime > 100 || downloadedBytes == totalBytes) {
                                lastUpdateTime = currentTime;
                                float progress = (float) downloadedBytes / totalBytes;
                                // 修改数据类型为整数
                                int percent = totalBytes > 0 ? (int) (progress * 100) : 0;

                                emitter.onNext(new DownloadStatusBean(0, percent)); // 0 表示进行中
                            }
                        }
                        fos.flush();

                        // 5. 下载成功，携带文件对象
                        DownloadStatusBean successStatus = new DownloadStatusBean(1, 100);
                        successStatus.setFile(file);
                        emitter.onNext(successStatus);

                        emitter.onComplete();
                    } catch (Exception e) {
                        // The disposed check keeps an error for a subscriber that has already gone
                        // from being passed on by the emitter.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }))
                .subscribeOn(Schedulers.io()); // 6. 指定在IO线程执行网络操作
    }



}
