/*
 * Holds typed references to the views of the layout_likes_and_collections layout: a LinearLayout
 * root, one RelativeLayout and four TextViews. inflate builds the tree and passes it to bind. bind
 * looks up the five children by id in order and throws on the first missing one. The binding
 * stores references only and sets no text or listeners.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutLikesAndCollectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relative;

  /**
   * Bound from R.id.tv_dissmis, spelled as it stands in the id.
   */
  @NonNull
  public final TextView tvDissmis;

  /**
   * This and the two counter fields below are separate ids, and each must be present for bind to
   * succeed.
   */
  @NonNull
  public final TextView tvNumberCollection;

  @NonNull
  public final TextView tvNumberLike;

  @NonNull
  public final TextView tvNumberNotes;

  /**
   * Private so that instances come only from bind, after all five lookups have succeeded.
   */
  private LayoutLikesAndCollectionsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relative, @NonNull TextView tvDissmis,
      @NonNull TextView tvNumberCollection, @NonNull TextView tvNumberLike,
      @NonNull TextView tvNumberNotes) {
    this.rootView = rootView;
    this.relative = relative;
    this.tvDissmis = tvDissmis;
    this.tvNumberCollection = tvNumberCollection;
    this.tvNumberLike = tvNumberLike;
    this.tvNumberNotes = tvNumberNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikesAndCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikesAndCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; attaching
    // happens below when asked.
    View root = inflater.inflate(R.layout.layout_likes_and_collections, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all five ids.
   */
  @NonNull
  public static LayoutLikesAndCollectionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path.
    missingId: {
      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tv_dissmis;
      TextView tvDissmis = ViewBindings.findChildViewById(rootView, id);
      if (tvDissmis == null) {
        break missingId;
      }

      id = R.id.tv_number_collection;
      TextView tvNumberCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCollection == null) {
        break missingId;
      }

      id = R.id.tv_number_like;
      TextView tvNumberLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLike == null) {
        break missingId;
      }

      id = R.id.tv_number_notes;
      TextView tvNumberNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNotes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new LayoutLikesAndCollectionsBinding((LinearLayout) rootView, relative, tvDissmis,
          tvNumberCollection, tvNumberLike, tvNumberNotes);
    }
    // For example, if tv_number_like is absent, id holds R.id.tv_number_like and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
