/*
 * Holds typed references to the views of the layout_item_guide layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind. bind resolves ten child views by id
 * in order, stops at the first missing one, and otherwise builds the binding through the private
 * constructor. linearLayout is not looked up: it is the root itself, so linearLayout and getRoot
 * return the same object.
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
import com.example.infoxmed_android.base.BaseTextView;

public final class LayoutItemGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvCnTitle;

  @NonNull
  public final TextView tvDepartment;

  /**
   * Typed as the project's BaseTextView, so the view with id tv_en_title must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseTextView tvEnTitle;

  @NonNull
  public final TextView tvFramer;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LayoutItemGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChIcon,
      @NonNull ImageView ivSelected, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvCnTitle, @NonNull TextView tvDepartment, @NonNull BaseTextView tvEnTitle,
      @NonNull TextView tvFramer, @NonNull TextView tvSource, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivChIcon = ivChIcon;
    this.ivSelected = ivSelected;
    this.linearLayout = linearLayout;
    this.tvCnTitle = tvCnTitle;
    this.tvDepartment = tvDepartment;
    this.tvEnTitle = tvEnTitle;
    this.tvFramer = tvFramer;
    this.tvSource = tvSource;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params but still returns the
    // inflated root, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_item_guide, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all ten child ids.
   */
  @NonNull
  public static LayoutItemGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_ch_icon;
      ImageView ivChIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is cast, which throws ClassCastException
      // for any other type. id keeps R.id.iv_selected but is not used unless a later lookup
      // overwrites it.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tv_cn_title;
      TextView tvCnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCnTitle == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_en_title;
      // The unchecked result of findChildViewById is cast to BaseTextView at this assignment, so a
      // plain TextView with this id fails here rather than later.
      BaseTextView tvEnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnTitle == null) {
        break missingId;
      }

      id = R.id.tv_framer;
      TextView tvFramer = ViewBindings.findChildViewById(rootView, id);
      if (tvFramer == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. It is the same object passed as
      // linearLayout.
      return new LayoutItemGuideBinding((LinearLayout) rootView, ivChIcon, ivSelected, linearLayout,
          tvCnTitle, tvDepartment, tvEnTitle, tvFramer, tvSource, tvStatus, tvTime, tvType);
    }
    // For example, if tv_status is absent, id holds R.id.tv_status and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
