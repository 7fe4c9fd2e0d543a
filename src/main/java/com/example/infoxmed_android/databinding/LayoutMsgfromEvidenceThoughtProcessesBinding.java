/*
 * Binds a layout with a LinearLayout root and exposes a frame, a head image, a title row and a
 * title text as final fields. Callers reach bind either directly with an existing view or through
 * inflate, and bind builds the binding only when all four children are present under the root.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutMsgfromEvidenceThoughtProcessesBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout frameLayout;
    @NonNull public final ImageView imageHead;
    @NonNull public final LinearLayout linTitle;
    @NonNull public final TextView tvTitle;

    private LayoutMsgfromEvidenceThoughtProcessesBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageHead,
            @NonNull LinearLayout linTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imageHead = imageHead;
        this.linTitle = linTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static LayoutMsgfromEvidenceThoughtProcessesBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgfromEvidenceThoughtProcessesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_msgfrom_evidence_thought_processes, parent, false);
        // Attaching by hand after a detached inflate keeps root as the layout's own view for bind;
        // a true flag with a null parent throws on addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutMsgfromEvidenceThoughtProcessesBinding bind(@NonNull View root) {
        int id;
        // The id constant here is frame_layout, distinct from the frameLayout id, so the layout
        // must declare exactly this name.
        id = R.id.frame_layout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
        if (frameLayout == null) throw missing(root, id);

        id = R.id.imageHead;
        ImageView imageHead = ViewBindings.findChildViewById(root, id);
        if (imageHead == null) throw missing(root, id);

        id = R.id.lin_title;
        LinearLayout linTitle = ViewBindings.findChildViewById(root, id);
        if (linTitle == null) throw missing(root, id);

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle == null) throw missing(root, id);

        // The root cast runs only after all four lookups pass, so a wrong root type surfaces as a
        // ClassCastException rather than a missing-view error.
        return new LayoutMsgfromEvidenceThoughtProcessesBinding((LinearLayout) root,
                frameLayout, imageHead, linTitle, tvTitle);
    }

    /**
     * Returned, not thrown, so each call site reads throw missing(...); the message carries the
     * id's full resource name.
     */
    @NonNull
    private static NullPointerException missing(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
