/*
 * Binds the six child views of a knowledge-base file row to typed final fields, so callers reach
 * them without findViewById. Both inflate overloads lead into bind. bind looks up each view by id
 * below the root, in a fixed order. The first lookup that returns null leaves the block and throws
 * a NullPointerException naming that id. The constructor is private and is called only from bind,
 * so every instance has all six views set.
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

/**
 * Holds the views of R.layout.my_repository_file_item_layout, one file row of a knowledge base.
 */
public final class MyRepositoryFileItemLayoutBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to LinearLayout only after all six lookups succeed, so a root
   * of another type ends in a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private MyRepositoryFileItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSelect, @NonNull TextView tvName,
      @NonNull TextView tvSize, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRepositoryFileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRepositoryFileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_repository_file_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the root view itself, so the cast and the child lookups below apply to this
    // layout.
    return bind(root);
  }

  @NonNull
  public static MyRepositoryFileItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // A break jumps past the return to the throw after the block, so the constructor runs only
    // when every lookup has found its view.
    missingId: {
      // Lookups run in the order iv_icon, iv_select, tv_name, tv_size, tv_time, tv_type. If both
      // tv_name and tv_type are missing, only tv_name is reported, because the block stops at the
      // first null.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only with all six views non-null, which keeps the @NonNull fields true.
      return new MyRepositoryFileItemLayoutBinding((LinearLayout) rootView, ivIcon, ivSelect,
          tvName, tvSize, tvTime, tvType);
    }
    // Turns the int id of the failed lookup into its resource name for the message, for example
    // the name ending in tv_size when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
