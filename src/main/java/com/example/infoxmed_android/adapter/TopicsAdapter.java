/*
 * Shows topic categories, each with a logo, a name in Chinese or English and a nested two-column
 * grid of subtopics drawn by TopicsSecondAdapter. The isZh flag picks the name field and makes the
 * toggle label name the other language. Tapping the toggle only calls the host listener, which can
 * flip the language through setIszh, and that redraws every row and its nested grid.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.TopicsBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {


    /**
     * Replaced with a fresh two-column vertical grid each time a row is created. Binding hands the
     * current one to the row's inner list.
     */
    private GridLayoutManager linearLayoutManager;
    private Context context;
    private List<TopicsBean.DataBean> data1;
    private boolean isZh;
    private ItemDecorationPowerful itemDecorationPowerful;


    /**
     * isZh chooses between firstCategoryZh and firstCategory for the names. It is also passed on
     * to each nested adapter.
     */
    public TopicsAdapter(Context context, List<TopicsBean.DataBean> data1, boolean isZh) {
        this.context = context;
        this.data1 = data1;
        this.isZh = isZh;
    }

    public void setData1(List<TopicsBean.DataBean> mDdata1) {
        this.data1 = mDdata1;
        notifyDataSetChanged();
    }

    public void setIszh(boolean iszh) {
        isZh = iszh;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topics, parent, false);

        // A layout manager can serve only one RecyclerView, so a new one is built per created row
        // rather than shared.
        linearLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        itemDecorationPowerful = new ItemDecorationPowerful(1, context.getColor(R.color.color_F0F0F0), ConvertUtils.dp2px(10));


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //数据填充
        if (isZh) {
            holder.mTvName.setText(data1.get(position).getFirstCategoryZh());
            holder.mTvLanguage.setText("英文");

        } else {
            holder.mTvName.setText(data1.get(position).getFirstCategory());
            holder.mTvLanguage.setText("中文");

        }
        List<TopicsBean.DataBean.ListBean> dataBeanList = data1.get(position).getList();
        // The inner list gets a layout manager only on its first bind. Later binds of the same
        // holder keep the one it already has.
        if (holder.mRecycle.getLayoutManager() == null) {
            holder.mRecycle.setLayoutManager(linearLayoutManager);
        }
        // A new nested adapter is created on every bind, so a full redraw after setIszh or
        // setData1 also brings the new language or subtopics into the grid.
        TopicsSecondAdapter topicsSecondAdapter = new TopicsSecondAdapter(context, isZh, dataBeanList);
        holder.mRecycle.setAdapter(topicsSecondAdapter);
        GlideUtils.loadImage(context, data1.get(position).getFirstLogo(), holder.mIvPic);

        // Does not change isZh itself. The host must call setIszh for the language to switch.
        holder.mLinZh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        if (data1 != null && data1.size() > 0) {
            return data1.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPic;
        private TextView mTvLanguage, mTvName;
        private LinearLayout mLinZh;
        private RecyclerView mRecycle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPic = itemView.findViewById(R.id.iv_pic);
            mTvLanguage = itemView.findViewById(R.id.tv_language);
            mLinZh = itemView.findViewById(R.id.lin_zh);
            mTvName = itemView.findViewById(R.id.tv_name);
            mRecycle = itemView.findViewById(R.id.recycle);


        }
    }

    /**
     * Only the language toggle uses this, and it is null-checked before each call.
     */
    private TopicsAdapter.onListener listener;

    public void setListener(TopicsAdapter.onListener the_listener) {


        this.listener = the_listener;
    }

    public interface onListener {
        void OnListener();

    }
}
