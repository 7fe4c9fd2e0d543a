/*
 * Binds the activity_imcconten_meeting layout, a LinearLayout root with a FrameLayout and a
 * CommonTabLayout, to an object holding typed references to them. inflate builds the tree and
 * hands its root to bind. bind checks frame_layout and then tab_layout by ID, stopping at the
 * first missing one with a NullPointerException that names it. The main field and getRoot both
 * yield the root itself.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;

public final class ActivityImccontenMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ActivityImccontenMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout main,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.main = main;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImccontenMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImccontenMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so parent only supplies layout params; parent must be non-null
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_imcconten_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImccontenMeetingBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root needs no lookup: it is cast here, after the frame_layout check, and serves as
      // main.
      LinearLayout main = (LinearLayout) rootView;

      // Checked only once frame_layout was found; if both are absent, the message names
      // frame_layout.
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityImccontenMeetingBinding((LinearLayout) rootView, frameLayout, main,
          tabLayout);
    }
    // The resource name, not the raw integer, goes into the message so the missing view is
    // identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
