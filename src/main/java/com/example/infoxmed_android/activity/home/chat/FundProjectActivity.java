/*
 * Hosts a three-step form. handleNextStep swaps the step fragment into the frame and moves the
 * progress bar, and the back key walks the steps in reverse before leaving. To attach a file, a
 * step calls checkPermissionAndPickFile, which remembers the requesting view id and opens the
 * system document chooser. onActivityResult checks the reported size, copies the content into the
 * cache directory and uploads it; on success it hands an Attachment to the shared
 * FundProjectViewModel under the remembered id. Only one pick is tracked at a time, because the
 * view id lives in a single field.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.FundProjectBean;
import com.example.infoxmed_android.fragment.home.OneFundProjectFragment;
import com.example.infoxmed_android.fragment.home.ThreeFundProjectFragment;
import com.example.infoxmed_android.fragment.home.TwoFundProjectFragment;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.model.home.FundProjectViewModel;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.FundProjectStepProgressView;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 基金项目撰写（AI 3131）：三步表单 One/Two/ThreeFundProjectFragment 共用本页的 FundProjectViewModel。
 * The steps call handleNextStep to move and checkPermissionAndPickFile to attach a file to one of
 * their upload views; the file is uploaded (UploadFileHelper) and added to the view model under
 * that view's id.
 */
public class FundProjectActivity extends BaseActivity {

    /**
     * Request code that ties the chooser result back to this screen in onActivityResult.
     */
    private static final int REQUEST_PICK_FILE = 3131;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, compared with the provider's reported size before
     * anything is copied.
     */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    private FundProjectStepProgressView mStepProgressView;
    /**
     * Scoped to this activity, so all three step fragments can get the same instance and keep what
     * was entered across step switches.
     */
    private FundProjectViewModel mViewModel;
    private UploadFileHelper mUploadFileHelper;
    /**
     * Id of the upload view that asked for the file being picked.
     */
    private int mPickForViewId;

    @Override
    public int intiLayout() {
        return R.layout.activity_fund_project;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("基金项目撰写")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        mStepProgressView = findViewById(R.id.fundProjectStepProgressView);
        // Created here, before initData attaches the first step fragment.
        mViewModel = new ViewModelProvider(this).get(FundProjectViewModel.class);
        mUploadFileHelper = new UploadFileHelper(this);
    }

    @Override
    public void initData() {
        // Opens on step one; each fragment is tagged with its step number as a string.
        handleNextStep(1);
    }

    /**
     * 切换到第 step 步（1、2、3）
     */
    public void handleNextStep(int step) {
        Fragment fragment;
        switch (step) {
            case 2:
                fragment = new TwoFundProjectFragment();
                break;
            case 3:
                fragment = new ThreeFundProjectFragment();
                break;
            // Any value other than 2 or 3, for example 0 or 4, is treated as step one, and step is
            // reset so the progress view shows 1.
            default:
                step = 1;
                fragment = new OneFundProjectFragment();
                break;
        }
        mStepProgressView.setStep(step);
        // replace removes the previous step fragment. commitAllowingStateLoss lets the switch go
        // through even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment, String.valueOf(step))
                .commitAllowingStateLoss();
    }

    /**
     * 为上传控件 viewId 选择文件（文档选择器不需要存储权限）
     */
    public void checkPermissionAndPickFile(int viewId) {
        // Stored before launching because the result arrives later in onActivityResult and must
        // know which upload view to fill.
        mPickForViewId = viewId;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type is needed for EXTRA_MIME_TYPES to apply; the extra then narrows the
        // choice to PDF, Word and image files.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/*"});
        startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results that carry no content URI.
        if (requestCode != REQUEST_PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // These defaults stand when the provider returns no row or lacks a column; a size of 0
        // passes the size check.
        String name = "附件";
        long size = 0;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0) name = cursor.getString(nameIndex);
                if (sizeIndex >= 0) size = cursor.getLong(sizeIndex);
            }
        }
        // Example: a reported size of 12,000,000 bytes exceeds 10,485,760, so the file is rejected
        // before any copying.
        if (size > MAX_FILE_SIZE) {
            ToastUtils.show("文件不能超过10M");
            return;
        }
        // getName keeps only the last path segment of the display name, so the copy lands directly
        // in the cache directory; a later pick with the same name overwrites it.
        final File file = new File(getCacheDir(), new File(name).getName());
        // Try-with-resources closes both streams; if the resolver returns a null stream, the
        // method returns without a toast.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            ToastUtils.show("访问失败");
            return;
        }
        // Copied into finals so that the upload callback uses this pick's values even if
        // mPickForViewId changes before it returns.
        final int viewId = mPickForViewId;
        final String fileName = name;
        // Size comes from the copied file rather than the provider column, so it is filled in even
        // when the column was missing.
        final long fileSize = file.length();
        showLoadingPopup();
        mUploadFileHelper.uploadFile(file.getAbsolutePath(), new UploadFileHelper.UploadFileListener() {
            @Override
            public void uploadSuccess(String url) {
                dismissLoadingPopup();
                FundProjectBean.Attachment attachment = new FundProjectBean.Attachment();
                attachment.fileName = fileName;
                attachment.filePath = url;
                // Integer division into kilobytes: 5,000 bytes gives "4KB", and anything under
                // 1,024 bytes gives "0KB".
                attachment.fileSize = fileSize / 1024 + "KB";
                int dot = fileName.lastIndexOf('.');
                // The type is the text after the last dot: "plan.v2.pdf" gives "pdf", and a name
                // without a dot gives an empty type.
                attachment.fileType = dot >= 0 ? fileName.substring(dot + 1) : "";
                mViewModel.addAttachment(viewId, attachment);
            }

            @Override
            public void uploadParsingSuccess(String url) {
            }

            @Override
            public void uploadProgress(double progress) {
            }

            @Override
            public void uploadFailed(String msg, int code) {
                // On failure nothing is added to the view model; only the helper's message is
                // shown.
                dismissLoadingPopup();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The step is identified by the fragment now in the frame, so back goes 3 → 2 → 1, and
        // only step one leaves the screen.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (current instanceof TwoFundProjectFragment) {
            handleNextStep(1);
        } else if (current instanceof ThreeFundProjectFragment) {
            handleNextStep(2);
        } else {
            super.onBackPressed();
        }
    }
}
