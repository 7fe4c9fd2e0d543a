/*
 * Holds typed references to the layout_fund_writing_view_medical_report resource, whose root is a
 * LinearLayout. The layout contains a LinearLayout sections container, a FlexboxLayout from the
 * Google flexbox library for keywords, and a title TextView. inflate creates the tree and passes
 * it to bind. bind checks the three ids in turn, and it either returns the holder or throws a
 * NullPointerException naming the first missing one.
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
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutFundWritingViewMedicalReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSections;

  @NonNull
  public final FlexboxLayout flexKeywords;

  @NonNull
  public final TextView tvTitle;

  private LayoutFundWritingViewMedicalReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSections, @NonNull FlexboxLayout flexKeywords,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerSections = containerSections;
    this.flexKeywords = flexKeywords;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundWritingViewMedicalReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundWritingViewMedicalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachment, so the parent, when non-null, only shapes layout
    // params. The addView call below does the attaching and needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fund_writing_view_medical_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundWritingViewMedicalReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // These ids are camelCase, so the layout must declare containerSections, flexKeywords and
      // tvTitle exactly in that form.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout. containerSections is a
      // separate child LinearLayout, not the root itself.
      return new LayoutFundWritingViewMedicalReportBinding((LinearLayout) rootView, containerSections,
          flexKeywords, tvTitle);
    }
    // The exception names the first id whose lookup returned null; if flexKeywords is absent, the
    // message ends in ":id/flexKeywords".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
