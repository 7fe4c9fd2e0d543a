/*
 * Binds the my_repository_activity layout, whose root is a RelativeLayout, to twelve required
 * child views: five ImageViews, a LinearLayout, a NoScrollViewPager and five views typed only as
 * View. Both inflate overloads inflate the resource and pass the root to bind. bind checks each id
 * in turn and builds the binding through the private constructor. Any absent id ends bind with a
 * NullPointerException that names it.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.viewpager.NoScrollViewPager;

public final class MyRepositoryActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, because bind casts the root it is given to that
   * type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Typed as plain View, so bind accepts any widget under ids y0 to y4 and fails on them only when
   * they are absent, never because of their type.
   */
  @NonNull
  public final View y0;

  @NonNull
  public final View y1;

  @NonNull
  public final View y2;

  @NonNull
  public final View y3;

  @NonNull
  public final View y4;

  /**
   * Private; only bind calls it, after every argument has been found, so no field is ever null.
   */
  private MyRepositoryActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv0,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull LinearLayout linearLayout, @NonNull NoScrollViewPager viewpager, @NonNull View y0,
      @NonNull View y1, @NonNull View y2, @NonNull View y3, @NonNull View y4) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.linearLayout = linearLayout;
    this.viewpager = viewpager;
    this.y0 = y0;
    this.y1 = y1;
    this.y2 = y2;
    this.y3 = y3;
    this.y4 = y4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent; the caller attaches the returned root itself.
   */
  @NonNull
  public static MyRepositoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRepositoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than parent;
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.my_repository_activity, parent, false);
    // Attaches by hand, which requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order iv0 to iv4, then linearLayout, viewpager, and y0 to y4, stopping
   * at the first one not found below rootView.
   */
  @NonNull
  public static MyRepositoryActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv0;
      ImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Must be a NoScrollViewPager; a different widget under this id throws ClassCastException at
      // this assignment instead of producing the missing-view error.
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.y0;
      View y0 = ViewBindings.findChildViewById(rootView, id);
      if (y0 == null) {
        break missingId;
      }

      id = R.id.y1;
      View y1 = ViewBindings.findChildViewById(rootView, id);
      if (y1 == null) {
        break missingId;
      }

      id = R.id.y2;
      View y2 = ViewBindings.findChildViewById(rootView, id);
      if (y2 == null) {
        break missingId;
      }

      id = R.id.y3;
      View y3 = ViewBindings.findChildViewById(rootView, id);
      if (y3 == null) {
        break missingId;
      }

      id = R.id.y4;
      View y4 = ViewBindings.findChildViewById(rootView, id);
      if (y4 == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type fails this cast even though all twelve
      // lookups passed.
      return new MyRepositoryActivityBinding((RelativeLayout) rootView, iv0, iv1, iv2, iv3, iv4,
          linearLayout, viewpager, y0, y1, y2, y3, y4);
    }
    // id still holds the first failed lookup. For a layout lacking only y3, the message ends in
    // id/y3, and y4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
