/*
 * Wraps a layout whose root is itself the only bound view, a TextView, so bind does no id lookups
 * and both getRoot and tvSubThinkTitle return the same object.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

/**
 * A ViewBinding implementation for the layout R.layout.item_intelligent_answering_keywords
 */
public final class ItemIntelligentAnsweringKeywordsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; bind fills both fields from one cast.
     */
    @NonNull
    public final TextView tvSubThinkTitle;

    private ItemIntelligentAnsweringKeywordsBinding(@NonNull TextView rootView,
            @NonNull TextView tvSubThinkTitle) {
        this.rootView = rootView;
        this.tvSubThinkTitle = tvSubThinkTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIntelligentAnsweringKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIntelligentAnsweringKeywordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_intelligent_answering_keywords, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, as addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntelligentAnsweringKeywordsBinding bind(@NonNull View rootView) {
        // Without this check a null argument would pass the casts below, since casting null never
        // throws, and yield a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        TextView tvSubThinkTitle = (TextView) rootView;

        return new ItemIntelligentAnsweringKeywordsBinding((TextView) rootView, tvSubThinkTitle);
    }
}
