/*
 * Gives typed access to the six child views of the home search bar layout. The inflate overloads
 * build the view tree and pass its root to bind. LayoutHomeHeaderBinding also calls bind directly
 * on the header's search bar container, so that container must pass the same checks. A missing ID
 * stops binding with a NullPointerException that names it.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutHomeSearchBarBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind sets it by casting, so the view handed to bind must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout linearLayoutHead;

  @NonNull
  public final LinearLayout linearLayoutHeadTop;

  @NonNull
  public final LinearLayout linearLayoutSearch;

  @NonNull
  public final RelativeLayout relativeLayoutSearch;

  @NonNull
  public final TextView tvReturningOldVersion;

  /**
   * Private, so instances are built only by bind, after all six references were found.
   */
  private LayoutHomeSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull LinearLayout linearLayoutHead, @NonNull LinearLayout linearLayoutHeadTop,
      @NonNull LinearLayout linearLayoutSearch, @NonNull RelativeLayout relativeLayoutSearch,
      @NonNull TextView tvReturningOldVersion) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.linearLayoutHead = linearLayoutHead;
    this.linearLayoutHeadTop = linearLayoutHeadTop;
    this.linearLayoutSearch = linearLayoutSearch;
    this.relativeLayoutSearch = relativeLayoutSearch;
    this.tvReturningOldVersion = tvReturningOldVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back rather than parent; a given parent
    // only supplies layout parameters. The view is added to parent by hand below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_home_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, recording each ID in id first. The first null breaks out to
    // the throw below, so later IDs are not checked.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.linearLayoutHead;
      LinearLayout linearLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHead == null) {
        break missingId;
      }

      id = R.id.linearLayoutHeadTop;
      LinearLayout linearLayoutHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeadTop == null) {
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

      id = R.id.tv_returning_old_version;
      TextView tvReturningOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvReturningOldVersion == null) {
        break missingId;
      }

      return new LayoutHomeSearchBarBinding((LinearLayout) rootView, ivScan, linearLayoutHead,
          linearLayoutHeadTop, linearLayoutSearch, relativeLayoutSearch, tvReturningOldVersion);
    }
    // Turns the ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
