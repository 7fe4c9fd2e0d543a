/*
 * Gives typed access to 12 views of the ai_review_write_article layout and to its LinearLayout
 * root. inflate creates the tree and then calls bind. bind resolves each ID in a fixed order and
 * throws a NullPointerException naming the first one that is missing, so a returned binding has
 * every field set. The fields are final and stay tied to that one tree.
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

import com.example.infoxmed_android.R;

public final class AiReviewWriteArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPraise;

    @NonNull
    public final ImageView ivRebuild;

    @NonNull
    public final ImageView ivTread;

    /**
     * Typed as plain View, so a view of any class under this ID is accepted. The ImageView,
     * RelativeLayout and TextView fields instead fail with ClassCastException if the view under
     * their ID is of another class.
     */
    @NonNull
    public final View line;

    /**
     * The view under this ID must be a RelativeLayout, because the lookup result is cast to that
     * class. The same holds for rlEditWord.
     */
    @NonNull
    public final RelativeLayout linearlayoutCopy;

    @NonNull
    public final RelativeLayout rlEditWord;

    @NonNull
    public final TextView tvAiChatHint;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvEditWord;

    @NonNull
    public final TextView tvSaveWord;

    /**
     * Private, so instances come only from bind after all 12 child lookups have succeeded.
     */
    private AiReviewWriteArticleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
            @NonNull ImageView ivIcon, @NonNull ImageView ivPraise, @NonNull ImageView ivRebuild,
            @NonNull ImageView ivTread, @NonNull View line,
            @NonNull RelativeLayout linearlayoutCopy, @NonNull RelativeLayout rlEditWord,
            @NonNull TextView tvAiChatHint, @NonNull TextView tvContent,
            @NonNull TextView tvEditWord, @NonNull TextView tvSaveWord) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivIcon = ivIcon;
        this.ivPraise = ivPraise;
        this.ivRebuild = ivRebuild;
        this.ivTread = ivTread;
        this.line = line;
        this.linearlayoutCopy = linearlayoutCopy;
        this.rlEditWord = rlEditWord;
        this.tvAiChatHint = tvAiChatHint;
        this.tvContent = tvContent;
        this.tvEditWord = tvEditWord;
        this.tvSaveWord = tvSaveWord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReviewWriteArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiReviewWriteArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the root rather than parent, and attachment is
        // done just below. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.ai_review_write_article, parent, false);
        // parent must be non-null when attachToParent is true. If bind later throws, the root
        // stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReviewWriteArticleBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // A failed lookup breaks out of this block to the throw below. Falling through to the
        // return is possible only when every lookup has found its view.
        missingId: {
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            id = R.id.iv_tread;
            ImageView ivTread = ViewBindings.findChildViewById(rootView, id);
            if (ivTread == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linearlayoutCopy;
            RelativeLayout linearlayoutCopy = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutCopy == null) {
                break missingId;
            }

            id = R.id.rl_editWord;
            RelativeLayout rlEditWord = ViewBindings.findChildViewById(rootView, id);
            if (rlEditWord == null) {
                break missingId;
            }

            id = R.id.tv_ai_chat_hint;
            TextView tvAiChatHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAiChatHint == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_editWord;
            TextView tvEditWord = ViewBindings.findChildViewById(rootView, id);
            if (tvEditWord == null) {
                break missingId;
            }

            id = R.id.tv_saveWord;
            TextView tvSaveWord = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveWord == null) {
                break missingId;
            }

            // Reached only when all 12 lookups returned non-null views.
            return new AiReviewWriteArticleBinding((LinearLayout) rootView, ivCopy, ivIcon,
                    ivPraise, ivRebuild, ivTread, line, linearlayoutCopy, rlEditWord, tvAiChatHint,
                    tvContent, tvEditWord, tvSaveWord);
        }
        // Resolves the failing numeric ID to its resource name for the message, which reports only
        // the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
