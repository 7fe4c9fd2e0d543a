/*
 * Binds the work_flow_task_item_layout list item to typed fields: a FrameLayout root with a
 * LinearLayout content area, an icon, a progress background view and four TextViews. inflate
 * builds the tree and passes its root to bind, which fetches the children in a fixed order and
 * stops at the first one absent. The itemContainer field is the root itself rather than a separate
 * child, so it and getRoot return the same FrameLayout.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class WorkFlowTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a lookup by id.
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View progressBg;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private WorkFlowTaskItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout itemContainer,
      @NonNull ImageView ivIcon, @NonNull View progressBg, @NonNull TextView tvDelete,
      @NonNull TextView tvDesc, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemContainer = itemContainer;
    this.ivIcon = ivIcon;
    this.progressBg = progressBg;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFlowTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFlowTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching the view; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.work_flow_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFlowTaskItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so the throw below reports the view that failed, for
      // example tv_delete when the earlier ones resolved.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // itemContainer needs no lookup and leaves id unchanged; the cast throws ClassCastException
      // if the root is not a FrameLayout, before any later lookup runs.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      // progressBg is kept as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WorkFlowTaskItemLayoutBinding((FrameLayout) rootView, contentLayout,
          itemContainer, ivIcon, progressBg, tvDelete, tvDesc, tvStatus, tvTitle);
    }
    // Reached only through break; id then holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
