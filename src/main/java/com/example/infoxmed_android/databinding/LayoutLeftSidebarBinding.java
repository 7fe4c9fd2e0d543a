/*
 * Holds typed references to the views of the layout_left_sidebar layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up twenty-two child
 * views by id in a fixed order and throws on the first missing one, so a returned binding has
 * every field set. The fields include a ViewPager, a SlidingTabLayout, a CircleImageView and the
 * project's MyOpenMembershVipView. The binding only locates them: it sets no adapter, listener or
 * text.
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
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.MyOpenMembershVipView;
import com.flyco.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutLeftSidebarBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headBg;

  @NonNull
  public final ImageView ivAiIcon1;

  @NonNull
  public final ImageView ivAiIcon4;

  @NonNull
  public final ImageView ivAiSearch;

  @NonNull
  public final ImageView ivDegreeHolder;

  /**
   * Here iv_head is a CircleImageView, while the popup layout binds an id of the same name as a
   * plain ImageView; each binding casts to its own layout's type.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout linDegreeHolder;

  @NonNull
  public final LinearLayout linName;

  @NonNull
  public final LinearLayout linVip;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Bound from R.id.name; the field keeps that bare name.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout noRelativeLayout;

  /**
   * Bound by id like the others, so the view with id openMembershVipView must be this class or a
   * subclass, or bind fails at the assignment.
   */
  @NonNull
  public final MyOpenMembershVipView openMembershVipView;

  /**
   * Only found here. Any adapter and any link to tabLayout must be set up after bind returns.
   */
  @NonNull
  public final ViewPager outerViewpager;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A SlidingTabLayout from the flyco tablayout library, found by id and not connected to
   * outerViewpager in this class.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvDegreeHolder;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Typed as LinearLayout, not TextView, despite the tv prefix, so TextView methods such as
   * setText are not available on it.
   */
  @NonNull
  public final LinearLayout tvTitle4;

  @NonNull
  public final TextView tvVip;

  /**
   * Private so that instances come only from bind, once all twenty-two lookups have succeeded.
   */
  private LayoutLeftSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headBg, @NonNull ImageView ivAiIcon1, @NonNull ImageView ivAiIcon4,
      @NonNull ImageView ivAiSearch, @NonNull ImageView ivDegreeHolder,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivVip, @NonNull LinearLayout linDegreeHolder,
      @NonNull LinearLayout linName, @NonNull LinearLayout linVip, @NonNull LinearLayout linearLayout,
      @NonNull TextView name, @NonNull RelativeLayout noRelativeLayout,
      @NonNull MyOpenMembershVipView openMembershVipView, @NonNull ViewPager outerViewpager,
      @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvDegreeHolder, @NonNull TextView tvLogin, @NonNull TextView tvTitle1,
      @NonNull LinearLayout tvTitle4, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.ivAiIcon1 = ivAiIcon1;
    this.ivAiIcon4 = ivAiIcon4;
    this.ivAiSearch = ivAiSearch;
    this.ivDegreeHolder = ivDegreeHolder;
    this.ivHead = ivHead;
    this.ivVip = ivVip;
    this.linDegreeHolder = linDegreeHolder;
    this.linName = linName;
    this.linVip = linVip;
    this.linearLayout = linearLayout;
    this.name = name;
    this.noRelativeLayout = noRelativeLayout;
    this.openMembershVipView = openMembershVipView;
    this.outerViewpager = outerViewpager;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvDegreeHolder = tvDegreeHolder;
    this.tvLogin = tvLogin;
    this.tvTitle1 = tvTitle1;
    this.tvTitle4 = tvTitle4;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_left_sidebar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every one of the twenty-two ids.
   */
  @NonNull
  public static LayoutLeftSidebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; the return inside it
    // runs only when every view was found.
    missingId: {
      id = R.id.head_bg;
      RelativeLayout headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_ai_icon1;
      ImageView ivAiIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_ai_icon4;
      ImageView ivAiIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_ai_search;
      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearch == null) {
        break missingId;
      }

      id = R.id.iv_degree_holder;
      ImageView ivDegreeHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivDegreeHolder == null) {
        break missingId;
      }

      // The found view is cast to CircleImageView at this assignment, so a plain ImageView with
      // this id throws ClassCastException instead of reaching the null check.
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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

      id = R.id.lin_vip;
      LinearLayout linVip = ViewBindings.findChildViewById(rootView, id);
      if (linVip == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_relativeLayout;
      RelativeLayout noRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRelativeLayout == null) {
        break missingId;
      }

      id = R.id.openMembershVipView;
      MyOpenMembershVipView openMembershVipView = ViewBindings.findChildViewById(rootView, id);
      if (openMembershVipView == null) {
        break missingId;
      }

      id = R.id.outerViewpager;
      ViewPager outerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (outerViewpager == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The lookup order matches the constructor's parameter order, which the return below depends
      // on.
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_degree_holder;
      TextView tvDegreeHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeHolder == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The lookup is typed LinearLayout to match the field, so a TextView with this id would
      // throw ClassCastException here.
      id = R.id.tv_title4;
      LinearLayout tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; another root type throws ClassCastException after
      // all lookups have passed.
      return new LayoutLeftSidebarBinding((LinearLayout) rootView, headBg, ivAiIcon1, ivAiIcon4,
          ivAiSearch, ivDegreeHolder, ivHead, ivVip, linDegreeHolder, linName, linVip, linearLayout,
          name, noRelativeLayout, openMembershVipView, outerViewpager, rlTitle, tabLayout,
          tvDegreeHolder, tvLogin, tvTitle1, tvTitle4, tvVip);
    }
    // If lin_vip were missing, for example, the lookups through iv_vip pass, id equals
    // R.id.lin_vip, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
