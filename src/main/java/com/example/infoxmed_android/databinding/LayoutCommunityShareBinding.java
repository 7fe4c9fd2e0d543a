/*
 * Gives typed references to the six LinearLayout children of layout_community_share, whose root is
 * a RelativeLayout. The two inflate methods and a direct call to bind all end in bind. bind looks
 * up each child by ID and throws on the first one it cannot find, so any returned binding has
 * every field set.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutCommunityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linCreatePicture;

  @NonNull
  public final LinearLayout linReporting;

  @NonNull
  public final LinearLayout linShareSaveImage;

  @NonNull
  public final LinearLayout linShareWx;

  @NonNull
  public final LinearLayout linShareWxfriend;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Private, so bind is the only place an instance is built, and it runs only after every lookup
   * has succeeded.
   */
  private LayoutCommunityShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linCreatePicture, @NonNull LinearLayout linReporting,
      @NonNull LinearLayout linShareSaveImage, @NonNull LinearLayout linShareWx,
      @NonNull LinearLayout linShareWxfriend, @NonNull LinearLayout linearlayout) {
    this.rootView = rootView;
    this.linCreatePicture = linCreatePicture;
    this.linReporting = linReporting;
    this.linShareSaveImage = linShareSaveImage;
    this.linShareWx = linShareWx;
    this.linShareWxfriend = linShareWxfriend;
    this.linearlayout = linearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no container, so the root's layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from parent
    // without adding the root to it. The add happens below only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_community_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. The order is fixed, and the first absent view is the one reported.
    missingId: {
      id = R.id.lin_create_picture;
      LinearLayout linCreatePicture = ViewBindings.findChildViewById(rootView, id);
      if (linCreatePicture == null) {
        break missingId;
      }

      id = R.id.lin_reporting;
      LinearLayout linReporting = ViewBindings.findChildViewById(rootView, id);
      if (linReporting == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new LayoutCommunityShareBinding((RelativeLayout) rootView, linCreatePicture,
          linReporting, linShareSaveImage, linShareWx, linShareWxfriend, linearlayout);
    }
    // Example: if lin_create_picture is found but lin_reporting is not, id still holds
    // R.id.lin_reporting and the message ends with a name of the form package:id/lin_reporting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
