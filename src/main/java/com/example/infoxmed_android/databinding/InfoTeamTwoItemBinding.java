/*
 * Binds the info_team_two_item layout, a LinearLayout root holding two ImageViews and one
 * TextView, to typed final fields. Each inflate overload inflates the layout and hands its root to
 * bind. bind looks up iv_img, iv_message_info and tv_time in turn, throws at the first missing
 * one, and builds the instance only when all three are present.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class InfoTeamTwoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivMessageInfo;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to get an instance; bind has already checked every argument.
   */
  private InfoTeamTwoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivMessageInfo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivMessageInfo = ivMessageInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTeamTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, so a parent is
   * required in that case.
   */
  @NonNull
  public static InfoTeamTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not parent, comes back and is bound.
    View root = inflater.inflate(R.layout.info_team_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTeamTwoItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_message_info;
      ImageView ivMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrong root type surfaces only after all three
      // ids were found.
      return new InfoTeamTwoItemBinding((LinearLayout) rootView, ivImg, ivMessageInfo, tvTime);
    }
    // Example: with iv_img present and iv_message_info missing, id equals R.id.iv_message_info,
    // tv_time is skipped, and the thrown message names iv_message_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
