/*
 * Gives typed access to the views of the institute playback layout: three image views, a nested
 * RelativeLayout and a title text. inflate builds the tree, and bind resolves the five child IDs
 * in order under a RelativeLayout root. Binding stops at the first missing ID with a
 * NullPointerException that names it.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutInstituteplaybackBinding implements ViewBinding {
  /**
   * bind sets this by casting, so the layout's root element must be a RelativeLayout; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivId;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final TextView tvTitle;

  private LayoutInstituteplaybackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivId,
      @NonNull ImageView ivPlayback, @NonNull ImageView ivSelected, @NonNull RelativeLayout rlId,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivId = ivId;
    this.ivPlayback = ivPlayback;
    this.ivSelected = ivSelected;
    this.rlId = rlId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstituteplaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstituteplaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what gets returned and bound. When
    // attachToParent is true, the root is added here, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_instituteplayback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstituteplaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id. A null result breaks to the throw, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.iv_id;
      ImageView ivId = ViewBindings.findChildViewById(rootView, id);
      if (ivId == null) {
        break missingId;
      }

      id = R.id.iv_playback;
      ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      // The home header binding also looks up tv_title. Each bind searches only under its own
      // root, so the two lookups do not collide.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutInstituteplaybackBinding((RelativeLayout) rootView, ivId, ivPlayback,
          ivSelected, rlId, tvTitle);
    }
    // Resolves id, the ID of the failed lookup, to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
