/*
 * Binds the fragment_college layout: a FrameLayout, two ImageViews and an app-specific
 * CommonTabLayout under a LinearLayout root, plus a linearlayout field for the root itself. Both
 * inflate overloads end in bind, which resolves the four children in order and returns a binding
 * only if each is present. The first absent id is reported by name in a NullPointerException.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;

public final class FragmentCollegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivCommunityCreate;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Points at the same LinearLayout as getRoot(), not at a separate child.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  private FragmentCollegeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment,
      @NonNull ImageView ivCommunityCreate, @NonNull ImageView ivSearch,
      @NonNull LinearLayout linearlayout, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivCommunityCreate = ivCommunityCreate;
    this.ivSearch = ivSearch;
    this.linearlayout = linearlayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root; the parent, if any,
    // contributes only layout parameters, and addView attaches the root only on request.
    View root = inflater.inflate(R.layout.fragment_college, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollegeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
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

      // The root is cast rather than looked up, so id is left unchanged and this step cannot cause
      // the missing-view exception; a root that is not a LinearLayout throws ClassCastException
      // instead.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.tab_layout;
      // The variable's declared type makes the generic lookup cast to CommonTabLayout, so a view
      // with this id but of another class throws ClassCastException here.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentCollegeBinding((LinearLayout) rootView, fragment, ivCommunityCreate,
          ivSearch, linearlayout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
