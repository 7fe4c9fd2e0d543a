/*
 * Holds direct references to the views of the activity_imcsearch layout, so callers do not need
 * repeated findViewById calls. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up eight required children by id and fails fast when one is absent. The root must be
 * a LinearLayout because bind casts it without checking. Every field is final and set once in the
 * private constructor, so an instance always holds all nine views.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CategoryTabView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.CustomSearchBox;

public final class ActivityImcsearchBinding implements ViewBinding {
  /**
   * The root view. It is exposed only through getRoot, which returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CategoryTabView categoryTabView;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerView;

  @NonNull
  public final CustomSearchBox customSearchBox;

  @NonNull
  public final FrameLayout historicalSearches;

  @NonNull
  public final LinearLayout linData;

  @NonNull
  public final LinearLayout linearlayouts;

  @NonNull
  public final TextView tvNoRecordYet;

  @NonNull
  public final TextView tvSearch;

  private ActivityImcsearchBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryTabView categoryTabView,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerView,
      @NonNull CustomSearchBox customSearchBox, @NonNull FrameLayout historicalSearches,
      @NonNull LinearLayout linData, @NonNull LinearLayout linearlayouts,
      @NonNull TextView tvNoRecordYet, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.categoryTabView = categoryTabView;
    this.customRefreshRecyclerView = customRefreshRecyclerView;
    this.customSearchBox = customSearchBox;
    this.historicalSearches = historicalSearches;
    this.linData = linData;
    this.linearlayouts = linearlayouts;
    this.tvNoRecordYet = tvNoRecordYet;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImcsearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImcsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // is forced off here and done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_imcsearch, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImcsearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the error path after it. Reaching the return
    // inside means all eight views were found.
    missingId: {
      id = R.id.categoryTabView;
      // findChildViewById returns null, not an exception, when no view below the root has this id.
      CategoryTabView categoryTabView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabView == null) {
        break missingId;
      }

      id = R.id.customRefreshRecyclerView;
      CustomRefreshRecyclerView customRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRefreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.customSearchBox;
      CustomSearchBox customSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (customSearchBox == null) {
        break missingId;
      }

      id = R.id.historical_searches;
      FrameLayout historicalSearches = ViewBindings.findChildViewById(rootView, id);
      if (historicalSearches == null) {
        break missingId;
      }

      id = R.id.lin_data;
      LinearLayout linData = ViewBindings.findChildViewById(rootView, id);
      if (linData == null) {
        break missingId;
      }

      id = R.id.linearlayouts;
      LinearLayout linearlayouts = ViewBindings.findChildViewById(rootView, id);
      if (linearlayouts == null) {
        break missingId;
      }

      id = R.id.tv_no_record_yet;
      TextView tvNoRecordYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordYet == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout. This
      // happens only after all eight lookups have succeeded.
      return new ActivityImcsearchBinding((LinearLayout) rootView, categoryTabView,
          customRefreshRecyclerView, customSearchBox, historicalSearches, linData, linearlayouts,
          tvNoRecordYet, tvSearch);
    }
    // Example: if categoryTabView is found but customRefreshRecyclerView is not, id still holds
    // R.id.customRefreshRecyclerView. The message then names that resource in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
