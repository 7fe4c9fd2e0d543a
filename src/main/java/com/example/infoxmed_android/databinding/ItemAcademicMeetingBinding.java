/*
 * Binds the item_academic_meeting layout, whose root is a RelativeLayout holding one ImageView and
 * three TextViews, to typed final fields. The inflate overloads build the layout and pass its root
 * to bind. bind resolves iv_selected, tv_time, tv_title and tv_zh_title in that order, throws at
 * the first id it cannot find, and otherwise calls the private constructor.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAcademicMeetingBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the LinearLayout roots of the other bindings, so bind requires a
   * RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZhTitle;

  /**
   * Private and unchecked; bind passes it only views it has already found.
   */
  private ItemAcademicMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvZhTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvZhTitle = tvZhTitle;
  }

  /**
   * The covariant RelativeLayout return type lets callers use RelativeLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcademicMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView, so a parent is
   * required in that case.
   */
  @NonNull
  public static ItemAcademicMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.item_academic_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcademicMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zh_title;
      TextView tvZhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZhTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups, so a root of another type
      // throws ClassCastException here.
      return new ItemAcademicMeetingBinding((RelativeLayout) rootView, ivSelected, tvTime, tvTitle,
          tvZhTitle);
    }
    // Example: if tv_title is missing, earlier ids were found, tv_zh_title is never checked, and
    // the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
