/*
 * Binds the LinearLayout root of R.layout.layout_review_parameters_ppt to nineteen typed child
 * references: images, nested LinearLayouts, text views and one plain View. bind checks the
 * required ids one after another and builds the instance only when every lookup succeeds, and both
 * inflate overloads end in bind. One field, linearlayout, is not looked up at all but is the root
 * itself, so it and getRoot() hand out the same object.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutReviewParametersPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivWarnings;

  @NonNull
  public final LinearLayout linearLayoutManualSelection;

  /**
   * Same object as rootView, because bind assigns it from the root rather than from a lookup;
   * changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutBottom;

  @NonNull
  public final LinearLayout llTimeTv;

  @NonNull
  public final LinearLayout rlTime;

  @NonNull
  public final TextView tvDetermine;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLanguageCh;

  @NonNull
  public final TextView tvLanguageEn;

  @NonNull
  public final TextView tvManualSelection;

  @NonNull
  public final TextView tvRequiredFields;

  @NonNull
  public final TextView tvSelectedChange;

  @NonNull
  public final TextView tvSelectedNumber;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSystematicLiterature;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods are available without a cast, and bind accepts any
   * view type carrying the id view.
   */
  @NonNull
  public final View view;

  private LayoutReviewParametersPptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView ivWarnings,
      @NonNull LinearLayout linearLayoutManualSelection, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout linearlayoutBottom, @NonNull LinearLayout llTimeTv,
      @NonNull LinearLayout rlTime, @NonNull TextView tvDetermine, @NonNull TextView tvEndTime,
      @NonNull TextView tvLanguageCh, @NonNull TextView tvLanguageEn,
      @NonNull TextView tvManualSelection, @NonNull TextView tvRequiredFields,
      @NonNull TextView tvSelectedChange, @NonNull TextView tvSelectedNumber,
      @NonNull TextView tvStartTime, @NonNull TextView tvSystematicLiterature,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivWarnings = ivWarnings;
    this.linearLayoutManualSelection = linearLayoutManualSelection;
    this.linearlayout = linearlayout;
    this.linearlayoutBottom = linearlayoutBottom;
    this.llTimeTv = llTimeTv;
    this.rlTime = rlTime;
    this.tvDetermine = tvDetermine;
    this.tvEndTime = tvEndTime;
    this.tvLanguageCh = tvLanguageCh;
    this.tvLanguageEn = tvLanguageEn;
    this.tvManualSelection = tvManualSelection;
    this.tvRequiredFields = tvRequiredFields;
    this.tvSelectedChange = tvSelectedChange;
    this.tvSelectedNumber = tvSelectedNumber;
    this.tvStartTime = tvStartTime;
    this.tvSystematicLiterature = tvSystematicLiterature;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewParametersPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewParametersPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attachment, if requested,
    // happens afterwards with addView, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_review_parameters_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewParametersPptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eighteen ids are looked up in order from imageview to view. For example, with iv_warnings
    // present but ll_timeTv missing, id is R.id.ll_timeTv when control leaves the block, whatever
    // else is also missing.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_warnings;
      ImageView ivWarnings = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnings == null) {
        break missingId;
      }

      id = R.id.linearLayout_manual_selection;
      LinearLayout linearLayoutManualSelection = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutManualSelection == null) {
        break missingId;
      }

      // No lookup and no id assignment here: the root view itself fills this slot, so this step
      // cannot report a missing id. A root that is not a LinearLayout throws ClassCastException at
      // this point, before the later lookups run.
      LinearLayout linearlayout = (LinearLayout) rootView;

      // The previous step left id unchanged, so reassigning it here keeps the error message
      // pointing at linearlayoutBottom if this lookup fails.
      id = R.id.linearlayoutBottom;
      LinearLayout linearlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_timeTv;
      LinearLayout llTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (llTimeTv == null) {
        break missingId;
      }

      id = R.id.rl_time;
      LinearLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_determine;
      TextView tvDetermine = ViewBindings.findChildViewById(rootView, id);
      if (tvDetermine == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_language_ch;
      TextView tvLanguageCh = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageCh == null) {
        break missingId;
      }

      id = R.id.tv_language_en;
      TextView tvLanguageEn = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEn == null) {
        break missingId;
      }

      id = R.id.tv_manual_selection;
      TextView tvManualSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvManualSelection == null) {
        break missingId;
      }

      id = R.id.tv_required_fields;
      TextView tvRequiredFields = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredFields == null) {
        break missingId;
      }

      id = R.id.tv_selected_change;
      TextView tvSelectedChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedChange == null) {
        break missingId;
      }

      id = R.id.tv_selected_number;
      TextView tvSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNumber == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_systematic_literature;
      TextView tvSystematicLiterature = ViewBindings.findChildViewById(rootView, id);
      if (tvSystematicLiterature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup accepts any View subclass, since the field is declared as View; only the
      // view's presence is enforced.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All eighteen lookups have succeeded here. The root reaches the constructor twice, once as
      // rootView and once as linearlayout, and the arguments must stay aligned with the
      // constructor because most neighbours share a type.
      return new LayoutReviewParametersPptBinding((LinearLayout) rootView, imageview, ivWarnings,
          linearLayoutManualSelection, linearlayout, linearlayoutBottom, llTimeTv, rlTime,
          tvDetermine, tvEndTime, tvLanguageCh, tvLanguageEn, tvManualSelection, tvRequiredFields,
          tvSelectedChange, tvSelectedNumber, tvStartTime, tvSystematicLiterature, tvTitle, view);
    }
    // Turns the last id assigned before the break into its resource name for the message.
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
