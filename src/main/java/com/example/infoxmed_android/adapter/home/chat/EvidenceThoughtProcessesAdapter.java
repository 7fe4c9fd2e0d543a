/*
 * Shows the steps of a thinking process, each with a display title, optional keyword chips in a
 * flow layout, and a status marker. Only the row at the first step whose status is not "Done"
 * shows the spinning arc, and rows with status "Done" show the complete icon. Every bind finds
 * that row again by scanning the whole list with getFirstUncompletedIndex. The list is held by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsThinkingBean;
import com.example.infoxmed_android.weight.loading.RotatingArcView;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 循证智能体思考过程适配器
 */
public class EvidenceThoughtProcessesAdapter extends RecyclerView.Adapter<EvidenceThoughtProcessesAdapter.EvidenceThoughtProcessesHolder> {

    private List<WSResponseEvidenceAgentsThinkingBean> wsResponseEvidenceAgentsThinkingBean;
    private Context context;
    /**
     * A scratch list reused across all binds; it is cleared before each row's chips are built.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Built once from the constructor context and used only for keyword chips; rows themselves are
     * inflated from the parent's context.
     */
    private LayoutInflater inflater;

    public EvidenceThoughtProcessesAdapter(Context context,
                                         List<WSResponseEvidenceAgentsThinkingBean> wsResponseEvidenceAgentsThinkingBean) {
        this.context = context;
        this.wsResponseEvidenceAgentsThinkingBean = wsResponseEvidenceAgentsThinkingBean;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public EvidenceThoughtProcessesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evidence_thought_processes, parent, false);
        return new EvidenceThoughtProcessesHolder(view);
    }

    @Override
    public void onBindViewHolder(EvidenceThoughtProcessesHolder holder, int position) {
        holder.tvTitle.setText(wsResponseEvidenceAgentsThinkingBean.get(position).getDisplay());

        WSResponseEvidenceAgentsThinkingBean.ArgumentsBean arguments = wsResponseEvidenceAgentsThinkingBean.get(position).getArguments();
        if (arguments != null) {
            List<String> words = arguments.getKeywords();
            // Keyword chips are rebuilt on each bind. If arguments exist but keywords are null or
            // empty, the flow layout is hidden.
            if (words != null && words.size() > 0) {
                mViewList.clear();
                for (int i = 0; i < words.size(); i++) {
                    // The flow layout is passed only for layout params and the chip is not
                    // attached (false); setChildren places the chips.
                    TextView view = (TextView) inflater.inflate(R.layout.item_intelligent_answering_keywords, holder.mZlSearchHistory, false);
                    view.setText(words.get(i));
                    mViewList.add(view);
                }
                holder.mZlSearchHistory.setVisibility(View.VISIBLE);
                holder.mZlSearchHistory.setChildren(mViewList);
            } else {
                holder.mZlSearchHistory.setVisibility(View.GONE);
            }
        } else {
            holder.mZlSearchHistory.setVisibility(View.GONE);
        }

        // For example, statuses [Done, Working, Working] give first uncompleted index 1, so only
        // row 1 spins. If every step is Done the index is -1, which matches no row.
        boolean isRunning = position == getFirstUncompletedIndex();
        // getStatus() must not be null. A status other than "Working" or "Done" changes neither
        // the arc nor the complete icon.
        if (wsResponseEvidenceAgentsThinkingBean.get(position).getStatus().equals("Working")) {
            if (isRunning) {
                holder.rotatingArcView.setVisibility(View.VISIBLE);
                holder.iv_load_complete.setVisibility(View.GONE);
                holder.rotatingArcView.startAnimation();
            } else {
                // A waiting step is not the running one: its animation is stopped and the complete
                // icon is hidden, so it does not read as finished.
                holder.rotatingArcView.stopAnimation();
                holder.iv_load_complete.setVisibility(View.GONE);
            }
        } else if (wsResponseEvidenceAgentsThinkingBean.get(position).getStatus().equals("Done")) {
            holder.rotatingArcView.stopAnimation();
            holder.rotatingArcView.setVisibility(View.GONE);
            holder.iv_load_complete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (wsResponseEvidenceAgentsThinkingBean == null || wsResponseEvidenceAgentsThinkingBean.isEmpty()) ? 0 : wsResponseEvidenceAgentsThinkingBean.size();
    }

    /**
     * Returns the index of the first step not marked "Done", or -1 when every step is done or the
     * list is empty.
     */
    private int getFirstUncompletedIndex() {
        for (int i = 0; i < wsResponseEvidenceAgentsThinkingBean.size(); i++) {
            if (!wsResponseEvidenceAgentsThinkingBean.get(i).getStatus().equals("Done")) {
                return i;
            }
        }
        return -1;
    }

    public class EvidenceThoughtProcessesHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public RotatingArcView rotatingArcView;
        public ImageView iv_load_complete;
        private ZFlowLayout mZlSearchHistory;

        public EvidenceThoughtProcessesHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_think_title);
            rotatingArcView = itemView.findViewById(R.id.rotatingArcView);
            iv_load_complete = itemView.findViewById(R.id.iv_load_complete);
            mZlSearchHistory = itemView.findViewById(R.id.zl_search_history);
        }
    }
}
