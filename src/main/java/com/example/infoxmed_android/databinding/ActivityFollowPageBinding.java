/*
 * Binds the follow page layout to typed fields. Its LinearLayout root holds a back ImageView, a
 * CustomRefreshRecyclerView and a CommonTabLayout. Both inflate overloads pass the inflated root
 * to bind. bind resolves the three children by id and returns a populated instance, or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityFollowPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomRefreshRecyclerView rvContent;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ActivityFollowPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull CustomRefreshRecyclerView rvContent, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvContent = rvContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the returned root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. The addView below attaches the view when the
    // caller passes attachToParent true.
    View root = inflater.inflate(R.layout.activity_follow_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order iv_back, rv_content, tab_layout. If iv_back and rv_content are
      // found but tab_layout is not, id holds R.id.tab_layout at the break, and the message names
      // it.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_content;
      CustomRefreshRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ActivityFollowPageBinding((LinearLayout) rootView, ivBack, rvContent, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
