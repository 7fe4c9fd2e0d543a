/*
 * Fills a chat card that summarises a drug pipeline from a ProductPipelineDataBean. It shows five
 * phase bars with percentage labels and count overlays, a total count, and two optional lists
 * (pipeline entries and sponsors). init does all the work once, from the constructor, after the
 * binding is inflated. For each phase it calls setProgress, then setProgressString, then
 * setProgressNum. setProgressNum must come after setProgress because it reads the bar's progress
 * in a posted runnable. Each list gets an adapter, plus a "more" row when it has over three items;
 * that row opens AiMedicinePipelineListActivity with the full list.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiMedicinePipelineListActivity;
import com.example.infoxmed_android.adapter.home.chat.AiCompetitorAdapter;
import com.example.infoxmed_android.adapter.home.chat.AiMedicinePipelineAdapter;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.bean.home.ai.ProductPipelineDataBean;
import com.example.infoxmed_android.databinding.AiProductPipelineDataBinding;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.io.Serializable;

public class AiProductPipelineDataView extends FrameLayout {
    private final AiProductPipelineDataBinding binding;
    private Context mContext;
    private AiChartMessageBean aiChartMessageBean;
    private RecyclerviewChatAdapter recyclerviewChatAdapter;
    private int position;
    private Bitmap cachedBitmap;

    public AiProductPipelineDataView(Context context, AiChartMessageBean aiChartMessageBean, RecyclerviewChatAdapter recyclerviewChatAdapter, int position) {
        super(context);
        this.mContext = context;
        this.aiChartMessageBean = aiChartMessageBean;
        this.recyclerviewChatAdapter = recyclerviewChatAdapter;
        this.position = position;
        binding = AiProductPipelineDataBinding.inflate(LayoutInflater.from(context), this, true);
        // init uses binding, so it must run after the inflate above.
        init();
    }

    private void init() {
        Object content = aiChartMessageBean.getContent();
        // Any other content type leaves the inflated layout without values or listeners.
        if (content instanceof ProductPipelineDataBean) {
            ProductPipelineDataBean bean = (ProductPipelineDataBean) content;
            // Each phase has its own bar colour. setProgress applies the colour only when the
            // parsed percent is above zero.
            setProgress(bean.getEARLY_PHASE1(), binding.progressBar1, R.color.color_A7D3C6);
            setProgress(bean.getPHASE1(), binding.progressBar2, R.color.color_BEDFF1);
            setProgress(bean.getPHASE2(), binding.progressBar3, R.color.color_F0BAC0);
            setProgress(bean.getPHASE3(), binding.progressBar4, R.color.color_F5E2B9);
            setProgress(bean.getPHASE4(), binding.progressBar5, R.color.color_CAE3C6);

            setProgressString(bean.getEARLY_PHASE1(), binding.tvProgress1);
            setProgressString(bean.getPHASE1(), binding.tvProgress2);
            setProgressString(bean.getPHASE2(), binding.tvProgress3);
            setProgressString(bean.getPHASE3(), binding.tvProgress4);
            setProgressString(bean.getPHASE4(), binding.tvProgress5);

            // Counts are turned into text here, but the overlay is set only after layout, inside
            // setProgressNum.
            setProgressNum(binding.frameProgress1, binding.progressBar1, binding.tvProgressTextOverlay1, String.valueOf(bean.getEARLY_PHASE1Num()));
            setProgressNum(binding.frameProgress2, binding.progressBar2, binding.tvProgressTextOverlay2, String.valueOf(bean.getPHASE1Num()));
            setProgressNum(binding.frameProgress3, binding.progressBar3, binding.tvProgressTextOverlay3, String.valueOf(bean.getPHASE2Num()));
            setProgressNum(binding.frameProgress4, binding.progressBar4, binding.tvProgressTextOverlay4, String.valueOf(bean.getPHASE3Num()));
            setProgressNum(binding.frameProgress5, binding.progressBar5, binding.tvProgressTextOverlay5, String.valueOf(bean.getPHASE4Num()));
            binding.tvTotalMedicine.setText(bean.getCount() + "");

            // One 8dp rounded background drawable is shared by both list adapters.
            GradientDrawable bgDrawable = ShapeUtils.createRoundRect(ConvertUtils.dp2px(8 * 1.0f), mContext.getColor(R.color.color_F5F7FB));
            if (bean.getList() != null && !bean.getList().isEmpty()) {
                // The "more" row appears only for more than three entries: 3 entries hide it, 4
                // show it.
                if (bean.getList().size() > 3) {
                    binding.rlMore1.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMore1.setVisibility(View.GONE);
                }
                binding.llMedicinePipeline.setVisibility(View.VISIBLE);
                binding.rvMedicinePipeline.setVisibility(View.VISIBLE);
                binding.rvMedicinePipeline.setLayoutManager(new LinearLayoutManager(mContext));
                AiMedicinePipelineAdapter adapter = new AiMedicinePipelineAdapter(mContext, bean.getList(), bgDrawable);
                binding.rvMedicinePipeline.setAdapter(adapter);
            } else {
                // A null or empty list hides the whole section, including its "more" row.
                binding.llMedicinePipeline.setVisibility(GONE);
                binding.rvMedicinePipeline.setVisibility(GONE);
                binding.rlMore1.setVisibility(GONE);
            }
            if (bean.getSponsorList() != null && !bean.getSponsorList().isEmpty()) {
                if (bean.getSponsorList().size() > 3) {
                    binding.rlMore2.setVisibility(View.VISIBLE);
                } else {
                    binding.rlMore2.setVisibility(View.GONE);
                }
                binding.llCompetitor.setVisibility(View.VISIBLE);
                binding.rvCompetitor.setVisibility(View.VISIBLE);
                binding.rvCompetitor.setLayoutManager(new LinearLayoutManager(mContext));
                AiCompetitorAdapter adapter = new AiCompetitorAdapter(mContext, bean.getSponsorList(), bgDrawable);
                binding.rvCompetitor.setAdapter(adapter);
            } else {
                binding.rlMore2.setVisibility(GONE);
                binding.llCompetitor.setVisibility(GONE);
                binding.rvCompetitor.setVisibility(GONE);
            }
            // Both listeners are set whatever the list sizes, but a hidden row cannot be clicked.
            // The two rows open the same activity and differ only in the bundle key, "list" or
            // "sponsorList".
            binding.rlMore1.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The cast needs the list object to be Serializable; otherwise it throws
                // ClassCastException when clicked.
                bundle.putSerializable("list", (Serializable) bean.getList());
                IntentUtils.getIntents().Intent(mContext, AiMedicinePipelineListActivity.class, bundle);
            });
            binding.rlMore2.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sponsorList", (Serializable) bean.getSponsorList());
                IntentUtils.getIntents().Intent(mContext, AiMedicinePipelineListActivity.class, bundle);
            });
        }
    }

    private void setProgressNum(FrameLayout frameProgress, ProgressBar progressBar, TextView tvProgressTextOverlay, String countText) {
        // Posting defers the work until after layout. Otherwise, during construction, getWidth
        // would return 0 for both the bar and the text.
        frameProgress.post(() -> {
            // 获取当前进度
            int progress = progressBar.getProgress();
            // Zero progress hides the count, including when setProgress could not parse the
            // percentage.
            if (progress == 0) {
                tvProgressTextOverlay.setVisibility(GONE);
            } else {
                tvProgressTextOverlay.setVisibility(VISIBLE);
                // 获取进度条的最大值和宽度
                int max = progressBar.getMax();
                int progressBarWidth = progressBar.getWidth();
                int textViewWidth = tvProgressTextOverlay.getWidth();
                // The text is placed so its right edge sits at the filled end of the bar. For
                // example, progress 40 of max 100, a 500px bar and 60px text give 0.4*500 - 60 =
                // 140.
                float progressPosition = (progress / (float) max) * progressBarWidth - textViewWidth;
                // This clamps the position to [0, barWidth - textWidth] so the text stays inside
                // the bar. If the text is wider than the bar, the position becomes 0.
                progressPosition = Math.max(0, Math.min(progressPosition, progressBarWidth - textViewWidth));
                // 设置 TextView 的进度文本
                tvProgressTextOverlay.setText(countText);
                // A further 15dp shift to the left, so the final translation can be negative.
                tvProgressTextOverlay.setTranslationX(progressPosition - ConvertUtils.dp2px(15));
            }
        });

    }

    /**
     * Any value that is empty, lacks a trailing "%", does not parse or truncates to 0 shows the
     * "暂无" placeholder. Otherwise the whole-number percent is shown.
     */
    private void setProgressString(String percentString, TextView textView) {
        if (!TextUtils.isEmpty(percentString)) {
            if (!TextUtils.isEmpty(percentString) && percentString.endsWith("%")) {
                try {
                    // Every "%" is removed and the float is truncated toward zero. "12.7%" gives
                    // 12%, but "0.4%" gives 0 and so shows the placeholder.
                    int percent = (int) Float.parseFloat(percentString.replace("%", ""));
                    if (percent == 0) {
                        textView.setText("暂无");
                    } else {
                        textView.setText(String.valueOf(percent) + "%");
                    }
                } catch (NumberFormatException e) {
                    textView.setText("暂无");
                    e.printStackTrace();
                }
            } else {
                textView.setText("暂无");
            }
        } else {
            textView.setText("暂无");
        }
    }

    /**
     * Parses the percentage the same way as setProgressString, so "45.9%" sets 45. Anything
     * unparsable, empty or without "%" leaves percent at 0.
     */
    private void setProgress(String percentString, ProgressBar progressBar, int progressBarColor) {
        int percent = 0;
        if (!TextUtils.isEmpty(percentString) && percentString.endsWith("%")) {
            try {
                percent = (int) Float.parseFloat(percentString.replace("%", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // ProgressBar clamps the value to its own min and max range.
        progressBar.setProgress(percent);
        if (percent > 0) {
            progressBar.setProgressTintList(ContextCompat.getColorStateList(progressBar.getContext(), progressBarColor));
        } else {
            // Clears any tint set before, so a zero bar has no phase colour.
            progressBar.setProgressTintList(null);
        }
    }
}
