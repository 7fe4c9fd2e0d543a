/*
 * Binds fragment_smart_assistant, a LinearLayout root with one RecyclerView child. inflate passes
 * the unattached root to bind. bind returns the binding once that single id resolves and throws
 * with its resource name otherwise. No adapter or layout manager is set here.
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
 * Holds the views of R.layout.fragment_smart_assistant, the smart assistant list page.
 */
public final class FragmentSmartAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id is written in camelCase as R.id.recyclerView, so the field name matches it unchanged.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: only bind creates instances, after its non-null check.
   */
  private FragmentSmartAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_assistant, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartAssistantBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // Only one lookup, so the throw below can only report R.id.recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast assumes the layout root is a LinearLayout.
      return new FragmentSmartAssistantBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
