/*
 * Holds typed references to the views of the layout_expand_more resource, whose root is a
 * RelativeLayout containing an ImageView and a TextView. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up iv_cover and then tv_all, and it constructs the holder
 * only when both are found. bind can also be called on a view tree that already exists, for
 * example one inflated elsewhere or included in a larger layout.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutExpandMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAll;

  private LayoutExpandMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // here. Attaching is done by the addView call below. That call needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_expand_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type fails
      // here with a ClassCastException.
      return new LayoutExpandMoreBinding((RelativeLayout) rootView, ivCover, tvAll);
    }
    // This is reached only through a break, so id still holds the lookup that failed. With
    // iv_cover present and tv_all absent, the message ends in ":id/tv_all", in the
    // package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
