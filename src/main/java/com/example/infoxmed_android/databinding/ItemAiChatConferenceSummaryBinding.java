/*
 * Keeps typed references to the views of the item_ai_chat_conference_summary layout. Both inflate
 * overloads create the layout and pass its root to bind. bind finds six TextViews under that root
 * by ID and hands them, with the root, to the private constructor. bind can also be called on its
 * own for a view inflated elsewhere.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAiChatConferenceSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvConferenceAffiliation;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemAiChatConferenceSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvAuthor,
      @NonNull TextView tvConferenceAffiliation, @NonNull TextView tvKeyword,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvAuthor = tvAuthor;
    this.tvConferenceAffiliation = tvConferenceAffiliation;
    this.tvKeyword = tvKeyword;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatConferenceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatConferenceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so bind gets the layout's own
    // root rather than the parent. When the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_ai_chat_conference_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatConferenceSummaryBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break out of the block the error names
    // exactly the view that was absent.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any lookup
      // runs.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Lookups stop at the first null. For example, if tv_author is found but
      // tv_conference_affiliation is not, id still holds tv_conference_affiliation and that name
      // is reported.
      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_conference_affiliation;
      TextView tvConferenceAffiliation = ViewBindings.findChildViewById(rootView, id);
      if (tvConferenceAffiliation == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      return new ItemAiChatConferenceSummaryBinding((LinearLayout) rootView, linearLayout,
          tvAuthor, tvConferenceAffiliation, tvKeyword, tvSubTitle, tvTime, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message, so the failure surfaces at bind
    // time rather than later when a field is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
