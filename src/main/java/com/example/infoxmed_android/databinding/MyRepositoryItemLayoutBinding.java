/*
 * Binds the five child views of a knowledge-base folder row to typed final fields. The two inflate
 * overloads inflate the layout unattached and hand the root to bind. bind then finds each child by
 * id and casts the root to LinearLayout. A missing child stops the chain and throws a
 * NullPointerException with that id's resource name. The constructor is private, so bind builds
 * every instance.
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
 * Holds the views of R.layout.my_repository_item_layout, one knowledge-base folder row.
 */
public final class MyRepositoryItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from the cast in bind, which runs only after the child lookups
   * have all passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurrentFolder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private MyRepositoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCurrentFolder, @NonNull ImageView ivIcon, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCurrentFolder = ivCurrentFolder;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRepositoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRepositoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_repository_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding goes through the same path as a view that the caller inflated itself.
    return bind(root);
  }

  @NonNull
  public static MyRepositoryItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the constructor.
    missingId: {
      // Checked first, so a row lacking both iv_current_folder and tv_num reports
      // iv_current_folder.
      id = R.id.iv_current_folder;
      ImageView ivCurrentFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentFolder == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only when all five lookups returned views, so none of the public fields is null.
      return new MyRepositoryItemLayoutBinding((LinearLayout) rootView, ivCurrentFolder, ivIcon,
          tvName, tvNum, tvTime);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
