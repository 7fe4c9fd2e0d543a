/*
 * Binds the document details chat layout, whose root is a LinearLayout holding a RecyclerView and
 * a second required view. The inflate overloads build the view tree and pass its root to bind,
 * which looks up recyclerViewChar and then view. bind returns an instance only when both are
 * found, and otherwise throws a NullPointerException naming the first id that is missing.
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

public final class LayoutDocumentDetailsChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewChar;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private LayoutDocumentDetailsChatBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewChar, @NonNull View view) {
    this.rootView = rootView;
    this.recyclerViewChar = recyclerViewChar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentDetailsChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentDetailsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_document_details_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentDetailsChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewChar;
      RecyclerView recyclerViewChar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutDocumentDetailsChatBinding((LinearLayout) rootView, recyclerViewChar, view);
    }
    // If recyclerViewChar is missing, id is still R.id.recyclerViewChar here and the view lookup
    // never runs, so only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
