/*
 * Binds the item_chat_history_list_agent_parent layout: a LinearLayout root with one required
 * TextView child. Both inflate overloads inflate the layout and pass the root to bind, which finds
 * the child or throws with its resource name. The binding then gives typed access to the root and
 * the child without further lookups.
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

public final class ItemChatHistoryListAgentParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvChild;

  private ItemChatHistoryListAgentParentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull TextView tvChild) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.tvChild = tvChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryListAgentParentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root's layout_* attributes from the XML are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryListAgentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false and adds the root by hand, so the returned view is always the row
    // root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_chat_history_list_agent_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryListAgentParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting before the lookup means a non-LinearLayout root fails with ClassCastException
      // before any missing-child check.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.tvChild;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      return new ItemChatHistoryListAgentParentBinding((LinearLayout) rootView, linearlayout,
          tvChild);
    }
    // For example, if tvChild is absent, id still holds R.id.tvChild and the message ends in
    // package:id/tvChild.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
