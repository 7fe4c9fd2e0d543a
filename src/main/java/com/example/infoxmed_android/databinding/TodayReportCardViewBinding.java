/*
 * Binds the today_report_card_view layout, keeping each of its views as a final field: a
 * LinearLayout root holding an ImageView, a nested LinearLayout, a FrameLayout, a ProgressBar and
 * two TextViews. All construction goes through bind, which looks up six ids in a fixed order and
 * throws at the first one missing. The two inflate overloads differ only in whether a parent
 * supplies layout params and receives the root.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class TodayReportCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Looked up by R.id.linearLayout below the root, not taken from the root by a cast.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout marqueeContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvMarquee1;

  @NonNull
  public final TextView tvMarquee2;

  private TodayReportCardViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout marqueeContainer,
      @NonNull ProgressBar progress, @NonNull TextView tvMarquee1, @NonNull TextView tvMarquee2) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.linearLayout = linearLayout;
    this.marqueeContainer = marqueeContainer;
    this.progress = progress;
    this.tvMarquee1 = tvMarquee1;
    this.tvMarquee2 = tvMarquee2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayReportCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayReportCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the card's own root for bind. parent is used only
    // for layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.today_report_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayReportCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Order matters for the error text: ivCover, linearLayout, marqueeContainer, progress,
    // tvMarquee1, tvMarquee2. If both tvMarquee1 and ivCover are missing, only ivCover is named,
    // because id is overwritten just before each lookup.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.marqueeContainer;
      FrameLayout marqueeContainer = ViewBindings.findChildViewById(rootView, id);
      if (marqueeContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvMarquee1;
      TextView tvMarquee1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee1 == null) {
        break missingId;
      }

      id = R.id.tvMarquee2;
      TextView tvMarquee2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee2 == null) {
        break missingId;
      }

      // Only reached once all six views are non-null, which is what lets every field carry
      // @NonNull.
      return new TodayReportCardViewBinding((LinearLayout) rootView, ivCover, linearLayout,
          marqueeContainer, progress, tvMarquee1, tvMarquee2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
