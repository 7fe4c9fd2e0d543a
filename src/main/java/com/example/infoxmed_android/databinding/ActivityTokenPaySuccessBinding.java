/*
 * Binds the activity_token_pay_success layout, rooted in a ConstraintLayout, to typed fields.
 * inflate builds the tree and calls bind. bind looks up twelve child views by ID in a fixed order
 * and gives them to the private constructor. Once built, the binding does not change: callers
 * reach the containers, image and text views through its public fields and the root through
 * getRoot. An absent ID stops bind with an exception that names that ID.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityTokenPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout blueContainer;

  @NonNull
  public final NestedScrollView greenContainer;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalanceCard;

  @NonNull
  public final TextView tvBalanceTop;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvRechargeAgain;

  @NonNull
  public final TextView tvRechargePrice;

  @NonNull
  public final LinearLayout yellowContainer;

  private ActivityTokenPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blueContainer, @NonNull NestedScrollView greenContainer,
      @NonNull ImageView titleLeftIco, @NonNull TextView tvAmount, @NonNull TextView tvBalanceCard,
      @NonNull TextView tvBalanceTop, @NonNull TextView tvFinish, @NonNull TextView tvPayMethod,
      @NonNull TextView tvPayTime, @NonNull TextView tvRechargeAgain,
      @NonNull TextView tvRechargePrice, @NonNull LinearLayout yellowContainer) {
    this.rootView = rootView;
    this.blueContainer = blueContainer;
    this.greenContainer = greenContainer;
    this.titleLeftIco = titleLeftIco;
    this.tvAmount = tvAmount;
    this.tvBalanceCard = tvBalanceCard;
    this.tvBalanceTop = tvBalanceTop;
    this.tvFinish = tvFinish;
    this.tvPayMethod = tvPayMethod;
    this.tvPayTime = tvPayTime;
    this.tvRechargeAgain = tvRechargeAgain;
    this.tvRechargePrice = tvRechargePrice;
    this.yellowContainer = yellowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_token_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenPaySuccessBinding bind(@NonNull View rootView) {
    // Left holding the ID of whichever lookup broke out of the block below, for the error message.
    int id;
    // Worked case: if tv_pay_time is missing, the lookups from blue_container through
    // tv_pay_method succeed. id is still R.id.tv_pay_time when the block breaks, and the views
    // already found are dropped.
    missingId: {
      id = R.id.blue_container;
      // findChildViewById returns the type of the assignment target. A view under this ID that is
      // not a FrameLayout raises ClassCastException here, not the missing-view exception.
      FrameLayout blueContainer = ViewBindings.findChildViewById(rootView, id);
      if (blueContainer == null) {
        break missingId;
      }

      id = R.id.green_container;
      NestedScrollView greenContainer = ViewBindings.findChildViewById(rootView, id);
      if (greenContainer == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance_card;
      TextView tvBalanceCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCard == null) {
        break missingId;
      }

      id = R.id.tv_balance_top;
      TextView tvBalanceTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTop == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge_again;
      TextView tvRechargeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAgain == null) {
        break missingId;
      }

      id = R.id.tv_recharge_price;
      TextView tvRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrice == null) {
        break missingId;
      }

      id = R.id.yellow_container;
      LinearLayout yellowContainer = ViewBindings.findChildViewById(rootView, id);
      if (yellowContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails only once every child has been found.
      return new ActivityTokenPaySuccessBinding((ConstraintLayout) rootView, blueContainer,
          greenContainer, titleLeftIco, tvAmount, tvBalanceCard, tvBalanceTop, tvFinish,
          tvPayMethod, tvPayTime, tvRechargeAgain, tvRechargePrice, yellowContainer);
    }
    // Resolves the ID to its resource name so the message points at the layout entry that lacks
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
