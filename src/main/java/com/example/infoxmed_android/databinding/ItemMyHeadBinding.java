/*
 * Holds typed references to the views of the item_my_head layout so callers reach its header
 * widgets without repeated lookups. Data flows in one direction: inflate builds the view tree from
 * R.layout.item_my_head, bind resolves a fixed list of eighteen ids to their views, and the
 * private constructor stores the results in final fields. If any id cannot be found, bind throws
 * instead of returning a partial binding, so every public field of a returned instance is
 * non-null. The layout's root must be a RelativeLayout, because bind casts it before constructing.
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
import com.example.infoxmed_android.weight.MyOpenMembershVipView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMyHeadBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheckIn;

  @NonNull
  public final ImageView ivDegreeHolder;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivPromotionCode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout linDegreeHolder;

  @NonNull
  public final LinearLayout linName;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final LinearLayout linVip;

  @NonNull
  public final TextView name;

  @NonNull
  public final MyOpenMembershVipView openMembershVipView;

  @NonNull
  public final RelativeLayout reBirthday;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDegreeHolder;

  @NonNull
  public final TextView tvVip;

  /**
   * Only bind calls this constructor, after it has checked each view for null. Many parameters
   * share a type, such as the seven ImageViews, so swapping two arguments at the call site would
   * still compile; keep the order in step with the field list.
   */
  private ItemMyHeadBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout headBg,
      @NonNull ImageView ivBg, @NonNull ImageView ivCheckIn, @NonNull ImageView ivDegreeHolder,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivPromotionCode,
      @NonNull ImageView ivScan, @NonNull ImageView ivVip, @NonNull LinearLayout linDegreeHolder,
      @NonNull LinearLayout linName, @NonNull LinearLayout linTitle, @NonNull LinearLayout linVip,
      @NonNull TextView name, @NonNull MyOpenMembershVipView openMembershVipView,
      @NonNull RelativeLayout reBirthday, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvDegreeHolder, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.ivBg = ivBg;
    this.ivCheckIn = ivCheckIn;
    this.ivDegreeHolder = ivDegreeHolder;
    this.ivHead = ivHead;
    this.ivPromotionCode = ivPromotionCode;
    this.ivScan = ivScan;
    this.ivVip = ivVip;
    this.linDegreeHolder = linDegreeHolder;
    this.linName = linName;
    this.linTitle = linTitle;
    this.linVip = linVip;
    this.name = name;
    this.openMembershVipView = openMembershVipView;
    this.reBirthday = reBirthday;
    this.rlTitle = rlTitle;
    this.tvDegreeHolder = tvDegreeHolder;
    this.tvVip = tvVip;
  }

  /**
   * Returns the same view bind received, already typed as RelativeLayout, so callers can add it to
   * a hierarchy or set it as content without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemMyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes can produce matching layout parameters.
    // Attachment is false so that inflate returns the new root rather than the parent, which bind
    // needs; the root is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id beneath rootView in a fixed order and returns a binding that holds
   * them all. On the first id that yields null it leaves the labeled block and throws, so later
   * ids are never looked up.
   */
  @NonNull
  public static ItemMyHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the throw below, with id still
    // holding the id that failed. For example, if iv_scan is absent, the first six lookups
    // succeed, id is set to R.id.iv_scan, the lookup returns null, and the message names that id.
    missingId: {
      id = R.id.head_bg;
      RelativeLayout headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_check_in;
      ImageView ivCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIn == null) {
        break missingId;
      }

      id = R.id.iv_degree_holder;
      ImageView ivDegreeHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivDegreeHolder == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_promotion_code;
      ImageView ivPromotionCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionCode == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.lin_degree_holder;
      LinearLayout linDegreeHolder = ViewBindings.findChildViewById(rootView, id);
      if (linDegreeHolder == null) {
        break missingId;
      }

      id = R.id.lin_name;
      LinearLayout linName = ViewBindings.findChildViewById(rootView, id);
      if (linName == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.lin_vip;
      LinearLayout linVip = ViewBindings.findChildViewById(rootView, id);
      if (linVip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openMembershVipView;
      MyOpenMembershVipView openMembershVipView = ViewBindings.findChildViewById(rootView, id);
      if (openMembershVipView == null) {
        break missingId;
      }

      id = R.id.re_birthday;
      RelativeLayout reBirthday = ViewBindings.findChildViewById(rootView, id);
      if (reBirthday == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_degree_holder;
      TextView tvDegreeHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeHolder == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and it is
      // reached only after all eighteen lookups have passed.
      return new ItemMyHeadBinding((RelativeLayout) rootView, headBg, ivBg, ivCheckIn,
          ivDegreeHolder, ivHead, ivPromotionCode, ivScan, ivVip, linDegreeHolder, linName,
          linTitle, linVip, name, openMembershVipView, reBirthday, rlTitle, tvDegreeHolder, tvVip);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
