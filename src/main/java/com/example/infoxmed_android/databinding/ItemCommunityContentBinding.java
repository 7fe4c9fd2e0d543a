/*
 * Builds one object that holds typed references to the sixteen views of the item_community_content
 * layout that bind finds by id. Unlike some other bindings, none of the exposed fields is the
 * root; the root is kept privately for getRoot. The inflate overloads create the tree and call
 * bind, which resolves the ids in a fixed order and throws on the first one missing. The private
 * constructor fills the final fields from those results, so a returned binding never has an unset
 * view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommunityContentBinding implements ViewBinding {
  /**
   * Cast from the root passed to bind only at the final constructor call, after all lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivGiveLike;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout linCollection;

  @NonNull
  public final LinearLayout linGiveLike;

  @NonNull
  public final LinearLayout linState;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearHead;

  @NonNull
  public final TextView tvCollectionNumber;

  @NonNull
  public final TextView tvGiveLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemCommunityContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivCollection, @NonNull ImageView ivGiveLike,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout linCollection,
      @NonNull LinearLayout linGiveLike, @NonNull LinearLayout linState,
      @NonNull LinearLayout linear, @NonNull LinearLayout linearHead,
      @NonNull TextView tvCollectionNumber, @NonNull TextView tvGiveLike, @NonNull TextView tvName,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.image = image;
    this.ivCollection = ivCollection;
    this.ivGiveLike = ivGiveLike;
    this.ivHead = ivHead;
    this.linCollection = linCollection;
    this.linGiveLike = linGiveLike;
    this.linState = linState;
    this.linear = linear;
    this.linearHead = linearHead;
    this.tvCollectionNumber = tvCollectionNumber;
    this.tvGiveLike = tvGiveLike;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment depends on the flag below.
    View root = inflater.inflate(R.layout.item_community_content, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first stores its id, so a break leaves id naming the failed view. Later ids are
    // not checked.
    missingId: {
      id = R.id.image;
      // The generic result is cast when assigned, so a view with this id but a different class
      // throws ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_give_like;
      ImageView ivGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveLike == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.lin_collection;
      LinearLayout linCollection = ViewBindings.findChildViewById(rootView, id);
      if (linCollection == null) {
        break missingId;
      }

      id = R.id.lin_give_like;
      LinearLayout linGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (linGiveLike == null) {
        break missingId;
      }

      id = R.id.lin_state;
      LinearLayout linState = ViewBindings.findChildViewById(rootView, id);
      if (linState == null) {
        break missingId;
      }

      // Unlike the root-backed fields of other bindings, linear is an ordinary child found by id,
      // and it can be missing like any other.
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_head;
      LinearLayout linearHead = ViewBindings.findChildViewById(rootView, id);
      if (linearHead == null) {
        break missingId;
      }

      id = R.id.tv_collection_number;
      TextView tvCollectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionNumber == null) {
        break missingId;
      }

      id = R.id.tv_give_like;
      TextView tvGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast here with no earlier check, so a non-RelativeLayout root throws
      // ClassCastException only after all sixteen lookups. Arguments bind to fields by position,
      // and many share a type, so their order must match the constructor.
      return new ItemCommunityContentBinding((RelativeLayout) rootView, image, ivCollection,
          ivGiveLike, ivHead, linCollection, linGiveLike, linState, linear, linearHead,
          tvCollectionNumber, tvGiveLike, tvName, tvSubTitle, tvTime, tvTitle, tvType);
    }
    // Example: if tv_type is absent, id holds R.id.tv_type and the message ends with
    // package:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
