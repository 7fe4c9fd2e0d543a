/*
 * Binds the exchange-record layout to typed public fields. Its NestedScrollView root contains two
 * ImageViews, a RecyclerView and three TextViews. Both inflate overloads end in bind, which
 * resolves the six children by id in declaration order. It either returns a populated instance or
 * throws a NullPointerException naming the first absent id. Every field is final and only bind
 * calls the private constructor, so an instance never changes after it is built.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityExchangRecordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRedeemable;

  @NonNull
  public final TextView tvRule;

  private ActivityExchangRecordBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iv,
      @NonNull ImageView ivBack, @NonNull RecyclerView recycle, @NonNull TextView tvPoints,
      @NonNull TextView tvRedeemable, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBack = ivBack;
    this.recycle = recycle;
    this.tvPoints = tvPoints;
    this.tvRedeemable = tvRedeemable;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params without adding the view.
    // The addView below attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exchang_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If iv, iv_back and recycle are found but tv_points is not, id equals R.id.tv_points when
      // the block is left. The message names that view, and tv_redeemable and tv_rule are never
      // searched.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_redeemable;
      TextView tvRedeemable = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemable == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; otherwise it throws
      // ClassCastException.
      return new ActivityExchangRecordBinding((NestedScrollView) rootView, iv, ivBack, recycle,
          tvPoints, tvRedeemable, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
