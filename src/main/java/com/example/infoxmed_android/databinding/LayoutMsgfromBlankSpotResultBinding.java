/*
 * Binds a spot-result layout whose root is a RelativeLayout holding an image and a text view. Only
 * img and text are looked up as children. The root fills both rootView and rlSpotResult, so
 * getRoot and the rlSpotResult field reach the same object.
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

public final class LayoutMsgfromBlankSpotResultBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ImageView img;
    @NonNull public final RelativeLayout rlSpotResult;
    @NonNull public final TextView text;

    private LayoutMsgfromBlankSpotResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView img, @NonNull RelativeLayout rlSpotResult,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.img = img;
        this.rlSpotResult = rlSpotResult;
        this.text = text;
    }

    @NonNull @Override public RelativeLayout getRoot() { return rootView; }

    @NonNull
    public static LayoutMsgfromBlankSpotResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgfromBlankSpotResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view as the RelativeLayout root that bind casts,
        // even when a parent supplies layout params.
        View root = inflater.inflate(R.layout.layout_msgfrom_blank_spot_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutMsgfromBlankSpotResultBinding bind(@NonNull View root) {
        int id;
        id = R.id.img;
        ImageView img = ViewBindings.findChildViewById(root, id);
        // A missing img stops binding here, before the root cast or the text lookup.
        if (img == null) throw missing(root, id);

        // The root view itself is the rl_spot_result layout
        final RelativeLayout rlSpotResult = (RelativeLayout) root;

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(root, id);
        if (text == null) throw missing(root, id);

        // The same reference is passed twice, so a change made through rlSpotResult, such as
        // visibility or padding, also shows through getRoot.
        return new LayoutMsgfromBlankSpotResultBinding(rlSpotResult, img, rlSpotResult, text);
    }

    @NonNull
    private static NullPointerException missing(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
