/*
 * Binds the item_chat_history_list_child layout: a RelativeLayout root holding two required
 * TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind searches
 * the two children in order and builds the binding only if both exist. Otherwise it throws, naming
 * the first id it could not find.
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

public final class ItemChatHistoryListChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView, even though the type is
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout linearlayout;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvTime;

  private ItemChatHistoryListChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linearlayout, @NonNull TextView tvChild, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.tvChild = tvChild;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryListChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so the row view is what bind
    // receives. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_history_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryListChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // tvChild is checked before tv_time, so if both are absent the message names tvChild.
      // findChildViewById looks among the root's children.
      id = R.id.tvChild;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatHistoryListChildBinding((RelativeLayout) rootView, relativeLayout, tvChild,
          tvTime);
    }
    // id holds whichever lookup last failed, and getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
