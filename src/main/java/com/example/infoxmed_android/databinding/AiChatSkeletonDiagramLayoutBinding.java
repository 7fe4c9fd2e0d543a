/*
 * Binds the ai_chat_skeleton_diagram_layout layout, whose root, unlike the other chat bindings, is
 * a RelativeLayout. inflate builds the tree and passes the root to bind, which requires a
 * LinearLayout, a ProgressBar and two text views as children. Only when all four are found does it
 * build the binding. Otherwise it throws an exception naming the first missing id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class AiChatSkeletonDiagramLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTitle;

  private AiChatSkeletonDiagramLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull ProgressBar progressbar, @NonNull TextView text,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.progressbar = progressbar;
    this.text = text;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, so callers can use RelativeLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static AiChatSkeletonDiagramLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatSkeletonDiagramLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so the returned root is this layout's
    // RelativeLayout rather than parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ai_chat_skeleton_diagram_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatSkeletonDiagramLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still holding that view's id; the order below is
    // linearlayout, progressbar, text, tv_title.
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four
      // children were found.
      return new AiChatSkeletonDiagramLayoutBinding((RelativeLayout) rootView, linearlayout,
          progressbar, text, tvTitle);
    }
    // Example: if progressbar is absent, id stays R.id.progressbar and the message ends with
    // "com.example.infoxmed_android:id/progressbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
