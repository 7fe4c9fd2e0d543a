/*
 * Binds the shopping order layout, whose LinearLayout root is also exposed as the public main
 * field. Both inflate overloads end in bind, which needs no child lookups.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

public final class ActivityShoppingOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  /**
   * Only bind calls this, passing the same root object for both parameters.
   */
  private ActivityShoppingOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always passes false for attachToRoot; parent supplies layout params, and the
    // explicit add below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingOrderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main is the root itself; a root that is not a LinearLayout fails this cast with
    // ClassCastException.
    LinearLayout main = (LinearLayout) rootView;

    return new ActivityShoppingOrderBinding((LinearLayout) rootView, main);
  }
}
