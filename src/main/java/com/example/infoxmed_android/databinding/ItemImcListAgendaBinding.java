/*
 * Holds typed references to one container and six text views of an inflated layout rooted in a
 * LinearLayout. Both inflate methods inflate the layout and pass the root to bind, which resolves
 * each child by id in a fixed order. The first id that finds no view stops the lookups and is
 * reported in a NullPointerException, so a returned binding is either complete or not created at
 * all. getRoot returns the root view that bind cast and stored.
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

/**
 * A ViewBinding implementation for the layout R.layout.item_imc_list_agenda
 */
public final class ItemImcListAgendaBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView tvConferenceMaterials;

    @NonNull
    public final TextView tvHeadType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvZhTitle;

    /**
     * Reached only from bind after all seven lookups succeeded, so each field is non-null.
     */
    private ItemImcListAgendaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
            @NonNull TextView tvConferenceMaterials, @NonNull TextView tvHeadType,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
            @NonNull TextView tvZhTitle) {
        this.rootView = rootView;
        this.linear = linear;
        this.tvConferenceMaterials = tvConferenceMaterials;
        this.tvHeadType = tvHeadType;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvZhTitle = tvZhTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImcListAgendaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root without parent-built LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImcListAgendaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams; the inflater never attaches, so the
        // return is always the new root.
        View root = inflater.inflate(R.layout.item_imc_list_agenda, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, because addView is called without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImcListAgendaBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // Each lookup overwrites id first, so if tv_head_type is absent after linear and
        // tv_conference_materials were found, id holds R.id.tv_head_type at the throw.
        missingId: {
            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.tv_conference_materials;
            TextView tvConferenceMaterials = ViewBindings.findChildViewById(rootView, id);
            if (tvConferenceMaterials == null) {
                break missingId;
            }

            id = R.id.tv_head_type;
            TextView tvHeadType = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadType == null) {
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

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_zh_title;
            TextView tvZhTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvZhTitle == null) {
                break missingId;
            }

            // The root cast happens after every lookup, so a wrong root type shows up as
            // ClassCastException only when all children exist.
            return new ItemImcListAgendaBinding((LinearLayout) rootView, linear,
                    tvConferenceMaterials, tvHeadType, tvTime, tvTitle, tvType, tvZhTitle);
        }
        // Resolves the failed id to its resource name for the message, such as id/tv_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
