/*
 * Shows a dialog for an item that was already downloaded, with actions to close it, share the
 * stored PDF, or open the downloads screen. The constructor used picks the mode: an int id means a
 * literature download, and a String id means a guide download. Share looks up the saved file name
 * in the matching SQLite helper and builds the file path under the app's files directory. It then
 * sends the file through a FileProvider URI in an ACTION_SEND chooser.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.ClipData;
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
 * 描述：下载已存在弹窗
 */
public class DownloadAlreadyDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Literature row id; used only when mGuideId is empty.
     */
    private int mId;
    /**
     * Guide id; stays null for the literature constructor, and that null is what selects
     * literature mode.
     */
    private String mGuideId;

    public DownloadAlreadyDialog(Context mContext, int id) {
        super(mContext);
        this.mId = id;
        initView();
    }

    public DownloadAlreadyDialog(Context mContext, String mGuideId) {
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
                //判断是指南还是文献
                //如果是文献
                if (StringUtils.isEmpty(mGuideId)) {
                    DownloadSQliteOpenHelper helper = new DownloadSQliteOpenHelper(mContext);
                    //查询是否存在已下载
                    int state = helper.queryProgress(mId);
                    // Only states 1 (downloading) and 2 (finished) do anything; for any other
                    // state nothing is shared, but the dialog still closes below.
                    switch (state) {
                        case 1://下载中
                            ToastUtils.show(R.string.downloadIng);
                            break;
                        case 2://下载完成
                            String fileName = helper.queryFileName(mId);
                            // Literature files are stored as "<name>.pdf" in the files directory,
                            // for example name "abc" gives files/abc.pdf.
                            File file = new File(mContext.getFilesDir().getPath() + "/" + fileName + ".pdf");
                            Intent textIntent = new Intent(Intent.ACTION_SEND);
                            textIntent.setType("application/pdf");
                            Uri uri = FileProvider.getUriForFile(mContext,
                                    "com.example.infoxmed_android.fileprovider", file);
                            textIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            // The read grant and the ClipData together let the receiving app open
                            // the content URI.
                            textIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            textIntent.setClipData(ClipData.newUri(mContext.getContentResolver(), "pdf", uri));
                            mContext.startActivity(Intent.createChooser(textIntent, "文件"));
                            break;
                    }
                } else {
                    //如果是指南
                    GuiDeDownloadSQLiteOpenHelper guiDeDownloadSQLiteOpenHelper = new GuiDeDownloadSQLiteOpenHelper(mContext);
                    // mGuideId must be a decimal integer string, or parseInt throws
                    // NumberFormatException.
                    String save_name = guiDeDownloadSQLiteOpenHelper.queryFileName(Integer.parseInt(mGuideId));
                    // Guide names are used as stored, with no ".pdf" added, unlike the literature
                    // path.
                    File file = new File(mContext.getFilesDir().getPath() + "/" + save_name);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    Uri uri = FileProvider.getUriForFile(mContext,
                            "com.example.infoxmed_android.fileprovider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("application/pdf");
                    this.mContext.startActivity(Intent.createChooser(intent, "文件"));
                }
                mDialog.dismiss();
                break;
            case R.id.tv_sure://查看按钮
                Bundle bundle = new Bundle();
                if (!StringUtils.isEmpty(mGuideId)) {
                    // type 1 tells DownloadActivity to open on guides; literature gets an empty
                    // bundle.
                    bundle.putInt("type", 1);
                    IntentUtils.getIntents().Intent(mContext, DownloadActivity.class, bundle);
                } else {
                    IntentUtils.getIntents().Intent(mContext, DownloadActivity.class, bundle);
                }
                mDialog.dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_already_layout;
    }

    @Override
    public int getMarginLeftRight() {
        // Side margin passed to BaseDialog for this dialog.
        return 200;
    }
}
