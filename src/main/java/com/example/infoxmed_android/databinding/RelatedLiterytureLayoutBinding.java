/*
 * Binds the related_literyture_layout layout, whose only required child is a RecyclerView stored
 * in the rectangles field. inflate builds the view tree and passes its root to bind. bind looks
 * that child up by ID and either returns a binding over the LinearLayout root or throws an error
 * naming the ID.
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

public final class RelatedLiterytureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rectangles;

  private RelatedLiterytureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rectangles) {
    this.rootView = rootView;
    this.rectangles = rectangles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedLiterytureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedLiterytureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added to it below
    // instead of by the inflater.
    View root = inflater.inflate(R.layout.related_literyture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedLiterytureLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // With a single lookup, the only ID this block can break out with is R.id.rectangles, so that
    // is the name any failure reports.
    missingId: {
      id = R.id.rectangles;
      RecyclerView rectangles = ViewBindings.findChildViewById(rootView, id);
      if (rectangles == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after the
      // lookup has already succeeded.
      return new RelatedLiterytureLayoutBinding((LinearLayout) rootView, rectangles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
