/*
 * Shows a list of detail entries as rows with the origin name, the form rendered from HTML and the
 * company name, and opens a drug detail page in an H5 view when a row is tapped. The backing list
 * comes from the constructor, can be replaced with setData1 or extended with addData1, and every
 * change redraws all rows.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.CgyyDetailListBean;
import com.example.infoxmed_android.util.JumpUtil;

import java.util.List;

public class SecondDetailsAdapter extends RecyclerView.Adapter<SecondDetailsAdapter.MyViewHolder> {


    private Context context;
    /**
     * Rows read this list by position. setData1 swaps the reference and addData1 appends into it,
     * so for appends the list held here must be non-null and mutable.
     */
    private List<CgyyDetailListBean.DataBean> data1;
    public SecondDetailsAdapter(Context context, List<CgyyDetailListBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;

    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * appear on the next redraw.
     */
    public void setData1(List<CgyyDetailListBean.DataBean> mDdata1) {
        this.data1 = mDdata1;
        notifyDataSetChanged();
    }
    /**
     * Appends in place to whichever list was last supplied, then redraws every row rather than
     * only the new range.
     */
    public void addData1(List<CgyyDetailListBean.DataBean> mDdata1) {
        this.data1.addAll(mDdata1);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row use the parent's layout
        // params while the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_seconddetails, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //数据填充
        holder.mtvId.setText(data1.get(position).getOrigin_name());
        // The form field is parsed as HTML so any markup in it shows as styled text rather than as
        // raw tags.
        holder.factoryName.setText(Html.fromHtml(data1.get(position).getForm()));
        holder.tv_dose.setText(data1.get(position).getCompany_name());

        // The click reads the entry through the position captured at bind time and passes its id
        // to JumpUtil as the drugId query parameter of the detail page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.mH5Jump(context, "https://apph5.app.example/newh5pages/#/drugDetails?entryMode=list&token=&drugId=" + data1.get(position).getId());


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so binding is never attempted without data.
        if (data1 != null && data1.size() > 0) {
            return data1.size();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mtvId,factoryName,tv_dose;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mtvId = itemView.findViewById(R.id.tv_id);
            factoryName=itemView.findViewById(R.id.factoryName);
            tv_dose=itemView.findViewById(R.id.tv_dose);



        }
    }

}
