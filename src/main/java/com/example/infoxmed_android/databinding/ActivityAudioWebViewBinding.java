/*
 * Binds the activity_audio_web_view layout, which has a title bar with left and right icons, a
 * title, a progress bar and a WebView, to typed final fields. The inflate overloads create the
 * tree and delegate to bind. bind looks up all six views in order and returns a binding only when
 * each one is found; otherwise it throws an exception naming the first missing id.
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

public final class ActivityAudioWebViewBinding implements ViewBinding {
  /**
   * The root LinearLayout, kept private and exposed through getRoot for attaching the whole
   * screen.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private ActivityAudioWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIco, @NonNull ImageView titleRightIco, @NonNull TextView tvTitle,
      @NonNull WebView wbId) {
    this.rootView = rootView;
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
  public static ActivityAudioWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, so the attachToParent check
    // below decides that alone. A true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The order here sets which absent view is reported. For example, if both title_rightIco and
    // wb_id are missing, the fourth lookup breaks first and the message names title_rightIco.
    missingId: {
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

      // The LinearLayout cast assumes that root type; any other root throws ClassCastException
      // here, after all lookups have succeeded.
      return new ActivityAudioWebViewBinding((LinearLayout) rootView, progressBar, titleBar,
          titleLeftIco, titleRightIco, tvTitle, wbId);
    }
    // id still holds the lookup that returned null; getResourceName makes it readable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
