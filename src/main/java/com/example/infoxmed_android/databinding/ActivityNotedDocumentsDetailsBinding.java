/*
 * Holds typed references to seven child views of the activity_noted_documents_details layout under
 * a RelativeLayout root: a tab strip, three ImageViews, a title bar, a card view and a WebView.
 * inflate builds the tree, and bind resolves each view by id in field order. bind returns the
 * binding only when all seven are present; otherwise it throws with the name of the first missing
 * id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.TodayNewsCardView;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityNotedDocumentsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This tab strip is the com.flyco.tablayout CommonTabLayout, a different class from the
   * weight.tablayout CommonTabLayout bound on the creation home screen, so the two are not
   * interchangeable in the layout.
   */
  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareIntegral;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TodayNewsCardView todayNewsCardView;

  /**
   * The platform WebView is bound like any other child; bind only finds it and does no WebView
   * setup.
   */
  @NonNull
  public final WebView webView;

  private ActivityNotedDocumentsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTabLayout commonTabLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull ImageView ivShareIntegral,
      @NonNull RelativeLayout rlTitleBar, @NonNull TodayNewsCardView todayNewsCardView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivShareIntegral = ivShareIntegral;
    this.rlTitleBar = rlTitleBar;
    this.todayNewsCardView = todayNewsCardView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotedDocumentsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only supplies LayoutParams during inflation. addView runs only for a true
   * attachToParent, which needs a non-null parent.
   */
  @NonNull
  public static ActivityNotedDocumentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_noted_documents_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotedDocumentsDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonTabLayout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_integral;
      ImageView ivShareIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIntegral == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      // A view that has this id but is not a TodayNewsCardView throws a ClassCastException here
      // instead of reaching the null check.
      id = R.id.todayNewsCardView;
      TodayNewsCardView todayNewsCardView = ViewBindings.findChildViewById(rootView, id);
      if (todayNewsCardView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; rlTitleBar is a separate RelativeLayout found by id,
      // not the root.
      return new ActivityNotedDocumentsDetailsBinding((RelativeLayout) rootView, commonTabLayout,
          ivBack, ivShare, ivShareIntegral, rlTitleBar, todayNewsCardView, webView);
    }
    // Example: if iv_share_integral is absent, the lookups for commonTabLayout, iv_back and
    // iv_share have already passed, id holds R.id.iv_share_integral, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
