/*
 * Binds the find-out layout to typed fields. Its LinearLayout root contains a FrameLayout
 * container, two action ImageViews, a back-style icon and a title TextView. The inflate overloads
 * hand the root to bind, which looks up five children by id in order. bind either builds the
 * instance or throws a NullPointerException for the first missing id. The main field is not looked
 * up: bind stores the root in it, so main and getRoot return the same object.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityFindOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivCommunityCreate;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Always refers to the same view as rootView, because bind assigns the root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  private ActivityFindOutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment,
      @NonNull ImageView ivCommunityCreate, @NonNull ImageView ivSearch,
      @NonNull LinearLayout main, @NonNull ImageView titleLeftIco, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivCommunityCreate = ivCommunityCreate;
    this.ivSearch = ivSearch;
    this.main = main;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindOutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The following addView attaches the view when
    // attachToParent is true, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_find_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindOutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // For example, if fragment is found but iv_community_create is not, id holds
      // R.id.iv_community_create at the break. The message names it, and iv_search and the title
      // ids are never looked up.
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_community_create;
      ImageView ivCommunityCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityCreate == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // This step has no lookup and no null check. The cast throws ClassCastException if the root
      // is not a LinearLayout, and that happens before the title lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same instance already stored in main.
      return new ActivityFindOutBinding((LinearLayout) rootView, fragment, ivCommunityCreate,
          ivSearch, main, titleLeftIco, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
