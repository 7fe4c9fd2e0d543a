/*
 * Binds the fragment_ai_chatintelligent_assistant layout, which exposes only its FrameLayout root;
 * inflate builds the view tree and bind wraps it without any child lookup, so it fails only on a
 * null root or a root of another class.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

public final class FragmentAiChatintelligentAssistantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private FragmentAiChatintelligentAssistantBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatintelligentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatintelligentAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_chatintelligent_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatintelligentAssistantBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null, and nothing else here dereferences rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameLayout and getRoot() refer to the same FrameLayout; the cast throws ClassCastException
    // for any other root type.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new FragmentAiChatintelligentAssistantBinding((FrameLayout) rootView, frameLayout);
  }
}
