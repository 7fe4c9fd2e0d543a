/*
 * Gives typed access to the activity_research_progress layout, which must hold two lists under a
 * LinearLayout root: a plain RecyclerView and a StateRecyclerView. inflate creates the tree and
 * passes it to bind. bind returns a binding only when both ids resolve, and otherwise throws
 * naming the first missing one.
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
import com.example.infoxmed_android.weight.StateRecyclerView;

public final class ActivityResearchProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOne;

  @NonNull
  public final StateRecyclerView recyclerViewTwo;

  private ActivityResearchProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewOne, @NonNull StateRecyclerView recyclerViewTwo) {
    this.rootView = rootView;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewTwo = recyclerViewTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new root comes back from inflate. With attachToParent true it is
    // added afterwards, and a null parent would then throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_research_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResearchProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // recyclerViewOne is checked before recyclerViewTwo, so when both are absent the message
      // names recyclerViewOne.
      id = R.id.recyclerViewOne;
      RecyclerView recyclerViewOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOne == null) {
        break missingId;
      }

      id = R.id.recyclerViewTwo;
      // The declared StateRecyclerView type is enforced at this assignment: a plain RecyclerView
      // under recyclerViewTwo fails with ClassCastException, not with the missing-view message.
      StateRecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTwo == null) {
        break missingId;
      }

      return new ActivityResearchProgressBinding((LinearLayout) rootView, recyclerViewOne,
          recyclerViewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
