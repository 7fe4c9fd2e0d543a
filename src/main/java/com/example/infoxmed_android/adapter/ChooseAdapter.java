package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ChooseSubjectsBean;

import java.util.List;

/**
 * Subjects of the question bank. The subject named by setData1's second argument (the one
 * already chosen) is highlighted; a tap reports the subject id.
 */
public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {
    private Context context;
    private List<ChooseSubjectsBean.Data> data;
    private String selectName;
    private onListener listener;

    public ChooseAdapter(Context context, List<ChooseSubjectsBean.Data> data) {
        this.context = context;
        this.data = data;
    }

    public void setData1(List<ChooseSubjectsBean.Data> data) {
        setData1(data, null);
    }

    public void setData1(List<ChooseSubjectsBean.Data> data, String selectName) {
        this.data = data;
        this.selectName = selectName;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChooseSubjectsBean.Data subject = data.get(position);
        holder.tv_title.setText(subject.getName());
        boolean selected = !TextUtils.isEmpty(selectName) && selectName.equals(subject.getName());
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_121826));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(subject.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int id);
    }
}
