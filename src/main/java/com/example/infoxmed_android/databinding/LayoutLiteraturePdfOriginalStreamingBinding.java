/*
 * Binds the layout_literature_pdf_original_streaming layout, whose root must be a RelativeLayout,
 * to a frame container and a plain WebView. inflate creates the tree and delegates to bind, which
 * checks frameLayout first and webView second and constructs the binding only when both exist;
 * otherwise it throws NullPointerException naming the missing id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutLiteraturePdfOriginalStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final WebView webView;

  private LayoutLiteraturePdfOriginalStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiteraturePdfOriginalStreamingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiteraturePdfOriginalStreamingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the value passed to bind is the layout itself,
    // not parent.
    View root = inflater.inflate(R.layout.layout_literature_pdf_original_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiteraturePdfOriginalStreamingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the error path below can name the view whose lookup
    // broke out.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only if both lookups returned non-null; the cast throws if the root is not a
      // RelativeLayout.
      return new LayoutLiteraturePdfOriginalStreamingBinding((RelativeLayout) rootView, frameLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
