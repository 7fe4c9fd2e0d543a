/*
 * Gives typed access to eight named child views of the activity_new_chat layout, whose root is a
 * ConstraintLayout. inflate produces the tree and passes it to bind. bind resolves the views in
 * field order, from customAiEditTextView to title_text, and throws on the first absent id. A
 * returned binding therefore holds a non-null reference for every field, and getRoot returns the
 * ConstraintLayout itself.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.edittext.CustomChatEditTextBottomView;

public final class ActivityNewChatBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot can return that type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomChatEditTextBottomView customAiEditTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * recyclerviewChat and nestedScrollView are bound separately; bind checks only that both ids
   * exist, not how one is nested in the other.
   */
  @NonNull
  public final RecyclerView recyclerviewChat;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIcon;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final ImageView titleRightDocumentation;

  @NonNull
  public final TextView titleText;

  private ActivityNewChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomChatEditTextBottomView customAiEditTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerviewChat,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIcon,
      @NonNull TextView titleRight, @NonNull ImageView titleRightDocumentation,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.customAiEditTextView = customAiEditTextView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerviewChat = recyclerviewChat;
    this.titleBar = titleBar;
    this.titleLeftIcon = titleLeftIcon;
    this.titleRight = titleRight;
    this.titleRightDocumentation = titleRightDocumentation;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while keeping attachToRoot false lets the inflater give the root LayoutParams
   * from the parent without adding it. The add happens only when attachToParent is true, and then
   * parent must be non-null.
   */
  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customAiEditTextView;
      // The custom input view is checked first, so if several views are missing the error names
      // this one.
      CustomChatEditTextBottomView customAiEditTextView = ViewBindings.findChildViewById(rootView, id);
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

      // title_bar and the icons and texts after it are all looked up from the root, not from
      // titleBar, so each is found wherever it sits in the tree.
      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_leftIcon;
      ImageView titleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIcon == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_right_documentation;
      ImageView titleRightDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (titleRightDocumentation == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout's root element is a
      // ConstraintLayout or a subclass of it.
      return new ActivityNewChatBinding((ConstraintLayout) rootView, customAiEditTextView,
          nestedScrollView, recyclerviewChat, titleBar, titleLeftIcon, titleRight,
          titleRightDocumentation, titleText);
    }
    // Example: with title_right missing, id holds R.id.title_right when the break runs, and the
    // thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
