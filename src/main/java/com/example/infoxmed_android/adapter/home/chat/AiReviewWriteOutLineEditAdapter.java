/*
 * Drives an outline editor list where each row shows an index and a title, and tapping a row
 * switches it into an inline edit box. The single editingPosition field decides which row is
 * editing. Each bind copies it into the item's isEditing flag, swaps the title text for the edit
 * area and reports the editing row to an optional listener. Chapter rows use their own layout and
 * every other view type uses the section layout. Text typed into the box is written back into the
 * item's title, so the backing list's items are changed in place.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AiReviewWriteOutLineItem;

import java.util.List;

public class AiReviewWriteOutLineEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AiReviewWriteOutLineItem> items;
    private OnItemEditListener editListener;
    /**
     * -1 means no row is being edited; at most one row edits at a time because only this index is
     * compared on bind.
     */
    private int editingPosition = -1;
    /**
     * When false, binding the editing row clears the box's focus instead of opening the keyboard;
     * every tap sets it back to true.
     */
    private boolean shouldRequestKeyboard = true;

    public AiReviewWriteOutLineEditAdapter(List<AiReviewWriteOutLineItem> items) {
        this.items = items;
    }

    public void setEditingPosition(int position) {
        this.editingPosition = position;
    }

    public int getEditingPosition() {
        return editingPosition;
    }

    public void setShouldRequestKeyboard(boolean shouldRequest) {
        this.shouldRequestKeyboard = shouldRequest;
    }

    public AiReviewWriteOutLineItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Rebinds only the row that was editing, so it returns to showing its read-only title.
     */
    public void clearEditing() {
        int lastPosition = editingPosition;
        editingPosition = -1;
        if (lastPosition != -1) {
            notifyItemChanged(lastPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        AiReviewWriteOutLineItem item = items.get(position);
        // TITLE maps to 0, which onCreateViewHolder treats like any non-chapter type, so titles
        // are inflated with the section layout.
        switch (item.type) {
            case TITLE:
                return 0;
            case CHAPTER:
                return 1;
            case SECTION:
                return 2;
            default:
                return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_review_write_edit_chapter, parent, false);
            return new ChapterHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_review_write_edit_section, parent, false);
            return new SectionHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.isEmpty()) return;

        AiReviewWriteOutLineItem item = items.get(position);
        // Recomputed on each bind, so the flag always follows editingPosition rather than any
        // value left on the item.
        item.isEditing = (position == editingPosition);

        if (holder instanceof ChapterHolder) {
            ChapterHolder chapterHolder = (ChapterHolder) holder;
            bindCommonViews(chapterHolder.tvIndex, chapterHolder.textView, chapterHolder.editChapter,
                    chapterHolder.llEditChapter, chapterHolder.tvNum, item, position);
            // 设置底部间距
            setLastItemPaddingIfNeeded(chapterHolder.itemView, position);
        }

        if (holder instanceof SectionHolder) {
            SectionHolder sectionHolder = (SectionHolder) holder;
            bindCommonViews(sectionHolder.tvIndex, sectionHolder.textView, sectionHolder.editChapter,
                    sectionHolder.llEditChapter, sectionHolder.tvNum, item, position);
            // 设置底部间距
            setLastItemPaddingIfNeeded(sectionHolder.itemView, position);
        }
    }

    private void setLastItemPaddingIfNeeded(View itemView, int position) {
        // Both branches set the padding explicitly because a recycled view that was last in the
        // list would otherwise keep its 100dp bottom padding.
        if (position == getItemCount() - 1) {
            int paddingBottom = ConvertUtils.dp2px(100);
            itemView.setPadding(
                    itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    itemView.getPaddingRight(),
                    paddingBottom
            );
        } else {
            // 使用默认的paddingBottom
            int paddingBottom = ConvertUtils.dp2px(17);
            itemView.setPadding(
                    itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    itemView.getPaddingRight(),
                    paddingBottom
            );
        }
    }

    private void bindCommonViews(TextView tvIndex, TextView tvTitle, EditText editChapter,
                                 LinearLayout llEditChapter, TextView tvNum,
                                 AiReviewWriteOutLineItem item, int position) {
        tvIndex.setText(item.id);
        tvTitle.setText(item.title);

        tvTitle.setVisibility(item.isEditing ? View.GONE : View.VISIBLE);
        llEditChapter.setVisibility(item.isEditing ? View.VISIBLE : View.GONE);
        tvNum.setText(editChapter.getText().length() + "/50");

        // 设置点击事件
        View.OnClickListener clickListener = v -> {
            setShouldRequestKeyboard(true);
            int oldEditingPosition = editingPosition;
            // A tap on the editing row closes it (-1), and a tap on another row moves editing
            // there; e.g. editing 2, tap 5 gives editingPosition 5 and rebinds rows 2 and 5. The
            // position is the one captured at bind time.
            editingPosition = (editingPosition == position) ? -1 : position;
            if (oldEditingPosition != -1) {
                notifyItemChanged(oldEditingPosition);
            }
            notifyItemChanged(position);
            if (editListener != null) {
                editListener.onItemEditing(item.type, position);
            }
        };
        tvIndex.getRootView().setOnClickListener(clickListener);

        // 处理编辑状态
        if (item.isEditing) {
            // The keyboard call is posted so it runs after the current layout pass, once the
            // focused box is on screen; the cursor is then moved to the end of the text.
            if (shouldRequestKeyboard) {
                editChapter.requestFocus();
                editChapter.post(() -> {
                    InputMethodManager imm = (InputMethodManager) editChapter.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editChapter, InputMethodManager.SHOW_IMPLICIT);
                    }
                    editChapter.setSelection(editChapter.getText().length());
                });
            } else {
                editChapter.clearFocus();
            }

            // The listener fires here on every bind of the editing row as well as on the tap, so
            // it can get the same position several times.
            if (editListener != null) {
                editListener.onItemEditing(item.type, position);
            }
        }

        // 移除旧的TextWatcher
        TextWatcher oldWatcher = (TextWatcher) editChapter.getTag(R.id.edit_text_watcher_tag);
        if (oldWatcher != null) {
            editChapter.removeTextChangedListener(oldWatcher);
        }
        // The text is filled before the new watcher is added, so loading the title does not echo
        // back into the item or the title view.
        editChapter.setText(item.title);
        // 添加新的TextWatcher
        TextWatcher newWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50, e.g. 12 characters gives "12/50".
                tvNum.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the edit into the list item and mirrors it in the hidden title view, so
                // the row shows the new text when editing ends.
                item.title = s.toString();
                tvTitle.setText(s.toString());
            }
        };

        editChapter.addTextChangedListener(newWatcher);
        editChapter.setTag(R.id.edit_text_watcher_tag, newWatcher);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * editingPosition is left unchanged, so the row at that index in the new list binds in edit
     * mode.
     */
    public void setNewData(List<AiReviewWriteOutLineItem> datas) {
        this.items = datas;
        notifyDataSetChanged();
    }

    public interface OnItemEditListener {
        void onItemEditing(AiReviewWriteOutLineItem.Type type, int position);
    }

    public void setOnItemEditListener(OnItemEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Chapter and section holders look up the same view ids and differ only in the layout they are
     * created with.
     */
    public static class ChapterHolder extends RecyclerView.ViewHolder {
        public final EditText editChapter;
        TextView tvIndex, textView;
        private final LinearLayout llEditChapter;
        private final TextView tvNum;

        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            textView = itemView.findViewById(R.id.tv_title);
            llEditChapter = itemView.findViewById(R.id.ll_edit_chapter);
            editChapter = itemView.findViewById(R.id.edit_chapter);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    public static class SectionHolder extends RecyclerView.ViewHolder {
        public final EditText editChapter;
        TextView tvIndex, textView;
        private final LinearLayout llEditChapter;
        private final TextView tvNum;

        public SectionHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            textView = itemView.findViewById(R.id.tv_title);
            llEditChapter = itemView.findViewById(R.id.ll_edit_chapter);
            editChapter = itemView.findViewById(R.id.edit_chapter);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
