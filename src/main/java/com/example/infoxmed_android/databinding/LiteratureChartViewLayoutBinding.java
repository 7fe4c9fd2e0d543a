/*
 * Holds typed, final references to the views of literature_chart_view_layout, a layout with a
 * LinearLayout root containing three CustomRefreshRecyclerView lists, an image, a container and
 * two text views. Either inflate overload passes the inflated root to bind, which searches for
 * seven required child ids in a fixed order. The holder is built only when all seven are found;
 * otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class LiteratureChartViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerChildrenView;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerView;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerViewAgent;

  @NonNull
  public final ImageView ivAiSearch;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvAgentClassification;

  @NonNull
  public final TextView tvTimeline;

  /**
   * Private, so only bind creates instances, and only after each lookup returned a non-null view.
   */
  private LiteratureChartViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerChildrenView,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerView,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerViewAgent,
      @NonNull ImageView ivAiSearch, @NonNull LinearLayout linear,
      @NonNull TextView tvAgentClassification, @NonNull TextView tvTimeline) {
    this.rootView = rootView;
    this.customRefreshRecyclerChildrenView = customRefreshRecyclerChildrenView;
    this.customRefreshRecyclerView = customRefreshRecyclerView;
    this.customRefreshRecyclerViewAgent = customRefreshRecyclerViewAgent;
    this.ivAiSearch = ivAiSearch;
    this.linear = linear;
    this.tvAgentClassification = tvAgentClassification;
    this.tvTimeline = tvTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiteratureChartViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteratureChartViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the inflated root instead of parent;
    // any attaching is done below.
    View root = inflater.inflate(R.layout.literature_chart_view_layout, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiteratureChartViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the failed view; if
    // iv_ai_search is absent, the three recycler lookups pass and the error reports iv_ai_search.
    missingId: {
      id = R.id.customRefreshRecyclerChildrenView;
      CustomRefreshRecyclerView customRefreshRecyclerChildrenView = ViewBindings.findChildViewById(rootView, id);
      if (customRefreshRecyclerChildrenView == null) {
        break missingId;
      }

      id = R.id.customRefreshRecyclerView;
      CustomRefreshRecyclerView customRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRefreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.customRefreshRecyclerViewAgent;
      CustomRefreshRecyclerView customRefreshRecyclerViewAgent = ViewBindings.findChildViewById(rootView, id);
      if (customRefreshRecyclerViewAgent == null) {
        break missingId;
      }

      id = R.id.iv_ai_search;
      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearch == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv_agent_classification;
      TextView tvAgentClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentClassification == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new LiteratureChartViewLayoutBinding((LinearLayout) rootView,
          customRefreshRecyclerChildrenView, customRefreshRecyclerView, customRefreshRecyclerViewAgent,
          ivAiSearch, linear, tvAgentClassification, tvTimeline);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
