/*
 * Centered dialog that offers two ways to share a piece of created content: to WeChat or as a
 * community post. In the default mode the WeChat button first saves the content on the server
 * through OkHttpUtil.shareWxSave. It then closes and opens a SharePop for a link that carries the
 * returned id. With isWxPop false, the button only forwards the tap to the caller's onListener.
 * The community button closes the dialog and starts PublishingCommunitiesActivity, passing type
 * and title in the Bundle and introduction and content through static DataHolder fields.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PublishingCommunitiesActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.constants.DataHolder;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.ButtonUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class CreationSharePopupWindow extends CenterPopupView {
    private onListener listener;
    /**
     * Stays true unless the seven-argument constructor sets it, so the six-argument and
     * context-only constructors keep the server-save path.
     */
    private boolean isWxPop = true;

    public CreationSharePopupWindow(@NonNull Context context) {
        super(context);
    }

    private String type, mShareTitle, mShareIntroduction, mShareTargetUrl, mShareContent;

    public CreationSharePopupWindow(@NonNull Context context, String share_type, String share_title, String share_introduction, String share_targetUrl, String share_content, boolean isWxPop) {
        super(context);
        type = share_type;
        mShareTitle = share_title;
        mShareIntroduction = share_introduction;
        mShareTargetUrl = share_targetUrl;
        mShareContent = share_content;
        this.isWxPop = isWxPop;
    }

    public CreationSharePopupWindow(@NonNull Context context, String share_type, String share_title, String share_introduction, String share_targetUrl, String share_content) {
        super(context);
        type = share_type;
        mShareTitle = share_title;
        mShareIntroduction = share_introduction;
        mShareTargetUrl = share_targetUrl;
        mShareContent = share_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        LinearLayout weixin_share = findViewById(R.id.weixin_share);
        LinearLayout community_share = findViewById(R.id.community_share);

        weixin_share.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));

        community_share.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));

        weixin_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isWxPop) {
                    // Repeat taps that ButtonUtils.isFastDoubleClick flags for this view id are
                    // ignored, so they send no extra save request.
                    boolean is = ButtonUtils.isFastDoubleClick(R.id.weixin_share);
                    if (!is) {
                        // 微信

                        OkHttpUtil.shareWxSave(String.valueOf(type), mShareContent, new NetworkCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                dismiss();
                                SuccessBean bean = (SuccessBean) response;
                                // The response must be a SuccessBean whose data is a Double; it is
                                // narrowed with doubleValue and cast to int, so 57.0 becomes share
                                // id 57.
                                int share_id = (int) ((Double) bean.getData()).doubleValue();

                                // The id is appended with "&id=", so mShareTargetUrl is expected
                                // to hold a query string already; for a target ending in "?type=2"
                                // and id 57, the link ends in "?type=2&id=57".
                                new XPopup.Builder(getContext())
                                        .asCustom(new SharePop(getContext(), mShareTitle, mShareIntroduction, mShareTargetUrl + "&id=" + share_id, getContext().getString(R.string.share_icon)))
                                        .show();
                            }

                            // On a failed save the popup stays open and a short message is shown.
                            @Override
                            public void onError(Exception e) {
                                ToastUtils.showShort("网络异常，请稍后重试");
                            }
                        });

                    }
                } else {

                    // With isWxPop false and no listener set, the tap does nothing and the dialog
                    // stays open.
                    if (null != listener) {
                        listener.OnWxListener();
                        dismiss();
                    }

                }

            }
        });

        community_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 群落
                boolean is = ButtonUtils.isFastDoubleClick(R.id.community_share);
                if (!is) {
                    // Closes before starting the activity; no server call is made on this path.
                    dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("share_type", String.valueOf(type));
                    bundle.putString("share_title", mShareTitle);
                    // Introduction and content go through static DataHolder fields rather than the
                    // Bundle, and they stay there after the activity starts until something
                    // overwrites them.
                    DataHolder.sharingIntroduction = mShareIntroduction; // 分享介绍
                    DataHolder.sharingContent = mShareContent; // 分享内容


                    IntentUtils.getIntents().Intent(getContext(), PublishingCommunitiesActivity.class, bundle);
                }

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_creation_share;
    }

    public interface onListener {
        /**
         * Both callbacks have empty defaults; this class only ever calls OnWxListener.
         */
        default void OnWxListener() {
        }

        default void OnCommunityListener() {
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
