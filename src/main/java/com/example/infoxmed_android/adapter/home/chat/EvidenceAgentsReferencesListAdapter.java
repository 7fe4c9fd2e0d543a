/*
 * Lists reference titles, numbered from 1, and reports a tapped row's position to the listener
 * given to setListener. By default at most the first three entries are shown, and
 * setLimitItemCount(false) shows all of them.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class EvidenceAgentsReferencesListAdapter extends RecyclerView.Adapter<EvidenceAgentsReferencesListAdapter.ViewHolder> {
    private List<WSResponseEvidenceAgentsListBean.DataBean> mWsResponseEvidenceAgentsListBeanList;
    private Context context;
    private onListener listener;
    /**
     * Defaults to limited: with five references, three rows show while this is true and five when
     * it is false.
     */
    private boolean limitItemCount = true;

    public EvidenceAgentsReferencesListAdapter(Context context, List<WSResponseEvidenceAgentsListBean.DataBean> mWsResponseEvidenceAgentsListBeanList) {
        this.context = context;
        this.mWsResponseEvidenceAgentsListBeanList = mWsResponseEvidenceAgentsListBeanList;
    }

    public void setLimitItemCount(boolean limit) {
        // No notify call is made here, so the caller must refresh the adapter for a new limit to
        // take effect.
        this.limitItemCount = limit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evidence_agents_references_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Numbering is position plus one, so the row at position 0 reads "1." followed by the
        // title.
        holder.tv_content.setText((position + 1) + "." + mWsResponseEvidenceAgentsListBeanList.get(position).getTitle());
        holder.tv_content.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), ContextCompat.getColor(context, R.color.color_F5F7FB)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The reported position is the bind-time position; because the rows are the
                    // list's first entries, it is also an index into the full list.
                    listener.OnListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached with no data.
        if (CollectionUtils.isEmpty(mWsResponseEvidenceAgentsListBeanList)) {
            return 0;
        }
        // 如果开启了数量限制且列表大小超过3，只返回3个
        // 否则返回完整的列表大小
        return limitItemCount ? Math.min(3, mWsResponseEvidenceAgentsListBeanList.size()) : mWsResponseEvidenceAgentsListBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a row tap, receiving the row's adapter position.
     */
    public interface onListener {
        void OnListener(int position);
    }
}
