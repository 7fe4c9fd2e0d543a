/*
 * Binds the literature title bar layout, whose root is a RelativeLayout holding five ImageViews,
 * so callers reach each icon as a typed field. inflate delegates to bind, which looks up the five
 * icons in the same order as the constructor parameters. bind returns a binding only when all five
 * are present. If one is missing, the exception names the id being looked up, and no binding is
 * produced.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LiteratureTitlebarLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns it without a cast. bind performs that cast and
   * throws ClassCastException for any other root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView titleCollect;

  @NonNull
  public final ImageView titleHistory;

  @NonNull
  public final ImageView titleShare;

  @NonNull
  public final ImageView titleYesRightIco;

  /**
   * All five parameters share the ImageView type, so swapping two arguments here or in bind
   * compiles cleanly but binds the wrong icon to a field.
   */
  private LiteratureTitlebarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView titleCollect, @NonNull ImageView titleHistory,
      @NonNull ImageView titleShare, @NonNull ImageView titleYesRightIco) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleCollect = titleCollect;
    this.titleHistory = titleHistory;
    this.titleShare = titleShare;
    this.titleYesRightIco = titleYesRightIco;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiteratureTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteratureTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the title bar itself. It is added to the parent
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.literature_titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiteratureTitlebarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_collect;
      ImageView titleCollect = ViewBindings.findChildViewById(rootView, id);
      if (titleCollect == null) {
        break missingId;
      }

      id = R.id.title_history;
      ImageView titleHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleHistory == null) {
        break missingId;
      }

      id = R.id.title_share;
      ImageView titleShare = ViewBindings.findChildViewById(rootView, id);
      if (titleShare == null) {
        break missingId;
      }

      // The id title_yes_rightIco mixes underscores and camel case; the R.id field name must match
      // the layout id exactly or this line will not compile.
      id = R.id.title_yes_rightIco;
      ImageView titleYesRightIco = ViewBindings.findChildViewById(rootView, id);
      if (titleYesRightIco == null) {
        break missingId;
      }

      return new LiteratureTitlebarLayoutBinding((RelativeLayout) rootView, ivBack, titleCollect,
          titleHistory, titleShare, titleYesRightIco);
    }
    // Example: if title_share is absent, id still holds R.id.title_share, and the message is the
    // fixed prefix followed by its full resource name ending in id/title_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
