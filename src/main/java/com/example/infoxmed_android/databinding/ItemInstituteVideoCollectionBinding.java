/*
 * Holds typed references to three image views, two relative layouts and four text views of an
 * inflated layout rooted in a LinearLayout. Both inflate methods inflate the layout and pass the
 * result to bind, which looks up each child by id in a fixed order. bind throws a
 * NullPointerException naming the first id that finds no view, so every field of a returned
 * binding is set. getRoot returns the root that bind cast and stored.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * A ViewBinding implementation for the layout R.layout.item_institute_video_collection
 */
public final class ItemInstituteVideoCollectionBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imagevip;

    @NonNull
    public final ImageView ivId;

    @NonNull
    public final ImageView ivSelected;

    /**
     * rlId and rlid are separate fields filled from two different ids, R.id.rl_id and R.id.rlid,
     * so the layout must contain both views for bind to succeed.
     */
    @NonNull
    public final RelativeLayout rlId;

    @NonNull
    public final RelativeLayout rlid;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSuname;

    @NonNull
    public final TextView tvTime;

    /**
     * Reached only from bind once all nine lookups returned a view, so no stored reference is
     * null.
     */
    private ItemInstituteVideoCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imagevip, @NonNull ImageView ivId, @NonNull ImageView ivSelected,
            @NonNull RelativeLayout rlId, @NonNull RelativeLayout rlid, @NonNull TextView tvAuthor,
            @NonNull TextView tvName, @NonNull TextView tvSuname, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imagevip = imagevip;
        this.ivId = ivId;
        this.ivSelected = ivSelected;
        this.rlId = rlId;
        this.rlid = rlid;
        this.tvAuthor = tvAuthor;
        this.tvName = tvName;
        this.tvSuname = tvSuname;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInstituteVideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams are built from the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstituteVideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build LayoutParams; the inflater never attaches, so the
        // inflated root is what gets bound.
        View root = inflater.inflate(R.layout.item_institute_video_collection, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInstituteVideoCollectionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // Each lookup sets id first, so a null result leaves the failing id in place; if imagevip
        // and iv_id are found but iv_selected is not, id holds R.id.iv_selected at the throw.
        missingId: {
            id = R.id.imagevip;
            // The generic return is cast to the variable's type, so a view of another class under
            // this id fails here with ClassCastException, not as null.
            ImageView imagevip = ViewBindings.findChildViewById(rootView, id);
            if (imagevip == null) {
                break missingId;
            }

            id = R.id.iv_id;
            ImageView ivId = ViewBindings.findChildViewById(rootView, id);
            if (ivId == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.rl_id;
            RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
            if (rlId == null) {
                break missingId;
            }

            // Looked up separately from rl_id above; the two ids are distinct, and a null for
            // either one stops bind.
            id = R.id.rlid;
            RelativeLayout rlid = ViewBindings.findChildViewById(rootView, id);
            if (rlid == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_suname;
            TextView tvSuname = ViewBindings.findChildViewById(rootView, id);
            if (tvSuname == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup, so a root that is not a LinearLayout
            // fails only when all children exist.
            return new ItemInstituteVideoCollectionBinding((LinearLayout) rootView, imagevip, ivId,
                    ivSelected, rlId, rlid, tvAuthor, tvName, tvSuname, tvTime);
        }
        // Turns the failed numeric id into its resource name, such as id/tv_suname, so the message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
