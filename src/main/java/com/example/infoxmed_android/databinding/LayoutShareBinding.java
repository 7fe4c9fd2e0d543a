/*
 * Binds R.layout.layout_share, a tree rooted at a RelativeLayout, into typed fields: six
 * LinearLayouts, a MaterialCardView and a WebView. Callers use inflate to build and bind in one
 * step, or call bind on a tree they already have. Either way, bind looks up all eight children
 * before constructing, so a returned instance has no null field. Here linearlayout is a real child
 * found by id, not the root.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutShareBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linCreatePicture;

  @NonNull
  public final LinearLayout linShareLink;

  @NonNull
  public final LinearLayout linShareSaveImage;

  @NonNull
  public final LinearLayout linShareWx;

  @NonNull
  public final LinearLayout linShareWxfriend;

  /**
   * Found by id among the root's descendants, so it is a separate view from the root.
   */
  @NonNull
  public final LinearLayout linearlayout;

  /**
   * webContainer and webShare are separate lookups, and nothing here checks that the WebView sits
   * inside the card.
   */
  @NonNull
  public final MaterialCardView webContainer;

  /**
   * Only a reference is stored; this class does not configure or destroy the WebView.
   */
  @NonNull
  public final WebView webShare;

  private LayoutShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linCreatePicture, @NonNull LinearLayout linShareLink,
      @NonNull LinearLayout linShareSaveImage, @NonNull LinearLayout linShareWx,
      @NonNull LinearLayout linShareWxfriend, @NonNull LinearLayout linearlayout,
      @NonNull MaterialCardView webContainer, @NonNull WebView webShare) {
    this.rootView = rootView;
    this.linCreatePicture = linCreatePicture;
    this.linShareLink = linShareLink;
    this.linShareSaveImage = linShareSaveImage;
    this.linShareWx = linShareWx;
    this.linShareWxfriend = linShareWxfriend;
    this.linearlayout = linearlayout;
    this.webContainer = webContainer;
    this.webShare = webShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated RelativeLayout is returned for bind. A non-null parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The block exits on the first null, leaving id set to that view's id for the message below.
    missingId: {
      id = R.id.lin_create_picture;
      LinearLayout linCreatePicture = ViewBindings.findChildViewById(rootView, id);
      if (linCreatePicture == null) {
        break missingId;
      }

      id = R.id.lin_share_link;
      LinearLayout linShareLink = ViewBindings.findChildViewById(rootView, id);
      if (linShareLink == null) {
        break missingId;
      }

      id = R.id.lin_share_save_image;
      LinearLayout linShareSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (linShareSaveImage == null) {
        break missingId;
      }

      id = R.id.lin_share_wx;
      LinearLayout linShareWx = ViewBindings.findChildViewById(rootView, id);
      if (linShareWx == null) {
        break missingId;
      }

      id = R.id.lin_share_wxfriend;
      LinearLayout linShareWxfriend = ViewBindings.findChildViewById(rootView, id);
      if (linShareWxfriend == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.web_container;
      MaterialCardView webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.web_share;
      WebView webShare = ViewBindings.findChildViewById(rootView, id);
      if (webShare == null) {
        break missingId;
      }

      // The root is cast here, after the eight lookups. A root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new LayoutShareBinding((RelativeLayout) rootView, linCreatePicture, linShareLink,
          linShareSaveImage, linShareWx, linShareWxfriend, linearlayout, webContainer, webShare);
    }
    // For example, if web_share is missing, id is R.id.web_share and the message ends in
    // id/web_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
