/*
 * Shows a translated version of one document as rendered Markdown, gated by the user's cached
 * member flag and point balance. On construction it reads cached values, builds the header, and
 * either adds a members-only placeholder or adds a progress view and a Markwon renderer and then
 * posts the document ids to the server without spending points. A server reply either renders the
 * Markdown or reveals the not-enough-points panel. Confirming resends the request with points
 * spent, and the EventBus handler then consumes progress and result messages on the main thread.
 * The share button exports the rendered text to a paged PDF behind a blocking loading popup and
 * hands it to a share chooser.
 */
package com.example.infoxmed_android.weight.literature.tranlation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.chat.loading.NewOriginalFormatTranslationProgressBarView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.mass.wheelview.util.PixelUtil;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LiteratureDetailsTranslatedTranslationView extends LinearLayout implements View.OnClickListener {

    private TextView mTvMarkdownView;
    private FrameLayout mGraphicVersionFrameLayout;
    private Markwon markDown;
    private NewOriginalFormatTranslationProgressBarView mNewOriginalFormatTranslationProgressBarView;
    private Context context;
    private LinearLayout mNotEnoughTranslationLinearLayout;
    private ImageView mIvConfirmTranslation;
    private ImageView mIvGetPoints;
    private TextView mTvShare;
    private int mDocumentId;
    /**
     * Holds the last non-empty Markdown body returned by the server request.
     */
    private String secondEditionContent;
    /**
     * Request body reused by every call to getChinesePdf; it is cleared first so each request
     * carries exactly the four current parameters.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Sent as useSignScore: 0 for the request made from init, set to 1 by the confirm button and
     * never reset, so any later request from this instance also asks to spend points.
     */
    private int useSignScore = 0;

    /**
     * Both stay 0 when the two-argument constructor is used and are sent unchanged in the request.
     */
    private int category = 0;
    private int guidelineId = 0;

    /**
     * Both constructors store their arguments before init runs, because init may send the first
     * request using these fields.
     */
    public LiteratureDetailsTranslatedTranslationView(Context context, int documentId) {
        super(context);
        this.context = context;
        mDocumentId = documentId;
        init();

    }
    public LiteratureDetailsTranslatedTranslationView(Context context, int category, int guidelineId, int documentId) {
        super(context);
        this.context = context;
        this.category = category;
        this.guidelineId = guidelineId;
        mDocumentId = documentId;
        init();

    }

    /**
     * The layout must be inflated and the views found before the request at the end, since the
     * response callbacks write into those views.
     */
    private void init() {

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LayoutInflater.from(getContext()).inflate(R.layout.layout_literature_details_translated_translation,
                this, true);

        mTvMarkdownView = findViewById(R.id.markdownView);
        mTvShare = findViewById(R.id.tv_share);
        mGraphicVersionFrameLayout = findViewById(R.id.graphicVersionFrameLayout);
        mNotEnoughTranslationLinearLayout = findViewById(R.id.notEnoughTranslationLinearLayout);
        LinearLayout mHeadBg = findViewById(R.id.head_bg);
        TextView mTvCurrent = findViewById(R.id.tv_current_integral);
        mIvConfirmTranslation = findViewById(R.id.iv_confirm_translation);
        mIvGetPoints = findViewById(R.id.iv_get_points);
        // The cached balance is compared against 66 for both the message and the button choice.
        // For example, 70 shows the green enough-points line and the confirm button, while 50
        // shows the red line and the get-points button.
        int signScore = SpzUtils.getInt("signScore", 0);
        String htmlText = "您当前账户"
                + "<font color='#4B639F'>" + signScore + "</font>"
                + "积分"
                + (signScore >= 66 ? "<br>" + "<font color='#3FB290'>积分充足可以翻译</font>" : "<br>" + "<font color='#F57058'>积分不足无法翻译</font>");
        mTvCurrent.setText(Html.fromHtml(htmlText));
        mIvConfirmTranslation.setVisibility(signScore >= 66 ? VISIBLE : GONE);
        mIvGetPoints.setVisibility(signScore < 66 ? VISIBLE : GONE);
        mIvConfirmTranslation.setOnClickListener(this);
        mIvGetPoints.setOnClickListener(this);
        mTvShare.setOnClickListener(this);

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor("#A4D7FF"), Color.parseColor("#206BED")
        });
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners get a 6dp rounding and the bottom edge stays square.
        gradientDrawable.setCornerRadii(new float[]{
                ConvertUtils.dp2px(6), ConvertUtils.dp2px(6),
                PixelUtil.dip2px(getContext(), 6), PixelUtil.dip2px(getContext(), 6),
                0, 0,
                0, 0
        });
        mHeadBg.setBackground(gradientDrawable);

        // Non-members get the placeholder and no share button; in that branch markDown stays null
        // and no request is sent.
        boolean ishy = SpzUtils.getBoolean("ishy", false);
        if (!ishy) {
            mGraphicVersionFrameLayout.addView(new NoVipView(getContext()));
            mTvShare.setVisibility(GONE);
        } else {

            mGraphicVersionFrameLayout.removeAllViews();
            if (mNewOriginalFormatTranslationProgressBarView == null) {
                mNewOriginalFormatTranslationProgressBarView = new NewOriginalFormatTranslationProgressBarView(getContext());
            }
            mGraphicVersionFrameLayout.addView(mNewOriginalFormatTranslationProgressBarView);

            // The renderer supports LaTeX formulas at text size 14 and loads Markdown images
            // through Glide; the custom GlideStore uses the constructor's context rather than
            // getContext().
            markDown = Markwon.builder(getContext())
                    .usePlugin(JLatexMathPlugin.create(14))
                    .usePlugin(GlideImagesPlugin.create(getContext()))
                    .usePlugin(GlideImagesPlugin.create(Glide.with(getContext())))
                    .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                        @NonNull
                        @Override
                        public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                            // Loads whatever destination the Markdown image tag pointed at.
                            return Glide.with(context).load(drawable.getDestination());
                        }

                        @Override
                        public void cancel(@NonNull Target<?> target) {
                            // only clear while the hosting activity is still alive
                            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                                Glide.with(context).clear(target);
                            }
                        }
                    })).build();
            // This first request still has useSignScore 0, so it does not ask to spend points; a
            // reply with code -1 reveals the not-enough-points panel instead.
            getChinesePdf();
        }
    }


    /**
     * Runs on the main thread for every EventMessageBean but acts only on the format-translation
     * id. That message is a JSON string with an integer code and, for codes 1 and 2, a string
     * content; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.MAKEDOWN_FORMAT_TRANSLATION) {
            String message = messageEvent.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                switch (code) {
                    case -1:
                        mGraphicVersionFrameLayout.removeAllViews();
                        mGraphicVersionFrameLayout.setVisibility(GONE);
                        ToastUtil.showTextErrorToast(context, "翻译失败");
                        break;

                    case 1:
                        String content = jsonObject.getString("content");
                        // content is a bare number, so "42" is shown as "42%". It goes to
                        // whichever progress view was added last.
                        mNewOriginalFormatTranslationProgressBarView.setProgress(content + "%");
                        break;

                    // This is the final result: the progress area is cleared and hidden before
                    // rendering, and empty content counts as a failure.
                    case 2:
                        mGraphicVersionFrameLayout.removeAllViews();
                        mGraphicVersionFrameLayout.setVisibility(GONE);
                        String resultContent = jsonObject.getString("content");
                        if (StringUtils.isEmpty(resultContent)) {
                            ToastUtil.showTextErrorToast(context, "翻译失败");
                        } else {
                            markDown.setMarkdown(mTvMarkdownView, resultContent);
                        }
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON shows the failure toast and is then rethrown unchecked, so the
                // exception leaves the subscriber call.
                ToastUtil.showTextErrorToast(context, "翻译失败");
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Posts category, guidelineId, documentId and useSignScore asynchronously. The reply only
     * chooses between the not-enough-points panel and an immediate render; step-by-step progress
     * reaches the view through update instead.
     */
    private void getChinesePdf() {
        map.clear();
        map.put("category", category);
        map.put("guidelineId", guidelineId);
        map.put("documentId", mDocumentId);
        map.put("useSignScore", useSignScore);
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "home/getChinesePdfMarkdown", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {

                    @Override
                    public void onError(Exception e) {
                        // A request failure hides the progress area and shows the failure toast.
                        mGraphicVersionFrameLayout.removeAllViews();
                        mGraphicVersionFrameLayout.setVisibility(GONE);
                        ToastUtil.showTextErrorToast(context, "翻译失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        // A blank body is ignored and leaves the progress view in place.
                        if (StringUtils.isNotBlank(result)) {
                            LogUtils.d("result", result);
                            SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                            // Code -1 swaps the progress area for the not-enough-points panel, and
                            // code 1 renders non-empty data at once. Any other code, or null or
                            // empty data, leaves the layout unchanged.
                            if (successBean.getCode() == -1) {
                                mNotEnoughTranslationLinearLayout.setVisibility(VISIBLE);
                                mGraphicVersionFrameLayout.removeAllViews();
                                mGraphicVersionFrameLayout.setVisibility(GONE);
                            } else if (successBean.getCode() == 1) {
                                if (successBean.getData() != null && !com.blankj.utilcode.util.StringUtils.isEmpty((String) successBean.getData())) {
                                    markDown.setMarkdown(mTvMarkdownView, (String) successBean.getData());
                                    mGraphicVersionFrameLayout.removeAllViews();
                                    mGraphicVersionFrameLayout.setVisibility(GONE);
                                    secondEditionContent = (String) successBean.getData();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_confirm_translation) {
            // From here on every request asks to spend points. The user profile is refetched, and
            // a fresh progress view replaces the old one so the progress calls in update reach the
            // view on screen.
            useSignScore = 1;
            getChinesePdf();
            OkHttpUtil.getUser();
            mGraphicVersionFrameLayout.removeAllViews();
            mNewOriginalFormatTranslationProgressBarView = new NewOriginalFormatTranslationProgressBarView(getContext());
            mGraphicVersionFrameLayout.addView(mNewOriginalFormatTranslationProgressBarView);
            mGraphicVersionFrameLayout.setVisibility(VISIBLE);
            mNotEnoughTranslationLinearLayout.setVisibility(GONE);
        } else if (v.getId() == R.id.iv_get_points) {
            // Opens the poster screen with no extras.
            IntentUtils.getIntents().Intent(getContext(), MovablePosterActivity.class, null);
        } else if (v.getId() == R.id.tv_share) {
            // The loading popup is created once and reused. Because its onShow callback starts the
            // export, every later show runs a new export as well.
            if (loadingPopup == null) {
                // false is passed for both back press and outside touch, so the popup closes only
                // when pdfInterviewContent dismisses it.
                Boolean boo = false;
                loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {

                            }

                            @Override
                            public void beforeShow(BasePopupView popupView) {

                            }

                            @Override
                            public void onShow(BasePopupView popupView) {
                                // The export starts only after the popup is on screen.
                                pdfInterviewContent();
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {

                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) {

                            }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return false;
                            }

                            @Override
                            public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                            }

                            @Override
                            public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                            }

                            @Override
                            public void onClickOutside(BasePopupView popupView) {

                            }
                        })
                        .dismissOnBackPressed(boo)
                        .dismissOnTouchOutside(boo)
                        .dismissOnTouchOutside(boo)
                        .isLightNavigationBar(true)
                        .asLoading(" 生成中 ", LoadingPopupView.Style.ProgressBar)
                        .show();
            } else {
                loadingPopup.setStyle(LoadingPopupView.Style.ProgressBar);
                loadingPopup.show();
            }

        }
    }

    /**
     * Created lazily by the share branch of onClick and dismissed by pdfInterviewContent on both
     * success and failure.
     */
    private LoadingPopupView loadingPopup;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the registration in init so the bus stops delivering messages to a view that
        // has left the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Slices the already laid-out Markdown TextView into pages of 30 lines each by redrawing the
     * whole view on every page with a growing upward shift.
     */
    private void pdfInterviewContent() {
        final int LINES_PER_PAGE = 30; // 每页显示的文字行数
        // 创建 PDF 文档
        PdfDocument pdfDocument = new PdfDocument();

        // 每页文本内容的高度
        int textHeight = mTvMarkdownView.getLineHeight() * LINES_PER_PAGE;
        // 获取文本行数
        int lineCount = mTvMarkdownView.getLineCount();
        // 计算出需要的总页数
        int pageCount = lineCount / LINES_PER_PAGE;
        // This is ceiling division: 65 lines give 65 / 30 = 2 full pages plus a remainder of 5, so
        // pageCount becomes 3. Zero lines give zero pages.
        if (lineCount % LINES_PER_PAGE != 0) {
            pageCount++;
        }
        // Each page is the TextView's width wide and textHeight + 120 tall, with a 60-pixel band
        // above and below the content rect. With a 40-pixel line height, textHeight is 1200, so
        // page i = 1 shifts the canvas up 1200 pixels and the drawing starts at the 31st line.
        for (int i = 0; i < pageCount; i++) {
            // 创建画布的宽高
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(mTvMarkdownView.getWidth(),
                    textHeight + 120, 1).setContentRect(new Rect(0, 60,
                    mTvMarkdownView.getWidth(), textHeight + 60)).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);


            // 开始绘制页面
            Canvas canvas = page.getCanvas();

            // 移动画布坐标系
            canvas.translate(0, -textHeight * i);

            // 将 TextView 绘制到画布上
            mTvMarkdownView.draw(canvas);

            // 结束页面绘制
            pdfDocument.finishPage(page);

        }

        // 将 PDF 文档写入文件
        File file = new File(ApiContacts.FILE_PATH, System.currentTimeMillis() + ".pdf");
        // The file name is the current time in milliseconds, so each export writes a new file
        // under ApiContacts.FILE_PATH. On success the popup is closed before the chooser opens.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            pdfDocument.writeTo(fileOutputStream);
            fileOutputStream.close();
            pdfDocument.close();
            loadingPopup.dismiss();
            shareFile(getContext(), file);
        } catch (IOException e) {
            // A write failure is logged, the document is freed and the popup is dismissed so it
            // does not stay on screen.
            Log.e("saveBase64ToPdf", "Error saving PDF file", e);
            pdfDocument.close();
            loadingPopup.dismiss();
            ToastUtil.showTextErrorToast(context, "生成失败");
        }

    }

    /**
     * Wraps the file in a content URI from the app's FileProvider authority and offers it to apps
     * that handle ACTION_SEND with a PDF type. getUriForFile throws IllegalArgumentException if
     * the file lies outside the paths configured for that provider.
     */
    private static void shareFile(Context context, File filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        Uri uri = FileProvider.getUriForFile(context, "com.example.infoxmed_android.fileprovider", filePath);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // 添加权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser asks the user to pick the receiving app each time instead of using a
        // remembered default.
        context.startActivity(Intent.createChooser(intent, "Share PPT via"));
    }

}
