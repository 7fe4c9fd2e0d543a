/*
 * Binds the view_new_college_tab layout, a LinearLayout holding a ViewPager and a
 * SlidingTabLayout, to typed fields. inflate builds the view tree and passes its root to bind.
 * bind looks up both children in order and either returns a binding holding all three views or
 * throws naming the first missing id. Callers read the two public fields after construction;
 * nothing here links the tabs to the pager.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ViewNewCollegeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager outerViewpager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ViewNewCollegeTabBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager outerViewpager, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.outerViewpager = outerViewpager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewCollegeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewCollegeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView; with false the view stays
    // detached and the caller adds getRoot itself.
    View root = inflater.inflate(R.layout.view_new_college_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewCollegeTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.outerViewpager;
      ViewPager outerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (outerViewpager == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error path reports the view that was actually
      // missing, for example tabLayout when outerViewpager was found.
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewNewCollegeTabBinding((LinearLayout) rootView, outerViewpager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
