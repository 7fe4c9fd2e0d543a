/*
 * Gives typed access to the views of the activity_public_search layout: a search field, a tab
 * strip, a non-scrolling view pager, and the containers and labels around them. Callers either
 * call inflate, which builds the tree and hands it to bind, or call bind on a tree they already
 * have. bind looks up all eight required ids in a fixed order. It returns an instance only when
 * every one was found, and otherwise throws an exception naming the first missing id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.example.infoxmed_android.weight.sidebar.PagerSlidingTabStrip;
import com.example.infoxmed_android.weight.viewpager.NoScrollViewPager;

public final class ActivityPublicSearchBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextField etSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NoScrollViewPager indentViewpager;

  @NonNull
  public final ImageView ivAiSearch;

  @NonNull
  public final LinearLayout linId1;

  @NonNull
  public final RelativeLayout linSearch;

  @NonNull
  public final PagerSlidingTabStrip pagerSlidingTabStrip;

  @NonNull
  public final TextView tvSearch;

  private ActivityPublicSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextField etSearch, @NonNull FrameLayout frameLayout,
      @NonNull NoScrollViewPager indentViewpager, @NonNull ImageView ivAiSearch,
      @NonNull LinearLayout linId1, @NonNull RelativeLayout linSearch,
      @NonNull PagerSlidingTabStrip pagerSlidingTabStrip, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.frameLayout = frameLayout;
    this.indentViewpager = indentViewpager;
    this.ivAiSearch = ivAiSearch;
    this.linId1 = linId1;
    this.linSearch = linSearch;
    this.pagerSlidingTabStrip = pagerSlidingTabStrip;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attach is always false here
    // because inflating with attach true would return parent rather than the new root, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_public_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      EditTextField etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If et_search is present but frameLayout is not, the break
      // here fires with id still equal to R.id.frameLayout, and only that name reaches the message
      // even if later ids are missing too.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.indent_viewpager;
      NoScrollViewPager indentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (indentViewpager == null) {
        break missingId;
      }

      id = R.id.iv_ai_search;
      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearch == null) {
        break missingId;
      }

      id = R.id.lin_id1;
      LinearLayout linId1 = ViewBindings.findChildViewById(rootView, id);
      if (linId1 == null) {
        break missingId;
      }

      id = R.id.lin_search;
      RelativeLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.pagerSlidingTabStrip;
      PagerSlidingTabStrip pagerSlidingTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerSlidingTabStrip == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityPublicSearchBinding((LinearLayout) rootView, etSearch, frameLayout,
          indentViewpager, ivAiSearch, linId1, linSearch, pagerSlidingTabStrip, tvSearch);
    }
    // Reached only by a break, so id holds the failing lookup's id; getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
