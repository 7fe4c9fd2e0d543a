/*
 * Gives typed, final access to the views of the include_open layout, so callers skip repeated
 * findViewById calls. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and throws at the first id it cannot find.
 * Only bind calls the private constructor, so every instance holds all seventeen public view
 * fields non-null. The linearLayout field is the root itself, the same object that getRoot
 * returns.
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
import com.youth.banner.Banner;

/**
 * Instances only hold references: every field is final and set once in the constructor, and no
 * method changes any view.
 */
public final class IncludeOpenBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy, kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type comes from the com.youth.banner library; bind's typed lookup fails with
   * ClassCastException if the banner id names a view of another class.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivAiSearch;

  @NonNull
  public final ImageView ivCheckin;

  @NonNull
  public final ImageView ivOpenScan;

  @NonNull
  public final ImageView ivTodayStatus;

  @NonNull
  public final LinearLayout kingKong;

  @NonNull
  public final ImageView lightingAnimationView;

  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final LinearLayout linToday;

  /**
   * Not found by id: bind assigns the root view here, so this field and getRoot() return one and
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llHomeActions;

  @NonNull
  public final RelativeLayout rlHomeHead;

  @NonNull
  public final LinearLayout topLinearLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvQiyeTitle;

  @NonNull
  public final TextView tvReturningNewVersion;

  @NonNull
  public final RelativeLayout wednesdaySpecial;

  /**
   * Private and performs no checks; it only stores views that bind has already confirmed are
   * non-null.
   */
  private IncludeOpenBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivAiSearch, @NonNull ImageView ivCheckin, @NonNull ImageView ivOpenScan,
      @NonNull ImageView ivTodayStatus, @NonNull LinearLayout kingKong,
      @NonNull ImageView lightingAnimationView, @NonNull LinearLayout linSearch,
      @NonNull LinearLayout linToday, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llHomeActions, @NonNull RelativeLayout rlHomeHead,
      @NonNull LinearLayout topLinearLayout, @NonNull View topView, @NonNull TextView tvQiyeTitle,
      @NonNull TextView tvReturningNewVersion, @NonNull RelativeLayout wednesdaySpecial) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivAiSearch = ivAiSearch;
    this.ivCheckin = ivCheckin;
    this.ivOpenScan = ivOpenScan;
    this.ivTodayStatus = ivTodayStatus;
    this.kingKong = kingKong;
    this.lightingAnimationView = lightingAnimationView;
    this.linSearch = linSearch;
    this.linToday = linToday;
    this.linearLayout = linearLayout;
    this.llHomeActions = llHomeActions;
    this.rlHomeHead = rlHomeHead;
    this.topLinearLayout = topLinearLayout;
    this.topView = topView;
    this.tvQiyeTitle = tvQiyeTitle;
    this.tvReturningNewVersion = tvReturningNewVersion;
    this.wednesdaySpecial = wednesdaySpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's own layout params are not applied against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static IncludeOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because addView is then called on
   * parent directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static IncludeOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflate build layout params for that container, while attachToRoot false
    // makes inflate return the new root instead of parent; the root is attached by the addView
    // below instead.
    View root = inflater.inflate(R.layout.include_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, but that root must be a LinearLayout holding every
   * required id, or this method throws.
   */
  @NonNull
  public static IncludeOpenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches under rootView and its result is cast to the declared type on
      // assignment, so a view of another class with this id throws ClassCastException rather than
      // reaching the missing-view path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_ai_search;
      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearch == null) {
        break missingId;
      }

      id = R.id.iv_checkin;
      ImageView ivCheckin = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckin == null) {
        break missingId;
      }

      id = R.id.iv_open_scan;
      ImageView ivOpenScan = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenScan == null) {
        break missingId;
      }

      id = R.id.iv_today_status;
      ImageView ivTodayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayStatus == null) {
        break missingId;
      }

      id = R.id.king_kong;
      LinearLayout kingKong = ViewBindings.findChildViewById(rootView, id);
      if (kingKong == null) {
        break missingId;
      }

      id = R.id.lighting_animation_view;
      ImageView lightingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnimationView == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.lin_today;
      LinearLayout linToday = ViewBindings.findChildViewById(rootView, id);
      if (linToday == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id check can fail for it; a root that is not
      // a LinearLayout throws ClassCastException here, after the nine lookups above have already
      // succeeded.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.ll_home_actions;
      LinearLayout llHomeActions = ViewBindings.findChildViewById(rootView, id);
      if (llHomeActions == null) {
        break missingId;
      }

      id = R.id.rl_home_head;
      RelativeLayout rlHomeHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeHead == null) {
        break missingId;
      }

      id = R.id.top_linearLayout;
      LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_qiye_title;
      TextView tvQiyeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQiyeTitle == null) {
        break missingId;
      }

      id = R.id.tv_returning_new_version;
      TextView tvReturningNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvReturningNewVersion == null) {
        break missingId;
      }

      id = R.id.wednesdaySpecial;
      RelativeLayout wednesdaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (wednesdaySpecial == null) {
        break missingId;
      }

      return new IncludeOpenBinding((LinearLayout) rootView, banner, ivAiSearch, ivCheckin,
          ivOpenScan, ivTodayStatus, kingKong, lightingAnimationView, linSearch, linToday,
          linearLayout, llHomeActions, rlHomeHead, topLinearLayout, topView, tvQiyeTitle,
          tvReturningNewVersion, wednesdaySpecial);
    }
    // Reached only through a break. Example: if banner and iv_ai_search are found but iv_checkin
    // is absent, id still holds R.id.iv_checkin, and getResourceName turns it into a name of the
    // form package:id/iv_checkin.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block. The checks run in field
    // order, so only the first absent id is reported even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
