/*
 * Binds the item_confirmation_select_data_child layout to typed fields, so an item's views are
 * looked up once and not on every use. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each required child by id and then either builds the holder or throws
 * with the missing id in the message. getRoot returns the top-level RelativeLayout.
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

public final class ItemConfirmationSelectDataChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSelect;

  /**
   * This is the same object getRoot returns; bind takes it from the root and does not look it up
   * as a child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemConfirmationSelectDataChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivSelect = ivSelect;
    this.relativeLayout = relativeLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmationSelectDataChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmationSelectDataChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters.
    // addView below does the attaching, and it throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_confirmation_select_data_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmationSelectDataChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the check, so a break leaves id on the first missing view.
    // For example, with iv_head found and iv_select absent, the message names iv_select.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root itself is cast
      // here. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemConfirmationSelectDataChildBinding((RelativeLayout) rootView, ivHead, ivSelect,
          relativeLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
