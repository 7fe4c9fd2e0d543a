/*
 * Binds the famous-doctors layout to typed fields. Its LinearLayout root holds a RelativeLayout
 * title bar, two title icons, a title TextView and a WebView. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the five children by id in order and returns a
 * populated instance, or throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityFamousDoctorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final ImageView titleRightIco;

  @NonNull
  public final TextView tvTitle;

  /**
   * The WebView is held like any other child; this class stores only the reference and does not
   * configure it.
   */
  @NonNull
  public final WebView wbId;

  private ActivityFamousDoctorsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIco,
      @NonNull ImageView titleRightIco, @NonNull TextView tvTitle, @NonNull WebView wbId) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleRightIco = titleRightIco;
    this.tvTitle = tvTitle;
    this.wbId = wbId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamousDoctorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamousDoctorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent serves only for layout params. addView below attaches
    // the view when requested, before the lookups in bind.
    View root = inflater.inflate(R.layout.activity_famous_doctors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamousDoctorsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If title_bar, title_leftIco and title_rightIco are present but tv_title is absent, id
      // holds R.id.tv_title at the break. The message reports that id, and wb_id is never
      // searched.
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

      id = R.id.title_rightIco;
      ImageView titleRightIco = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIco == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wb_id;
      WebView wbId = ViewBindings.findChildViewById(rootView, id);
      if (wbId == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class throws ClassCastException here.
      return new ActivityFamousDoctorsBinding((LinearLayout) rootView, titleBar, titleLeftIco,
          titleRightIco, tvTitle, wbId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
