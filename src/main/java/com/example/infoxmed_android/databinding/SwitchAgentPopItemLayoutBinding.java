/*
 * Binds switch_agent_pop_item_layout, whose LinearLayout root carries one TextView, tvItem. The
 * linearLayout field is the root itself, so it and getRoot() return the same object, and only
 * tvItem is found by id. bind is the only path to the private constructor, and inflate feeds it a
 * detached root.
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

public final class SwitchAgentPopItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking up an id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvItem;

  private SwitchAgentPopItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAgentPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAgentPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.switch_agent_pop_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAgentPopItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    LinearLayout linearLayout = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing tv_item could be reported.
    int id;
    missingId: {
      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new SwitchAgentPopItemLayoutBinding((LinearLayout) rootView, linearLayout, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
