/*
 * Inflates the activity_fund_project layout and keeps direct references to its LinearLayout root
 * and three required descendants: a frame container, a step progress view and a scroll view. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each view by ID in
 * a fixed order and builds the holder only when all three are found. A missing view stops
 * construction with a NullPointerException naming the first absent ID. The root must be a
 * LinearLayout for the cast in bind to succeed.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.FundProjectStepProgressView;

public final class ActivityFundProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FundProjectStepProgressView fundProjectStepProgressView;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityFundProjectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout,
      @NonNull FundProjectStepProgressView fundProjectStepProgressView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.fundProjectStepProgressView = fundProjectStepProgressView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params. Passing
    // false means the root is attached only by the explicit addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fund_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundProjectBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fundProjectStepProgressView;
      FundProjectStepProgressView fundProjectStepProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fundProjectStepProgressView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityFundProjectBinding((LinearLayout) rootView, frameLayout,
          fundProjectStepProgressView, scrollView);
    }
    // getResourceName turns the kept int ID into its full resource name. For example, if only
    // scroll_view is absent, the message ends with package:id/scroll_view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
