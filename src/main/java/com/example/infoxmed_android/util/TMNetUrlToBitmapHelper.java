/*
 * Turns a network image URL into a Bitmap and writes Bitmaps out as JPEG images for the device
 * gallery. getBitmap fetches with an HTTP GET and falls back to decoding the app's launcher icon
 * when the status is not 200 or any exception is caught. The two save methods work on their own.
 * saveToSystemGallery writes a file under external storage, then registers it with MediaStore.
 * saveImageToGallery chooses a MediaStore insert on Android 10 and later, or a plain file plus a
 * scan broadcast before that, and reports its result both as a boolean and as a toast.
 */
package com.example.infoxmed_android.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.example.infoxmed_android.R;
import com.hjq.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TMNetUrlToBitmapHelper {
    /**
     * Blocks the calling thread while it connects and reads. Each step is limited to 5 seconds (5
     * * 1000 ms), and a timeout throws into the catch, which leads to the icon fallback at the
     * end.
     */
    public static Bitmap getBitmap(String netUrl, Context mContext) {
        try {
            URL url = new URL(netUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            httpURLConnection.setConnectTimeout(5 * 1000);
            httpURLConnection.setReadTimeout(5 * 1000);
            httpURLConnection.setRequestMethod("GET");
            // Only status 200 decodes the body; any other status, such as a 404, goes to the icon
            // branch. decodeStream returns null for bytes that are not a decodable image, and that
            // null is returned as is.
            if (httpURLConnection.getResponseCode() == 200) {
                try (InputStream inputStream = httpURLConnection.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    // Try-with-resources closes the stream first, then this finally disconnects,
                    // whether the decode returns or throws.
                    httpURLConnection.disconnect();
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught, since both branches above return.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return bitmap;
    }

    /**
     * Writes into a "picture" folder under external storage. The name comes from the current
     * milliseconds, so two saves in the same millisecond share one file. A write failure is shown
     * in a failure toast, and nothing is then inserted into the gallery or scanned.
     */
    public static void saveToSystemGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "picture");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the top of the 0–100 JPEG scale. The stream is flushed and closed
            // before MediaStore is asked to read the file by its path.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // 其次把文件插入到系统图库
        String insertedUri = null;
        try {
            // insertImage copies the file into the media store under the given title and returns
            // its content URI as a string, or null when the insert fails. A FileNotFoundException
            // also leaves it null.
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (insertedUri == null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        }
        // This path toast is shown whether or not the gallery insert succeeded.
        Toast.makeText(context, "图片保存路径：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when compress reports success. The file name, current epoch milliseconds
     * plus .jpg, is shared by both branches.
     */
    public static boolean saveImageToGallery(Context mContext, Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + ".jpg";

        // From Android 10 (API 29) on, the image is written through a MediaStore row, with
        // RELATIVE_PATH placing it in Pictures/dearxy rather than at a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/dearxy");
            // insert creates the row before any bytes are written; a null URI means the provider
            // refused it.
            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                ToastUtils.show("保存失败：无法创建图片Uri");
                return false;
            }
            try (OutputStream outputStream = mContext.getContentResolver().openOutputStream(uri)) {
                // If openOutputStream gives null or compress returns false, no toast is shown and
                // control falls through to return false.
                if (outputStream != null) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                        ToastUtils.show("图片保存成功");
                        return true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show("保存失败：" + e.getMessage());
            }
        }else {
            // Before Android 10, the file goes to a dearxy folder at the external storage root.
            // mkdirs also creates missing parents, and the check fails only when the folder is
            // absent and cannot be made.
            String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
            File dir = new File(appDir);
            if (!dir.exists() && !dir.mkdirs()) {
                ToastUtils.show("保存失败：无法创建文件夹");
                return false;
            }
            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    // 通知图库更新
                    Uri contentUri = Uri.fromFile(file);
                    // The broadcast asks the media scanner to index the new file so the gallery
                    // can list it.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                    ToastUtils.show("图片保存成功：" + file.getAbsolutePath());
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show("保存失败：" + e.getMessage());
            }
        }

        // Reached when a stream was null, compress returned false, or an IOException was caught.
        return false;
    }
}
