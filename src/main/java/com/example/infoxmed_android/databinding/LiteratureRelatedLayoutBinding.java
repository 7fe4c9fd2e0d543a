/*
 * Binds an inflated related-literature layout holding a MagicIndicator and a WrapContentViewPager,
 * so callers get both as typed fields. Both inflate overloads end in bind, which resolves the two
 * children in order. A binding is built only when both children exist; otherwise bind throws,
 * naming the id it was looking up.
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

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.viewpager.WrapContentViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LiteratureRelatedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The indicator and the pager are stored as separate fields, and this class does not link them
   * to each other.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final WrapContentViewPager popularScienceViewPager;

  private LiteratureRelatedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator,
      @NonNull WrapContentViewPager popularScienceViewPager) {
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
  public static LiteratureRelatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteratureRelatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new layout rather than the parent. Passing
    // attachToParent as true then requires a non-null parent.
    View root = inflater.inflate(R.layout.literature_related_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiteratureRelatedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.popularScienceViewPager;
      // The generic result is cast to WrapContentViewPager on assignment, so a view of any other
      // class under this id throws ClassCastException instead of breaking out.
      WrapContentViewPager popularScienceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (popularScienceViewPager == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. A missing popularScienceViewPager never
      // reaches this line, because id then holds its id and the block breaks to the throw below.
      return new LiteratureRelatedLayoutBinding((LinearLayout) rootView, magicIndicator,
          popularScienceViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
