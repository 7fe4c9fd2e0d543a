/*
 * Wraps the inflated activity_home_enterprise_main layout in an object holding typed, non-null
 * references to its chat input, scroll container, chat list and title-bar views. Callers either
 * call inflate, which builds the view tree and hands its root to bind, or pass an existing root
 * straight to bind. bind looks up every required child by ID before the private constructor runs,
 * so a returned instance never holds a null view. getRoot then returns the same ConstraintLayout
 * the lookups started from.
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
import com.example.infoxmed_android.weight.edittext.CustomChatBottomView;

public final class ActivityHomeEnterpriseMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts the
   * passed view to ConstraintLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomChatBottomView customAiEditTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerviewChat;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIcon;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView titleRightBlankPoint;

  @NonNull
  public final TextView titleRightDocumentation;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, after each of the nine child references has
   * been checked non-null.
   */
  private ActivityHomeEnterpriseMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomChatBottomView customAiEditTextView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerviewChat, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIcon, @NonNull TextView titleRight,
      @NonNull TextView titleRightBlankPoint, @NonNull TextView titleRightDocumentation,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.customAiEditTextView = customAiEditTextView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerviewChat = recyclerviewChat;
    this.titleBar = titleBar;
    this.titleLeftIcon = titleLeftIcon;
    this.titleRight = titleRight;
    this.titleRightBlankPoint = titleRightBlankPoint;
    this.titleRightDocumentation = titleRightDocumentation;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeEnterpriseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeEnterpriseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while leaving
    // attachment to the next step; parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_home_enterprise_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeEnterpriseMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    missingId: {
      // id always holds the ID under test, so after a break it names the first missing view;
      // checks run in field order, e.g. with only title_text absent, eight lookups pass and the
      // ninth breaks.
      id = R.id.customAiEditTextView;
      CustomChatBottomView customAiEditTextView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title_right_blank_point;
      TextView titleRightBlankPoint = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBlankPoint == null) {
        break missingId;
      }

      id = R.id.title_right_documentation;
      TextView titleRightDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (titleRightDocumentation == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new ActivityHomeEnterpriseMainBinding((ConstraintLayout) rootView,
          customAiEditTextView, nestedScrollView, recyclerviewChat, titleBar, titleLeftIcon,
          titleRight, titleRightBlankPoint, titleRightDocumentation, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
