/*
 * Hosts a web-based forum post editor in a WebView and sends its fields to the server as a share
 * post or a question post. The page reports title, content and imageUrl through the "info" bridge
 * (pushContent); these fields decide whether the release button is enabled. Release posts them to
 * shareSave with verify 0, while leaving with unsaved text can post them with verify 3 as a draft.
 * The mode comes from the TYPE extra, or, for mode 0, from a draft fetched when an
 * EDITING_DRAFT_BOX event arrives. Picked media is either uploaded and inserted into the page
 * (share post) or handed to the page's file chooser (question post), and camera requests from the
 * page wait on the runtime permission result.
 */
package com.example.infoxmed_android.activity.college;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.DepartmentsActivity;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.adapter.community.LabelRecyclerViewAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.college.CreationContentBean;
import com.example.infoxmed_android.bean.college.ShareListCgxBean;
import com.example.infoxmed_android.bean.community.LabelListBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.GlideEngine;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.PermissionUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.popupwindow.UserPostBoxPopupWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人/分享贴
 */
public class UserPostsEditActivity extends BaseActivity implements View.OnClickListener, LabelRecyclerViewAdapter.onListener {

    private TextView mTvTextBar, mTvRelease, mTvChoosingDepartment;
    private WebView mWebView;
    private OpenFileWebChromeClient mOpenFileWebChromeClient;
    private WebSettings webSettings;
    /**
     * File chooser callback stored by onShowFileChooser and answered in showPhoto's result for
     * mode 2; it is set back to null after a selection is delivered, so the WebView gets one
     * answer per chooser.
     */
    public ValueCallback uploadMessageAboveL;
    /**
     * 0 means no department chosen, and release refuses to send while it is 0. It is set from the
     * DepartmentsActivity result or from a loaded draft's getLevelForumsId.
     */
    private int departmentId = 0;
    private RecyclerView mLabelRecyclerView;
    private LabelRecyclerViewAdapter labelRecyclerViewAdapter;
    private ImageView mIvChoosingPicture;
    private UploadFileHelper mUploadFileHelper;
    /**
     * mTitle, mContent and imageUrl are filled by pushContent or by a loaded draft, and mLabel by
     * the label adapter callback or the draft. All four go into the shareSave map as they stand,
     * including null.
     */
    private String mTitle, mContent, mLabel,imageUrl;
    /**
     * Intent extra key read by initData to pick the editing mode.
     */
    public static String TYPE;
    /**
     * update() can switch mode 0 to 1 or 2 once a draft's type is known. For any other value,
     * updateReleaseButton leaves the button alone and the save maps carry no "type".
     */
    private int mType;//0:拉取编辑，1：个人贴编辑，2：问题贴编辑
    private LoadingPopupManager loadingPopupManager;
    /**
     * WebView camera request held while the system permission dialog for request code 1001 is
     * open; onRequestPermissionsResult answers it and clears it.
     */
    private PermissionRequest pendingWebRequest;
    /**
     * $initContent script waiting for the editor page requested in update() to finish loading.
     */
    private String pendingInitContentJS;


    @Override
    public void initView() {
        // Registration lets update() receive draft-edit events on the main thread.
        EventBus.getDefault().register(this);
        mTvTextBar = findViewById(R.id.tv_text_bar);
        mTvRelease = findViewById(R.id.tv_release);
        mWebView = findViewById(R.id.webView);
        mTvChoosingDepartment = findViewById(R.id.tv_choosing_department);
        mLabelRecyclerView = findViewById(R.id.label_recyclerView);
        mIvChoosingPicture = findViewById(R.id.iv_choosing_picture);
        findViewById(R.id.title_leftIco).setOnClickListener(this);
        findViewById(R.id.iv_draft_box).setOnClickListener(this);
        findViewById(R.id.iv_choosing_picture).setOnClickListener(this);
        findViewById(R.id.tv_choosing_department).setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
        // Starts with the grey style that updateReleaseButton uses for an incomplete post, until
        // the page or a draft supplies fields.
        mTvRelease.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(21), ContextCompat.getColor(this, R.color.color_F5F7FB)));
    }

    @Override
    public void initData() {
        // mType 0 sets up the WebView but loads no page here. The mode, page and fields are
        // then set in update() from the type of the post it fetches.
        mType = getIntent().getIntExtra(TYPE, 0);
        mUploadFileHelper = new UploadFileHelper(this);
        webSettings = mWebView.getSettings();
        //不显示横向滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        //不显示纵向滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        // JavaScript must be on for the editor page and for the $insertNode, $initContent and
        // $getConten calls made through evaluateJavascript.
        webSettings.setJavaScriptEnabled(true);//设置支持javascript脚本
        // APP运行在Android端，将调用方法暴露出来给JavaScript使用。
        mWebView.addJavascriptInterface(this, "info");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置js可以直接弹开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //手机打开能够自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Routes the page's file inputs to showPhoto and its camera requests to the runtime
        // permission flow.
        mOpenFileWebChromeClient = new OpenFileWebChromeClient(this);
        mWebView.setWebChromeClient(mOpenFileWebChromeClient);
        loadingPopupManager=new LoadingPopupManager(this);
        // Shown until a page finishes loading; onPageFinished dismisses it. Type 0 loads no page
        // here, so it shows none.
        if (mType != 0) {
            loadingPopupManager.showLoadingPopup(0);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingPopupManager.dismissLoadingPopup();
                // The script is taken and cleared before it runs, so a later page-finished event
                // on the same WebView does not apply the draft a second time.
                if (pendingInitContentJS != null) {
                    String js = pendingInitContentJS;
                    pendingInitContentJS = null;
                    runInitContent(js);
                }
            }
        });
        // Mode 0 stops here with no page and no label list; both are set up later by update().
        if (mType == 0) {
            return;
        }
        switch (mType) {
            case 1:
                mLabelRecyclerView.setVisibility(View.VISIBLE);
                mIvChoosingPicture.setVisibility(View.VISIBLE);
                // Night mode picks the dark variant of the editor page through its query
                // parameter.
                mWebView.loadUrl(SystemUtil.isNight(this)?"https://h5.app.example/h5pages/#/forumEditor?type=dark":"https://h5.app.example/h5pages/#/forumEditor");
                // The adapter starts with no data; getLabelData fills it when the label list
                // returns.
                labelRecyclerViewAdapter = new LabelRecyclerViewAdapter(this, null);
                labelRecyclerViewAdapter.setListener(this);
                ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(0, ContextCompat.getColor(this, R.color.color_FFFFFF), ConvertUtils.dp2px(8));
                mLabelRecyclerView.addItemDecoration(itemDecorationPowerful);
                mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                mLabelRecyclerView.setAdapter(labelRecyclerViewAdapter);
                getLabelData();
                mTvTextBar.setText("分享贴");
                break;
            case 2:
                mIvChoosingPicture.setVisibility(View.GONE);
                mLabelRecyclerView.setVisibility(View.GONE);
                // Question posts show no label row and no native picture button; images come
                // through the page's own file input instead.
                mWebView.loadUrl(SystemUtil.isNight(this) ?"https://h5.app.example/h5pages/#/forumQuestionEditor?type=dark":"https://h5.app.example/h5pages/#/forumQuestionEditor");
                mTvTextBar.setText("问题贴");
                break;
        }
    }


    /**
     * Fetches the label names with a POST that has no body, then gives them to the adapter.
     * Applying mLabel afterwards marks a label that an earlier draft load stored. Errors are only
     * logged, so the label row stays empty.
     */
    private void getLabelData() {
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/app/getLabelList", null).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                LogUtils.e("上传失败 index=");
            }

            @Override
            public void onResponse(String result) {
                // The whole JSON is mapped to LabelListBean, and its data list becomes the
                // adapter's items.
                if (result != null) {
                    Gson gson = new Gson();
                    LabelListBean labelListBean = gson.fromJson(result, LabelListBean.class);
                    List<String> mNames = labelListBean.getData();
                    labelRecyclerViewAdapter.setData(mNames);
                    labelRecyclerViewAdapter.setLabelData(mLabel);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back icon. It follows the same rule as onBackPressed: with title, content and
            // imageUrl all empty the screen closes, otherwise the user is asked whether to keep a
            // draft.
            case R.id.title_leftIco:
                if (StringUtils.isEmpty(mTitle) && StringUtils.isEmpty(mContent)&& StringUtils.isEmpty(imageUrl)) {
                    finish();
                } else {
                    ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(this, "提示", "是否要保存至草稿箱", "取消", "确定");
                    serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                        @Override
                        public void OnCancelListener() {
                            finish();
                        }

                        @Override
                        public void OnListener() {
                            loadingPopupManager.showLoadingPopup(0);
                            HashMap<String, Object> map = new HashMap<>();
                            // Mode 1 is sent as type 0 and mode 2 as type 5 with its imageUrl.
                            // This draft save sends verify 3, where release sends verify 0.
                            if (mType == 1) {
                                map.put("type", 0);
                            } else if (mType == 2) {
                                map.put("type", 5);
                                map.put("imageUrl", imageUrl);
                            }
                            map.put("title", mTitle);
                            map.put("label", mLabel);
                            map.put("departmentId", departmentId);
                            map.put("content", mContent);
                            map.put("verify", 3);
                            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/shareSave", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                                @Override
                                public void onError(Exception e) {
                                    loadingPopupManager.dismissLoadingPopup();
                                }

                                @Override
                                public void onResponse(String result) {
                                    if (!StringUtils.isEmpty(result)) {
                                        Gson gson = new Gson();
                                        SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                                        loadingPopupManager.dismissLoadingPopup();
                                        // Code 0 closes the dialog and the screen. Any other code
                                        // shows the server's message and keeps the editor open, so
                                        // nothing typed is lost.
                                        if (successBean.getCode() == 0) {
                                            serviceAlertDialog.dismiss();
                                            finish();
                                        } else {
                                            ToastUtils.showShort(successBean.getMsg());
                                        }
                                    }
                                }
                            });
                        }
                    });
                    serviceAlertDialog.show();
                }
                break;
            case R.id.iv_draft_box: //草稿箱
                // Opens the draft box popup with drag-to-dismiss turned off.
                new XPopup.Builder(this).enableDrag(false).asCustom(new UserPostBoxPopupWindow(this)).show();
                break;
            case R.id.iv_choosing_picture://选择图片
                // Each of the three outcomes ends in showPhoto. After a refusal, a dialog first
                // explains why the permission is needed, and confirming it still opens the picker.
                PermissionUtils.checkPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                showPhoto();

                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(UserPostsEditActivity.this, "访问摄像头/相册", "用于上传图片或视频。");
                                permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        showPhoto();
                                    }
                                });
                                permissionsAimDescribeDialog.show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(UserPostsEditActivity.this, "访问摄像头/相册", "用于上传图片或视频。");
                                permissionsAimDescribeDialog.setListener(new PermissionsAimDescribeDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        showPhoto();
                                    }
                                });
                                permissionsAimDescribeDialog.show();
                            }
                        });
                break;
            case R.id.tv_release://发布
                // Checked before any request. For example, with title and content filled but no
                // department picked, only the toast shows and nothing is sent.
                if(departmentId==0){
                    ToastUtils.showShort("请选择科室");
                    return;
                }
                // Apart from the fields, the map is built as in the draft save, but with verify 0.
                loadingPopupManager.showLoadingPopup(0);
                HashMap<String, Object> map = new HashMap<>();
                if (mType == 1) {
                    map.put("type", 0);
                } else if (mType == 2) {
                    map.put("type", 5);
                    map.put("imageUrl", imageUrl);
                }
                map.put("title", mTitle);
                map.put("label", mLabel);
                map.put("departmentId", departmentId);
                map.put("content", mContent);
                map.put("verify", 0);
                OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/shareSave", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        loadingPopupManager.dismissLoadingPopup();
                    }

                    @Override
                    public void onResponse(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                            loadingPopupManager.dismissLoadingPopup();
                            if (successBean.getCode() == 0) {
                                // Both buttons close the editor. "前往查看" also opens
                                // MyCreationHomeActivity, where the submitted post can be found.
                                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(UserPostsEditActivity.this, "提交成功，等待审核", "审核成功后，自动发布到社区", "取消", "前往查看");
                                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                                    @Override
                                    public void OnCancelListener() {
                                        finish();
                                    }

                                    @Override
                                    public void OnListener() {
                                        finish();
                                        IntentUtils.getIntents().Intent(UserPostsEditActivity.this, MyCreationHomeActivity.class, null);
                                    }
                                });
                                serviceAlertDialog.show();
                            } else {
                                ToastUtils.showShort(successBean.getMsg());
                            }
                        }
                    }
                });
                break;
            case R.id.tv_choosing_department:
                // Request code 6 ties this launch to the branch in onActivityResult. The "isSave"
                // extra is passed as false.
                Intent intent = new Intent(this, DepartmentsActivity.class);
                intent.putExtra("isSave", false);
                startActivityForResult(intent, 6);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 6 is used. A missing "departmentId" extra falls back
        // to 0, which keeps release blocked.
        if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            if (data != null) {
                departmentId = data.getIntExtra("departmentId", 0);
                String department = data.getStringExtra("department");
                mTvChoosingDepartment.setText("科室：" + department);
                updateReleaseButton();
            }
        }
    }

    /**
     * Called by the page with a JSON string such as
     * {"title":"A","content":"<p>b</p>","imageUrl":""}. getString throws when a key is missing, so
     * fields read before the missing key are updated and later ones keep their old values. For
     * example, with no imageUrl key, mTitle and mContent change, imageUrl stays as it was, and the
     * exception is printed. The finally block refreshes the button in every case.
     */
    @JavascriptInterface
    public void pushContent(String content) {
        //把h5内容返回过来了
        try {
            JSONObject jsonObject = new JSONObject(content);
            mTitle = jsonObject.getString("title");
            mContent = jsonObject.getString("content");
            imageUrl = jsonObject.getString("imageUrl");
            updateReleaseButton();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            updateReleaseButton();
        }
    }

    /**
     * Callers include the JavaScript bridge thread and network callbacks, so the view changes are
     * posted to the main looper. Mode 1 needs both title and content, and mode 2 needs only a
     * title. For example, in mode 2 with title "x" and empty content, the button becomes clickable
     * with white text on blue.
     */
    private void updateReleaseButton() {
        new Handler(Looper.getMainLooper()).post(()->{
                if (mType == 1) {
                    if (StringUtils.isEmpty(mTitle) || StringUtils.isEmpty(mContent)) {
                        //表示为空
                        mTvRelease.setClickable(false);
                        mTvRelease.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                        mTvRelease.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(21), ContextCompat.getColor(this, R.color.color_F5F7FB)));
                    } else {
                        mTvRelease.setClickable(true);
                        mTvRelease.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
                        mTvRelease.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(21), ContextCompat.getColor(this, R.color.color_2855C3)));
                    }
                } else if (mType == 2) {
                    if (StringUtils.isEmpty(mTitle)) {
                        //表示为空
                        mTvRelease.setClickable(false);
                        mTvRelease.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                        mTvRelease.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(21), ContextCompat.getColor(this, R.color.color_F5F7FB)));
                    } else {
                        mTvRelease.setClickable(true);
                        mTvRelease.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
                        mTvRelease.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(21), ContextCompat.getColor(this, R.color.color_2855C3)));
                    }
                }
        });

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_user_posts_edit;
    }

    /**
     * Opens the media picker for images and videos, up to 9 items, with an original-quality
     * toggle. What happens to the picked items depends on mType at the time the result arrives.
     */
    public void showPhoto() {
        // 创建主界面样式
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // 创建主列表样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Style settings only: confirm text, colours, the count badge shape and the
        // slide-up/slide-down window animation.
        selectMainStyle.setSelectText("完成");
        selectMainStyle.setSelectTextColor(getColor(R.color.ffffff));
        selectMainStyle.setMainListBackgroundColor(getColor(R.color.color_393A3E));

        // 创建底部导航栏样式
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewSelectTextColor(getColor(R.color.ffffff));
        bottomNavBarStyle.setBottomSelectNumTextColor(getColor(R.color.color_393A3E));
        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.bottom_select_num_shape);

        // 创建窗口动画样式
        PictureWindowAnimationStyle  windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);

        
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setSelectorUIStyle(selectorStyle)
                .isOriginalControl(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        // Share post: the real paths of the picked items are uploaded as one batch
                        // under a loading popup.
                        if(mType==1){
                            loadingPopupManager.showLoadingPopup(0);
                            String[] images = new String[result.size()];
                            for (int i = 0; i < result.size(); i++) {
                                images[i] = ((LocalMedia) result.get(i)).getRealPath();
                            }
                            mUploadFileHelper.uploadFile(new UploadFileHelper.UploadFileListener() {
                                @Override
                                public void uploadProgress(double percent) {

                                }

                                @Override
                                public void uploadSuccess(String url) {
                                    loadingPopupManager.dismissLoadingPopup();
                                    // A URL reported by uploadSuccess is inserted at the cursor
                                    // through the page's $insertNode function; the return value is
                                    // only logged.
                                    String postMessageJS = "javascript:$insertNode('" + url + "')";
                                    if (mWebView != null) {
                                        mWebView.evaluateJavascript(postMessageJS, new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                //此处为 js 返回的结果
                                                Log.d("JS调用结果", value);

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void uploadFailed(String index, int size) {
                                    loadingPopupManager.dismissLoadingPopup();
                                }

                                @Override
                                public void uploadParsingSuccess(String url) {

                                }
                            }, images);

                        }else if(mType==2){
                            // An empty selection returns at once.
                            if(result==null||result.size()==0){
                                return;
                            }
                            Uri[] uris = new Uri[result.size()];
                            for (int i = 0; i < result.size(); i++) {
                                uris[i]=Uri.fromFile(new File(((LocalMedia) result.get(i)).getRealPath()));
                            }
                            if (null != uploadMessageAboveL) {
                                uploadMessageAboveL.onReceiveValue(uris);
                                uploadMessageAboveL = null;
                            }
                        }


                    }

                    @Override
                    public void onCancel() {
                        // In mode 2, cancelling answers the chooser with null, which WebView
                        // treats as no file chosen.
                        if(mType==2){
                            if (null != uploadMessageAboveL) {
                                uploadMessageAboveL.onReceiveValue(null);
                            }
                        }

                    }
                });
    }

    /**
     * Reacts only to EDITING_DRAFT_BOX events that carry a list item. It fetches the full draft by
     * its id, sets the mode and page from the draft's type, fills the department, title and
     * content, and queues the page initialisation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.EDITING_DRAFT_BOX) {
            ShareListCgxBean.DataBean.ListBean item = (ShareListCgxBean.DataBean.ListBean) messageEvent.getObject1();
            if (item != null) {
                loadingPopupManager.showLoadingPopup(0);
                OkHttpUtil.getCreationContent(item.getId(), new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingPopupManager.dismissLoadingPopup();
                        if (data instanceof CreationContentBean) {
                            CreationContentBean creationContentBean = (CreationContentBean) data;
                            int type = creationContentBean.getData().getType();//0帖子，5是问题贴
                            switch (type) {
                                case 0:
                                    // Type 0 (share post) becomes mode 1. The label row is
                                    // rebuilt, and mLabel is set before getLabelData so the
                                    // fetched list shows the draft's label as selected.
                                    mType = 1;
                                    mLabelRecyclerView.setVisibility(View.VISIBLE);
                                    mIvChoosingPicture.setVisibility(View.VISIBLE);
                                    mWebView.loadUrl(SystemUtil.isNight(UserPostsEditActivity.this) ? "https://h5.app.example/h5pages/#/forumEditor?type=dark" : "https://h5.app.example/h5pages/#/forumEditor");
                                    labelRecyclerViewAdapter = new LabelRecyclerViewAdapter(UserPostsEditActivity.this, null);
                                    labelRecyclerViewAdapter.setListener(UserPostsEditActivity.this);
                                    ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(0, ContextCompat.getColor(UserPostsEditActivity.this, R.color.color_FFFFFF), ConvertUtils.dp2px(8));
                                    mLabelRecyclerView.addItemDecoration(itemDecorationPowerful);
                                    mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(UserPostsEditActivity.this, RecyclerView.HORIZONTAL, false));
                                    mLabelRecyclerView.setAdapter(labelRecyclerViewAdapter);
                                    mLabel=creationContentBean.getData().getLabel();
                                    getLabelData();
                                    break;
                                case 5:
                                    mType = 2;
                                    mIvChoosingPicture.setVisibility(View.GONE);
                                    mLabelRecyclerView.setVisibility(View.GONE);
                                    mWebView.loadUrl(SystemUtil.isNight(UserPostsEditActivity.this) ? "https://h5.app.example/h5pages/#/forumQuestionEditor?type=dark" : "https://h5.app.example/h5pages/#/forumQuestionEditor");
                                    break;
                                // Any other type keeps the current mode and page and only hides
                                // the label row and picture button.
                                default:
                                    mIvChoosingPicture.setVisibility(View.GONE);
                                    mLabelRecyclerView.setVisibility(View.GONE);
                                    break;
                            }
                            departmentId=creationContentBean.getData().getLevelForumsId();
                            // With an empty department name the prompt text is shown instead of a
                            // name.
                            mTvChoosingDepartment.setText(StringUtils.isEmpty(creationContentBean.getData().getSecondLevelForums()) ? "请选择科室" : "科室：" + creationContentBean.getData().getSecondLevelForums());
                            mTitle=creationContentBean.getData().getTitle();
                            mContent=creationContentBean.getData().getContent();
                            updateReleaseButton();
                            // Null or empty title and content become "". imageUrl is added only
                            // for question drafts, the same way the save maps send it only for
                            // mode 2.
                            JSONObject initJson = new JSONObject();
                            try {
                                initJson.put("title", StringUtils.isEmpty(creationContentBean.getData().getTitle()) ? "" : creationContentBean.getData().getTitle());
                                initJson.put("content", StringUtils.isEmpty(creationContentBean.getData().getContent()) ? "" : creationContentBean.getData().getContent());
                                if (type == 5) {
                                    initJson.put("imageUrl", StringUtils.isEmpty(creationContentBean.getData().getImageUrl()) ? "" : creationContentBean.getData().getImageUrl());
                                }
                                String jsonString = initJson.toString();
                                // Base64 keeps the JSON inside the single-quoted JavaScript
                                // literal. Raw content with a ' or a line break would end or break
                                // the literal, while Base64 output contains only letters, digits,
                                // +, / and =. getBytes uses the platform default charset, which is
                                // UTF-8 on Android.
                                String postMessageJS = "javascript:$initContent('" + Base64.getEncoder().encodeToString(jsonString.getBytes()) + "')";
                                // Types 0 and 5 have just started a new page load, so the script
                                // waits for onPageFinished. Any other type runs it at once on the
                                // page already shown.
                                if (type == 0 || type == 5) {
                                    // Runs once the editor page requested above has loaded.
                                    pendingInitContentJS = postMessageJS;
                                } else {
                                    runInitContent(postMessageJS);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(Exception exception) {
                        loadingPopupManager.dismissLoadingPopup();
                    }
                });

            }

        }
    }


    /**
     * Runs $initContent, then, only after it has returned, runs $getConten and logs that result.
     * Nothing runs when the WebView is null.
     */
    private void runInitContent(String postMessageJS) {
        if (mWebView != null) {
            mWebView.evaluateJavascript(postMessageJS, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    mWebView.evaluateJavascript("javascript:$getConten()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.d("JS调用结果", value);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void OnListener(String label) {
        mLabel = label;
    }

    /**
     * An inner class, so it can write the activity's chooser callback and pending request. Its
     * constructor ignores the activity passed in.
     */
    public class OpenFileWebChromeClient extends WebChromeClient {

        public OpenFileWebChromeClient(Activity mContext) {

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells WebView the callback will be answered later, here from
            // showPhoto's result.
            uploadMessageAboveL = filePathCallback;


            showPhoto();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        // 处理相机权限请求
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // If CAMERA is already held, every resource the page asked for is granted. Otherwise
            // the system dialog is requested with code 1001 and the request is held; a newer
            // request replaces one already held.
            runOnUiThread(() -> {
                if (PermissionUtil.hasPermissions(UserPostsEditActivity.this, Manifest.permission.CAMERA)) {
                    request.grant(request.getResources()); // 已有权限，直接授权
                } else {
                    ActivityCompat.requestPermissions(UserPostsEditActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1001);
                    pendingWebRequest = request; // 暂存等待授权
                }
            });
        }

    }

    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only answers the camera request raised by the chrome client. An empty result array,
        // which happens when the dialog is interrupted, starts granted as false and so denies.
        if (requestCode == 1001 && pendingWebRequest != null) {
            boolean granted = grantResults.length > 0;
            boolean needShowSettings = false;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;

                    // 检查：是否被“不再询问”
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        needShowSettings = true;
                    }
                }
            }

            if (granted) {
                pendingWebRequest.grant(pendingWebRequest.getResources());
            } else {
                pendingWebRequest.deny();

                if (needShowSettings) {
                    showPermissionSettingsDialog();
                }
            }

            // Cleared so a later result with code 1001 cannot answer a request twice.
            pendingWebRequest = null;
        }
    }

    /**
     * Offers to open this app's system details page, the only place the camera permission can be
     * turned back on after "don't ask again".
     */
    private void showPermissionSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限已被禁用")
                .setMessage("请前往设置页面，手动开启相机权限，以正常使用功能。")
                .setPositiveButton("去设置", (dialogInterface, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // NEW_TASK starts the settings screen in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }


    /**
     * Same rule as the back icon in onClick: an untouched editor closes at once. Otherwise the
     * user chooses between discarding the edits and saving them with verify 3 before the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(mTitle) && StringUtils.isEmpty(mContent)&& StringUtils.isEmpty(imageUrl)) {
            super.onBackPressed();
        } else {
            ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(this, "提示", "是否要保存至草稿箱", "取消", "确定");
            serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                @Override
                public void OnCancelListener() {
                    finish();
                }

                @Override
                public void OnListener() {
                    // The draft map matches the one the back icon builds, so both exits store the
                    // same fields.
                    loadingPopupManager.showLoadingPopup(0);
                    HashMap<String, Object> map = new HashMap<>();
                    if (mType == 1) {
                        map.put("type", 0);
                    } else if (mType == 2) {
                        map.put("type", 5);
                        map.put("imageUrl", imageUrl);
                    }
                    map.put("title", mTitle);
                    map.put("label", mLabel);
                    map.put("departmentId", departmentId);
                    map.put("content", mContent);
                    map.put("verify", 3);
                    OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/shareSave", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onError(Exception e) {
                            loadingPopupManager.dismissLoadingPopup();
                        }

                        @Override
                        public void onResponse(String result) {
                            if (!StringUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                                loadingPopupManager.dismissLoadingPopup();
                                // The screen closes only when the server reports code 0; otherwise
                                // its message is shown and editing continues.
                                if (successBean.getCode() == 0) {
                                    serviceAlertDialog.dismiss();
                                    finish();
                                } else {
                                    ToastUtils.showShort(successBean.getMsg());
                                }
                            }
                        }
                    });
                }
            });
            serviceAlertDialog.show();
        }
    }
}
