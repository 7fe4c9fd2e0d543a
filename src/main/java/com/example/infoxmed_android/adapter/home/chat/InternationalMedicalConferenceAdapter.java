/*
 * Lists conference types with a title and a Chinese subtitle. Each row's background comes from the
 * select flag stored on its bean: one colour when the flag is set and white otherwise. The adapter
 * never changes that flag itself. A tap only reports the row position through the registered
 * listener, so the caller must update the beans and call setData1 or another notify method to
 * repaint the rows.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.MettingTypeListBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

public class InternationalMedicalConferenceAdapter extends RecyclerView.Adapter<InternationalMedicalConferenceAdapter.ViewHolder> {
    private Context context;
    private onListener listener;
    private List<MettingTypeListBean.DataBean> data1;
    public InternationalMedicalConferenceAdapter(Context context, List<MettingTypeListBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }
    /**
     * Replaces the list reference and redraws every row; a null list is accepted and shows
     * nothing.
     */
    public void setData1(List<MettingTypeListBean.DataBean> data1){
        this.data1 = data1;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_international_medical_conference_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvTitle.setText(data1.get(position).getType());
        holder.mTvSubTitle.setText(data1.get(position).getTitleZh());
        if (data1.get(position).isSelect()){
            holder.linear.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(context,R.color.color_F5F7FB)));
        }else {

            holder.linear.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(context,R.color.color_FFFFFF)));
        }


        // position is captured at bind time, so it matches the row only until the list changes
        // without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is registered.
                if(listener!=null){
                    listener.OnListener(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (data1 == null||data1.isEmpty()){

            return 0;
        }else {

            return data1.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvSubTitle;
        LinearLayout linear;
        public ViewHolder(View itemView) {
            super(itemView);
            linear = itemView.findViewById(R.id.linear);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);

        }
    }
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for row taps; OnListener receives the row's adapter position.
     */
    public interface onListener{
        void OnListener(int position);
    }
}
