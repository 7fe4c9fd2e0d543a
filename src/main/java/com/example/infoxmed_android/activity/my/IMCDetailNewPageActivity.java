/*
 * Shows the detail page of one conference session, fetched by the "id" string extra. initData
 * posts that id as JSON to the session endpoint, and the parsed MettingSessionByIdBean arrives in
 * success(), which this class implements from MyView. success() fills the title, picks the header
 * art and info rows by meeting type, then shows either an HTML abstract with a translation toggle
 * and a materials link (type 0) or an agenda list (type 1). A scroll listener fades in the fixed
 * title bar and status bar. GlideImageGetter loads images inside the abstract HTML and scales them
 * to the screen width.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.IMCDetailAttachmentsActivity;
import com.example.infoxmed_android.adapter.home.IMCAgendaMeetingAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.bean.home.MettingSessionByIdBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * success() writes to view fields bound in initView, so the views must be bound before any
 * response is handled; intiLayout supplies the layout those lookups search.
 */
public class IMCDetailNewPageActivity extends BaseActivity implements MyView {
    private RelativeLayout mHeadRelativeLayout, mRelativeLayout;
    private ImageView mIvHeadBg, mIvHead, mIvBack;
    private BaseTextView mTvTitle, mTvSubTitle;
    private TextView mTvContent, mTvTranslation, mTvConferenceMaterials, tvTopic, tvClassification,
            tvType, tvAuthor, tvHost, tvOrganizer, tvIssues, tvBranchMeeting, tvSpeaker, tvTime, tvLocation;
    private LinearLayout mLinAbstract, mLinAgendaMeeting, linTopic, linClassification, linType, linAuthor, linHost, linOrganizer, linIssues, linBranchMeeting, linSpeaker, linTime, linLocation;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Request body for the session call; initData puts only the "id" key, and a later call
     * replaces that key rather than adding a new one.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built at field initialization with this activity passed as its view.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * False while the abstract shows the HTML from abstract_html, true while it shows
     * abstract_text_zh; only the translation button flips it, and a new success() call does not
     * reset it.
     */
    private boolean isTranslation = false;


    @Override
    protected boolean isUseFullScreenMode() {
        // Returns true so the base class uses full-screen mode, which is why initView then pushes
        // the fixed title bar down by the status bar height.
        return true;
    }

    @Override
    public void initView() {
        mHeadRelativeLayout = findViewById(R.id.head_relativeLayout);
        NestedScrollView nestedScrollview = findViewById(R.id.nested_scrollview);
        RelativeLayout mRlFixedTitle = findViewById(R.id.rl_fixed_title);
        mIvHeadBg = findViewById(R.id.iv_head_bg);
        mIvHead = findViewById(R.id.iv_head);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mIvBack = findViewById(R.id.iv_back);

        mTvContent = findViewById(R.id.tv_content);
        mLinAbstract = findViewById(R.id.lin_abstract);
        mTvTranslation = findViewById(R.id.tv_translation);
        mLinAgendaMeeting = findViewById(R.id.lin_agenda_meeting);
        mTvConferenceMaterials = findViewById(R.id.tv_conference_materials);
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mRelativeLayout = findViewById(R.id.relativeLayout);
        linTopic = findViewById(R.id.lin_topic);
        linClassification = findViewById(R.id.lin_classification);
        linType = findViewById(R.id.lin_type);
        linAuthor = findViewById(R.id.lin_author);
        linHost = findViewById(R.id.lin_host);
        linOrganizer = findViewById(R.id.lin_organizer);
        linIssues = findViewById(R.id.lin_issues);
        linBranchMeeting = findViewById(R.id.lin_branch_meeting);
        linSpeaker = findViewById(R.id.lin_speaker);
        linTime = findViewById(R.id.lin_time);
        linLocation = findViewById(R.id.lin_location);

        tvTopic = findViewById(R.id.tv_topic);
        tvClassification = findViewById(R.id.tv_classification);
        tvType = findViewById(R.id.tv_type);
        tvAuthor = findViewById(R.id.tv_author);
        tvHost = findViewById(R.id.tv_host);
        tvOrganizer = findViewById(R.id.tv_organizer);
        tvIssues = findViewById(R.id.tv_issues);
        tvBranchMeeting = findViewById(R.id.tv_branch_meeting);
        tvSpeaker = findViewById(R.id.tv_speaker);
        tvTime = findViewById(R.id.tv_time);
        tvLocation = findViewById(R.id.tv_location);

        //设置布局顶部margin为状态栏的高度，高度会根据状态栏自适应
        BarUtils.addMarginTopEqualStatusBarHeight(mRlFixedTitle);
        // Night mode is read once here and captured by the scroll listener, so the fade color
        // follows the configuration at the time initView ran.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES;

        //滚动监听
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly over the first 200 pixels of scroll and then stays opaque:
                // scrollY 0 gives 0, scrollY 100 gives 0.5 and 127 after the int cast, and scrollY
                // 300 is capped at 1.0, giving 255.
                float alphaPercent = Math.min(1f, scrollY * 1f / 200);
                int alpha = (int) (255 * alphaPercent);

                // The base color is black in night mode and white otherwise, so the bar fades
                // toward the page background of the current theme.
                int color = ColorUtils.setAlphaComponent(isNightMode ? Color.BLACK : Color.WHITE, alpha);

                mRlFixedTitle.setBackgroundColor(color);
                // The status bar gets the same color, so it and the title strip stay one
                // continuous band at every scroll position.
                BarUtils.setStatusBarColor(IMCDetailNewPageActivity.this, color);
            }
        });


        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // Without a non-empty id no request is sent, so the page keeps the texts and visibility
        // from its layout.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            map.put("id", getIntent().getStringExtra("id"));
            // Gson turns the map into a one-field JSON object such as {"id":"42"}, sent with a
            // UTF-8 JSON media type; the bean class tells the presenter what type to parse the
            // response into.
            presenter.getpost("infoxmed20/getMettingSessionById", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), MettingSessionByIdBean.class);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_imcdetail_new_page;
    }

    @Override
    public void success(Object data) {
        // Responses of other types are ignored; instanceof is also false for null, so a null
        // response changes nothing.
        if (data instanceof MettingSessionByIdBean) {
            MettingSessionByIdBean mettingSessionByIdBean = (MettingSessionByIdBean) data;
            if (mettingSessionByIdBean != null) {
                MettingSessionByIdBean.DataBean mData = mettingSessionByIdBean.getData();
                // An empty or null title shows the placeholder text "暂无" instead of a blank line;
                // every row below uses the same fallback.
                mTvTitle.setText(StringUtils.isEmpty(mData.getTitle()) ? "暂无" : mData.getTitle());
                mTvSubTitle.setText(StringUtils.isEmpty(mData.getTitleZh()) ? "暂无" : mData.getTitleZh());
                // The header image is made visible only once data has arrived.
                mIvHead.setVisibility(View.VISIBLE);
                // Each meeting type shows and fills only its own info rows and sets its own header
                // image and gradient. Rows not handled by a branch keep the visibility from the
                // layout, and a type with no matching case changes none of them. A null type is
                // switched as an empty string, because a switch on a null String throws.
                switch (mData.getMType() == null ? "" : mData.getMType()) {
                    //会议头部
                    case "ESMO":
                        // A row is hidden when its field is empty, so the "暂无" fallback set next
                        // is only a safeguard for a row shown by the layout.
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        linType.setVisibility(StringUtils.isEmpty(mData.getMeetingType()) ? View.GONE : View.VISIBLE);
                        // replace removes every occurrence of the word "时间" from the time string,
                        // so "时间：09:00" becomes "：09:00".
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        tvType.setText(StringUtils.isEmpty(mData.getMeetingType()) ? "暂无" : mData.getMeetingType());
                        // Each type sets its own header image and its own pair of gradient colors,
                        // drawn left to right behind the header.
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new7));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E20A74D), ContextCompat.getColor(this, R.color.color_1E316129), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    // ASH shows author, time and type rows.
                    case "ASH":
                        linAuthor.setVisibility(StringUtils.isEmpty(mData.getAuthor()) ? View.GONE : View.VISIBLE);
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        linType.setVisibility(StringUtils.isEmpty(mData.getMeetingType()) ? View.GONE : View.VISIBLE);
                        tvAuthor.setText(StringUtils.isEmpty(mData.getAuthor()) ? "暂无" : mData.getAuthor());
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        tvType.setText(StringUtils.isEmpty(mData.getMeetingType()) ? "暂无" : mData.getMeetingType());
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new1));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_17FF9F10), ContextCompat.getColor(this, R.color.color_1ADC0F00), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    // EASD shows host, time, location and organizer, and is one of the types that
                    // leaves the type row as the layout set it.
                    case "EASD":
                        linHost.setVisibility(StringUtils.isEmpty(mData.getHostName()) ? View.GONE : View.VISIBLE);
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        linLocation.setVisibility(StringUtils.isEmpty(mData.getLocation()) ? View.GONE : View.VISIBLE);
                        linOrganizer.setVisibility(StringUtils.isEmpty(mData.getOrganizer()) ? View.GONE : View.VISIBLE);
                        tvHost.setText(StringUtils.isEmpty(mData.getHostName()) ? "暂无" : mData.getHostName());
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        tvLocation.setText(StringUtils.isEmpty(mData.getLocation()) ? "暂无" : mData.getLocation());
                        tvOrganizer.setText(StringUtils.isEmpty(mData.getOrganizer()) ? "暂无" : mData.getOrganizer());
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new2));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E186DD4), ContextCompat.getColor(this, R.color.color_1E2942AA), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    // ESC fills the issues row from getTopic, while ASCO fills the topic row from
                    // getTrack; the two rows are different views.
                    case "ESC":
                        linIssues.setVisibility(StringUtils.isEmpty(mData.getTopic()) ? View.GONE : View.VISIBLE);
                        linBranchMeeting.setVisibility(StringUtils.isEmpty(mData.getSubvenue()) ? View.GONE : View.VISIBLE);
                        linSpeaker.setVisibility(StringUtils.isEmpty(mData.getSpeaker()) ? View.GONE : View.VISIBLE);
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        tvIssues.setText(StringUtils.isEmpty(mData.getTopic()) ? "暂无" : mData.getTopic());
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        tvBranchMeeting.setText(StringUtils.isEmpty(mData.getSubvenue()) ? "暂无" : mData.getSubvenue());
                        tvSpeaker.setText(StringUtils.isEmpty(mData.getSpeaker()) ? "暂无" : mData.getSpeaker());
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new3));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_17F99822), ContextCompat.getColor(this, R.color.color_1AF62F19), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    // ASCO shows topic, host, type, time and location, the most rows of any
                    // branch.
                    case "ASCO":
                        linTopic.setVisibility(StringUtils.isEmpty(mData.getTrack()) ? View.GONE : View.VISIBLE);
                        linHost.setVisibility(StringUtils.isEmpty(mData.getHostName()) ? View.GONE : View.VISIBLE);
                        linType.setVisibility(StringUtils.isEmpty(mData.getMeetingType()) ? View.GONE : View.VISIBLE);
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        linLocation.setVisibility(StringUtils.isEmpty(mData.getLocation()) ? View.GONE : View.VISIBLE);
                        tvTopic.setText(StringUtils.isEmpty(mData.getTrack()) ? "暂无" : mData.getTrack());
                        tvHost.setText(StringUtils.isEmpty(mData.getHostName()) ? "暂无" : mData.getHostName());
                        tvType.setText(StringUtils.isEmpty(mData.getMeetingType()) ? "暂无" : mData.getMeetingType());
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        tvLocation.setText(StringUtils.isEmpty(mData.getLocation()) ? "暂无" : mData.getLocation());
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new6));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E006DC7), ContextCompat.getColor(this, R.color.color_1E003680), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    // ACC shows the same three rows as ASH and differs only in header art and
                    // colors.
                    case "ACC":
                        linAuthor.setVisibility(StringUtils.isEmpty(mData.getAuthor()) ? View.GONE : View.VISIBLE);
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        linType.setVisibility(StringUtils.isEmpty(mData.getMeetingType()) ? View.GONE : View.VISIBLE);
                        tvAuthor.setText(StringUtils.isEmpty(mData.getAuthor()) ? "暂无" : mData.getAuthor());
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        tvType.setText(StringUtils.isEmpty(mData.getMeetingType()) ? "暂无" : mData.getMeetingType());
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new4));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1A0EAAFF), ContextCompat.getColor(this, R.color.color_1A0369BC), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    // ADA is the only type that shows the classification row, filled from
                    // getCategory.
                    case "ADA":
                        linClassification.setVisibility(StringUtils.isEmpty(mData.getCategory()) ? View.GONE : View.VISIBLE);
                        linAuthor.setVisibility(StringUtils.isEmpty(mData.getAuthor()) ? View.GONE : View.VISIBLE);
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        tvClassification.setText(StringUtils.isEmpty(mData.getCategory()) ? "暂无" : mData.getCategory());
                        tvAuthor.setText(StringUtils.isEmpty(mData.getAuthor()) ? "暂无" : mData.getAuthor());
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new5));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1AE50378), ContextCompat.getColor(this, R.color.color_1AB70F2F), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    // EHA shows type, author and time rows.
                    case "EHA":
                        linType.setVisibility(StringUtils.isEmpty(mData.getMeetingType()) ? View.GONE : View.VISIBLE);
                        linAuthor.setVisibility(StringUtils.isEmpty(mData.getAuthor()) ? View.GONE : View.VISIBLE);
                        linTime.setVisibility(StringUtils.isEmpty(mData.getMeetingTime()) ? View.GONE : View.VISIBLE);
                        tvAuthor.setText(StringUtils.isEmpty(mData.getAuthor()) ? "暂无" : mData.getAuthor());
                        tvTime.setText(StringUtils.isEmpty(mData.getMeetingTime()) ? "暂无" : mData.getMeetingTime().replace("时间", ""));
                        tvType.setText(StringUtils.isEmpty(mData.getMeetingType()) ? "暂无" : mData.getMeetingType());
                        mIvHeadBg.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_imc_detail_new8));
                        mHeadRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_1E495786), ContextCompat.getColor(this, R.color.color_1E222C32), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                }
                // Type 0 selects the abstract layout and type 1 the agenda list; any other value
                // leaves both sections and the materials button as the layout set them.
                if (mData.getType() == 0) {
                    mLinAbstract.setVisibility(View.VISIBLE);
                    mLinAgendaMeeting.setVisibility(View.GONE);
                    // The abstract sits on a white rounded-rectangle background, while the agenda
                    // uses the light gray of its list divider.
                    mRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_FFFFFF)));
                    List<MettingSessionByIdBean.DataBean.ResourceJsonBean> resourceJson = mData.getResourceJson();
                    // Only the first resource entry feeds the abstract, its translation and its
                    // materials; further entries are not read on this branch.
                    if (resourceJson != null && resourceJson.size() >= 1) {
                        // The translation button appears only when an HTML abstract exists,
                        // because toggling back relies on that HTML.
                        if (!TextUtils.isEmpty(resourceJson.get(0).getAbstract_html())) {
                            mTvTranslation.setVisibility(View.VISIBLE);
                            // Each img tag in the HTML is passed to GlideImageGetter, which
                            // returns a placeholder at once and swaps in the picture when it
                            // loads; no tag handler is given.
                            mTvContent.setText(Html.fromHtml(resourceJson.get(0).getAbstract_html(), new GlideImageGetter(mTvContent, this), null));
                        } else {
                            mTvContent.setText("暂无");
                            mTvTranslation.setVisibility(View.GONE);
                        }
                        // The materials button is shown only when the first entry has at least one
                        // attachment.
                        if (resourceJson.get(0).getResource() != null && resourceJson.get(0).getResource().size() > 0) {
                            mTvConferenceMaterials.setVisibility(View.VISIBLE);
                            mTvConferenceMaterials.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // The cast is needed because putSerializable accepts only
                                    // Serializable; the attachment list is handed to the
                                    // attachments screen under the key "data".
                                    bundle.putSerializable("data", (Serializable) resourceJson.get(0).getResource());
                                    IntentUtils.getIntents().Intent(IMCDetailNewPageActivity.this, IMCDetailAttachmentsActivity.class, bundle);
                                }
                            });
                        } else {
                            mTvConferenceMaterials.setVisibility(View.GONE);
                        }
                        // Each tap re-renders the abstract in the other language, and building a
                        // new GlideImageGetter on the way back starts fresh image loads for that
                        // HTML.
                        mTvTranslation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isTranslation) {
                                    mTvContent.setText(Html.fromHtml(resourceJson.get(0).getAbstract_html(), new GlideImageGetter(mTvContent, IMCDetailNewPageActivity.this), null));
                                    isTranslation = false;
                                } else {
                                    // The Chinese text is also parsed as HTML but without an image
                                    // getter, so any img tags in it are not loaded through Glide.
                                    mTvContent.setText(StringUtils.isEmpty(resourceJson.get(0).getAbstract_text_zh()) ? "暂无" : Html.fromHtml(resourceJson.get(0).getAbstract_text_zh()));
                                    isTranslation = true;
                                }
                            }
                        });
                    } else {
                        // With no resource entries the materials button is hidden, while the
                        // abstract text and translation button keep their layout state.
                        mTvConferenceMaterials.setVisibility(View.GONE);
                    }
                } else if (mData.getType() == 1) {
                    mLinAbstract.setVisibility(View.GONE);
                    mLinAgendaMeeting.setVisibility(View.VISIBLE);
                    mTvConferenceMaterials.setVisibility(View.GONE);
                    mRelativeLayout.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_F5F7FB)));
                    List<MettingSessionByIdBean.DataBean.ResourceJsonBean> resourceJson = mData.getResourceJson();
                    // The divider uses the same gray as the page background and 10dp converted to
                    // pixels for the current screen density.
                    mCustomRecyclerView.setItemDecoration(1, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(10));
                    // Unlike the abstract branch, the agenda adapter receives the whole resource
                    // list, so every entry becomes a row.
                    IMCAgendaMeetingAdapter mImcAgendaMeetingAdapter = new IMCAgendaMeetingAdapter(this, resourceJson);
                    mCustomRecyclerView.setAdapter(mImcAgendaMeetingAdapter);

                    // The whole agenda arrives in one response, so refreshing is stopped and
                    // load-more is turned off after the list is shown.
                    mCustomRecyclerView.showRecyclerView();
                    mCustomRecyclerView.setRefreshing(false);
                    mCustomRecyclerView.setLoadMoreEnabled(false);


                }
            }
        }
    }

    @Override
    public void error(String data) {

    }


    /**
     * A non-static inner class, so each instance holds a reference to the activity as well as to
     * the TextView it updates.
     */
    public class GlideImageGetter implements Html.ImageGetter {
        private final TextView textView;
        private final Context context;

        public GlideImageGetter(TextView textView, Context context) {
            this.textView = textView;
            this.context = context;
        }


        @Override
        public Drawable getDrawable(String source) {
            // A LevelListDrawable lets Html.fromHtml receive a drawable at once: level 0 holds the
            // placeholder now, and level 1 gets the bitmap once it has loaded.
            final LevelListDrawable levelDrawable = new LevelListDrawable();
            //默认图片
            Drawable drawable = context.getResources().getDrawable(android.R.drawable.ic_menu_report_image);
            levelDrawable.addLevel(0, 0, drawable);
            // The placeholder's own size is the first bounds, so the text is laid out with that
            // much room for the image until the bitmap arrives.
            levelDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            // The img src string is given to Glide as is, and the load runs asynchronously, ending
            // in onResourceReady.
            Glide.with(context).asBitmap()
                    .load(source)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // The width comes from the screen metrics minus the TextView's
                            // horizontal padding, not from the view's measured width, so margins
                            // outside the view are not subtracted.
                            int availableWidth = Resources.getSystem().getDisplayMetrics().widthPixels - textView.getPaddingLeft() - textView.getPaddingRight();
                            // The height keeps the bitmap's aspect ratio with integer division: at
                            // 1000 pixels available, a 500×250 bitmap gets height 1000×250/500 =
                            // 500.
                            int height = (availableWidth * resource.getHeight()) / resource.getWidth();
                            BitmapDrawable result = new BitmapDrawable(context.getResources(), resource);

                            // Adding the bitmap as level 1 and then switching to that level
                            // replaces the placeholder inside the drawable already held by the
                            // text.
                            levelDrawable.addLevel(1, 1, result);
                            levelDrawable.setBounds(0, 0, availableWidth, height);
                            levelDrawable.setLevel(1);

                            textView.invalidate();
                            // Setting the same text again makes the TextView lay its text out anew
                            // with the new, larger bounds, which invalidate alone does not do; the
                            // existing spans keep this drawable, so no new load starts.
                            textView.setText(textView.getText());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // Returned before the bitmap arrives; the later update reaches the text only through
            // this same object.
            return levelDrawable;
        }
    }


}
