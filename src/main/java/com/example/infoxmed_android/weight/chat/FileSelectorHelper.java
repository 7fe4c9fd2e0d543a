/*
 * Turns a picked document or camera photo into a local file path, records it in a shared
 * attachments map, and uploads it while driving the chat input view's progress and send state.
 * Both result handlers resolve the Uri through getRealPathFromURI and clear the map. They then put
 * the path and a filetype from handleFileType, start uploadFile, and notify the listener. The
 * upload callback adds the url to the same map later. The map instance comes from the caller, so
 * the caller sees each entry, and every new selection wipes the previous ones.
 */
package com.example.infoxmed_android.weight.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.util.FileTypeCheckerUtil;
import com.example.infoxmed_android.weight.edittext.NewAgentChatEditTextBottomView;

import java.util.Map;

/**
 * 文件选择器工具类
 */
public class FileSelectorHelper {
    // Context 用于查询文件路径
    private Context mContext;
    // 自定义底部输入框控件
    private NewAgentChatEditTextBottomView mCustomChatBottomView;
    // 上传文件工具类
    private UploadFileHelper mUploadFileHelper;
    // 文件路径
    private String path;

    /**
     * Supplied and shared by the caller; holds the keys path, filetype and, after a successful
     * upload, url.
     */
    private Map<String, Object> attachmentsMap;

    public FileSelectorHelper(Context context, NewAgentChatEditTextBottomView customChatBottomView,
                              UploadFileHelper uploadFileHelper, Map<String, Object> attachments) {
        mContext = context;
        mCustomChatBottomView = customChatBottomView;
        mUploadFileHelper = uploadFileHelper;
        this.attachmentsMap = attachments;
    }

    // 处理选择文件的回调
    public void handleFileSelectionResult(ActivityResult result) {
        // A result other than RESULT_OK, a missing intent or a missing Uri is ignored silently;
        // only a Uri that resolves to no path shows a toast.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    path = getRealPathFromURI(uri);
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.showShort("访问失败");
                    } else {
                        mCustomChatBottomView.setAttachments(path);
                        // Cleared so keys from an earlier selection, such as an old url or
                        // filetype, don't carry over to this file.
                        attachmentsMap.clear();
                        attachmentsMap.put("path", path);

                        // 使用统一的文件类型处理方法
                        handleFileType(path);

                        uploadFile(path);

                        // The listener fires right after the upload starts; the url key appears in
                        // the map only when the upload callback runs.
                        if (mOnFileSelectedListener != null) {
                            mOnFileSelectedListener.onFileUploadSuccess(path, attachmentsMap);
                        }
                    }
                }
            }
        }
    }

    // 处理拍照的回调
    public void handleCameraResult(boolean isSuccess, Uri mImageUri) {
        // A failed or cancelled capture, or a null Uri, leaves the view and map untouched.
        if (isSuccess && mImageUri != null) {
            // 解析拍照后的图片路径
            path = getRealPathFromURI(mImageUri);
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showShort("访问失败");
                return;
            }
            attachmentsMap.clear();
            mCustomChatBottomView.setAttachments(path);
            // 开始上传文件
            uploadFile(path);
            // 复用文件类型处理逻辑
            handleFileType(path);
            attachmentsMap.put("path", path);
            if (mOnFileSelectedListener != null) {
                mOnFileSelectedListener.onFileUploadSuccess(path, attachmentsMap);
            }
        }
    }

    /**
     * 统一处理文件类型判断和附件类型设置
     */
    private void handleFileType(String filePath) {
        // Only the listed image types and Word, PDF or PowerPoint set filetype; any other result
        // leaves the key absent, since the map was just cleared.
        String fileType = FileTypeCheckerUtil.getFileType(filePath);
        switch (fileType) {
            case "jpeg":
            case "png":
            case "jpg":
            case "heic":
                attachmentsMap.put("filetype", "image");
                break;
            case "Word":
            case "PDF":
            case "PowerPoint":
                attachmentsMap.put("filetype", "file");
                break;
            default:
                break;
        }
    }

    // 上传文件
    private void uploadFile(String path) {
        // Sending stays disabled during the upload; of the callbacks here, only failure enables it
        // again.
        mCustomChatBottomView.setCanSendStatus(false);
        mUploadFileHelper.uploadFile(path, new UploadFileHelper.UploadFileListener() {
            // The url goes into the same map instance the listener already received, so the caller
            // can read it there later.
            @Override
            public void uploadSuccess(String url) {
                // url 存储；
                attachmentsMap.put("url", url);
            }

            // Switches the input view to its parsing state once the server reports the upload is
            // being parsed.
            @Override
            public void uploadParsingSuccess(String url) {
                //开始查询解析状态
                mCustomChatBottomView.setParsingState();
            }

            @Override
            public void uploadProgress(double progress) {
                mCustomChatBottomView.setAnimationViewProgress(progress);
            }

            // Failure enables sending again and shows the error text; path and filetype stay in
            // the map.
            @Override
            public void uploadFailed(String error, int httpCode) {
                mCustomChatBottomView.setCanSendStatus(true);
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Handles three cases. A document Uri is split into type and row id and looked up in
     * MediaStore, for example image:42 queries the images table for _id 42. Any other content Uri
     * is queried directly for its DATA column, and a file Uri returns its own path. Any other
     * scheme, an unmapped type or an empty query result returns null.
     */
    public String getRealPathFromURI(Uri uri) {
        String filePath = null;

        // 检查是否是文档URI
        if (DocumentsContract.isDocumentUri(mContext, uri)) {
            // 处理不同类型的Uri
            String docId = DocumentsContract.getDocumentId(uri);
            // Expects a type:id document id; split[1] needs at least one colon.
            String[] split = docId.split(":");
            String type = split[0];

            Uri contentUri = getContentUriByType(type);

            if (contentUri != null) {
                filePath = getFilePathFromContentUri(contentUri, split[1]);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 处理Content Uri
            filePath = getFilePathFromContentUri(uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 处理文件Uri
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * Maps the document type prefix to a MediaStore table: images and video have their own tables,
     * every document kind shares the external files table, and an unknown type returns null so no
     * query runs.
     */
    private Uri getContentUriByType(String type) {
        switch (type) {
            case "image":
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            case "video":
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            case "application":
            case "msword":
            case "document":
                return MediaStore.Files.getContentUri("external");
            case "pdf":
            case "application/pdf":
                return MediaStore.Files.getContentUri("external");
            case "ppt":
            case "application/vnd.ms-powerpoint":
                return MediaStore.Files.getContentUri("external");
            default:
                return null;
        }
    }

    private String getFilePathFromContentUri(Uri contentUri) {
        String filePath = null;
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        // Requests only the DATA column and reads it from the first row, if one exists.
        Cursor cursor = mContext.getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            filePath = cursor.getString(columnIndex);
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
        return filePath;
    }

    private String getFilePathFromContentUri(Uri contentUri, String id) {
        String filePath = null;
        // The id is passed as a bound selection argument, not concatenated into the where clause.
        String selection = "_id=?";
        String[] selectionArgs = {id};
        Cursor cursor = mContext.getContentResolver().query(contentUri, null, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            filePath = cursor.getString(columnIndex);
        }
        if (cursor != null) {
            cursor.close();
        }
        return filePath;
    }

    /**
     * 文件上传成功回调
     */
    public interface OnFileUploadSuccessListener {
        /**
         * 上传成功
         * @param filePath
         */
        void onFileUploadSuccess(String filePath, Map<String, Object> listMap);
    }
    // 上传成功回调接口
    private OnFileUploadSuccessListener mOnFileSelectedListener;

    public void setUploadSuccess(OnFileUploadSuccessListener listener) {
        this.mOnFileSelectedListener = listener;
    }
}
