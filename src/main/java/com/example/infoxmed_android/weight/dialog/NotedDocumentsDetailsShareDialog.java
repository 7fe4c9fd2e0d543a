/*
 * Shows a shareable card made of the user's note, the quoted source text and the record time, then
 * turns that card into an image. The image can be shared to WeChat chat or WeChat Moments, or
 * saved to the gallery. The name and avatar come from the SpzUtils keys name and header, and the
 * texts come from the constructor arguments. Each action button renders llContainer into
 * bitmapFromView through getBitmapFromView if needed, passes it to the Umeng ShareAction or to
 * ImageUtils.save2Album, and then dismisses the dialog. Share outcomes go to umShareListener,
 * where only a success shows a toast.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.util.LogUtil;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yf.module_base.util.sp.SpzUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotedDocumentsDetailsShareDialog extends BaseDialog implements View.OnClickListener {
    private String time;
    private String notes;
    private String original;
    private TextView tvName;
    private CircleImageView ivHead;
    private TextView tvNotes;
    private TextView tvOriginal;
    private TextView tvTime;
    private Context context;
    private LinearLayout llContainer;
    /**
     * Snapshot of llContainer, rendered at most once per dialog and reused by every action; it
     * stays null until an action button is tapped.
     */
    private Bitmap bitmapFromView;
    /**
     * The share calls are built on an Activity, while text, Glide and toasts use context.
     */
    private Activity activity;

    public NotedDocumentsDetailsShareDialog(Activity activity,Context context, String notes, String original, String time) {
        super(context);

        this.activity = activity;
        this.context = context;
        this.notes = notes;
        this.original = original;
        this.time = time;
        initView();
    }

    private void initView() {
        ivHead = mDialog.findViewById(R.id.iv_head);
        tvName = mDialog.findViewById(R.id.tv_name);
        tvNotes = mDialog.findViewById(R.id.tv_notes);
        tvOriginal = mDialog.findViewById(R.id.tv_original);
        tvTime = mDialog.findViewById(R.id.tv_time);
        llContainer = mDialog.findViewById(R.id.llContainer);
        LinearLayout linWx = mDialog.findViewById(R.id.lin_wx);
        LinearLayout linWxFriend = mDialog.findViewById(R.id.lin_wxfriends);
        LinearLayout linSaveGallery = mDialog.findViewById(R.id.lin_save_gallery);
        TextView cancel = mDialog.findViewById(R.id.tv_cancel);

        linWx.setOnClickListener(this);
        linWxFriend.setOnClickListener(this);
        linSaveGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        tvName.setText(SpzUtils.getString("name"));
        String header = SpzUtils.getString("header");
        // Without a stored avatar URL the CircleImageView keeps whatever the layout gives it;
        // otherwise Glide loads the URL with a circular crop.
        if (header != null && !header.isEmpty()) {
            Glide.with(context).load(header).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        }
        // The note is prefixed with two full-width spaces, which indents its first line.
        tvNotes.setText("　　"+notes);
        tvOriginal.setText("# " + original);
        tvTime.setText("记录于" + time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_wx:
                // Rendering is deferred to the tap, so the card is drawn at its laid-out size
                // rather than the zero size it has before the dialog is shown.
                if (bitmapFromView == null) {
                    bitmapFromView = getBitmapFromView(llContainer);
                }
                callWxLinkShare();
                // The dialog closes right after the share is started, without waiting for
                // umShareListener.
                mDialog.dismiss();
                break;
            case R.id.lin_wxfriends:
                if (bitmapFromView == null) {
                    bitmapFromView = getBitmapFromView(llContainer);
                }
                callWxLinkShareCircle();
                mDialog.dismiss();
                break;
            case R.id.lin_save_gallery:
                // The snapshot is captured first when there is none yet.
                if (bitmapFromView == null) {
                    bitmapFromView = getBitmapFromView(llContainer);
                }
                // save2Album returns null when saving fails, which selects the failure toast; the
                // album folder is named after the app.
                if (ImageUtils.save2Album(bitmapFromView, AppUtils.getAppName(), Bitmap.CompressFormat.JPEG) != null) {
                    Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
                mDialog.dismiss();
                break;
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
        }
    }

    /**
     * 微信分享
     */
    private void callWxLinkShare() {
        // The shared image is built from bitmapFromView, which the onClick case fills before
        // calling this method.
        UMImage thumb = new UMImage(context, bitmapFromView);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(thumb)
                .setCallback(umShareListener).share();
    }

    /**
     * 微信朋友圈分享
     */
    private void callWxLinkShareCircle() {
        UMImage thumb = new UMImage(context, bitmapFromView);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(thumb)
                .setCallback(umShareListener).share();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, at 4 bytes per pixel, so a
     * 1080 by 1500 card takes about 6.5 MB. Bitmap.createBitmap throws for a zero width or height,
     * as with a view that has not been laid out yet; that exception is caught and null is
     * returned.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnedBitmap;
    }

    /**
     * onResult shows the success toast. onStart, onError and onCancel only log the platform, and
     * onError also logs the throwable's message when there is one.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.e("onError: ", share_media.toString());

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
            LogUtil.e("onError: ", share_media.toString());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.e("onError: ", share_media.toString());
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.e("onError: ", share_media.toString());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.noteddocuments_detailsshare_layout;
    }
}
