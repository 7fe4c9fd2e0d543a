/*
 * Binds the comment-entry layout, a ConstraintLayout root holding a text field and a send label,
 * to typed fields. inflate inflates detached, optionally adds the root to a parent, then calls
 * bind. bind looks up the two children in order and builds the binding only if both exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutEnterCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etView;

  @NonNull
  public final TextView tvSend;

  /**
   * Reached only from bind, so every argument has already passed a null check.
   */
  private LayoutEnterCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etView,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etView = etView;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the addView below is the only attach step. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_enter_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. If both et_view and tv_send are
      // absent, only et_view appears in the message.
      EditText etView = ViewBindings.findChildViewById(rootView, R.id.et_view);
      if (etView == null) {
        id = R.id.et_view;
        break missingId;
      }

      TextView tvSend = ViewBindings.findChildViewById(rootView, R.id.tv_send);
      if (tvSend == null) {
        id = R.id.tv_send;
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutEnterCommentBinding((ConstraintLayout) rootView, etView, tvSend);
    }
    // This turns the numeric ID into a name such as package:id/tv_send for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
