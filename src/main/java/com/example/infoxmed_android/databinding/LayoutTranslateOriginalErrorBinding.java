/*
 * Holds the views of a translation error layout: a LinearLayout root with an inner LinearLayout
 * and four text views, one of them a BaseTextView. inflate builds the tree and passes it to bind.
 * bind finds the five children by ID in order and constructs the binding only when all of them are
 * present.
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
import com.example.infoxmed_android.base.BaseTextView;

public final class LayoutTranslateOriginalErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An inner container found by ID, separate from the private rootView returned by getRoot.
     */
    @NonNull
    public final LinearLayout linearlayout;

    @NonNull
    public final TextView tvButtonTitle;

    @NonNull
    public final TextView tvContentSubTitle;

    /**
     * Declared as BaseTextView rather than TextView, so the view with ID tv_content_title must be
     * that class or a subclass, or binding fails with ClassCastException.
     */
    @NonNull
    public final BaseTextView tvContentTitle;

    @NonNull
    public final TextView tvSubTitle;

    private LayoutTranslateOriginalErrorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearlayout, @NonNull TextView tvButtonTitle,
            @NonNull TextView tvContentSubTitle, @NonNull BaseTextView tvContentTitle,
            @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.linearlayout = linearlayout;
        this.tvButtonTitle = tvButtonTitle;
        this.tvContentSubTitle = tvContentSubTitle;
        this.tvContentTitle = tvContentTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTranslateOriginalErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTranslateOriginalErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than parent because nothing is attached during inflation;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.layout_translate_original_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTranslateOriginalErrorBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.linearlayout;
            LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
            if (linearlayout == null) {
                break missingId;
            }

            id = R.id.tv_button_title;
            TextView tvButtonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonTitle == null) {
                break missingId;
            }

            id = R.id.tv_content_sub_title;
            TextView tvContentSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentSubTitle == null) {
                break missingId;
            }

            // If the three lookups before this one succeed and this one returns null, id stays
            // R.id.tv_content_title and the error names that ID. tv_sub_title is then never
            // checked.
            id = R.id.tv_content_title;
            BaseTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // Only at this point is it certain that every child was found; the constructor itself
            // checks nothing.
            return new LayoutTranslateOriginalErrorBinding((LinearLayout) rootView, linearlayout,
                    tvButtonTitle, tvContentSubTitle, tvContentTitle, tvSubTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
