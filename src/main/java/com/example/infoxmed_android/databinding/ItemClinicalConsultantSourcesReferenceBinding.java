/*
 * Binds the item_clinical_consultant_sources_reference layout: a LinearLayout root with two
 * required TextViews. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds each child in order. If every child exists, bind builds the binding. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemClinicalConsultantSourcesReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemClinicalConsultantSourcesReferenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicalConsultantSourcesReferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes from the XML are dropped rather than
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClinicalConsultantSourcesReferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row root itself. Adding to parent
    // happens by hand, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_clinical_consultant_sources_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicalConsultantSourcesReferenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a non-LinearLayout root fails with ClassCastException
      // before the child checks run.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only once tv_sub_title was found. If tv_title is then absent, id holds
      // R.id.tv_title when the block is left.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemClinicalConsultantSourcesReferenceBinding((LinearLayout) rootView, linearlayout,
          tvSubTitle, tvTitle);
    }
    // getResourceName gives the full package:id/entry name, so the message says which child was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
