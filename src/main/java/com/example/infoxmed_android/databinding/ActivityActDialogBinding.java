/*
 * Binds the three views of the activity_act_dialog layout to typed final fields so callers avoid
 * repeated findViewById lookups. Callers either call inflate, which creates the layout and hands
 * its root to bind, or call bind directly on a root inflated elsewhere. bind resolves every field
 * before the private constructor runs, so a returned instance never holds a null view.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityActDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view bind receives rather than one found by
   * ID, so bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView ivActivityMain;

  @NonNull
  public final ImageView ivClose;

  private ActivityActDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull ImageView ivActivityMain,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ivActivityMain = ivActivityMain;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater apply the parent's layout params
    // without attaching; the separate addView below attaches only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_act_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.iv_activity_main;
      ImageView ivActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityActDialogBinding((ConstraintLayout) rootView, cardContainer,
          ivActivityMain, ivClose);
    }
    // id still holds the ID of the lookup that broke out, because each step assigns it before
    // searching; getResourceName turns that number into a readable name such as one ending in
    // id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
