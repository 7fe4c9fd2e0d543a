/*
 * Lists coauthors by name, adding their hospitals in parentheses when any are known. Rows use the
 * shared ClientSeeDataViewHolder and its single name field.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.holder.ClientSeeDataViewHolder;
import com.example.infoxmed_android.bean.home.ai.AiClientSeeDataBean;

import java.util.List;

public class AiClientSeeDataCooperatorAdapter extends RecyclerView.Adapter<ClientSeeDataViewHolder> {

    private Context mContext;
    private List<AiClientSeeDataBean.DocCoauthorsListData> docCoauthorsList;

    public AiClientSeeDataCooperatorAdapter(Context mContext, List<AiClientSeeDataBean.DocCoauthorsListData> docCoauthorsList) {
        this.mContext = mContext;
        this.docCoauthorsList = docCoauthorsList;
    }

    @Override
    public ClientSeeDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClientSeeDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.client_see_data_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ClientSeeDataViewHolder holder, int position) {
        // With hospitals [A, B] and name N, the row reads "N   (A、B) "; a null or empty hospital
        // list shows the bare name.
        if (docCoauthorsList.get(position).getFnoHospitalList() != null && !docCoauthorsList.get(position).getFnoHospitalList().isEmpty()){
            String hospitals = TextUtils.join("、", docCoauthorsList.get(position).getFnoHospitalList());
            holder.tvName.setText(docCoauthorsList.get(position).getName() + "   (" + hospitals + ") ");
        }else{
            holder.tvName.setText(docCoauthorsList.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null.
        return docCoauthorsList.size();
    }
}
