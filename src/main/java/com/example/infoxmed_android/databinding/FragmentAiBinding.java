/*
 * Gives typed access to the five child views of the fragment_ai layout, two of them app-specific
 * view classes, beneath a LinearLayout root. Both inflate overloads end in bind. bind looks the
 * children up in a fixed order and either returns an instance with every field set or throws a
 * NullPointerException naming the first missing id. Callers read the final fields directly once
 * the binding exists.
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
import com.example.infoxmed_android.weight.chat.titlebar.AiChatHomeTitleBarView;
import com.example.infoxmed_android.weight.edittext.NewAgentChatEditTextBottomView;

public final class FragmentAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AiChatHomeTitleBarView aiChatHomeTitleBarView;

  @NonNull
  public final View arrowView;

  @NonNull
  public final NewAgentChatEditTextBottomView customAiEditTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerviewChat;

  private FragmentAiBinding(@NonNull LinearLayout rootView,
      @NonNull AiChatHomeTitleBarView aiChatHomeTitleBarView, @NonNull View arrowView,
      @NonNull NewAgentChatEditTextBottomView customAiEditTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerviewChat) {
    this.rootView = rootView;
    this.aiChatHomeTitleBarView = aiChatHomeTitleBarView;
    this.arrowView = arrowView;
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
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout parameters from that
    // parent without being added; addView below attaches it only when asked, and with a null
    // parent that call throws.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.aiChatHomeTitleBarView;
      // findChildViewById is generic, so the declared type of the variable fixes the cast; a view
      // with this id but of another class fails with ClassCastException rather than giving null.
      AiChatHomeTitleBarView aiChatHomeTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (aiChatHomeTitleBarView == null) {
        break missingId;
      }

      id = R.id.arrowView;
      View arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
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

      // The order of the lookups only decides which id is reported when several are missing: the
      // earliest one in this sequence wins.
      return new FragmentAiBinding((LinearLayout) rootView, aiChatHomeTitleBarView, arrowView,
          customAiEditTextView, nestedScrollView, recyclerviewChat);
    }
    // getResourceName gives the full package:type/entry form of the id; a missing
    // recyclerviewChat, for example, yields a name ending in id/recyclerviewChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
