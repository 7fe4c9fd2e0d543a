/*
 * Wraps the include_new_toolbar_close layout in an object with three required child views: an
 * ImageView, a LinearLayout and a RelativeLayout. inflate builds the view tree from the resource
 * and passes its root to bind. bind looks the three views up by ID in order, then builds the
 * binding with the root. If any is missing, it throws a NullPointerException naming the first
 * missing ID.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class IncludeNewToolbarCloseBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout linearLayoutSearch;

  @NonNull
  public final RelativeLayout relativeLayoutSearch;

  private IncludeNewToolbarCloseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull LinearLayout linearLayoutSearch, @NonNull RelativeLayout relativeLayoutSearch) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.linearLayoutSearch = linearLayoutSearch;
    this.relativeLayoutSearch = relativeLayoutSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewToolbarCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewToolbarCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root as the layout's own root for bind. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.include_new_toolbar_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewToolbarCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in order iv_scan, linearLayoutSearch, relativeLayoutSearch. If the last two are
      // both absent, the message names linearLayoutSearch.
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearch;
      LinearLayout linearLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSearch == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSearch;
      RelativeLayout relativeLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSearch == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeNewToolbarCloseBinding((LinearLayout) rootView, ivScan, linearLayoutSearch,
          relativeLayoutSearch);
    }
    // id holds the value set before the break, and getResourceName makes it readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
