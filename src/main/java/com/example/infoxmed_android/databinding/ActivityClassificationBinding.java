/*
 * Binds the classification layout to its two list views, a head list and a second list. Inflate
 * builds the tree and bind checks the children in order, head list first, so when both are absent
 * the exception names head_recyclerView. A returned binding always holds both lists.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityClassificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView headRecyclerView;

    @NonNull
    public final RecyclerView rvId;

    /**
     * Reached only from bind, after both lookups have succeeded.
     */
    private ActivityClassificationBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView headRecyclerView, @NonNull RecyclerView rvId) {
        this.rootView = rootView;
        this.headRecyclerView = headRecyclerView;
        this.rvId = rvId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because the add is done by hand on it
        // below.
        View root = inflater.inflate(R.layout.activity_classification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassificationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.head_recyclerView;
            RecyclerView headRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (headRecyclerView == null) {
                break missingId;
            }

            // Reached only when the head list was found; if this lookup fails, id holds rv_id, and
            // the message ends with that entry's resource name.
            id = R.id.rv_id;
            RecyclerView rvId = ViewBindings.findChildViewById(rootView, id);
            if (rvId == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout with another top element type throws
            // ClassCastException.
            return new ActivityClassificationBinding((LinearLayout) rootView, headRecyclerView,
                    rvId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
