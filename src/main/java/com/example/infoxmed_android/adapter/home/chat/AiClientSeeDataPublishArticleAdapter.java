/*
 * Lists published articles by title, preferring the Chinese title when present. Tapping a row
 * opens the document details screen for that article's id.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.holder.ClientSeeDataViewHolder;
import com.example.infoxmed_android.bean.home.ai.AiClientSeeDataBean;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class AiClientSeeDataPublishArticleAdapter extends RecyclerView.Adapter<ClientSeeDataViewHolder> {

    private Context mContext;
    private List<AiClientSeeDataBean.DocListData> docList;

    public AiClientSeeDataPublishArticleAdapter(Context mContext, List<AiClientSeeDataBean.DocListData> docList) {
        this.mContext = mContext;
        this.docList = docList;
    }

    @Override
    public ClientSeeDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClientSeeDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.client_see_data_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ClientSeeDataViewHolder holder, int position) {
        // A null or empty Chinese title falls back to the original title.
        if (docList.get(position).getDocTitleZh() != null && !docList.get(position).getDocTitleZh().isEmpty()){
            holder.tvName.setText(docList.get(position).getDocTitleZh());
        }else{
            holder.tvName.setText(docList.get(position).getDocTitle());
        }

        // The listener is set again on each bind and uses the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The document id is passed as a string, with null as the third argument.
                IntentUtils.getIntents().toDocumentDetailsActivity(mContext,String.valueOf(docList.get(position).getId()),null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null.
        return docList.size();
    }
}
