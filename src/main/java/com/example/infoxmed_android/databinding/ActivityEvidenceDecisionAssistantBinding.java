/*
 * Binds the evidence decision assistant layout to typed fields. Its RelativeLayout root holds a
 * FrameLayout container, a title bar with three icons and a text, and an extra ImageView. Callers
 * either use an inflate overload or call bind on an existing view. Every path ends in bind, which
 * checks seven child ids in turn and either builds the instance or throws for the first one
 * missing. linearLayout does not come from a lookup: it is the root itself, so it and getRoot
 * return the same object.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityEvidenceDecisionAssistantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivConfirmationCar;

  /**
   * Always the same object as rootView, because bind assigns the root here rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleHistory;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final ImageView titleRightIco;

  @NonNull
  public final TextView titleText;

  private ActivityEvidenceDecisionAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageView ivConfirmationCar,
      @NonNull RelativeLayout linearLayout, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleHistory, @NonNull ImageView titleLeftIco,
      @NonNull ImageView titleRightIco, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivConfirmationCar = ivConfirmationCar;
    this.linearLayout = linearLayout;
    this.titleBar = titleBar;
    this.titleHistory = titleHistory;
    this.titleLeftIco = titleLeftIco;
    this.titleRightIco = titleRightIco;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceDecisionAssistantBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceDecisionAssistantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The explicit addView below
    // does the attaching when asked, before any child lookup runs.
    View root = inflater.inflate(R.layout.activity_evidence_decision_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceDecisionAssistantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // For example, if fragment and ivConfirmationCar are found but title_bar is missing, id
      // still holds R.id.title_bar at the break. The message then names title_bar, and
      // title_history and the later ids are never looked up.
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ivConfirmationCar;
      ImageView ivConfirmationCar = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmationCar == null) {
        break missingId;
      }

      // This step has no lookup and no null check. The cast throws ClassCastException if the root
      // is not a RelativeLayout, and that happens before the title lookups run.
      RelativeLayout linearLayout = (RelativeLayout) rootView;

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_history;
      ImageView titleHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleHistory == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_rightIco;
      ImageView titleRightIco = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. It refers to the same instance
      // already stored in linearLayout.
      return new ActivityEvidenceDecisionAssistantBinding((RelativeLayout) rootView, fragment,
          ivConfirmationCar, linearLayout, titleBar, titleHistory, titleLeftIco, titleRightIco,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
