/*
 * Wraps an inflated layout_guide_list view tree in an object that holds typed references to its
 * required views, so callers look each one up only once. Both inflate overloads end in bind, which
 * finds the views under the root and then either builds the binding or throws an exception naming
 * the first missing id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class LayoutGuideListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerView;

  /**
   * This is the root view itself, not a child found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ImageView selectionSort;

  @NonNull
  public final RecyclerView typeRecycleView;

  private LayoutGuideListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerView,
      @NonNull LinearLayout linearlayout, @NonNull ImageView selectionSort,
      @NonNull RecyclerView typeRecycleView) {
    this.rootView = rootView;
    this.customRefreshRecyclerView = customRefreshRecyclerView;
    this.linearlayout = linearlayout;
    this.selectionSort = selectionSort;
    this.typeRecycleView = typeRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // false here and done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was not found. Ids
    // after that one are never checked.
    missingId: {
      id = R.id.customRefreshRecyclerView;
      CustomRefreshRecyclerView customRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRefreshRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.selection_sort;
      ImageView selectionSort = ViewBindings.findChildViewById(rootView, id);
      if (selectionSort == null) {
        break missingId;
      }

      id = R.id.typeRecycleView;
      RecyclerView typeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecycleView == null) {
        break missingId;
      }

      return new LayoutGuideListBinding((LinearLayout) rootView, customRefreshRecyclerView,
          linearlayout, selectionSort, typeRecycleView);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
