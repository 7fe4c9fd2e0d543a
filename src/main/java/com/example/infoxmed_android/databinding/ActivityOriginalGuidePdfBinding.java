/*
 * Binds the PDF guide layout: a LinearLayout root with a title bar, its icon and title text, a
 * split-screen icon, a ProgressBar, a PDFView from the barteksc pdfviewer library and a TextView
 * under R.id.tv_page. inflate creates the view tree and passes its root to bind. bind resolves the
 * seven children in a fixed order and creates the object only if none is missing. The constructor
 * is private, so every instance comes from bind with all fields set.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityOriginalGuidePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSplitScreen;

  @NonNull
  public final ProgressBar pbMainDownload;

  /**
   * Typed as the library's PDFView, so a plain view under R.id.pdfView would fail the cast at
   * lookup rather than later during rendering.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvPage;

  private ActivityOriginalGuidePdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSplitScreen, @NonNull ProgressBar pbMainDownload,
      @NonNull PDFView pdfView, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIco, @NonNull TextView titleText, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.iconSplitScreen = iconSplitScreen;
    this.pbMainDownload = pbMainDownload;
    this.pdfView = pdfView;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalGuidePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalGuidePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, and parent
    // only provides layout params. When attachToParent is true the root is added explicitly, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_original_guide_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalGuidePdfBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still holding that view's ID. Checks run
    // top to bottom, so only the first missing view is reported. For example, a missing pdfView
    // stops the search before title_bar, title_leftIco, title_text and tv_page are looked up.
    missingId: {
      id = R.id.icon_split_screen;
      ImageView iconSplitScreen = ViewBindings.findChildViewById(rootView, id);
      if (iconSplitScreen == null) {
        break missingId;
      }

      id = R.id.pb_main_download;
      ProgressBar pbMainDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbMainDownload == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here instead of the missing-view exception.
      return new ActivityOriginalGuidePdfBinding((LinearLayout) rootView, iconSplitScreen,
          pbMainDownload, pdfView, titleBar, titleLeftIco, titleText, tvPage);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message
    // identifies the view the layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
