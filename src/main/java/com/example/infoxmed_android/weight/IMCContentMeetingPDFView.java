/*
 * Shows a meeting's PDF. init takes the first content item of type pdf with a non-empty resource
 * and downloads it through OkHttpUtils. On success it posts a message with what = 1 whose obj is
 * the resource URL. The handler rebuilds the local path as the app's files directory plus the name
 * FileUtils derives from that URL, assuming the download saved the file under that name, and loads
 * it into the PDFView with vertical swiping. The load opens at myPage, and onPageChange keeps that
 * field updated.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.MettingByIdBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.util.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.util.List;

public class IMCContentMeetingPDFView extends FrameLayout {
    private Context mContext;
    private List<MettingByIdBean.DataBean.ContentBean> data;
    private PDFView pdfView;
    /**
     * Starts at 0, the first page, and is updated by the page-change listener below.
     */
    int myPage = 0;
    //使用PDFView加载pdf文件，msg.obj 为下载的资源地址
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on. Any other message is ignored.
            if (msg.what == 1) {
                LogUtils.e("IMCContentMeetingPDFView",mContext.getFilesDir() + "/" + FileUtils.getNameFromUrl((String) msg.obj));
                // The path must be built the same way as in the log line above and as the download
                // target, or the file will not be found.
                pdfView.fromFile(new File(mContext.getFilesDir() + "/" + FileUtils.getNameFromUrl((String) msg.obj)))
                        .enableSwipe(true)// 允许页面滑动
                        .swipeHorizontal(false) // 竖直滑动
                        .enableDoubletap(true) // 双击缩放
                        .defaultPage(myPage)
                        .onDraw(new OnDrawListener() {
                            @Override
                            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                            }
                        })
                        .onDrawAll(new OnDrawListener() {
                            @Override
                            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                            }
                        })
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                // Records the page the reader is on, so defaultPage uses the
                                // latest page whenever the builder is run.
                                myPage = page;
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                // Load errors are only logged, and the view stays blank.
                                LogUtils.e("IMCContentMeetingPDFView","onError");
                            }
                        })
                        .enableAnnotationRendering(false) // 不渲染注释
                        .scrollHandle(null) // 不使用滚动条
                        .enableAntialiasing(true) // 提高低分辨率设备上的渲染效果
                        .spacing(10) // 页面间间隔
                        .load();
            }
        }
    };

    public IMCContentMeetingPDFView(Context context, List<MettingByIdBean.DataBean.ContentBean> data) {
        super(context);
        this.mContext = context;
        this.data = data;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.imc_meeting_pdf_layout, this, true);
        pdfView = view.findViewById(R.id.pdfView);
        MettingByIdBean.DataBean.ContentBean pdfContent = null;
        // With null data, an empty list or no pdf item, nothing is downloaded and the PDFView
        // stays empty.
        if (data != null && !data.isEmpty()) {
            for (MettingByIdBean.DataBean.ContentBean item : data) {
                if ("pdf".equalsIgnoreCase(item.getType()) && !TextUtils.isEmpty(item.getResource())) {
                    pdfContent = item;
                    break;
                }
            }
        }
        if (pdfContent != null) {
            String resource = pdfContent.getResource();
            OkHttpUtils.build().download(mContext, resource, new OkHttpUtils.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    //下载成功  加载pdf文件
                    Message msg = new Message();
                    msg.what = 1;
                    // The URL is passed instead of a path because the handler derives the local
                    // file name from it.
                    msg.obj = resource;
                    handler.sendMessage(msg);
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    // A failed download is only logged. No message is sent, so nothing is shown.
                    Log.i("JAVA", "onDownloadFailed");
                }
            });
        }
    }
}
