/*
 * Fills a competitor table of sponsor rows, capped at three. Each row shows the company name, the
 * total pipeline count, a key-drug count, five phase counts and the first key drug with its
 * indication. Every bind gives the row a fresh copy of one shared background drawable. It also
 * rewrites every text field, so recycled rows keep nothing from earlier data. getItemCount keeps
 * positions between 0 and 2 when more sponsors are supplied.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.bean.home.ai.ProductPipelineDataBean;
import com.example.infoxmed_android.databinding.ItemAiCompetitorBinding;

import java.util.List;

/**
 * The caller provides the list and a background template, and no method here changes either after
 * construction.
 */
public class AiCompetitorAdapter extends RecyclerView.Adapter<AiCompetitorAdapter.ViewHolder> {

    private Context mContext;
    private List<ProductPipelineDataBean.SponsorListData> sponsorList;
    /**
     * Shared template only; rows get copies from its constant state, so it must be able to return
     * one.
     */
    private GradientDrawable drawable;

    public AiCompetitorAdapter(Context mContext, List<ProductPipelineDataBean.SponsorListData> sponsorList,GradientDrawable drawable) {
        this.mContext = mContext;
        this.sponsorList = sponsorList;
        this.drawable = drawable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAiCompetitorBinding inflate = ItemAiCompetitorBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The background is applied on every bind, before any data checks. Each row gets its own
        // drawable built from the shared GradientDrawable's state.
        holder.binding.getRoot().setBackground(drawable.getConstantState().newDrawable());

        // 列表为空时不绑定数据
        if (sponsorList == null || sponsorList.isEmpty()) {
            // getItemCount returns 0 for a null or empty list, so binding normally never reaches
            // this point then.
            return;
        }

        // Position is always below 3 here because of the cap in getItemCount.
        ProductPipelineDataBean.SponsorListData sponsorListData = sponsorList.get(position);

        // 只在有值时设置文本
        setTextIfNotEmpty(holder.binding.tvCompanyName, sponsorListData.getSponsor());
        // Null or empty values clear the view's text, so a recycled row shows nothing from an
        // earlier binding.
        setTextIfNotNull(holder.binding.tvTotalPipelineNum, sponsorListData.getNum());
        setTextIfNotNull(holder.binding.tvMedicineNum, sponsorListData.getZdywNum());
        // Early phase 1 and phases 1 to 4 fill progress columns 1 to 5 in that order.
        setTextIfNotNull(holder.binding.tvProgressNum1, sponsorListData.getEarlyPhase1());
        setTextIfNotNull(holder.binding.tvProgressNum2, sponsorListData.getPhase1());
        setTextIfNotNull(holder.binding.tvProgressNum3, sponsorListData.getPhase2());
        setTextIfNotNull(holder.binding.tvProgressNum4, sponsorListData.getPhase3());
        setTextIfNotNull(holder.binding.tvProgressNum5, sponsorListData.getPhase4());

        // 显示第一个药物及其适应症
        if (sponsorListData.getZdywList() != null && !sponsorListData.getZdywList().isEmpty()) {
            // Only the first drug is shown. A drug
            // "A" with indication "B" shows "A(B)".
            ProductPipelineDataBean.SponsorListData.ZdywListData drug = sponsorListData.getZdywList().get(0);
            String drugNames = drug.getDrugNames();
            String indication = drug.getIndication();
            // With drug names "A" and indication "B" the cell shows "A(B)"; later drugs in the
            // list are not shown.
            holder.binding.tvMedicineName.setText(drugNames + "(" + indication + ")");
        } else {
            // Rows with no key drugs show a placeholder instead.
            holder.binding.tvMedicineName.setText("暂无");
        }
    }

    // 辅助方法：安全设置文本（空白检查）
    private void setTextIfNotEmpty(TextView textView, String text) {
        // TextUtils.isEmpty is true for both null and "", so either clears the view.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    // 辅助方法：安全设置数字文本（null检查）
    private void setTextIfNotNull(TextView textView, Integer number) {
        // Null shows the layout's default "0", so a recycled row keeps no earlier count.
        if (number != null) {
            // Converts the count to text, for example 7 becomes "7".
            textView.setText(number + "");
        } else {
            textView.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        // 最多显示3条
        return sponsorList != null ? Math.min(sponsorList.size(), 3) : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated view binding that gives direct access to every field in the row layout.
         */
        final ItemAiCompetitorBinding binding;

        public ViewHolder(ItemAiCompetitorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
