/*
 * Displays departments as selectable tabs, one of which is highlighted at a time. The highlighted
 * row is tracked by selectedPosition, which starts at the first row. A highlighted row gets bold
 * blue text, a visible indicator view and a light background. Tapping a row moves the selection,
 * rebinds every row and reports that department's id and name to the listener.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.GuiDeKeShiBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GuiDeClinicalOneAdapter extends RecyclerView.Adapter<GuiDeClinicalOneAdapter.ViewHolder> {

    private Context mContext;
    private List<GuiDeKeShiBean.DataBean> mDepartmentList;
    /**
     * Index of the highlighted row, set only by taps.
     */
    private int selectedPosition = 0;
    private static final Logger log = LogManager.getLogger(GuiDeClinicalOneAdapter.class);

    public GuiDeClinicalOneAdapter(Context context, List<GuiDeKeShiBean.DataBean> list) {
        mContext = context;
        mDepartmentList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gui_declinical_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!StringUtils.isEmpty(mDepartmentList.get(position).getEjks())) {
            String ejks = mDepartmentList.get(position).getEjks();
            if (ejks.equals("全部")) {
                // The entry named "全部" ("all") is shown as "全部科室" ("all departments").
                holder.mTvTitle.setText("全部科室");
            } else {
                holder.mTvTitle.setText(ejks);
            }
        }
        // Both branches set the indicator, boldness, color and background, so a recycled holder
        // carries no styling over from a row it showed before.
        if (selectedPosition == position) {
            holder.mView.setVisibility(View.VISIBLE);
            holder.mTvTitle.getPaint().setFakeBoldText(true);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_286BE7));
            holder.mRelative.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(mContext, R.color.color_F5F7FB)));
        } else {
            holder.mView.setVisibility(View.GONE);
            holder.mTvTitle.getPaint().setFakeBoldText(false);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_515767));
            holder.mRelative.setBackground(ShapeUtils.createRoundRect(ContextCompat.getColor(mContext, R.color.color_FFFFFF)));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the full refresh so that the previous row loses
                // its highlight and this row gains it.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener gets the raw department name, including "全部", not the displayed
                    // title.
                    listener.OnListener(mDepartmentList.get(position).getId(), mDepartmentList.get(position).getEjks());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return mDepartmentList != null && !mDepartmentList.isEmpty() ? mDepartmentList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private View mView;
        private RelativeLayout mRelative;

        public ViewHolder(View view) {
            super(view);
            mRelative = (RelativeLayout) view.findViewById(R.id.relative);
            mView = view.findViewById(R.id.view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);

        }
    }

    /**
     * Optional, and taps still move the highlight when it is null.
     */
    private onListener listener;
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener{
        void OnListener(int pos,String str);
    }
}
