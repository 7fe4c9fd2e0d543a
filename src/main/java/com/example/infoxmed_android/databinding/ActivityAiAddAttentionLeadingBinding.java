/*
 * Gives typed access to the eight views of activity_ai_add_attention_leading under a
 * RelativeLayout root, among them a FrameLayout, a LinearLayout and several TextViews. inflate
 * creates the layout from a LayoutInflater and passes its root to bind, and bind can also wrap a
 * root inflated elsewhere. bind resolves every ID in a fixed order before the private constructor
 * runs, so a returned instance never holds a null view. A missing view ends in an exception naming
 * it.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityAiAddAttentionLeadingBinding implements ViewBinding {
  /**
   * Root RelativeLayout returned by getRoot; it is the view bind receives, not one looked up by
   * ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llAttentionLeadingDynamic;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView tvJournal;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private ActivityAiAddAttentionLeadingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llAttentionLeadingDynamic,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIco,
      @NonNull TextView titleRight, @NonNull TextView tvJournal, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llAttentionLeadingDynamic = llAttentionLeadingDynamic;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleRight = titleRight;
    this.tvJournal = tvJournal;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAddAttentionLeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAddAttentionLeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent contribute layout params only; the explicit
    // addView below attaches when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_add_attention_leading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAddAttentionLeadingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // The search covers views below rootView; assigning to a FrameLayout local casts the result,
      // so a view with this ID of another class throws ClassCastException.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_attention_leading_dynamic;
      LinearLayout llAttentionLeadingDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionLeadingDynamic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_journal;
      TextView tvJournal = ViewBindings.findChildViewById(rootView, id);
      if (tvJournal == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityAiAddAttentionLeadingBinding((RelativeLayout) rootView, fragmentContainer,
          llAttentionLeadingDynamic, titleBar, titleLeftIco, titleRight, tvJournal, tvSearch,
          tvTitle);
    }
    // Lookups stop at the first null, so the first absent ID in check order is reported; for
    // example, with both title_bar and tv_title absent the message names title_bar, because it is
    // checked third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
