/*
 * Shows chart images in a list and reports the position of a tapped item to an optional listener
 * set through setListener.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ChartBean;
import com.example.infoxmed_android.util.GlideUtils;

import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.MyViewHodel> {

    private Context context;
    private List<ChartBean.DataBean> list;

    public ChartAdapter(Context context, List<ChartBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart,parent,false);
        return new MyViewHodel(view);
    }

    @Override
    public void onBindViewHolder(MyViewHodel holder, int position) {
        // Loads the item's image path into the row through GlideUtils, using the context given to
        // the constructor.
        GlideUtils.loadImage(context, list.get(position).getImg_path(),holder.mImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been set.
                if (listener!=null){
                    listener.OnListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (list!=null && list.size()>0){
            return list.size();
        }
        return 0;
    }

    public class MyViewHodel extends RecyclerView.ViewHolder{

        ImageView mImage;
        public MyViewHodel(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
        }
    }

    private onListener listener;

    /**
     * Receives the position of the tapped item as it was when the row was bound.
     */
    public interface onListener{
       void OnListener(int index);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
