/*
 * Renders membership order records. The card type code picks the label, its colour and a
 * background image. The order number can be copied with a long press. The body uses a redemption
 * layout when the price is zero and a paid layout otherwise. Each row has two title/time pairs:
 * one pair is filled and the other is set to "" so a recycled holder shows no stale text.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.my.OLpenVipListBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;

import java.util.List;

public class OrderRecordAdapter extends RecyclerView.Adapter<OrderRecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<OLpenVipListBean.DataBean> list;

    public OrderRecordAdapter(Context context, List<OLpenVipListBean.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_search_age, parent, false);
        return new MyViewHolder(mView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Codes 1, 2 and 3 share one colour and one background image. Codes 9, 10 and 11 get
        // white, partly shrunk labels and another image. Any other code matches no case, so the
        // label and image keep what the recycled holder last showed.
        switch (list.get(position).getCardType()) {
            case 1:
                holder.tv_card_type.setText("月卡VIP");
                holder.tv_card_type.setTextColor(Color.parseColor("#FCD7A1"));
                GlideUtils.loadRoundCircleImage(mContext, "https://img.vip-cdn.example/webImg/appH5/vip/supremeVip/large_bg.png", holder.iv_pic);
                break;
            case 2:
                holder.tv_card_type.setText("季卡VIP");
                holder.tv_card_type.setTextColor(Color.parseColor("#FCD7A1"));
                GlideUtils.loadRoundCircleImage(mContext, "https://img.vip-cdn.example/webImg/appH5/vip/supremeVip/large_bg.png", holder.iv_pic);
                break;
            case 3:
                holder.tv_card_type.setText("年卡VIP");
                holder.tv_card_type.setTextColor(Color.parseColor("#FCD7A1"));
                GlideUtils.loadRoundCircleImage(mContext, "https://img.vip-cdn.example/webImg/appH5/vip/supremeVip/large_bg.png", holder.iv_pic);
                break;
            case 9:
                SpannableString sp9 = new SpannableString("月卡VIP（医学生）");
                // Indices 5 to 9 start at the full-width bracket, right after the five characters
                // of 月卡VIP. That part is drawn white at half size.
                sp9.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 5, 10, 0);
                sp9.setSpan(new RelativeSizeSpan(0.5f), 5, 10, 0);
                holder.tv_card_type.setText(sp9);
                // This sets the colour for the whole view, so the part outside the span is also
                // white.
                holder.tv_card_type.setTextColor(Color.parseColor("#ffffff"));
                GlideUtils.loadRoundCircleImage(mContext, "https://img.vip-cdn.example/webImg/appH5/vip/studentVip/large_bg.png", holder.iv_pic);
                break;
            case 10:
                // The same 5 to 10 range works here because each label has two leading characters
                // before VIP, just like case 9.
                SpannableString sp10 = new SpannableString("季卡VIP（医学生）");
                sp10.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 5, 10, 0);
                sp10.setSpan(new RelativeSizeSpan(0.5f), 5, 10, 0);
                holder.tv_card_type.setText(sp10);
                holder.tv_card_type.setTextColor(Color.parseColor("#ffffff"));
                GlideUtils.loadRoundCircleImage(mContext, "https://img.vip-cdn.example/webImg/appH5/vip/studentVip/large_bg.png", holder.iv_pic);
                break;
            case 11:
                SpannableString sp11 = new SpannableString("年卡VIP（医学生）");
                sp11.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 5, 10, 0);
                sp11.setSpan(new RelativeSizeSpan(0.5f), 5, 10, 0);
                holder.tv_card_type.setText(sp11);
                holder.tv_card_type.setTextColor(Color.parseColor("#ffffff"));
                GlideUtils.loadRoundCircleImage(mContext, "https://img.vip-cdn.example/webImg/appH5/vip/studentVip/large_bg.png", holder.iv_pic);
                break;
        }

        holder.tv_order_number.setText("订单编号："+list.get(position).getOrderNo());
        // Formatted once and reused by whichever branch below runs. The pattern puts a space after
        // each colon.
        String dateTime = DateUtils.getDateToMinuteStrings(list.get(position).getModifiedTime(), "yyyy-MM-dd HH: mm: ss");
        holder.tv_order_number.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyText(list.get(position).getOrderNo());
                // Returning false leaves the long press unconsumed after the order number is
                // copied.
                return false;
            }
        });

        // A zero price means a redemption: the price line is hidden and the second title/time pair
        // is used. Otherwise the first pair is used and the price is shown.
        if (list.get(position).getPrice() == 0) {
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_time1.setText("兑换时间：" + dateTime);
            holder.tv_title1.setText(list.get(position).getCardName());
            holder.tv_time.setText("");
            holder.tv_title.setText("");
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_time.setText("支付时间："+dateTime);
            holder.tv_title.setText(list.get(position).getCardName());
            holder.tv_time1.setText("");
            holder.tv_title1.setText("");

            String price = "￥" + list.get(position).getPrice();
            SpannableString builder = new SpannableString("支付金额：" + price);
            // Finds where the price starts so only that part is styled. For the price text ￥99,
            // the full string is the five-character label plus ￥99, so index is 5 and end is 8.
            // Those three characters get the accent colour and 1.4x size.
            int index = builder.toString().indexOf(price);
            int end = index + price.length();
            int color = mContext.getResources().getColor(R.color.color_FEB137);
            builder.setSpan(new ForegroundColorSpan(color), index, end, 0);
            builder.setSpan(new RelativeSizeSpan(1.4f), index, end, 0);
            holder.tv_price.setText(builder);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no row is bound.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * Holds the row views found once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_card_type;
        private TextView tv_order_number;
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_title1;
        private TextView tv_price;
        private TextView tv_time1;
        private TextView tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_card_type = itemView.findViewById(R.id.tv_card_type);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_title1 = itemView.findViewById(R.id.tv_title1);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time1 = itemView.findViewById(R.id.tv_time1);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
