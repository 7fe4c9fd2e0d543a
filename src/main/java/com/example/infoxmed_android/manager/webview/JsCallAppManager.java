/*
 * Dispatches JSON requests from a web page to native actions and answers by calling JavaScript
 * functions in the same WebView. Every request enters through handleMessage. It stores the
 * Context, WebView and callback name in fields, parses the payload with Gson and branches on
 * functionId. Device info and path jumps are deferred through mHandler. Token, version, sharing,
 * browser, image preview and chat navigation run directly. Replies pass through callJsFunction,
 * which escapes the text and posts a javascript: URL to the WebView. Shared files are either
 * decoded from Base64 into the cache directory or downloaded into the files directory, and each
 * path checks that the resolved file stays inside its directory before exposing it through a
 * FileProvider content URI.
 */
package com.example.infoxmed_android.manager.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.bean.WebCallBean;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.webview.JsCallAppDataBean;
import com.yf.module_data.webview.ShareH5PageToWeChatBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Js调用APP各种方法
 */
public class JsCallAppManager {
/**
 * Context and WebView of the most recent request; every helper reads these fields, so each call to
 * handleMessage points later replies, dialogs and deferred messages at the newer page and Context.
 */
private Context mContext;
    private WebView mWebView;
    /**
     * Read by the synchronous replies for token and version; an empty or missing name makes
     * callJsFunction skip the reply entirely.
     */
    private String callbackName; // 当前web端的回调函数 callbackName ,

    private final String TAG = "JsCallAppManager";

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this manager, so
     * requests 1000 and 1009 run on that thread after handleMessage has returned; exceptions
     * thrown there are logged and not rethrown.
     */
    private final Handler mHandler = new Handler(message -> {
        // Messages that arrive while no WebView is bound are dropped without a reply.
        if (mWebView == null) return false;

        try {
            switch (message.what) {
                case 1000://获取设备信息
                    sendSystemInfoToWeb();
                    break;
                case 1009://跳转
                    handlePathJump((String) message.obj);
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "handleMessage error: ", e);
        }
        return false;
    });

    /**
     * Expects a JSON object with functionId, callbackName and an optional data field; an empty
     * string returns before the fields are touched, and unknown ids fall into the empty default.
     * Context and WebView are stored before the switch because every branch and helper reads them
     * from the fields.
     */
    public void handleMessage(Context context, String callRequestHandle, WebView webView) {
        LogUtils.d(TAG, "接收消息的回调: " + callRequestHandle);
        if (StringUtils.isEmpty(callRequestHandle)) {
            return;
        }
        this.mContext=context;
        this.mWebView=webView;
        WebCallBean webCallBean = new Gson().fromJson(callRequestHandle, WebCallBean.class);
        // 获取回调函数名
        callbackName = webCallBean.getCallbackName();
        int functionId = webCallBean.getFunctionId();
        switch (functionId) {
            case 1003://获取token
                // Replies only when logged in; when logged out with forceLogin false, the page
                // receives no callback at all.
                sendTokenOrLogin(webCallBean.isForceLogin());
                break;
            case 1000://获取设备信息
                // Deferred to mHandler, and the reply goes to the fixed $pushSystemInfo function
                // rather than to callbackName.
                mHandler.sendEmptyMessage(1000);
                break;
            case 1001://获取App版本
                try {
                    sendAppVersionToWeb();
                } catch (JSONException e) {
                    LogUtils.e(TAG, "JSON解析失败: ", e);
                }
                break;
            //跳转
            case 1009:
                try {
                    // The raw text is parsed again with org.json because the route sits at
                    // data.adrPath; getJSONObject throws when data is missing or not an object,
                    // which is only logged. A missing adrPath yields an empty string, which
                    // handlePathJump only logs.
                    JSONObject  obj= new JSONObject(callRequestHandle);
                    JSONObject  data = obj.getJSONObject("data");
                    String adrPath=data.optString("adrPath");
                    Message message=Message.obtain();
                    message.what = 1009;
                    message.obj = adrPath;
                    mHandler.sendMessage(message);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "JSON解析失败: ", e);
                }
                break;
                //刷新token  data: null
            case 1015:
                try {
                    JSONObject  obj= new JSONObject(callRequestHandle);
                    // optJSONObject returns null when data is absent, JSON null or not an object,
                    // and only that case refreshes the user and broadcasts
                    // UPDATE_PERSONAL_INFORMATION; a request carrying a data object does nothing.
                    JSONObject  data = obj.optJSONObject("data");
                    if (data==null){
                        OkHttpUtil.getUser();
                        EventBus.getDefault().post(new EventMessageBean(EventBusCode.UPDATE_PERSONAL_INFORMATION));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                break;

                //分享
            case 1011:
                // shareType picks the target (1 WEIXIN session, 2 WEIXIN_CIRCLE, 3 gallery, 4
                // clipboard, 5 system share sheet) and dataType picks how data is read (1 Base64
                // file, 2 download link, 3 web page).
                int type = webCallBean.getShareType();
                int dataType = webCallBean.getDataType();
                switch (type) {
                    case 1://微信好友
                        Gson gson = new Gson();
                        if (dataType == 1) {
                            // Gson reads untyped data as generic maps, so it is serialized back to
                            // JSON and parsed again to get a typed bean. A failed decode gives a
                            // null file, and shareFileToWeChat then returns early.
                            JsCallAppDataBean dataBean = gson.fromJson(gson.toJson(webCallBean.getData()), new TypeToken<JsCallAppDataBean>() {
                            }.getType());
                            if (dataBean != null) {
                                File file = decodeBase64ToBitmap(dataBean.getFileData(), dataBean.getFileName());
                                shareFileToWeChat(file, true);
                            }
                        } else if (dataType == 2) {
                            JsCallAppDataBean dataBean = gson.fromJson(gson.toJson(webCallBean.getData()), new TypeToken<JsCallAppDataBean>() {
                            }.getType());
                            // The share happens later, from the download success callback, through
                            // the system chooser in onFileLink.
                            downloadFile(dataBean.getFileLink(), dataBean.getFileName());
                        } else if (dataType == 3) {
                            ShareH5PageToWeChatBean shareData = gson.fromJson(gson.toJson(webCallBean.getData()), new TypeToken<ShareH5PageToWeChatBean>() {
                            }.getType());
                            shareH5PageToWeChat(shareData, true);
                        } else {
                            LogUtils.w(TAG, "微信会话不支持 dataType: " + dataType);
                        }
                        break;
                    case 2://朋友圈
                        Gson gsonMestr = new Gson();
                        if (dataType == 1) {
                            JsCallAppDataBean dataBean = gsonMestr.fromJson(gsonMestr.toJson(webCallBean.getData()), new TypeToken<JsCallAppDataBean>() {
                            }.getType());
                            if (dataBean != null) {
                                File file = decodeBase64ToBitmap(dataBean.getFileData(), dataBean.getFileName());
                                shareFileToWeChat(file, false);
                            }
                        } else if (dataType == 3) {
                            ShareH5PageToWeChatBean shareData = gsonMestr.fromJson(gsonMestr.toJson(webCallBean.getData()), new TypeToken<ShareH5PageToWeChatBean>() {
                            }.getType());
                            shareH5PageToWeChat(shareData, false);
                        } else {
                            // Link downloads (dataType 2) are handled only for session shares, so
                            // for WEIXIN_CIRCLE they end up in this warning.
                            LogUtils.w(TAG, "朋友圈不支持 dataType: " + dataType);
                        }
                        break;
                    case 3://保存到本地
                        // 1. 从 data 获取纯 Base64 字符串
                        String base64Data = String.valueOf(webCallBean.getData());

                        // 2. 转换为 Bitmap
                        Bitmap bitmap = decodeBase64ToBitmap(base64Data);

                        // 3. 保存到系统相册
                        FileUtils.saveToSystemGallery(context, bitmap);
                        break;
                    case 4://复制链接
                        // String.valueOf turns a null data into the text "null", so the empty
                        // check only catches an empty string.
                        String url = String.valueOf(webCallBean.getData());
                        if (!TextUtils.isEmpty(url)) {
                            ClipboardUtils.copyText(url); // 一行代码复制到剪切板
                            ToastUtils.show("已复制链接");
                        } else {
                            LogUtils.w(TAG, "复制链接失败：data 为空");
                        }
                        break;
                    case 5://分享文件
                        Gson gsonFile = new Gson();
                        // fileBean is used directly, so data must be present; a failed or rejected
                        // decode returns null and the share is skipped.
                        JsCallAppDataBean fileBean = gsonFile.fromJson(gsonFile.toJson(webCallBean.getData()), new TypeToken<JsCallAppDataBean>() {
                        }.getType());
                        File sharedFile = decodeBase64ToBitmap(fileBean.getFileData(), fileBean.getFileName());
                        if (sharedFile != null) {
                            shareFile(mContext, sharedFile);
                        }
                        break;
                    default:
                        LogUtils.e(TAG, "未知分享类型: " + type);
                        break;
                }
                break;
                //打开浏览器
            case 1013:
                if(webCallBean.getData() !=null){
                    try {
                        JSONObject  obj= new JSONObject(callRequestHandle);
                       // The URL may sit at the top level or under data; with neither, getString
                       // throws and the error is only logged. A chooser makes the user pick the
                       // app each time.
                       String url=obj.has("url") ? obj.getString("url") : obj.getJSONObject("data").getString("url");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        Intent chooser = Intent.createChooser(intent, "请选择浏览器");
                        ActivityUtils.startActivity(chooser);
                    } catch (JSONException e) {
                        LogUtils.e(TAG, "JSON解析失败: ", e);
                    }
                }
                break;
                //大图预览
            case 1012:
                handleBigImagePreview(webCallBean);
                break;

            case 9001:
                String sId = "";

                Object data = webCallBean.getData();

                // 定义需要硬跳转的functionId集合
                Set<Integer> hardJumpFunctionIds = new HashSet<>(Arrays.asList(0, 1, 2, 3));

                // 处理数据获取逻辑
                if (data instanceof Map) {
                    // Gson parses numbers inside untyped data as Double, so fId is read through
                    // Number.intValue; a missing or non-numeric fId stays 0 and therefore takes
                    // the hard jump. sId must be a string or absent, since the cast throws
                    // otherwise.
                    Map<String, Object> dataMap = (Map<String, Object>) data;
                    int targetFunctionId = 0;
                    if (dataMap.get("fId") instanceof Number) {
                        targetFunctionId = ((Number) dataMap.get("fId")).intValue();
                    }
                    sId = (String) dataMap.get("sId");
                    // The bundle is used only on the soft path: fId 7 opens
                    // AiChatRecycleViewActivity with functionId 7 and sId, while fId 2 posts
                    // CHAT_CONTINUE_READING carrying sId and then SELECT_AI_ASSISTANT, and opens
                    // NavigationActivity without extras.
                    Bundle bundle = new Bundle();
                    bundle.putInt("functionId", targetFunctionId);
                    bundle.putString("sId", sId);

                    // 根据functionId跳转类型分别处理
                    if (hardJumpFunctionIds.contains(targetFunctionId)) {
                        // 硬跳转处理
                        EventMessageBean eventMessageBean = new EventMessageBean(targetFunctionId, EventBusCode.CHAT_CONTINUE_READING);
                        eventMessageBean.setObject(sId);
                        EventBus.getDefault().post(eventMessageBean);
                        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.SELECT_AI_ASSISTANT));
                        IntentUtils.getIntents().Intent(mContext,NavigationActivity.class,null);
                    } else {
                        IntentUtils.getIntents().Intent(mContext, AiChatRecycleViewActivity.class, bundle);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送系统信息到Web端
     */
    private void sendSystemInfoToWeb() throws JSONException {
        // 计算安全区域
        float density = mContext.getResources().getDisplayMetrics().density;
        // Bar heights are converted from pixels to dp and rounded; for example 72 px at density
        // 3.0 gives safeTop 24.
        int statusBarHeight = Math.round(BarUtils.getStatusBarHeight() / density);
        int navBarHeight = Math.round(BarUtils.getNavBarHeight() / density);
        //组装要返回给web端的参数
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel", "");
        jsonObject.put("deviceId", SystemUtil.getUUID(mContext));
        jsonObject.put("deviceName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        jsonObject.put("systemName", "Android");

        jsonObject.put("systemVersion", SystemUtil.getSystemVersion());
        jsonObject.put("safeTop", statusBarHeight);
        jsonObject.put("safeBottom", 0);
        // The object reaches the page as one JSON string argument, escaped by callJsFunction.
        callJsFunction("$pushSystemInfo", jsonObject);
    }

    /**
     * 发送App版本到Web端
     */
    private void sendAppVersionToWeb() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Replies with a JSON object string holding the version name; the declared JSONException
        // is caught in the 1001 branch.
        jsonObject.put("version", SystemUtil.getVersionName(mContext));
        callJsFunction(callbackName, jsonObject);
    }

    /**
     * 处理登录请求
     */
    private void sendTokenOrLogin(boolean isForceLogin) {

        if (SystemUtil.isLogin()) {
            String token = SpzUtils.getString("token");
            // The token is passed as a plain string, not wrapped in JSON.
            callJsFunction(callbackName, token);
        } else if (isForceLogin) {
            IntentUtils.getIntents().toLoginActivity(mContext);
        }
    }

    /**
     * 处理跳转请求
     */
    private void handlePathJump(String path) {
        if (!StringUtils.isEmpty(path)) {
            // Non-empty paths go to JumpUtil.mNewJump with the stored Context.
            JumpUtil.mNewJump(mContext, path);
        } else {
            LogUtils.w(TAG, "跳转路径为空");
        }
    }
    /**
     * 处理大图预览请求
     */
    private void handleBigImagePreview(WebCallBean webCallBean){

        Object data = webCallBean.getData();
        // isDownload and isLoop come from the top level of the request and apply to both viewer
        // forms.
        boolean isDownload = webCallBean.isDownload();
        boolean isLoop = webCallBean.isLoop();

        // A String data opens a single-image viewer; a Map carries imgUrls plus an optional
        // activateIndex for the gallery viewer; anything else, null included, shows a short error
        // toast.
        if (data instanceof String) {
            String imgUrl = (String) data;
            // The single viewer sets isDestroyOnDismiss so the popup is released when closed; the
            // gallery viewer below does not set it.
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                    .asImageViewer(null, imgUrl, isLoop, Color.parseColor("#f1f1f1"), -1, 0, isDownload, Color.BLACK,
                            new SmartGlideImageLoader(R.mipmap.ic_launcher),
                            new OnImageViewerLongPressListener() {
                                @Override
                                public void onLongPressed(BasePopupView popupView, int position) {
                                    // 长按回调
                                }
                            })
                    .show();
        } else if (data instanceof Map<?, ?>) {
            Map<String, Object> map = (Map<String, Object>) data;
            int activateIndex = 0;
            // activateIndex defaults to 0 and, like fId, arrives from Gson as a Double, hence the
            // Number conversion.
            if (map.get("activateIndex") instanceof Number) {
                activateIndex = ((Number) map.get("activateIndex")).intValue();
            }
            List<Object> imgUrls = new ArrayList<>();
            Object dataObj = map.get("imgUrls");
            if (dataObj instanceof List<?>) {
                // Non-string entries are skipped, so imgUrls ["a", 3, "b"] yields two images and
                // the index refers to that filtered list; an empty or missing list opens nothing.
                for (Object item : (List<?>) dataObj) {
                    if (item instanceof String) {
                        imgUrls.add((String) item);
                    }
                }
            }
            if (!imgUrls.isEmpty()) {
                new XPopup.Builder(mContext)
                        .asImageViewer(null, activateIndex,imgUrls, isLoop, false, -1, -1, -1, isDownload, Color.BLACK,
                                new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(final ImageViewerPopupView popupView, final int position) {
                                        // 该回调会在图片切换时触发
                                    }
                                },
                                new SmartGlideImageLoader(),null)
                        .show();
            }

        } else {
            com.blankj.utilcode.util.ToastUtils.showShort("error");
        }
    }

    /**
     * 调用JavaScript函数
     */
    private void callJsFunction(String functionName, Object param) {
        // Replies are dropped when no WebView is bound or no function name was given.
        if (mWebView == null || StringUtils.isEmpty(functionName)) return;

        // 先转义反斜杠再转义单引号，避免参数跳出JS字符串
        final String safeParam = param.toString().replace("\\", "\\\\").replace("'", "\\'");
        // Worked example: param a'b\c becomes 'a\'b\\c' in the call. Escaping the quote first
        // would let the backslash step double the inserted backslash, giving a\\'b\\c, whose quote
        // ends the string early.
        final String jsCall = String.format("javascript:%s(%s)", functionName, "'" + safeParam + "'");

        // loadUrl must run on the WebView's thread, so the call is posted rather than made from
        // the calling thread.
        mWebView.post(() -> mWebView.loadUrl(jsCall));
    }

    /**
     * 分享文件到微信
     *
     * @param file 文件
     */
    private void shareFileToWeChat(File file, boolean isSession) {
        // 入参文件校验
        if (file == null || !file.exists()) return;

        // Lowercasing makes PNG and png both count as images; the decision rests on the extension
        // only, not on the file content.
        String fileName = file.getName().toLowerCase();

        // 1. 判断是否为图片文件
        if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".webp") || fileName.endsWith(".bmp") || fileName.endsWith(".gif")) {
            // 图片文件：以图片形式分享到微信
            UMImage image = new UMImage(mContext, file);
            // mContext must be an Activity here, since the cast fails for any other Context.
            new ShareAction((Activity) mContext)
                    .setPlatform(isSession ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(image)
                    .share();

        } else {
            // 2. 其他文件（PDF/PPT等）：通过分享文件的方式
            shareFile(mContext, file);
        }

    }

    /**
     * 分享文件
     */
    private static void shareFile(Context context, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String name = file.getName();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        shareIntent.setType(mimeType != null ? mimeType : "*/*");

        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(
                context,
                "com.example.infoxmed_android.fileprovider",
                file
        );

        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Grants the receiving app read access to the content URI, which it could not open
        // otherwise.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(Intent.createChooser(shareIntent, "Share PPT via"));
    }

    /**
     * 分享链接文件到微信
     */
    private void shareFileLinkToWeChat(String fileUrl, String fileName, boolean isSession) {
        // Only logs the link and name; no share is started.
        LogUtils.i(TAG, "分享链接文件: " + fileName + "，下载地址: " + fileUrl);
    }

    /**
     * Requires a non-null shareData, since its getters are called directly; isSession selects
     * WEIXIN or WEIXIN_CIRCLE as in shareFileToWeChat.
     */
    private void shareH5PageToWeChat(ShareH5PageToWeChatBean shareData, boolean isSession) {
        String title = shareData.getTitle();//分享页面的标题
        String subTitle = shareData.getSubTitle();//分享页面的二级标题
        String thumbLink = shareData.getIcon();//封面图
        String shareLink = shareData.getPath();//分享的链接


        // 2. 创建网络缩略图
        UMImage thumb = new UMImage(mContext, thumbLink);

        // 3. 创建网页对象并设置所有属性
        UMWeb web = new UMWeb(shareLink);
        web.setTitle(title);
        web.setThumb(thumb);
        // An empty subtitle is replaced by a run of spaces, so the description passed to UMWeb is
        // never empty.
        web.setDescription(StringUtils.isEmpty(subTitle) ? "       ":subTitle);

        // 4. 构建分享动作
        new ShareAction((Activity) mContext)
                .setPlatform(isSession ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .share();

    }

    /**
     * Returns a File, not a Bitmap: the decoded bytes are written to the cache directory under
     * fileName, replacing any file of that name, and any failure, including a null input string,
     * yields null.
     */
    private File decodeBase64ToBitmap(String base64Str, String fileName) {
        // The regex strips one leading data-URI header of any MIME type, such as
        // data:application/pdf;base64,; bare Base64 passes through unchanged.
        try {
            // 1. 分割数据头（支持任意MIME类型）
            String pureBase64 = base64Str.replaceFirst("^data:[^;]+;base64,", "");

            // 2. 解码数据
            byte[] bytes = Base64.decode(pureBase64, Base64.DEFAULT);

            // 3. 存入缓存目录
            File file = new File(mContext.getCacheDir(), fileName);
            // Rejects names such as ../x, or an empty name that resolves to the cache directory
            // itself, before anything is written.
            if (!isInsideDir(mContext.getCacheDir(), file)) {
                Log.e("Base64File", "文件保存失败: 文件名无效 " + fileName);
                return null;
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
                fos.flush();
            }
            return file;
        } catch (Exception e) {
            Log.e("Base64File", "文件保存失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Used for gallery saves; text after the first comma is taken as the payload, and null comes
     * back when the text is not valid Base64 or the bytes are not a decodable image.
     */
    private Bitmap decodeBase64ToBitmap(String base64) {
        try {
            // 1. 处理Data URI格式
            String pureBase64 = base64.contains(",") ?
                    base64.split(",")[1] : base64;

            // 2. 解码Base64
            byte[] bytes = Base64.decode(pureBase64, Base64.DEFAULT);

            // 3. 解码Bitmap
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // ARGB_8888 keeps full color and alpha at four bytes per pixel.
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);

        } catch (Exception e) {
            Log.e("LongImageView", "Decode error: " + e.getMessage());
            return null;
        }
    }


    /**
     * Downloads fileUrl with OkHttpUtils and, on success, hands fileName to onFileLink; progress
     * is ignored and failure is only logged, so the page gets no reply either way.
     */
    public void downloadFile(String fileUrl, final String fileName) {
        OkHttpUtils.build().download(mContext,fileUrl,fileName, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // onFileLink looks for the file under getFilesDir() with this same name, so
                // sharing proceeds only if the download saved it there.
                onFileLink(fileName);
                LogUtil.d("下载成功----", "onDownloadSuccess");
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                LogUtil.d("下载失败----", "onDownloadFailed");
            }
        });
    }


    /**
     * WebView 调用APP平台分享方案
     */
    public void onFileLink(final String fileName) {
        // 构建文件路径
        String mFileLinkPath = mContext.getFilesDir().getPath() + "/" + fileName;
        // The path is built by plain concatenation, so fileName may contain separators; the
        // isInsideDir check keeps the result within the files directory, and an escaping path or a
        // missing file both end in the same toast.
        File mFilePath = new File(mFileLinkPath);

        // 检查文件是否存在
        if (isInsideDir(mContext.getFilesDir(), mFilePath) && mFilePath.exists()) {

            // 创建分享意图
            Intent intent = new Intent(Intent.ACTION_SEND);

            // 生成Content URI
            Uri shareUri = FileProvider.getUriForFile(
                    mContext,
                    "com.example.infoxmed_android.fileprovider",
                    mFilePath
            );

            // 授权URI读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 设置MIME类型和附件
            intent.setType(getMimeTypeBySuffix(fileName));
            // The MIME type comes from the fixed suffix table rather than from MimeTypeMap as in
            // shareFile.
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);

            // 启动分享选择器
            mContext.startActivity(Intent.createChooser(intent, "分享文件"));
        } else {
            // 文件不存在处理;
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断文件是否位于指定目录内
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The separator is appended so a sibling such as cache2 does not pass as inside cache
            // and the directory itself is excluded; canonical paths resolve .. and symbolic links
            // before comparing.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    /**
     * 根据文件后缀获取精准MIME类型
     */
    private String getMimeTypeBySuffix(String fileName) {
        // The suffix is lowercased, so Report.PDF maps to application/pdf; a name with no dot uses
        // the whole name as suffix, which usually falls to the default.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();

        switch (suffix) {
            case "ppt":
            case "pptx": return "application/vnd.ms-powerpoint";
            case "doc":
            case "docx": return "application/msword";
            case "xls":
            case "xlsx": return "application/vnd.ms-excel";
            case "pdf":  return "application/pdf";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "png":  return "image/png";
            case "txt":  return "text/plain";
            case "zip":  return "application/zip";
            default:     return "*/*";         // 所有类型兼容
        }
    }
}
