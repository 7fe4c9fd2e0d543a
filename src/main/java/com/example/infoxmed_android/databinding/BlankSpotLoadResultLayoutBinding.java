/*
 * Binds the blank_spot_load_result_layout resource, a LinearLayout root with a ProgressBar and a
 * WebView reached through the progressBar and wbId fields. Both inflate overloads end in bind,
 * which checks the two children in order and builds the instance only when both exist.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * 这个类是一个 ViewBinding 类，用于绑定 R.layout.blank_spot_load_result_layout 布局文件中的视图。
 * ViewBinding 是 Android Jetpack 组件的一部分。它提供了一种更简单、更不容易出错的方式来访问视图。
 */
public final class BlankSpotLoadResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wbId;

  private BlankSpotLoadResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView wbId) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.wbId = wbId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankSpotLoadResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankSpotLoadResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by the
    // addView below, so the inflated view itself reaches bind, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.blank_spot_load_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankSpotLoadResultLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If progressBar is missing, the WebView is never looked up and the exception names
    // progressBar. A missing WebView is reported only when the progress bar is present.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wb_id;
      WebView wbId = ViewBindings.findChildViewById(rootView, id);
      if (wbId == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even though both children were found.
      return new BlankSpotLoadResultLayoutBinding((LinearLayout) rootView, progressBar, wbId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
