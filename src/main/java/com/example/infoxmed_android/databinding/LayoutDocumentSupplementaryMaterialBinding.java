/*
 * Binds the supplementary material layout, a LinearLayout root holding a HorizontalSelectView, a
 * TextView and a WebView. The inflate overloads build the view tree from
 * R.layout.layout_document_supplementary_material and pass its root to bind. bind looks the three
 * views up in field order and constructs the binding only if all of them are found. Otherwise it
 * throws a NullPointerException naming the first missing id, so callers never see a partly bound
 * instance.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.HorizontalSelectView;

public final class LayoutDocumentSupplementaryMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * HorizontalSelectView comes from the app's own package; bind only locates it and does not
   * configure it.
   */
  @NonNull
  public final HorizontalSelectView horizontalSelectView;

  @NonNull
  public final TextView tvDownload;

  /**
   * Only located here; no WebView settings, client or content are applied by this class.
   */
  @NonNull
  public final WebView webview;

  private LayoutDocumentSupplementaryMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalSelectView horizontalSelectView, @NonNull TextView tvDownload,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.horizontalSelectView = horizontalSelectView;
    this.tvDownload = tvDownload;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentSupplementaryMaterialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentSupplementaryMaterialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call so the returned view is the layout root; when
    // attachToParent is true, the root is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.layout_document_supplementary_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentSupplementaryMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.horizontalSelectView;
      HorizontalSelectView horizontalSelectView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSelectView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new LayoutDocumentSupplementaryMaterialBinding((LinearLayout) rootView,
          horizontalSelectView, tvDownload, webview);
    }
    // With horizontalSelectView and tv_download present but no webview, id is R.id.webview here
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
