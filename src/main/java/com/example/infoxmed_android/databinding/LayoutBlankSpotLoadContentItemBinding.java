/*
 * Gives typed access to the views of the layout_blank_spot_load_content_item layout. inflate
 * builds the tree and passes its root to bind, which finds five required descendants by id, among
 * them a RotatingArcView, and hands them with the RelativeLayout root to the private constructor.
 * An instance therefore exists only when every view was found with the expected class.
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
import com.example.infoxmed_android.weight.loading.RotatingArcView;

public final class LayoutBlankSpotLoadContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadComplete;

  @NonNull
  public final RelativeLayout lineContainer;

  @NonNull
  public final RotatingArcView rotatingArcView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutBlankSpotLoadContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoadComplete, @NonNull RelativeLayout lineContainer,
      @NonNull RotatingArcView rotatingArcView, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLoadComplete = ivLoadComplete;
    this.lineContainer = lineContainer;
    this.rotatingArcView = rotatingArcView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlankSpotLoadContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlankSpotLoadContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blank_spot_load_content_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException,
      // and bind runs only after the view is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlankSpotLoadContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id tracks the lookup in progress, so on break it holds the first missing id; with tv_desc
    // and tv_title both absent, tv_desc is reported.
    missingId: {
      id = R.id.iv_load_complete;
      ImageView ivLoadComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadComplete == null) {
        break missingId;
      }

      id = R.id.line_container;
      RelativeLayout lineContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.rotatingArcView;
      // Cast to RotatingArcView, so a plain View under this id fails with ClassCastException, not
      // with the missing-view error.
      RotatingArcView rotatingArcView = ViewBindings.findChildViewById(rootView, id);
      if (rotatingArcView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a RelativeLayout.
      return new LayoutBlankSpotLoadContentItemBinding((RelativeLayout) rootView, ivLoadComplete,
          lineContainer, rotatingArcView, tvDesc, tvTitle);
    }
    // The name from getResourceName, for example com.example.infoxmed_android:id/tv_desc,
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
