/*
 * Exposes the layout_medical_science layout, rooted in a LinearLayout, as a binding that holds a
 * CustomRefreshRecyclerView and a RecyclerView stored in the field relativeLayoutMenu. bind
 * performs the lookups in that order and breaks out of the labelled block at the first miss, so a
 * returned instance always has both fields set; inflate simply builds the tree and passes its root
 * to bind.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class LayoutMedicalScienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerView;

  /**
   * The view with this id must be a RecyclerView or subclass in the layout; bind's typed
   * assignment fails with ClassCastException otherwise.
   */
  @NonNull
  public final RecyclerView relativeLayoutMenu;

  private LayoutMedicalScienceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerView,
      @NonNull RecyclerView relativeLayoutMenu) {
    this.rootView = rootView;
    this.customRefreshRecyclerView = customRefreshRecyclerView;
    this.relativeLayoutMenu = relativeLayoutMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedicalScienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedicalScienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_medical_science, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedicalScienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customRefreshRecyclerView;
      CustomRefreshRecyclerView customRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRefreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMenu;
      RecyclerView relativeLayoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMenu == null) {
        break missingId;
      }

      return new LayoutMedicalScienceBinding((LinearLayout) rootView, customRefreshRecyclerView,
          relativeLayoutMenu);
    }
    // Only reached through a break, so id holds either customRefreshRecyclerView or
    // relativeLayoutMenu; getResourceName turns it into a readable package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
