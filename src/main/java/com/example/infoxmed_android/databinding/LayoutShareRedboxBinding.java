/*
 * Holds the views of the share layout: a LinearLayout root with one required TextView, so callers
 * reach that text through a field instead of doing their own lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds the child by ID and creates the instance, and it
 * can also be called directly on a tree inflated elsewhere.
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

public final class LayoutShareRedboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContentShare;

    /**
     * Private, so bind is the only way to get an instance, and every field is non-null once one
     * exists.
     */
    private LayoutShareRedboxBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContentShare) {
        this.rootView = rootView;
        this.tvContentShare = tvContentShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareRedboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareRedboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on here. Inflating unattached makes the call return the
        // layout root rather than parent, and passing parent still gives the root layout params
        // that suit it. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_share_redbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareRedboxBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.tvContentShare;
            TextView tvContentShare = ViewBindings.findChildViewById(rootView, id);
            if (tvContentShare == null) {
                break missingId;
            }

            return new LayoutShareRedboxBinding((LinearLayout) rootView, tvContentShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
