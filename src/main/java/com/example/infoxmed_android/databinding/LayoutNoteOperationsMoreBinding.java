/*
 * Binds the R.layout.layout_note_operations_more layout, rooted at a LinearLayout, to three
 * TextViews: tvDelete, tvSee and tvShape. Inflate delegates to bind, which needs all three ids
 * found before it builds the binding and otherwise throws a NullPointerException with the first
 * missing id's name.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutNoteOperationsMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvShape;

  private LayoutNoteOperationsMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvSee, @NonNull TextView tvShape) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvSee = tvSee;
    this.tvShape = tvShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteOperationsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added to it after inflation
   * and before binding.
   */
  @NonNull
  public static LayoutNoteOperationsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_note_operations_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteOperationsMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run tv_delete, tv_see, tv_shape; a missing tv_see, for example, stops at that id
      // without checking tv_shape.
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_shape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      // The cast to LinearLayout means a root of another class fails here even when all three
      // lookups succeeded.
      return new LayoutNoteOperationsMoreBinding((LinearLayout) rootView, tvDelete, tvSee, tvShape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
