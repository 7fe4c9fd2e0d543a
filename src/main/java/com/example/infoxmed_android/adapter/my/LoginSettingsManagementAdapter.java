/*
 * Shows one row per login device from a list of DataBean items, with a shortened device name and a
 * current-device marker, and opens a details screen for the tapped device. The list reference is
 * stored as passed in and is read again at each bind and each click.
 */
package com.example.infoxmed_android.adapter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.LoginSettingsManagementDetailsActivity;
import com.example.infoxmed_android.bean.my.LoginSettingsManagementBean;
import com.example.infoxmed_android.util.IntentUtils;

import java.util.List;

public class LoginSettingsManagementAdapter extends RecyclerView.Adapter<LoginSettingsManagementAdapter.ViewHolder> {

    private Context context;
    private List<LoginSettingsManagementBean.DataBean> data1;

    public LoginSettingsManagementAdapter(Context context, List<LoginSettingsManagementBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_login_settings_management, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Device info longer than 16 characters is cut to its first 16 plus "...", so a
        // 20-character name shows as 19 characters. getDeviceInfo() must not return null here.
        if (data1.get(position).getDeviceInfo().length()>16){
            holder.tv_phone_name.setText(data1.get(position).getDeviceInfo().substring(0,16)+"...");
        }else {
            holder.tv_phone_name.setText(data1.get(position).getDeviceInfo());
        }

        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row left VISIBLE from the current device would keep the marker when reused for
        // another device.
        if (data1.get(position).isCurrentDevice()){
            holder.tv_current_equipment.setVisibility(View.VISIBLE);
        }else {
            holder.tv_current_equipment.setVisibility(View.GONE);
        }
        // The click reads data1 at the position captured at bind time. It passes that DataBean
        // under the key "data" as a Serializable extra to the details activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data1.get(position));
                IntentUtils.getIntents().Intent(context,LoginSettingsManagementDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding is never reached without data.
        return null != data1 && !data1.isEmpty()? data1.size():0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_phone_name;
        private TextView tv_current_equipment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_phone_name =  itemView.findViewById(R.id.tv_phone_name);
            tv_current_equipment =  itemView.findViewById(R.id.tv_current_equipment);
        }
    }
}
