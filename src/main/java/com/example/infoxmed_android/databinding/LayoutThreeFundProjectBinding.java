/*
 * Holds the fifteen required child views of a fund project form under a LinearLayout root: four
 * EditText inputs, three FundProjectAttachmentUploadView fields, two RelativeLayout rows and six
 * TextView labels and actions. Either inflate overload builds the tree and calls bind. bind looks
 * the children up one at a time in the order of its steps and constructs the binding only if every
 * lookup succeeds. All fields are final and set once in the constructor, so callers can keep the
 * instance and read its fields directly.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.FundProjectAttachmentUploadView;

public final class LayoutThreeFundProjectBinding implements ViewBinding {
    /**
     * Returned by getRoot; every other field is a view found by ID inside this root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etAbstract;

    @NonNull
    public final EditText etResearchFoundation;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final EditText etWorkConditions;

    /**
     * The three upload views share one type and are told apart only by the ID each was found with,
     * so swapping their IDs in the layout would swap which field points to which view.
     */
    @NonNull
    public final FundProjectAttachmentUploadView extraFundProjectAttachmentUploadView;

    @NonNull
    public final FundProjectAttachmentUploadView researchFundProjectAttachmentUploadView;

    @NonNull
    public final RelativeLayout rlProjectCategory;

    @NonNull
    public final RelativeLayout rlProjectYear;

    @NonNull
    public final TextView tvConditionCount;

    @NonNull
    public final TextView tvFoundationCount;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvProjectCategoryValue;

    @NonNull
    public final TextView tvProjectYearValue;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final FundProjectAttachmentUploadView workFundProjectAttachmentUploadView;

    /**
     * Private, and bind is its only caller. bind passes the arguments in this parameter order, so
     * adding a view means changing the field list, this signature and the call in bind together.
     */
    private LayoutThreeFundProjectBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etAbstract, @NonNull EditText etResearchFoundation,
            @NonNull EditText etTitle, @NonNull EditText etWorkConditions,
            @NonNull FundProjectAttachmentUploadView extraFundProjectAttachmentUploadView,
            @NonNull FundProjectAttachmentUploadView researchFundProjectAttachmentUploadView,
            @NonNull RelativeLayout rlProjectCategory, @NonNull RelativeLayout rlProjectYear,
            @NonNull TextView tvConditionCount, @NonNull TextView tvFoundationCount,
            @NonNull TextView tvNext, @NonNull TextView tvProjectCategoryValue,
            @NonNull TextView tvProjectYearValue, @NonNull TextView tvReset,
            @NonNull FundProjectAttachmentUploadView workFundProjectAttachmentUploadView) {
        this.rootView = rootView;
        this.etAbstract = etAbstract;
        this.etResearchFoundation = etResearchFoundation;
        this.etTitle = etTitle;
        this.etWorkConditions = etWorkConditions;
        this.extraFundProjectAttachmentUploadView = extraFundProjectAttachmentUploadView;
        this.researchFundProjectAttachmentUploadView = researchFundProjectAttachmentUploadView;
        this.rlProjectCategory = rlProjectCategory;
        this.rlProjectYear = rlProjectYear;
        this.tvConditionCount = tvConditionCount;
        this.tvFoundationCount = tvFoundationCount;
        this.tvNext = tvNext;
        this.tvProjectCategoryValue = tvProjectCategoryValue;
        this.tvProjectYearValue = tvProjectYearValue;
        this.tvReset = tvReset;
        this.workFundProjectAttachmentUploadView = workFundProjectAttachmentUploadView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutThreeFundProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutThreeFundProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation makes the call return the form root itself; parent, when given,
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.layout_three_fund_project, parent, false);
        // If attachToParent is true and parent is null, this calls addView on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutThreeFundProjectBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The order of these steps decides which ID is reported when several views are
            // missing: the first failing step wins, and later steps never run.
            id = R.id.et_abstract;
            EditText etAbstract = ViewBindings.findChildViewById(rootView, id);
            if (etAbstract == null) {
                break missingId;
            }

            id = R.id.et_research_foundation;
            EditText etResearchFoundation = ViewBindings.findChildViewById(rootView, id);
            if (etResearchFoundation == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.et_work_conditions;
            EditText etWorkConditions = ViewBindings.findChildViewById(rootView, id);
            if (etWorkConditions == null) {
                break missingId;
            }

            id = R.id.extraFundProjectAttachmentUploadView;
            // The lookup is typed by the declared variable, so a view with this ID but another
            // class fails the assignment with ClassCastException instead of yielding null.
            FundProjectAttachmentUploadView extraFundProjectAttachmentUploadView = ViewBindings.findChildViewById(rootView, id);
            if (extraFundProjectAttachmentUploadView == null) {
                break missingId;
            }

            id = R.id.researchFundProjectAttachmentUploadView;
            FundProjectAttachmentUploadView researchFundProjectAttachmentUploadView = ViewBindings.findChildViewById(rootView, id);
            if (researchFundProjectAttachmentUploadView == null) {
                break missingId;
            }

            id = R.id.rl_project_category;
            RelativeLayout rlProjectCategory = ViewBindings.findChildViewById(rootView, id);
            if (rlProjectCategory == null) {
                break missingId;
            }

            id = R.id.rl_project_year;
            RelativeLayout rlProjectYear = ViewBindings.findChildViewById(rootView, id);
            if (rlProjectYear == null) {
                break missingId;
            }

            id = R.id.tv_condition_count;
            TextView tvConditionCount = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionCount == null) {
                break missingId;
            }

            id = R.id.tv_foundation_count;
            TextView tvFoundationCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFoundationCount == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_project_category_value;
            TextView tvProjectCategoryValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProjectCategoryValue == null) {
                break missingId;
            }

            id = R.id.tv_project_year_value;
            TextView tvProjectYearValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProjectYearValue == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.workFundProjectAttachmentUploadView;
            FundProjectAttachmentUploadView workFundProjectAttachmentUploadView = ViewBindings.findChildViewById(rootView, id);
            if (workFundProjectAttachmentUploadView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; the root cast still
            // requires the layout's root to be a LinearLayout.
            return new LayoutThreeFundProjectBinding((LinearLayout) rootView, etAbstract,
                    etResearchFoundation, etTitle, etWorkConditions,
                    extraFundProjectAttachmentUploadView, researchFundProjectAttachmentUploadView,
                    rlProjectCategory, rlProjectYear, tvConditionCount, tvFoundationCount, tvNext,
                    tvProjectCategoryValue, tvProjectYearValue, tvReset,
                    workFundProjectAttachmentUploadView);
        }
        // Example: if et_abstract and et_research_foundation are found but et_title is missing, id
        // is R.id.et_title at the break. The exception message is then Missing required view with
        // ID: followed by a name of the form package:id/et_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
