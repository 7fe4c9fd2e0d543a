/*
 * Runs file downloads keyed by URL, resuming from the bytes already on disk. `download` reserves
 * the URL in `downCalls`, then on an IO thread builds a `DownloadInfo`, asks the server for the
 * total length and reads the offset from any existing `.pdf` file. A `DownloadSubscribe` then
 * issues a ranged request and appends the body to that file, emitting the same `DownloadInfo`
 * after each chunk to a `DownloadObserver` on the main thread. `downCalls` is shared by every
 * step: an entry means the URL is reserved or running, and its value becomes the live `Call` so
 * `pauseDownload` can cancel it.
 */
package com.example.infoxmed_android.download;

import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.util.FileUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager {
    /**
     * Lazy singleton built by compare-and-set: if two threads race, the instance that loses is
     * dropped and both callers get the one that was stored.
     */
    private static final AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    /**
     * Key present means the URL is reserved or downloading; the value is null from `download`'s
     * filter until `subscribe` stores the `Call`. Every access holds the map's own lock.
     */
    private HashMap<String, Call> downCalls;//用来存放各个下载的请求
    private OkHttpClient mClient;//OKHttpClient;

    public static DownloadManager getInstance() {
        for (; ; ) {
            DownloadManager instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadManager();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }

    private DownloadManager() {
        downCalls = new HashMap<>();
        mClient = new OkHttpClient.Builder().build();
    }

    /**
     * True while the URL holds an entry; `DownloadObserver.onError` uses this to tell a failed
     * download from a paused one.
     */
    public boolean getDownloadUrl(String urls) {
        synchronized (downCalls) {
            return downCalls.containsKey(urls);
        }
    }

    /**
     * 下载
     *
     * @param url
     */
    public void download(final String url, int documentId, String fileName) {
        // `subscribeOn(Schedulers.io())` makes even this filter run on an IO thread. A second call
        // for a URL that already has an entry emits nothing, so its observer only gets
        // `onComplete` with no `DownloadInfo` and posts nothing.
        Observable.just(url)
                .filter(s -> {
                    synchronized (downCalls) {
                        if (downCalls.containsKey(url)) return false;
                        downCalls.put(url, null);
                        return true;
                    }
                })//call 的map的ｖａｌｕｅ　保存的是下载的请求
                .map(new Function<String, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(String s) {
                        // Blocking length request happens here, off the main thread.
                        return createDownInfo(url, documentId, fileName);
                    }
                }).map(new Function<Object, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(Object o) {
                        return getRealFileName((DownloadInfo) o);
                    }
                }).flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(DownloadInfo downloadInfo) {
                        // Each download gets its own `DownloadSubscribe`, so its file and info are
                        // never shared between URLs.
                        return Observable.create(new DownloadSubscribe(downloadInfo));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                //在 IO 线程中执行下载
                .subscribeOn(Schedulers.io()).subscribe(new DownloadObserver());
    }

    /**
     * 暂停下载
     *
     * @param url
     */
    public void pauseDownload(String url) {
        synchronized (downCalls) {
            Call call = downCalls.get(url);
            // A null value means the request has not started yet, so there is nothing to cancel.
            if (call != null) {
                call.cancel();//取消；
            }
            // The entry is removed even without a `Call`, freeing the URL. A cancelled running
            // call throws out of `execute` or `read` into `onError`, which finds no entry and
            // reports "pause".
            downCalls.remove(url);
        }
    }

    /**
     * 取消下载
     *
     * @param downloadInfo
     */
    public void cancelDownload(DownloadInfo downloadInfo) {
        // The request is stopped and the URL freed before progress is zeroed and the file deleted.
        pauseDownload(downloadInfo.getUrl());
        long until = 0L;
        downloadInfo.setProgress(until);//　进度清空 ；
        downloadInfo.setDownloadStatus("cancel");
        EventBus.getDefault().post(downloadInfo);
        FileUtils.deleteDownLoadFile(downloadInfo.getFileName());//文件的删除
    }

    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {

        private File file;
        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();//已经下载好的长度
            long contentLength = downloadInfo.getTotal();//文件的总长度
            // The first emission carries the resume offset before any network work, so listeners
            // see the "download" status at once.
            e.onNext(downloadInfo);

            // Example: progress 1000 and total 5000 give "bytes=1000-5000"; with an unknown total
            // of -1 the header is "bytes=1000-", an open-ended range.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadLength + "-" + (contentLength > 0 ? contentLength : ""))
                    .url(url)
                    .build();
            //开始下载
            Call call = mClient.newCall(request);
            synchronized (downCalls) {
                // Replaces the null placeholder with the live `Call` so `pauseDownload` can cancel
                // it mid-transfer.
                downCalls.put(url, call);//把这个添加到call里，方便取消
            }
            Response response = call.execute();

            int code = response.code();
            // A non-2xx answer is closed and thrown, which ends the stream in
            // `DownloadObserver.onError`.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + code);
            }
            String fileName = downloadInfo.getFileName();
            // Same 200-character cut as `getRealFileName`, so the resume offset and the written
            // file refer to one path. Example: a 250-character name becomes its first 200
            // characters plus ".pdf".
            if (fileName.length() > 200) {
                //如果文件名长度大于200,截取一部分
                file = new File(ApiContacts.FILE_PATH, fileName.substring(0, 200) + ".pdf");
            } else {
                file = new File(ApiContacts.FILE_PATH, downloadInfo.getFileName() + ".pdf");
            }

            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;

            try {
                is = response.body().byteStream();
                // 206 means the server honoured the range, so the count resumes from the offset; a
                // 200 restarts it at 0.
                long total = code == 206 ? downloadLength : 0;

                // Append mode only for a 206 answer, so the resumed bytes land after the part
                // already on disk; a 200 answer is the whole file and replaces it.
                fos = new FileOutputStream(file, code == 206);
                // Each read of up to 2048 bytes updates progress and emits, so listeners get one
                // event per chunk.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    total += len;
                    downloadInfo.setProgress(total);
                    e.onNext(downloadInfo);
                }

                fos.flush();
                //下载完成，移除call
                synchronized (downCalls) {
                    // The entry is dropped only after a full write. If the copy throws, it stays,
                    // and `onError` treats the failure as an error rather than a pause.
                    downCalls.remove(url);
                }
            } finally {
                // Runs whether the copy finishes or throws.
                DownloadIO.closeAll(is, fos);
            }
            e.onComplete();//完成。
        }
    }

    /**
     * 创建DownInfo
     *
     * @param url 请求网址
     * @return
     */
    private DownloadInfo createDownInfo(String url, int documentId, String fileName) {
        // Called on the IO thread; `getContentLength` blocks on a full network round trip.
        DownloadInfo downloadInfo = new DownloadInfo(url);
        downloadInfo.setId(documentId);
        long contentLength = getContentLength(url);//获得文件大小；
        downloadInfo.setTotal(contentLength);
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }

    /**
     * @doc :组装当前下载路径，此方法在子线程中执行
     * @param downloadInfo
     * @return
     */
    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        String name = downloadInfo.getFileName();
        long downloadLength = downloadInfo.getTotal();
        // `mkdir` creates only the last directory level, not missing parents.
        File file = new File(ApiContacts.FILE_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        // Progress is the length of an existing file at FILE_PATH/name.pdf, or 0 if there is none.
        File files = new File(ApiContacts.FILE_PATH, name);
        // `getName` keeps only the last path segment, so a name such as "a/b" becomes "b" for both
        // the offset lookup and the stored file name.
        String realName = files.getName();
        File pdfFile = new File(ApiContacts.FILE_PATH, (realName.length() > 200 ? realName.substring(0, 200) : realName) + ".pdf");

        if (pdfFile.exists()) {
            downloadLength = pdfFile.length();
        } else {
            downloadLength = 0;
        }
        downloadInfo.setProgress(downloadLength);
        downloadInfo.setFileName(files.getName());
        return downloadInfo;
    }

    /**
     * doc:此方法在子线程中执行 获得下载资源的长度
     *
     * @param downloadUrl
     * @return
     */
    private long getContentLength(String downloadUrl) {
        // Plain GET without a range. Only the declared body length is read before the response is
        // closed. A length of 0, a non-success code or an `IOException` all give -1, which later
        // yields an open-ended Range header.
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return contentLength == 0 ? -1L : contentLength;
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
