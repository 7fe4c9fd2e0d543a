/*
 * Keeps typed references to the views of the item_ai_chat_new_drugs_world layout: six TextViews
 * found by ID under a LinearLayout root, which is also stored as linearLayout. inflate creates the
 * layout and defers to bind. bind checks the IDs in a fixed order and either returns a complete
 * instance or throws naming the first one it could not find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAiChatNewDrugsWorldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvChina;

  @NonNull
  public final TextView tvGglobal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrganization;

  @NonNull
  public final TextView tvOutside;

  @NonNull
  public final TextView tvTarget;

  private ItemAiChatNewDrugsWorldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvChina, @NonNull TextView tvGglobal,
      @NonNull TextView tvName, @NonNull TextView tvOrganization, @NonNull TextView tvOutside,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvChina = tvChina;
    this.tvGglobal = tvGglobal;
    this.tvName = tvName;
    this.tvOrganization = tvOrganization;
    this.tvOutside = tvOutside;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatNewDrugsWorldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatNewDrugsWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root for bind. addView below attaches it
    // when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_ai_chat_new_drugs_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatNewDrugsWorldBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception after the block names the view that was not found.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tv_china;
      TextView tvChina = ViewBindings.findChildViewById(rootView, id);
      if (tvChina == null) {
        break missingId;
      }

      // The ID is spelled tv_gglobal and must match the layout's entry exactly.
      id = R.id.tv_gglobal;
      TextView tvGglobal = ViewBindings.findChildViewById(rootView, id);
      if (tvGglobal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      TextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganization == null) {
        break missingId;
      }

      id = R.id.tv_outside;
      TextView tvOutside = ViewBindings.findChildViewById(rootView, id);
      if (tvOutside == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every argument is non-null.
      return new ItemAiChatNewDrugsWorldBinding((LinearLayout) rootView, linearLayout, tvChina,
          tvGglobal, tvName, tvOrganization, tvOutside, tvTarget);
    }
    // For example, a layout without tv_target passes five lookups and reports tv_target's resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
