/*
 * Inflates or wraps the ai_product_pipeline_data layout and gives typed references to 29 of its
 * views plus its LinearLayout root. Both inflate overloads lead into bind. bind looks up each view
 * by resource ID in a fixed order and stops at the first one it cannot find, reporting that ID's
 * resource name in a NullPointerException. Only bind calls the private constructor, so any
 * instance that exists has a non-null reference in every field. The references are final and are
 * not looked up again, so they describe one view tree; to point at another tree, call bind again
 * on its root.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * Holds view references for a single inflated tree so callers need not repeat findViewById. It
 * does not track later changes to that tree, such as views removed or replaced after binding.
 */
public final class AiProductPipelineDataBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind
     * casts the root it receives to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The frameProgress, progressBar, tvProgress and tvProgressTextOverlay fields form four
     * parallel sets numbered 1 to 5, each filled from the ID with the same suffix. Code that walks
     * them by index must keep those suffixes aligned.
     */
    @NonNull
    public final FrameLayout frameProgress1;

    @NonNull
    public final FrameLayout frameProgress2;

    @NonNull
    public final FrameLayout frameProgress3;

    @NonNull
    public final FrameLayout frameProgress4;

    @NonNull
    public final FrameLayout frameProgress5;

    /**
     * These two LinearLayouts are children found by ID and are separate from the root, which is
     * held only in rootView.
     */
    @NonNull
    public final LinearLayout llCompetitor;

    @NonNull
    public final LinearLayout llMedicinePipeline;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final ProgressBar progressBar4;

    @NonNull
    public final ProgressBar progressBar5;

    @NonNull
    public final RelativeLayout rlMore1;

    @NonNull
    public final RelativeLayout rlMore2;

    /**
     * Both RecyclerViews are only looked up here. This class sets no adapter on either of them.
     */
    @NonNull
    public final RecyclerView rvCompetitor;

    @NonNull
    public final RecyclerView rvMedicinePipeline;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvMore2;

    @NonNull
    public final TextView tvProgress1;

    @NonNull
    public final TextView tvProgress2;

    @NonNull
    public final TextView tvProgress3;

    @NonNull
    public final TextView tvProgress4;

    @NonNull
    public final TextView tvProgress5;

    @NonNull
    public final TextView tvProgressTextOverlay1;

    @NonNull
    public final TextView tvProgressTextOverlay2;

    @NonNull
    public final TextView tvProgressTextOverlay3;

    @NonNull
    public final TextView tvProgressTextOverlay4;

    @NonNull
    public final TextView tvProgressTextOverlay5;

    @NonNull
    public final TextView tvTotalMedicine;

    /**
     * Private so that instances come only from bind, which calls it only after all 30 references,
     * root included, have been found non-null.
     */
    private AiProductPipelineDataBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameProgress1, @NonNull FrameLayout frameProgress2,
            @NonNull FrameLayout frameProgress3, @NonNull FrameLayout frameProgress4,
            @NonNull FrameLayout frameProgress5, @NonNull LinearLayout llCompetitor,
            @NonNull LinearLayout llMedicinePipeline, @NonNull ProgressBar progressBar1,
            @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3,
            @NonNull ProgressBar progressBar4, @NonNull ProgressBar progressBar5,
            @NonNull RelativeLayout rlMore1, @NonNull RelativeLayout rlMore2,
            @NonNull RecyclerView rvCompetitor, @NonNull RecyclerView rvMedicinePipeline,
            @NonNull TextView tvMore, @NonNull TextView tvMore2, @NonNull TextView tvProgress1,
            @NonNull TextView tvProgress2, @NonNull TextView tvProgress3,
            @NonNull TextView tvProgress4, @NonNull TextView tvProgress5,
            @NonNull TextView tvProgressTextOverlay1, @NonNull TextView tvProgressTextOverlay2,
            @NonNull TextView tvProgressTextOverlay3, @NonNull TextView tvProgressTextOverlay4,
            @NonNull TextView tvProgressTextOverlay5, @NonNull TextView tvTotalMedicine) {
        this.rootView = rootView;
        this.frameProgress1 = frameProgress1;
        this.frameProgress2 = frameProgress2;
        this.frameProgress3 = frameProgress3;
        this.frameProgress4 = frameProgress4;
        this.frameProgress5 = frameProgress5;
        this.llCompetitor = llCompetitor;
        this.llMedicinePipeline = llMedicinePipeline;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressBar5 = progressBar5;
        this.rlMore1 = rlMore1;
        this.rlMore2 = rlMore2;
        this.rvCompetitor = rvCompetitor;
        this.rvMedicinePipeline = rvMedicinePipeline;
        this.tvMore = tvMore;
        this.tvMore2 = tvMore2;
        this.tvProgress1 = tvProgress1;
        this.tvProgress2 = tvProgress2;
        this.tvProgress3 = tvProgress3;
        this.tvProgress4 = tvProgress4;
        this.tvProgress5 = tvProgress5;
        this.tvProgressTextOverlay1 = tvProgressTextOverlay1;
        this.tvProgressTextOverlay2 = tvProgressTextOverlay2;
        this.tvProgressTextOverlay3 = tvProgressTextOverlay3;
        this.tvProgressTextOverlay4 = tvProgressTextOverlay4;
        this.tvProgressTextOverlay5 = tvProgressTextOverlay5;
        this.tvTotalMedicine = tvTotalMedicine;
    }

    /**
     * Returns the root given to bind. On the inflate paths this is the newly inflated layout root,
     * and it sits inside a parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere. The caller must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static AiProductPipelineDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiProductPipelineDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. With a non-null parent the inflater still
        // builds the root's layout params from parent, and it returns the root itself rather than
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.ai_product_pipeline_data, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, because addView
        // is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Views are looked up after any attachment. If an ID is missing, bind throws here while
        // the root is already inside parent.
        return bind(root);
    }

    /**
     * Wraps an existing view tree, for example one inflated elsewhere. rootView must be a
     * LinearLayout, or the cast before the constructor call throws ClassCastException.
     */
    @NonNull
    public static AiProductPipelineDataBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it stays in scope after a break. Each step
        // overwrites it just before its lookup, so after a break it holds exactly the ID that
        // failed.
        int id;
        // This labeled block acts as a forward jump: every failed lookup breaks to the error path
        // below, and only the path where every lookup succeeds reaches the return inside it. Java
        // keeps labels and local variables in separate namespaces, so the later String missingId
        // does not clash with this label.
        missingId: {
            id = R.id.frame_progress1;
            // findChildViewById searches below rootView, and its result is cast to the declared
            // local type. A view found under this ID but of another class fails with
            // ClassCastException instead of taking the null path.
            FrameLayout frameProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (frameProgress1 == null) {
                break missingId;
            }

            id = R.id.frame_progress2;
            FrameLayout frameProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (frameProgress2 == null) {
                break missingId;
            }

            id = R.id.frame_progress3;
            FrameLayout frameProgress3 = ViewBindings.findChildViewById(rootView, id);
            if (frameProgress3 == null) {
                break missingId;
            }

            id = R.id.frame_progress4;
            FrameLayout frameProgress4 = ViewBindings.findChildViewById(rootView, id);
            if (frameProgress4 == null) {
                break missingId;
            }

            id = R.id.frame_progress5;
            FrameLayout frameProgress5 = ViewBindings.findChildViewById(rootView, id);
            if (frameProgress5 == null) {
                break missingId;
            }

            id = R.id.ll_competitor;
            LinearLayout llCompetitor = ViewBindings.findChildViewById(rootView, id);
            if (llCompetitor == null) {
                break missingId;
            }

            id = R.id.ll_medicine_pipeline;
            LinearLayout llMedicinePipeline = ViewBindings.findChildViewById(rootView, id);
            if (llMedicinePipeline == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.progressBar4;
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }

            id = R.id.progressBar5;
            ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar5 == null) {
                break missingId;
            }

            id = R.id.rl_more1;
            RelativeLayout rlMore1 = ViewBindings.findChildViewById(rootView, id);
            if (rlMore1 == null) {
                break missingId;
            }

            id = R.id.rl_more2;
            RelativeLayout rlMore2 = ViewBindings.findChildViewById(rootView, id);
            if (rlMore2 == null) {
                break missingId;
            }

            id = R.id.rv_competitor;
            RecyclerView rvCompetitor = ViewBindings.findChildViewById(rootView, id);
            if (rvCompetitor == null) {
                break missingId;
            }

            id = R.id.rv_medicine_pipeline;
            RecyclerView rvMedicinePipeline = ViewBindings.findChildViewById(rootView, id);
            if (rvMedicinePipeline == null) {
                break missingId;
            }

            // Worked trace: if the layout lacked tv_more, the first 16 lookups succeed and id
            // becomes R.id.tv_more. The lookup returns null, and the break skips the remaining 12
            // lookups. The exception message then ends with the resource name of tv_more.
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_more2;
            TextView tvMore2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMore2 == null) {
                break missingId;
            }

            id = R.id.tv_progress1;
            TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress1 == null) {
                break missingId;
            }

            id = R.id.tv_progress2;
            TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress2 == null) {
                break missingId;
            }

            id = R.id.tv_progress3;
            TextView tvProgress3 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress3 == null) {
                break missingId;
            }

            id = R.id.tv_progress4;
            TextView tvProgress4 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress4 == null) {
                break missingId;
            }

            id = R.id.tv_progress5;
            TextView tvProgress5 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress5 == null) {
                break missingId;
            }

            id = R.id.tv_progress_text_overlay1;
            TextView tvProgressTextOverlay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTextOverlay1 == null) {
                break missingId;
            }

            id = R.id.tv_progress_text_overlay2;
            TextView tvProgressTextOverlay2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTextOverlay2 == null) {
                break missingId;
            }

            id = R.id.tv_progress_text_overlay3;
            TextView tvProgressTextOverlay3 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTextOverlay3 == null) {
                break missingId;
            }

            id = R.id.tv_progress_text_overlay4;
            TextView tvProgressTextOverlay4 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTextOverlay4 == null) {
                break missingId;
            }

            id = R.id.tv_progress_text_overlay5;
            TextView tvProgressTextOverlay5 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTextOverlay5 == null) {
                break missingId;
            }

            id = R.id.tv_total_medicine;
            TextView tvTotalMedicine = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMedicine == null) {
                break missingId;
            }

            // Reached only when all 29 lookups returned non-null. This cast is where a root that
            // is not a LinearLayout fails.
            return new AiProductPipelineDataBinding((LinearLayout) rootView, frameProgress1,
                    frameProgress2, frameProgress3, frameProgress4, frameProgress5, llCompetitor,
                    llMedicinePipeline, progressBar1, progressBar2, progressBar3, progressBar4,
                    progressBar5, rlMore1, rlMore2, rvCompetitor, rvMedicinePipeline, tvMore,
                    tvMore2, tvProgress1, tvProgress2, tvProgress3, tvProgress4, tvProgress5,
                    tvProgressTextOverlay1, tvProgressTextOverlay2, tvProgressTextOverlay3,
                    tvProgressTextOverlay4, tvProgressTextOverlay5, tvTotalMedicine);
        }
        // Turns the numeric ID held in id into its resource name so the message identifies the
        // view. getResourceName throws Resources.NotFoundException if these resources do not know
        // the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID in lookup order is reported, and later IDs are not checked.
        // Several missing views therefore show up one at a time, on successive runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
