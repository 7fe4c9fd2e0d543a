/*
 * Hosts an HTML rich-text editor inside a WebView and links it to native controls for asking an
 * AI, undo and redo, export and saving. The native side drives the page by loading "javascript:"
 * URLs through mHandler, where each message code maps to one page function. The page calls back
 * into this activity through the "info" interface methods setCanvasFocus, showEditTextView and
 * jsCallApp. setCanvasFocus stores the latest selection, full HTML and plain text in fields, and
 * the AI popup and the save request read them later. Closing from finish() or the title back icon
 * goes through a save prompt. Saving posts mSaveContent, and a reply with code 0 ends the activity
 * through superFinish.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.DocumentCanvasPopWindow;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.Utils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.ServiceDialog;
import com.example.infoxmed_android.weight.edittext.CustomChatBottomView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档 编辑
 */
public class PaperWritingDocumentationDetailsActivity extends BaseActivity implements View.OnClickListener,  CustomChatBottomView.onChatBottomListener, DocumentCanvasPopWindow.onListener, MyView {
    private LinearLayout mLinearlayout;
    /**
     * Starts as the intent content with markdown removed. Each focus callback then replaces it
     * with the page's plain text, and it is passed to the AI popup as its selectText argument.
     */
    private String mChangeContent;
    private ImageView mIvShrinkKeyboard;
    /**
     * Document id taken from the intent. It is 0 when the extra is absent, and a 0 id makes a save
     * create a new document.
     */
    private int id;
    private CustomChatBottomView mCustomAiEditTextView;
    private RelativeLayout mLinearlayoutBottom;
    private ImageView mIvForward;
    private ImageView mIvBack;
    private DocumentCanvasPopWindow documentCanvasPopWindow;

    /**
     * Redo and undo availability as last reported by the page. They decide whether the forward and
     * back icons are clickable and how they are tinted.
     */
    private boolean mCanRedo;
    private boolean mCanUndo;
    /**
     * Text currently selected in the editor, or "" after the page reports an empty selection.
     * Actions use the selection when this is non-empty and the whole document otherwise.
     */
    private String mSelectContent;
    /**
     * Full HTML reported by the page, and the only content sent on save. It stays null until
     * setCanvasFocus has run at least once.
     */
    private String mSaveContent;

    private WebView mWebView;
    private ImageView mTitleLeftIco;
    private TextView mTvAskingAi;
    private JsCallAppManager mJsCallAppManager;
    /**
     * Request body map, cleared and refilled on each save.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private WebSettings webSettings;
    /**
     * Taken from the intent. 0 means a save creates a new document instead of updating one.
     */
    private int type = 0;
    private boolean isFirst = true;//是否首次点击
    private String content;
    public static String TYPE = "type";
    public static String ID = "id";
    /**
     * Set while the page is being initialised, so that repeated 100% progress callbacks within 500
     * ms do not push the content twice.
     */
    private boolean isPageLoaded = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_paper_writing_documentation_details;
    }

    @Override
    public void initView() {
        content = getIntent().getStringExtra("content");
        type=getIntent().getIntExtra(TYPE,0);
        id=getIntent().getIntExtra(ID,0);
        // With no content the method returns before any view lookup, so no page is loaded and no
        // listener is set.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        setDisappearKeyboard(false);
        mTvAskingAi = findViewById(R.id.tv_asking_ai);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mCustomAiEditTextView = findViewById(R.id.canvasCustomAiEditTextView);
        mLinearlayout = findViewById(R.id.linearlayout);
        mLinearlayoutBottom = findViewById(R.id.linearlayoutBottom);
        mIvShrinkKeyboard = findViewById(R.id.iv_shrink_keyboard);
        mIvForward = findViewById(R.id.iv_forward);
        mIvBack = findViewById(R.id.iv_back);
        ImageView mIvShare = findViewById(R.id.iv_share);
        mWebView = findViewById(R.id.webView);
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//与js交互

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.loadUrl("https://app.example/h5pages/#/wordEdit");
        // Exposes this activity to the page as "info", so the page can call the methods marked
        // @JavascriptInterface.
        mWebView.addJavascriptInterface(PaperWritingDocumentationDetailsActivity.this, "info");
        // Plain-text fallback, used until the page reports its own text.
        mChangeContent = Utils.removeMarkdown(content);

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 检查页面加载的进度
                if (newProgress == 100 && !isPageLoaded) {
                    // 页面加载完成，初始化编辑器内容
                    isPageLoaded = true;
                    mHandler.sendEmptyMessage(1);
                    view.postDelayed(() -> {
                        isPageLoaded = false;
                    }, 500);
                }
            }
        });

        mCustomAiEditTextView.setSendContentListener(this);
        mIvShrinkKeyboard.setOnClickListener(this);
        mTitleLeftIco.setOnClickListener(this);
        mTvAskingAi.setOnClickListener(this);
        mIvForward.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mTvAskingAi.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getColor(R.color.color_03D7FF), getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));

    }

    @Override
    public void initData() {
        mJsCallAppManager = new JsCallAppManager();
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread building the activity,
     * which is the main thread. Each message code calls one page function: 1 sets the whole
     * content, 2 marks the selection, 3 inserts a JSON payload, 4 resets the selection style, 5
     * undoes, 6 redoes and 7 exports.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (mWebView != null) {
                switch (msg.what) {
                    case 1:
                        // Base64 keeps quotes and line breaks in the text from breaking the
                        // single-quoted JS literal. For example, "it's" sent raw would end the
                        // string early. getBytes() uses the platform default charset, which is
                        // UTF-8 on Android.
                        String encodedString = Base64.getEncoder().encodeToString(content.toString().getBytes());
                        mWebView.loadUrl("javascript:$initContent('" + encodedString + "')");
                        break;
                    case 2:
                        mWebView.loadUrl("javascript:$setSelectStyle()");
                        break;
                    case 3:
                        Object obj = msg.obj;
                        // obj holds the JSON string built by OnInsertionListener or
                        // OnSubstitutionListener, encoded in the same way.
                        String encodedString1 = Base64.getEncoder().encodeToString(obj.toString().getBytes());
                        mWebView.loadUrl("javascript:$insertContent('" + encodedString1 + "')");
                        break;
                    case 4:
                        mWebView.loadUrl("javascript:$resetSelectStyle()");
                        break;
                    case 5:
                        mWebView.loadUrl("javascript:$undo()");
                        break;
                    case 6:
                        mWebView.loadUrl("javascript:$redo()");
                        break;
                    case 7:
                        mWebView.loadUrl("javascript:$exportHtmlToWord()");
                        break;
                }

            }
            return false;
        }
    });

    /**
     * 设置输入焦点事件
     *
     * @param parameters
     */
    @JavascriptInterface
    public void setCanvasFocus(String parameters) {
        // The page calls this on the JavaScript bridge thread, so all view changes go through
        // runOnUiThread. The payload must carry selectText, htmlAll, textAll, canRedo and canUndo,
        // because the get calls throw when a key is missing.
        LogUtils.e(parameters);
        try {
            JSONObject jsonObject = new JSONObject(parameters);
            String selectText = jsonObject.getString("selectText");
            mSaveContent = jsonObject.getString("htmlAll");
            mChangeContent = jsonObject.getString("textAll");
            mCanRedo = jsonObject.getBoolean("canRedo");
            mCanUndo = jsonObject.getBoolean("canUndo");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Enabled icons are tinted color_4B639F and disabled ones color_333333.
                    mIvForward.setClickable(mCanRedo);
                    mIvBack.setClickable(mCanUndo);
                    if (mCanRedo) {
                        mIvForward.setColorFilter(ContextCompat.getColor(PaperWritingDocumentationDetailsActivity.this, R.color.color_4B639F));
                    } else {
                        mIvForward.setColorFilter(ContextCompat.getColor(PaperWritingDocumentationDetailsActivity.this, R.color.color_333333));
                    }
                    if (mCanUndo) {
                        mIvBack.setColorFilter(ContextCompat.getColor(PaperWritingDocumentationDetailsActivity.this, R.color.color_4B639F));
                    } else {
                        mIvBack.setColorFilter(ContextCompat.getColor(PaperWritingDocumentationDetailsActivity.this, R.color.color_333333));
                    }
                    // The first callback after launch only updates the undo and redo icons and
                    // returns here, so its selectText is never recorded.
                    if (isFirst){
                        isFirst=false;
                        return;
                    }
                    // An empty selection clears mSelectContent and hides the AI input.
                    if (StringUtils.isEmpty(selectText)) {
                        mSelectContent = "";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCustomAiEditTextView.setVisibility(View.GONE);
                            }
                        });
                        //点击页面中某个区域,状态栏不见
                    } else if (!StringUtils.isEmpty(selectText)) {
                        //点击文本
                        if (!StringUtils.isEmpty(mSelectContent)) {
                            if (mSelectContent.equals(selectText)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                // A new or changed selection is remembered; repeating the same
                                // selection leaves the field unchanged.
                                mSelectContent = selectText;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        } else {
                            mSelectContent = selectText;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called by the page. When text is selected, message 2 asks the page to highlight it. The
     * input is then focused and shown after 1 ms on the main looper, because this method does not
     * run on the UI thread.
     */
    @JavascriptInterface
    public void showEditTextView() {
        if (!StringUtils.isEmpty(mSelectContent)) {
            //点击文本
            mHandler.sendEmptyMessage(2);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            mCustomAiEditTextView.getEditText().requestFocus();
            mCustomAiEditTextView.setVisibility(View.VISIBLE);
        }, 1);

    }

    @Override
    public void onClick(View v) {
        // Works like showEditTextView, but also hides the bottom bar first.
        if (v.getId() == R.id.tv_asking_ai) {
            //问ai
            if (!StringUtils.isEmpty(mSelectContent)) {
                //点击文本
                mHandler.sendEmptyMessage(2);
            }
            mLinearlayoutBottom.setVisibility(View.GONE);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                mCustomAiEditTextView.getEditText().requestFocus();
                mCustomAiEditTextView.setVisibility(View.VISIBLE);
            }, 1);
        } else if (v.getId() == R.id.iv_shrink_keyboard) {
            //点击键盘图标
            mLinearlayoutBottom.setVisibility(View.GONE);
            mCustomAiEditTextView.setVisibility(View.GONE);
            hideInput();
        } else if (v.getId() == R.id.title_leftIco) {
            //返回按钮
            if (!StringUtils.isEmpty(mSelectContent)) {
                //点击文本
                mHandler.sendEmptyMessage(4);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceDialog serviceDialog = new ServiceDialog(PaperWritingDocumentationDetailsActivity.this, "提示", "是否要保存", "不保存", "保存");
                    serviceDialog.setListener(new ServiceDialog.onListener() {
                        @Override
                        public void OnListener() {
                            addSavingDocuments();
                        }

                        @Override
                        public void OnCancelListener() {
                            superFinish();
                        }
                    });
                    serviceDialog.show();
                }
            }, 500);
        } else if (v.getId() == R.id.iv_forward) {
            //点击顶部编辑器的前进按钮
            mHandler.sendEmptyMessage(6);
        } else if (v.getId() == R.id.iv_back) {
            //点击顶部编辑器的后退按钮
            mHandler.sendEmptyMessage(5);
        } else if (v.getId() == R.id.iv_share) {
            //点击顶部编辑器的分享按钮
            mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Removes each of \ / : * ? " < > |. For example, "a/b:c?.docx" becomes "abc.docx".
     */
    public static String sanitizeFileName(String fileName) {
        // 去除文件名中的非法字符
        return fileName.replaceAll("[\\\\/:*?\"<>|]", "");
    }

    @Override
    public void onSendContentListener(String content) {
        //发送内容
        showDocumentCanvasPopWindow(0, content, mSelectContent, mChangeContent);

    }

    private void showDocumentCanvasPopWindow(int type, String content, String historicalDialogue, String selectText) {
        // Type 1 sends "" in place of historicalDialogue. onSendContentListener passes 0, so the
        // selection is forwarded. The popup is anchored above mLinearlayout without a background
        // shadow.
        if (type == 1) {
            documentCanvasPopWindow = new DocumentCanvasPopWindow(this, content, "", selectText, Gravity.START, "213");
        } else {
            documentCanvasPopWindow = new DocumentCanvasPopWindow(this, content, historicalDialogue, selectText, Gravity.START, "213");
        }
        documentCanvasPopWindow.setListener(this);
        new XPopup.Builder(this)
                .atView(mLinearlayout)
                .isViewMode(true)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .asCustom(documentCanvasPopWindow)
                .show();
        // The keyboard is hidden, and 200 ms later the input is told the reply is complete.
        hideInput();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            mCustomAiEditTextView.setAiReplyComplete();
        }, 200);

    }

    // 该注解不可少，否则H5无法调用
    @JavascriptInterface
    public void jsCallApp(String param) {
        LogUtils.d(TAG, "------------" + param);
        // The raw parameter and the WebView are handed to JsCallAppManager, which handles the
        // message.
        mJsCallAppManager.handleMessage(this, param, mWebView);
    }

    @Override
    public void OnInsertionListener(String content) {
        //插入
        Map<String, String> map = new HashMap<>();
        // Builds a payload such as {"content":"abc","insertType":"after"}, with no fixed key order
        // from HashMap. Message 3 then Base64-encodes it and passes it to $insertContent.
        map.put("content", content);
        map.put("insertType", "after");
        String json = new Gson().toJson(map);
        Message msg = new Message();
        msg.what = 3;
        msg.obj = json;
        mHandler.sendMessage(msg);
    }

    @Override
    public void OnSubstitutionListener(String content) {
        //替换
        if (StringUtils.isEmpty(mSelectContent)) {
            this.content = content;
            mHandler.sendEmptyMessage(1);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("insertType", "replace");
            String json = new Gson().toJson(map);
            Message msg = new Message();
            msg.what = 3;
            msg.obj = json;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * These chat-bottom callbacks are left empty on this screen.
     */
    @Override
    public void onBottomFunctionListener(int type) {

    }

    @Override
    public void onDeleteAttachmentsListener() {

    }

    @Override
    public void onSelectFile() {

    }

    @Override
    public void onSelectPhotos() {

    }

    @Override
    public void onSelectPicture() {

    }

    @Override
    public void onCallPhone() {

    }

    @Override
    public void onTermination() {

    }

    /**
     * Every close asks first; only superFinish really ends the activity. "Save" closes only after
     * the server answers code 0. error() only shows the message, so a failed save leaves the editor open.
     */
    @Override
    public void finish() {
        ServiceDialog serviceDialog = new ServiceDialog(this, "提示", "是否要保存", "不保存", "保存");
        serviceDialog.setListener(new ServiceDialog.onListener() {
            @Override
            public void OnListener() {
                addSavingDocuments();
            }

            @Override
            public void OnCancelListener() {
                superFinish();
            }
        });
        serviceDialog.show();
    }

    /**
     * Skips the save prompt in finish(). The dialog's "不保存" button and a save answered with code 0
     * close the activity this way.
     */
    private void superFinish() {
        super.finish();
    }

    /**
     * 保存文档 0表示新增  其他表示编辑
     */
    private void addSavingDocuments() {
        // map is shared and cleared on each call. Type 0 creates a new document; any other type
        // updates the one with this id; id 0 (a text never saved) also creates one.
        map.clear();
        map.put("content", mSaveContent);
        if (type == 0 || id == 0) {
            // The body is JSONObject(map).toString(). A create sends for example
            // {"content":"<p>x</p>"}, and an update also carries "id":12.
            presenter.getpost("infoxmed20/saveAllCanvasDoc", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
        } else {
            map.put("id", id);
            presenter.getpost("infoxmed20/updateAllCanvasDoc", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
        }

    }

    @Override
    public void success(Object data) {
        // Only a SuccessBean is handled here. Code 0 closes the editor, and any other code shows
        // bean.getMsg() while the editor stays open.
        if (data instanceof SuccessBean) {
            SuccessBean bean = (SuccessBean) data;
            if (bean != null) {
                if (bean.getCode() == 0) {
                    superFinish();
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        }
    }

    @Override
    public void error(String error) {
        // Failures only show the message, and the editor stays open.
        ToastUtils.showShort(error);
    }
}
