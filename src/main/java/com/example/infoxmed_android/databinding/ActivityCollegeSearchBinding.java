/*
 * Binds the activity_college_search layout to one final field per required child view, plus the
 * LinearLayout root. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves six ids in a fixed order and stops at the first one it cannot find. Because of that, a
 * binding exists only when every reference in it is non-null.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomSearchBox;
import com.example.infoxmed_android.weight.home.HistorySearchView;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityCollegeSearchBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSearchBox customSearchBox;

  @NonNull
  public final HistorySearchView historySearchView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView searchBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind once all six lookups have succeeded.
   */
  private ActivityCollegeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSearchBox customSearchBox, @NonNull HistorySearchView historySearchView,
      @NonNull LinearLayout linearlayout, @NonNull TextView searchBack,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.customSearchBox = customSearchBox;
    this.historySearchView = historySearchView;
    this.linearlayout = linearlayout;
    this.searchBack = searchBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollegeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without any layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollegeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching, if asked for, happens
    // separately through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_college_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollegeSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Each step stores the id before looking it up, so after a break id holds the id of the view
    // that was not found. For example, if search_back is absent, customSearchBox,
    // historySearchView and linearlayout are found first, and the exception then names
    // id/search_back.
    missingId: {
      id = R.id.customSearchBox;
      CustomSearchBox customSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (customSearchBox == null) {
        break missingId;
      }

      id = R.id.historySearchView;
      HistorySearchView historySearchView = ViewBindings.findChildViewById(rootView, id);
      if (historySearchView == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.search_back;
      TextView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCollegeSearchBinding((LinearLayout) rootView, customSearchBox,
          historySearchView, linearlayout, searchBack, tabLayout, viewPager);
    }
    // The failure is reported as a NullPointerException carrying the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
