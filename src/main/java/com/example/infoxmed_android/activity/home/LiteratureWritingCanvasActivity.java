/*
 * Hosts a web-based rich-text editor for a generated document and relays editing, AI rewrite,
 * undo/redo, share and save actions between the native screen and the page. initView loads the
 * editor page, adding a dark query when night mode is on, and registers the activity as the
 * JavaScript interface "info". Once loading reaches 100, the handler pushes the Base64-encoded
 * content into the page. The page calls back through setCanvasFocus, showEditTextView,
 * getShareData and jsCallApp, which refresh the cached selection, full HTML and plain text. Native
 * actions become message codes 1 to 7 on mHandler, each running one page function, and closing
 * asks whether to save, posting the HTML and parameters to the server first.
 */
package com.example.infoxmed_android.activity.home;

import android.content.res.Configuration;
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

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.DocumentCanvasPopWindow;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.home.ReviewWritingParameterBean;
import com.example.infoxmed_android.manager.webview.JsCallAppManager;
import com.example.infoxmed_android.manager.word.WordManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.Utils;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.ServiceDialog;
import com.example.infoxmed_android.weight.edittext.CustomChatBottomView;
import com.example.infoxmed_android.weight.popupwindow.CreationSharePopupWindow;
import com.example.infoxmed_android.weight.popupwindow.DocumentCanvasModifyingParametersPopWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写作画布
 */
public class LiteratureWritingCanvasActivity extends BaseActivity implements View.OnClickListener, CustomChatBottomView.onChatBottomListener, DocumentCanvasPopWindow.onListener, MyView
{
    /**
     * Intent extra keys: TYPE picks between first save (0) and update, and ID is the record id
     * sent with an update.
     */
    public static String TYPE = "type";
    public static String ID = "id";

    private TextView mTvAskingAi ;
    private ImageView mTitleLeftIco , mIvForward , mIvBack ;
    private CustomChatBottomView mCustomAiEditTextView ;
    private LinearLayout mLinearlayout ;
    private RelativeLayout mLinearlayoutBottom ;
    private ImageView mIvShrinkKeyboard ;
    private WebView mWebView ;
    private WebSettings webSettings;
    private DocumentCanvasPopWindow documentCanvasPopWindow ;
    private LoadingPopupManager loadingPopupManager;
    /**
     * JSON text of the writing parameters, read from the "param" extra, parsed in initData,
     * replaced by the popup's selection after the parameters are changed, and sent along when
     * saving.
     */
    private String mParam ;//参数
    /**
     * Full HTML of the document as last reported by the page in setCanvasFocus; this is what
     * addSavingDocuments uploads, and it stays null until the page reports once.
     */
    private String mSaveContent ;
    /**
     * Shared request body for saving; addSavingDocuments clears it before each use, so keys from
     * an earlier save such as id do not linger.
     */
    private HashMap<String , Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private TextView mTvModifyingParameters ;//修改参数
    /**
     * Text currently selected in the page, or "" after a callback with no selection; it decides
     * whether asking the AI highlights the selection, and whether a substitution replaces the
     * selection or reloads the whole document.
     */
    private String mSelectContent ;
    /**
     * Plain text of the whole document, passed to the AI popup as context; it starts as the
     * markdown-stripped intent content and is then overwritten by each setCanvasFocus callback.
     */
    private String mChangeContent ;
    private boolean mCanRedo;
    private boolean mCanUndo;
    /**
     * 0 sends the save endpoint; any other value sends the update endpoint together with id.
     */
    private int type = 0 ; //0:首次保存 1：再次保存
    private String content ;
    private int id ;
    /**
     * Lets the first setCanvasFocus callback only refresh the undo/redo buttons and skip the
     * selection handling.
     */
    private boolean isFirst = true ;
    /**
     * Set when loading first reaches 100 so repeated 100 reports send the init message only once,
     * then cleared after 500 ms so a later full load can initialise again.
     */
    private boolean isPageLoaded = false; // 标记页面是否已经加载
    private JsCallAppManager mJsCallAppManager ;
    /**
     * Two parameter groups, writing language and length, built in initData and handed to the
     * parameters popup.
     */
    private List<ReviewWritingParameterBean> reviewWritingParameterBeanList = new ArrayList<>();
    /**
     * Reads the intent extras first; when content is null or empty it returns before any view is
     * looked up or the page is loaded, so the view fields and mWebView stay null.
     */
    @Override
    public void initView() {
        content = getIntent().getStringExtra("content");
        mParam = getIntent().getStringExtra("param");
        type = getIntent().getIntExtra(TYPE,0);
        id = getIntent().getIntExtra(ID,0);
        if(StringUtils.isEmpty(content))
            return ;
        setDisappearKeyboard(false);
        mTvAskingAi = findViewById(R.id.tv_asking_ai);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        //底部导航栏按钮的控件
        mCustomAiEditTextView = findViewById(R.id.canvasCustomAiEditTextView);
        mLinearlayout = findViewById(R.id.linearlayout) ;
        mLinearlayoutBottom = findViewById(R.id.linearlayoutBottom) ;
        mIvShrinkKeyboard = findViewById(R.id.iv_shrink_keyboard) ;
        mIvForward = findViewById(R.id.iv_forward) ;
        mIvBack = findViewById(R.id.iv_back) ;
        ImageView ivShare = findViewById(R.id.iv_share) ;
        mTvModifyingParameters = findViewById(R.id.tv_modifying_parameters) ;
        //初始化webview
        mWebView = findViewById(R.id.webView);
        webSettings = mWebView.getSettings();
        // JavaScript must be on for the editor page itself and for the bridge calls in both
        // directions.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // 获取当前系统的夜间模式状态
        boolean isNightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if(isNightMode)
            mWebView.loadUrl("https://h5.writer.example/h5pages/#/wordEdit" + "?type=dark");
        else
            mWebView.loadUrl("https://h5.writer.example/h5pages/#/wordEdit");
        // Exposes this activity to the page under the name "info"; only the methods marked
        // @JavascriptInterface (setCanvasFocus, showEditTextView, getShareData, jsCallApp) can be
        // called from script.
        mWebView.addJavascriptInterface(this,"info");
        // Gives the AI popup plain text to work with before the page has sent any textAll of its
        // own.
        mChangeContent = Utils.removeMarkdown(content);
        //加载完之后将原始数据返回给H5
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Example: if progress reports 100 twice within 500 ms, only the first sends
                // message 1, so $initContent runs once.
                if (newProgress == 100 && !isPageLoaded){
                    isPageLoaded = true ;
                    mHandler.sendEmptyMessage(1);
                    view.postDelayed(()->isPageLoaded=false,500);
                }
            }
        });
        mCustomAiEditTextView.setSendContentListener(this);
        //收起键盘
        mIvShrinkKeyboard.setOnClickListener(this);
        mTitleLeftIco.setOnClickListener(this);
        mTvAskingAi.setOnClickListener(this);
        mTvModifyingParameters.setOnClickListener(this);
        mIvForward.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // 设置渐变背景 左右
        mTvAskingAi.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),getColor(R.color.color_03D7FF),getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
    }
    /**
     * Builds the two parameter groups shown by the parameters popup, using setSelection(1) for the
     * chosen option and 0 for the rest, preselected from mParam when present.
     */
    @Override
    public void initData() {
        mJsCallAppManager = new JsCallAppManager() ;
        List<ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeanList ;
        ReviewWritingParameterBean reviewWritingParameterBeanOne ;
        ReviewWritingParameterBean reviewWritingParameterBeanTwo ;
        List<ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeanListTwo ;
        ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean reviewWritingParameterLevelTwoSelectionBeanOne ;
        ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean reviewWritingParameterLevelTwoSelectionBeanTwo ;
        ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean reviewWritingParameterLevelTwoSelectionBeanThree ;
        if(mParam != null) {
            // Gson parses mParam into a map whose keys are the group titles with their full-width
            // colon, for example "写作语言：" mapped to "中文".
            Map<String, String> parameterMap = new Gson().fromJson(mParam, Map.class);
            String writtenLanguage = parameterMap.get("写作语言："); // 中文 / 英文
            String paperLength = parameterMap.get("篇幅长度："); //短:约1000字 中:约3000字 长:约5000字
            //构造 reviewWritingParameterBean 数据结构
            reviewWritingParameterBeanOne = new ReviewWritingParameterBean() ;
            reviewWritingParameterBeanOne.setType(1);
            reviewWritingParameterBeanOne.setRequiredFields(1);
            reviewWritingParameterBeanOne.setTitle("写作语言：");
            reviewWritingParameterLevelTwoSelectionBeanList = new ArrayList<>();
            reviewWritingParameterLevelTwoSelectionBeanOne = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanTwo = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanOne.setSelectionTitle("中文");
            reviewWritingParameterLevelTwoSelectionBeanTwo.setSelectionTitle("英文");
            // A missing or empty language, or exactly "中文", selects Chinese; any other non-empty
            // value selects English, so "英文" marks the second option.
            if(!StringUtils.isEmpty(writtenLanguage)){
                if(writtenLanguage.equals("中文")){
                    reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(1);
                    reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(0);
                }else{
                    reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(0);
                    reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(1);
                }
            }else{
                reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(1);
                reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(0);
            }
            reviewWritingParameterLevelTwoSelectionBeanList.add(reviewWritingParameterLevelTwoSelectionBeanOne);
            reviewWritingParameterLevelTwoSelectionBeanList.add(reviewWritingParameterLevelTwoSelectionBeanTwo);
            reviewWritingParameterBeanOne.setReviewWritingParameterLevelTwoSelectionBeans(reviewWritingParameterLevelTwoSelectionBeanList);

            reviewWritingParameterBeanTwo = new ReviewWritingParameterBean() ;
            reviewWritingParameterBeanTwo.setType(1);
            reviewWritingParameterBeanTwo.setRequiredFields(1);
            reviewWritingParameterBeanTwo.setTitle("篇幅长度：");
            reviewWritingParameterLevelTwoSelectionBeanListTwo = new ArrayList<>();
            reviewWritingParameterLevelTwoSelectionBeanOne = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanTwo = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanThree = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanOne.setSelectionTitle("短:约1000字");
            reviewWritingParameterLevelTwoSelectionBeanTwo.setSelectionTitle("中:约3000字");
            reviewWritingParameterLevelTwoSelectionBeanThree.setSelectionTitle("长:约5000字");
            // A length value equal to none of the three titles makes no setSelection call on any
            // of the three options.
            if(!StringUtils.isEmpty(paperLength)){
                if(paperLength.equals("短:约1000字")){
                    reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(1);
                    reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(0);
                    reviewWritingParameterLevelTwoSelectionBeanThree.setSelection(0);
                }else if(paperLength.equals("中:约3000字")){
                    reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(0);
                    reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(1);
                    reviewWritingParameterLevelTwoSelectionBeanThree.setSelection(0);
                }else if(paperLength.equals("长:约5000字")){
                    reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(0);
                    reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(0);
                    reviewWritingParameterLevelTwoSelectionBeanThree.setSelection(1);
                }
            }else{
                reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(1);
                reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(0);
                reviewWritingParameterLevelTwoSelectionBeanThree.setSelection(0);
            }
            reviewWritingParameterLevelTwoSelectionBeanListTwo.add(reviewWritingParameterLevelTwoSelectionBeanOne);
            reviewWritingParameterLevelTwoSelectionBeanListTwo.add(reviewWritingParameterLevelTwoSelectionBeanTwo);
            reviewWritingParameterLevelTwoSelectionBeanListTwo.add(reviewWritingParameterLevelTwoSelectionBeanThree);
            reviewWritingParameterBeanTwo.setReviewWritingParameterLevelTwoSelectionBeans(reviewWritingParameterLevelTwoSelectionBeanListTwo);
            reviewWritingParameterBeanList.add(reviewWritingParameterBeanOne);
            reviewWritingParameterBeanList.add(reviewWritingParameterBeanTwo);
        }else{
            //构造 reviewWritingParameterBean 数据结构
            reviewWritingParameterBeanOne = new ReviewWritingParameterBean() ;
            // Without mParam the same two groups are built with fixed defaults: Chinese and the
            // short length selected.
            reviewWritingParameterBeanOne.setType(1);
            reviewWritingParameterBeanOne.setRequiredFields(1);
            reviewWritingParameterBeanOne.setTitle("写作语言：");
            reviewWritingParameterLevelTwoSelectionBeanList = new ArrayList<>();
            reviewWritingParameterLevelTwoSelectionBeanOne = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanTwo = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanOne.setSelectionTitle("中文");
            reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(1);
            reviewWritingParameterLevelTwoSelectionBeanTwo.setSelectionTitle("英文");
            reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(0);
            reviewWritingParameterLevelTwoSelectionBeanList.add(reviewWritingParameterLevelTwoSelectionBeanOne);
            reviewWritingParameterLevelTwoSelectionBeanList.add(reviewWritingParameterLevelTwoSelectionBeanTwo);
            reviewWritingParameterBeanOne.setReviewWritingParameterLevelTwoSelectionBeans(reviewWritingParameterLevelTwoSelectionBeanList);

            reviewWritingParameterBeanTwo = new ReviewWritingParameterBean() ;
            reviewWritingParameterBeanTwo.setType(1);
            reviewWritingParameterBeanTwo.setRequiredFields(1);
            reviewWritingParameterBeanTwo.setTitle("篇幅长度：");
            reviewWritingParameterLevelTwoSelectionBeanListTwo = new ArrayList<>();
            reviewWritingParameterLevelTwoSelectionBeanOne = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanTwo = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanThree = new ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean();
            reviewWritingParameterLevelTwoSelectionBeanOne.setSelectionTitle("短:约1000字");
            reviewWritingParameterLevelTwoSelectionBeanTwo.setSelectionTitle("中:约3000字");
            reviewWritingParameterLevelTwoSelectionBeanThree.setSelectionTitle("长:约5000字");
            reviewWritingParameterLevelTwoSelectionBeanOne.setSelection(1);
            reviewWritingParameterLevelTwoSelectionBeanTwo.setSelection(0);
            reviewWritingParameterLevelTwoSelectionBeanThree.setSelection(0);
            reviewWritingParameterLevelTwoSelectionBeanListTwo.add(reviewWritingParameterLevelTwoSelectionBeanOne);
            reviewWritingParameterLevelTwoSelectionBeanListTwo.add(reviewWritingParameterLevelTwoSelectionBeanTwo);
            reviewWritingParameterLevelTwoSelectionBeanListTwo.add(reviewWritingParameterLevelTwoSelectionBeanThree);
            reviewWritingParameterBeanTwo.setReviewWritingParameterLevelTwoSelectionBeans(reviewWritingParameterLevelTwoSelectionBeanListTwo);
            reviewWritingParameterBeanList.add(reviewWritingParameterBeanOne);
            reviewWritingParameterBeanList.add(reviewWritingParameterBeanTwo);
        }
    }

    //页面选中之后的回调方法
    @JavascriptInterface
    public void setCanvasFocus(String data){
        // Called by the page when focus or selection changes, off the main thread; it reads
        // selectText, htmlAll, textAll, canRedo and canUndo, and a missing key surfaces as a
        // RuntimeException wrapping the JSONException.
        try {
            JSONObject jsonObject = new JSONObject(data) ;
            String selectedText = jsonObject.getString("selectText") ;
            mSaveContent = jsonObject.getString("htmlAll") ;
            mChangeContent = jsonObject.getString("textAll") ;
            mCanRedo = jsonObject.getBoolean("canRedo");
            mCanUndo = jsonObject.getBoolean("canUndo") ;
            // View changes are posted to the main thread because bridge methods are not called on
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each history button is only clickable when the page allows that step, and is
                    // tinted with the active or inactive colour to match.
                    mIvForward.setClickable(mCanRedo);
                    mIvBack.setClickable(mCanUndo);
                    if(mCanRedo)
                        mIvForward.setColorFilter(ContextCompat.getColor(LiteratureWritingCanvasActivity.this, R.color.color_4B639F));
                    else
                        mIvForward.setColorFilter(ContextCompat.getColor(LiteratureWritingCanvasActivity.this, R.color.color_333333));
                    if(mCanUndo)
                        mIvBack.setColorFilter(ContextCompat.getColor(LiteratureWritingCanvasActivity.this, R.color.color_4B639F));
                    else
                        mIvBack.setColorFilter(ContextCompat.getColor(LiteratureWritingCanvasActivity.this, R.color.color_333333));
                    // The first callback after load only sets the button states; selection
                    // tracking starts with the second callback.
                    if(isFirst) {
                        isFirst = false;
                    }else {
                        // An empty selection clears mSelectContent and hides the AI input bar.
                        if (StringUtils.isEmpty(selectedText)) {
                            mSelectContent = "";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCustomAiEditTextView.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            // Every branch for a non-empty selection leaves mSelectContent equal
                            // to selectedText; for example selecting "A" and then "B" ends with
                            // "B".
                            if (!StringUtils.isEmpty(selectedText)) {
                                if (!StringUtils.isEmpty(mSelectContent)) {
                                    if (mSelectContent.equals(selectedText)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    } else {
                                        mSelectContent = selectedText;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                } else {
                                    mSelectContent = selectedText;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called by the page to open the AI input; with a selection it first sends message 2 so the
     * page marks it, then shows and focuses the input on the main thread after 1 ms.
     */
    @JavascriptInterface
    public void showEditTextView(){
        if(!StringUtils.isEmpty(mSelectContent)){
            mHandler.sendEmptyMessage(2);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mCustomAiEditTextView.getEditText().requestFocus();
            mCustomAiEditTextView.setVisibility(View.VISIBLE);
        },1);
    }

    @Override
    public void onClick(View view) {
        // Same as showEditTextView, but also hides the bottom bar so the AI input takes its place.
        if(view.getId() == R.id.tv_asking_ai){
            if(!StringUtils.isEmpty(mSelectContent)){
                mHandler.sendEmptyMessage(2);
            }
            mLinearlayoutBottom.setVisibility(View.GONE);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mCustomAiEditTextView.getEditText().requestFocus();
                mCustomAiEditTextView.setVisibility(View.VISIBLE);
            },1);
        }else if(view.getId() == R.id.iv_shrink_keyboard){
            // Closes both bottom panels and the soft keyboard together.
            mLinearlayoutBottom.setVisibility(View.GONE);
            mCustomAiEditTextView.setVisibility(View.GONE);
            hideInput();
        }else if(view.getId() == R.id.title_leftIco){
            // Back icon: a selection is first cleared in the page with message 4, then after 500
            // ms the save dialog opens; saving finishes only once the server accepts it, while
            // declining calls superFinish directly, skipping the dialog in the overridden finish.
            if(!StringUtils.isEmpty(mSelectContent)){
                mHandler.sendEmptyMessage(4);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceDialog serviceDialog = new ServiceDialog(LiteratureWritingCanvasActivity.this,"提示","是否要保存","不保存","保存");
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
            },500);
        }else if(view.getId() == R.id.iv_forward){
            // Redo is code 6 and undo code 5; share sends code 7, and the page answers through
            // getShareData.
            mHandler.sendEmptyMessage(6);
        }else if(view.getId() == R.id.iv_back){
            mHandler.sendEmptyMessage(5);
        }else if(view.getId() == R.id.iv_share){
            mHandler.sendEmptyMessage(7);
        }else if(view.getId() == R.id.tv_modifying_parameters){
            // Opens the parameters popup over the current groups; on confirm it opens the AI popup
            // as type 1 with the parameter title as prompt, no selection and the whole text, then
            // keeps the new selection JSON in mParam for the next save.
            DocumentCanvasModifyingParametersPopWindow documentCanvasModifyingParametersPopWindow = new DocumentCanvasModifyingParametersPopWindow(this,reviewWritingParameterBeanList) ;
            new XPopup.Builder(this).isViewMode(true)
                    .enableDrag(false)
                    .dismissOnBackPressed(false)
                    .asCustom(documentCanvasModifyingParametersPopWindow)
                    .show() ;
            documentCanvasModifyingParametersPopWindow.setDetermineParametersListener((paramTitle, paramSelection) -> {
                showDocumentCanvasPopWindow(1,paramTitle,"",mChangeContent);
                mParam = paramSelection ;
            });
        }
    }
    //分享
    @JavascriptInterface
    public void getShareData(String data){
        // Share data from the page must have type, title, introduction, targetUrl and content, or
        // the JSONException is only logged; the popup opens only when the activity's content field
        // is non-empty, and the local content variable shadows that field, hence the qualified
        // access.
        if(!StringUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data) ;
                String type = jsonObject.getString("type") ;
                String title = jsonObject.getString("title") ;
                String introduction = jsonObject.getString("introduction") ;
                String targetUrl = jsonObject.getString("targetUrl") ;
                String content = jsonObject.getString("content") ;
                if(!StringUtils.isEmpty(LiteratureWritingCanvasActivity.this.content)) {
                    // The Word file is built from the markdown-stripped content field, which is
                    // the intent text or the last whole-document substitution, not the page's
                    // current HTML.
                    String formatMarkdown = Utils.removeMarkdown(LiteratureWritingCanvasActivity.this.content);
                    CreationSharePopupWindow creationSharePopupWindow = new CreationSharePopupWindow(LiteratureWritingCanvasActivity.this, type, title, introduction, targetUrl, content, false);
                    new XPopup.Builder(LiteratureWritingCanvasActivity.this).enableDrag(false).asCustom(creationSharePopupWindow).show();
                    creationSharePopupWindow.setListener(new CreationSharePopupWindow.onListener() {
                        @Override
                        public void OnWxListener() {
                            // The file name is the page's title plus ".docx". The title is
                            // passed through sanitizeFileName.
                            WordManager.createWordDocument(LiteratureWritingCanvasActivity.this, sanitizeFileName(title) + ".docx", formatMarkdown);
                        }
                    });
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, e);
            }
        }
    }
    /**
     * Strips the characters \ / : * ? " < > | so the title can be used as a file name; for example
     * "A/B: C?" becomes "AB C".
     */
    public static String sanitizeFileName(String fileName) {
        return fileName.replaceAll("[\\\\/:*?\"<>|]", "");
    }
    /**
     * Passes every generic page message, together with the WebView for any reply, to
     * JsCallAppManager, which was created in initData.
     */
    @JavascriptInterface
    public void jsCallApp(String data){
        LogUtils.d(TAG,"------------"+data);
        mJsCallAppManager.handleMessage(this,data,mWebView);
    }
    /**
     * 对话框内发送按钮的回调onSendContentListener
     * @param content
     */
    @Override
    public void onSendContentListener(String content) {
        // The text typed into the AI input is sent as the prompt together with the current
        // selection and the whole text.
        showDocumentCanvasPopWindow(0,content,mSelectContent,mChangeContent);
    }
    /**
     * Type 1 passes an empty selection so the AI works on the whole document; any other type
     * passes selectContent, and both pass the same trailing argument.
     */
    private void showDocumentCanvasPopWindow(int dialogType,String content,String selectContent,String changeContent){
        if(dialogType == 1) {
            documentCanvasPopWindow = new DocumentCanvasPopWindow(this, content, "", changeContent,Gravity.START, String.valueOf(2144));
        }else{
            documentCanvasPopWindow = new DocumentCanvasPopWindow(this, content, selectContent, changeContent,Gravity.START, String.valueOf(2144));
        }
        documentCanvasPopWindow.setListener(this);
        // The AI popup is shown above mLinearlayout in view mode without a dimmed background, and
        // the keyboard is hidden so it is not covered.
        new XPopup.Builder(this)
                .atView(mLinearlayout)  // 相对于哪个View弹出
                .isViewMode(true) // 开启PopupWindow的View实现，默认会使用Dialog实现
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .asCustom(documentCanvasPopWindow)
                .show();
        hideInput();
        new Handler(Looper.getMainLooper()).postDelayed(() -> mCustomAiEditTextView.setAiReplyComplete(),200);
    }

    /**
     * Wraps the AI reply as JSON with content and insertType "after" and sends it as message 3;
     * the local map shadows the request-body field.
     */
    @Override
    public void OnInsertionListener(String insertContent) {
        Map<String,String> map = new HashMap<>() ;
        map.put("content",insertContent) ;
        map.put("insertType","after") ;
        String jsonString = new Gson().toJson(map);
        Message message = new Message() ;
        message.what = 3 ;
        message.obj = jsonString ;
        mHandler.sendMessage(message);
    }
    /**
     * With no selection the reply replaces the whole document: the content field is overwritten
     * and message 1 reinitialises the page; with a selection it is sent as insertType "replace"
     * through message 3.
     */
    @Override
    public void OnSubstitutionListener(String substitutionContent) {
        if(StringUtils.isEmpty(mSelectContent)){
            //重新加载
            content = substitutionContent ;
            mHandler.sendEmptyMessage(1);
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("content", substitutionContent);
            map.put("insertType", "replace");
            String jsonString = new Gson().toJson(map);
            Message message = new Message();
            message.what = 3;
            message.obj = jsonString;
            mHandler.sendMessage(message);
        }
    }
    //webview与app通信回调
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(mWebView != null) {
                switch (message.what) {
                    case 1:
                        //第一次加载原始数据
                        String encodedData = Base64.getEncoder().encodeToString(content.toString().getBytes());
                        mWebView.loadUrl("javascript:$initContent('"+encodedData+"')");
                        break;
                    case 2:
                        //选中文本，选中模式
                        mWebView.loadUrl("javascript:$setSelectStyle()");
                        break;
                    case 3:
                        // The insert payload is the JSON built by OnInsertionListener or
                        // OnSubstitutionListener, encoded the same way before $insertContent
                        // decodes it in the page.
                        mWebView.loadUrl("javascript:$insertContent('"+Base64.getEncoder().encodeToString(message.obj.toString().getBytes())+"')");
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
                        mWebView.loadUrl("javascript:$getShareInfo()");
                        break;
                }
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing
            // here.
            return false;
        }
    });
    /**
     * Callbacks of the chat bottom listener that do nothing on this screen; only
     * onSendContentListener is acted upon.
     */
    @Override
    public void onDeleteAttachmentsListener() {

    }

    @Override
    public void onBottomFunctionListener(int type) {
    }

    @Override
    public void onSelectFile() {

    }

    @Override
    public void onSelectPhotos() {
    }

    @Override
    public void onSelectPicture() {
        //选择图片

    }

    @Override
    public void onCallPhone() {

    }
    @Override
    public void onTermination() {
    }
    /**
     * Any call to finish, including the one made by default back handling, shows the save dialog
     * instead of closing; the activity only closes through superFinish.
     */
    @Override
    public void finish()
    {
        ServiceDialog serviceDialog = new ServiceDialog(this,"提示","是否要保存","不保存","保存");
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
     * The one route to the real finish, used after declining to save and after a successful save.
     */
    private void superFinish(){
        super.finish();
    }
    //保存为文档
    private void addSavingDocuments(){
        // Builds the JSON body from mSaveContent and mParam; type 0 posts to the save endpoint,
        // otherwise id is added and the update endpoint is used, with the result arriving in
        // success or error.
        map.clear();
        map.put("content",mSaveContent);
        map.put("param",mParam);
        if(type == 0){
            presenter.getpost("infoxmed20/saveZszxHistory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
        }else{
            map.put("id",id) ;
            presenter.getpost("infoxmed20/updateZszxHistory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
        }
    }
    /**
     * A response code of 0 closes the screen; any other code shows the server message and keeps
     * the editor open so saving can be tried again.
     */
    @Override
    public void success(Object o) {
        if (o instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) o;
            if(null != successBean) {
                if(successBean.getCode() == 0){
                    superFinish();
                }else{
                    ToastUtils.showShort(successBean.getMsg());
                }
            }
        }
    }

    /**
     * Network or parse failures only show a toast, leaving the screen open.
     */
    @Override
    public void error(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The layout resource inflated for this screen, which must contain every view id looked up in
     * initView.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_college_video;
    }
}
