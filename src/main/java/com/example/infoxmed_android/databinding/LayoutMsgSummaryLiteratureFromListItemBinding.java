/*
 * Wraps one inflated message-item layout and exposes fourteen of its child views as final fields,
 * so callers reach them without looking them up again. Callers either inflate a fresh layout
 * through one of the two inflate methods or pass an existing view to bind. Both paths end in bind,
 * which resolves every child by id and hands them to the private constructor. The binding keeps
 * those references for its whole life and never re-queries the tree, so it matches only the
 * hierarchy it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.chat.SummaryAiLiteratureLoadingView;

public final class LayoutMsgSummaryLiteratureFromListItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Typed as the project's own loading view, so whatever view carries this id must be that
     * class; the generic lookup in bind makes a mismatch surface there as a ClassCastException.
     */
    @NonNull public final SummaryAiLiteratureLoadingView frameLayout;
    @NonNull public final ImageView imageHead;
    @NonNull public final ImageView ivCopy;
    @NonNull public final ImageView ivPraise;
    @NonNull public final ImageView ivRebuild;
    @NonNull public final ImageView ivTread;
    @NonNull public final LinearLayout linTitle;
    @NonNull public final LinearLayout linearlayout;
    @NonNull public final RelativeLayout linearlayoutCopy;
    @NonNull public final LottieAnimationView lottieAnimationView;
    @NonNull public final TextView tvAiChatHint;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvEditing;
    @NonNull public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already rejected every null
     * argument.
     */
    private LayoutMsgSummaryLiteratureFromListItemBinding(@NonNull LinearLayout rootView,
            @NonNull SummaryAiLiteratureLoadingView frameLayout,
            @NonNull ImageView imageHead, @NonNull ImageView ivCopy, @NonNull ImageView ivPraise,
            @NonNull ImageView ivRebuild, @NonNull ImageView ivTread,
            @NonNull LinearLayout linTitle, @NonNull LinearLayout linearlayout,
            @NonNull RelativeLayout linearlayoutCopy,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull TextView tvAiChatHint, @NonNull TextView tvContent,
            @NonNull TextView tvEditing, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imageHead = imageHead;
        this.ivCopy = ivCopy;
        this.ivPraise = ivPraise;
        this.ivRebuild = ivRebuild;
        this.ivTread = ivTread;
        this.linTitle = linTitle;
        this.linearlayout = linearlayout;
        this.linearlayoutCopy = linearlayoutCopy;
        this.lottieAnimationView = lottieAnimationView;
        this.tvAiChatHint = tvAiChatHint;
        this.tvContent = tvContent;
        this.tvEditing = tvEditing;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static LayoutMsgSummaryLiteratureFromListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root comes back
        // detached and the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgSummaryLiteratureFromListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent; the parent, when given, only supplies layout params, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.layout_msg_summary_literature_from_list_item, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgSummaryLiteratureFromListItemBinding bind(@NonNull View root) {
        // One variable is reused for every lookup so that a failed check passes the id just
        // searched to missing.
        int id;

        // Lookups run in a fixed order and stop at the first absent view; if both iv_copy and
        // tv_title were missing, only iv_copy would be reported.
        id = R.id.frameLayout;
        SummaryAiLiteratureLoadingView frameLayout = ViewBindings.findChildViewById(root, id);
        if (frameLayout == null) throw missing(root, id);

        id = R.id.imageHead;
        ImageView imageHead = ViewBindings.findChildViewById(root, id);
        if (imageHead == null) throw missing(root, id);

        id = R.id.iv_copy;
        ImageView ivCopy = ViewBindings.findChildViewById(root, id);
        if (ivCopy == null) throw missing(root, id);

        id = R.id.iv_praise;
        ImageView ivPraise = ViewBindings.findChildViewById(root, id);
        if (ivPraise == null) throw missing(root, id);

        id = R.id.iv_rebuild;
        ImageView ivRebuild = ViewBindings.findChildViewById(root, id);
        if (ivRebuild == null) throw missing(root, id);

        id = R.id.iv_tread;
        ImageView ivTread = ViewBindings.findChildViewById(root, id);
        if (ivTread == null) throw missing(root, id);

        id = R.id.lin_title;
        LinearLayout linTitle = ViewBindings.findChildViewById(root, id);
        if (linTitle == null) throw missing(root, id);

        id = R.id.linearlayout;
        LinearLayout linearlayout = ViewBindings.findChildViewById(root, id);
        if (linearlayout == null) throw missing(root, id);

        id = R.id.linearlayoutCopy;
        RelativeLayout linearlayoutCopy = ViewBindings.findChildViewById(root, id);
        if (linearlayoutCopy == null) throw missing(root, id);

        id = R.id.lottieAnimationView;
        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(root, id);
        if (lottieAnimationView == null) throw missing(root, id);

        id = R.id.tv_ai_chat_hint;
        TextView tvAiChatHint = ViewBindings.findChildViewById(root, id);
        if (tvAiChatHint == null) throw missing(root, id);

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(root, id);
        if (tvContent == null) throw missing(root, id);

        id = R.id.tv_editing;
        TextView tvEditing = ViewBindings.findChildViewById(root, id);
        if (tvEditing == null) throw missing(root, id);

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle == null) throw missing(root, id);

        // The cast assumes the layout's top element is a LinearLayout; a view of another type
        // passed to bind fails here with a ClassCastException, after every child check has passed.
        return new LayoutMsgSummaryLiteratureFromListItemBinding((LinearLayout) root,
                frameLayout, imageHead, ivCopy, ivPraise, ivRebuild, ivTread,
                linTitle, linearlayout, linearlayoutCopy, lottieAnimationView,
                tvAiChatHint, tvContent, tvEditing, tvTitle);
    }

    /**
     * Returns the exception rather than throwing it, so call sites read throw missing(...) and the
     * compiler sees each null branch end. The message uses the full resource name, e.g. "Missing
     * required view with ID: com.example.infoxmed_android:id/tv_title".
     */
    @NonNull
    private static NullPointerException missing(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
