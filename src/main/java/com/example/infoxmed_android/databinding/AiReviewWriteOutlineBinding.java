/*
 * Gives typed access to 13 views of the ai_review_write_outline layout and to its LinearLayout
 * root. Both inflate overloads call bind once the layout is inflated, and attached if requested.
 * bind resolves each ID in a fixed order and throws a NullPointerException naming the first
 * missing view, so every field of a returned binding is non-null. The fields are final and refer
 * only to the tree that was bound.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class AiReviewWriteOutlineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivPraise;

    @NonNull
    public final ImageView ivRebuild;

    @NonNull
    public final ImageView ivSwitchDown;

    @NonNull
    public final ImageView ivTread;

    /**
     * The view under lin_load must be a RelativeLayout, because the lookup result is cast to that
     * class. A view of another class throws ClassCastException rather than being reported as
     * missing.
     */
    @NonNull
    public final RelativeLayout linLoad;

    @NonNull
    public final RelativeLayout linearlayoutCopy;

    /**
     * A LinearLayout found by ID inside the tree, separate from rootView, which is the tree's
     * root.
     */
    @NonNull
    public final LinearLayout llContent;

    /**
     * Only looked up here. This class sets no adapter on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAiChatHint;

    @NonNull
    public final TextView tvEditOutline;

    @NonNull
    public final TextView tvGenerateOutline;

    @NonNull
    public final TextView tvLoad;

    /**
     * Private, so instances come only from bind after all 13 child lookups have succeeded.
     */
    private AiReviewWriteOutlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
            @NonNull ImageView ivPraise, @NonNull ImageView ivRebuild,
            @NonNull ImageView ivSwitchDown, @NonNull ImageView ivTread,
            @NonNull RelativeLayout linLoad, @NonNull RelativeLayout linearlayoutCopy,
            @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvAiChatHint, @NonNull TextView tvEditOutline,
            @NonNull TextView tvGenerateOutline, @NonNull TextView tvLoad) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivPraise = ivPraise;
        this.ivRebuild = ivRebuild;
        this.ivSwitchDown = ivSwitchDown;
        this.ivTread = ivTread;
        this.linLoad = linLoad;
        this.linearlayoutCopy = linearlayoutCopy;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.tvAiChatHint = tvAiChatHint;
        this.tvEditOutline = tvEditOutline;
        this.tvGenerateOutline = tvGenerateOutline;
        this.tvLoad = tvLoad;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReviewWriteOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiReviewWriteOutlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the root itself rather than parent. A non-null parent
        // still supplies the root's layout params, and attachment happens just below.
        View root = inflater.inflate(R.layout.ai_review_write_outline, parent, false);
        // parent must be non-null when attachToParent is true. If bind then throws, the root
        // remains inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReviewWriteOutlineBinding bind(@NonNull View rootView) {
        // Declared before the block so it is readable after a break. It is set just before each
        // lookup and so names the one that failed.
        int id;
        // Each null result breaks out to the throw below. Only when all lookups succeed does
        // control reach the return inside the block.
        missingId: {
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_praise;
            ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
            if (ivPraise == null) {
                break missingId;
            }

            id = R.id.iv_rebuild;
            ImageView ivRebuild = ViewBindings.findChildViewById(rootView, id);
            if (ivRebuild == null) {
                break missingId;
            }

            id = R.id.iv_switch_down;
            ImageView ivSwitchDown = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchDown == null) {
                break missingId;
            }

            id = R.id.iv_tread;
            ImageView ivTread = ViewBindings.findChildViewById(rootView, id);
            if (ivTread == null) {
                break missingId;
            }

            id = R.id.lin_load;
            RelativeLayout linLoad = ViewBindings.findChildViewById(rootView, id);
            if (linLoad == null) {
                break missingId;
            }

            id = R.id.linearlayoutCopy;
            RelativeLayout linearlayoutCopy = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutCopy == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // Worked trace: if recycler_view were absent, the 8 lookups before it succeed, id is
            // left as R.id.recycler_view, and the break skips the 4 TextView lookups after it. The
            // message then names recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_ai_chat_hint;
            TextView tvAiChatHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAiChatHint == null) {
                break missingId;
            }

            id = R.id.tv_edit_outline;
            TextView tvEditOutline = ViewBindings.findChildViewById(rootView, id);
            if (tvEditOutline == null) {
                break missingId;
            }

            id = R.id.tv_generate_outline;
            TextView tvGenerateOutline = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateOutline == null) {
                break missingId;
            }

            id = R.id.tv_load;
            TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
            if (tvLoad == null) {
                break missingId;
            }

            // Reached only when all 13 lookups returned non-null views. The cast is where a root
            // that is not a LinearLayout fails.
            return new AiReviewWriteOutlineBinding((LinearLayout) rootView, ivCopy, ivPraise,
                    ivRebuild, ivSwitchDown, ivTread, linLoad, linearlayoutCopy, llContent,
                    recyclerView, tvAiChatHint, tvEditOutline, tvGenerateOutline, tvLoad);
        }
        // Converts the failing numeric ID to its resource name for the message. getResourceName
        // throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
