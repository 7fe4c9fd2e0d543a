/*
 * Collects the views of the repository_add_file_pop layout into final fields: one ImageView, four
 * RelativeLayout rows and one TextView under a LinearLayout root. inflate inflates the layout,
 * adds it to a parent if asked, and passes the root to bind. bind looks up iv_item, rl_file,
 * rl_image, rl_multiple, rl_photo and tv_item in that order; each lookup must succeed before the
 * next one runs. The first failure ends in a NullPointerException naming that ID, so only a fully
 * resolved tree yields a binding.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class RepositoryAddFilePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * The four RelativeLayout fields are containers; a view with a matching ID but another class
   * fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlMultiple;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final TextView tvItem;

  private RepositoryAddFilePopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem,
      @NonNull RelativeLayout rlFile, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlMultiple, @NonNull RelativeLayout rlPhoto,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.rlFile = rlFile;
    this.rlImage = rlImage;
    this.rlMultiple = rlMultiple;
    this.rlPhoto = rlPhoto;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepositoryAddFilePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepositoryAddFilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.repository_add_file_pop, parent, false);
    // Runs only when attachToParent is true; the parent must then be non-null, and the root
    // carries the layout parameters resolved during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepositoryAddFilePopBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // With six lookups, the reported ID is the first absent one in lookup order; if rl_image and
    // tv_item are both missing, id stays R.id.rl_image when the block exits.
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.rl_file;
      RelativeLayout rlFile = ViewBindings.findChildViewById(rootView, id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_multiple;
      RelativeLayout rlMultiple = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiple == null) {
        break missingId;
      }

      id = R.id.rl_photo;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root cast happens only here, after all six views are found, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new RepositoryAddFilePopBinding((LinearLayout) rootView, ivItem, rlFile, rlImage,
          rlMultiple, rlPhoto, tvItem);
    }
    // Resolving the resource name makes the failure readable, for example a name ending in
    // :id/rl_photo instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
