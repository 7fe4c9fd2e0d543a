/*
 * Binds a template layout with a LinearLayout root, one nested LinearLayout and five numbered
 * title text views, each exposed as a final field. Both inflate overloads end in bind, which
 * checks the six children in declaration order and throws on the first absent one, so a returned
 * binding always carries non-null views. The fields are fixed at construction and never updated,
 * so the binding matches only the view tree it was built from.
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

public final class LayoutMsgfromEvidenceQuestionTemplateBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout linGiveDetails;
    /**
     * The five title fields are separate references; nothing in this class ties them to an index
     * or array, so code that loops over them must list each one.
     */
    @NonNull public final TextView tvTitle1;
    @NonNull public final TextView tvTitle2;
    @NonNull public final TextView tvTitle3;
    @NonNull public final TextView tvTitle4;
    @NonNull public final TextView tvTitle5;

    private LayoutMsgfromEvidenceQuestionTemplateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linGiveDetails,
            @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
            @NonNull TextView tvTitle4, @NonNull TextView tvTitle5) {
        this.rootView = rootView;
        this.linGiveDetails = linGiveDetails;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.tvTitle5 = tvTitle5;
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static LayoutMsgfromEvidenceQuestionTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns the root detached, and the caller decides where it
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgfromEvidenceQuestionTemplateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; attaching happens on
        // the next line.
        View root = inflater.inflate(R.layout.layout_msgfrom_evidence_question_template, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutMsgfromEvidenceQuestionTemplateBinding bind(@NonNull View root) {
        int id;

        // Checking stops at the first absent id, so a layout lacking tv_title3 fails after three
        // lookups succeed and reports only tv_title3.
        id = R.id.lin_give_details;
        LinearLayout linGiveDetails = ViewBindings.findChildViewById(root, id);
        if (linGiveDetails == null) throw missing(root, id);

        id = R.id.tv_title1;
        TextView tvTitle1 = ViewBindings.findChildViewById(root, id);
        if (tvTitle1 == null) throw missing(root, id);

        id = R.id.tv_title2;
        TextView tvTitle2 = ViewBindings.findChildViewById(root, id);
        if (tvTitle2 == null) throw missing(root, id);

        id = R.id.tv_title3;
        TextView tvTitle3 = ViewBindings.findChildViewById(root, id);
        if (tvTitle3 == null) throw missing(root, id);

        id = R.id.tv_title4;
        TextView tvTitle4 = ViewBindings.findChildViewById(root, id);
        if (tvTitle4 == null) throw missing(root, id);

        id = R.id.tv_title5;
        TextView tvTitle5 = ViewBindings.findChildViewById(root, id);
        if (tvTitle5 == null) throw missing(root, id);

        // A root that is not a LinearLayout fails here with a ClassCastException rather than the
        // missing-view exception.
        return new LayoutMsgfromEvidenceQuestionTemplateBinding((LinearLayout) root,
                linGiveDetails, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5);
    }

    @NonNull
    private static NullPointerException missing(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
