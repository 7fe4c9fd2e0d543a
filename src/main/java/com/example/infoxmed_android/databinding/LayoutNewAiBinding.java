/*
 * Binds the R.layout.layout_new_ai layout to four typed fields: a progress view, an edit-text
 * bottom view, a NestedScrollView and a chat RecyclerView. Inflate inflates the layout and passes
 * its root to bind. Bind requires the root to be a LinearLayout and each of the four ids to
 * resolve; otherwise it throws naming the first id that was not found.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.chat.AIProgressView;
import com.example.infoxmed_android.weight.edittext.NewAgentChatEditTextBottomView;

/**
 * Instances exist only through bind, so every public field is non-null once a binding is returned.
 */
public final class LayoutNewAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AIProgressView aiProgressView;

  @NonNull
  public final NewAgentChatEditTextBottomView customAiEditTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerviewChat;

  private LayoutNewAiBinding(@NonNull LinearLayout rootView,
      @NonNull AIProgressView aiProgressView,
      @NonNull NewAgentChatEditTextBottomView customAiEditTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerviewChat) {
    this.rootView = rootView;
    this.aiProgressView = aiProgressView;
    this.customAiEditTextView = customAiEditTextView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerviewChat = recyclerviewChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params; attaching happens below and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks aiProgressView, customAiEditTextView, nestedScrollView and recyclerviewChat in that
   * order; if nestedScrollView is absent, id ends at R.id.nestedScrollView and recyclerviewChat is
   * never looked up.
   */
  @NonNull
  public static LayoutNewAiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.aiProgressView;
      AIProgressView aiProgressView = ViewBindings.findChildViewById(rootView, id);
      if (aiProgressView == null) {
        break missingId;
      }

      id = R.id.customAiEditTextView;
      NewAgentChatEditTextBottomView customAiEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (customAiEditTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerviewChat;
      RecyclerView recyclerviewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewChat == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new LayoutNewAiBinding((LinearLayout) rootView, aiProgressView, customAiEditTextView,
          nestedScrollView, recyclerviewChat);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
