/*
 * Binds the four rows of R.layout.layout_share_blank_spots, a tree rooted at a LinearLayout, into
 * final fields. inflate builds the tree and passes it to bind. bind checks each row by id and
 * throws, naming the first one missing, before anything is constructed.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutShareBlankSpotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linShareLink;

  @NonNull
  public final LinearLayout linShareSystem;

  @NonNull
  public final LinearLayout linShareWx;

  @NonNull
  public final LinearLayout linShareWxfriend;

  /**
   * Private; bind is the only caller and passes views it has already found non-null.
   */
  private LayoutShareBlankSpotsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linShareLink, @NonNull LinearLayout linShareSystem,
      @NonNull LinearLayout linShareWx, @NonNull LinearLayout linShareWxfriend) {
    this.rootView = rootView;
    this.linShareLink = linShareLink;
    this.linShareSystem = linShareSystem;
    this.linShareWx = linShareWx;
    this.linShareWxfriend = linShareWxfriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBlankSpotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBlankSpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's own root is returned for bind; the addView call below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_share_blank_spots, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBlankSpotsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Checks run in the order link, system, wx, wxfriend, and only the first missing id is
    // reported.
    missingId: {
      id = R.id.lin_share_link;
      LinearLayout linShareLink = ViewBindings.findChildViewById(rootView, id);
      if (linShareLink == null) {
        break missingId;
      }

      id = R.id.lin_share_system;
      LinearLayout linShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (linShareSystem == null) {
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

      // The root is cast to LinearLayout last, so a wrong root type shows up as ClassCastException
      // only after all four rows are found.
      return new LayoutShareBlankSpotsBinding((LinearLayout) rootView, linShareLink, linShareSystem,
          linShareWx, linShareWxfriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
