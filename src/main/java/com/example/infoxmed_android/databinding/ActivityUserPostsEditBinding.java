/*
 * Binds the activity_user_posts_edit layout, whose root is a LinearLayout, to nine typed children:
 * image views, a RecyclerView, a nested LinearLayout, text views and a WebView. inflate creates
 * the tree and hands the root to bind. bind resolves each ID in turn and constructs the binding
 * only if all nine resolve. Callers then use the public final fields and getRoot; nothing in the
 * binding is reassigned afterwards.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityUserPostsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoosingPicture;

  @NonNull
  public final ImageView ivDraftBox;

  @NonNull
  public final RecyclerView labelRecyclerView;

  /**
   * A separate field from rootView: bind fills it by looking up the ID linear rather than reusing
   * the root.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView tvChoosingDepartment;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvTextBar;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind, once every argument has been found non-null.
   */
  private ActivityUserPostsEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChoosingPicture, @NonNull ImageView ivDraftBox,
      @NonNull RecyclerView labelRecyclerView, @NonNull LinearLayout linear,
      @NonNull ImageView titleLeftIco, @NonNull TextView tvChoosingDepartment,
      @NonNull TextView tvRelease, @NonNull TextView tvTextBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivChoosingPicture = ivChoosingPicture;
    this.ivDraftBox = ivDraftBox;
    this.labelRecyclerView = labelRecyclerView;
    this.linear = linear;
    this.titleLeftIco = titleLeftIco;
    this.tvChoosingDepartment = tvChoosingDepartment;
    this.tvRelease = tvRelease;
    this.tvTextBar = tvTextBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPostsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPostsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_posts_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPostsEditBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the ID that was being searched.
    int id;
    // Lookups stop at the first absent ID. If both tv_release and webView are missing, only
    // tv_release is reported, since it comes earlier in the block.
    missingId: {
      id = R.id.iv_choosing_picture;
      ImageView ivChoosingPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosingPicture == null) {
        break missingId;
      }

      id = R.id.iv_draft_box;
      ImageView ivDraftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftBox == null) {
        break missingId;
      }

      id = R.id.label_recyclerView;
      RecyclerView labelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.tv_choosing_department;
      TextView tvChoosingDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosingDepartment == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_text_bar;
      TextView tvTextBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // Like the other lookups, the assignment casts the found view. A non-WebView under this ID
      // fails with ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all nine lookups have passed.
      return new ActivityUserPostsEditBinding((LinearLayout) rootView, ivChoosingPicture,
          ivDraftBox, labelRecyclerView, linear, titleLeftIco, tvChoosingDepartment, tvRelease,
          tvTextBar, webView);
    }
    // Converts the ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
