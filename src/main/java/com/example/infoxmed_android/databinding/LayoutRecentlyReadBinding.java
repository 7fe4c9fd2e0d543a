/*
 * Holds references to the ExpandableListView and SmartRefreshLayout found inside the LinearLayout
 * root of R.layout.layout_recently_read. Both inflate overloads funnel into bind, so a layout that
 * lacks either id fails when the binding is created, not when a field is first used.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRecentlyReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandablelistview;

  @NonNull
  public final SmartRefreshLayout smarrefresh;

  private LayoutRecentlyReadBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandablelistview, @NonNull SmartRefreshLayout smarrefresh) {
    this.rootView = rootView;
    this.expandablelistview = expandablelistview;
    this.smarrefresh = smarrefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentlyReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a container to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentlyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recently_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentlyReadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before smarrefresh, so when both ids are absent the message names
      // expandablelistview.
      id = R.id.expandablelistview;
      ExpandableListView expandablelistview = ViewBindings.findChildViewById(rootView, id);
      if (expandablelistview == null) {
        break missingId;
      }

      id = R.id.smarrefresh;
      SmartRefreshLayout smarrefresh = ViewBindings.findChildViewById(rootView, id);
      if (smarrefresh == null) {
        break missingId;
      }

      return new LayoutRecentlyReadBinding((LinearLayout) rootView, expandablelistview,
          smarrefresh);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so a missing
    // smarrefresh is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
