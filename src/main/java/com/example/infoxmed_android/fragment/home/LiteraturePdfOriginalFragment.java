/*
 * Displays a document's PDF in a WebView-hosted viewer and lets the user translate selected text,
 * write notes on it and download the file. When the stored "ishy" flag is false, initViews shows
 * NoVipView and returns, and loadData returns too, so nothing is fetched. Otherwise loadData reads
 * the two beans from the arguments. getPdfUrl then asks the server for a link, getDownloadPdf
 * hands that link to DownloadViewModel, and when the download finishes initLoadPdf points the
 * WebView at a bundled viewer page with the local file path. Page script calls JsInterface, which
 * stores the selection and opens translate or note flows. Presenter replies come back through
 * success, which dispatches by bean type. Whether guideDataBean is null decides, throughout, if
 * the document is treated as literature or as a guideline.
 */
package com.example.infoxmed_android.fragment.home;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PublicDataActivity;
import com.example.infoxmed_android.activity.my.MembersActivity;
import com.example.infoxmed_android.activity.my.SplitScreenActivity;
import com.example.infoxmed_android.base.BasesVMFragment;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.MyInviterBean;
import com.example.infoxmed_android.bean.NotesByDocumentIdBean;
import com.example.infoxmed_android.bean.PdfFileLinkBean;
import com.example.infoxmed_android.bean.TranslateBean;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.download.DownloadManager;
import com.example.infoxmed_android.model.system.DownloadViewModel;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;
import com.example.infoxmed_android.sqlite.GuiDeDownloadSQLiteOpenHelper;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.example.infoxmed_android.weight.dialog.DownloadAlreadyDialog;
import com.example.infoxmed_android.weight.dialog.DownloadSuccessDialog;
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

public class LiteraturePdfOriginalFragment extends BasesVMFragment<DownloadViewModel> implements View.OnClickListener, MyView {
    private TextView mTvRotation;
    private TextView mTvSplitScreen;
    private TextView mTvNotes;
    private TextView mTvInterpret;
    private TextView mTvDownload;
    private LinearLayout mLinearlayout;
    /**
     * Non-null means the document is a guideline, and null means literature. This choice selects
     * category, documentId, isSave and which local table success writes to.
     */
    GuidelineByIdBean.DataBean guideDataBean;
    /**
     * Read from the arguments in loadData. getPdfUrl and the download branch call getId on it even
     * when guideDataBean is set, so it must be non-null whenever loadData gets past the flag
     * check.
     */
    private DocumentBean.DataBean dataBean;
    /**
     * A single request-body map shared by every post in this fragment. Each caller clears it first
     * so keys from the previous request do not end up in the next body.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Kept apart from map so the guideline read record can be built while map is being filled for
     * the link request in the same click.
     */
    private HashMap<String, Object> downReadMap = new HashMap<>();
    /**
     * Passes this fragment as the MyView, so replies to getpost arrive in success or error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Holds the most recently shown notes dialog so success can dismiss it once a note upload
     * returns code 0.
     */
    private NotesDialog notesDialog;
    private FrameLayout mFrameLayout;
    private AiChatIntelligentProgressBarView aiChatIntelligentProgressBarView;
    private LiveWebView mWebView;
    /**
     * Set by initLoadPdf to the local PDF that the viewer is asked to open.
     */
    private File file;
    /**
     * The link returned by getPdfFileLinkView. It stays null until that reply arrives, and is then
     * read by initLoadPdf, the split-screen button and the download bookkeeping in success.
     */
    private String qiniuUrl;
    /**
     * Runs on the main looper, so the views may be touched directly. Only what == 1 is acted on:
     * it loads the PDF and shows the toolbar in place of the frame, and any other message is
     * ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initLoadPdf();
                mLinearlayout.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Stores both beans as Serializable under the keys "dataBean" and "guideDataBean", which
     * loadData reads back. Pass null for guideDataBean to open a literature document.
     */
    public static LiteraturePdfOriginalFragment newInstance(DocumentBean.DataBean dataBean, GuidelineByIdBean.DataBean guideDataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putSerializable("guideDataBean", guideDataBean);
        LiteraturePdfOriginalFragment fragment = new LiteraturePdfOriginalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returning early when the flag is false leaves JavaScript off and the buttons without
     * listeners. On the normal path the "control" name is the object page script uses to reach
     * JsInterface, and the progress view fills the frame until a finished download hides it.
     */
    @Override
    public void initViews(View view) {
        mWebView = view.findViewById(R.id.liveWebView);
        mTvRotation = view.findViewById(R.id.tv_rotation);
        mTvSplitScreen = view.findViewById(R.id.tv_split_screen);
        mTvNotes = view.findViewById(R.id.tv_notes);
        mTvInterpret = view.findViewById(R.id.tv_interpret);
        mTvDownload = view.findViewById(R.id.tv_download);
        mLinearlayout = view.findViewById(R.id.linearlayout);
        mFrameLayout = view.findViewById(R.id.frameLayout);
        if (!SpzUtils.getBoolean("ishy", false)) {
            mFrameLayout.addView(new NoVipView(getContext()));
            mFrameLayout.setVisibility(View.VISIBLE);
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page loads inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new JsInterface(), "control");

        mTvRotation.setOnClickListener(this);
        mTvSplitScreen.setOnClickListener(this);
        mTvNotes.setOnClickListener(this);
        mTvInterpret.setOnClickListener(this);
        mTvDownload.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        aiChatIntelligentProgressBarView = new AiChatIntelligentProgressBarView(getContext());
        aiChatIntelligentProgressBarView.setLayoutParams(layoutParams);
        mFrameLayout.addView(aiChatIntelligentProgressBarView);
        mFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Repeats the flag check from initViews so no request is made when only the placeholder is
     * shown.
     */
    @Override
    public void loadData() {
        if (!SpzUtils.getBoolean("ishy", false)) {
            return;
        }
        dataBean = (DocumentBean.DataBean) getArguments().getSerializable("dataBean");
        guideDataBean = (GuidelineByIdBean.DataBean) getArguments().getSerializable("guideDataBean");
        getPdfUrl();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_literature_pdf_original;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_rotation:
                break;
            case R.id.tv_split_screen: {
                Bundle bundle = new Bundle();
                // Only the file name derived from the link is passed, under "AssetsPdf", not the
                // full link.
                bundle.putString("AssetsPdf", FileUtils.getNameFromUrl(qiniuUrl));
                IntentUtils.getIntents().Intent(getContext(), SplitScreenActivity.class, bundle);
                break;
            }
            case R.id.tv_notes:
                // Logs the note action with the document's pmid before the dialog opens.
                DotUtile.addUserUA(getContext(), "[APP]文献笔记", dataBean.getPmid() + "");
                // With no remembered selection the dialog opens in full-text mode with empty text;
                // otherwise it opens with the selection in paragraph mode. Both listeners build
                // the same body.
                if (notesSeletxt == null || notesSeletxt.isEmpty()) {
                    notesDialog = new NotesDialog(getContext(), true, "", new NotesDialog.onListener() {
                        @Override
                        public void complete(boolean isFullText, String paragraph, String etNotes) {
                            // An empty note shows a toast and sends nothing.
                            if (etNotes.isEmpty()) {
                                ToastUtils.show("请输入笔记");
                                return;
                            }
                            map.clear();
                            // Example: for a guideline with id 12, category is 1 and documentId is
                            // 12; for literature, category is 0 and dataBean's id is used.
                            map.put("category", guideDataBean == null ? 0 : 1);
                            map.put("documentId", guideDataBean == null ? dataBean.getId() : guideDataBean.getId());
                            // Full-text notes send type "1" with an empty originalText, and
                            // paragraph notes send type "0" with the paragraph.
                            if (isFullText) {
                                map.put("type", "1");
                                map.put("originalText", "");
                            } else {
                                map.put("type", "0");
                                map.put("originalText", paragraph);
                            }
                            map.put("noteText", etNotes);
                            presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                        }

                        @Override
                        public void onDialogDismiss() {
                            // Clearing the selection means the next tap on the notes button opens
                            // in full-text mode unless the page reports a new selection.
                            notesSeletxt = "";
                        }

                        @Override
                        public void historNotes() {
                            showHistoryNotesDialog();
                        }
                    });
                } else {
                    notesDialog = new NotesDialog(getContext(), false, notesSeletxt, new NotesDialog.onListener() {
                        @Override
                        public void complete(boolean isFullText, String paragraph, String etNotes) {
                            if (etNotes.isEmpty()) {
                                ToastUtils.show("请输入笔记");
                                return;
                            }
                            map.clear();
                            map.put("category", guideDataBean == null ? 0 : 1);
                            map.put("documentId", guideDataBean == null ? dataBean.getId() : guideDataBean.getId());
                            if (isFullText) {
                                map.put("type", "1");
                                map.put("originalText", "");
                            } else {
                                map.put("type", "0");
                                map.put("originalText", paragraph);
                            }
                            map.put("noteText", etNotes);
                            presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                        }

                        @Override
                        public void onDialogDismiss() {
                            notesSeletxt = "";
                        }

                        @Override
                        public void historNotes() {
                            showHistoryNotesDialog();
                        }
                    });
                }
                // The popup sits at the bottom, cannot be dragged away, and moves up with the
                // keyboard so the input stays visible.
                new XPopup.Builder(getContext())
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .moveUpToKeyboard(true)
                        .asCustom(notesDialog).show();
                break;
            case R.id.tv_interpret: {
                // Without the flag this opens MembersActivity with a page URL carrying the stored
                // token, and no translation is attempted.
                if (!SpzUtils.getBoolean("ishy", false)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://h5.app.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                    IntentUtils.getIntents().Intent(getContext(), MembersActivity.class, bundle);
                    return;
                }
                {
                // The selection comes from the page through JsInterface; with nothing selected a
                // toast asks the user to long-press text.
                if (seletxt == null || seletxt.isEmpty()) {
                    ToastUtils.show("请长按选择翻译文字");
                    return;
                }

                // An empty stored token sends the user to login before any request is built.
                if (SpzUtils.getString("token").isEmpty()) {
                    IntentUtils.getIntents().toLoginActivity(getContext());
                    return;
                }

                if (!SpzUtils.getBoolean("ishy", false)) {
                    Bundle b = new Bundle();
                    b.putString("url", "https://h5.app.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                    IntentUtils.getIntents().Intent(getContext(), MembersActivity.class, b);
                    return;
                }

                // The selection goes out as "text". The TranslateBean reply is handled in success,
                // which shows seletxt next to the translation.
                map.clear();
                map.put("text", seletxt);
                DotUtile.addUserUA(getContext(), "[APP]文献段译", dataBean.getPmid() + "");
                presenter.getpost("home/translate", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TranslateBean.class);
                }
                break;
            }
            case R.id.tv_download: {
                // map is cleared first, so keys left by an earlier request do not reach this body.
                // isSave is "0" for a guideline and "1" for literature.
                map.clear();
                // documentId always comes from dataBean here, even for a guideline.
                map.put("documentId", dataBean.getId());
                map.put("type", "1");
                map.put("channel", "0");
                map.put("isSave",guideDataBean != null?"0":"1");
                if (guideDataBean == null){
                    DotUtile.addUserUA(getContext(), "[APP]文献下载", dataBean.getPmid() + "");
                }else {
                    // For a guideline, a read record with guidelineId, type 1 and channel 0 is
                    // also posted. Its callbacks are empty, so its result does not affect the
                    // download.
                    downReadMap.clear();
                    downReadMap.put("guidelineId",guideDataBean.getId());
                    downReadMap.put("type",1);
                    downReadMap.put("channel",0);
                    OkHttpUtils.build().postAsync(Urls.BASEURL+"guideline/putDownRead",downReadMap).setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onResponse(String result) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
                // This body is serialised through org.json.JSONObject rather than Gson. The reply
                // is parsed as MyInviterBean and handled in success, where code 0 triggers the
                // local download bookkeeping.
                presenter.getpost("home/getPdfFileLink", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new org.json.JSONObject(map))), MyInviterBean.class);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posts channel, documentId and isSave ("1" for literature, "0" for a guideline) to the
     * view-link endpoint; the reply decides whether a download starts.
     */
    private void getPdfUrl() {
        map.clear();
        map.put("channel", "0");
        map.put("documentId", dataBean.getId());
        map.put("isSave",guideDataBean == null?"1":"0");
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getPdfFileLinkView", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        // Only code 0 with a non-empty link starts the download. An empty link or
                        // a non-zero code removes the loading view and shows the server message. A
                        // blank body leaves the loading view in place. A network error removes it
                        // and shows a failure message.
                        if (StringUtils.isNotBlank(result)) {
                            // Gson maps the body onto PdfFileLinkBean, whose code, data and msg
                            // decide the branch below.
                            PdfFileLinkBean bean = new Gson().fromJson(result, PdfFileLinkBean.class);
                            if (bean.getCode() == 0) {
                                if (bean.getData() != null && !bean.getData().isEmpty()) {
                                    // The link is stored before the download begins so initLoadPdf
                                    // can later derive the same file name from it.
                                    qiniuUrl = bean.getData();
                                    getDownloadPdf(qiniuUrl);
                                } else {
                                    mFrameLayout.removeAllViews();
                                    ToastUtils.show(bean.getMsg());
                                }
                            } else {
                                mFrameLayout.removeAllViews();
                                ToastUtils.show(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Removing all views from the frame also removes the progress view, so the
                        // loading animation stops.
                        mFrameLayout.removeAllViews();
                        ToastUtil.showImageToas(getActivity(), "下载失败");
                    }
                });
    }

    /**
     * The download is started before the view check, so it runs even if the view is already gone;
     * in that case no observers are added and no viewer is opened. The observers are bound to the
     * view lifecycle and stop when the view is destroyed.
     */
    private void getDownloadPdf(String qiniuUrl) {
        if (qiniuUrl == null) return;
        mViewModel.startDownload(qiniuUrl);
        if (getView() == null) return;

        mViewModel.downloadEvent.observe(getViewLifecycleOwner(), bean -> {
            // State 1 opens the viewer and hides the progress frame. State 2 shows a failure toast
            // but leaves the progress frame in place. Other states are ignored.
            switch (bean.state) {
                case 1:
                    // download finished
                    initLoadPdf();
                    mLinearlayout.setVisibility(View.VISIBLE);
                    mFrameLayout.removeAllViews();
                    mFrameLayout.setVisibility(View.GONE);
                    return;
                case 2:
                    ToastUtil.showImageToas(getActivity(), "下载失败");
                    return;
                default:
            }
        });
        // Any message posted on errorEvent is shown as a toast.
        mViewModel.errorEvent.observe(getViewLifecycleOwner(), message -> {
            showToast(message);
        });
    }

    private void initLoadPdf() {
        // Looks for the file in the app's external Documents directory, under the name derived
        // from the link, so it only finds a file saved there under that same name.
        File externalFilesDir = App.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        String fileName = FileUtils.getNameFromUrl(qiniuUrl);
        file = new File(externalFilesDir, fileName);
        // A missing or zero-length file shows a toast, and the viewer is not loaded.
        if (!file.exists() || file.length()==0) {
            Toast.makeText(getContext(), "文件不存在或已损坏", Toast.LENGTH_SHORT).show();
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access lets the bundled viewer page read the local PDF through a file URL, while
        // universal access from file URLs stays off.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        String path = "file://" + file.getAbsolutePath();
        String viewerUrl = "file:///android_asset/web/pdf/web/viewer.html?file=" + Uri.encode(path);
        mWebView.loadUrl(viewerUrl);
    }

    /**
     * Replies are told apart by bean class. TranslateBean comes from translation, LiteratureBean
     * from note upload, and MyInviterBean from the download-link request.
     */
    @Override
    public void success(Object data) {
        if (data instanceof TranslateBean) {
            TranslateBean bean = (TranslateBean) data;
            // Only code 0 opens InterpretDialog with the selected text and the translation; any
            // other code shows nothing.
            if (bean.getCode() == 0) {
                String endText = bean.getData();
                new InterpretDialog(getContext(), seletxt, endText).builder().show();
            }
        } else if(data instanceof LiteratureBean){
            LiteratureBean bean = (LiteratureBean) data;
            // On success the open notes dialog is dismissed, which also clears notesSeletxt
            // through its listener; on failure the server message is shown and the dialog stays
            // open.
            if (bean.getCode() == 0) {
                ToastUtil.showImageToas(getContext(), "保存成功");
                notesDialog.dismiss();
            }else {
                ToastUtils.show(bean.getMsg());
            }
        }else if (data instanceof MyInviterBean){
            // Only 403 sends the user to the membership page. Code 0 goes on to the local download
            // bookkeeping; other failures do nothing.
            int code = ((MyInviterBean) data).getCode();
            if (code == 403){
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.app.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                IntentUtils.getIntents().Intent(getContext(), MembersActivity.class,bundle);
            }else if (code == 0){
                // Literature downloads are tracked by DownloadSQliteOpenHelper state: 0 not
                // downloaded, 1 in progress, 2 done. Any other value does nothing.
                if (guideDataBean == null){
                    //文献
                    DownloadSQliteOpenHelper helper = new DownloadSQliteOpenHelper(getContext());
                    int state = helper.queryProgress(dataBean.getId());
                    switch (state) {
                        case 0:
                            //未下载
                            new DownloadSuccessDialog(getContext(), dataBean.getId()).show();
                            ContentValues values = new ContentValues();
                            values.put("userId", SpzUtils.getUserID());
                            values.put("documentId", Integer.valueOf(dataBean.getId()));
                            values.put("name", stringFilter(dataBean.getDocTitle()));
                            values.put("author", dataBean.getDocAuthor());
                            values.put("pmid", Integer.valueOf(dataBean.getPmid()));
                            values.put("citedBy", Integer.valueOf(dataBean.getCitedBy()));
                            values.put("zkyArea", dataBean.getZkyArea());
                            values.put("sourcejournal", dataBean.getDocSourceJournal());
                            values.put("docdoi", dataBean.getDocDoi());
                            values.put("inif", dataBean.getDocIf());
                            // The link is cut just after its first ".pdf" so anything that follows
                            // is dropped. For example ".../b.pdf?e=1" becomes ".../b.pdf". The
                            // link must contain ".pdf", or indexOf returns -1 and substring
                            // throws.
                            String fileName = qiniuUrl.substring(0, qiniuUrl.indexOf(".pdf")) + ".pdf";
                            values.put("url", FileUtils.getNameFromUrl(fileName));
                            values.put("pdftime", DateUtils.StringData());

                            //替换掉文件名的非法字符
                            String title = stringFilter(dataBean.getDocTitle());
                            if (title.length() > 200) {
                                title = title.substring(0, 200);
                                values.put("filename", title);
                            } else {
                                values.put("filename", title);
                            }
                            // The row is inserted before DownloadManager starts, so a later tap
                            // finds state 1 or 2 instead of starting a second download.
                            helper.insert(values);
                            DownloadManager.getInstance().download(qiniuUrl, dataBean.getId(), stringFilter(dataBean.getDocTitle()));
                            break;
                        case 1:
                            //正在下载中
                            ToastUtils.show(R.string.downloadIng);
                            break;
                        case 2:
                            //已下载
                            new DownloadAlreadyDialog(getContext(), dataBean.getId()).show();
                            break;
                    }
                }else {
                    //指南
                    GuiDeDownloadSQLiteOpenHelper helper = new GuiDeDownloadSQLiteOpenHelper(getContext());
                    int id = guideDataBean.getId();
                    boolean boo = helper.isIdExist(id);
                    if (boo) {
                        new DownloadAlreadyDialog(getContext(), String.valueOf(guideDataBean.getId())).show();
                    } else {
                        new DownloadSuccessDialog(getContext(), String.valueOf(guideDataBean.getId())).show();
                        ContentValues cValues = new ContentValues();
                        cValues.put("userId", SpzUtils.getUserID());
                        cValues.put("ids", guideDataBean.getId());
                        cValues.put("ejks", guideDataBean.getEjks());
                        cValues.put("docId", guideDataBean.getDocId());
                        cValues.put("framer", guideDataBean.getFramer());
                        cValues.put("docPublishTime", guideDataBean.getDocPublishTime());
                        cValues.put("keshi", guideDataBean.getKeshi());
                        cValues.put("qiniuUrl", guideDataBean.getQiniuUrl());
                        cValues.put("pmid", guideDataBean.getPmid());
                        cValues.put("docAbstractZh", guideDataBean.getDocAbstractZh());
                        cValues.put("docAbstract", guideDataBean.getDocAbstract());
                        cValues.put("provenance", guideDataBean.getProvenance());
                        cValues.put("framerId", guideDataBean.getFramerId());
                        cValues.put("titleEn", guideDataBean.getTitleEn());
                        cValues.put("titleCn", guideDataBean.getTitleCn());
                        // "day" stores the same publish time as docPublishTime.
                        cValues.put("day", guideDataBean.getDocPublishTime());
                        cValues.put("status", guideDataBean.getStatus());
                        // Only the file name derived from the link is stored, as in the literature
                        // branch.
                        cValues.put("pdfUrl", FileUtils.getNameFromUrl(qiniuUrl));
                        cValues.put("pdftime", DateUtils.StringData());

                        helper.insert(cValues);
                        map.clear();
                        map.put("guidelineId",guideDataBean.getId());
                        map.put("type",1);
                        map.put("channel",0);
                        OkHttpUtils.build().postAsync(Urls.BASEURL+"guideline/putDownRead",map).setCallback(new OkHttpUtils.OkHttpCallback() {
                            @Override
                            public void onResponse(String result) {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Presenter failures are dropped here, so dialogs and the loading view stay as they are.
     */
    @Override
    public void error(String error) {

    }

    @Override
    protected Class<DownloadViewModel> getViewModelClass() {
        return DownloadViewModel.class;
    }

    /**
     * The text last reported by the page for translation; it stays null until the page calls back.
     */
    String seletxt;
    /**
     * The selection used for notes. It decides full-text versus paragraph mode in onClick and is
     * reset to "" when a notes dialog is dismissed.
     */
    String notesSeletxt;

    /**
     * Builds the same translate body as the toolbar and page callbacks, with the given text under
     * "text".
     */
    private void translateText(String text) {
        map.clear();
        map.put("text", text);
        presenter.getpost("home/translate", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TranslateBean.class);
    }

    /**
     * Builds the same note body as the dialog listeners: full text gives type "1" with empty
     * originalText, and otherwise type "0" with the paragraph.
     */
    private void uploadNote(boolean isFullText, String paragraph, String etNotes) {
        map.clear();
        map.put("documentId", guideDataBean == null ? dataBean.getId() : guideDataBean.getId());
        map.put("noteText", etNotes);
        map.put("type", isFullText ? "1" : "0");
        map.put("category", guideDataBean == null ? 0 : 1);
        map.put("originalText", isFullText ? "" : paragraph);
        presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
    }

    /**
     * Opens PublicDataActivity rather than a dialog. It passes the id as a string, the English
     * title for a guideline or dataBean's title for literature, category 0 or 1, and null under
     * "data".
     */
    private void showHistoryNotesDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(guideDataBean == null ? dataBean.getId() : guideDataBean.getId()));
        bundle.putString("title", guideDataBean==null?dataBean.getDocTitle():guideDataBean.getTitleEn());
        bundle.putInt("category", guideDataBean == null ? 0 : 1);
        bundle.putSerializable("data", null);
        IntentUtils.getIntents().Intent(getContext(), PublicDataActivity.class, bundle);
    }

    /**
     * The title always comes from dataBean, whichever kind of document is open.
     */
    private void showViewNotesDialog(NotesByDocumentIdBean.DataBean dataBeans) {
        new ViewNotesDialog(getContext(), dataBeans.getNoteText(), dataBeans.getType(),
                dataBeans.getOriginalText(), dataBean.getDocTitle()).show();
    }

    /**
     * Removes every ':', '?' and '/' from the string, so "a/b: c?" becomes "ab c". A null argument
     * makes matcher throw NullPointerException.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {

        // 清除掉 : ? / 字符
        String regEx = "[:?/]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");

    }

    /**
     * Page script calls these methods off the main thread, so each one posts its work to the UI
     * thread before touching fields or views.
     */
    public class JsInterface {

        /**
         * Handles a translation request from the page. Selections over 2000 characters are refused
         * with a toast, and a missing token sends the user to login. With the flag set the text is
         * stored in seletxt and translated; without it MembersActivity opens.
         */
        @JavascriptInterface
        public void callback(String xy, String ss) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (xy.length() > 2000) {
                        ToastUtils.show("最大选择2000字符");
                        return;
                    }
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().toLoginActivity(getContext());
                        return;
                    }
                    if (SpzUtils.getBoolean("ishy", false)) {
                        seletxt = xy;
                        map.clear();
                        map.put("text", xy);
                        presenter.getpost("home/translate", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TranslateBean.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://h5.app.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                        IntentUtils.getIntents().Intent(getContext(), MembersActivity.class, bundle);
                    }
                }
            });
        }

        @JavascriptInterface
        public void log(String xy) {

        }

        /**
         * Handles a note request from the page, checking the token before anything is stored.
         */
        @JavascriptInterface
        public void callbacks(String xy, String ss) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().toLoginActivity(getContext());
                        return;
                    }
                    // The selection is stored before the length check so long selections are kept
                    // as well.
                    notesSeletxt = xy;
                    // Example: a 2500-character selection first shows an alert. Only confirming it
                    // opens the notes dialog in full-text mode with the selection. Selections of
                    // 2000 characters or fewer open in paragraph mode directly.
                    if (xy.length() > 2000) {
                        ServiceAlertDialog alertDialog = new ServiceAlertDialog(getContext(), "提示", "您选中的段落过长，\n将标记为全文笔记哦！", "关闭", "知道了");
                        alertDialog.setListener(new ServiceAlertDialog.onListener() {
                            @Override
                            public void OnListener() {
                                notesDialog = new NotesDialog(getContext(), true, xy, new NotesDialog.onListener() {
                                    @Override
                                    public void complete(boolean isFullText, String paragraph, String etNotes) {
                                        if (etNotes.isEmpty()) {
                                            ToastUtils.show("请输入笔记");
                                            return;
                                        }
                                        map.clear();
                                        map.put("documentId", guideDataBean == null ? dataBean.getId() : guideDataBean.getId());
                                        map.put("category", guideDataBean == null ? 0 : 1);
                                        if (isFullText) {
                                            map.put("type", "1");
                                            map.put("originalText", "");
                                        } else {
                                            map.put("type", "0");
                                            map.put("originalText", paragraph);
                                        }
                                        map.put("noteText", etNotes);
                                        presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                                    }

                                    @Override
                                    public void onDialogDismiss() {
                                        // Clearing here means the toolbar button opens full-text
                                        // mode next time unless the page reports a new selection.
                                        notesSeletxt = "";
                                    }

                                    @Override
                                    public void historNotes() {
                                        showHistoryNotesDialog();
                                    }
                                });
                                new XPopup.Builder(getContext())
                                        .popupPosition(PopupPosition.Bottom)
                                        .enableDrag(false)
                                        .moveUpToKeyboard(true)
                                        .asCustom(notesDialog).show();

                            }
                        });
                        alertDialog.show();
                    } else {
                        notesDialog = new NotesDialog(getContext(), false, xy, new NotesDialog.onListener() {
                            @Override
                            public void complete(boolean isFullText, String paragraph, String etNotes) {
                                if (etNotes.isEmpty()) {
                                    ToastUtils.show("请输入笔记");
                                    return;
                                }
                                map.clear();
                                map.put("documentId", guideDataBean == null ? dataBean.getId() : guideDataBean.getId());
                                map.put("noteText", etNotes);
                                map.put("category", guideDataBean == null ? 0 : 1);
                                if (isFullText) {
                                    map.put("type", "1");
                                    map.put("originalText", "");
                                } else {
                                    map.put("type", "0");
                                    map.put("originalText", paragraph);
                                }
                                presenter.getpost("home/note/uploadNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
                            }

                            @Override
                            public void onDialogDismiss() {
                                notesSeletxt = "";
                            }

                            @Override
                            public void historNotes() {
                                showHistoryNotesDialog();
                            }
                        });
                        new XPopup.Builder(getContext())
                                .popupPosition(PopupPosition.Bottom)
                                .enableDrag(false)
                                .moveUpToKeyboard(true)
                                .asCustom(notesDialog).show();
                    }
                }
            });
        }

        /**
         * Logs the selection and copies it into both seletxt and notesSeletxt, so the toolbar
         * translate and notes buttons act on it.
         */
        @JavascriptInterface
        public void callSelectedBack(String message) {
            LogUtils.d("callSelectedBack", message);
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seletxt = message;
                    notesSeletxt = message;
                }
            });
        }
    }
}
