/*
 * Holds typed, final references to the five required child views of literature_chart_view_pop,
 * whose root is a LinearLayout. Both inflate overloads pass the inflated root to bind, which looks
 * the children up in a fixed order and builds the holder only if all are found, otherwise throwing
 * a NullPointerException naming the first absent id.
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

import com.example.infoxmed_android.R;

public final class LiteratureChartViewPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView tvQuotes;

  /**
   * Private, so the only way to get an instance is bind, after every view has been found.
   */
  private LiteratureChartViewPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull RelativeLayout relative, @NonNull TextView tvQuotes) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.relative = relative;
    this.tvQuotes = tvQuotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiteratureChartViewPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteratureChartViewPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the inflated root rather than parent; parent is
    // still passed so the root's layout_ attributes are resolved against it.
    View root = inflater.inflate(R.layout.literature_chart_view_pop, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiteratureChartViewPopBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported below.
    int id;
    // id is set before each lookup, so after a break it identifies the failed view; for example,
    // if linear2 is absent, iv_dismiss and linear1 are found and the error reports linear2.
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tv_quotes;
      TextView tvQuotes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotes == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed, so a root of another
      // type fails with ClassCastException here.
      return new LiteratureChartViewPopBinding((LinearLayout) rootView, ivDismiss, linear1, linear2,
          relative, tvQuotes);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
