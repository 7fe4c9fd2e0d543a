/*
 * Binds layout_view_medical_report, whose views are inflated directly into a caller's parent, so
 * that parent becomes the binding's root. bind looks up three required children and throws a
 * NullPointerException naming the first absent id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutViewMedicalReportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerSections;

  @NonNull
  public final FlexboxLayout flexKeywords;

  @NonNull
  public final TextView tvRemarks;

  private LayoutViewMedicalReportBinding(@NonNull View rootView,
      @NonNull LinearLayout containerSections, @NonNull FlexboxLayout flexKeywords,
      @NonNull TextView tvRemarks) {
    this.rootView = rootView;
    this.containerSections = containerSections;
    this.flexKeywords = flexKeywords;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewMedicalReportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views go straight into parent, so a null parent is rejected here with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind(parent) then
    // searches under it; getRoot therefore returns the caller's parent, not a view from the
    // layout.
    inflater.inflate(R.layout.layout_view_medical_report, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutViewMedicalReportBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported below.
    int id;
    // No cast is applied to rootView, so any view holding the three ids works, even a parent that
    // already contains other children.
    missingId: {
      id = R.id.containerSections;
      LinearLayout containerSections = ViewBindings.findChildViewById(rootView, id);
      if (containerSections == null) {
        break missingId;
      }

      id = R.id.flexKeywords;
      FlexboxLayout flexKeywords = ViewBindings.findChildViewById(rootView, id);
      if (flexKeywords == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      return new LayoutViewMedicalReportBinding(rootView, containerSections, flexKeywords,
          tvRemarks);
    }
    // Reached only through a break, with id holding the first of containerSections, flexKeywords
    // and tv_remarks that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
