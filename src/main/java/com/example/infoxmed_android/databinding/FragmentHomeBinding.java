/*
 * Binds the fragment_home layout, the largest in this set: an AppBarLayout, CoordinatorLayout,
 * Toolbar, ViewPager and SlidingTabLayout, a SmartRefreshLayout with ClassicsHeader and
 * TwoLevelHeader, an app-specific DragFloatActionButton, image and frame views, a TextView, and a
 * nested binding for an included layout, all under a RelativeLayout root. inflate builds the tree
 * and calls bind, which looks up the fourteen children in a fixed order. bind binds the included
 * layout through its own binding class as soon as it is found, and constructs the instance only
 * after every lookup succeeds. The first absent id is named in a NullPointerException.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.view.DragFloatActionButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DragFloatActionButton btDebug;

  @NonNull
  public final ClassicsHeader classics;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TwoLevelHeader header;

  @NonNull
  public final ViewPager homeViewPager;

  /**
   * Holds a binding object for the included layout rather than a View; its own fields reach the
   * views inside the include.
   */
  @NonNull
  public final IncludeToolbarCloseBinding includeToolbarClose;

  @NonNull
  public final ImageView ivPopularizeLevitation;

  @NonNull
  public final ImageView secondFloor;

  @NonNull
  public final FrameLayout secondFloorContent;

  @NonNull
  public final SmartRefreshLayout smarrefresh;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBackHomePage;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull DragFloatActionButton btDebug, @NonNull ClassicsHeader classics,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TwoLevelHeader header,
      @NonNull ViewPager homeViewPager, @NonNull IncludeToolbarCloseBinding includeToolbarClose,
      @NonNull ImageView ivPopularizeLevitation, @NonNull ImageView secondFloor,
      @NonNull FrameLayout secondFloorContent, @NonNull SmartRefreshLayout smarrefresh,
      @NonNull SlidingTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvBackHomePage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btDebug = btDebug;
    this.classics = classics;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.homeViewPager = homeViewPager;
    this.includeToolbarClose = includeToolbarClose;
    this.ivPopularizeLevitation = ivPopularizeLevitation;
    this.secondFloor = secondFloor;
    this.secondFloorContent = secondFloorContent;
    this.smarrefresh = smarrefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvBackHomePage = tvBackHomePage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root attributes that depend on a parent are not resolved and nothing is
    // attached; callers must add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the RelativeLayout root itself; with true
    // it would return parent, and the cast in bind would no longer apply to the layout's root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below each child of rootView, so views nested inside the
      // CoordinatorLayout or AppBarLayout are found by id without walking through their
      // containers.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btDebug;
      DragFloatActionButton btDebug = ViewBindings.findChildViewById(rootView, id);
      if (btDebug == null) {
        break missingId;
      }

      id = R.id.classics;
      ClassicsHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TwoLevelHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.include_toolbar_close;
      // The include's id is looked up as a plain View, since its class depends on the included
      // layout's root.
      View includeToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarClose == null) {
        break missingId;
      }
      // Runs before the remaining lookups; anything it throws is not caught here and passes to the
      // caller, and if a later id is missing this nested binding is discarded along with the rest.
      IncludeToolbarCloseBinding binding_includeToolbarClose = IncludeToolbarCloseBinding.bind(includeToolbarClose);

      id = R.id.iv_popularize_levitation;
      ImageView ivPopularizeLevitation = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularizeLevitation == null) {
        break missingId;
      }

      id = R.id.second_floor;
      ImageView secondFloor = ViewBindings.findChildViewById(rootView, id);
      if (secondFloor == null) {
        break missingId;
      }

      id = R.id.second_floor_content;
      FrameLayout secondFloorContent = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorContent == null) {
        break missingId;
      }

      id = R.id.smarrefresh;
      SmartRefreshLayout smarrefresh = ViewBindings.findChildViewById(rootView, id);
      if (smarrefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The declared type drives the cast, so a view with id tab_layout of any class other than
      // SlidingTabLayout throws ClassCastException.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_back_home_page;
      TextView tvBackHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHomePage == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view, into the includeToolbarClose field;
      // the root cast fails if the layout's root is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBar, btDebug, classics,
          coordinatorLayout, header, homeViewPager, binding_includeToolbarClose, ivPopularizeLevitation,
          secondFloor, secondFloorContent, smarrefresh, tabLayout, toolbar, tvBackHomePage);
    }
    // For example, a layout lacking second_floor gets through the first eight lookups, including
    // the include binding, then fails on the ninth and reports the resource name of
    // R.id.second_floor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
