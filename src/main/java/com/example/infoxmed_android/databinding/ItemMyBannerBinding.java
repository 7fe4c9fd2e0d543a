/*
 * Holds typed references to the views of the item_my_banner layout so that callers can reach them
 * without repeated id lookups. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up thirteen child views in a fixed order and builds the instance only when every one
 * is found. Otherwise it throws a NullPointerException that names the first id it could not find.
 * The root must be a ConstraintLayout because bind casts it, and every field is final and set
 * once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is private, so instances come only from bind, either directly or through an
 * inflate overload, with one binding per bound root.
 */
public final class ItemMyBannerBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActivityCenter;

  @NonNull
  public final MaterialCardView clOrder;

  @NonNull
  public final ImageView ivCenterActivity;

  @NonNull
  public final ImageView ivDailyCheckin;

  @NonNull
  public final LinearLayout llAssetsContainer;

  @NonNull
  public final LinearLayout llCoupons;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final RelativeLayout rlDailyCheckin;

  @NonNull
  public final TextView tvActTitle;

  @NonNull
  public final TextView tvActivityCenter;

  @NonNull
  public final TextView tvCouponsNumber;

  @NonNull
  public final TextView tvIntegralNumber;

  @NonNull
  public final View viewDailyCheckin;

  private ItemMyBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActivityCenter, @NonNull MaterialCardView clOrder,
      @NonNull ImageView ivCenterActivity, @NonNull ImageView ivDailyCheckin,
      @NonNull LinearLayout llAssetsContainer, @NonNull LinearLayout llCoupons,
      @NonNull LinearLayout llPoints, @NonNull RelativeLayout rlDailyCheckin,
      @NonNull TextView tvActTitle, @NonNull TextView tvActivityCenter,
      @NonNull TextView tvCouponsNumber, @NonNull TextView tvIntegralNumber,
      @NonNull View viewDailyCheckin) {
    this.rootView = rootView;
    this.clActivityCenter = clActivityCenter;
    this.clOrder = clOrder;
    this.ivCenterActivity = ivCenterActivity;
    this.ivDailyCheckin = ivDailyCheckin;
    this.llAssetsContainer = llAssetsContainer;
    this.llCoupons = llCoupons;
    this.llPoints = llPoints;
    this.rlDailyCheckin = rlDailyCheckin;
    this.tvActTitle = tvActTitle;
    this.tvActivityCenter = tvActivityCenter;
    this.tvCouponsNumber = tvCouponsNumber;
    this.tvIntegralNumber = tvIntegralNumber;
    this.viewDailyCheckin = viewDailyCheckin;
  }

  /**
   * Meets the ViewBinding contract and narrows the return type to ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: the root is inflated with no parent and left detached, so it
   * gets no layout params until something adds it to a parent.
   */
  @NonNull
  public static ItemMyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the parent's LayoutParams apply to
   * the root without attaching it. Passing attachToParent true therefore requires a non-null
   * parent, because parent.addView is then called.
   */
  @NonNull
  public static ItemMyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_banner, parent, false);
    // Attaching here rather than in the inflater keeps root as the layout's own root instead of
    // the parent, and bind needs that view to search and cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id, so only the earliest missing view in this order is reported even
   * when several are gone. A view found with a class other than its field's declared type fails
   * with ClassCastException at its assignment.
   */
  @NonNull
  public static ItemMyBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.cl_activity_center;
      ConstraintLayout clActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (clActivityCenter == null) {
        break missingId;
      }

      id = R.id.cl_order;
      MaterialCardView clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.iv_center_activity;
      ImageView ivCenterActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterActivity == null) {
        break missingId;
      }

      id = R.id.iv_daily_checkin;
      ImageView ivDailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyCheckin == null) {
        break missingId;
      }

      id = R.id.ll_assets_container;
      LinearLayout llAssetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAssetsContainer == null) {
        break missingId;
      }

      id = R.id.ll_coupons;
      LinearLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.rl_daily_checkin;
      RelativeLayout rlDailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (rlDailyCheckin == null) {
        break missingId;
      }

      id = R.id.tv_act_title;
      TextView tvActTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_center;
      TextView tvActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCenter == null) {
        break missingId;
      }

      id = R.id.tv_coupons_number;
      TextView tvCouponsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsNumber == null) {
        break missingId;
      }

      id = R.id.tv_integral_number;
      TextView tvIntegralNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralNumber == null) {
        break missingId;
      }

      id = R.id.view_daily_checkin;
      View viewDailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyCheckin == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemMyBannerBinding((ConstraintLayout) rootView, clActivityCenter, clOrder,
          ivCenterActivity, ivDailyCheckin, llAssetsContainer, llCoupons, llPoints, rlDailyCheckin,
          tvActTitle, tvActivityCenter, tvCouponsNumber, tvIntegralNumber, viewDailyCheckin);
    }
    // Converts the numeric id to its full resource name; for example, a missing cl_order yields
    // com.example.infoxmed_android:id/cl_order.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
