/*
 * Holds typed references to the views of the select-database layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and bind also accepts a root inflated
 * elsewhere. getRoot returns the same object that the public main field holds.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

public final class ActivitySelectDatabaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Private, so instances come only from bind, which passes the same root object for both
   * arguments.
   */
  private ActivitySelectDatabaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the view with the parent's
    // layout params without adding it; the add is done below only on request.
    View root = inflater.inflate(R.layout.activity_select_database, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDatabaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the main view, so no child lookup is needed; a root of any other type
    // fails this cast with ClassCastException.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivitySelectDatabaseBinding((ConstraintLayout) rootView, main);
  }
}
