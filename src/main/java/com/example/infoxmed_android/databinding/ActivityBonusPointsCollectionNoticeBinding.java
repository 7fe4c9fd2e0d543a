/*
 * Binds the activity_bonus_points_collection_notice layout to typed fields for an image, a
 * RelativeLayout and four text views. The root LinearLayout is also exposed as the linearlayout
 * field. inflate creates the tree and hands it to bind. bind searches the root's descendants in
 * order and returns the binding, or throws an exception with the name of the first id it cannot
 * find.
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

public final class ActivityBonusPointsCollectionNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than finding it by
   * id.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityBonusPointsCollectionNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImg, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvSee, @NonNull TextView tvShape,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.linearlayout = linearlayout;
    this.relativeLayout = relativeLayout;
    this.tvSee = tvSee;
    this.tvShape = tvShape;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusPointsCollectionNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusPointsCollectionNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching waits for the attachToParent check.
    View root = inflater.inflate(R.layout.activity_bonus_points_collection_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusPointsCollectionNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, with tv_see and
    // tv_title both absent, the break comes at tv_see and only that id is reported.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById covers only descendants. The
      // cast runs after the iv_img lookup, so a non-LinearLayout root with iv_img present throws
      // ClassCastException here, before the later views are checked.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_shape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBonusPointsCollectionNoticeBinding((LinearLayout) rootView, ivImg,
          linearlayout, relativeLayout, tvSee, tvShape, tvSubTitle, tvTitle);
    }
    // Reached only by a break; id holds the failing lookup, and getResourceName gives its
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
