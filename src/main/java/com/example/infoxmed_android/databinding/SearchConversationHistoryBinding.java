/*
 * Inflates or wraps the search_conversation_history layout and keeps typed references to its
 * LinearLayout root and three child views, so callers avoid repeated id lookups. Both inflate
 * overloads end in bind, the only caller of the private constructor. bind throws a
 * NullPointerException naming the first child id it cannot find, and a ClassCastException if the
 * root is not a LinearLayout.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.CustomSearchBox;

public final class SearchConversationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerView;

  @NonNull
  public final CustomSearchBox customSearchBox;

  @NonNull
  public final TextView tvCancel;

  private SearchConversationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerView,
      @NonNull CustomSearchBox customSearchBox, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.customRefreshRecyclerView = customRefreshRecyclerView;
    this.customSearchBox = customSearchBox;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchConversationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that the call returns the layout's own root
   * rather than parent, which bind needs. parent still supplies layout params, and attaching is
   * then done by hand. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static SearchConversationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_conversation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchConversationHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // id always holds the id last looked up, so after a break it names exactly the missing view.
    // For example, if customSearchBox is absent, the message names customSearchBox and tv_cancel
    // is never searched.
    missingId: {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null views, which is what lets every field
      // carry @NonNull.
      return new SearchConversationHistoryBinding((LinearLayout) rootView, customRefreshRecyclerView,
          customSearchBox, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
