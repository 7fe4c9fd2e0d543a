/*
 * Shows a list of videos, each row with a rounded cover, title, subtitle, duration suffixed with
 * "分钟", author, and a VIP badge when isVip is 1. A tap sends a logged-out user to the login
 * screen. Otherwise it reports the item through DotUtile.requestRetrofit with "3", the item id and
 * the stored user id, then opens VideoPlaybackActivity with the id as a string under "id". setList
 * replaces the backing list and addList appends to it, each followed by a full redraw.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.VideoPlaybackActivity;
import com.example.infoxmed_android.bean.college.RemmendsBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.List;

public class OverseasVideoListAdapter extends RecyclerView.Adapter<OverseasVideoListAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list directly; addList calls addAll on it, so it must be mutable and
     * non-null.
     */
    private List<RemmendsBean.DataBean.ListBean> list;

    public OverseasVideoListAdapter(Context context,List<RemmendsBean.DataBean.ListBean> list)
    {
        this.context=context;
        this.list=list;
    }


    public void setList(List<RemmendsBean.DataBean.ListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    public void addList(List<RemmendsBean.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row layout's own layout_ attributes are not resolved against the
        // RecyclerView in this call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_public_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.rlid.setBackgroundResource(R.drawable.round_shape);
        GlideUtils.loadRoundCircleImage(context,list.get(position).getVideoPic(),holder.ivId);
        holder.tvName.setText(list.get(position).getTitle());
        holder.tvSuname.setText(list.get(position).getSubTitle());
        holder.tvTime.setText(list.get(position).getVideoDuration()+"分钟");
        holder.tvAuthor.setText(list.get(position).getAuthor());
        // Any value other than 1 hides the badge, so rebinding a recycled row always resets it.
        if (list.get(position).getIsVip()==1){
            holder.imagevip.setVisibility(View.VISIBLE);
        }else {
            holder.imagevip.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, not at bind, so logged-out users still see the
                // list itself.
                if (SystemUtil.isLogin()==false){
                    IntentUtils.getIntents().toLoginActivity(context);
                    return;
                }
                DotUtile.requestRetrofit("3",list.get(position).getId(),SpzUtils.getStringsUserId());
                Bundle bundle = new Bundle();
                bundle.putString("id",list.get(position).getId()+"");
                IntentUtils.getIntents().Intent(context, VideoPlaybackActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null or empty list.
        if (list!=null&&list.size()>0){
            return list.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlid;
        private ImageView ivId;
        private TextView tvName,tvSuname,tvAuthor,tvTime;
        private ImageView imagevip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlid = itemView.findViewById(R.id.rlid);
            ivId = itemView.findViewById(R.id.iv_id);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSuname = itemView.findViewById(R.id.tv_suname);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvTime = itemView.findViewById(R.id.tv_time);
            imagevip = itemView.findViewById(R.id.imagevip);
        }
    }
}
