/*
 * Binds the activity_base_web_view layout to typed fields: a draggable DragFloatActionButton, a
 * progress bar, a title bar with two icons and a title, and a WebView. The inflate overloads
 * create the tree and pass it to bind. bind resolves the seven required views in a fixed order and
 * fails fast on the first one it cannot find. The fields are final and non-null, so once a binding
 * exists, callers can use any view without null checks.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.example.infoxmed_android.weight.view.DragFloatActionButton;

public final class ActivityBaseWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so if it is absent, that is the view the exception reports, whatever
   * else is missing.
   */
  @NonNull
  public final DragFloatActionButton btDebug;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final ImageView titleRightIco;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wbId;

  private ActivityBaseWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull DragFloatActionButton btDebug, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIco,
      @NonNull ImageView titleRightIco, @NonNull TextView tvTitle, @NonNull WebView wbId) {
    this.rootView = rootView;
    this.btDebug = btDebug;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleRightIco = titleRightIco;
    this.tvTitle = tvTitle;
    this.wbId = wbId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, when given, supplies layout params only, and
    // attachToParent controls the addView below.
    View root = inflater.inflate(R.layout.activity_base_web_view, parent, false);
    // The view is added before bind, so a failed bind leaves it attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching; a null result breaks here with that id intact.
    // For example, if tv_title is the only missing view, the sixth lookup breaks with id equal to
    // R.id.tv_title.
    missingId: {
      id = R.id.btDebug;
      DragFloatActionButton btDebug = ViewBindings.findChildViewById(rootView, id);
      if (btDebug == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.title_rightIco;
      ImageView titleRightIco = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIco == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wb_id;
      WebView wbId = ViewBindings.findChildViewById(rootView, id);
      if (wbId == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException rather than
      // the missing-view error.
      return new ActivityBaseWebViewBinding((LinearLayout) rootView, btDebug, progressBar, titleBar,
          titleLeftIco, titleRightIco, tvTitle, wbId);
    }
    // getResourceName converts the recorded id to package:type/name so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
