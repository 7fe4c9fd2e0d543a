/*
 * Binds quote rows for a popup list. Each row shows a name, followed by the row's hospital names
 * joined with "、" in parentheses when there are any, and a count followed by "次". setNewData
 * replaces the list and addData extends it; both redraw every row.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ClientSeeQuoteDataBean;

import java.util.List;

public class ClientSeeQuotePopAdapter extends RecyclerView.Adapter<ClientSeeQuotePopAdapter.ViewHolder> {
    /**
     * Must not be null, because getItemCount and addData use it without checking.
     */
    private List<ClientSeeQuoteDataBean.DataData> data;
    private Context mContext;

    public ClientSeeQuotePopAdapter(Context mContext, List<ClientSeeQuoteDataBean.DataData> data) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ClientSeeQuotePopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.client_see_quote_pop_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientSeeQuotePopAdapter.ViewHolder holder, int position) {
        if (data.get(position).getFnoHospitalList() != null && !data.get(position).getFnoHospitalList().isEmpty()) {
            // For example, name "A" with hospitals X and Y gives "A   (X、Y) ". A null or empty
            // hospital list shows only the name.
            String fnoHospitals = TextUtils.join("、", data.get(position).getFnoHospitalList());
            holder.tvName.setText(data.get(position).getName() + "   (" + fnoHospitals + ") ");
        } else {
            holder.tvName.setText(data.get(position).getName());
        }
        holder.tvNum.setText(data.get(position).getNumber() + "次");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvNum;

        public ViewHolder(View inflate) {
            super(inflate);
            tvName = inflate.findViewById(R.id.tv_name);
            tvNum = inflate.findViewById(R.id.tv_num);
        }
    }

    /**
     * Swaps in the new list object itself, so later addData calls append to the caller's list.
     */
    public void setNewData(List<ClientSeeQuoteDataBean.DataData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<ClientSeeQuoteDataBean.DataData> data) {
        // Appends to whichever list is currently held, so the list passed to the constructor or to
        // setNewData is changed too.
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
