/*
 * Holds typed references to the layout_generating_ppt_errors resource, whose root is a
 * LinearLayout. The layout holds an error image, a subtitle TextView and a regenerate TextView,
 * which callers can hook a click listener to. inflate creates the tree and passes it to bind. bind
 * finds the three ids in order, and it either returns the holder or throws, naming the first
 * missing id.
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

import com.example.infoxmed_android.R;

public final class LayoutGeneratingPptErrorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvRegenerate;

  @NonNull
  public final TextView tvSubTitle;

  private LayoutGeneratingPptErrorsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivError, @NonNull TextView tvRegenerate, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvRegenerate = tvRegenerate;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGeneratingPptErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeneratingPptErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, so the parent is used only for layout params.
    // The addView call below attaches the view, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_generating_ppt_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeneratingPptErrorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      TextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new LayoutGeneratingPptErrorsBinding((LinearLayout) rootView, ivError, tvRegenerate,
          tvSubTitle);
    }
    // After a break, id is the failed lookup's id. If iv_error is missing, tv_regenerate and
    // tv_sub_title are never assigned, so iv_error is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
