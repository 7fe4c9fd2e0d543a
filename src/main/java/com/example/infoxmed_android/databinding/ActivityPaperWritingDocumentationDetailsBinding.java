/*
 * Gives typed access to the paper writing documentation details layout, whose root is a
 * RelativeLayout. It holds a title bar, a WebView, icons under iv_back, iv_forward, iv_share and
 * iv_shrink_keyboard, a CustomChatBottomView, and several containers and text views. inflate
 * builds the tree from the layout resource and passes its root to bind. bind looks up all thirteen
 * children by ID in a fixed order and creates an instance only after every lookup succeeds, so
 * callers can use any field without null checks. A layout lacking any of these IDs fails in bind
 * with an exception naming the first absent one.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.edittext.CustomChatBottomView;

public final class ActivityPaperWritingDocumentationDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the CustomChatBottomView type from the app's edittext package. bind looks it up first, so
   * if it is absent it is reported before any other view.
   */
  @NonNull
  public final CustomChatBottomView canvasCustomAiEditTextView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShrinkKeyboard;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Typed as a RelativeLayout because bind looks it up under that type. Code using it must treat
   * it as a RelativeLayout whatever its name suggests.
   */
  @NonNull
  public final RelativeLayout linearlayoutBottom;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAskingAi;

  @NonNull
  public final WebView webView;

  /**
   * The constructor is private and only stores the views bind has already found. No instance can
   * exist with a child left unresolved.
   */
  private ActivityPaperWritingDocumentationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomChatBottomView canvasCustomAiEditTextView, @NonNull ImageView ivBack,
      @NonNull ImageView ivForward, @NonNull ImageView ivShare,
      @NonNull ImageView ivShrinkKeyboard, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout linearlayoutBottom, @NonNull TextView textView,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIco,
      @NonNull TextView titleText, @NonNull TextView tvAskingAi, @NonNull WebView webView) {
    this.rootView = rootView;
    this.canvasCustomAiEditTextView = canvasCustomAiEditTextView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivShare = ivShare;
    this.ivShrinkKeyboard = ivShrinkKeyboard;
    this.linearlayout = linearlayout;
    this.linearlayoutBottom = linearlayoutBottom;
    this.textView = textView;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvAskingAi = tvAskingAi;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperWritingDocumentationDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperWritingDocumentationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params while the layout's own root is
    // returned. A true attachToParent then adds the root manually, which needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_paper_writing_documentation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperWritingDocumentationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before searching, so breaking out of this labeled block
    // leaves id pointing at the first view not found. For example, if everything up to
    // linearlayout is present but linearlayoutBottom is missing, the thrown message names
    // R.id.linearlayoutBottom. The remaining six IDs are never searched.
    missingId: {
      id = R.id.canvasCustomAiEditTextView;
      // findChildViewById infers its return type from the variable it is assigned to. A view of a
      // different class under this ID therefore throws ClassCastException at this assignment
      // instead of returning null.
      CustomChatBottomView canvasCustomAiEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (canvasCustomAiEditTextView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shrink_keyboard;
      ImageView ivShrinkKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivShrinkKeyboard == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayoutBottom;
      RelativeLayout linearlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBottom == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_asking_ai;
      TextView tvAskingAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAskingAi == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot's return type. A layout with another
      // root type throws ClassCastException here after all thirteen lookups have succeeded.
      return new ActivityPaperWritingDocumentationDetailsBinding((RelativeLayout) rootView,
          canvasCustomAiEditTextView, ivBack, ivForward, ivShare, ivShrinkKeyboard, linearlayout,
          linearlayoutBottom, textView, titleBar, titleLeftIco, titleText, tvAskingAi, webView);
    }
    // The numeric ID is converted to its resource name so the exception says which of the thirteen
    // required views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
