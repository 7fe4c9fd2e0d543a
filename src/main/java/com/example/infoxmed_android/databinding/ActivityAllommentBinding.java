/*
 * Binds the activity_allomment layout, a LinearLayout root holding one required StateRecyclerView.
 * inflate builds the tree and bind checks that child, returning the binding or throwing with the
 * resource name if it is absent.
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

public final class ActivityAllommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateRecyclerView stateRecyclerView;

  private ActivityAllommentBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAllommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; it is added to the parent only when attachToParent is set,
    // and that happens before bind can throw.
    View root = inflater.inflate(R.layout.activity_allomment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllommentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the exception is a missing stateRecyclerView. A
    // root that is not a LinearLayout fails at the cast with ClassCastException instead.
    missingId: {
      id = R.id.stateRecyclerView;
      StateRecyclerView stateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stateRecyclerView == null) {
        break missingId;
      }

      return new ActivityAllommentBinding((LinearLayout) rootView, stateRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
