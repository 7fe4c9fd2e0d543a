/*
 * Shows at most three literature rows plus a fourth "see more" footer in a RecyclerView.
 * getItemCount caps the count at four and getItemViewType marks position 3 as the footer, so a
 * list of three or fewer entries gets no footer at all. Each item row posts a measurement of its
 * own height into the shared height field, and the footer copies that height when it binds so its
 * size matches the rows. Tapping a row opens the document details screen for that entry's id.
 * Tapping the footer opens a popup over the whole list, not just the three rows shown.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.popupwindow.NewAiChatLiteraturePopupWindow;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class IntelligentDialogueLiteratureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    private List<LiteratureBean.DataBean> data;
    /**
     * Last measured height of an item row in pixels, and zero until a posted measurement runs;
     * item rows write it and the footer reads it.
     */
    private int height;
    public IntelligentDialogueLiteratureAdapter(Context context, List<LiteratureBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the footer layout is only inflated for position
        // 3.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intelligent_dialogue_literature_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intelligent_dialogue_literature, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // position is always below data.size() here: with more than three entries item rows
            // are 0 to 2, otherwise the count equals the list size.
            LiteratureBean.DataBean bean = data.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindData(bean);
            // The view has no measured height while it is being bound, so the read waits until
            // after layout, and the value is used at the footer's next bind.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // 获取 item 的高度以用于动态调整其他 item 的高度
                     height = holder.itemView.getHeight();
                }
            });

        }else {
            // 绑定页脚数据
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer receives the whole list, which may hold more than the three rows shown.
            footerHolder.bindData(data);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // The footer takes the height most recently measured from an item row. Until a posted
            // measurement has run, the footer keeps the height it already has.
            if (height > 0) {
                layoutParams.height = height;
            }
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),ConvertUtils.dp2px(4),ConvertUtils.dp2px(4),ConvertUtils.dp2px(4),context.getColor(R.color.color_F5F7FB),context.getColor(R.color.color_F5F7FB),0));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 entries give 4 (three rows plus the footer), 2 entries give 2 with no
        // footer, and null or empty gives 0.
        if (data != null && data.size() > 0) {
            return data.size() > 3 ? 4 : data.size(); // 最多显示 4 个 item, 包括页脚
        } else {
            return 0;
        }
    }
    /**
     * Cuts text to exactly maxLength characters, with the last three being an ellipsis. Example: a
     * 30-character title with maxLength 25 keeps its first 22 characters plus "...", 25 in all,
     * and a title of 25 or fewer comes back unchanged. text must be non-null.
     */
    public String getTruncatedText(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength - 3) + "..." : text;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 only exists when the list has more than three entries, so only such lists
        // reach this branch.
        if (position == 3) {
            return TYPE_FOOTER; // 最后一个 item 设置为页脚
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Inner (non-static) class so that bindData can use the adapter's context and
     * getTruncatedText.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearlayout;
        TextView tv_title;
        TextView tv_journal;
        TextView tv_time;
        TextView tv_if;
        public ViewHolder(View itemView) {
            super(itemView);
            linearlayout = itemView.findViewById(R.id.linearlayout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_journal = itemView.findViewById(R.id.tv_journal);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_if = itemView.findViewById(R.id.tv_if);
        }
        public void bindData(final LiteratureBean.DataBean data){
            String docTitle = data.getDocTitle();
            String docSourceJournal = data.getDocSourceJournal();
            String docPublishTime = data.getDocPublishTime();
            double docIf = data.getDocIf();
            // Titles are cut to 25 characters and journal names to 20, both through
            // getTruncatedText.
            String truncatedTitle = getTruncatedText(docTitle, 25);
            String truncatedJournal = getTruncatedText(docSourceJournal, 20);
            tv_title.setText(truncatedTitle);
            tv_journal.setText("来源期刊："+truncatedJournal);
            tv_time.setText("发表时间："+ DateUtils.formatBusinessTime(docPublishTime,DateUtils.FORMAT_DAY));
            // docIf is a double, so it prints in Java's default double form, for example 3.0
            // rather than 3.
            tv_if.setText("IF："+docIf);
            linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ConvertUtils.dp2px(4),ConvertUtils.dp2px(4),ConvertUtils.dp2px(4),context.getColor(R.color.color_F5F7FB),context.getColor(R.color.color_F5F7FB),0));
            linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the id as a string under DOCUMENT_ID.
                    bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(data.getId()));
                    IntentUtils.getIntents().Intent(itemView.getContext(), DocumentDetailsActivity.class,bundle);
                }
            });
        }
    }
    /**
     * Static, so it has no access to the adapter's context and uses its own itemView's context for
     * the popup.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_see_more;
        public FooterViewHolder(View itemView) {
            super(itemView);
            tv_see_more = itemView.findViewById(R.id.tv_see_more);
        }
        public void bindData(final List<LiteratureBean.DataBean> data){
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on each tap, using the list passed in at the last bind.
                    new XPopup.Builder(itemView.getContext())
                            .isViewMode(true)//这个控制是否以view的方式展示
                            .enableDrag(false)
                            .asCustom(new NewAiChatLiteraturePopupWindow(itemView.getContext(),data))
                            .show();
                }
            });
        }
    }
}
