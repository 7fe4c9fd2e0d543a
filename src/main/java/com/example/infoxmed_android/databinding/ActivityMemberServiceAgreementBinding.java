/*
 * Binds the activity_member_service_agreement layout, whose single view is a WebView root. That
 * root is returned both by getRoot and through the webView field. The inflate overloads create the
 * layout and call bind. bind checks the root for null and casts it, with no child lookups.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

public final class ActivityMemberServiceAgreementBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private ActivityMemberServiceAgreementBinding(@NonNull WebView rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. The explicit addView below attaches the
    // root just once, and only on request.
    View root = inflater.inflate(R.layout.activity_member_service_agreement, parent, false);
    // Throws a NullPointerException here if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberServiceAgreementBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, naming the parameter instead of a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a WebView throws ClassCastException at this cast.
    WebView webView = (WebView) rootView;

    return new ActivityMemberServiceAgreementBinding((WebView) rootView, webView);
  }
}
