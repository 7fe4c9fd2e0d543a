/*
 * Shows the dialog that appears after a download starts or finishes, letting the user close it,
 * share the PDF, or open the downloads screen. The constructor used picks the mode: an int id for
 * a literature download or a String id for a guide download. Share reads the stored file name from
 * the matching SQLite helper and sends the file through a FileProvider URI in an ACTION_SEND
 * chooser. Unlike close and view, share leaves the dialog open.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.DownloadActivity;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;
import com.example.infoxmed_android.sqlite.GuiDeDownloadSQLiteOpenHelper;
import com.example.infoxmed_android.util.IntentUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;

/**
 * 描述：点击下载成功弹窗
 */
public class DownloadSuccessDialog extends BaseDialog implements View.OnClickListener {

    private int mId;
    /**
     * Null when built with the int constructor, which is what makes share take the literature
     * branch.
     */
    private String mGuideId;

    public DownloadSuccessDialog(Context mContext, int id) {
        super(mContext);
        this.mId = id;
        initView();
    }

    public DownloadSuccessDialog(Context mContext, String mGuideId) {
        super(mContext);
        this.mGuideId = mGuideId;
        initView();
    }

    private void initView() {
        ImageView ivDismiss = mDialog.findViewById(R.id.iv_dismiss);//关闭按钮
        TextView tvSure = mDialog.findViewById(R.id.tv_sure);//查看按钮
        TextView tvShare = mDialog.findViewById(R.id.tv_share);//分享按钮

        ivDismiss.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvShare.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss://关闭按钮
                mDialog.dismiss();
                break;
            case R.id.tv_share://分享按钮
                //如果是文献
                if (StringUtils.isEmpty(mGuideId)) {
                    DownloadSQliteOpenHelper helper = new DownloadSQliteOpenHelper(mContext);
                    int state = helper.queryProgress(mId);
                    // State 1 means still downloading and only shows a toast; state 2 shares the
                    // file; other states do nothing.
                    switch (state) {
                        case 1:
                            ToastUtils.show(R.string.downloadIng);
                            break;
                        case 2:
                            String fileName = helper.queryFileName(mId);
                            // The literature path adds ".pdf" to the stored name, for example
                            // "abc" gives files/abc.pdf.
                            File file = new File(mContext.getFilesDir().getPath() + "/" + fileName + ".pdf");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            Uri uri = FileProvider.getUriForFile(mContext,
                                    "com.example.infoxmed_android.fileprovider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.setType("application/pdf");
                            this.mContext.startActivity(Intent.createChooser(intent, "文件"));
                    }
                } else {
                    //如果是指南
                    GuiDeDownloadSQLiteOpenHelper guiDeDownloadSQLiteOpenHelper = new GuiDeDownloadSQLiteOpenHelper(mContext);
                    // mGuideId must parse as an int, or parseInt throws NumberFormatException.
                    String save_name = guiDeDownloadSQLiteOpenHelper.queryFileName(Integer.parseInt(mGuideId));
                    // The guide file name is used as stored, with no extension added.
                    File file = new File(mContext.getFilesDir().getPath() + "/" + save_name);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    Uri uri = FileProvider.getUriForFile(mContext,
                            "com.example.infoxmed_android.fileprovider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("application/pdf");
                    this.mContext.startActivity(Intent.createChooser(intent, "文件"));
                }
                // The dialog is not dismissed after sharing, so it is still there when the user
                // comes back from the chooser.
                break;
            case R.id.tv_sure://查看按钮
                Bundle bundle = new Bundle();
                if (!StringUtils.isEmpty(mGuideId)) {
                    // type 1 opens DownloadActivity on guides; without it the bundle is empty.
                    bundle.putInt("type", 1);
                }
                IntentUtils.getIntents().Intent(mContext, DownloadActivity.class, bundle);
                mDialog.dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_success_layout;
    }

    @Override
    public int getMarginLeftRight() {
        // Side margin passed to BaseDialog for this dialog.
        return 200;
    }
}
