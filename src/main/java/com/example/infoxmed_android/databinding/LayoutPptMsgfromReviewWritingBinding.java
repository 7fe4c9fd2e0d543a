/*
 * Binds layout_ppt_msgfrom_review_writing to typed fields: a RecyclerView, three TextViews and the
 * root itself. Inflation and binding follow the same path as the photo upload binding, with bind
 * throwing a NullPointerException that names the first child id not found.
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

public final class LayoutPptMsgfromReviewWritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root by cast, not by lookup, so this field
   * and getRoot() always return one LinearLayout.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvModification;

  @NonNull
  public final TextView tvSelection;

  private LayoutPptMsgfromReviewWritingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContent, @NonNull TextView tvModification, @NonNull TextView tvSelection) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvModification = tvModification;
    this.tvSelection = tvSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPptMsgfromReviewWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPptMsgfromReviewWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_ppt_msgfrom_review_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPptMsgfromReviewWritingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's top element is not a LinearLayout, and
      // it does so before any child lookup runs.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_modification;
      TextView tvModification = ViewBindings.findChildViewById(rootView, id);
      if (tvModification == null) {
        break missingId;
      }

      id = R.id.tv_selection;
      TextView tvSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvSelection == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as linearlayout.
      return new LayoutPptMsgfromReviewWritingBinding((LinearLayout) rootView, linearlayout,
          recyclerView, tvContent, tvModification, tvSelection);
    }
    // On a miss, id names the failed lookup. For example, if recyclerView was found but tv_content
    // was not, the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
