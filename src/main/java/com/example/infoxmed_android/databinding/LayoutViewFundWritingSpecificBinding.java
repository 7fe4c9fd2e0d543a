/*
 * Holds typed, final references to the views of layout_view_fund_writing_specific, whose root is a
 * LinearLayout, so callers need not look them up again. Both inflate overloads end in bind, which
 * searches the given root for eleven required child ids in a fixed order. The holder is built only
 * when every one is found; otherwise bind throws a NullPointerException naming the first absent
 * id.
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
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutViewFundWritingSpecificBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexKeywords;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout linClue;

  @NonNull
  public final LinearLayout linSearchResults;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExistingWorkValue;

  @NonNull
  public final TextView tvFindInnovationValue;

  @NonNull
  public final TextView tvReasonsValue;

  @NonNull
  public final TextView tvValidationResultsValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the final fields then never change.
   */
  private LayoutViewFundWritingSpecificBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexKeywords, @NonNull FrameLayout fragmentContent,
      @NonNull ImageView ivStatus, @NonNull LinearLayout linClue,
      @NonNull LinearLayout linSearchResults, @NonNull RelativeLayout relative,
      @NonNull TextView tvContent, @NonNull TextView tvExistingWorkValue,
      @NonNull TextView tvFindInnovationValue, @NonNull TextView tvReasonsValue,
      @NonNull TextView tvValidationResultsValue) {
    this.rootView = rootView;
    this.flexKeywords = flexKeywords;
    this.fragmentContent = fragmentContent;
    this.ivStatus = ivStatus;
    this.linClue = linClue;
    this.linSearchResults = linSearchResults;
    this.relative = relative;
    this.tvContent = tvContent;
    this.tvExistingWorkValue = tvExistingWorkValue;
    this.tvFindInnovationValue = tvFindInnovationValue;
    this.tvReasonsValue = tvReasonsValue;
    this.tvValidationResultsValue = tvValidationResultsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewFundWritingSpecificBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewFundWritingSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false because with true it would return the parent rather than
    // the inflated root; attaching separately through addView keeps bind working on the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_view_fund_writing_specific, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewFundWritingSpecificBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported below.
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id names the
    // view that failed; for example, if tv_content is absent, the first six lookups pass and id
    // holds the tv_content id.
    missingId: {
      id = R.id.flexKeywords;
      FlexboxLayout flexKeywords = ViewBindings.findChildViewById(rootView, id);
      if (flexKeywords == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.lin_clue;
      LinearLayout linClue = ViewBindings.findChildViewById(rootView, id);
      if (linClue == null) {
        break missingId;
      }

      id = R.id.lin_search_results;
      LinearLayout linSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (linSearchResults == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_existing_work_value;
      TextView tvExistingWorkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingWorkValue == null) {
        break missingId;
      }

      id = R.id.tv_find_innovation_value;
      TextView tvFindInnovationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFindInnovationValue == null) {
        break missingId;
      }

      id = R.id.tv_reasons_value;
      TextView tvReasonsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonsValue == null) {
        break missingId;
      }

      id = R.id.tv_validation_results_value;
      TextView tvValidationResultsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationResultsValue == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new LayoutViewFundWritingSpecificBinding((LinearLayout) rootView, flexKeywords,
          fragmentContent, ivStatus, linClue, linSearchResults, relative, tvContent,
          tvExistingWorkValue, tvFindInnovationValue, tvReasonsValue, tvValidationResultsValue);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/tv_content, so the exception reports a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
