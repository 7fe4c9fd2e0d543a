/*
 * Binds the calculator screen's layout to typed fields, so callers reach its frame container, tab
 * strip and title icon without their own findViewById calls. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child in a fixed order and
 * stops at the first absent one with an exception that names that id. A finished binding holds the
 * root and the three children, and its fields never change after construction.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;

public final class ActivityCalculatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ImageView titleLeftIco;

    /**
     * Private, so instances come only from bind, which passes only views it has already found.
     */
    private ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment,
            @NonNull CommonTabLayout tabLayout, @NonNull ImageView titleLeftIco) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.tabLayout = tabLayout;
        this.titleLeftIco = titleLeftIco;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is inflated without a container and
        // left detached for the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets parent supply the root's layout params without
        // adding it. The add happens below only on request, and with attachToParent true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_calculator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCalculatorBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragment;
            FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }

            // Runs only after the frame was found; if this lookup fails, id now names tab_layout,
            // so the message reports the tab strip and not the frame.
            id = R.id.tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_leftIco;
            ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftIco == null) {
                break missingId;
            }

            // The cast expects the layout's top element to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ActivityCalculatorBinding((LinearLayout) rootView, fragment, tabLayout,
                    titleLeftIco);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
