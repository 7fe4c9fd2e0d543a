/*
 * Binds the R.layout.layout_new_original_format_translation layout, whose root is a
 * RelativeLayout, to nine typed child views, among them a PDFView and a ShapeTextView. Both
 * inflate overloads inflate the layout and delegate to bind. Bind resolves the ids in a fixed
 * order and builds the binding only if all nine are found. A missing id ends bind with a
 * NullPointerException carrying that id's resource name, so callers get either a fully populated
 * binding or none.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.shape.view.ShapeTextView;

public final class LayoutNewOriginalFormatTranslationBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout graphicVersionFrameLayout;

  @NonNull
  public final LinearLayout headBg;

  @NonNull
  public final ImageView ivConfirmTranslation;

  @NonNull
  public final ImageView ivGetPoints;

  @NonNull
  public final ImageView longhold;

  @NonNull
  public final LinearLayout notEnoughTranslationLinearLayout;

  /**
   * The view under R.id.pdfView must be an instance of the imported PDFView class, or the
   * assignment in bind fails.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvCurrentIntegral;

  @NonNull
  public final ShapeTextView tvShare;

  private LayoutNewOriginalFormatTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout graphicVersionFrameLayout, @NonNull LinearLayout headBg,
      @NonNull ImageView ivConfirmTranslation, @NonNull ImageView ivGetPoints,
      @NonNull ImageView longhold, @NonNull LinearLayout notEnoughTranslationLinearLayout,
      @NonNull PDFView pdfView, @NonNull TextView tvCurrentIntegral,
      @NonNull ShapeTextView tvShare) {
    this.rootView = rootView;
    this.graphicVersionFrameLayout = graphicVersionFrameLayout;
    this.headBg = headBg;
    this.ivConfirmTranslation = ivConfirmTranslation;
    this.ivGetPoints = ivGetPoints;
    this.longhold = longhold;
    this.notEnoughTranslationLinearLayout = notEnoughTranslationLinearLayout;
    this.pdfView = pdfView;
    this.tvCurrentIntegral = tvCurrentIntegral;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, so the root is neither attached nor given layout params
   * derived from a parent.
   */
  @NonNull
  public static LayoutNewOriginalFormatTranslationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewOriginalFormatTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so the returned view is the layout's own
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.layout_new_original_format_translation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs nine lookups in field order. Example: with head_bg absent, only graphicVersionFrameLayout
   * is found, id stays at R.id.head_bg, and the seven later ids are not checked.
   */
  @NonNull
  public static LayoutNewOriginalFormatTranslationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.graphicVersionFrameLayout;
      FrameLayout graphicVersionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicVersionFrameLayout == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case locals, so head_bg becomes headBg.
      id = R.id.head_bg;
      LinearLayout headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_confirm_translation;
      ImageView ivConfirmTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmTranslation == null) {
        break missingId;
      }

      id = R.id.iv_get_points;
      ImageView ivGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivGetPoints == null) {
        break missingId;
      }

      id = R.id.longhold;
      ImageView longhold = ViewBindings.findChildViewById(rootView, id);
      if (longhold == null) {
        break missingId;
      }

      id = R.id.notEnoughTranslationLinearLayout;
      LinearLayout notEnoughTranslationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughTranslationLinearLayout == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_current_integral;
      TextView tvCurrentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIntegral == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ShapeTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Runs only after every lookup is non-null; the RelativeLayout cast is the remaining
      // requirement on rootView.
      return new LayoutNewOriginalFormatTranslationBinding((RelativeLayout) rootView,
          graphicVersionFrameLayout, headBg, ivConfirmTranslation, ivGetPoints, longhold,
          notEnoughTranslationLinearLayout, pdfView, tvCurrentIntegral, tvShare);
    }
    // Resolves the id that caused the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
