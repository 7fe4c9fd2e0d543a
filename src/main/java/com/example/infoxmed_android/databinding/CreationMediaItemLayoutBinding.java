/*
 * Binds one creation_media_item_layout tree, a FrameLayout root holding an image view and a video
 * player view from the cn.jzvd library. inflate produces an unattached root and passes it to bind.
 * bind requires both children and throws with the resource name of the first one it cannot find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;
import com.example.infoxmed_android.R;

/**
 * Holds the views of R.layout.creation_media_item_layout, one picture or video of a post.
 */
public final class CreationMediaItemLayoutBinding implements ViewBinding {
  /**
   * Exposed as a FrameLayout so callers keep the concrete type; bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Found by id only; this binding sets no player state or source.
   */
  @NonNull
  public final JzvdStd jzVideo;

  private CreationMediaItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImage, @NonNull JzvdStd jzVideo) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationMediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Caller must attach the returned root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreationMediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.creation_media_item_layout, parent, false);
    // A parent is needed here; a null parent with attachToParent true throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationMediaItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // Both ids are always required; the binding never chooses between the image and the video
    // view.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new CreationMediaItemLayoutBinding((FrameLayout) rootView, ivImage, jzVideo);
    }
    // Names the id that broke out of the block, so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
