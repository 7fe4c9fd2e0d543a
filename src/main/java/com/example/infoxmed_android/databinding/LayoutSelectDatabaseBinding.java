/*
 * Binds the four child views of R.layout.layout_select_database, whose root must be a
 * LinearLayout, so callers get them as typed, non-null fields. Both inflate overloads build the
 * tree and call bind. bind can also wrap a tree that is already inflated, and it throws, naming
 * the id, if any child is missing.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutSelectDatabaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final LinearLayout expandedMenu;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView selectRecycle;

  /**
   * Private; only bind calls it, after every child lookup has returned non-null.
   */
  private LayoutSelectDatabaseBinding(@NonNull LinearLayout rootView, @NonNull TextView btSure,
      @NonNull LinearLayout expandedMenu, @NonNull ImageView ivDismiss,
      @NonNull RecyclerView selectRecycle) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.expandedMenu = expandedMenu;
    this.ivDismiss = ivDismiss;
    this.selectRecycle = selectRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout's root, not the parent, reaches bind. A null
    // parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_select_database, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDatabaseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Checks run in the order bt_sure, expanded_menu, iv_dismiss, select_recycle. Only the first
    // missing view is reported, even if later ones are also absent.
    missingId: {
      id = R.id.bt_sure;
      TextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.expanded_menu;
      LinearLayout expandedMenu = ViewBindings.findChildViewById(rootView, id);
      if (expandedMenu == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.select_recycle;
      RecyclerView selectRecycle = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycle == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child was found.
      return new LayoutSelectDatabaseBinding((LinearLayout) rootView, btSure, expandedMenu,
          ivDismiss, selectRecycle);
    }
    // getResourceName turns the stored numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
