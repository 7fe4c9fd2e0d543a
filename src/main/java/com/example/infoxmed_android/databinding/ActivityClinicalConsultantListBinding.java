/*
 * Binds the clinical consultant list layout to its single list view. Inflate builds the tree and
 * bind requires that one child. When the child is absent, bind throws with its resource name in
 * the message; otherwise it returns a binding holding the root and the list.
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

public final class ActivityClinicalConsultantListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private; bind is its only caller and passes a list it has already found.
     */
    private ActivityClinicalConsultantListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClinicalConsultantListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClinicalConsultantListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the add happens below when requested, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_clinical_consultant_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClinicalConsultantListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout, otherwise
            // ClassCastException.
            return new ActivityClinicalConsultantListBinding((LinearLayout) rootView,
                    recyclerView);
        }
        // getResourceName turns the int id back into its package:type/entry name, so the message
        // reads as a view name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
