/*
 * Holds typed references to the layout_generate_ppt_progress resource, whose root is a
 * LinearLayout. The layout includes a CustomProgressBar, a Lottie animation view, a header image,
 * a title row and two TextViews. Both inflate overloads end in bind. bind resolves six ids in a
 * fixed order, and it builds the holder only if all six are found. If one is missing, bind throws
 * a NullPointerException that reports the missing view by resource name.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.progressbar.CustomProgressBar;

public final class LayoutGeneratePptProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvTitle;

  private LayoutGeneratePptProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull ImageView imageHead,
      @NonNull LinearLayout linTitle, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView tvLoad, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.imageHead = imageHead;
    this.linTitle = linTitle;
    this.lottieAnimationView = lottieAnimationView;
    this.tvLoad = tvLoad;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGeneratePptProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeneratePptProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives attachToParent false, so a given parent only provides layout
    // params. The attaching is done by addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_generate_ppt_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeneratePptProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each found view is assigned to its declared type without a check. The view with id
    // customProgressBar must therefore be a CustomProgressBar, and the view with id
    // lottieAnimationView must be a LottieAnimationView, or the assignment throws a
    // ClassCastException.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.imageHead;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      // This lookup runs only after customProgressBar, imageHead and lin_title were all found. If
      // this view is missing, the exception names lottieAnimationView even when views later in the
      // order are also absent.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. linTitle is a separate child LinearLayout
      // inside it.
      return new LayoutGeneratePptProgressBinding((LinearLayout) rootView, customProgressBar,
          imageHead, linTitle, lottieAnimationView, tvLoad, tvTitle);
    }
    // id holds the failing lookup; with only tv_load missing, the message ends in ":id/tv_load".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
