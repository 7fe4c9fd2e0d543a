/*
 * Shows the clinical-consultant source cards in a RecyclerView, with one "see more" footer that is
 * always the last row. getItemCount adds one to the list size, and getItemViewType marks the
 * position equal to that size as the footer, so a null or empty list still gives a single footer.
 * Each card bind stores its holder in a shared field, and the footer reads that card's height to
 * size itself. Tapping a card opens a web page for that item's id. Tapping the footer opens a
 * popup that lists the whole list.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.popupwindow.ClinicalConsultantSourcesReferencePopupWindow;
import com.lxj.xpopup.XPopup;
import com.yf.module_data.home.ai.more.WSResponseConfirmableDataBean;

import java.util.List;

/**
 * 智能对话-临床顾问
 */
public class AiChatClinicalConsultantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used for colors, drawables, the popup and starting activities.
     */
    private Context mContext;
    /**
     * Backing list; it may be null, and the count and view-type checks then treat it as empty.
     */
    private List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList;
    /**
     * Holder of the most recently bound card. The footer copies its height, and it stays null
     * until a normal row has been bound.
     */
    private ViewHolder viewHolder;

    public AiChatClinicalConsultantAdapter(Context context,
                                           List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList) {
        this.mContext = context;
        this.wsResponseConfirmableDataBeanList = wsResponseConfirmableDataBeanList;
    }

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, positions 0 to 2 are cards and position 3 is the footer; with a
        // null list, position 0 is the footer.
        if (position == (wsResponseConfirmableDataBeanList == null ? 0 : wsResponseConfirmableDataBeanList.size())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_intelligent_dialogue_literature_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ai_chat_clinical_consultant, parent, false);
            return new ViewHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            FooterViewHolder header = (FooterViewHolder) holder;
            // 底部“查看更多”与条目卡片同高，列表为空时保持原高度
            if (viewHolder != null) {
                // The footer takes the current laid-out height of the last bound card, so the two
                // rows line up.
                ViewGroup.LayoutParams linearLayout = header.tv_see_more.getLayoutParams();
                linearLayout.height = viewHolder.linearlayout.getHeight();
                header.tv_see_more.setLayoutParams(linearLayout);
            }
            header.tv_see_more.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                    ContextCompat.getColor(mContext, R.color.color_F5F7FB)));
            header.tv_see_more.setGravity(Gravity.CENTER);
            header.tv_see_more.setOnClickListener(v -> {
                // The popup is built in view mode and receives the full list, not only the rows on
                // screen.
                new XPopup.Builder(mContext).isViewMode(true).asCustom(
                        new ClinicalConsultantSourcesReferencePopupWindow(mContext, wsResponseConfirmableDataBeanList)).show();
            });
        } else {
            // Kept so that a later footer bind can match this card's height.
            viewHolder = (ViewHolder) holder;
            viewHolder.linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                    ContextCompat.getColor(mContext, R.color.color_F5F7FB)));

            // Highlight markup in the subtitle field is parsed into spans and shown as the card
            // title.
            SpannableStringBuilder titleSpanned =
                    SearchHighlightUtile
                            .parseHtml(wsResponseConfirmableDataBeanList.get(position).getHighLightSubTitle());
            viewHolder.tv_title.setText(titleSpanned);

            // The width comes from the system display metrics, not from the view's parent. For
            // example, a 1080 px wide screen gives a cardWidth of 648, which is applied to both
            // text views.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int cardWidth = (int) (screenWidth * 0.6f);

            ViewGroup.LayoutParams tvSubTitle_layoutParams = viewHolder.tv_sub_title.getLayoutParams();
            ViewGroup.LayoutParams tvTitle_layoutParams = viewHolder.tv_title.getLayoutParams();
            tvSubTitle_layoutParams.width = cardWidth;
            tvTitle_layoutParams.width = cardWidth;
            viewHolder.tv_sub_title.setLayoutParams(tvSubTitle_layoutParams);
            viewHolder.tv_title.setLayoutParams(tvTitle_layoutParams);

            SpannableStringBuilder contentSpanned =
                    SearchHighlightUtile
                            .parseHtml(wsResponseConfirmableDataBeanList.get(position).getHighLightPlainContent());

            // The link icon is drawn 10 dp square and centered on the first of two leading spaces,
            // so the second space separates it from the parsed content text.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_links);
            // 设置图片的边界
            drawable.setBounds(0, 0, ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
            // 创建一个ImageSpan对象
            ImageSpan imageSpan
                    = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
            // 在文本开头添加空格用于放置图片
            SpannableStringBuilder ssb = new SpannableStringBuilder("  ");
            // 将图片插入到文本中
            ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(contentSpanned);
            viewHolder.tv_sub_title.setText(ssb);

            // position is captured at bind time. On a tap the listener reads the list at that
            // index, appends the item's id to the detail address and opens it in
            // BaseWebViewActivity under the "url" key.
            viewHolder.linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://h5.medapp.example/h5pages/#/ebmDetail?id=" + wsResponseConfirmableDataBeanList.get(position).getId());
                    IntentUtils.getIntents().Intent(mContext, BaseWebViewActivity.class, bundle);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Always one more than the number of items, to make room for the footer row.
        return (wsResponseConfirmableDataBeanList == null ? 0 : wsResponseConfirmableDataBeanList.size()) + 1;
    }

    /**
     * Non-static inner holder for a card: the background container plus the title and content text
     * views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sub_title;
        LinearLayout linearlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearlayout = itemView.findViewById(R.id.linearlayout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        }
    }

    /**
     * Holder for the footer row, which has only the "see more" text view.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_see_more;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_see_more = itemView.findViewById(R.id.tv_see_more);
        }
    }
}
