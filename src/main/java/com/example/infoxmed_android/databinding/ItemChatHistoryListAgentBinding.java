/*
 * Binds the item_chat_history_list_agent layout, whose root is a RelativeLayout holding a TextView
 * and a plain View. Each view is looked up once and kept in a final field, so callers read the
 * fields instead of searching the tree again. Both inflate overloads inflate the layout and pass
 * its root to bind. bind checks each required child in a fixed order, then either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemChatHistoryListAgentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvTitleAgent;

  @NonNull
  public final View view;

  private ItemChatHistoryListAgentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvTitleAgent, @NonNull View view) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.tvTitleAgent = tvTitleAgent;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryListAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot turn the root's layout_* attributes into
    // LayoutParams, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryListAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the row root rather than the parent,
    // while parent still supplies LayoutParams. Passing attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.item_chat_history_list_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryListAgentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast first, so a root of another type throws ClassCastException before any
      // child is searched.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_title_agent;
      TextView tvTitleAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAgent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemChatHistoryListAgentBinding((RelativeLayout) rootView, relativeLayout,
          tvTitleAgent, view);
    }
    // Turns the numeric id into its full name in the form package:id/entry, so the message names
    // the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
