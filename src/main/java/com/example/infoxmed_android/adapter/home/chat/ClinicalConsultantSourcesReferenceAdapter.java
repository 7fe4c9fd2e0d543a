/*
 * Shows reference sources as bordered cards. The highlighted subtitle becomes the card title, and
 * the highlighted plain content is shown after a small link icon. Both are parsed from HTML.
 * Tapping a card opens a web view activity on a detail page whose address ends with the item's id.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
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
import com.yf.module_data.home.ai.more.WSResponseConfirmableDataBean;

import java.util.List;

public class ClinicalConsultantSourcesReferenceAdapter extends RecyclerView.Adapter<ClinicalConsultantSourcesReferenceAdapter.ViewHolder> {
    private List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList;
    private Context mContext;

    public ClinicalConsultantSourcesReferenceAdapter(Context context, List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList) {
        mContext = context;
        this.wsResponseConfirmableDataBeanList = wsResponseConfirmableDataBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clinical_consultant_sources_reference, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The card background, an 8dp rounded white fill with a 1dp light-grey border, is built
        // again on every bind.
        holder.linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(mContext, R.color.color_FFFFFF), ContextCompat.getColor(mContext, R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
        SpannableStringBuilder titleSpanned = SearchHighlightUtile.parseHtml(wsResponseConfirmableDataBeanList.get(position).getHighLightSubTitle());
        holder.tv_title.setText(titleSpanned);
        SpannableStringBuilder contentSpanned = SearchHighlightUtile.parseHtml(wsResponseConfirmableDataBeanList.get(position).getHighLightPlainContent());
        // The drawable needs bounds before it is used, because ImageSpan draws it at those bounds;
        // without them it would have no size. The 10dp square keeps the icon close to text size.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_links);
        drawable.setBounds(0, 0, ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
        // 图片替换两个空格中的第一个，第二个空格作为图片与正文之间的间距
        SpannableStringBuilder str = new SpannableStringBuilder("  ");
        // The span covers only index 0 and is exclusive at both ends, so content appended
        // afterwards does not pick up the image span.
        str.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The content goes after both spaces, so the image and the text are always separated by
        // the second space.
        str.append(contentSpanned);
        holder.tv_sub_title.setText(str);
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The item's id is added to the end of a fixed detail URL, and the result is
                // passed to the web view activity under the key "url".
                bundle.putString("url", "https://h5.app.example/newH5pages/#/ebmDetail?id=" + wsResponseConfirmableDataBeanList.get(position).getId());
                IntentUtils.getIntents().Intent(mContext, BaseWebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list or an empty list both give 0 cards.
        return wsResponseConfirmableDataBeanList != null && !wsResponseConfirmableDataBeanList.isEmpty() ? wsResponseConfirmableDataBeanList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_sub_title;
        LinearLayout linearlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearlayout = itemView.findViewById(R.id.linearlayout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        }
    }
}
