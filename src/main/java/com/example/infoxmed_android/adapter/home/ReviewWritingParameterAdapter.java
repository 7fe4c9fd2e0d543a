/*
 * Backs a RecyclerView of review-writing parameter rows, and each row is either a horizontal list
 * of choices (type 1) or a pair of key and value text fields (type 2). The adapter keeps the bean
 * list the caller hands in and edits it in place: typing writes the text back into the bean at
 * that row, and the delete icon removes that row's bean. Callers add rows with addList or swap the
 * whole list with setmList, then read the edited beans back through getList. Each bind detaches
 * the holder's previous text watchers before filling the fields, so a recycled view never writes
 * into another row's bean.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ReviewWritingParameterBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.List;

public class ReviewWritingParameterAdapter extends RecyclerView.Adapter<ReviewWritingParameterAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller by reference: edits, inserts and deletes all land in this same list,
     * and getList returns it unchanged.
     */
    private List<ReviewWritingParameterBean> mList;
    public ReviewWritingParameterAdapter(Context context, List<ReviewWritingParameterBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setmList(List<ReviewWritingParameterBean> mList) {
        this.mList = mList;
        // Every row rebinds, so the holders pick up the new list's positions in their watchers and
        // delete handlers.
        notifyDataSetChanged();
    }

    public void addList(ReviewWritingParameterBean reviewWritingParameterBean) {
        // The size is read before the add, so it equals the index the new bean lands at. With
        // three rows it is 3, and item 3 is reported as inserted. The list must be non-null here,
        // unlike in getItemCount.
        int position = mList.size();
        this.mList.add(reviewWritingParameterBean);
        notifyItemInserted(position);
    }

    public List<ReviewWritingParameterBean> getList() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_review_writing_parameters, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = mList.get(position).getType();
        int requiredFields = mList.get(position).getRequiredFields();
        String title = mList.get(position).getTitle();
        // The old watchers must come off before setText below. Otherwise setting this row's text
        // would fire a watcher bound to the holder's earlier position and overwrite that row's key
        // or value.
        if (holder.mKeyWatcher != null) {
            holder.mEtKey.removeTextChangedListener(holder.mKeyWatcher);
        }
        if (holder.mValueWatcher != null) {
            holder.mEtValue.removeTextChangedListener(holder.mValueWatcher);
        }
        // Any type other than 1 or 2 changes neither visibility nor field text, so the row keeps
        // whatever the recycled holder last showed.
        switch (type) {
            case 1://选择
                holder.mOptionsRecyclerView.setVisibility(View.VISIBLE);
                holder.mLinearlayoutEt.setVisibility(View.GONE);
                // The layout manager and the divider are added only once per holder. Without the
                // count check, each rebind of a recycled holder would stack another 8dp white gap
                // between the options.
                if (holder.mOptionsRecyclerView.getLayoutManager() == null) {
                    holder.mOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                }
                if (holder.mOptionsRecyclerView.getItemDecorationCount() == 0) {
                    ItemDecorationPowerful recycleViewDivider = new ItemDecorationPowerful(LinearLayoutManager.HORIZONTAL, ContextCompat.getColor(context, R.color.color_FFFFFF), ConvertUtils.dp2px(8));
                    holder.mOptionsRecyclerView.addItemDecoration(recycleViewDivider);
                }
                List<ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeans = mList.get(position).getReviewWritingParameterLevelTwoSelectionBeans();
                // A new options adapter is built on each bind from this row's required flag and
                // its second-level choice beans.
                OptionsRecyclerViewAdapter optionsRecyclerViewAdapter = new OptionsRecyclerViewAdapter(context, mList.get(position).getRequiredFields(), reviewWritingParameterLevelTwoSelectionBeans);
                holder.mOptionsRecyclerView.setAdapter(optionsRecyclerViewAdapter);

                break;
            case 2://输入
                holder.mOptionsRecyclerView.setVisibility(View.GONE);
                holder.mLinearlayoutEt.setVisibility(View.VISIBLE);
                // No watcher is attached at this point, so filling the fields does not echo the
                // text back into the beans.
                holder.mEtKey.setText(mList.get(position).getKey());
                holder.mEtValue.setText(mList.get(position).getValue());
                break;
        }
        // The new watchers capture this bind's position, so later typing updates the bean at that
        // index in mList.
        holder.mKeyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                // Empty text is written back too, so clearing the field clears the key in the
                // bean.
                mList.get(position).setKey(key);
            }
        };
        holder.mEtKey.addTextChangedListener(holder.mKeyWatcher);
        holder.mValueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // As with the key, an empty value is written back to the bean.
                mList.get(position).setValue(value);
            }
        };
        holder.mEtValue.addTextChangedListener(holder.mValueWatcher);

        // The required marker shows only when requiredFields is exactly 1, and any other value
        // hides it.
        holder.mTvRequiredFields.setVisibility(requiredFields == 1 ? View.VISIBLE : View.GONE);
        holder.mTvTitle.setText(title);
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is removed at the position captured when the row was bound. The full
                // refresh after it rebinds every row, so the remaining watchers and delete
                // handlers get the shifted positions.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    /**
     * Non-static inner class. It holds the views of one row plus the two watchers currently
     * attached to its fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mOptionsRecyclerView;
        private LinearLayout mLinearlayoutEt;
        private EditText mEtKey;
        private EditText mEtValue;
        private TextView mTvRequiredFields;
        private TextView mTvTitle;
        private ImageView mIvDelete;
        /**
         * Kept so the next bind can detach exactly these watchers before rebinding the fields.
         */
        private TextWatcher mKeyWatcher;
        private TextWatcher mValueWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvRequiredFields = itemView.findViewById(R.id.tv_required_fields);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mOptionsRecyclerView = itemView.findViewById(R.id.optionsRecyclerView);
            mLinearlayoutEt = itemView.findViewById(R.id.linearlayoutEt);
            mEtKey = itemView.findViewById(R.id.et_key);
            mEtValue = itemView.findViewById(R.id.et_value);
            mIvDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
