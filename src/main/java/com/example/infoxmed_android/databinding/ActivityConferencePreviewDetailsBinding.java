/*
 * Collects the views of the activity_conference_preview_details layout into final fields so a
 * screen can reach them without repeated lookups. The inflate overloads build the tree and pass
 * its root to bind. bind looks up sixteen ids in a fixed order, takes the root itself as
 * relativeLayout, and builds the binding only if every lookup succeeded. Otherwise it throws,
 * naming the first id it did not find. getRoot and relativeLayout both give back the same
 * RelativeLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseTextView;

public final class ActivityConferencePreviewDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is the same object as relativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headRelativeLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout linOrganizer;

  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * Holds the root view itself rather than a child, because bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlFixedTitle;

  @NonNull
  public final TextView tvConferenceMaterials;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOrganizer;

  /**
   * Declared as BaseTextView, so the view with this id in the layout must be of that type for bind
   * to succeed.
   */
  @NonNull
  public final BaseTextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * bind passes the same object as rootView and as relativeLayout. All other arguments come from
   * successful lookups and are non-null.
   */
  private ActivityConferencePreviewDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headRelativeLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivHead, @NonNull ImageView ivHeadBg, @NonNull LinearLayout linLocation,
      @NonNull LinearLayout linOrganizer, @NonNull LinearLayout linTime,
      @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollview,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlFixedTitle,
      @NonNull TextView tvConferenceMaterials, @NonNull TextView tvLocation,
      @NonNull TextView tvOrganizer, @NonNull BaseTextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.headRelativeLayout = headRelativeLayout;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.linLocation = linLocation;
    this.linOrganizer = linOrganizer;
    this.linTime = linTime;
    this.linearLayout = linearLayout;
    this.nestedScrollview = nestedScrollview;
    this.relativeLayout = relativeLayout;
    this.rlFixedTitle = rlFixedTitle;
    this.tvConferenceMaterials = tvConferenceMaterials;
    this.tvLocation = tvLocation;
    this.tvOrganizer = tvOrganizer;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferencePreviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferencePreviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only lends layout params. Attaching is done by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conference_preview_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferencePreviewDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Breaking out of this block keeps id set to the lookup that returned null, and the code after
    // the block uses it to build the message. For example, if tv_location is absent, the eleven
    // lookups before it succeed, and the exception ends in id/tv_location. A missing view later in
    // the order goes unreported until the earlier ones are present.
    missingId: {
      id = R.id.head_relativeLayout;
      RelativeLayout headRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (headRelativeLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.lin_location;
      LinearLayout linLocation = ViewBindings.findChildViewById(rootView, id);
      if (linLocation == null) {
        break missingId;
      }

      id = R.id.lin_organizer;
      LinearLayout linOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (linOrganizer == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // among the root's descendants and never returns the root itself. No id is recorded for this
      // step, so it cannot trigger the missing-view report. A root that is not a RelativeLayout
      // throws ClassCastException instead.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.rl_fixed_title;
      RelativeLayout rlFixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlFixedTitle == null) {
        break missingId;
      }

      id = R.id.tv_conference_materials;
      TextView tvConferenceMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvConferenceMaterials == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_organizer;
      TextView tvOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // The found view is cast to the type of the variable it is assigned to. If a view with this
      // id exists but is not a BaseTextView, a ClassCastException is thrown here rather than the
      // missing-view error.
      BaseTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here, and this result becomes the private rootView.
      return new ActivityConferencePreviewDetailsBinding((RelativeLayout) rootView,
          headRelativeLayout, ivBack, ivHead, ivHeadBg, linLocation, linOrganizer, linTime,
          linearLayout, nestedScrollview, relativeLayout, rlFixedTitle, tvConferenceMaterials,
          tvLocation, tvOrganizer, tvSubTitle, tvTime, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the recorded id, so the message
    // identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
