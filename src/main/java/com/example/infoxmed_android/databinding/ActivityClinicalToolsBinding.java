/*
 * Binds the clinical tools layout to its one frame container. Inflate builds the tree and bind
 * requires that frame. Without it, bind throws with the frame's resource name; otherwise it
 * returns a binding holding the LinearLayout root and the frame.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityClinicalToolsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragment;

    /**
     * Private; reached only from bind once the frame has been found.
     */
    private ActivityClinicalToolsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragment) {
        this.rootView = rootView;
        this.fragment = fragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClinicalToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate: no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClinicalToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params without attaching; attachToParent true needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_clinical_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClinicalToolsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragment;
            FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; another root type throws
            // ClassCastException instead of returning a binding.
            return new ActivityClinicalToolsBinding((LinearLayout) rootView, fragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
