/*
 * Lists the notes attached to one document. A type 0 (paragraph) note shows the quoted original
 * text next to a vertical bar whose height is matched to that text, and it re-measures the bar
 * whenever the text expands or collapses. A type 1 (full-text) note hides that block. The "more"
 * icon opens a note-operations popup, and the popup's delete callback is passed on to the listener
 * registered through setListener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.NotesByDocumentIdBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ExpandTextView;
import com.example.infoxmed_android.weight.popupwindow.NoteOperationsMorePopupWindow;
import com.lxj.xpopup.XPopup;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.ViewHolder> {
    // 日志对象
    private static final Logger log = LogManager.getLogger(ClassificationAdapter.class);

    private List<NotesByDocumentIdBean.DataBean> data1;
    private Context context;
    /**
     * Title and category are not shown here; they are only handed to the operations popup so it
     * can act on the note.
     */
    private String article_title;
    private int category;

    public ClassificationAdapter(List<NotesByDocumentIdBean.DataBean> data1, Context context, String article_title, int category) {
        this.data1 = data1;
        this.context = context;
        this.article_title = article_title;
        this.category = category;
    }

    @NonNull
    @Override
    public ClassificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iten_classi_fication, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassificationAdapter.ViewHolder holder, final int position) {
        holder.expandTextView.setText(data1.get(position).getNoteText());
        if (data1.get(position).getType() == 0) {
            holder.tvNoteType.setText("段落笔记");
            holder.tvContent.setText(data1.get(position).getOriginalText());
            holder.mLinDuanluo.setVisibility(View.VISIBLE);
            // The height is read inside post because tvContent has no measured height until layout
            // has run; reading it directly would give 0 and collapse the bar.
            holder.tvContent.post(() -> {
                int lineCount = holder.tvContent.getHeight();
                ViewGroup.LayoutParams layoutParams = holder.view.getLayoutParams();
                layoutParams.height = lineCount;
                holder.view.setLayoutParams(layoutParams);
                holder.view.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(220), context.getColor(R.color.color_E5E6EB)));
            });
            // Expanding or collapsing changes the text height, so the bar is measured again after
            // the next layout pass, in the same way as the first bind.
            holder.tvContent.setOnExpandListener(new ExpandTextView.OnExpandListener() {
                @Override
                public void onToggle(boolean isExpand) {
                    holder.tvContent.post(() -> {
                        int lineCount = holder.tvContent.getHeight();
                        ViewGroup.LayoutParams layoutParams = holder.view.getLayoutParams();
                        layoutParams.height = lineCount;
                        holder.view.setLayoutParams(layoutParams);
                        holder.view.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(220), context.getColor(R.color.color_E5E6EB)));
                    });
                }
            });
        } else if (data1.get(position).getType() == 1) {
            holder.tvNoteType.setText("全文笔记");
            holder.mLinDuanluo.setVisibility(View.GONE);
        }
        holder.tvNoteType.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                context.getColor(R.color.color_FFFFFF),
                context.getColor(R.color.color_E5E6EB),
                ConvertUtils.dp2px(1)));
        holder.tvTime.setText(DateUtils.getDateToMinuteString(data1.get(position).getCreatedTime()));

        // A new popup and listener are created on every click, so each popup reports deletes for
        // the note it was opened on.
        holder.mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NotesByDocumentIdBean.DataBean dataBean = data1.get(position);


                NoteOperationsMorePopupWindow shareDocumentPopupWindow = new NoteOperationsMorePopupWindow(context, dataBean, article_title, category);
                new XPopup.Builder(context).asCustom(shareDocumentPopupWindow).show();

                shareDocumentPopupWindow.setListener(new NoteOperationsMorePopupWindow.onListener() {
                    @Override
                    public void OnDeleteListener(int id) {
                        // The adapter's listener is optional; if none is registered, a delete from
                        // the popup is ignored here.
                        if (listener != null) {
                            listener.OnDeleteListener(id);
                        }
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires data1 to be non-null; there is no empty-list guard as in the other adapters.
        return data1.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Vertical bar beside the quoted text; its height is set at runtime from tvContent.
         */
        private View view;
        private ExpandTextView expandTextView;

        private LinearLayout mLinDuanluo;
        private ExpandTextView tvContent;
        private TextView tvNoteType, tvTime;
        private ImageView mIvMore;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            expandTextView = (ExpandTextView) itemView.findViewById(R.id.expandTextView);
            mLinDuanluo = (LinearLayout) itemView.findViewById(R.id.lin_duanluo);
            tvContent = (ExpandTextView) itemView.findViewById(R.id.tv_content);
            tvNoteType = (TextView) itemView.findViewById(R.id.tv_note_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mIvMore = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Receives the id of a note deleted from the popup, so the owner can refresh or remove the
     * item.
     */
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnDeleteListener(int id);
    }
}
