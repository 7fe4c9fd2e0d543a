/*
 * Shows a ranked list in which each row has its 1-based rank, a name and a count followed by "次".
 * Rank comes from adapter position, so the list order given is the ranking order.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.AiClientSeeDataBean;

import java.util.List;

public class AiClientSeeDataRankingListAdapter extends RecyclerView.Adapter<AiClientSeeDataRankingListAdapter.ViewHolder> {

    private Context mContext;
    private List<AiClientSeeDataBean.DocDrugRank> docDrugRankList;

    public AiClientSeeDataRankingListAdapter(Context mContext, List<AiClientSeeDataBean.DocDrugRank> docDrugRankList) {
        this.mContext = mContext;
        this.docDrugRankList = docDrugRankList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.client_see_ranking_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Evaluated left to right, so position 0 gives 1 and then the string "1".
        holder.tvSortNum.setText(position+1 + "");
        holder.tvName.setText(docDrugRankList.get(position).getName());
        // A count of 12 shows as "12次".
        holder.tvNum.setText(docDrugRankList.get(position).getCount() + "次");
    }

    @Override
    public int getItemCount() {
        return docDrugRankList.size();
    }

    /**
     * Looks up the three text views once per row view so binds do no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvSortNum;
        private final TextView tvNum;
        private final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSortNum = itemView.findViewById(R.id.tv_sort_num);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
