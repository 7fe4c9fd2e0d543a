/*
 * Shows the Chinese PDF translation of a document, swapping the graphicVersionFrameLayout overlay
 * between a paywall, a charge confirmation, a progress bar and an error view before the rendered
 * PDF is revealed. Construction inflates R.layout.full_image and registers with EventBus. Only
 * when the "ishy" preference is true does it start the chain getTranslateCount, getChinesePdf,
 * downloadFile and showPdf, each step issued from the previous step's callback.
 * FIRST_EDITION_TRANSLATION events arriving over EventBus update progress and call getChinesePdf
 * again once conversion completes. The fields mZhFile and map and the single progress view are
 * shared by these paths, and the visibility changes after a download ends go through the handler.
 */
package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.TranslateCountBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.chat.loading.NewOriginalFormatTranslationProgressBarView;
import com.example.infoxmed_android.weight.home.TranslateOriginalErrorView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.ChinesePdfUltraBean;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so the share TextView can point at this, and onClick reacts
 * only to R.id.tv_share.
 */
public class LiteratureDetailsPlainTextTranslationView extends LinearLayout implements  View.OnClickListener{
    /**
     * pdf的中文文件的地址
     */
    private String mZhFile;

    /**
     * Hidden by the loading, error and confirmation paths, and made visible again only by handler
     * message 1.
     */
    private PDFView mPdfView;
    /**
     * 原文Id
     */
    private int mDocumentId;

    private TextView mTvShare;

    /**
     * Overlay container whose visibility, not its children, is what update checks to decide
     * whether the progress view must still be attached.
     */
    private FrameLayout mGraphicVersionFrameLayout;
    /**
     * Created lazily by update or showLoadingView and then reused, so progress from later events
     * lands on the same instance.
     */
    private NewOriginalFormatTranslationProgressBarView mNewOriginalFormatTranslationProgressBarView;
    /**
     * Value 0 makes getTranslateCount send mDocumentId as documentId, and any other value makes it
     * send guidelineId instead.
     */
    private int category=0;
    private int guidelineId =0;
    /**
     * One request body shared by getTranslateCount and getChinesePdf; each clears it first so keys
     * sent only by the PDF request, such as guidelineId and useSignScore, don't leak into the
     * other.
     */
    private HashMap<String, Object> map = new HashMap<>();


    /**
     * Leaves category and guidelineId at 0, so getTranslateCount sends this documentId.
     */
    public LiteratureDetailsPlainTextTranslationView(Context context,int documentId) {
        super(context);
        mDocumentId=documentId;
        init();
    }
    /**
     * The fields are assigned before init because init may call getTranslateCount at once, and
     * that method reads category, guidelineId and mDocumentId.
     */
    public LiteratureDetailsPlainTextTranslationView(Context context,int category,int guidelineId, int documentId) {
        super(context);
        this.category=category;
        this.guidelineId=guidelineId;
        mDocumentId=documentId;
        init();
    }

    private void init() {
        // The guard stops EventBus from throwing on a second register of the same subscriber.
        // Registration happens only here, so once onDetachedFromWindow unregisters, a re-attached
        // view receives no more events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LayoutInflater.from(getContext()).inflate(R.layout.full_image, this, true);
        mTvShare= this.findViewById(R.id.tv_share);
        mPdfView=this.findViewById(R.id.pdfView);
        mGraphicVersionFrameLayout=this.findViewById(R.id.graphicVersionFrameLayout);
        mTvShare.setOnClickListener(this);
        //判断是否为会员
        if (!SpzUtils.getBoolean("ishy", false)) {
            mGraphicVersionFrameLayout.addView(new NoVipView(getContext()));
            mGraphicVersionFrameLayout.setVisibility(VISIBLE);
        } else {
            getTranslateCount();
        }
    }

    /**
     * 获取消息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  update(EventMessageBean messageEvent) {
        // Events with other ids are ignored. The message is a JSON string whose "code" picks the
        // branch, and for code 1 its "content" is itself a JSON string holding "percent".
        if(messageEvent.getId()==EventBusCode.FIRST_EDITION_TRANSLATION){
            String message=messageEvent.getMessage();
            try {
                JSONObject jsonObject=new JSONObject(message);
                int code=jsonObject.getInt("code");
                //0 等待中 1转换中 2 已完成 -1失败
                switch (code){
                    // Empties and hides the overlay, so any progress or paywall view vanishes, and
                    // returns without touching the PDF.
                    case -1:
                        mGraphicVersionFrameLayout.removeAllViews();
                        mGraphicVersionFrameLayout.setVisibility(GONE);
                        ToastUtil.showTextErrorToast(getContext(),"翻译失败");
                        return;
                    // Waiting causes no change to the UI.
                    case 0:
                        break;
                    case 1:
                        String content=jsonObject.getString("content");
                        JSONObject jsonObjectA=new JSONObject(content);
                        double percent=jsonObjectA.getDouble("percent");
                        // A GONE overlay means the progress view isn't showing yet, so it is
                        // attached and shown. Otherwise only its text is updated, and only if one
                        // exists. Example: percent 37.8 is cast to int and shown as "37%".
                        if(mGraphicVersionFrameLayout.getVisibility()==GONE){
                            if(mNewOriginalFormatTranslationProgressBarView==null){
                                mNewOriginalFormatTranslationProgressBarView = new NewOriginalFormatTranslationProgressBarView(getContext());
                            }
                            mGraphicVersionFrameLayout.addView(mNewOriginalFormatTranslationProgressBarView);
                            mGraphicVersionFrameLayout.setVisibility(VISIBLE);
                            mNewOriginalFormatTranslationProgressBarView.setProgress(((int) percent)+"%");
                        }else if(mNewOriginalFormatTranslationProgressBarView!=null){
                            mNewOriginalFormatTranslationProgressBarView.setProgress(((int) percent)+"%");
                        }
                        break;
                    case 2:
                        // Completion re-runs getChinesePdf, whose branches download the file when
                        // a non-blank zhFile comes back.
                        getChinesePdf();
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON shows the same failure toast and then surfaces as an unchecked
                // RuntimeException on the main thread.
                ToastUtil.showTextErrorToast(getContext(),"翻译失败");
                throw new RuntimeException(e);
            }
        }
    }
    /**
     * 判断扣费情况
     */
    private void getTranslateCount() {

        map.clear();
        map.put("category", category);
        // Example: category 1, guidelineId 7 and mDocumentId 42 send documentId=7, while category
        // 0 would send 42.
        map.put("documentId",category==0? mDocumentId:guidelineId);
        OkHttpUtils.build().postAsync(Urls.BASEURL+"activity/translateCount", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // A blank response or a null data object ends here with no change to the UI, as
                // does onError.
                if (StringUtils.isNotBlank(result)) {
                    TranslateCountBean translateCountBean = new Gson().fromJson(result, TranslateCountBean.class);
                    TranslateCountBean.DataBean bean = translateCountBean.getData();
                    if(bean!=null){
                        // Only flag 1 can hold the fetch back. The confirmation view appears only
                        // when todaUseTotal is non-zero and isTranslate is 0; in every other case
                        // the PDF is fetched directly.
                        if(bean.getFlag()==1){
                            if(bean.getTodaUseTotal()==0){
                                getChinesePdf();
                            } else{
                                if(bean.getIsTranslate()==0){
                                    // The fetch waits for OnSureListener, and until then the PDF
                                    // and share button stay hidden behind this view.
                                    TranslateOriginalErrorView view=new TranslateOriginalErrorView(getContext(),bean);
                                    view.setListener(new TranslateOriginalErrorView.onListener() {
                                        @Override
                                        public void OnSureListener() {
                                            mGraphicVersionFrameLayout.removeAllViews();
                                            getChinesePdf();
                                        }
                                    });
                                    mGraphicVersionFrameLayout.removeAllViews();
                                    mGraphicVersionFrameLayout.addView(view);
                                    mPdfView.setVisibility(GONE);
                                    mTvShare.setVisibility(GONE);
                                    mGraphicVersionFrameLayout.setVisibility(VISIBLE);
                                }else{
                                    getChinesePdf();
                                }

                            }
                        }else{
                            getChinesePdf();
                        }
                    }
                }
            }


            @Override
            public void onError(Exception e) {

            }
        });

    }
    private void getChinesePdf(){

        // Unlike translateCount, this request sends guidelineId and documentId as they are,
        // alongside category.
        map.clear();
        map.put("category", category);
        map.put("guidelineId",guidelineId);
        map.put("documentId",mDocumentId);
        map.put("useSignScore", 0);
        OkHttpUtils.build().postAsync(Urls.BASEURL+"home/getChinesePdfUltra", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    ChinesePdfUltraBean chinesePdfUltraBean = new Gson().fromJson(result, ChinesePdfUltraBean.class);
                    int code=chinesePdfUltraBean.getCode();
                    ChinesePdfUltraBean.DataBean dataBean = chinesePdfUltraBean.getData();
                    //(-1翻译失败  0:待开始  1翻译中  2翻译成功)
                    switch (code){
                        case -1:
                            showDeeplTranslationView();
                            break;
                        case 1:
                            if(dataBean != null && StringUtils.isNotBlank(dataBean.getZhFile())){
                                // mZhFile must be set before downloadFile, because showPdf and
                                // onClick rebuild the local file path from it.
                                mZhFile=dataBean.getZhFile();
                                downloadFile(mZhFile);
                            }else{
                                showLoadingView();
                            }
                            break;
                        // Code 2, and through default code 0 or any other value, act only on a
                        // non-blank zhFile; otherwise the view stays as it is.
                        case 2:
                            if(dataBean != null && StringUtils.isNotBlank(dataBean.getZhFile())){
                                mZhFile=dataBean.getZhFile();
                                downloadFile(mZhFile);
                            }
                            break;
                        default:
                            if(dataBean != null && StringUtils.isNotBlank(dataBean.getZhFile())){
                                mZhFile=dataBean.getZhFile();
                                downloadFile(mZhFile);
                            }
                            break;

                    }
                }
            }


            @Override
            public void onError(Exception e) {
                // A failed request only shows a toast; the overlay is left in whatever state it
                // had.
                ToastUtil.showTextErrorToast(getContext(),"网络异常，请稍后重试");
            }
        });

    }

    /**
     * 会员显示显示加载进度条
     */
    private void showLoadingView(){
        // The overlay becomes VISIBLE here, so later code-1 events reach this same progress view
        // through update's else-if branch.
        mGraphicVersionFrameLayout.removeAllViews();
        if(mNewOriginalFormatTranslationProgressBarView==null){
            mNewOriginalFormatTranslationProgressBarView = new NewOriginalFormatTranslationProgressBarView(getContext());
        }
        mGraphicVersionFrameLayout.addView(mNewOriginalFormatTranslationProgressBarView);
        mPdfView.setVisibility(GONE);
        mTvShare.setVisibility(GONE);
        mGraphicVersionFrameLayout.setVisibility(VISIBLE);
    }

    /**
     * 会员显示失败页面
     */
    private void showDeeplTranslationView(){
        // A new error view is built without a bean each time, unlike the confirmation view built
        // in getTranslateCount.
        mGraphicVersionFrameLayout.removeAllViews();
        mGraphicVersionFrameLayout.addView(new TranslateOriginalErrorView(getContext()));
        mPdfView.setVisibility(GONE);
        mTvShare.setVisibility(GONE);
        mGraphicVersionFrameLayout.setVisibility(VISIBLE);
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.tv_share){
            // The path is getFilesDir plus the URL-derived name, the same file showPdf opens for
            // the current mZhFile.
            shareFile(getContext(), new File(getContext().getFilesDir() + "/" + FileUtils.getNameFromUrl(mZhFile)));

        }
    }



    /**
     * 下载文件
     */
    private void downloadFile(String url) {
        // Progress callbacks are ignored; success renders the file, and failure is routed through
        // handler message 2.
        OkHttpUtils.build().download(getContext(), url, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {

            }

            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess()
            {
                showPdf();
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed()
            {
                Log.i("JAVA","onDownloadFailed");
                // Posting to the handler runs the overlay change and the toast on the handler's
                // looper.
                handler.sendEmptyMessage(2);
            }
        });
    }

    private void showPdf(){
        // This path must match the one onClick shares, or the shared file would differ from the
        // displayed one.
        mPdfView.fromFile(new File(getContext().getFilesDir() + "/" + FileUtils.getNameFromUrl(mZhFile))
        ).enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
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

                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // Load errors are only logged, and the message sent below still reveals
                        // the PDF and share button.
                        LogUtils.e(t.getMessage());
                    }
                })
                .enableAnnotationRendering(false)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(10)
                .load();

        // Message 1 is sent as soon as load() returns rather than from a load-complete callback,
        // so the overlay is cleared whatever the rendering outcome.
        Message message=new Message();
        message.what=1;
        handler.sendMessage(message);

    }
    /**
     * Built during construction, so new Handler() binds to the looper of the constructing thread.
     * Message 1 reveals the PDF and share button and clears the overlay; message 2 clears the
     * overlay and reports the download failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                mTvShare.setVisibility(VISIBLE);
                mPdfView.setVisibility(VISIBLE);
                mGraphicVersionFrameLayout.removeAllViews();
                mGraphicVersionFrameLayout.setVisibility(GONE);
            }else if(msg.what==2){
                mGraphicVersionFrameLayout.removeAllViews();
                mGraphicVersionFrameLayout.setVisibility(GONE);
                ToastUtil.showTextErrorToast(getContext(),"下载失败");
            }
        }
    };


    /**
     * The authority string must match a FileProvider declared for the app, and the file must lie
     * under one of its configured paths; otherwise getUriForFile throws IllegalArgumentException.
     */
    private static void shareFile(Context context, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // 设置 MIME 类型为 PDF 文件的 MIME 类型
        shareIntent.setType("application/pdf");

        // 使用 FileProvider 生成文件的 Uri
        Uri fileUri = FileProvider.getUriForFile(context, "com.example.infoxmed_android.fileprovider", file);

        // 将文件 Uri 放入 Intent
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // 提供临时的读取 URI 权限
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(Intent.createChooser(shareIntent, "Share PPT via"));
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops EventBus from holding this view after it leaves the window; see
        // the register guard in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
