/*
 * Shows the preview details of one meeting edition: initView reads the id string extra and binds
 * the header, time, location, organizer and materials views, initData posts that id as a JSON body
 * to infoxmed20/getMettingEditionById, and success fills the views from the returned
 * MettingEditionByIdBean. The meeting link is shown through setTextWithClickableTextAndIcon, whose
 * text opens the link screen and whose trailing icon copies the link to the clipboard. The meeting
 * type then picks one of eight header image and colour pairs. The id field carries the request key
 * from initView to initData, so initData depends on initView having set it first.
 */
package com.example.infoxmed_android.activity.home.conference;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.login.RetrievePasswordActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.bean.home.MettingEditionByIdBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 会议预告详情
 */
public class ConferencePreviewDetailsActivity extends BaseActivity implements MyView {

    private ImageView mIvBack;

    private RelativeLayout mHeadRelativeLayout;
    private ImageView mIvHeadBg;
    private ImageView mIvHead;
    private BaseTextView mTvTitle;
    private BaseTextView mTvSubTitle;
    private TextView tvTime;
    private TextView tvLocation;
    private TextView tv_organizer;
    private TextView tv_conference_materials;

    /**
     * Meeting edition id read from the id string extra in initView; it is null when the extra is
     * missing.
     */
    private String id;

    /**
     * Request body fields, serialized to JSON by Gson in initData; only the id key is ever put.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The presenter is given this activity as its MyView; success below handles the
     * MettingEditionByIdBean it returns.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");

        mHeadRelativeLayout = findViewById(R.id.head_relativeLayout);
        mIvHeadBg = findViewById(R.id.iv_head_bg);
        mIvHead = findViewById(R.id.iv_head);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mIvBack = findViewById(R.id.iv_back);

        tvTime = findViewById(R.id.tv_time);
        tvLocation = findViewById(R.id.tv_location);
        RelativeLayout rl_fixed_title = findViewById(R.id.rl_fixed_title);
        tv_organizer = findViewById(R.id.tv_organizer);
        tv_conference_materials = findViewById(R.id.tv_conference_materials);
        // The fixed title bar gets a top margin equal to the status bar height, because
        // isUseFullScreenMode returns true and the bar would otherwise be drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rl_fixed_title);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        map.put("id", id);
        // Posts the id map as a UTF-8 JSON body; error below does nothing, so a failed request
        // leaves the layout as it was.
        presenter.getpost("infoxmed20/getMettingEditionById", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map)), MettingEditionByIdBean.class);
    }


    @Override
    public void success(Object data) {
        // Results of any other type are ignored, and a response whose data is null leaves every
        // view as the layout defines it.
        if (data instanceof MettingEditionByIdBean) {
            MettingEditionByIdBean.DataBean meeting = ((MettingEditionByIdBean) data).getData();
            if (meeting != null) {
                String type = meeting.getType();
                String title = meeting.getTitle();
                String titleZh = meeting.getTitleZh();

                mTvTitle.setText(title);
                mTvSubTitle.setText(titleZh);

                // StringUtils.isEmpty treats null and empty alike and both show the placeholder;
                // otherwise every occurrence of the fixed label word is stripped from the time
                // before display.
                tvTime.setText(StringUtils.isEmpty(meeting.getMeetingTime()) ? "暂无" : meeting.getMeetingTime().replace("时间",""));
                // Location follows the same rule as the time: null or empty shows the placeholder.
                tvLocation.setText(!StringUtils.isEmpty(meeting.getMeetingLoc()) ? meeting.getMeetingLoc() : "暂无");

                // The organizer view shows the meeting link followed by a copy icon; the first
                // Runnable handles taps on the text and the second taps on the icon.
                setTextWithClickableTextAndIcon(tv_organizer, meeting.getLink(), R.mipmap.icon_meeting_link_copy,
                        new Runnable() {
                            @Override
                            public void run() {
                                //点击文字 执行
                                Bundle bundle = new Bundle();
                                // meeting is captured from this response, so later taps use the link
                                // that was loaded here.
                                bundle.putString("url", meeting.getLink());
                                // Opens RetrievePasswordActivity with the link under the url key
                                // of the bundle.
                                IntentUtils.getIntents().Intent(ConferencePreviewDetailsActivity.this, RetrievePasswordActivity.class, bundle);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                //点击图标执行复制链接
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Only the link text goes onto the clipboard; the clip label is a
                                // fixed string.
                                ClipData clip = ClipData.newPlainText("label", meeting.getLink());
                                clipboard.setPrimaryClip(clip);
                                // hasPrimaryClip is checked right after setting the clip to choose
                                // between the short success toast and the longer toast asking for
                                // clipboard permission.
                                if (clipboard.hasPrimaryClip()) {
                                    Toast.makeText(ConferencePreviewDetailsActivity.this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ConferencePreviewDetailsActivity.this, "复制失败，请开启剪贴板权限", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                // The materials view opens the same screen with the same link as a tap on the
                // organizer text.
                tv_conference_materials.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击文字 执行
                        Bundle bundle = new Bundle();
                        bundle.putString("url", meeting.getLink());
                        IntentUtils.getIntents().Intent(ConferencePreviewDetailsActivity.this, RetrievePasswordActivity.class, bundle);
                    }
                });

                // A null type is switched as an empty string, because a switch on a null String
                // throws NullPointerException. An unknown type matches no case, so both
                // backgrounds stay as the layout defines them.
                switch (type == null ? "" : type) {
                    // Each case sets one header image and one pair of colour resources on the
                    // header layout through ShapeUtils.createRoundRect with radius 0 and
                    // LEFT_RIGHT orientation, so a new type needs both an image and a colour pair.
                    case "ASH":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new1));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_17FF9F10), ContextCompat.getColor(this, R.color.color_1ADC0F00), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ESC":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new3));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_17F99822), ContextCompat.getColor(this, R.color.color_1AF62F19), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "EASD":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new2));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E186DD4), ContextCompat.getColor(this, R.color.color_1E2942AA), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ACC":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new4));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1A0EAAFF), ContextCompat.getColor(this, R.color.color_1A0369BC), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ADA":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new5));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1AE50378), ContextCompat.getColor(this, R.color.color_1AB70F2F), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ASCO":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new6));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E006DC7), ContextCompat.getColor(this, R.color.color_1E003680), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ESMO":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new7));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E20A74D), ContextCompat.getColor(this, R.color.color_1E316129), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "EHA":
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new8));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E495786), ContextCompat.getColor(this, R.color.color_1E222C32), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                }

            }
        }
    }

    /**
     * 文字给设置点击,复制 图标点击
     *
     * @param textView
     * @param content
     * @param iconResId
     * @param onTextClick
     * @param onIconClick
     */
    public static void setTextWithClickableTextAndIcon(TextView textView, String content, int iconResId, Runnable onTextClick, Runnable onIconClick) {
        // Two spaces are appended: the last is drawn as the icon and the first keeps a gap between
        // text and icon. For content "abc" the text is "abc  " of length 5, the image and icon
        // click span cover index 4 to 5, and the text click span covers 0 to 4. String
        // concatenation turns a null content into the literal text null.
        String text = content + "  ";
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), iconResId);
        // Without a drawable the method returns before setting any span, movement method or text,
        // so the view keeps whatever it showed before.
        if (drawable == null) return;
        int lineHeight = textView.getLineHeight();
        // The icon is sized to a square one line high so it fits the text line, and ALIGN_BOTTOM
        // lines its bottom up with the bottom of the line.
        drawable.setBounds(0, 0, lineHeight, lineHeight); // 调整图标大小
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either of its
        // ends.
        spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (onIconClick != null) {
            // The icon click span covers exactly the same last character as the image, so only a
            // tap on the icon runs onIconClick.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onIconClick.run();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super.updateDrawState is not called, so the span gets neither the default
                    // underline nor the link colour and keeps the TextView's own text colour.
                    ds.setUnderlineText(false); // 取消下划线
                }
            }, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (onTextClick != null) {
            // The text span stops one character before the end, so the two click spans never
            // overlap and a tap runs at most one Runnable.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTextClick.run();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 取消下划线
                }
            }, 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight removes the tint otherwise drawn over a tapped span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(spannableString);
    }

    /**
     * Request errors are ignored, leaving earlier content or the layout defaults in place.
     */
    @Override
    public void error(String error) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_conference_preview_details;
    }

    /**
     * Opts into full screen mode, which is why initView pushes the fixed title bar below the
     * status bar.
     */
    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
