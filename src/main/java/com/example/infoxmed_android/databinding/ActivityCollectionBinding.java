/*
 * Holds typed references to the views of the activity_collection layout, so callers can look them
 * up once instead of repeatedly. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order, then either
 * returns a binding with every reference filled or throws an exception that names the first id it
 * could not find. An instance keeps no state beyond these final references, and getRoot returns
 * the RelativeLayout at the top of the tree.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomSearchBox;

public final class ActivityCollectionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSearchBox customSearchBox;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final RelativeLayout relativeMove;

  @NonNull
  public final RelativeLayout rlAllSelect;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is ever
   * null here.
   */
  private ActivityCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSearchBox customSearchBox, @NonNull ImageView ivAllSelect,
      @NonNull RelativeLayout relativeMove, @NonNull RelativeLayout rlAllSelect,
      @NonNull ImageView titleLeftIco, @NonNull TextView titleText, @NonNull TextView tvAllSelect,
      @NonNull TextView tvDelete, @NonNull TextView tvManage, @NonNull TextView tvMove,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.customSearchBox = customSearchBox;
    this.ivAllSelect = ivAllSelect;
    this.relativeMove = relativeMove;
    this.rlAllSelect = rlAllSelect;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
    this.tvManage = tvManage;
    this.tvMove = tvMove;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params for the root can be built from it. Attaching
    // is always left to addView below. When attachToParent is true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Any lookup that returns null breaks out of this labelled block while id still holds that
    // lookup's id, so the code after the block can name it. For example, if tv_delete is absent,
    // the eight lookups before it succeed and the break leaves id as R.id.tv_delete. The message
    // then ends in id/tv_delete. Only the first missing view in this order is reported, even if
    // later ones are missing too.
    missingId: {
      id = R.id.customSearchBox;
      CustomSearchBox customSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (customSearchBox == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.relative_move;
      RelativeLayout relativeMove = ViewBindings.findChildViewById(rootView, id);
      if (relativeMove == null) {
        break missingId;
      }

      id = R.id.rl_all_select;
      RelativeLayout rlAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlAllSelect == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCollectionBinding((RelativeLayout) rootView, customSearchBox, ivAllSelect,
          relativeMove, rlAllSelect, titleLeftIco, titleText, tvAllSelect, tvDelete, tvManage,
          tvMove, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
