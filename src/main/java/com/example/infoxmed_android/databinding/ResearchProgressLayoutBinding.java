/*
 * Binds the research_progress_layout layout, whose one required child is a StateRecyclerView.
 * inflate creates the views, attaches the root to a parent only when asked, and calls bind. bind
 * finds the child by ID and returns a binding over the LinearLayout root, or throws a
 * NullPointerException naming the ID when the child is absent.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.StateRecyclerView;

public final class ResearchProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateRecyclerView stateRecyclerView;

  private ResearchProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull StateRecyclerView stateRecyclerView) {
    this.rootView = rootView;
    this.stateRecyclerView = stateRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, which leaves the root
    // detached and without parent-derived layout parameters.
    View root = inflater.inflate(R.layout.research_progress_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchProgressLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // The only ID this block can exit with is R.id.stateRecyclerView, so that is the one named on
    // failure.
    missingId: {
      id = R.id.stateRecyclerView;
      StateRecyclerView stateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stateRecyclerView == null) {
        break missingId;
      }

      // Casts the root after the child is found; a root of another type throws ClassCastException.
      return new ResearchProgressLayoutBinding((LinearLayout) rootView, stateRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
