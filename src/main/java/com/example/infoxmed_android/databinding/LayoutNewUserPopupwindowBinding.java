/*
 * Binds the R.layout.layout_new_user_popupwindow layout, rooted at a RelativeLayout, to an
 * ImageView, a LinearLayout and two TextViews. Inflate builds the view tree and hands it to bind.
 * Bind looks up ivBg, linearLayout, tv_confirmation and tv_skip in that order and throws a
 * NullPointerException naming the first one that is absent, so a returned binding has all four
 * set.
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

public final class LayoutNewUserPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvConfirmation;

  @NonNull
  public final TextView tvSkip;

  private LayoutNewUserPopupwindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvConfirmation,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.linearLayout = linearLayout;
    this.tvConfirmation = tvConfirmation;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then attaches only if asked; attaching requires
   * parent to be non-null.
   */
  @NonNull
  public static LayoutNewUserPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_user_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserPopupwindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so the error path reports exactly the view that was not
      // found; a missing tv_confirmation, for example, leaves id at R.id.tv_confirmation and skips
      // the tv_skip lookup.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirmation;
      TextView tvConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new LayoutNewUserPopupwindowBinding((RelativeLayout) rootView, ivBg, linearLayout,
          tvConfirmation, tvSkip);
    }
    // Turns the numeric id left by the break into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
