/*
 * Shows a meeting's content materials, passed as the "data" intent extra, as tabs by type, with
 * one content view at a time inside a FrameLayout. initView adds one tab for each content item
 * whose type is pdf, ppt, video or audio. It then shows the view for the first such item's type.
 * Picking a tab replaces the FrameLayout's child with a new view matched by that tab's title.
 * Every content view receives the whole content list, not just the item behind its tab. initData
 * does nothing.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.MettingByIdBean;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.IMCContentMeetingAudioView;
import com.example.infoxmed_android.weight.IMCContentMeetingPDFView;
import com.example.infoxmed_android.weight.IMCContentMeetingPPTView;
import com.example.infoxmed_android.weight.IMCContentMeetingVideoView;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;
import com.example.infoxmed_android.weight.tablayout.listener.CustomTabEntity;
import com.example.infoxmed_android.weight.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class IMCContentMeetingActivity extends BaseActivity {
    private CommonTabLayout tabLayout;

    @Override
    public int intiLayout() {
        return R.layout.activity_imcconten_meeting;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        new TitleBuilder(this).setTitleText("会议内容")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        FrameLayout frameLayout = findViewById(R.id.frame_layout);
        // If data is null or has no content, no tab data is set and no content view is added.
        MettingByIdBean.DataBean data = (MettingByIdBean.DataBean) getIntent().getSerializableExtra("data");
        List<CustomTabEntity> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        if (null != data && null != data && null != data.getContent() && !data.getContent().isEmpty()) {
            for (MettingByIdBean.DataBean.ContentBean contentBean : data.getContent()) {
                // Items of other types get no tab. Two items of the same type produce two tabs
                // with the same title, and both show the same kind of view.
                switch (contentBean.getType()) {
                    case "pdf":
                        list.add(newTab("PDF"));
                        // stringList records the raw type of each tab in tab order; only its first
                        // entry is read, to choose the starting view.
                        stringList.add("pdf");
                        break;
                    case "ppt":
                        list.add(newTab("PPT"));
                        stringList.add("ppt");
                        break;
                    case "video":
                        list.add(newTab("视频"));
                        stringList.add("video");
                        break;
                    case "audio":
                        list.add(newTab("音频"));
                        stringList.add("audio");
                        break;
                }
            }
            tabLayout.setTabData(list);
            if (!stringList.isEmpty()) {
                // For example, content typed [audio, pdf] gives the tabs 音频 and PDF, and the audio
                // view is shown first.
                switch (stringList.get(0)) {
                    case "pdf":
                        frameLayout.addView(new IMCContentMeetingPDFView(this, data.getContent()));
                        break;
                    case "ppt":
                        frameLayout.addView(new IMCContentMeetingPPTView(this, data.getContent()));
                        break;
                    case "video":
                        frameLayout.addView(new IMCContentMeetingVideoView(this, data.getContent()));
                        break;
                    case "audio":
                        frameLayout.addView(new IMCContentMeetingAudioView(this, data.getContent()));
                        break;
                }
            }
        }
        // position indexes the same list that was given to setTabData. The match is on tab titles,
        // so any title changed in the newTab calls above must also change in these cases.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (list.get(position).getTabTitle()) {
                    case "PDF":
                        if (data.getContent() != null) {
                            // Removing the old child first keeps a single content view in the
                            // frame. Each selection builds a new view instance, so the previous
                            // view's state is not carried over.
                            frameLayout.removeAllViews();
                            frameLayout.addView(new IMCContentMeetingPDFView(IMCContentMeetingActivity.this,data.getContent()));
                        }
                        break;
                    case "PPT":
                        if (data.getContent() != null) {
                            frameLayout.removeAllViews();
                            frameLayout.addView(new IMCContentMeetingPPTView(IMCContentMeetingActivity.this,data.getContent()));
                        }
                        break;
                    case "视频":
                        if (data.getContent() != null) {
                            frameLayout.removeAllViews();
                            frameLayout.addView(new IMCContentMeetingVideoView(IMCContentMeetingActivity.this,data.getContent()));
                        }
                        break;
                    case "音频":
                        if (data.getContent() != null) {
                            frameLayout.removeAllViews();
                            frameLayout.addView(new IMCContentMeetingAudioView(IMCContentMeetingActivity.this,data.getContent()));
                        }
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Builds a text-only tab entry; 0 is returned for both icons.
     */
    private CustomTabEntity newTab(String text) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return text;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    @Override
    public void initData() {

    }


}
