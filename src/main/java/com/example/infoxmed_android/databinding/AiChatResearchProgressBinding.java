/*
 * Binds the ai_chat_research_progress layout, whose LinearLayout root holds a RecyclerView, a
 * "more" row and two text views. inflate builds the tree and bind resolves the four children by
 * id. A binding is returned only when all four exist; otherwise an exception names the first
 * missing id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class AiChatResearchProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNumber;

  private AiChatResearchProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayoutMore,
      @NonNull TextView tvMore, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.relativeLayoutMore = relativeLayoutMore;
    this.tvMore = tvMore;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatResearchProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatResearchProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams at this step; attaching is a separate addView, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.ai_chat_research_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatResearchProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and the first null breaks out with id still set to it, so
    // later children are never searched.
    missingId: {
      id = R.id.recyclerView;
      // Only the RecyclerView reference is stored; giving it a layout manager and adapter is left
      // to callers.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMore;
      RelativeLayout relativeLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AiChatResearchProgressBinding((LinearLayout) rootView, recyclerView,
          relativeLayoutMore, tvMore, tvNumber);
    }
    // Example: a missing relativeLayoutMore leaves id at R.id.relativeLayoutMore, so the message
    // names "com.example.infoxmed_android:id/relativeLayoutMore".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
