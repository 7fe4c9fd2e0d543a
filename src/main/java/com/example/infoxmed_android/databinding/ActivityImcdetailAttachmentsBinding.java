/*
 * Binds the activity_imcdetail_attachments layout, a LinearLayout root with a HorizontalSelectView
 * and a WebView, to an object holding typed references to them. inflate creates the tree and
 * passes the root to bind, which looks up horizontalSelectView and then webview by ID. The first
 * one absent ends the lookups with a NullPointerException naming its resource, so a returned
 * instance never holds a null view.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.HorizontalSelectView;

public final class ActivityImcdetailAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalSelectView horizontalSelectView;

  @NonNull
  public final WebView webview;

  private ActivityImcdetailAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalSelectView horizontalSelectView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.horizontalSelectView = horizontalSelectView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImcdetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImcdetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so parent only supplies layout params; attachment, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_imcdetail_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImcdetailAttachmentsBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    missingId: {
      id = R.id.horizontalSelectView;
      HorizontalSelectView horizontalSelectView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSelectView == null) {
        break missingId;
      }

      // Checked only after horizontalSelectView was found; if both are absent, the message names
      // horizontalSelectView.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type fails here with a
      // ClassCastException, after both lookups succeed.
      return new ActivityImcdetailAttachmentsBinding((LinearLayout) rootView, horizontalSelectView,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
