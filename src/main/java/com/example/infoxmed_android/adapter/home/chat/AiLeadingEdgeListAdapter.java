/*
 * Shows a paged list of documents, grouped under date header rows, in a RecyclerView. Callers pass
 * in a list that is already flattened: group beans mark the headers and every other element is a
 * document record. setData replaces the rows and addData appends a page. getItemViewType sorts
 * each element into one of two view types, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills in either the date text or the document's title, author, journal, type,
 * time and AI summary, and a new document gets an icon centred on the first line of its title.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AiLeadingEdgeGroupBean;
import com.example.infoxmed_android.bean.AiLeadingEdgeListBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

public class AiLeadingEdgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 分为两个类型：分组日期行 和 普通文档
     */
    private static final int TYPE_DATE = 1;
    private static final int TYPE_DOC = 2;

    /**
     * Used while binding to look up the colour of the summary background.
     */
    private Context context;

    /**
     * 最终展示的列表，支持随时追加
     */
    private List<Object> flatList = new ArrayList<>();

    public AiLeadingEdgeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据（翻页）
     */
    public void addData(List<Object> newFlatList) {
        // A null or empty page is ignored, so no insert notice is sent for zero rows.
        if (newFlatList == null || newFlatList.isEmpty())
            return;
        // The inserted range starts after the current last row; for example, 20 rows plus a page
        // of 10 notifies positions 20 to 29.
        int startPos = flatList.size();
        flatList.addAll(newFlatList);
        notifyItemRangeInserted(startPos, newFlatList.size());
    }


    /**
     * 设置新数据（刷新）
     */
    public void setData(List<Object> newFlatList) {
        // A null or empty list leaves the current rows on screen instead of clearing them.
        if (newFlatList == null || newFlatList.isEmpty())
            return;
        int oldSize = flatList.size();
        flatList.clear();
        // The removal is announced after the clear and before the add, so each notice matches the
        // list's size at that step.
        notifyItemRangeRemoved(0, oldSize); // 删除旧数据
        // startPos is always 0 here because the list was just cleared.
        int startPos = flatList.size();
        flatList.addAll(newFlatList);
        notifyItemRangeInserted(startPos, newFlatList.size()); // 插入新数据
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a group bean counts as a document, so every other element must be a
        // record bean or the cast in onBindViewHolder fails.
        Object obj = flatList.get(position);
        if (obj instanceof AiLeadingEdgeGroupBean) {
            return TYPE_DATE;
        } else {
            return TYPE_DOC;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_leading_edge_list_date, parent, false);
            return new DateVH(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_leading_edge_list, parent, false);
            return new DocVH(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof DateVH) {
            // A header row shows the group's publish time exactly as the bean holds it.
            AiLeadingEdgeGroupBean group = (AiLeadingEdgeGroupBean) flatList.get(position);
            ((DateVH) holder).tvDate.setText(group.getDocPublishTime());
        }


        if (holder instanceof DocVH) {
            AiLeadingEdgeListBean.DataBean.RecordsBeanX.RecordsBean bean = (AiLeadingEdgeListBean.DataBean.RecordsBeanX.RecordsBean) flatList.get(position);

            //是否最新图标
            if (bean.getIsNew() == 1) {
                // The icon is used only when isNew equals 1; any other value takes the plain-title
                // branch below.
                Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_document_new_corner_zy);
                if (drawable != null) {
                    // getSize and draw in FirstLineCenterImageSpan both read the drawable's
                    // bounds, so the bounds are set to the intrinsic size before the span is
                    // built.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    // The title falls back from the Chinese title to the original title, then to a
                    // placeholder.
                    String title = "标题：---";
                    if (!TextUtils.isEmpty(bean.getDocTitleZh())) {
                        title = bean.getDocTitleZh();
                    } else if (!TextUtils.isEmpty(bean.getDocTitle())) {
                        title = bean.getDocTitle();
                    }

                    // 文本前加空格
                    SpannableString spannable = new SpannableString(" " + title);

                    // 用自定义 FirstLineCenterImageSpan
                    FirstLineCenterImageSpan span = new FirstLineCenterImageSpan(drawable);
                    // The span covers only the leading space, so the icon takes the place of that
                    // one character and the title text follows it.
                    spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((DocVH) holder).tvTitle.setText(spannable);
                }
            } else {
                String docTitle = "标题：---";
                if (!TextUtils.isEmpty(bean.getDocTitleZh())) {
                    docTitle = bean.getDocTitleZh();
                } else if (!TextUtils.isEmpty(bean.getDocTitle())) {
                    docTitle = bean.getDocTitle();
                }
                ((DocVH) holder).tvTitle.setText(docTitle);
            }


            CharSequence docAuthor = "作者：----";
            // A highlighted author, when present, is used before the plain author, and both get
            // the same label prefix.
            if (!TextUtils.isEmpty(bean.getHighLightDocAuthor())) {
                // Html.fromHtml parses the highlight markup. The parsed spans are kept, so
                // tags never reach the view.
                Spanned spannedTitle = Html.fromHtml(SearchHighlightUtile.modifyTextWithColor("作者：" + bean.getHighLightDocAuthor()));
                docAuthor = spannedTitle;
            } else {
                if (!TextUtils.isEmpty(bean.getDocAuthor())) {
                    docAuthor = "作者：" + bean.getDocAuthor();
                }
            }
            ((DocVH) holder).tvAuthor.setText(docAuthor);


            String docSourceJournal = "来源期刊：---";
            if (!TextUtils.isEmpty(bean.getDocSourceJournal())) {
                docSourceJournal = "来源期刊：" + bean.getDocSourceJournal();
            }
            ((DocVH) holder).tvSource.setText(docSourceJournal);

            // The type line is hidden when there is no publish type, so the placeholder set below
            // is never seen.
            if (TextUtils.isEmpty(bean.getDocPublishType())) {
                ((DocVH) holder).tvType.setVisibility(View.GONE);
            } else {
                ((DocVH) holder).tvType.setVisibility(View.VISIBLE);
            }

            String docPublishType = "文献类型：---";
            if (!TextUtils.isEmpty(bean.getDocPublishType())) {
                docPublishType = "文献类型：" + bean.getDocPublishType();
            }
            ((DocVH) holder).tvType.setText(docPublishType);


            // Only the date part is kept: a value shaped like yyyy-MM-ddTHH:mm:ss is cut before
            // the T, and one shaped like yyyy-MM-dd HH:mm keeps the text before the first space.
            String docPublishTime = "发表时间：---";
            if (!TextUtils.isEmpty(bean.getDocPublishTime())) {
                if (bean.getDocPublishTime().contains("T")) {
                    docPublishTime = "发表时间：" + bean.getDocPublishTime().substring(0, bean.getDocPublishTime().indexOf("T"));
                } else {
                    try {
                        // A value with no space splits into a one-element array, so the whole
                        // string is shown.
                        String[] timeSplit = bean.getDocPublishTime().split(" ");
                        docPublishTime = "发表时间：" + timeSplit[0];
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            ((DocVH) holder).tvTime.setText(docPublishTime);

            //AI总结
            if (TextUtils.isEmpty(bean.getAiOverview())) {
                ((DocVH) holder).viewBg.setVisibility(View.GONE);
                ((DocVH) holder).tvOverview.setVisibility(View.GONE);
            } else {
                ((DocVH) holder).viewBg.setVisibility(View.VISIBLE);
                ((DocVH) holder).tvOverview.setVisibility(View.VISIBLE);
                ((DocVH) holder).tvOverview.setText(bean.getAiOverview().trim());
                ((DocVH) holder).viewBg.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(100f), context.getColor(R.color.color_994B639F)));
            }


            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set again on each bind, so a recycled row always opens the
                    // document it currently shows; the record id is passed as a string.
                    IntentUtils.getIntents().toDocumentDetailsActivity(holder.itemView.getContext(), String.valueOf(bean.getId()), null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return flatList.size();
    }

    /**
     * 分组行
     */
    static class DateVH extends RecyclerView.ViewHolder {
        TextView tvDate;

        public DateVH(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }

    /**
     * 文档行
     */
    static class DocVH extends RecyclerView.ViewHolder {
        private final TextView tvTime;
        private final TextView tvType;
        private final TextView tvTitle;
        private final TextView tvOverview;
        private final TextView tvAuthor;
        private final TextView tvSource;
        private final View viewBg;


        public DocVH(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOverview = itemView.findViewById(R.id.tv_overview);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvSource = itemView.findViewById(R.id.tv_source);
            // The summary background is the view with id view; it is shown or hidden together with
            // tvOverview.
            viewBg = itemView.findViewById(R.id.view);
        }
    }

    /**
     * 图标相对首行文字垂直居中的 ImageSpan
     */
    public class FirstLineCenterImageSpan extends ImageSpan {
        public FirstLineCenterImageSpan(Drawable drawable) {
            super(drawable, ALIGN_BASELINE); // 设置一个默认对齐方式，我们自己控制 y 值
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();

            // fm is null when only the width is asked for, so the metrics are changed only when
            // they are supplied.
            if (fm != null) {
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                int lineHeight = metrics.descent - metrics.ascent;
                int lineCenter = metrics.ascent + lineHeight / 2;

                // Example: ascent -40 and descent 10 give a line height of 50 and a centre of -15,
                // so a 30-pixel icon sets ascent to -30 and descent to 0, centring its height on
                // the text's middle.
                fm.ascent = lineCenter - rect.height() / 2;
                fm.descent = lineCenter + rect.height() / 2;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }

            // Returning the icon's width makes the leading space take exactly that much room.
            return rect.width();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();

            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            int lineHeight = metrics.descent - metrics.ascent;
            // y is the baseline of the line that holds the span, and the span sits at index 0, so
            // this is the first line; with a baseline of 100, ascent -40 and descent 10, the
            // centre is 85.
            int centerY = y + metrics.ascent + lineHeight / 2;

            // Continuing the example, a 30-pixel icon gets a top of 70 and is drawn from 70 to
            // 100.
            int yOffset = centerY - drawable.getBounds().height() / 2;

            // The drawable's bounds start at 0,0, so shifting the canvas places it at the span's x
            // and the computed top; save and restore keep the shift from affecting later drawing.
            canvas.translate(x, yOffset);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
