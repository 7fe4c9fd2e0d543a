/*
 * Lists documents that carry notes, showing a title, a subtitle chosen by category, and the note
 * count. Tapping a row opens PublicDataActivity with the document id, title, category and the
 * serialized record. The category is fixed at construction and applies to every row.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.PublicDataActivity;
import com.example.infoxmed_android.bean.NotedDocumentsBean;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class NotedDocumentsAdapter extends RecyclerView.Adapter<NotedDocumentsAdapter.ViewHodler> {
    private Context context;
    private List<NotedDocumentsBean.DataBean> data1;
    /**
     * 0 selects getDoc_title_zh and 1 selects getTitle_cn for the subtitle. Any other value leaves
     * the subtitle untouched, so a recycled row keeps its earlier text.
     */
    private int category;

    public NotedDocumentsAdapter(Context context, List<NotedDocumentsBean.DataBean> data1, int category) {
        this.context = context;
        this.data1 = data1;
        this.category = category;
    }



    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noter_document, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.tv_title.setText(data1.get(position).getDocumentTitle());
        
        if (category == 0) {
            holder.tv_sub_title.setText(data1.get(position).getDoc_title_zh());
        } else if (category == 1) {
            holder.tv_sub_title.setText(data1.get(position).getTitle_cn());
        }

        
        // Concatenating with "" turns the count into its string form before it is shown.
        holder.tv_size.setText(""+data1.get(position).getNoteCount());

        // 设置item点击的监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // documentId is sent as a String under "id", alongside the title, the category int
                // and the full record under "data".
                bundle.putString("id", String.valueOf(data1.get(position).getDocumentId()));
                bundle.putString("title",data1.get(position).getDocumentTitle());
               
                bundle.putInt("category", category);
                bundle.putSerializable("data", data1.get(position));
                IntentUtils.getIntents().Intent(context, PublicDataActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check: data1 must be non-null from construction on.
        return data1.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_sub_title;
        private TextView tv_size;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_size = itemView.findViewById(R.id.tv_size);
        }
    }
}
