/*
 * Binds the view_comment_component layout: a CircleImageView, a RecyclerView and two TextViews
 * found under a LinearLayout root, plus linearLayout, which is that root again. bind checks
 * iv_head1, recyclerView, tv_comments and tv_evaluation in that order and throws at the first one
 * missing. Both inflate overloads end in bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewCommentComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHead1;

  /**
   * Same object as rootView and getRoot(): bind casts the root rather than searching for an id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvEvaluation;

  private ViewCommentComponentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivHead1, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvComments,
      @NonNull TextView tvEvaluation) {
    this.rootView = rootView;
    this.ivHead1 = ivHead1;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.tvComments = tvComments;
    this.tvEvaluation = tvEvaluation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the LinearLayout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_comment_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentComponentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.iv_head1;
      CircleImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type throws ClassCastException only
      // after iv_head1 is found. If iv_head1 is missing, the NullPointerException for it comes
      // first.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_evaluation;
      TextView tvEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluation == null) {
        break missingId;
      }

      // All four looked-up views are non-null here, and rootView and linearLayout receive the same
      // instance.
      return new ViewCommentComponentBinding((LinearLayout) rootView, ivHead1, linearLayout,
          recyclerView, tvComments, tvEvaluation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
