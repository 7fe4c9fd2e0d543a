/*
 * Wraps the activity_title_bar_test layout in typed fields. inflate builds the view tree and hands
 * its root to bind. bind casts the root to NestedScrollView, finds twelve TitleBar children by ID
 * and passes them all to the private constructor. The finished binding holds only final
 * references, read through its public fields and getRoot. If any child is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.TitleBar;

public final class ActivityTitleBarTestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final TitleBar titleBar1;

  @NonNull
  public final TitleBar titleBar10;

  @NonNull
  public final TitleBar titleBar11;

  @NonNull
  public final TitleBar titleBar12;

  @NonNull
  public final TitleBar titleBar2;

  @NonNull
  public final TitleBar titleBar3;

  @NonNull
  public final TitleBar titleBar4;

  @NonNull
  public final TitleBar titleBar5;

  @NonNull
  public final TitleBar titleBar6;

  @NonNull
  public final TitleBar titleBar7;

  @NonNull
  public final TitleBar titleBar8;

  @NonNull
  public final TitleBar titleBar9;

  /**
   * Private, so bind is the only caller, and bind has already null-checked every TitleBar it
   * passes in.
   */
  private ActivityTitleBarTestBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView main, @NonNull TitleBar titleBar1, @NonNull TitleBar titleBar10,
      @NonNull TitleBar titleBar11, @NonNull TitleBar titleBar12, @NonNull TitleBar titleBar2,
      @NonNull TitleBar titleBar3, @NonNull TitleBar titleBar4, @NonNull TitleBar titleBar5,
      @NonNull TitleBar titleBar6, @NonNull TitleBar titleBar7, @NonNull TitleBar titleBar8,
      @NonNull TitleBar titleBar9) {
    this.rootView = rootView;
    this.main = main;
    this.titleBar1 = titleBar1;
    this.titleBar10 = titleBar10;
    this.titleBar11 = titleBar11;
    this.titleBar12 = titleBar12;
    this.titleBar2 = titleBar2;
    this.titleBar3 = titleBar3;
    this.titleBar4 = titleBar4;
    this.titleBar5 = titleBar5;
    this.titleBar6 = titleBar6;
    this.titleBar7 = titleBar7;
    this.titleBar8 = titleBar8;
    this.titleBar9 = titleBar9;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBarTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // deferred here and done by addView below, so bind sees the same root either way. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_title_bar_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBarTestBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class fails with ClassCastException
    // before any missing-ID check.
    NestedScrollView main = (NestedScrollView) rootView;

    // Holds the ID of the current lookup. After a break it still holds the ID that was not found,
    // and the error message below depends on that.
    int id;
    // The first null breaks out of this labeled block, so later IDs are never searched. Lookups
    // run in the order 1, 10, 11, 12, 2…9. If title_bar_2 and title_bar_10 are both absent, the
    // exception names title_bar_10.
    missingId: {
      id = R.id.title_bar_1;
      TitleBar titleBar1 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.title_bar_10;
      TitleBar titleBar10 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar10 == null) {
        break missingId;
      }

      id = R.id.title_bar_11;
      TitleBar titleBar11 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar11 == null) {
        break missingId;
      }

      id = R.id.title_bar_12;
      TitleBar titleBar12 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar12 == null) {
        break missingId;
      }

      id = R.id.title_bar_2;
      TitleBar titleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar2 == null) {
        break missingId;
      }

      id = R.id.title_bar_3;
      TitleBar titleBar3 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar3 == null) {
        break missingId;
      }

      id = R.id.title_bar_4;
      TitleBar titleBar4 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar4 == null) {
        break missingId;
      }

      id = R.id.title_bar_5;
      TitleBar titleBar5 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar5 == null) {
        break missingId;
      }

      id = R.id.title_bar_6;
      TitleBar titleBar6 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar6 == null) {
        break missingId;
      }

      id = R.id.title_bar_7;
      TitleBar titleBar7 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar7 == null) {
        break missingId;
      }

      id = R.id.title_bar_8;
      TitleBar titleBar8 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar8 == null) {
        break missingId;
      }

      id = R.id.title_bar_9;
      TitleBar titleBar9 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar9 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityTitleBarTestBinding((NestedScrollView) rootView, main, titleBar1,
          titleBar10, titleBar11, titleBar12, titleBar2, titleBar3, titleBar4, titleBar5, titleBar6,
          titleBar7, titleBar8, titleBar9);
    }
    // Turns the numeric ID into its full resource name, so the exception text says which view is
    // missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
