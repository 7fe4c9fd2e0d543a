/*
 * Binds layout_guidei_home_search, a LinearLayout root with two required children, to an object
 * that exposes them as typed fields. inflate passes the tree to bind after an optional attach.
 * bind returns the binding only when both children are found and otherwise throws an exception
 * naming the missing one.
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
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.FilterGuiDeView;

public final class LayoutGuideiHomeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final FilterGuiDeView filerGuide;

  private LayoutGuideiHomeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView,
      @NonNull FilterGuiDeView filerGuide) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.filerGuide = filerGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideiHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideiHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and addView below does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guidei_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideiHomeSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // custom_recycler_view is checked first, so if both views are missing, the message names only
    // custom_recycler_view.
    missingId: {
      id = R.id.custom_recycler_view;
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      // The search layout uses the same R.id.filer_guide. Each binding searches only under its own
      // root, so the shared id does not mix the two.
      id = R.id.filer_guide;
      FilterGuiDeView filerGuide = ViewBindings.findChildViewById(rootView, id);
      if (filerGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutGuideiHomeSearchBinding((LinearLayout) rootView, customRecyclerView,
          filerGuide);
    }
    // The missing int id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
