/*
 * Binds fragment_smart_assistants, a LinearLayout root with one RecyclerView at
 * R.id.pop_recycler_view. inflate passes the unattached root to bind. bind throws naming that id
 * if it is absent. The layout differs from fragment_smart_assistant only in its list id, so either
 * class's bind fails on the other layout's root.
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

/**
 * Holds the views of R.layout.fragment_smart_assistants, one page of the assistant menu.
 */
public final class FragmentSmartAssistantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.pop_recycler_view, not R.id.recyclerView; nothing else is configured on it
   * here.
   */
  @NonNull
  public final RecyclerView popRecyclerView;

  /**
   * Reached only from bind, after the lookup has succeeded.
   */
  private FragmentSmartAssistantsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView popRecyclerView) {
    this.rootView = rootView;
    this.popRecyclerView = popRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartAssistantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves attaching to the caller, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartAssistantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_assistants, parent, false);
    // addView after inflating means bind still receives the layout root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartAssistantsBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // Single required child; a null result breaks straight to the throw.
    missingId: {
      id = R.id.pop_recycler_view;
      RecyclerView popRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popRecyclerView == null) {
        break missingId;
      }

      // Root cast to LinearLayout; any other root type throws ClassCastException.
      return new FragmentSmartAssistantsBinding((LinearLayout) rootView, popRecyclerView);
    }
    // Resolves the failed id to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
