/*
 * Wraps the activity_aidocument_search layout so callers get typed references to its ten named
 * views instead of looking each one up. The inflate overloads build the view tree and pass it to
 * bind. bind finds each required view under the root, in order, and either returns a filled
 * binding or throws an exception naming the first view it could not find. All fields are final and
 * set once in the private constructor, so a binding reflects exactly one tree; inflating again
 * gives a separate tree and a separate binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.AiHomeSearchSortView;
import com.example.infoxmed_android.weight.chat.DocumentSearchExpandableKeywordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAidocumentSearchBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot, which is what a caller hands to
   * setContentView or a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DocumentSearchExpandableKeywordView documentSearchExpandableKeywordView;

  @NonNull
  public final AiHomeSearchSortView homeSearchSortview;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlScreenResult;

  @NonNull
  public final RecyclerView rvScreenResult;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAidocumentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull DocumentSearchExpandableKeywordView documentSearchExpandableKeywordView,
      @NonNull AiHomeSearchSortView homeSearchSortview, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlScreenResult, @NonNull RecyclerView rvScreenResult,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIco, @NonNull TextView tvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.documentSearchExpandableKeywordView = documentSearchExpandableKeywordView;
    this.homeSearchSortview = homeSearchSortview;
    this.recycleView = recycleView;
    this.rlScreenResult = rlScreenResult;
    this.rvScreenResult = rvScreenResult;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAidocumentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater apply its layout params to the root even though it is not
   * attached yet; attachToParent then decides whether it is added, and true needs a non-null
   * parent because addView is called on it directly.
   */
  @NonNull
  public static ActivityAidocumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aidocument_search, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing view, the root is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so only one missing view is reported per call even when
   * several are absent.
   */
  @NonNull
  public static ActivityAidocumentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below; a full pass
    // ends in the return inside it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; e.g.
      // if home_search_sortview is absent, the second lookup breaks with id equal to
      // R.id.home_search_sortview.
      id = R.id.documentSearchExpandableKeywordView;
      DocumentSearchExpandableKeywordView documentSearchExpandableKeywordView = ViewBindings.findChildViewById(rootView, id);
      if (documentSearchExpandableKeywordView == null) {
        break missingId;
      }

      id = R.id.home_search_sortview;
      AiHomeSearchSortView homeSearchSortview = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSortview == null) {
        break missingId;
      }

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
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, not the missing-view error.
      return new ActivityAidocumentSearchBinding((LinearLayout) rootView,
          documentSearchExpandableKeywordView, homeSearchSortview, recycleView, rlScreenResult,
          rvScreenResult, smartRefreshLayout, titleBar, titleLeftIco, tvClear, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name string so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
