/*
 * Binds the activity_business_assistant_assistant layout, a LinearLayout holding a MagicIndicator
 * and a ViewPager, to typed fields. inflate builds the tree and bind checks both required children
 * in order. bind returns the binding when both are found, or throws with the name of the first one
 * that is missing.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityBusinessAssistantAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager popularScienceViewPager;

  private ActivityBusinessAssistantAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager popularScienceViewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.popularScienceViewPager = popularScienceViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessAssistantAssistantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessAssistantAssistantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root joins the parent only when attachToParent is set, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_business_assistant_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessAssistantAssistantBinding bind(@NonNull View rootView) {
    int id;
    // The indicator is checked before the pager, so if both are absent, the message names
    // magic_indicator.
    missingId: {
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

      // The LinearLayout cast assumes that root type; any other root throws ClassCastException
      // after both lookups succeed.
      return new ActivityBusinessAssistantAssistantBinding((LinearLayout) rootView, magicIndicator,
          popularScienceViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
