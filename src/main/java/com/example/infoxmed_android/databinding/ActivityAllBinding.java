/*
 * Binds the activity_all layout, whose root is a DrawerLayout, to typed fields for its bottom bar,
 * content containers, left drawer and live-streaming views. inflate creates the tree and passes it
 * to bind. bind checks each required descendant in a fixed order and builds the binding, or throws
 * an exception naming the first id it fails to find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.BottomBar;

public final class ActivityAllBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as DrawerLayout, so callers can use drawer methods on it
   * without a cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Refers to the same object as rootView, since bind fills both from the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flContentActivityMain;

  @NonNull
  public final ImageView ivLiveStreaming;

  @NonNull
  public final LinearLayout leftDrawerContainer;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final RelativeLayout relativeLiveStreaming;

  private ActivityAllBinding(@NonNull DrawerLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull ConstraintLayout contentRoot, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flContentActivityMain, @NonNull ImageView ivLiveStreaming,
      @NonNull LinearLayout leftDrawerContainer, @NonNull FrameLayout leftFrame,
      @NonNull RelativeLayout relativeLiveStreaming) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentRoot = contentRoot;
    this.drawerLayout = drawerLayout;
    this.flContentActivityMain = flContentActivityMain;
    this.ivLiveStreaming = ivLiveStreaming;
    this.leftDrawerContainer = leftDrawerContainer;
    this.leftFrame = leftFrame;
    this.relativeLiveStreaming = relativeLiveStreaming;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all, parent, false);
    // The root is attached before bind, so a missing-view exception leaves it already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup; a null result breaks out with that id still set. For
    // example, a missing left_frame stops at the sixth lookup, and the message then names
    // left_frame.
    missingId: {
      id = R.id.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only among the
      // root's descendants. The cast sits between lookups, so a root that is not a DrawerLayout
      // throws ClassCastException here, even if views checked later are missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_content_activity_main;
      FrameLayout flContentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (flContentActivityMain == null) {
        break missingId;
      }

      id = R.id.iv_live_streaming;
      ImageView ivLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStreaming == null) {
        break missingId;
      }

      id = R.id.left_drawer_container;
      LinearLayout leftDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerContainer == null) {
        break missingId;
      }

      id = R.id.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.relative_live_streaming;
      RelativeLayout relativeLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (relativeLiveStreaming == null) {
        break missingId;
      }

      return new ActivityAllBinding((DrawerLayout) rootView, bottomBar, contentRoot, drawerLayout,
          flContentActivityMain, ivLiveStreaming, leftDrawerContainer, leftFrame,
          relativeLiveStreaming);
    }
    // Reached only through a break; getResourceName converts the failing id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
