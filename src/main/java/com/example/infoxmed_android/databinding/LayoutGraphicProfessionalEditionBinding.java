/*
 * Holds a typed reference to the single child of the layout_graphic_professional_edition resource:
 * a LinearLayout with id linearlayout inside a LinearLayout root. Both inflate overloads create
 * the tree and pass it to bind. bind checks for that one child and wraps both the child and the
 * root.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutGraphicProfessionalEditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  private LayoutGraphicProfessionalEditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGraphicProfessionalEditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGraphicProfessionalEditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so the parent only supplies layout params.
    // The addView call below attaches the view and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_graphic_professional_edition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGraphicProfessionalEditionBinding bind(@NonNull View rootView) {
    // With a single required view there is no chain of lookups, so the failure is handled inline
    // instead of through a labeled block.
    int id = R.id.linearlayout;
    // ViewBindings.findChildViewById searches only the children of rootView and their descendants.
    // The root itself therefore never satisfies this lookup, even if it carries the same id.
    LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
    if (linearlayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast separately from the child. Both must be LinearLayouts, and the child is a
    // distinct view nested under the root.
    return new LayoutGraphicProfessionalEditionBinding((LinearLayout) rootView, linearlayout);
  }
}
