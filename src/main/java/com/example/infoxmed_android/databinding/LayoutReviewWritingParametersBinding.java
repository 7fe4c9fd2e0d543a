/*
 * Holds typed references to the views of R.layout.layout_review_writing_parameters, a tree rooted
 * at a LinearLayout, so callers need no lookups of their own. Callers get an instance from
 * inflate, which builds the tree and passes it to bind, or from bind on a tree they already have.
 * bind resolves fifteen children by id before constructing and throws on the first one absent, so
 * a returned binding never holds a null view. The root is held twice: privately as rootView for
 * getRoot, and publicly as linearlayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutReviewWritingParametersBinding implements ViewBinding {
  /**
   * This is the same object as linearlayout. It is private and reached through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivWarnings;

  @NonNull
  public final LinearLayout linearLayoutManualSelection;

  /**
   * This is not a child: bind assigns the root view itself here. Changes to its layout params or
   * children therefore affect the whole layout.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDefiningParameters;

  @NonNull
  public final TextView tvDetermine;

  @NonNull
  public final TextView tvManualSelection;

  @NonNull
  public final TextView tvRequiredFields;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSelectedChange;

  @NonNull
  public final TextView tvSelectedNumber;

  @NonNull
  public final TextView tvSystematicLiterature;

  @NonNull
  public final TextView tvTitle;

  /**
   * It is typed only as View, so callers must cast it for anything beyond base View methods.
   */
  @NonNull
  public final View view;

  /**
   * The constructor is private, so instances come only from bind, and only after each argument has
   * been checked non-null against the tree.
   */
  private LayoutReviewWritingParametersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView ivWarnings,
      @NonNull LinearLayout linearLayoutManualSelection, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout linearlayoutBottom, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDefiningParameters, @NonNull TextView tvDetermine,
      @NonNull TextView tvManualSelection, @NonNull TextView tvRequiredFields,
      @NonNull TextView tvReset, @NonNull TextView tvSelectedChange,
      @NonNull TextView tvSelectedNumber, @NonNull TextView tvSystematicLiterature,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivWarnings = ivWarnings;
    this.linearLayoutManualSelection = linearLayoutManualSelection;
    this.linearlayout = linearlayout;
    this.linearlayoutBottom = linearlayoutBottom;
    this.recyclerView = recyclerView;
    this.tvDefiningParameters = tvDefiningParameters;
    this.tvDetermine = tvDetermine;
    this.tvManualSelection = tvManualSelection;
    this.tvRequiredFields = tvRequiredFields;
    this.tvReset = tvReset;
    this.tvSelectedChange = tvSelectedChange;
    this.tvSelectedNumber = tvSelectedNumber;
    this.tvSystematicLiterature = tvSystematicLiterature;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns the top of the inflated tree, which is the view to add to a parent or pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built detached and its root gets no layout
   * params from any parent.
   */
  @NonNull
  public static LayoutReviewWritingParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static LayoutReviewWritingParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns this layout's own root, which bind needs,
    // rather than the parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_review_writing_parameters, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a lookup fails, the view is already attached to
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewWritingParametersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup skip the constructor call, with id still holding
    // the failing resource id. Lookups run in this fixed order, so if several views are missing,
    // only the first one is reported.
    missingId: {
      id = R.id.imageview;
      // findChildViewById returns null when rootView is not a ViewGroup. Passing a leaf view
      // therefore fails here, and the error names imageview's id.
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

      // The root is not looked up, because findChildViewById searches only the root's descendants.
      // It is cast instead, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.linearlayoutBottom;
      LinearLayout linearlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_defining_parameters;
      TextView tvDefiningParameters = ViewBindings.findChildViewById(rootView, id);
      if (tvDefiningParameters == null) {
        break missingId;
      }

      id = R.id.tv_determine;
      TextView tvDetermine = ViewBindings.findChildViewById(rootView, id);
      if (tvDetermine == null) {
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

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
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

      id = R.id.view;
      // The lookup is typed as plain View, so a view of any type with this id satisfies it.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. rootView is cast again, so rootView and
      // linearlayout end up as the same object.
      return new LayoutReviewWritingParametersBinding((LinearLayout) rootView, imageview, ivWarnings,
          linearLayoutManualSelection, linearlayout, linearlayoutBottom, recyclerView,
          tvDefiningParameters, tvDetermine, tvManualSelection, tvRequiredFields, tvReset,
          tvSelectedChange, tvSelectedNumber, tvSystematicLiterature, tvTitle, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/name
    // form, so a missing tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never need to
    // null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
