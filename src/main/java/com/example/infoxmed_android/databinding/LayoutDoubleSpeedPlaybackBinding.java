/*
 * Binds the layout_double_speed_playback layout: a LinearLayout root with four required TextViews.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up tv_075,
 * tv_10, tv_20 and tv_30 in that order and builds the binding only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

import com.example.infoxmed_android.R;

public final class LayoutDoubleSpeedPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four TextViews are public and final, and all of them are non-null in any instance, because
   * bind constructs one only after each lookup has succeeded.
   */
  @NonNull
  public final TextView tv075;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv30;

  private LayoutDoubleSpeedPlaybackBinding(@NonNull LinearLayout rootView, @NonNull TextView tv075,
      @NonNull TextView tv10, @NonNull TextView tv20, @NonNull TextView tv30) {
    this.rootView = rootView;
    this.tv075 = tv075;
    this.tv10 = tv10;
    this.tv20 = tv20;
    this.tv30 = tv30;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleSpeedPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleSpeedPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached by addView
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_double_speed_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleSpeedPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_075;
      TextView tv075 = ViewBindings.findChildViewById(rootView, id);
      if (tv075 == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_30;
      TextView tv30 = ViewBindings.findChildViewById(rootView, id);
      if (tv30 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type fails with
      // ClassCastException after the four lookups, not with the missing-view message.
      return new LayoutDoubleSpeedPlaybackBinding((LinearLayout) rootView, tv075, tv10, tv20, tv30);
    }
    // If tv_10 is absent while tv_075 exists, the break leaves id at R.id.tv_10, and that resource
    // name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
