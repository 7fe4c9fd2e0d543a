/*
 * Keeps typed references to the views of the item_ai_chat_drug layout: one FrameLayout and two
 * TextViews found by ID, plus the root, which is also stored as linearlayout. inflate creates the
 * layout and delegates to bind. bind throws an exception naming the ID of any view it cannot find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAiChatDrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTilte;

  private ItemAiChatDrugBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearlayout,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTilte) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearlayout = linearlayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTilte = tvTilte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. When attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_ai_chat_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatDrugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The FrameLayout lookup comes before the cast, so a missing frameLayout is reported even if
      // the root's type would also fail the cast below.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // After this, linearlayout and rootView are the same object.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The ID is spelled tv_tilte, and the layout entry must match that spelling for the lookup
      // to succeed.
      id = R.id.tv_tilte;
      TextView tvTilte = ViewBindings.findChildViewById(rootView, id);
      if (tvTilte == null) {
        break missingId;
      }

      return new ItemAiChatDrugBinding((LinearLayout) rootView, frameLayout, linearlayout,
          tvSubTitle, tvTilte);
    }
    // Reached only by a break, with id naming the first view not found in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
