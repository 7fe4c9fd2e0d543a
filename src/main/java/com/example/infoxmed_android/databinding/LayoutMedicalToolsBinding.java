/*
 * Binds the layout_medical_tools layout, a LinearLayout root containing one RecyclerView with id
 * rv_id, so callers reach the list through the rvId field. inflate builds and optionally attaches
 * the tree; bind looks up rv_id and throws NullPointerException naming it when it is absent.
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

public final class LayoutMedicalToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvId;

  private LayoutMedicalToolsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvId) {
    this.rootView = rootView;
    this.rvId = rvId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedicalToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedicalToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this method works on the layout root; addView below does the attaching
    // when requested.
    View root = inflater.inflate(R.layout.layout_medical_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedicalToolsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever report rv_id.
    missingId: {
      id = R.id.rv_id;
      RecyclerView rvId = ViewBindings.findChildViewById(rootView, id);
      if (rvId == null) {
        break missingId;
      }

      return new LayoutMedicalToolsBinding((LinearLayout) rootView, rvId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
