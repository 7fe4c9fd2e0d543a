/*
 * Caches a row's child views by id so each id's findViewById runs only once per holder, and builds
 * text, image, background and visibility setters on top of that cache. It also declares listener
 * interfaces for clicks on a whole item or on one child view. Each listener call receives the
 * holder, the position, the bound data and a payload.
 */
package com.example.infoxmed_android.base.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.util.GlideUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Created on the first getView call. A stored null reads as absent, so an id that matched no
     * view is searched again on every call.
     */
    private SparseArray<View> mViewSparseArray;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: if the caller's target type does not match the found view, a
     * ClassCastException is raised where the result is assigned.
     */
    public <V extends View> V getView(int viewId) {

        if (mViewSparseArray == null) {
            mViewSparseArray = new SparseArray<>();
        }

        View view = mViewSparseArray.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViewSparseArray.put(viewId, view);
        }

        return (V) view;
    }

    /**
     * 设置text
     *
     * @param viewId
     * @param value
     */

    public void setText(int viewId, int value) {
        // TextView.setText(int) treats the value as a string resource id, not as a number to
        // display.
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setTextColor(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // TextView.setTextColor(int) takes a packed ARGB color value.
        view.setTextColor(textColorRes);
    }

    public void setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
    }

    /**
     * 设置imageView图片
     *
     * @param viewId
     * @param drawableRes
     */
    public void setImageResource(int viewId, int drawableRes) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableRes);
    }

    /**
     * 设置imageView图片
     *
     * @param viewId
     * @param imageUrl
     */

    public void setImageUrl(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        // The image is loaded through GlideUtils with the row's context instead of being set on
        // the view directly.
        GlideUtils.loadRoundCircleImage(itemView.getContext(), imageUrl, view);
    }

    /**
     * 设置控件背景
     *
     * @param viewId
     * @param drawableRes
     */
    public void setBackgroundResource(int viewId, int drawableRes) {
        getView(viewId).setBackgroundResource(drawableRes);
    }

    /**
     * 设置控件背景颜色（空实现）
     *
     * @param viewId
     * @param colorRes
     */
    public void setBackgroundColor(int viewId, int colorRes) {

    }

    /**
     * 设置控件背景透明度
     *
     * @param viewId
     * @param alpha
     */
    public void setBackgroundAlpha(int viewId, int alpha) {
        // mutate() keeps the alpha change from reaching other views that share the same drawable
        // state. Alpha runs from 0 to 255, and a view with no background throws
        // NullPointerException here.
        getView(viewId).getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 设置控件显示和隐藏
     *
     * @param viewId
     * @param isShow
     */
    public void setVisibility(int viewId, boolean isShow) {
        // GONE also removes the view's space from the layout.
        if (isShow) {
            getView(viewId).setVisibility(View.VISIBLE);
        } else {
            getView(viewId).setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setVisibility, a hidden view here keeps its space, because INVISIBLE still takes part
     * in layout.
     */
    public void setInVisibility(int viewId, boolean isShow) {
        if (isShow) {
            getView(viewId).setVisibility(View.VISIBLE);
        } else {
            getView(viewId).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The payload parameter lets a caller pass extra context along with the position and data.
     */
    public interface OnItemClickListener<T> {

        void onItemClick(final BaseViewHolder viewHolder, final int position, final T
                data, Object payload);

        void onItemLongClick(final BaseViewHolder viewHolder, final int position, final T
                data, Object payload);
    }

    public interface OnItemViewClickListener<T> {

        void onItemViewClick(final BaseViewHolder viewHolder, final View itemView, final int position, final T
                data, Object payload);

        void onItemViewLongClick(final BaseViewHolder viewHolder, final View itemView, final int position, final T
                data, Object payload);
    }
}
