/*
 * Binds the view_category_tab layout, a FrameLayout root around one RecyclerView exposed as
 * rvCategoryTab. inflate creates the root detached, attaches it to parent if asked, and passes it
 * to bind, which finds rv_category_tab or throws a NullPointerException naming it.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ViewCategoryTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryTab;

  private ViewCategoryTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvCategoryTab) {
    this.rootView = rootView;
    this.rvCategoryTab = rvCategoryTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root rather than parent. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryTabBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.rv_category_tab;
      RecyclerView rvCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryTab == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root. Any other type throws ClassCastException here,
      // after the list lookup has passed.
      return new ViewCategoryTabBinding((FrameLayout) rootView, rvCategoryTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
