package com.example.infoxmed_android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter: every item is inflated from the layout given to the constructor and
 * filled by bind. A tap on the row is reported to the listener set with setOnItemClickListener,
 * unless bind sets its own click listener on the row.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected int mLayoutRes;
    // Whatever the subclass passed as third argument (a type flag, a listener, or null).
    protected Object mExtra;
    protected BaseViewHolder.OnItemClickListener<T> mOnItemClickListener;

    public BaseAdapter(Context context, int layoutRes, Object extra) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
        this.mExtra = extra;
    }

    public abstract void bind(BaseViewHolder holder, T itemData, int position);

    public Context getContext() {
        return mContext;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * isFirst true replaces the list, false appends to it.
     */
    public void refreshAdapter(List<T> list, boolean isFirst) {
        if (list == mDataList) {
            // The adapter's own list handed back after in-place changes.
            notifyDataSetChanged();
            return;
        }
        if (isFirst) {
            mDataList.clear();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes a list of any element type (Kotlin callers pass lists read back from arguments); the
     * elements must be T.
     */
    @SuppressWarnings("unchecked")
    public void refreshAdapter(List<?> list) {
        refreshAdapter((List<T>) list, true);
    }

    public void refreshAdapter(int position) {
        notifyItemChanged(position);
    }

    public void clearAdaper() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final T item = mDataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(holder, pos, pos >= 0 && pos < mDataList.size() ? mDataList.get(pos) : item, mExtra);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener == null) {
                    return false;
                }
                mOnItemClickListener.onItemLongClick(holder, holder.getAdapterPosition(), item, mExtra);
                return true;
            }
        });
        bind(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
