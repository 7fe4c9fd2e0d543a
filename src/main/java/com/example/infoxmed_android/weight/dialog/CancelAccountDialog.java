/*
 * A dialog showing an image that the user can save to external storage with a long press. code()
 * captures the ImageView's drawing cache as PNG bytes. It writes them to a picture folder under
 * external storage with a random five-digit name, broadcasts a media scan for the new file, and
 * shows a toast for success or failure. The back icon dismisses the dialog.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 取消账户
 */
public class CancelAccountDialog extends BaseDialog {
    private ImageView imageView;
    protected Context mContext;

    public CancelAccountDialog(Context context) {
        super(context);
        initView();
        // Assigned after initView, which only registers listeners. mContext is first read inside
        // code(), after a long press.
        mContext = context;

    }

    private void initView() {
        ImageView iv_back = mDialog.findViewById(R.id.iv_back);
        imageView = mDialog.findViewById(R.id.longhold);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                code();
                return true;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void code() {
        // The drawing cache is a bitmap of the view as currently displayed, and getDrawingCache
        // returns it.
        imageView.buildDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] buffer = baos.toByteArray();
        // 首先保存图片
        File sd = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/picture");
        //保存在自己新建的文件夹中
        if (!sd.isFile()) {
            // mkdir's result is not checked. When the folder already exists it returns false and
            // the write below goes ahead anyway.
            sd.mkdir();
        }
        // The name comes from makeCheckCode, for example 04719.png, so there are at most 100000
        // distinct names.
        File dest = new File(sd, makeCheckCode() + ".png");
        // try-with-resources closes the stream on success and on both failure paths.
        try (FileOutputStream outStream = new FileOutputStream(dest)) {
            outStream.write(buffer, 0, buffer.length);
            outStream.flush();
            //发广播通知系统相册刷新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The file Uri is sent in the scan broadcast so the gallery lists the new picture.
            Uri uri = Uri.fromFile(dest);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
            ToastUtil.showImageToas(mContext, "保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showImageToas(mContext, "保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showImageToas(mContext, "保存失败");
        }
    }


    /**
     * Builds five independent digits from 0 to 9. Because the result is a string, leading zeros
     * are kept, as in 00382.
     */
    public String makeCheckCode() {
        StringBuffer checkCode = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            checkCode.append((int) (Math.random() * 10));
        }
        return checkCode.toString();
    }

    @Override
    public int getMarginLeftRight() {
        // Returns 160dp converted to pixels as the side margin handed to BaseDialog.
        return ConvertUtils.dp2px(160);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_account;
    }

    @Override
    public boolean isTouchCancle() {
        return true;
    }
}
