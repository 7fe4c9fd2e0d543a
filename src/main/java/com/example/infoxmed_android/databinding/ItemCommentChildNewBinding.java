/*
 * Builds one object that holds typed references to the views of the item_comment_child_new layout,
 * including its root. The two inflate overloads create the view tree from that layout and pass it
 * to bind. A view inflated elsewhere can also go straight to bind. bind resolves the ids in a
 * fixed order and stops at the first one it cannot find, so an instance only exists when every
 * field is set. The eleven public fields are final and are assigned once in the private
 * constructor, and callers read them directly.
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

public final class ItemCommentChildNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same RelativeLayout object that rlGroup holds.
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
  public final LinearLayout llLike;

  /**
   * Not looked up by id: bind stores the root view itself here, so rlGroup and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final TextView tvIsAuthor;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View view;

  private ItemCommentChildNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull CircleImageView ivHeader, @NonNull ImageView ivLike,
      @NonNull LinearLayout linHead, @NonNull LinearLayout llLike,
      @NonNull RelativeLayout rlGroup, @NonNull TextView tvIsAuthor, @NonNull TextView tvLikeCount,
      @NonNull TextView tvSubTitle, @NonNull TextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.linHead = linHead;
    this.llLike = llLike;
    this.rlGroup = rlGroup;
    this.tvIsAuthor = tvIsAuthor;
    this.tvLikeCount = tvLikeCount;
    this.tvSubTitle = tvSubTitle;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentChildNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentChildNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params from parent
    // while leaving attachment to the check below. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_comment_child_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentChildNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the view that
    // was missing. Only the first missing id in this order is reported.
    missingId: {
      id = R.id.fragment;
      // The result is cast to the declared type at this assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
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

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      // This cast has no lookup. A root that is not a RelativeLayout throws ClassCastException
      // here, after the five lookups above have succeeded.
      RelativeLayout rlGroup = (RelativeLayout) rootView;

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemCommentChildNewBinding((RelativeLayout) rootView, fragment, ivHeader, ivLike,
          linHead, llLike, rlGroup, tvIsAuthor, tvLikeCount, tvSubTitle, tvUserName, view);
    }
    // Example: if tv_like_count is absent, id still holds R.id.tv_like_count, and the message ends
    // with its name in package:id/tv_like_count form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
