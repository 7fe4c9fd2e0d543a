/*
 * Binds the clinical case layout to typed fields: edit fields, image views, text views and nested
 * linear layouts, plus four custom widget types. Either inflate overload builds the tree from the
 * layout resource and hands the root to bind. bind looks up twenty-three children in one fixed
 * order and throws, naming the id, at the first that is absent. The private constructor is called
 * only when every lookup succeeds, so a returned binding has no null field. Callers read the
 * public fields directly and reach the root through getRoot.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.al.open.SplitEditTextView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.ClearableEditText;
import com.example.infoxmed_android.weight.CountDownTimerTextView;
import com.example.infoxmed_android.weight.StepView;

/**
 * Holds a reference to the root and one final reference per required child; nothing here reads or
 * changes the views themselves.
 */
public final class ActivityClinicalCaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cbSelected;

    @NonNull
    public final CountDownTimerTextView countDownTimerTextView;

    @NonNull
    public final EditText etConfirmNewPassword;

    @NonNull
    public final EditText etNewPassword;

    /**
     * Declared as the project's ClearableEditText rather than EditText, so the view with this id
     * must be that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ClearableEditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHidePassword;

    @NonNull
    public final ImageView ivHidePassword1;

    @NonNull
    public final LinearLayout linAgreement;

    @NonNull
    public final LinearLayout linFirst;

    @NonNull
    public final LinearLayout linId2;

    @NonNull
    public final LinearLayout linSecond;

    @NonNull
    public final LinearLayout linThree;

    @NonNull
    public final SplitEditTextView splitEdit;

    @NonNull
    public final StepView stepView;

    @NonNull
    public final ImageView titleLeftIco;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final TextView tvNextTwo;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvSure1;

    @NonNull
    public final TextView tvTypeTitle;

    /**
     * Parameter order matches both the field order and the argument order in bind; a change to one
     * must be made to all three.
     */
    private ActivityClinicalCaseBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cbSelected,
            @NonNull CountDownTimerTextView countDownTimerTextView,
            @NonNull EditText etConfirmNewPassword, @NonNull EditText etNewPassword,
            @NonNull ClearableEditText etPhone, @NonNull ImageView ivBack,
            @NonNull ImageView ivHidePassword, @NonNull ImageView ivHidePassword1,
            @NonNull LinearLayout linAgreement, @NonNull LinearLayout linFirst,
            @NonNull LinearLayout linId2, @NonNull LinearLayout linSecond,
            @NonNull LinearLayout linThree, @NonNull SplitEditTextView splitEdit,
            @NonNull StepView stepView, @NonNull ImageView titleLeftIco,
            @NonNull TextView tvNextStep, @NonNull TextView tvNextTwo, @NonNull TextView tvPhone,
            @NonNull TextView tvService, @NonNull TextView tvSure, @NonNull TextView tvSure1,
            @NonNull TextView tvTypeTitle) {
        this.rootView = rootView;
        this.cbSelected = cbSelected;
        this.countDownTimerTextView = countDownTimerTextView;
        this.etConfirmNewPassword = etConfirmNewPassword;
        this.etNewPassword = etNewPassword;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivHidePassword = ivHidePassword;
        this.ivHidePassword1 = ivHidePassword1;
        this.linAgreement = linAgreement;
        this.linFirst = linFirst;
        this.linId2 = linId2;
        this.linSecond = linSecond;
        this.linThree = linThree;
        this.splitEdit = splitEdit;
        this.stepView = stepView;
        this.titleLeftIco = titleLeftIco;
        this.tvNextStep = tvNextStep;
        this.tvNextTwo = tvNextTwo;
        this.tvPhone = tvPhone;
        this.tvService = tvService;
        this.tvSure = tvSure;
        this.tvSure1 = tvSure1;
        this.tvTypeTitle = tvTypeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received and cast, the top of the inflated tree.
        return rootView;
    }

    @NonNull
    public static ActivityClinicalCaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClinicalCaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params to the root. Attaching is done by hand
        // below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_clinical_case, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClinicalCaseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block gives every failed lookup one exit: break jumps past the return to the
        // throw, and id still holds the lookup that failed.
        missingId: {
            id = R.id.cb_selected;
            ImageView cbSelected = ViewBindings.findChildViewById(rootView, id);
            if (cbSelected == null) {
                break missingId;
            }

            id = R.id.countDownTimerTextView;
            // findChildViewById is generic, so this assignment casts the found view to
            // CountDownTimerTextView; a view of another class under this id throws
            // ClassCastException rather than reaching the missing-id path.
            CountDownTimerTextView countDownTimerTextView = ViewBindings.findChildViewById(rootView, id);
            if (countDownTimerTextView == null) {
                break missingId;
            }

            id = R.id.et_confirm_new_password;
            EditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmNewPassword == null) {
                break missingId;
            }

            id = R.id.et_new_password;
            EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.et_phone;
            ClearableEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_hide_password;
            ImageView ivHidePassword = ViewBindings.findChildViewById(rootView, id);
            if (ivHidePassword == null) {
                break missingId;
            }

            // A separate id from iv_hide_password and also required; if only this one is absent,
            // the message names iv_hide_password1.
            id = R.id.iv_hide_password1;
            ImageView ivHidePassword1 = ViewBindings.findChildViewById(rootView, id);
            if (ivHidePassword1 == null) {
                break missingId;
            }

            id = R.id.lin_agreement;
            LinearLayout linAgreement = ViewBindings.findChildViewById(rootView, id);
            if (linAgreement == null) {
                break missingId;
            }

            // The nested linear layouts are found by id like any other child; each must exist even
            // if the screen shows only some of them at a time.
            id = R.id.lin_first;
            LinearLayout linFirst = ViewBindings.findChildViewById(rootView, id);
            if (linFirst == null) {
                break missingId;
            }

            id = R.id.lin_id2;
            LinearLayout linId2 = ViewBindings.findChildViewById(rootView, id);
            if (linId2 == null) {
                break missingId;
            }

            id = R.id.lin_second;
            LinearLayout linSecond = ViewBindings.findChildViewById(rootView, id);
            if (linSecond == null) {
                break missingId;
            }

            id = R.id.lin_three;
            LinearLayout linThree = ViewBindings.findChildViewById(rootView, id);
            if (linThree == null) {
                break missingId;
            }

            id = R.id.splitEdit;
            // Cast to the SplitEditTextView type from the com.al.open package, with the same
            // ClassCastException rule as the other custom widgets.
            SplitEditTextView splitEdit = ViewBindings.findChildViewById(rootView, id);
            if (splitEdit == null) {
                break missingId;
            }

            id = R.id.stepView;
            // Cast to the project's StepView; the layout must declare that class under this id.
            StepView stepView = ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }

            id = R.id.title_leftIco;
            ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftIco == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tv_next_two;
            TextView tvNextTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTwo == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_service;
            TextView tvService = ViewBindings.findChildViewById(rootView, id);
            if (tvService == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_sure1;
            TextView tvSure1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSure1 == null) {
                break missingId;
            }

            id = R.id.tv_type_title;
            TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeTitle == null) {
                break missingId;
            }

            // All twenty-three lookups have passed when this line runs; the root cast throws
            // ClassCastException if the layout's top element is not a LinearLayout.
            return new ActivityClinicalCaseBinding((LinearLayout) rootView, cbSelected,
                    countDownTimerTextView, etConfirmNewPassword, etNewPassword, etPhone, ivBack,
                    ivHidePassword, ivHidePassword1, linAgreement, linFirst, linId2, linSecond,
                    linThree, splitEdit, stepView, titleLeftIco, tvNextStep, tvNextTwo, tvPhone,
                    tvService, tvSure, tvSure1, tvTypeTitle);
        }
        // If the layout lacked tv_sure, the lookups through tv_service would succeed and id would
        // hold R.id.tv_sure at the break. getResourceName would return a name of the form
        // package:id/tv_sure, the message would end with it, and tv_sure1 and tv_type_title would
        // never be checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
