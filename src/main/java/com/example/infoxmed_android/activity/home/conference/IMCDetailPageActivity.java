/*
 * Shows the details of one IMC meeting and lets a logged-in user collect or uncollect it. initData
 * reads the int id extra, asks system/getCollectStatus whether the item is collected and posts the
 * id to infoxmed20/getMettingById through the presenter; success then fills the title, Chinese
 * title, time, abstract and content button. isCollect and the title bar's right icon are kept in
 * step by getCollectStatus, removeCollect and the AddFolderDialog listener, so a tap on that icon
 * either removes the collection or opens the dialog. Tapping a title or the abstract copies its
 * shown text to the clipboard.
 */
package com.example.infoxmed_android.activity.home.conference;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.IMCContentMeetingActivity;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.CollectStatusBean;
import com.example.infoxmed_android.bean.home.MettingByIdBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description: IMC详情
 */
public class IMCDetailPageActivity extends BaseActivity implements MyView, View.OnClickListener {
    private TitleBuilder titleBuilder;
    /**
     * Shared by getCollectStatus and removeCollect, each of which clears it before putting
     * category 16 and the item id.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Body of the meeting detail request; it only ever holds the id.
     */
    private HashMap<String, Object> map1 = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private TextView tv_title;
    private TextView tv_zh_title;
    private TextView tv_time;
    private TextView tv_conference_summary;
    private TextView tv_content_meeting;
    private ClipboardManager clipboardManager;
    /**
     * Int id read in initData with default 0; the listeners set up in initView read it only when
     * tapped.
     */
    private int id;
    /**
     * Set in success; the content button passes it through putSerializable, so DataBean must
     * implement Serializable.
     */
    private MettingByIdBean.DataBean meeting;
    /**
     * Mirrors the state shown by the right icon: taken from the status query, set true by the
     * dialog listener and set false after a successful remove.
     */
    private boolean isCollect = false;

    @Override
    public void initView() {
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("会议详情")
                .setLeftIco(R.drawable.icon_back)
                .setRightIco(R.mipmap.icon_collections)
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users who are not logged in go to OneKeyLoginActivity; logged-in users
                        // either remove the collection or pick a folder in AddFolderDialog, built
                        // with category 16 and this meeting id.
                        if (SystemUtil.isLogin()) {
                            if (isCollect) {
                                removeCollect();
                            } else {
                                AddFolderDialog addFolderDialog = new AddFolderDialog(IMCDetailPageActivity.this, 16, id);
                                addFolderDialog.setListener(new AddFolderDialog.onListener() {
                                    @Override
                                    public void OnListener() {
                                        // The dialog listener marks the item collected and swaps
                                        // in the cancel icon without querying the status again.
                                        isCollect = true;
                                        titleBuilder.setRightIco(R.mipmap.icon_cancel_collection);
                                    }
                                });
                                addFolderDialog.show();
                            }
                        } else {
                            IntentUtils.getIntents().Intent(IMCDetailPageActivity.this, OneKeyLoginActivity.class, null);
                        }
                    }
                })
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tv_title = findViewById(R.id.tv_title);
        tv_zh_title = findViewById(R.id.tv_zh_title);
        tv_time = findViewById(R.id.tv_time);
        tv_conference_summary = findViewById(R.id.tv_conference_summary);
        tv_content_meeting = findViewById(R.id.tv_content_meeting);
        // The abstract gets a rounded background of radius 6 dp, converted to pixels by
        // ConvertUtils.dp2px, in the color_F5F7FB resource.
        tv_conference_summary.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(this, R.color.color_F5F7FB)));
        tv_title.setOnClickListener(this);
        tv_zh_title.setOnClickListener(this);
        tv_conference_summary.setOnClickListener(this);
        // Opens IMCContentMeetingActivity with the loaded meeting under the data key; success only
        // makes this view visible when the meeting has content.
        tv_content_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", meeting);
                IntentUtils.getIntents().Intent(IMCDetailPageActivity.this, IMCContentMeetingActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        // getCollectStatus is started before the detail request, and both send the id read here.
        id = getIntent().getIntExtra("id", 0);
        map1.put("id", id);
        getCollectStatus();
        presenter.getpost("infoxmed20/getMettingById", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map1)), MettingByIdBean.class);
    }

    /**
     * 移除收藏
     */
    private void removeCollect() {
        map.clear();
        map.put("category", "16");
        map.put("itemId", id);
        // A code of 0 returns the item to not collected and restores the collect icon; any other
        // code, a null result or an error leaves icon and state unchanged.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/removeCollect", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (result != null) {
                    CancelSuccesBean bean = new Gson().fromJson(result, CancelSuccesBean.class);
                    if (bean.getCode() == 0) {
                        isCollect = false;
                        ToastUtil.showImageToas(IMCDetailPageActivity.this, "取消收藏");
                        titleBuilder.setRightIco(R.mipmap.icon_collections);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * 查询收藏状态
     */
    private void getCollectStatus() {
        map.clear();
        map.put("category", "16");
        map.put("itemId", id);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getCollectStatus", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (result != null) {
                    CollectStatusBean bean = new Gson().fromJson(result, CollectStatusBean.class);
                    // isData true shows the cancel icon and false the collect icon, and isCollect
                    // takes the same value so the next tap acts on it.
                    if (bean.isData()) {
                        titleBuilder.setRightIco(R.mipmap.icon_cancel_collection);
                    } else {
                        titleBuilder.setRightIco(R.mipmap.icon_collections);
                    }
                    isCollect = bean.isData();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void success(Object data) {
        if (data instanceof MettingByIdBean) {
            // meeting is stored for the content button before the views are filled.
            meeting = ((MettingByIdBean) data).getData();
            tv_title.setText(meeting.getTitle());
            // An empty Chinese title hides its view instead of showing a placeholder; a non-empty
            // one makes it visible again.
            if (StringUtils.isEmpty(meeting.getTitleZh())) {
                tv_zh_title.setVisibility(View.GONE);
            } else {
                tv_zh_title.setText(meeting.getTitleZh());
                tv_zh_title.setVisibility(View.VISIBLE);
            }
            tv_time.setText(StringUtils.isEmpty(meeting.getMeetingTime()) ? "暂无数据" : meeting.getMeetingTime());
            if (StringUtils.isEmpty(meeting.getMeetingAbstract())) {
                tv_conference_summary.setText("暂无摘要");
            } else {
                // The abstract is HTML and is rendered with FROM_HTML_MODE_LEGACY, which separates
                // block elements with blank lines.
                tv_conference_summary.setText(Html.fromHtml(meeting.getMeetingAbstract(), Html.FROM_HTML_MODE_LEGACY));
            }
            // The content button shows only when the content is non-null and non-empty.
            if (meeting.getContent() != null && !meeting.getContent().isEmpty()) {
                tv_content_meeting.setVisibility(View.VISIBLE);
            } else {
                tv_content_meeting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failed detail requests are ignored and the layout defaults stay.
     */
    @Override
    public void error(String error) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_imcdetail_page;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title) {
            // Copies the text the view currently shows, with no label on the clip.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, tv_title.getText().toString()));
            ToastUtils.showShort("标题已复制");
        } else if (view.getId() == R.id.tv_zh_title) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, tv_zh_title.getText().toString()));
            ToastUtils.showShort("标题已复制");
        } else if (view.getId() == R.id.tv_conference_summary) {
            // getText returns the rendered text, so toString copies the abstract as plain text
            // without its HTML tags.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, tv_conference_summary.getText().toString()));
            ToastUtils.showShort("摘要已复制");
        }
    }
}
