/*
 * Binds drug pipeline entries into cards in a RecyclerView through a generated view binding. Each
 * card shows the drug names, sponsor, indication, target gene, start date, expected approval date
 * and market amount, and uses a "暂无" text for missing values. A corner badge is picked from the
 * entry's adjusted stage. The list and a template GradientDrawable come in through the
 * constructor, and the list is read directly, with null counting as zero rows.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.ProductPipelineDataBean;
import com.example.infoxmed_android.databinding.ItemAiMedicinePipelineBinding;
import com.example.infoxmed_android.util.DateUtils;

import java.util.List;

public class AiMedicinePipelineAdapter extends RecyclerView.Adapter<AiMedicinePipelineAdapter.ViewHolder> {
    private List<ProductPipelineDataBean.ListData> list;

    private Context mContext;

    /**
     * This is a template; only its constant state is used, to build a separate background for each
     * row.
     */
    private GradientDrawable drawable;

    public AiMedicinePipelineAdapter(Context mContext, List<ProductPipelineDataBean.ListData> list, GradientDrawable drawable) {
        this.list = list;
        this.mContext = mContext;
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        ItemAiMedicinePipelineBinding inflate = ItemAiMedicinePipelineBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row gets its own drawable built from the shared GradientDrawable's state.
        holder.binding.getRoot().setBackground(drawable.getConstantState().newDrawable());
        ProductPipelineDataBean.ListData listData = list.get(position);
        // An empty drug name clears the title, so a recycled card never shows the name from its
        // previous entry.
        if (!TextUtils.isEmpty(listData.getDrugNames())) {
            holder.binding.tvTitle.setText(listData.getDrugNames());
        } else {
            holder.binding.tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(listData.getSponsor())) {
            holder.binding.tvCompanyName.setText("公司名称: " + listData.getSponsor());
        } else {
            holder.binding.tvCompanyName.setText("公司名称: 暂无");
        }
        if (!TextUtils.isEmpty(listData.getNewIndication())) {
            holder.binding.tvIndication.setText("适应症: " + listData.getNewIndication());
        } else {
            holder.binding.tvIndication.setText("适应症: 暂无");
        }

        if (!TextUtils.isEmpty(listData.getGene())) {
            holder.binding.tvTargetSpot.setText("靶点: " + listData.getGene());
        } else {
            holder.binding.tvTargetSpot.setText("靶点: 暂无");
        }

        // A null or zero start timestamp shows "暂无"; any other value is turned into date text by
        // DateUtils.
        if (listData.getStartTime() != null && listData.getStartTime() != 0) {
            holder.binding.tvStart.setText("启动: " + DateUtils.timeStampToData(listData.getStartTime()));
        } else {
            holder.binding.tvStart.setText("启动: 暂无");
        }
        // When the end time is null or zero, the expected approval line is hidden completely
        // instead of showing a placeholder.
        if (listData.getEndTime() != null && (Long) listData.getEndTime() != 0) {
            holder.binding.tvApprovedTime.setVisibility(View.VISIBLE);
            holder.binding.tvApprovedTime.setText("预计获批: " + DateUtils.timeStampToData((Long) listData.getEndTime()));
        } else {
            holder.binding.tvApprovedTime.setVisibility(View.GONE);
        }
        if (listData.getMarketAmount() != null) {
            // The amount is shown with the "市场规模" label, like the null case.
            holder.binding.tvMarketSize.setText("市场规模: " + listData.getMarketAmount());
        } else {
            holder.binding.tvMarketSize.setText("市场规模: 暂无");
        }
        // The badge is set on every bind, so it always follows the current entry's stage.
        setImageCorner(listData.getAdjustedStage(), holder.binding.ivCorner);
    }

    /**
     * EARLY_PHASE1 maps to corner1 and PHASE1 to PHASE4 map to corner2 to corner5. Any other stage
     * value clears the image.
     */
    private void setImageCorner(String stage, ImageView imageView) {
        // Clearing first means a recycled card never keeps the badge of the entry it showed
        // before.
        imageView.setImageDrawable(null);
        if (!TextUtils.isEmpty(stage)) {
            switch (stage) {
                case "PHASE1":
                    imageView.setImageResource(R.mipmap.medicine_pipeline_corner2);
                    break;
                case "PHASE2":
                    imageView.setImageResource(R.mipmap.medicine_pipeline_corner3);
                    break;
                case "PHASE3":
                    imageView.setImageResource(R.mipmap.medicine_pipeline_corner4);
                    break;
                case "PHASE4":
                    imageView.setImageResource(R.mipmap.medicine_pipeline_corner5);
                    break;
                case "EARLY_PHASE1":
                    imageView.setImageResource(R.mipmap.medicine_pipeline_corner1);
                    break;
                default:
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return list != null ? list.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemAiMedicinePipelineBinding binding;

        public ViewHolder(@NonNull ItemAiMedicinePipelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
