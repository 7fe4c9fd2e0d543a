/*
 * Binds the activity_meeting_details_annex layout. Its only bound view is its RelativeLayout root,
 * exposed through getRoot and as main, which are the same object. bind does no child lookups, so
 * it fails only on a null root or on a root that is not a RelativeLayout.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

public final class ActivityMeetingDetailsAnnexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  private ActivityMeetingDetailsAnnexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingDetailsAnnexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingDetailsAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attaching happens below on request, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_meeting_details_annex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingDetailsAnnexBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else would catch a null root. The message carries only the
    // parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is some other kind of view.
    RelativeLayout main = (RelativeLayout) rootView;

    return new ActivityMeetingDetailsAnnexBinding((RelativeLayout) rootView, main);
  }
}
