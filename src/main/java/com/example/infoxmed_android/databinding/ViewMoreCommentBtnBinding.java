/*
 * Wraps the view_more_comment_btn layout, whose root is a single TextView, and gives callers a
 * typed handle to it. inflate creates the view and passes it to bind, which only checks the root
 * for null and casts it.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

public final class ViewMoreCommentBtnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewMoreCommentBtnBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreCommentBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreCommentBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching the view;
    // attaching happens next, and a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.view_more_comment_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreCommentBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMoreCommentBtnBinding((TextView) rootView);
  }
}
