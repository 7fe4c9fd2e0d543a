/*
 * Gives typed access to the views of the ai_search_item_layout resource: a RelativeLayout root
 * holding a corner ImageView and two TextViews. Callers can inflate the layout through either
 * inflate overload or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each child by ID and only then calls the private constructor, so every public field of a
 * returned instance is non-null.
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

public final class AiSearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDocumentNumCorner;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDocumentNum;

  private AiSearchItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDocumentNumCorner, @NonNull TextView tvCondition,
      @NonNull TextView tvDocumentNum) {
    this.rootView = rootView;
    this.ivDocumentNumCorner = ivDocumentNumCorner;
    this.tvCondition = tvCondition;
    this.tvDocumentNum = tvDocumentNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params for that
    // parent type, while the explicit addView below keeps the inflated view, not the parent, as
    // the returned root. The parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.ai_search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSearchItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it tried, which
    // skips the return and reaches the throw. For example, a layout without tv_condition fails on
    // the second check, and the message names that entry.
    missingId: {
      id = R.id.iv_document_num_corner;
      ImageView ivDocumentNumCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentNumCorner == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_document_num;
      TextView tvDocumentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentNum == null) {
        break missingId;
      }

      return new AiSearchItemLayoutBinding((RelativeLayout) rootView, ivDocumentNumCorner,
          tvCondition, tvDocumentNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
