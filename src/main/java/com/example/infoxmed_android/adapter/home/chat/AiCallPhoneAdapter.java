/*
 * Shows each AiCallPhoneBean as one item_views_call_phone row, which holds one text view for AI
 * speech and one for the user. The adapter keeps the caller's list reference and has no setter.
 * New lines therefore appear only when the caller changes that same list and notifies.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ai.AiCallPhoneBean;

import java.util.List;

/**
 * Transcript of the AI phone call. The host appends to the list it passed in and calls
 * notifyDataSetChanged.
 */
public class AiCallPhoneAdapter extends RecyclerView.Adapter<AiCallPhoneAdapter.ViewHolder> {
    private Context context;
    private List<AiCallPhoneBean> list;

    public AiCallPhoneAdapter(Context context, List<AiCallPhoneBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_call_phone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AiCallPhoneBean bean = list.get(position);
        // Both visibilities are set on every bind, so a recycled row that last showed the other
        // speaker hides that view.
        holder.tv_ai.setVisibility(bean.isAi() ? View.VISIBLE : View.GONE);
        // Only the visible view gets the text; the hidden one keeps whatever an earlier bind left,
        // which is not shown while it is GONE.
        holder.tv_user.setVisibility(bean.isAi() ? View.GONE : View.VISIBLE);
        (bean.isAi() ? holder.tv_ai : holder.tv_user).setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ai, tv_user;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ai = itemView.findViewById(R.id.tv_ai);
            tv_user = itemView.findViewById(R.id.tv_user);
        }
    }
}
