/*
 * Gives typed access to the popup_ai_review_write_outline layout: a RecyclerView and two TextViews
 * inside a LinearLayout root. inflate creates the tree and forwards its root to bind. bind
 * resolves recycler_view, tv_cancel and tv_complete by ID in that order and throws a
 * NullPointerException naming the first one that is absent. The root is exposed twice, through
 * getRoot and through popupRoot.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class PopupAiReviewWriteOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; it is taken from the root itself, not found by
   * ID.
   */
  @NonNull
  public final LinearLayout popupRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  private PopupAiReviewWriteOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupRoot, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.popupRoot = popupRoot;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAiReviewWriteOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAiReviewWriteOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_ai_review_write_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAiReviewWriteOutlineBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before any
      // child lookup; popupRoot needs no missing-view check because it is the root itself.
      LinearLayout popupRoot = (LinearLayout) rootView;

      // If recycler_view is absent, the block exits with this ID, and neither TextView is looked
      // up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // Both the first and second arguments are the same cast root, so getRoot() and popupRoot
      // always return the identical object.
      return new PopupAiReviewWriteOutlineBinding((LinearLayout) rootView, popupRoot, recyclerView,
          tvCancel, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
