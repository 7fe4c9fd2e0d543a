/*
 * Binds the views of R.layout.layout_search_recycle, a tree rooted at a LinearLayout, into final
 * fields: a HomeSearchSortView, a SmartRefreshLayout, three RecyclerViews and more. inflate builds
 * the tree and passes it to bind. bind looks up seven children, uses the root itself as linList,
 * and throws naming the first missing id. Once constructed, every field refers to a view and none
 * can be reassigned.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.HomeSearchSortView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutSearchRecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeSearchSortView homeSearchSortview;

  /**
   * Holds the root view itself, the same object getRoot returns, not a child of it.
   */
  @NonNull
  public final LinearLayout linList;

  /**
   * This is one of three RecyclerView fields, each found by its own id. They are distinct views,
   * so take care to pick the right one when setting adapters.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlScreenResult;

  @NonNull
  public final RecyclerView rvScreenResult;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView sortRecyclerView;

  @NonNull
  public final TextView tvClear;

  private LayoutSearchRecycleBinding(@NonNull LinearLayout rootView,
      @NonNull HomeSearchSortView homeSearchSortview, @NonNull LinearLayout linList,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlScreenResult,
      @NonNull RecyclerView rvScreenResult, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView sortRecyclerView, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.homeSearchSortview = homeSearchSortview;
    this.linList = linList;
    this.recycleView = recycleView;
    this.rlScreenResult = rlScreenResult;
    this.rvScreenResult = rvScreenResult;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortRecyclerView = sortRecyclerView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach is false so that inflate returns this
    // layout's root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.layout_search_recycle, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRecycleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, and the first null found decides which id the exception
    // names.
    missingId: {
      id = R.id.home_search_sortview;
      HomeSearchSortView homeSearchSortview = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSortview == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast. A root that is not a LinearLayout fails here with ClassCastException, before any
      // later lookup runs.
      LinearLayout linList = (LinearLayout) rootView;

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_screen_result;
      RelativeLayout rlScreenResult = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenResult == null) {
        break missingId;
      }

      id = R.id.rv_screen_result;
      RecyclerView rvScreenResult = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenResult == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // If a view with this id has a different type, the assignment throws ClassCastException
      // rather than reporting the view as missing.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sortRecyclerView;
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The first argument and linList both come from the same rootView, so getRoot() returns the
      // same object as linList.
      return new LayoutSearchRecycleBinding((LinearLayout) rootView, homeSearchSortview, linList,
          recycleView, rlScreenResult, rvScreenResult, smartRefreshLayout, sortRecyclerView,
          tvClear);
    }
    // For example, if rv_screen_result is absent, the message is "Missing required view with ID: "
    // followed by a name ending in id/rv_screen_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
