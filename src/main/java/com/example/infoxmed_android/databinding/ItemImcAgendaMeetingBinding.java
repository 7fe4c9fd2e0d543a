/*
 * Holds typed references to two containers and six text views of one inflated layout whose root is
 * a LinearLayout. Both inflate methods inflate the layout and pass the result to bind, which looks
 * up each child by id in a fixed order. bind throws a NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null field. The root itself is not looked up,
 * only cast, and getRoot returns it.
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
 * A ViewBinding implementation for the layout R.layout.item_imc_agenda_meeting
 */
public final class ItemImcAgendaMeetingBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linAuthor;

    @NonNull
    public final LinearLayout linSpeaker;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvConferenceMaterials;

    @NonNull
    public final TextView tvSpeaker;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind once every lookup has returned a view, so each stored reference is
     * non-null.
     */
    private ItemImcAgendaMeetingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linAuthor, @NonNull LinearLayout linSpeaker,
            @NonNull TextView tvAuthor, @NonNull TextView tvConferenceMaterials,
            @NonNull TextView tvSpeaker, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.linAuthor = linAuthor;
        this.linSpeaker = linSpeaker;
        this.tvAuthor = tvAuthor;
        this.tvConferenceMaterials = tvConferenceMaterials;
        this.tvSpeaker = tvSpeaker;
        this.tvSubTitle = tvSubTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImcAgendaMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no LayoutParams; prefer the
        // three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImcAgendaMeetingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to build LayoutParams; attaching is never done by the inflater
        // here, so the inflated root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.item_imc_agenda_meeting, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImcAgendaMeetingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // Lookups follow the order of the fields, so when two ids are both absent the error
        // reports the earlier one, for example lin_author before lin_speaker.
        missingId: {
            id = R.id.lin_author;
            LinearLayout linAuthor = ViewBindings.findChildViewById(rootView, id);
            if (linAuthor == null) {
                break missingId;
            }

            id = R.id.lin_speaker;
            LinearLayout linSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (linSpeaker == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_conference_materials;
            TextView tvConferenceMaterials = ViewBindings.findChildViewById(rootView, id);
            if (tvConferenceMaterials == null) {
                break missingId;
            }

            id = R.id.tv_speaker;
            TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeaker == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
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

            // The root is cast only here, after all lookups, so a root that is not a LinearLayout
            // fails with ClassCastException only once every child was found.
            return new ItemImcAgendaMeetingBinding((LinearLayout) rootView, linAuthor, linSpeaker,
                    tvAuthor, tvConferenceMaterials, tvSpeaker, tvSubTitle, tvTime, tvTitle);
        }
        // Converts the failed numeric id to its resource name so the exception message names the
        // view, such as id/tv_speaker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
