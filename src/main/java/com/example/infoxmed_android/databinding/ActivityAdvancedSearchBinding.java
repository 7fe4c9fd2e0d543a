/*
 * Holds typed references to the eight views of activity_advanced_search, including two custom
 * widget types and a plain RecyclerView, under a LinearLayout root. inflate creates the layout
 * from a LayoutInflater and delegates to bind, and bind can also be used on a root inflated
 * elsewhere. Because bind resolves every field before the private constructor runs, a returned
 * instance never has a null field. A layout lacking any listed ID fails with an exception instead.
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
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.HomeSearchSortView;

public final class ActivityAdvancedSearchBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; unlike the other fields it is not found by ID but is
   * the very view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final HomeSearchSortView homeSearchSortview;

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

  private ActivityAdvancedSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView,
      @NonNull HomeSearchSortView homeSearchSortview, @NonNull TextView revampTextView,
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
  public static ActivityAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the inflater only borrows the parent's layout params;
    // attaching happens in the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_advanced_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.customRecyclerView;
      // The search looks below rootView, not at rootView itself; assigning the result to a typed
      // local casts it, so a view with this ID but a different class would throw
      // ClassCastException.
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_search_sortview;
      HomeSearchSortView homeSearchSortview = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only once all eight lookups have returned non-null; the root cast requires the
      // layout's root to be a LinearLayout.
      return new ActivityAdvancedSearchBinding((LinearLayout) rootView, customRecyclerView,
          homeSearchSortview, revampTextView, rlScreenResult, rvScreenResult, searchCriteria,
          tvClear, tvId);
    }
    // Later lookups never run after a break, so the first absent ID in check order is the one
    // named; for example, if tv_clear and tvId are both absent, the message names tv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
