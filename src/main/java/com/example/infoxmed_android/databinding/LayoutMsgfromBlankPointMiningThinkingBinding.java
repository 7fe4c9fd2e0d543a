/*
 * Binds a thinking-state layout whose root is a LinearLayout and exposes its container, nested
 * scroll view and state text as final fields. inflate creates the view and optionally attaches it,
 * then bind checks that each of the three children exists before the private constructor stores
 * them, so a returned binding never holds a null field.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutMsgfromBlankPointMiningThinkingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout llThinkingContainer;
    @NonNull public final NestedScrollView scrollThinking1;
    @NonNull public final TextView tvState;

    private LayoutMsgfromBlankPointMiningThinkingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llThinkingContainer,
            @NonNull NestedScrollView scrollThinking1,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.llThinkingContainer = llThinkingContainer;
        this.scrollThinking1 = scrollThinking1;
        this.tvState = tvState;
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static LayoutMsgfromBlankPointMiningThinkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgfromBlankPointMiningThinkingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand keeps root as the layout's own top view, which
        // bind and its LinearLayout cast depend on.
        View root = inflater.inflate(R.layout.layout_msgfrom_blank_point_mining_thinking, parent, false);
        // A true flag requires a non-null parent; the single-argument inflate passes null with
        // false, so it never reaches addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutMsgfromBlankPointMiningThinkingBinding bind(@NonNull View root) {
        int id;
        // Each id is checked right after its lookup, so an absent ll_thinking_container is
        // reported before scroll_thinking1 is even searched.
        id = R.id.ll_thinking_container;
        LinearLayout llThinkingContainer = ViewBindings.findChildViewById(root, id);
        if (llThinkingContainer == null) throw missing(root, id);

        id = R.id.scroll_thinking1;
        NestedScrollView scrollThinking1 = ViewBindings.findChildViewById(root, id);
        if (scrollThinking1 == null) throw missing(root, id);

        id = R.id.tv_state;
        TextView tvState = ViewBindings.findChildViewById(root, id);
        if (tvState == null) throw missing(root, id);

        return new LayoutMsgfromBlankPointMiningThinkingBinding(
                (LinearLayout) root, llThinkingContainer, scrollThinking1, tvState);
    }

    /**
     * Builds the error message from the id's full resource name, so the failure names the view
     * that the inflated layout lacks.
     */
    @NonNull
    private static NullPointerException missing(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
