/*
 * Renders a collapsible progress timeline for a workflow chat message. init inflates the layout.
 * When the message content is a WSResponseBlankSpotLoadBean of type 1, it shows the header avatar
 * and title, binds the progress steps to a BlankSpotLoadContentAdapter with a TimelineDecoration,
 * and sets the top and bottom hint texts. Whether the bottom hint, the end label and the
 * completion wording appear depends on the last step's id and completed flag, the bottom hint text
 * and the message type. init and onClick share the isVisible flag, so a tap knows whether the step
 * list is currently expanded or collapsed.
 */
package com.example.infoxmed_android.weight.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.BlankSpotLoadContentAdapter;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.TimelineDecoration;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.more.WSResponseBlankSpotLoadBean;

import java.util.ArrayList;

public class AiChatWorkFlowListView extends FrameLayout implements View.OnClickListener {
    private RecyclerView rvBlankSpotLoadContent;
    private BlankSpotLoadContentAdapter blankSpotLoadContentAdapter;
    private ChartMessageBean chartMessageBean;
    /**
     * Step list for the timeline. For type 1 content, init replaces this empty default with the
     * response's progress list and reads its first and last elements.
     */
    private ArrayList<WSResponseBlankSpotLoadBean.ProgressBean> progressBeans = new ArrayList<>();
    private TextView tvHint;
    private ImageView ivSwitchDown;
    private RelativeLayout linTitle;
    private ImageView mIvHead;
    private TextView mTvTitle;
    private TextView tvEnd;
    /**
     * True while the step list is expanded. init clears it when it auto-collapses a finished PPT
     * message, so the next tap expands the list instead of collapsing it.
     */
    private boolean isVisible = true;
    private RelativeLayout linLoad;
    private TextView tvLoad;

    public AiChatWorkFlowListView(Context context, ChartMessageBean chartMessageBean) {
        super(context);
        this.chartMessageBean = chartMessageBean;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_blank_spot_load, this, true);
        rvBlankSpotLoadContent = findViewById(R.id.rv_blank_spot_loadContent);
        tvHint = findViewById(R.id.tv_hint);
        ivSwitchDown = findViewById(R.id.iv_switch_down);
        tvEnd = findViewById(R.id.tv_end);
        mIvHead = findViewById(R.id.imageview);
        mTvTitle = findViewById(R.id.tv_title);
        linTitle = findViewById(R.id.linTitle);
        linLoad = findViewById(R.id.lin_load);
        tvLoad = findViewById(R.id.tv_load);

        linLoad.setOnClickListener(this);
        ivSwitchDown.setOnClickListener(this);
        // The list starts expanded and fully opaque. The finished-state branches below may then
        // fade it away.
        rvBlankSpotLoadContent.setVisibility(VISIBLE);
        rvBlankSpotLoadContent.setAlpha(1f);

        if (chartMessageBean.getContent() != null) {
            Object data = chartMessageBean.getContent();
            if (data instanceof WSResponseBlankSpotLoadBean) {
                WSResponseBlankSpotLoadBean wsResponseServerListBean = (WSResponseBlankSpotLoadBean) data;
                // Only type 1 responses fill the card. Any other content leaves the inflated
                // layout with its default visibilities and texts.
                if (wsResponseServerListBean.getType() == 1) {
                    linTitle.setVisibility(VISIBLE);
                    GlideUtils.loadImage(getContext(),chartMessageBean.getHeadUrl(),mIvHead);
                    mTvTitle.setText(chartMessageBean.getTitle());
                    progressBeans= (ArrayList<WSResponseBlankSpotLoadBean.ProgressBean>) wsResponseServerListBean.getProgress();
                    if (!progressBeans.isEmpty()){
                        // Marks the first step completed unconditionally, so a non-empty timeline
                        // always shows at least its first step as done.
                        progressBeans.get(0).setCompleted(true);
                        // The bottom hint is hidden only when the last step is completed and has
                        // id 10. A last step {id 10, completed} hides it, while {id 10, not
                        // completed} keeps it.
                        if (progressBeans.get(progressBeans.size() - 1).isCompleted()){
                            if (progressBeans.get(progressBeans.size() - 1).getId() == 10){
                                tvHint.setVisibility(GONE);
                            }
                        }
                        // If the last step's id is not 10 and the bottom hint text equals the
                        // dialogue-terminated marker, the end label replaces the hint.
                        if (progressBeans.get(progressBeans.size() - 1).getId() != 10 && "[对话终止]".equals(chartMessageBean.getWorkFlowBottomHint())){
                            tvEnd.setVisibility(VISIBLE);
                            tvHint.setVisibility(GONE);
                        }
                    }
                    blankSpotLoadContentAdapter = new BlankSpotLoadContentAdapter((ArrayList<WSResponseBlankSpotLoadBean.ProgressBean>) wsResponseServerListBean.getProgress(),chartMessageBean);
                    rvBlankSpotLoadContent.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                    rvBlankSpotLoadContent.setAdapter(blankSpotLoadContentAdapter);
                    // The decoration is given the ids of the spinner, the completion icon and the
                    // line container inside each row, which it uses to draw the connecting
                    // timeline in a light grey colour.
                    rvBlankSpotLoadContent.addItemDecoration(new TimelineDecoration(getContext(),
                            LinearLayoutManager.VERTICAL,
                            R.color.color_EAEAEA,
                            R.id.rotatingArcView,
                            R.id.iv_load_complete,
                            R.id.line_container));
                    // Hides the hint only when its text is empty. A non-empty hint keeps whatever
                    // visibility the step checks above set, so a hint hidden there stays hidden
                    // even though its text is still assigned below.
                    if (TextUtils.isEmpty(chartMessageBean.getWorkFlowBottomHint())) {
                        tvHint.setVisibility(GONE);
                    }
                    tvHint.setText(chartMessageBean.getWorkFlowBottomHint());
                    tvLoad.setText(chartMessageBean.getWorkFlowTopHint());
                    int messageType = chartMessageBean.getMessageType();
                    // Completion wording applies only when the last step is completed. Both PPT
                    // message types also collapse the list with a 200 ms fade and rotate the
                    // arrow. The report type only changes the text and stays expanded.
                    if (!progressBeans.isEmpty() && progressBeans.get(progressBeans.size() - 1).isCompleted()){
                        if (messageType ==AIChatConstants.NEW_PPT_OUTLINE_LOAD){
                            tvLoad.setText("思考完成");
                            // The list is set to GONE only when the fade ends, so it stops taking
                            // up space once collapsed.
                            rvBlankSpotLoadContent.animate().alpha(0f).setDuration(200).withEndAction(() -> rvBlankSpotLoadContent.setVisibility(GONE)).start();
                            ivSwitchDown.animate().rotation(180).setDuration(200).start();
                            isVisible=false;
                        }else if (messageType ==AIChatConstants.NEW_PPT_LINK_LOAD){
                            tvLoad.setText("已为您生成PPT文档");
                            rvBlankSpotLoadContent.animate().alpha(0f).setDuration(200).withEndAction(() -> rvBlankSpotLoadContent.setVisibility(GONE)).start();
                            ivSwitchDown.animate().rotation(180).setDuration(200).start();
                            isVisible=false;
                        }else if (messageType ==AIChatConstants.BLANK_SPOT_REPORT_LOAD){
                            tvLoad.setText("已生成报告");
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch_down:
            case R.id.lin_load:
                if (isVisible) {
                    rvBlankSpotLoadContent.animate().alpha(0f).setDuration(200).withEndAction(() -> rvBlankSpotLoadContent.setVisibility(GONE)).start();
                    ivSwitchDown.animate().rotation(180).setDuration(200).start();
                } else {
                    rvBlankSpotLoadContent.setAlpha(0f);
                    rvBlankSpotLoadContent.setVisibility(VISIBLE);
                    rvBlankSpotLoadContent.animate().alpha(1f).setDuration(200).start();
                    ivSwitchDown.animate().rotation(0).setDuration(200).start();
                }
                // The flag flips as soon as the tap is handled, not when the animation ends, so a
                // quick second tap starts the opposite animation.
                isVisible = !isVisible;
                break;
        }
    }
}
