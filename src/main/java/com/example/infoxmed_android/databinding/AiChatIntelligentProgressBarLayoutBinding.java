/*
 * Binds the ai_chat_intelligent_progress_bar_layout layout: a RelativeLayout root containing a
 * loading image, a LinearLayout, a ProgressBar and a text view. inflate builds the tree and passes
 * it to bind, which finds the four children by id and throws NullPointerException naming the first
 * one that is absent.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class AiChatIntelligentProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Unlike the field of the same name in AiChatClinicalConsultantBinding, this one is looked up as
   * a child by id, so it and the root are different views.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView text;

  private AiChatIntelligentProgressBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull LinearLayout linearlayout,
      @NonNull ProgressBar progressbar, @NonNull TextView text) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.linearlayout = linearlayout;
    this.progressbar = progressbar;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatIntelligentProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatIntelligentProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ai_chat_intelligent_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatIntelligentProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new AiChatIntelligentProgressBarLayoutBinding((RelativeLayout) rootView, ivLoading,
          linearlayout, progressbar, text);
    }
    // For example, if progressbar is missing, id is R.id.progressbar at the break, and its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
