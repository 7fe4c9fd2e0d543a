/*
 * Binds the clinical pathway details layout, whose root is a RelativeLayout, to an image view,
 * five text views and one BaseTextView from the project. Inflate builds the tree and bind looks up
 * the seven children in a fixed order, throwing with the name of the first absent id. Only a
 * complete set of views reaches the constructor, and getRoot returns the root typed as
 * RelativeLayout.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseTextView;

public final class ActivityClinicalPathwayHomeDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCollection;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvMaker;

    /**
     * Typed as the project's BaseTextView, so the lookup in bind casts to that class; a plain
     * TextView under tv_overview would throw ClassCastException.
     */
    @NonNull
    public final BaseTextView tvOverview;

    @NonNull
    public final TextView tvSeePdf;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind calls it, after all seven lookups have succeeded.
     */
    private ActivityClinicalPathwayHomeDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCollection, @NonNull TextView tvCollection,
            @NonNull TextView tvMaker, @NonNull BaseTextView tvOverview,
            @NonNull TextView tvSeePdf, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCollection = ivCollection;
        this.tvCollection = tvCollection;
        this.tvMaker = tvMaker;
        this.tvOverview = tvOverview;
        this.tvSeePdf = tvSeePdf;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The return type narrows ViewBinding's View to RelativeLayout, so callers get the
        // concrete root without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityClinicalPathwayHomeDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClinicalPathwayHomeDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so parent lends layout params; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_clinical_pathway_home_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClinicalPathwayHomeDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order. For example, with both iv_collection and tv_time
            // missing, only iv_collection is reported, because the first break ends the search.
            id = R.id.iv_collection;
            ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivCollection == null) {
                break missingId;
            }

            id = R.id.tv_collection;
            TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tv_maker;
            TextView tvMaker = ViewBindings.findChildViewById(rootView, id);
            if (tvMaker == null) {
                break missingId;
            }

            id = R.id.tv_overview;
            BaseTextView tvOverview = ViewBindings.findChildViewById(rootView, id);
            if (tvOverview == null) {
                break missingId;
            }

            id = R.id.tv_see_pdf;
            TextView tvSeePdf = ViewBindings.findChildViewById(rootView, id);
            if (tvSeePdf == null) {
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

            // The cast expects the layout's top element to be a RelativeLayout; a LinearLayout
            // root, as in the sibling bindings, would throw ClassCastException here.
            return new ActivityClinicalPathwayHomeDetailsBinding((RelativeLayout) rootView,
                    ivCollection, tvCollection, tvMaker, tvOverview, tvSeePdf, tvTime, tvTitle);
        }
        // Reached only through a break, with id holding the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
