/*
 * Binds the item_my_comment layout, whose root is a LinearLayout, to fifteen typed view fields.
 * These include two CircleImageView heads and a plain View. Both inflate overloads create the root
 * and then defer to bind, which is the only path that calls the private constructor. bind looks up
 * each id in turn, and the first lookup that returns null stops the sequence and raises a
 * NullPointerException naming that id. A binding therefore exists only when every view is present.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance wraps one inflated or bound root; its view references are final and never
 * reassigned.
 */
public final class ItemMyCommentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * CircleImageView comes from the de.hdodenhof library, so the view under iv_head must be that
   * class, not a plain ImageView.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final CircleImageView ivHead1;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout linearUserInfo1;

  @NonNull
  public final LinearLayout linearUserTitle1;

  @NonNull
  public final RelativeLayout relativeHead1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvUserTitle;

  /**
   * Typed as plain View, so any view class under the view id satisfies this field's assignment
   * without a ClassCastException.
   */
  @NonNull
  public final View view;

  /**
   * Assigns the views that bind has already verified, and keeps the field order matching bind's
   * argument order.
   */
  private ItemMyCommentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment,
      @NonNull CircleImageView ivHead, @NonNull CircleImageView ivHead1, @NonNull ImageView ivPic,
      @NonNull LinearLayout linearUserInfo1, @NonNull LinearLayout linearUserTitle1,
      @NonNull RelativeLayout relativeHead1, @NonNull TextView tvContent,
      @NonNull TextView tvDepartment, @NonNull TextView tvLookNum, @NonNull TextView tvName,
      @NonNull TextView tvName1, @NonNull TextView tvOccupation, @NonNull TextView tvUserTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivHead = ivHead;
    this.ivHead1 = ivHead1;
    this.ivPic = ivPic;
    this.linearUserInfo1 = linearUserInfo1;
    this.linearUserTitle1 = linearUserTitle1;
    this.relativeHead1 = relativeHead1;
    this.tvContent = tvContent;
    this.tvDepartment = tvDepartment;
    this.tvLookNum = tvLookNum;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvOccupation = tvOccupation;
    this.tvUserTitle = tvUserTitle;
    this.view = view;
  }

  /**
   * Returns the bound root with its concrete LinearLayout type rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are left unresolved
   * until a container adds it.
   */
  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends its LayoutParams during inflation, but attachment happens only through
   * addView below. A true attachToParent with a null parent fails at that call.
   */
  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root, which bind casts to
    // LinearLayout; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup so the failure path knows which view was missing. Because the order
   * is fixed, for example fragment before iv_head, a layout missing both reports only fragment.
   */
  @NonNull
  public static ItemMyCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the exception below, and id still holds
    // the failed lookup's id.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      CircleImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.linear_user_info1;
      LinearLayout linearUserInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (linearUserInfo1 == null) {
        break missingId;
      }

      id = R.id.linear_user_title1;
      LinearLayout linearUserTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (linearUserTitle1 == null) {
        break missingId;
      }

      id = R.id.relative_head1;
      RelativeLayout relativeHead1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHead1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_look_num;
      TextView tvLookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemMyCommentBinding((LinearLayout) rootView, fragment, ivHead, ivHead1, ivPic,
          linearUserInfo1, linearUserTitle1, relativeHead1, tvContent, tvDepartment, tvLookNum,
          tvName, tvName1, tvOccupation, tvUserTitle, view);
    }
    // Resolves the id to a name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raises a NullPointerException with the name appended, so the log identifies the exact view
    // rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
