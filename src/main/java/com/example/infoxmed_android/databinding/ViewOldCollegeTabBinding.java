/*
 * Binds the view_old_college_tab layout by inflating it straight into a parent the caller
 * supplies, so that parent is the binding's root. bind then finds the Banner, MagicIndicator and
 * ViewPager under that root and stops at the first one that is missing. Unlike the other bindings
 * there is no overload without a parent.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewOldCollegeTabBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view taken from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager popularScienceViewPager;

  private ViewOldCollegeTabBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager popularScienceViewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.magicIndicator = magicIndicator;
    this.popularScienceViewPager = popularScienceViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOldCollegeTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory: the two-argument LayoutInflater.inflate attaches the layout's views to
    // it, and bind then searches parent for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_old_college_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOldCollegeTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Lookups run in a fixed order, banner, magic_indicator, then popularScienceViewPager, so
      // when several are missing the message names the earliest.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.popularScienceViewPager;
      ViewPager popularScienceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (popularScienceViewPager == null) {
        break missingId;
      }

      return new ViewOldCollegeTabBinding(rootView, banner, magicIndicator,
          popularScienceViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
