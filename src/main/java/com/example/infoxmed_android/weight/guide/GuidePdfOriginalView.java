/*
 * Shows a guideline PDF in an embedded web viewer and wires toolbar actions for split screen,
 * notes, translation and download. On construction the "ishy" preference decides the path: when it
 * is false, a NoVipView overlay is added and nothing else is set up; otherwise a progress overlay
 * is shown while getPdfUrl asks the server for the file link, getDownloadPdf saves the file, and
 * the main-thread handler loads the local copy into the bundled viewer page. Page scripts report
 * selected text through JsInterface, which fills seletxt and notesSeletxt for the toolbar buttons
 * to use. Translation, note upload and download-link replies all come back through success(),
 * which tells them apart by bean type, and every request clears and refills the shared map just
 * before sending.
 */
package com.example.infoxmed_android.weight.guide;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MemberServiceAgreementActivity;
import com.example.infoxmed_android.activity.my.MembersActivity;
import com.example.infoxmed_android.activity.my.SplitScreenActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.MyInviterBean;
import com.example.infoxmed_android.bean.NotesByDocumentIdBean;
import com.example.infoxmed_android.bean.PdfFileLinkBean;
import com.example.infoxmed_android.bean.TranslateBean;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.sqlite.GuiDeDownloadSQLiteOpenHelper;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.example.infoxmed_android.weight.dialog.DownloadAlreadyDialog;
import com.example.infoxmed_android.weight.dialog.DownloadSuccessDialog;
import com.example.infoxmed_android.weight.dialog.HistorNotesDialog;
import com.example.infoxmed_android.weight.dialog.InterpretDialog;
import com.example.infoxmed_android.weight.dialog.NotesDialog;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.dialog.ViewNotesDialog;
import com.example.infoxmed_android.weight.literature.pdf.LiveWebView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Implements MyView so that the presenter can hand server replies back through success() and
 * error().
 */
public class GuidePdfOriginalView extends RelativeLayout implements View.OnClickListener, MyView {

    /**
     * Shared request body for the presenter calls and for some async posts. Each caller clears it
     * and refills it immediately before sending, so its contents only ever describe the latest
     * request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Separate body for the download-read record sent on the download click. It is kept apart
     * because map is filled with the download-link request, which is sent right after it.
     */
    private HashMap<String, Object> downReadMap = new HashMap<>();
    private TextView mTvRotation;
    private TextView mTvSplitScreen;
    private TextView mTvNotes;
    private TextView mTvInterpret;
    private TextView mTvDownload;
    /**
     * Constructor id. It is the documentId for fetching the PDF link and for
     * showHistoryNotesDialog, while guideId (the dataBean id) is used for notes and downloads.
     */
    private int mDocId;
    private final int guideId;
    /**
     * Set only after getPdfUrl receives a non-empty link, and null until then. Split screen and
     * initLoadPdf both derive the local file name from it.
     */
    private String qiniuUrl;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Holds the notes dialog opened most recently through XPopup, so that success() can dismiss it
     * once an upload returns code 0.
     */
    private NotesDialog homeNotesDialog;
    private File file;
    private FrameLayout mFrameLayout;
    private AiChatIntelligentProgressBarView aiChatIntelligentProgressBarView;
    private LinearLayout mLinearlayout;
    private LiveWebView mWebView;
    /**
     * Latest selection for translation. It is set by callSelectedBack and by JsInterface.callback,
     * and the tv_interpret button and InterpretDialog read it.
     */
    String seletxt;
    /**
     * Selection for notes. Every notes dialog resets it to "" on dismiss, so the next tap on the
     * notes button opens a whole-document note unless a new selection arrives first.
     */
    String notesSeletxt;
    GuidelineByIdBean.DataBean dataBean;

    /**
     * dataBean must be non-null, because its id is read before init() runs. The id parameter
     * becomes mDocId and is kept separate from dataBean's own id.
     */
    public GuidePdfOriginalView(@NonNull Context context, GuidelineByIdBean.DataBean dataBean, int id) {
        super(context);
        this.mDocId = id;
        this.guideId = dataBean.getId();
        this.dataBean = dataBean;
        init();
    }


    /**
     * Inflates the layout and then either stops at the non-member overlay or configures the
     * WebView, the listeners and the loading overlay. It ends by starting the PDF fetch.
     */
    private void init() {
        if (dataBean == null) return;

        LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_pdf_original, this, true);
        mWebView = findViewById(R.id.liveWebView);
        mTvRotation = findViewById(R.id.tv_rotation);
        mTvSplitScreen = findViewById(R.id.tv_split_screen);
        mTvNotes = findViewById(R.id.tv_notes);
        mTvInterpret = findViewById(R.id.tv_interpret);
        mTvDownload = findViewById(R.id.tv_download);
        mLinearlayout = findViewById(R.id.linearlayout);
        mFrameLayout = findViewById(R.id.frameLayout);

        // The preference defaults to false when it is absent, so an unset flag is treated as a
        // non-member.
        boolean ishy = SpzUtils.getBoolean("ishy", false);
        if (!ishy) {
            NoVipView noVipView = new NoVipView(getContext());
            mFrameLayout.addView(noVipView);
            mFrameLayout.setVisibility(VISIBLE);
            // Returning here skips the listeners and getPdfUrl, so for non-members the toolbar
            // buttons have no handlers and no PDF is requested.
            return;
        }

        // JavaScript must be on both for the viewer page and for the "control" bridge registered
        // below to be callable.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs the page's zoomIn() once the viewer page has loaded.
                view.loadUrl("javascript:zoomIn()");
            }
        });
        // Page scripts reach the @JavascriptInterface methods of JsInterface under the name
        // "control". It is registered before any page is loaded, in initLoadPdf.
        mWebView.addJavascriptInterface(new JsInterface(), "control");


        mTvRotation.setOnClickListener(this);
        mTvSplitScreen.setOnClickListener(this);
        mTvNotes.setOnClickListener(this);
        mTvInterpret.setOnClickListener(this);
        mTvDownload.setOnClickListener(this);

        // The progress view fills mFrameLayout and is centred. The handler later hides the whole
        // frame rather than removing the view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        aiChatIntelligentProgressBarView = new AiChatIntelligentProgressBarView(getContext());
        aiChatIntelligentProgressBarView.setLayoutParams(layoutParams);
        mFrameLayout.addView(aiChatIntelligentProgressBarView);
        mFrameLayout.setVisibility(VISIBLE);
        // Called last so that mFrameLayout, mWebView and the overlay all exist before any reply
        // can touch them.
        getPdfUrl();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_split_screen:
                Bundle bundle = new Bundle();
                // Passes the same local path that initLoadPdf builds, which is the files dir plus
                // the name taken from qiniuUrl. It therefore refers to the downloaded copy, not
                // the remote link.
                bundle.putString("AssetsPdf", getContext().getFilesDir() + "/" + FileUtils.getNameFromUrl(qiniuUrl));
                IntentUtils.getIntents().Intent(getContext(), SplitScreenActivity.class, bundle);
                break;
            case R.id.tv_notes://文献笔记
                // With no saved selection, the dialog opens with true and empty text for a
                // whole-document note. Otherwise the else branch opens it with false and the
                // selected text.
                if (notesSeletxt == null || notesSeletxt.isEmpty()) {
                    homeNotesDialog = new NotesDialog(getContext(), true, "", new NotesDialog.onListener() {
                        @Override
                        public void complete(boolean isWhole, String notessent, String content) {
                            if (content.isEmpty()) {
                                // An empty note text only shows a toast; the dialog stays open and
                                // nothing is sent.
                                ToastUtils.show("请输入笔记");
                                return;
                            }
                            // Body: category 1 and documentId guideId. A whole note gets type "1"
                            // with an empty originalText; a passage note gets type "0" with the
                            // selected sentence. The reply arrives in success() as a
                            // LiteratureBean.
                            map.clear();
                            map.put("category", 1);
                            map.put("documentId", guideId);
                            if (isWhole) {
                                map.put("type", "1");
                                map.put("originalText", "");
                            } else {
                                map.put("type", "0");
                                map.put("originalText", notessent);
                            }
                            map.put("noteText", content);
                            presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                        }

                        @Override
                        public void historNotes() {
                            // Lists the saved notes for guideId. Tapping one opens ViewNotesDialog
                            // with the note text, the type, the original text and the guideline's
                            // English title.
                            new HistorNotesDialog(getContext(), guideId, dataBean.getTitleEn(), new HistorNotesDialog.OnstartDetails() {
                                @Override
                                public void startDetails(int position, NotesByDocumentIdBean.DataBean dataBeans) {
                                    new ViewNotesDialog(getContext(), dataBeans.getNoteText(), dataBeans.getType(), dataBeans.getOriginalText(),dataBean.getTitleEn()).show();
                                }
                            }).show();
                        }

                        @Override
                        public void onDialogDismiss() {
                            notesSeletxt = "";
                        }
                    });

                    // Shown through XPopup at the bottom with dragging off, lifted above the soft
                    // keyboard so that the input stays visible.
                    new XPopup.Builder(getContext())
                            .popupPosition(PopupPosition.Bottom)//设置位置
                            .enableDrag(false)
                            .moveUpToKeyboard(true)
                            .asCustom(homeNotesDialog)
                            .show();
                } else {
                    homeNotesDialog = new NotesDialog(getContext(), false, notesSeletxt, new NotesDialog.onListener() {
                        @Override
                        public void complete(boolean isWhole, String notessent, String content) {
                            if (content.isEmpty()) {
                                ToastUtils.show("请输入笔记");
                                return;
                            }
                            map.clear();
                            map.put("category", 1);
                            map.put("documentId", guideId);
                            map.put("noteText", content);
                            if (isWhole) {
                                map.put("type", "1");
                                map.put("originalText", "");
                            } else {
                                map.put("type", "0");
                                map.put("originalText", notessent);
                            }
                            presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                        }

                        @Override
                        public void historNotes() {
                            new HistorNotesDialog(getContext(), guideId, dataBean.getTitleEn(), new HistorNotesDialog.OnstartDetails() {
                                @Override
                                public void startDetails(int position, NotesByDocumentIdBean.DataBean dataBeans) {
                                    new ViewNotesDialog(getContext(), dataBeans.getNoteText(), dataBeans.getType(), dataBeans.getOriginalText(),dataBean.getTitleEn()).show();
                                }
                            }).show();
                        }

                        @Override
                        public void onDialogDismiss() {
                            notesSeletxt = "";
                        }
                    });
                    new XPopup.Builder(getContext())
                            .popupPosition(PopupPosition.Bottom)//设置位置
                            .enableDrag(false)
                            .moveUpToKeyboard(true)
                            .asCustom(homeNotesDialog)
                            .show();
                }
                break;
            case R.id.tv_interpret://文献翻译
                // Non-members are sent to MembersActivity with a membership page URL that carries
                // the stored token, and no translation is attempted.
                if (!SpzUtils.getBoolean("ishy", false)) {
                    Bundle memberBundle = new Bundle();
                    memberBundle.putString("url", "https://apph5.vendor.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                    IntentUtils.getIntents().Intent(getContext(), MembersActivity.class, memberBundle);
                    return;
                }
                // A selection must already exist, either from a long-press highlight
                // (callSelectedBack) or from JsInterface.callback.
                if (seletxt == null || seletxt.isEmpty()) {
                    ToastUtils.show("请长按选择翻译文字");
                    return;
                }
                // An empty stored token means the user is not logged in, so the login screen opens
                // instead of sending a request.
                if (SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().toLoginActivity(getContext());
                    return;
                }
                if (SpzUtils.getBoolean("ishy", false)) {
                    map.clear();
                    map.put("text", seletxt);
                    // Records a usage event tagged with the guideline's pmid before the translate
                    // request is sent. The TranslateBean reply is handled in success().
                    DotUtile.addUserUA(getContext(), "[APP]文献段译", String.valueOf(dataBean.getPmid()));
                    presenter.getpost("home/translate", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TranslateBean.class);
                } else {
                    Bundle memberBundle = new Bundle();
                    memberBundle.putString("url", "https://apph5.vendor.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                    IntentUtils.getIntents().Intent(getContext(), MembersActivity.class, memberBundle);
                }
                break;
            // The download request carries category 1, the guideline id and type "1". map is
            // cleared first.
            case R.id.tv_download:
                map.clear();
                map.put("category", 1);
                map.put("documentId", guideId);
                map.put("type", "1");
                // Uses the same channel "0" and isSave "0" values as the getPdfFileLinkView
                // request in getPdfUrl.
                map.put("channel", "0");
                map.put("isSave", "0");

                if (dataBean == null) {
                    DotUtile.addUserUA(getContext(), "[APP]文献下载", dataBean.getPmid() + "");
                } else {
                    // Records a download-read entry with guidelineId, an integer type of 1 and an
                    // integer channel of 0. Both callbacks are empty, so the outcome is ignored.
                    downReadMap.clear();
                    downReadMap.put("guidelineId", dataBean.getId());
                    downReadMap.put("type", 1);
                    downReadMap.put("channel", 0);
                    OkHttpUtils.build().postAsync(Urls.BASEURL + "guideline/putDownRead", downReadMap)
                            .setCallback(new OkHttpUtils.OkHttpCallback() {
                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onResponse(String result) {

                                }
                            });
                }
                // This body is serialized through org.json JSONObject rather than Gson. The reply
                // is typed as MyInviterBean and handled by code in success(): 403 leads to the
                // membership page and 0 to the local download record.
                presenter.getpost("home/getPdfFileLink", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), MyInviterBean.class);
                break;
        }
    }

    /**
     * Removes every ':', '?' and '/' from str; for example, "a/b:c?.pdf" becomes "abc.pdf". The
     * pattern is compiled again on each call.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 去掉冒号、问号和斜杠
        String regEx = "[:?/]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }


    /**
     * Dispatches on the reply's runtime type. Replies with other codes are dropped without
     * feedback, except 403 for the download link, and types not listed here are ignored.
     */
    @Override
    public void success(Object data) {
        if (data instanceof TranslateBean) {
            TranslateBean translateBean = (TranslateBean) data;
            if (translateBean.getCode() == 0) {
                String quanWen = translateBean.getData();
                // Pairs the translation with seletxt as the original text, so seletxt must hold
                // the text that was sent.
                new InterpretDialog(getContext(), seletxt, quanWen).builder().show();
            }
        } else if (data instanceof LiteratureBean) {
            LiteratureBean literatureBean = (LiteratureBean) data;
            if (literatureBean.getCode() == 0) {
                ToastUtils.show("提交成功");
                // Dismisses whichever notes dialog was assigned to homeNotesDialog most recently.
                homeNotesDialog.dismiss();
            }
        } else if (data instanceof MyInviterBean) {
            MyInviterBean myInviterBean = (MyInviterBean) data;
            // 403 means the account may not download, so it goes to the membership page. Code 0
            // is treated as a completed download.
            if (myInviterBean.getCode() == 403) {
                Bundle memberBundle = new Bundle();
                memberBundle.putString("url", "https://apph5.vendor.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                IntentUtils.getIntents().Intent(getContext(), MembersActivity.class, memberBundle);
            } else if (myInviterBean.getCode() == 0) {
                // The local table decides which dialog appears: an existing row for this guideline
                // id shows the already-downloaded dialog, and no row is inserted again.
                GuiDeDownloadSQLiteOpenHelper dbHelper = new GuiDeDownloadSQLiteOpenHelper(getContext());
                if (dbHelper.isIdExist(dataBean.getId())) {
                    new DownloadAlreadyDialog(getContext(), String.valueOf(dataBean.getId())).show();
                } else {
                    new DownloadSuccessDialog(getContext(), String.valueOf(dataBean.getId())).show();
                    // The row copies the dataBean fields and adds the user id, the local file name
                    // derived from qiniuUrl as pdfUrl, and the current time from DateUtils as
                    // pdftime. The "day" column also receives the publish time.
                    ContentValues values = new ContentValues();
                    values.put("userId", SpzUtils.getUserID());
                    values.put("ids", dataBean.getId());
                    values.put("ejks", dataBean.getEjks());
                    values.put("docId", dataBean.getDocId());
                    values.put("framer", dataBean.getFramer());
                    values.put("docPublishTime", dataBean.getDocPublishTime());
                    values.put("keshi", dataBean.getKeshi());
                    values.put("qiniuUrl", dataBean.getQiniuUrl());
                    values.put("pmid", dataBean.getPmid());
                    values.put("docAbstractZh", dataBean.getDocAbstractZh());
                    values.put("docAbstract", dataBean.getDocAbstract());
                    values.put("provenance", dataBean.getProvenance());
                    values.put("framerId", dataBean.getFramerId());
                    values.put("titleEn", dataBean.getTitleEn());
                    values.put("titleCn", dataBean.getTitleCn());
                    values.put("day", dataBean.getDocPublishTime());
                    values.put("status", dataBean.getStatus());
                    values.put("pdfUrl", FileUtils.getNameFromUrl(qiniuUrl));
                    values.put("pdftime", DateUtils.StringData());
                    dbHelper.insert(values);
                    // Sends the same guidelineId, type and channel record as the click handler,
                    // but only for first-time downloads and through map. Its reply is ignored.
                    map.clear();
                    map.put("guidelineId", dataBean.getId());
                    map.put("type", 1);
                    map.put("channel", 0);
                    OkHttpUtils.build().postAsync(Urls.BASEURL + "guideline/putDownRead", map)
                            .setCallback(new OkHttpUtils.OkHttpCallback() {
                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onResponse(String result) {

                                }
                            });
                }
            }
        }
    }

    /**
     * Sends a translation request for txt without storing it in seletxt. success() pairs whatever
     * translation comes back with the current seletxt.
     */
    private void translateText(String txt) {
        map.clear();
        map.put("text", txt);
        presenter.getpost("home/translate", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TranslateBean.class);
    }

    /**
     * Opens a NotesDialog through its own show() rather than XPopup and does not assign
     * homeNotesDialog. isLongText is passed in the same position as the whole-document flag used
     * elsewhere.
     */
    private void showNotesDialog(String txt, boolean isLongText) {
        new NotesDialog(getContext(), isLongText, txt, new NotesDialog.onListener() {
            @Override
            public void complete(boolean isWhole, String notessent, String content) {
                if (content.isEmpty()) {
                    ToastUtils.show("请输入笔记");
                    return;
                }
                uploadNote(isWhole, notessent, content);
            }

            @Override
            public void historNotes() {
                showHistoryNotesDialog();
            }

            @Override
            public void onDialogDismiss() {
                notesSeletxt = "";
            }
        }).show();
    }

    /**
     * Builds the same note body as the inline handlers in compact form: isWhole gives type "1"
     * with an empty originalText, otherwise type "0" with notessent.
     */
    private void uploadNote(boolean isWhole, String notessent, String content) {
        map.clear();
        map.put("category", 1);
        map.put("documentId", guideId);
        map.put("noteText", content);
        map.put("type", isWhole ? "1" : "0");
        map.put("originalText", isWhole ? "" : notessent);
        presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
    }

    /**
     * Unlike the inline history handlers, which pass guideId, this lists notes by mDocId.
     */
    private void showHistoryNotesDialog() {
        new HistorNotesDialog(getContext(), mDocId, dataBean.getTitleEn(), (position, dataBeans) -> showViewNotesDialog(dataBeans)).show();
    }

    private void showViewNotesDialog(NotesByDocumentIdBean.DataBean dataBeans) {
        new ViewNotesDialog(getContext(), dataBeans.getNoteText(), dataBeans.getType(), dataBeans.getOriginalText(), dataBean.getTitleEn()).show();
    }

    /**
     * Presenter errors are dropped, so a failed translate, note upload or download-link request
     * gives no feedback.
     */
    @Override
    public void error(String error) {
    }

    public class JsInterface {
        //点击翻译
        @JavascriptInterface
        public void callback(String text, String title) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Selections longer than 2000 characters are refused for translation. A
                    // 2001-character selection only shows a toast and is neither stored nor sent.
                    if (text.length() > 2000) {
                        ToastUtils.show("最大选择2000字符");
                        return;
                    }
                    // The login check comes before the member check, so a logged-out member is
                    // sent to login first.
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().toLoginActivity(getContext());
                        return;
                    }
                    if (SpzUtils.getBoolean("ishy", false)) {
                        // Stores the text before sending so that success() can show it as the
                        // original next to the translation.
                        seletxt = text;
                        map.clear();
                        map.put("text", text);
                        presenter.getpost("home/translate", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TranslateBean.class);
                    } else {
                        // From this path, non-members open MemberServiceAgreementActivity, whereas
                        // the toolbar path opens MembersActivity with the same URL.
                        Bundle memberBundle = new Bundle();
                        memberBundle.putString("url", "https://apph5.vendor.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                        IntentUtils.getIntents().Intent(getContext(), MemberServiceAgreementActivity.class, memberBundle);
                    }
                }
            });
        }

        //点击笔记
        @JavascriptInterface
        public void callbacks(String text, String title) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().toLoginActivity(getContext());
                    } else {
                        // The selection is stored before the length check, so it is available to
                        // the notes button even when the long-text alert path is taken.
                        notesSeletxt = text;
                        // Over 2000 characters, the alert explains that the passage will become a
                        // whole-document note. Only when its listener fires does a dialog open,
                        // with true and the full text. Shorter selections open a passage note with
                        // false.
                        if (text.length() > 2000) {
                            ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(getContext(), "提示", "您选中的段落过长，\n将标记为全文笔记哦！","关闭","知道了");
                            serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                                @Override
                                public void OnListener() {
                                    homeNotesDialog = new NotesDialog(getContext(), true, text, new NotesDialog.onListener() {

                                        @Override
                                        public void complete(boolean isWhole, String notessent, String content) {
                                            if (content.isEmpty()) {
                                                ToastUtils.show("请输入笔记");
                                                return;
                                            }
                                            map.clear();
                                            map.put("category", 1);
                                            map.put("documentId", guideId);
                                            if (isWhole) {
                                                map.put("type", "1");
                                                map.put("originalText", "");
                                            } else {
                                                map.put("type", "0");
                                                map.put("originalText", notessent);
                                            }
                                            map.put("noteText", content);
                                            presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                                        }

                                        @Override
                                        public void historNotes() {
                                            new HistorNotesDialog(getContext(), guideId, dataBean.getTitleEn(), new HistorNotesDialog.OnstartDetails() {
                                                @Override
                                                public void startDetails(int position, NotesByDocumentIdBean.DataBean dataBeans) {
                                                    new ViewNotesDialog(getContext(), dataBeans.getNoteText(), dataBeans.getType(), dataBeans.getOriginalText(), dataBean.getTitleEn()).show();
                                                }
                                            }).show();
                                        }

                                        @Override
                                        public void onDialogDismiss() {
                                            notesSeletxt = "";
                                        }
                                    });

                                    new XPopup.Builder(getContext())
                                            .popupPosition(PopupPosition.Bottom)//设置位置
                                            .enableDrag(false)
                                            .moveUpToKeyboard(true)
                                            .asCustom(homeNotesDialog)
                                            .show();
                                }
                            });
                            serviceAlertDialog.show();
                        }else{
                            homeNotesDialog = new NotesDialog(getContext(), false, text, new NotesDialog.onListener() {

                                @Override
                                public void complete(boolean isWhole, String notessent, String content) {
                                    if (content.isEmpty()) {
                                        ToastUtils.show("请输入笔记");
                                        return;
                                    }
                                    map.clear();
                                    map.put("category", 1);
                                    map.put("documentId", guideId);
                                    map.put("noteText", content);
                                    if (isWhole) {
                                        map.put("type", "1");
                                        map.put("originalText", "");
                                    } else {
                                        map.put("type", "0");
                                        map.put("originalText", notessent);
                                    }
                                    presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                                }

                                @Override
                                public void historNotes() {
                                    new HistorNotesDialog(getContext(), guideId, dataBean.getTitleEn(), new HistorNotesDialog.OnstartDetails() {
                                        @Override
                                        public void startDetails(int position, NotesByDocumentIdBean.DataBean dataBeans) {
                                            new ViewNotesDialog(getContext(), dataBeans.getNoteText(), dataBeans.getType(), dataBeans.getOriginalText(), dataBean.getTitleEn()).show();
                                        }
                                    }).show();
                                }

                                @Override
                                public void onDialogDismiss() {
                                    notesSeletxt = "";
                                }
                            });

                            new XPopup.Builder(getContext())
                                    .popupPosition(PopupPosition.Bottom)//设置位置
                                    .enableDrag(false)
                                    .moveUpToKeyboard(true)
                                    .asCustom(homeNotesDialog)
                                    .show();
                        }
                    }
                }
            });
        }

        /**
         * Accepts log calls from the page and discards them.
         */
        @JavascriptInterface
        public void log(String xy) {
        }

        //点击高亮选择后文字
        @JavascriptInterface
        public void callSelectedBack(String text) {
            LogUtils.d("callSelectedBack", text);
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seletxt = text;
                    notesSeletxt = text;
                }
            });
        }
    }

    /**
     * documentId is mDocId. A blank reply is ignored, so the progress bar stays visible; onError
     * removes it and shows a toast.
     */
    private void getPdfUrl() {
        // Asks for the viewable file link by mDocId, using string values for channel and isSave.
        map.clear();
        map.put("channel", "0");
        map.put("documentId", mDocId);
        map.put("isSave", "0");
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getPdfFileLinkView", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {

                        if (StringUtils.isNotBlank(result)) {
                            // Proceeds only on code 0 with a non-empty link; any other case shows
                            // the server's msg and leaves the progress overlay in place.
                            PdfFileLinkBean pdfFileLinkBean = new Gson().fromJson(result, PdfFileLinkBean.class);
                            if (pdfFileLinkBean.getCode() == 0) {
                                if (pdfFileLinkBean.getData() != null && !pdfFileLinkBean.getData().isEmpty()) {
                                    qiniuUrl = pdfFileLinkBean.getData();
                                    // The link is saved to qiniuUrl before downloading, because
                                    // initLoadPdf and split screen later derive the local file
                                    // name from it.
                                    getDownloadPdf(qiniuUrl);
                                } else {
                                    ToastUtils.show(pdfFileLinkBean.getMsg());
                                }
                            } else {
                                ToastUtils.show(pdfFileLinkBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Removes the progress view but leaves the frame visible, so the viewer
                        // area stays blank after the toast.
                        mFrameLayout.removeAllViews();
                        ToastUtils.show("加载失败");
                    }
                });
    }

    /**
     * initLoadPdf expects the result at filesDir plus the name that FileUtils.getNameFromUrl
     * derives from the same URL.
     */
    private void getDownloadPdf(String qiniuUrl) {
        OkHttpUtils.build().download(getContext(), qiniuUrl, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Posts message 1 instead of touching views here, so the viewer setup runs on the
                // main looper.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                // On failure only a toast is shown, and the progress overlay stays visible.
                ToastUtils.show("加载失败");
            }
        });
    }

    /**
     * Bound to the main looper. Only what == 1, which is posted after a finished download, is
     * handled; any other message is ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                initLoadPdf();
                // Shows the viewer and toolbar container and hides the overlay frame, which holds
                // the progress view.
                mLinearlayout.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.GONE);
            }
        }
    };

    private void initLoadPdf() {
        // Builds the same local path as split screen, then wraps it in a content URI. The
        // authority given here must match the FileProvider declared for the app, or getUriForFile
        // throws.
        file = new File(getContext().getFilesDir() + "/" + FileUtils.getNameFromUrl(qiniuUrl));
        Uri uri = FileProvider.getUriForFile(getContext(), "com.example.infoxmed_android.fileprovider", file);
        // Opens the viewer page bundled in assets and passes the content URI as its file query
        // parameter. When the page finishes loading, the WebViewClient runs zoomIn().
        mWebView.loadUrl("file:///android_asset/web/pdf/web/viewer.html?file=" + uri);
    }


}
