/*
 * Holds references to the views of the ai_activity_advanced_search layout: a LinearLayout root
 * with a custom refreshable list, a sort view, a RelativeLayout result block, a second list and
 * four text views. An instance comes from inflate, which creates the tree from the layout and
 * calls bind, or straight from bind for a tree inflated elsewhere. bind resolves all eight
 * required children by id and throws NullPointerException naming the first missing one, so a
 * returned binding never holds a null field.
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
import com.example.infoxmed_android.weight.AiHomeSearchSortView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class AiActivityAdvancedSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two lists are held: this one of the CustomRefreshRecyclerView type and rvScreenResult as a
   * plain RecyclerView. Both must be present for bind to succeed.
   */
  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final AiHomeSearchSortView homeSearchSortview;

  @NonNull
  public final TextView revampTextView;

  @NonNull
  public final RelativeLayout rlScreenResult;

  @NonNull
  public final RecyclerView rvScreenResult;

  @NonNull
  public final TextView searchCriteria;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvId;

  /**
   * Private, so bind is the only caller, and it has checked every argument before this runs.
   */
  private AiActivityAdvancedSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView,
      @NonNull AiHomeSearchSortView homeSearchSortview, @NonNull TextView revampTextView,
      @NonNull RelativeLayout rlScreenResult, @NonNull RecyclerView rvScreenResult,
      @NonNull TextView searchCriteria, @NonNull TextView tvClear, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.homeSearchSortview = homeSearchSortview;
    this.revampTextView = revampTextView;
    this.rlScreenResult = rlScreenResult;
    this.rvScreenResult = rvScreenResult;
    this.searchCriteria = searchCriteria;
    this.tvClear = tvClear;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand afterwards; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ai_activity_advanced_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityAdvancedSearchBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id that failed, and the error
    // message uses it.
    int id;
    missingId: {
      id = R.id.customRecyclerView;
      // findChildViewById searches only the descendants of rootView, not rootView itself, so a
      // root carrying one of these ids does not satisfy the lookup.
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_search_sortview;
      AiHomeSearchSortView homeSearchSortview = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSortview == null) {
        break missingId;
      }

      id = R.id.revampTextView;
      TextView revampTextView = ViewBindings.findChildViewById(rootView, id);
      if (revampTextView == null) {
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

      id = R.id.searchCriteria;
      TextView searchCriteria = ViewBindings.findChildViewById(rootView, id);
      if (searchCriteria == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AiActivityAdvancedSearchBinding((LinearLayout) rootView, customRecyclerView,
          homeSearchSortview, revampTextView, rlScreenResult, rvScreenResult, searchCriteria,
          tvClear, tvId);
    }
    // For example, if rl_screen_result is absent, the checks stop there, id is
    // R.id.rl_screen_result, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
