/*
 * Holds the views of a fund project layout with a LinearLayout root. It has seven required
 * children: a LightingAnimationView, two inner LinearLayouts, two RecyclerView lists and two
 * TextView actions. Either inflate overload builds the tree and calls bind. bind resolves each
 * child by ID in a fixed order and builds the binding only when every lookup succeeds.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneza.view.LightingAnimationView;
import com.example.infoxmed_android.R;

public final class LayoutTwoFundProjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * LightingAnimationView comes from a package outside the app. Its lookup is typed like the
     * others, so the view with this ID must be of that class.
     */
    @NonNull
    public final LightingAnimationView lightingAnimationView;

    @NonNull
    public final LinearLayout linSkeleton;

    @NonNull
    public final LinearLayout linearlayoutFather;

    /**
     * rvCandidates and rvEvolution are separate lists, told apart only by their IDs rv_candidates
     * and rv_evolution.
     */
    @NonNull
    public final RecyclerView rvCandidates;

    @NonNull
    public final RecyclerView rvEvolution;

    /**
     * tvNext and tvReset use the same IDs, tv_next and tv_reset, as in
     * LayoutThreeFundProjectBinding. Each binding searches only its own root, so the shared names
     * do not clash.
     */
    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvReset;

    private LayoutTwoFundProjectBinding(@NonNull LinearLayout rootView,
            @NonNull LightingAnimationView lightingAnimationView,
            @NonNull LinearLayout linSkeleton, @NonNull LinearLayout linearlayoutFather,
            @NonNull RecyclerView rvCandidates, @NonNull RecyclerView rvEvolution,
            @NonNull TextView tvNext, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.lightingAnimationView = lightingAnimationView;
        this.linSkeleton = linSkeleton;
        this.linearlayoutFather = linearlayoutFather;
        this.rvCandidates = rvCandidates;
        this.rvEvolution = rvEvolution;
        this.tvNext = tvNext;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFundProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFundProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root is returned. If attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_two_fund_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFundProjectBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // This is the first lookup, so if this view is missing the error names
            // lightingAnimationView even when later children are missing too.
            id = R.id.lightingAnimationView;
            LightingAnimationView lightingAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lightingAnimationView == null) {
                break missingId;
            }

            id = R.id.lin_skeleton;
            LinearLayout linSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (linSkeleton == null) {
                break missingId;
            }

            id = R.id.linearlayout_father;
            LinearLayout linearlayoutFather = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutFather == null) {
                break missingId;
            }

            id = R.id.rv_candidates;
            RecyclerView rvCandidates = ViewBindings.findChildViewById(rootView, id);
            if (rvCandidates == null) {
                break missingId;
            }

            id = R.id.rv_evolution;
            RecyclerView rvEvolution = ViewBindings.findChildViewById(rootView, id);
            if (rvEvolution == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a LinearLayout is only detected after
            // all seven children have been found.
            return new LayoutTwoFundProjectBinding((LinearLayout) rootView, lightingAnimationView,
                    linSkeleton, linearlayoutFather, rvCandidates, rvEvolution, tvNext, tvReset);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
