/*
 * Shows literature-interpretation items as rows. Each row has a subtitle led by a small inline
 * tag, a title with keyword highlighting, and a color that marks whether the row has been read.
 * Tapping a row marks it read, refreshes the list and opens the detail screen with the item's
 * article, title and id. setData1 replaces the backing list and addData1 appends to it.
 * setkeywords only stores the highlight terms for later binds. TagSpan is an inner class because
 * it uses the adapter's context to inflate its view.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.LiteratureInterpretationDetailActivity;
import com.example.infoxmed_android.activity.question.QuestionSearchActivity;
import com.example.infoxmed_android.bean.LiteratureAnalysisBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;

import java.util.List;

/**
 * 文献解读 Adapter
 */
public class LiteratureInterpretationAdapter extends RecyclerView.Adapter<LiteratureInterpretationAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list. addData1 appends into it in place, so the list handed to the constructor or
     * setData1 must be mutable and non-null; getItemCount and binding dereference it directly.
     */
    private List<LiteratureAnalysisBean.DataBean> data1;
    /**
     * Stays null until setkeywords is called, and is then passed as-is to the highlighter on each
     * bind.
     */
    private String keywords;

    public LiteratureInterpretationAdapter(Context context, List<LiteratureAnalysisBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public void setData1(List<LiteratureAnalysisBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so a list the caller passed in earlier grows as well.
     */
    public void addData1(List<LiteratureAnalysisBean.DataBean> data1) {
        this.data1.addAll(data1);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new keywords show only on rows bound after this call.
     */
    public void setkeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_interpretation, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String documentTitle = data1.get(position).getDocumentTitle();
        // The leading "." is a placeholder that TagSpan replaces over range [0,1). For example,
        // "ABC" becomes ".ABC" and shows as the tag followed by "ABC", with the dot never drawn.
        SpannableString ss = new SpannableString("." + documentTitle);
        ss.setSpan(new TagSpan(), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_sbtitle.setText(ss);
        holder.tv_title.setText(SearchHighlightUtile.getHighLightSs(data1.get(position).getTitle(), keywords));
        // Both branches set a color because holders are recycled; otherwise a read color could
        // carry over to an unread item.
        if (data1.get(position).isClick()) {
            holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_804B639F));
        } else {
            holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row
                // so this row picks up the read color.
                data1.get(position).setClick(true);
                notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putString("data", data1.get(position).getArticle());
                bundle.putString("title", data1.get(position).getTitle());
                bundle.putString("id", data1.get(position).getDocumentId());
                IntentUtils.getIntents().Intent(context, LiteratureInterpretationDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data1.size();
    }

    /**
     * Draws an inflated layout in place of the character it spans. Each bind builds a new
     * instance, which inflates and measures its own view.
     */
    public class TagSpan extends ReplacementSpan {
        private final int mWidth; // Tag宽度
        /**
         * Gap of 3dp, converted to pixels, kept after the tag and before the title text.
         */
        private final int marginEnd = QuestionSearchActivity.dp2px(3); // 右边的间隔
        private View view;

        public TagSpan() {
            view = LayoutInflater.from(context).inflate(R.layout.layout_link, null); // 自定义View
            // 设置自定义的大小参数，否则无法正常显示
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            mWidth = view.getMeasuredWidth();
        }

        /**
         * @see ReplacementSpan#getSize(Paint, CharSequence, int, int, Paint.FontMetricsInt)
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Reserves the tag width plus the end margin. fm is left unchanged, so line height
            // still comes from the text.
            return mWidth + marginEnd;
        }

        /**
         * @see ReplacementSpan#draw(Canvas, CharSequence, int, int, float, int, int, int, Paint)
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            paint.setAntiAlias(true);
            // A fresh bitmap is produced from the view on every draw call.
            Bitmap bitmap = QuestionSearchActivity.view2Bitmap(view); // 将自定义的view 转为bitmap 进行绘制
            // paint.ascent() is negative, so y + ascent puts the bitmap's top at the top of the
            // glyphs on this baseline.
            canvas.drawBitmap(bitmap, x, y + paint.ascent(), paint);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;
        public TextView tv_sbtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sbtitle = (TextView) itemView.findViewById(R.id.tv_sbtitle);
        }
    }
}
