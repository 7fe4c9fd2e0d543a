/*
 * Binds the activity_imclist layout, whose root is a LinearLayout, to fields for a
 * CustomRefreshRecyclerView, two image views and five text views. Both inflate methods end in
 * bind, which looks the eight IDs up in order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

/**
 * Unlike the other two bindings, no public field points at the root; it is reached only through
 * getRoot.
 */
public final class ActivityImclistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAttachments;

  /**
   * Typed as a plain TextView here, whereas the new detail page binds its tv_sub_title as
   * BaseTextView; each binding checks only its own layout.
   */
  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSummaryOnly;

  @NonNull
  public final TextView tvTitle;

  private ActivityImclistBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch, @NonNull TextView tvAll, @NonNull TextView tvAttachments,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSummaryOnly, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.tvAll = tvAll;
    this.tvAttachments = tvAttachments;
    this.tvSubTitle = tvSubTitle;
    this.tvSummaryOnly = tvSummaryOnly;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps inflate returning the LinearLayout root
    // itself, which bind casts; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_imclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImclistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress, which is what the code after this block
    // reports.
    missingId: {
      id = R.id.customRecyclerView;
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_attachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_only;
      TextView tvSummaryOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryOnly == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups, so a root that is not a LinearLayout
      // passes every ID check and then fails with ClassCastException.
      return new ActivityImclistBinding((LinearLayout) rootView, customRecyclerView, ivBack,
          ivSearch, tvAll, tvAttachments, tvSubTitle, tvSummaryOnly, tvTitle);
    }
    // Example: with tv_all missing, the three lookups before it succeed, the break leaves id as
    // R.id.tv_all, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
