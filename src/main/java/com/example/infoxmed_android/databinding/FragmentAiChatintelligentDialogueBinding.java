/*
 * Holds typed references to the views of the fragment_ai_chatintelligent_dialogue layout: an
 * app-specific CustomRefreshRecyclerView, an ImageView and a RecyclerView under a LinearLayout
 * root. inflate creates the layout, optionally adds it to a parent, and delegates to bind. bind
 * resolves the three children by id in that order. It either returns a complete binding or throws
 * a NullPointerException naming the first id not found, so no field is ever null.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class FragmentAiChatintelligentDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final ImageView selectionSort;

  @NonNull
  public final RecyclerView typeRecycleView;

  private FragmentAiChatintelligentDialogueBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView, @NonNull ImageView selectionSort,
      @NonNull RecyclerView typeRecycleView) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.selectionSort = selectionSort;
    this.typeRecycleView = typeRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatintelligentDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatintelligentDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout parameters and
    // addView handles attachment, so attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_ai_chatintelligent_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatintelligentDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.customRecyclerView;
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camel case; the lookup goes by the
      // id, not the field name.
      id = R.id.selection_sort;
      ImageView selectionSort = ViewBindings.findChildViewById(rootView, id);
      if (selectionSort == null) {
        break missingId;
      }

      id = R.id.typeRecycleView;
      RecyclerView typeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecycleView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragmentAiChatintelligentDialogueBinding((LinearLayout) rootView,
          customRecyclerView, selectionSort, typeRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
