/*
 * Binds the item_my_common layout, a LinearLayout root holding a single RecyclerView under
 * recycle_common. Both inflate overloads feed the inflated root to bind. bind builds the binding
 * when recycle_common is found and otherwise throws a NullPointerException naming it.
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

public final class ItemMyCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleCommon;

  private ItemMyCommonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleCommon) {
    this.rootView = rootView;
    this.recycleCommon = recycleCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams without being attached to; attachToParent true requires a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static ItemMyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the sole failure this method reports is a missing recycle_common.
   */
  @NonNull
  public static ItemMyCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycle_common;
      RecyclerView recycleCommon = ViewBindings.findChildViewById(rootView, id);
      if (recycleCommon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ItemMyCommonBinding((LinearLayout) rootView, recycleCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
