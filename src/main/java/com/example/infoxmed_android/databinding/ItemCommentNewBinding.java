/*
 * Builds one object that holds typed references to the views of the item_comment_new layout,
 * including its root. Both inflate overloads create the tree and then call bind, which looks up
 * each id in a fixed order and gives up at the first one missing. The private constructor receives
 * every resolved view and fills the fifteen public final fields. A returned binding therefore
 * never has an unset field.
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

public final class ItemCommentNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that the relative field holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout linHead;

  @NonNull
  public final LinearLayout linInformation;

  @NonNull
  public final LinearLayout linearAuthentication;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Not found by id: bind assigns the root view itself, so relative and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvIsAuthor;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final View view;

  private ItemCommentNewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragment,
      @NonNull CircleImageView ivHeader, @NonNull ImageView ivLike, @NonNull LinearLayout linHead,
      @NonNull LinearLayout linInformation, @NonNull LinearLayout linearAuthentication,
      @NonNull LinearLayout llLike, @NonNull RelativeLayout relative,
      @NonNull TextView tvDepartment, @NonNull TextView tvIsAuthor, @NonNull TextView tvLikeCount,
      @NonNull TextView tvSubTitle, @NonNull TextView tvUserName, @NonNull TextView tvUserTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.linHead = linHead;
    this.linInformation = linInformation;
    this.linearAuthentication = linearAuthentication;
    this.llLike = llLike;
    this.relative = relative;
    this.tvDepartment = tvDepartment;
    this.tvIsAuthor = tvIsAuthor;
    this.tvLikeCount = tvLikeCount;
    this.tvSubTitle = tvSubTitle;
    this.tvUserName = tvUserName;
    this.tvUserTitle = tvUserTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root; attaching is done, or skipped,
    // just below.
    View root = inflater.inflate(R.layout.item_comment_new, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. Lookups
    // after the first failure never run.
    missingId: {
      id = R.id.fragment;
      // The generic result is cast on assignment, so a view with the right id but a different
      // class throws ClassCastException here.
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.lin_head;
      LinearLayout linHead = ViewBindings.findChildViewById(rootView, id);
      if (linHead == null) {
        break missingId;
      }

      id = R.id.lin_information;
      LinearLayout linInformation = ViewBindings.findChildViewById(rootView, id);
      if (linInformation == null) {
        break missingId;
      }

      id = R.id.linear_authentication;
      LinearLayout linearAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (linearAuthentication == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      // This cast does no lookup. It runs only after the seven lookups above succeed, and it
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relative = (RelativeLayout) rootView;

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_is_author;
      TextView tvIsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvIsAuthor == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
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

      // Arguments are matched to the constructor by position. Several are TextViews or
      // LinearLayouts, so swapping two of the same type still compiles but binds the wrong views
      // to the fields.
      return new ItemCommentNewBinding((RelativeLayout) rootView, fragment, ivHeader, ivLike,
          linHead, linInformation, linearAuthentication, llLike, relative, tvDepartment, tvIsAuthor,
          tvLikeCount, tvSubTitle, tvUserName, tvUserTitle, view);
    }
    // Example: a layout without tv_user_title leaves id at R.id.tv_user_title, and the message
    // ends with package:id/tv_user_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
