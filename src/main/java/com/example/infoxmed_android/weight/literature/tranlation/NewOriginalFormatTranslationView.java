/*
 * Shows a document's translated PDF inside a LinearLayout, gated by a membership flag and a stored
 * points score that are both read once in init. For members, the first request either reveals the
 * not-enough-points panel or returns a task id. The task id starts a main-thread polling chain in
 * which each tick sends one status request. That request's callback queues the next tick, updates
 * the progress overlay, or on completion downloads the file and loads it into the PDFView.
 * currentTaskId, startTime, mZhFile and the reused request map carry state between these steps,
 * and the share button sends the downloaded file through a FileProvider URI.
 */
package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.chat.loading.NewOriginalFormatTranslationProgressBarView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.mass.wheelview.util.PixelUtil;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Handles clicks for the share, confirm and get-points views itself; onClick tells them apart by
 * view id.
 */
public class NewOriginalFormatTranslationView  extends LinearLayout implements View.OnClickListener {
    private TextView mTvShare;
    private PDFView mPdfView;
    private FrameLayout mGraphicVersionFrameLayout;
    private NewOriginalFormatTranslationProgressBarView mNewOriginalFormatTranslationProgressBarView;
    private LinearLayout mNotEnoughTranslationLinearLayout;
    private ImageView mIvConfirmTranslation;
    private ImageView mIvGetPoints;
    /**
     * File URL returned by a finished task; its name part also names the local copy that showPdf
     * and the share action open.
     */
    private String mZhFile;
    private String currentTaskId;
    /**
     * Polling ticks run on the main looper, so their callbacks can touch views directly;
     * stopPolling clears only this handler's pending ticks.
     */
    private Handler pollingHandler = new Handler(Looper.getMainLooper());
    private long startTime = 0;
    /**
     * 5000 ms between ticks; MAX_DURATION below is 1,800,000 ms (30 minutes).
     */
    private static final long INTERVAL = 5 * 1000;
    private static final long MAX_DURATION = 30 * 60 * 1000;
    /**
     * Sent with the translation request: 0 on the automatic request from init, 1 once the user
     * confirms on the confirm button.
     */
    private int useSignScore = 0;
    private LoadingPopupManager loadingPopupManager;
    /**
     * Shared by both request builders, each of which clears it first so keys from one request
     * never appear in the other.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Created without a looper, so it is bound to the thread that builds the view. showPdf reaches
     * the UI through it with message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 swaps the progress overlay for the PDF and share button and dismisses the
            // loading popup if one was set; the popup is then nulled so a later message does not
            // dismiss it twice.
            if (msg.what == 1) {
                mTvShare.setVisibility(View.VISIBLE);
                mPdfView.setVisibility(View.VISIBLE);
                mGraphicVersionFrameLayout.removeAllViews();
                mGraphicVersionFrameLayout.setVisibility(View.GONE);

                if (loadingPopupManager != null) {
                    loadingPopupManager.dismissLoadingPopup();
                    loadingPopupManager = null;
                }
            }
        }
    };

    /**
     * category and guidelineId stay 0 when the document-only constructor is used, and are sent as
     * 0 in that case.
     */
    private int category = 0;
    private int guidelineId = 0;
    private int mDocumentId;

    public NewOriginalFormatTranslationView(Context context,int mDocumentId) {
        super(context);
        this.mDocumentId = mDocumentId;
        init();
    }

    public NewOriginalFormatTranslationView(Context context,
                                            int category, int guidelineId,
                                            int mDocumentId
                                           ) {
        super(context);
        this.category = category;
        this.guidelineId = guidelineId;
        this.mDocumentId = mDocumentId;
        init();
    }

    /**
     * Builds the header, decides which action button to show from the stored score, then either
     * shows the non-member view or starts the translation request at once.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_new_original_format_translation, this, true);

        mTvShare = findViewById(R.id.tv_share);
        mPdfView = findViewById(R.id.pdfView);
        mGraphicVersionFrameLayout = findViewById(R.id.graphicVersionFrameLayout);
        mNotEnoughTranslationLinearLayout = findViewById(R.id.notEnoughTranslationLinearLayout);

        LinearLayout view = findViewById(R.id.head_bg);
        TextView tvCurrentIntegral = findViewById(R.id.tv_current_integral);
        mIvConfirmTranslation = findViewById(R.id.iv_confirm_translation);
        mIvGetPoints = findViewById(R.id.iv_get_points);


        // A blue horizontal gradient for the header background.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#A4D7FF"), Color.parseColor("#206BED")}
        );


        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by 6dp.
        gradientDrawable.setCornerRadii(new float[]{
                ConvertUtils.dp2px(6), ConvertUtils.dp2px(6),
                PixelUtil.dip2px(getContext(), 6), PixelUtil.dip2px(getContext(), 6),
                0, 0,
                0, 0
        });


        view.setBackground(gradientDrawable);
        // Read once here; for example, a stored 70 shows the confirm button and the green text,
        // and a stored 40 shows the get-points button and the red text. The display does not
        // refresh if the score changes later.
        int i = SpzUtils.getInt("signScore", 0);
        String str1 = "<br><font color='#3FB290'>积分充足可以翻译</font>";
        String str2 = "<br><font color='#F57058'>积分不足无法翻译</font>";
        String signScoreText = i >= 66 ? str1 : str2;
        tvCurrentIntegral.setText(Html.fromHtml("您当前账户<font color='#4B639F'>" + i + "</font>积分" + signScoreText));
        mIvConfirmTranslation.setVisibility(i >= 66 ? View.VISIBLE : View.GONE);
        mIvGetPoints.setVisibility(i < 66 ? View.VISIBLE : View.GONE);

        // 按钮点击事件
        mIvConfirmTranslation.setOnClickListener(this);
        mIvGetPoints.setOnClickListener(this);

        mTvShare.setOnClickListener(this);


        // Without the membership flag, no request is made and the container holds only NoVipView.
        if (!SpzUtils.getBoolean("ishy", false)) {
            mGraphicVersionFrameLayout.addView(new NoVipView(getContext()));
            mGraphicVersionFrameLayout.setVisibility(View.VISIBLE);
        } else {
            getChinesePdfProMax();
        }

    }

    /**
     * Starts or resumes a translation for the current document. A response code of -1 shows the
     * not-enough-points panel. A code of 0 carries the task id as data, which starts polling and
     * shows the progress overlay. Other codes and blank bodies change nothing.
     */
    private void getChinesePdfProMax() {
        map.clear();
        map.put("category", category);
        map.put("guidelineId", guidelineId);
        map.put("documentId", mDocumentId);
        map.put("useSignScore", useSignScore);

        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "home/getChinesePdfProMax", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        // On failure, a status tick is queued after one interval instead of
                        // repeating this request.
                        pollingHandler.postDelayed(pollingRunnable, INTERVAL);
                    }

                    @Override
                    public void onResponse(String s) {
                        if (org.apache.commons.lang3.StringUtils.isNotBlank(s)) {
                            SuccessBean successBean = new Gson().fromJson(s, SuccessBean.class);
                            int code = successBean.getCode();
                            switch (code) {
                                case -1:
                                    mNotEnoughTranslationLinearLayout.setVisibility(View.VISIBLE);
                                    mGraphicVersionFrameLayout.removeAllViews();
                                    mGraphicVersionFrameLayout.setVisibility(View.GONE);
                                    break;
                                case 0:
                                    // data is cast straight to String, so the server is expected
                                    // to return the task id as a JSON string here.
                                    currentTaskId = (String) successBean.getData();
                                    startPolling(currentTaskId);
                                    showLoadingView();
                                    break;
                            }
                        }
                    }
                });

    }

    /**
     * Asks for the state of one task and decides whether the chain continues. Codes -1 and 2 end
     * it with a failure toast. Code 0 ends it and starts the download. Code 1 and any unknown code
     * re-queue a tick. So do blank bodies, parse errors and network errors.
     */
    private void executeStatusRequest(String taskId) {
        map.clear();
        map.put("taskId", taskId);

        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "home/getChinesePdfProMaxTaskStatus", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String s) {
                        if (StringUtils.isBlank(s)) {
                            pollingHandler.postDelayed(pollingRunnable, INTERVAL);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code", -1);
                            switch (code) {
                                case -1:
                                    mGraphicVersionFrameLayout.removeAllViews();
                                    mGraphicVersionFrameLayout.setVisibility(View.GONE);
                                    ToastUtil.showTextErrorToast(getContext(), "翻译失败");
                                    break;
                                case 0:
                                    String zhFile = jsonObject.optString("data");
                                    // Pending ticks are removed before downloading so no further
                                    // status request follows a finished task.
                                    stopPolling();
                                    mZhFile = zhFile;
                                    downloadFile(mZhFile);
                                    break;
                                case 1:
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        // progress is treated as a 0..1 fraction; for example
                                        // 0.456 becomes Math.round(45.6) = 46 and is shown as
                                        // "46%".
                                        double progress = data.optDouble("progress");
                                        int total = data.optInt("total");
                                        if (mNewOriginalFormatTranslationProgressBarView != null) {
                                            // 转换为百分比并保留为整数
                                            int percentage = (int) Math.round(progress * 100);
                                            mNewOriginalFormatTranslationProgressBarView.setProgress(percentage + "%");
                                        }
                                    }
                                    pollingHandler.postDelayed(pollingRunnable, INTERVAL);
                                    break;
                                case 2:
                                    mGraphicVersionFrameLayout.removeAllViews();
                                    mGraphicVersionFrameLayout.setVisibility(View.GONE);
                                    ToastUtil.showTextErrorToast(getContext(), "翻译失败");
                                    break;
                                default:
                                    pollingHandler.postDelayed(pollingRunnable, INTERVAL);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pollingHandler.postDelayed(pollingRunnable, INTERVAL);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        pollingHandler.postDelayed(pollingRunnable, INTERVAL);
                    }
                });
    }

    /**
     * Reuses one progress view across calls; removing all children first keeps the container from
     * holding it, or NoVipView, twice. The PDF and share button stay hidden until message 1
     * arrives.
     */
    private void showLoadingView() {
        mGraphicVersionFrameLayout.removeAllViews();
        if (mNewOriginalFormatTranslationProgressBarView == null) {
            mNewOriginalFormatTranslationProgressBarView = new NewOriginalFormatTranslationProgressBarView(getContext());
        }
        mGraphicVersionFrameLayout.addView(mNewOriginalFormatTranslationProgressBarView);
        mPdfView.setVisibility(View.GONE);
        mTvShare.setVisibility(View.GONE);
        mGraphicVersionFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the 30-minute budget and clears any queued tick before posting the first one with no
     * delay, so a repeated call restarts a single chain instead of running two.
     */
    private void startPolling(String documentId) {
        currentTaskId = documentId;
        startTime = System.currentTimeMillis();
        pollingHandler.removeCallbacks(pollingRunnable);
        pollingHandler.post(pollingRunnable);
    }

    private void stopPolling() {
        pollingHandler.removeCallbacks(pollingRunnable);
    }

    @Override
    public void onClick(View view) {
        // Builds the same local path as showPdf, so sharing works only after a successful download
        // has set mZhFile.
        if (view.getId() == R.id.tv_share) {
            shareFile(getContext(), new File(getContext().getFilesDir() + "/" + FileUtils.getNameFromUrl(mZhFile)));
        } else if (view.getId() == R.id.iv_confirm_translation) {
            // Setting useSignScore before the request tells the server to spend points. The
            // not-enough panel is hidden right away, before the response arrives.
            useSignScore = 1;
            getChinesePdfProMax();
            OkHttpUtil.getUser();
            mNotEnoughTranslationLinearLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_get_points) {
            IntentUtils.getIntents().Intent(getContext(), MovablePosterActivity.class, null);
        }
    }

    /**
     * A single tick checks that the view is still in the window and the 30-minute budget, and then
     * fires one status request; the next tick is queued only from that request's callback, so at
     * most one request is in flight, and a 5-second interval gives roughly 360 checks before giving up.
     */
    private Runnable pollingRunnable = new Runnable() {
        @Override
        public void run() {
            // The time limit is checked only when a tick runs, so the last request can start up to
            // one interval after the 30 minutes have passed. A tick queued by a request that was
            // still out when the view left the window ends the polling here.
            if (!isAttachedToWindow() || System.currentTimeMillis() - startTime > MAX_DURATION) {
                stopPolling();
                return;
            }
            executeStatusRequest(currentTaskId);
        }
    };


    /**
     * On success the PDF is shown. On failure the overlay is removed and a toast is shown, while
     * the PDF and share button stay hidden from showLoadingView.
     */
    private void downloadFile(String url) {
        OkHttpUtils.build().download(getContext(), url, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                showPdf();
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                Log.i("JAVA", "onDownloadFailed");
                mGraphicVersionFrameLayout.removeAllViews();
                mGraphicVersionFrameLayout.setVisibility(View.GONE);
                ToastUtil.showTextErrorToast(getContext(), "下载失败");
            }
        });
    }


    /**
     * Opens the local copy named after mZhFile's URL, vertically scrolled from page 0 with 10
     * spacing. It sends message 1 right after calling load() so the handler reveals the view.
     */
    private void showPdf() {
        mPdfView.fromFile(new File(getContext().getFilesDir() + "/" + FileUtils.getNameFromUrl(mZhFile)))
                .enableSwipe(true) // 是否允许翻页，默认是允许翻页
                .swipeHorizontal(false)
                .enableDoubletap(true) // 是否允许当文档从左到右显示时双击缩放
                .defaultPage(0) // 设置默认打开的页码，从0开始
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
                        // Load errors are only logged; the overlay has already been replaced by
                        // the PDF view at this point.
                        LogUtils.e(t.getMessage());
                    }
                })
                .enableAnnotationRendering(false)  // 不渲染文档中的注释内容
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(10)
                .load();

        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }


    /**
     * The authority string must match a FileProvider declared in the app manifest. The
     * read-permission flag lets the chosen app open the URI without file access of its own.
     */
    private static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");  // MIME type for PDF files
        Uri fileUri = FileProvider.getUriForFile(context, "com.example.infoxmed_android.fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // 让接收方能够读取这个文件
        context.startActivity(Intent.createChooser(intent, "Share PPT via"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears ticks already queued. A request still in flight can queue one more, which the
        // attachment check in pollingRunnable then stops.
        stopPolling(); // 防止内存泄漏
    }



}
