/*
 * Shows each entry's PubMed name in a popup list and reports the tapped row's position to a
 * registered listener. The adapter keeps the given list as is, and a null or empty list shows no
 * rows.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DefsBean;

import java.util.List;

public class HomeSearchAddPopupwindowAdapter extends RecyclerView.Adapter<HomeSearchAddPopupwindowAdapter.MyVideoHodel> {

    private Context context;
    private List<DefsBean.DataBean.DefBean> notDef;
    private onListener listener;

    public HomeSearchAddPopupwindowAdapter(Context context, List<DefsBean.DataBean.DefBean> notDef) {
        this.context = context;
        this.notDef = notDef;
    }

    @NonNull
    @Override
    public MyVideoHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the row's root layout attributes are
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_search_add_popupwindow, parent, false);

        return new MyVideoHodel(view);
    }

    //这里是赋值的
    @Override
    public void onBindViewHolder(@NonNull MyVideoHodel holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_name.setText(notDef.get(position).getPubmedName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is passed, so the caller has to look the entry up in its
                    // own list.
                    listener.OnListener(position);
                }
            }
        });
    }

    //返回的item的个数
    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter tolerates an unset list.
        return notDef != null && notDef.size() > 0 ? notDef.size() : 0;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public class MyVideoHodel extends RecyclerView.ViewHolder {

        TextView tv_name;

        public MyVideoHodel(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
