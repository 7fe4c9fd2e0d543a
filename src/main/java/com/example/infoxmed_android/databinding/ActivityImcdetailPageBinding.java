/*
 * Binds the activity_imcdetail_page layout's root and five text views to fields through the same
 * path: inflate always ends in bind, which returns a binding only when every ID is found and
 * otherwise throws, naming the first missing one. The root must be a RelativeLayout and is held
 * twice, as rootView and as main.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityImcdetailPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvConferenceSummary;

  @NonNull
  public final TextView tvContentMeeting;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZhTitle;

  /**
   * Only bind calls this, passing the root as both rootView and main, so every field is non-null.
   */
  private ActivityImcdetailPageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main,
      @NonNull TextView tvConferenceSummary, @NonNull TextView tvContentMeeting,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvZhTitle) {
    this.rootView = rootView;
    this.main = main;
    this.tvConferenceSummary = tvConferenceSummary;
    this.tvContentMeeting = tvContentMeeting;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvZhTitle = tvZhTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImcdetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImcdetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens below so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_imcdetail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImcdetailPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails at once with
      // ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      // If this view and tv_content_meeting were both absent, only tv_conference_summary would be
      // reported, because the break skips every later lookup.
      id = R.id.tv_conference_summary;
      TextView tvConferenceSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvConferenceSummary == null) {
        break missingId;
      }

      id = R.id.tv_content_meeting;
      TextView tvContentMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMeeting == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zh_title;
      TextView tvZhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZhTitle == null) {
        break missingId;
      }

      return new ActivityImcdetailPageBinding((RelativeLayout) rootView, main,
          tvConferenceSummary, tvContentMeeting, tvTime, tvTitle, tvZhTitle);
    }
    // getResourceName gives the full name of the ID left in id, such as one ending in
    // id/tv_zh_title when that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
