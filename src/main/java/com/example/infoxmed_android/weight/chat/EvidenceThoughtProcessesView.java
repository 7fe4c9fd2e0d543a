/*
 * Shows an expandable timeline of evidence-agent thinking steps inside a chat message. The
 * constructor stores the step list and message, then calls init. init inflates the layout, sets
 * isWorking when any step's status is Working, binds an EvidenceThoughtProcessesAdapter with a
 * TimelineDecoration, and either expands the panel (still working) or collapses it (finished).
 * updateData(List) merges incoming status and display text into the same bean objects by id and
 * repeats that derivation, while updateData(int) sets the result-count label. onClick toggles the
 * panel, and isVisible tracks the expanded state shared by all of these paths.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.EvidenceThoughtProcessesAdapter;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsThinkingBean;
import com.example.infoxmed_android.weight.EvidenceCountdown;
import com.example.infoxmed_android.weight.TimelineDecoration;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 循证专家思考过程
 */
public class EvidenceThoughtProcessesView extends FrameLayout implements View.OnClickListener {
    /**
     * Held by reference; updateData(List) mutates these bean objects in place rather than
     * replacing the list.
     */
    private List<WSResponseEvidenceAgentsThinkingBean> mAllThinkingBean;
    private EvidenceThoughtProcessesAdapter mEvidenceThoughtProcessesAdapter;
    private RecyclerView mRvThoughtProcesses;
    private ImageView ivSwitchDown;
    private TextView tvEnd,tvLoad,mTvDown,mTvNumber;
    private EvidenceCountdown countdown;
    private RelativeLayout linLoad,mRlOver;
    /**
     * Last value given to updateData(int); onClick shows it again in the collapsed summary text.
     */
    private int mNumber;
    private LinearLayout mLinFather;
    private FrameLayout mFragment;
    /**
     * True while the step list is expanded; each collapse path sets it false and onClick flips it.
     */
    private boolean isVisible = true;
    private AiChartMessageBean mAiChartMessageBean;
    // 使用常量代替硬编码字符串
    public static final String STATUS_WORKING = "Working";
    public static final String STATUS_DONE = "Done";
    // 添加状态变量
    private boolean isWorking = false;
    public EvidenceThoughtProcessesView(Context context, List<WSResponseEvidenceAgentsThinkingBean> AllThinkingBean, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.mAiChartMessageBean = aiChartMessageBean;
        this.mAllThinkingBean = AllThinkingBean;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_evidence_thought_processes, this, true);
        mRvThoughtProcesses = findViewById(R.id.rv_thought_processes);
        ivSwitchDown = findViewById(R.id.iv_switch_down);
        tvEnd = findViewById(R.id.tv_end);
        linLoad = findViewById(R.id.lin_load);
        tvLoad = findViewById(R.id.tv_load);
        mTvDown = findViewById(R.id.tv_down);
        mLinFather = findViewById(R.id.lin_father);
        mRlOver = findViewById(R.id.rl_over);
        mTvNumber = findViewById(R.id.tv_number);
        mFragment = findViewById(R.id.fragment);
        linLoad.setOnClickListener(this);
        ivSwitchDown.setOnClickListener(this);


        // With no steps, no adapter or decoration is set and the panel keeps its inflated state;
        // updateData(List) also returns early for as long as this list stays empty.
        if (mAllThinkingBean == null || mAllThinkingBean.isEmpty()) {
            return;
        }

        // 检查是否仍有处于Working状态的步骤
        isWorking = false;
        // Scans all steps without stopping early: statuses Done, Working, Done give true, while
        // all Done gives false.
        for (int i = 0; i < mAllThinkingBean.size(); i++) {
            if (mAllThinkingBean.get(i).getStatus().equals(STATUS_WORKING)) {
                isWorking = true;
            }
        }
        tvLoad.setText(isWorking ? "正在检索…" : "思考完成");

        // 处理轮播视图
        if(mAiChartMessageBean.getFunctionId() == 6){
            // Only function id 6 uses the carousel; the child-count check keeps at most one
            // CarouselView while working, and a finished state removes it.
            if (isWorking) {
                if (mFragment.getChildCount() == 0) {
                    mFragment.addView(new CarouselView(getContext()));
                }
            } else {
                mFragment.removeAllViews();
            }
        }

        // 创建并设置适配器
        mEvidenceThoughtProcessesAdapter = new EvidenceThoughtProcessesAdapter(getContext(), mAllThinkingBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvThoughtProcesses.setLayoutManager(linearLayoutManager);
        mRvThoughtProcesses.setAdapter(mEvidenceThoughtProcessesAdapter);
        TimelineDecoration timelineDecoration = new TimelineDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.color_EAEAEA,
                R.id.rotatingArcView, R.id.iv_load_complete, R.id.line_container);
        mRvThoughtProcesses.addItemDecoration(timelineDecoration);

        // 根据状态展开或收起
        if (isWorking) {
            ivSwitchDown.setVisibility(VISIBLE);
            mLinFather.setVisibility(VISIBLE);
        } else {
            // Already finished on first display: fade the list out over 200 ms and mark it GONE
            // only when the fade ends, turn the arrow to 180 degrees instantly, and record the
            // collapsed state.
            mLinFather.animate().alpha(0).setDuration(200)
                    .withEndAction(() -> mLinFather.setVisibility(GONE)).start();
            ivSwitchDown.animate().rotation(180).setDuration(0).start();
            ivSwitchDown.setVisibility(VISIBLE);
            isVisible = false;
        }
    }

    public void updateData(List<WSResponseEvidenceAgentsThinkingBean> newData) {
        // An empty existing list or empty update is logged and ignored, so nothing is merged,
        // recounted or redrawn.
        if (mAllThinkingBean == null || mAllThinkingBean.isEmpty() || newData == null || newData.isEmpty()) {
            LogUtils.d("===========,为空");
            return;
        }

        // 按id收集新的状态和展示内容
        Map<Object, String> statusMap = new HashMap<>();
        Map<Object, String> displayMap = new HashMap<>();

        // Indexes the update by id; if newData repeats an id, the later entry wins because put
        // overwrites.
        for (WSResponseEvidenceAgentsThinkingBean oldBean : newData) {
            statusMap.put(oldBean.getId(), oldBean.getStatus());
            displayMap.put(oldBean.getId(), oldBean.getDisplay());
        }

        // 按id更新已有数据
        for (WSResponseEvidenceAgentsThinkingBean bean : mAllThinkingBean) {
            // Only beans already in the list change; ids found only in newData are ignored, and a
            // missing or null status or display keeps the old value.
            String newStatus = statusMap.get(bean.getId());
            String newDisplay = displayMap.get(bean.getId());

            if (newStatus != null) {
                bean.setStatus(newStatus);
            }
            if (newDisplay != null) {
                bean.setDisplay(newDisplay);
            }
        }

        // 重新计算状态
        isWorking = false;
        for (int i = 0; i < mAllThinkingBean.size(); i++) {
            if (mAllThinkingBean.get(i).getStatus().equals(STATUS_WORKING)) {
                isWorking = true;
            }
        }
        tvLoad.setText(isWorking ? "正在检索…" : "思考完成");

        // 重新创建适配器以应用变更
        mEvidenceThoughtProcessesAdapter = new EvidenceThoughtProcessesAdapter(getContext(), mAllThinkingBean);
        // A new adapter and layout manager are installed on every update rather than notifying the
        // existing adapter, so all rows are bound again from the merged beans.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvThoughtProcesses.setLayoutManager(linearLayoutManager);
        mRvThoughtProcesses.setAdapter(mEvidenceThoughtProcessesAdapter);
        TimelineDecoration timelineDecoration = new TimelineDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.color_EAEAEA,
                R.id.rotatingArcView, R.id.iv_load_complete, R.id.line_container);
        // Adds the decoration only when none exists, so repeated updates don't stack timeline
        // drawings; otherwise the new instance is dropped.
        if (mRvThoughtProcesses.getItemDecorationCount() == 0) {
            mRvThoughtProcesses.addItemDecoration(timelineDecoration);
        }

        // 根据状态展开或收起
        if (isWorking) {
            // While still working, the list stays expanded and the finished summary row stays
            // hidden.
            ivSwitchDown.setVisibility(VISIBLE);
            mLinFather.setVisibility(VISIBLE);
            mRlOver.setVisibility(GONE);
        } else {
            // On finishing, the carousel is removed for function 6, the summary row is shown, and
            // the list collapses the same way init does.
            if(mAiChartMessageBean.getFunctionId() == 6){
                mFragment.removeAllViews();
            }
            mRlOver.setVisibility(VISIBLE);
            mLinFather.animate().alpha(0).setDuration(200)
                    .withEndAction(() -> mLinFather.setVisibility(GONE)).start();
            ivSwitchDown.animate().rotation(180).setDuration(0).start();
            ivSwitchDown.setVisibility(VISIBLE);
            isVisible = false;
        }
    }
    /**
     *  汇总数字
     * @param mNumber
     */
    public void updateData(int mNumber) {
        // Stored even when zero, so a later collapse in onClick can reuse it.
        this.mNumber = mNumber;
        // Zero means retrieval finished: the carousel is cleared for function 6 and the completion
        // text replaces a count. Any other value, for example 12, shows a found-12-items message.
        if(mNumber == 0){
            if(mAiChartMessageBean.getFunctionId() == 6){
                mFragment.removeAllViews();
            }
            mTvNumber.setText("检索完成");
        }else {
            mTvNumber.setText("找到"+this.mNumber+"篇相关资料");
        }
    }

    @Override
    public void onClick(View v) {
        // Both the arrow and the loading header toggle the same panel.
        if (v.getId() == R.id.iv_switch_down || v.getId() == R.id.lin_load) {
            if (isVisible) {
                mLinFather.animate().alpha(0).setDuration(200)
                        .withEndAction(() -> mLinFather.setVisibility(GONE)).start();
                ivSwitchDown.animate().rotation(180).setDuration(200).start();
                if (isWorking) {
                    mTvNumber.setText("正在检索...");
                } else {
                    mTvNumber.setText("找到" + mNumber + "篇相关资料");
                    // The summary row appears only after the 200 ms fade, so it never shows beside
                    // the still-visible list.
                    mRlOver.postDelayed(() -> mRlOver.setVisibility(VISIBLE), 200);
                }
            } else {
                // Expanding starts from alpha 0 because a collapsed list was left faded out; it is
                // made visible first so the fade-in can be seen.
                mLinFather.setAlpha(0);
                mLinFather.setVisibility(VISIBLE);
                mRlOver.setVisibility(GONE);
                mLinFather.animate().alpha(1).setDuration(200).start();
                ivSwitchDown.animate().rotation(0).setDuration(200).start();
            }
            // Flipped at click time, not when the animation ends, so a quick second click reverses
            // direction.
            isVisible = !isVisible;
        }

    }
}
