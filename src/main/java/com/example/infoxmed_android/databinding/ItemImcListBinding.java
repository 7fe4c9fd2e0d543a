/*
 * Holds typed references to one container and five text views of an inflated layout rooted in a
 * LinearLayout. Both inflate methods inflate the layout and pass its root to bind, which looks up
 * each child by id in a fixed order. If any lookup returns null, bind throws a
 * NullPointerException naming that id instead of returning a binding. getRoot returns the root
 * view bind cast and stored.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * A ViewBinding implementation for the layout R.layout.item_imc_list
 */
public final class ItemImcListBinding implements ViewBinding {
    /**
     * Private; callers get it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView tvHeadType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvZhTitle;

    /**
     * Called only from bind after all six lookups succeeded.
     */
    private ItemImcListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
            @NonNull TextView tvHeadType, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvType, @NonNull TextView tvZhTitle) {
        this.rootView = rootView;
        this.linear = linear;
        this.tvHeadType = tvHeadType;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvZhTitle = tvZhTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImcListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImcListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only for LayoutParams; the inflater never attaches, so the inflated root
        // itself is bound.
        View root = inflater.inflate(R.layout.item_imc_list, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImcListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // Lookups run in field order, so with both tv_time and tv_title absent the error names
        // tv_time.
        missingId: {
            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.tv_head_type;
            TextView tvHeadType = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadType == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_zh_title;
            TextView tvZhTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvZhTitle == null) {
                break missingId;
            }

            // The root is cast only after all lookups, so a wrong root type fails with
            // ClassCastException only when every child was found.
            return new ItemImcListBinding((LinearLayout) rootView, linear, tvHeadType, tvTime,
                    tvTitle, tvType, tvZhTitle);
        }
        // Resolves the failed id to its resource name, such as id/tv_zh_title, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
