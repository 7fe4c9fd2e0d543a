/*
 * Binds the evidence-references list layout, a LinearLayout root holding a "more" row, a
 * RecyclerView and two text labels, to typed fields. inflate inflates detached, optionally
 * attaches to a parent, then calls bind. bind checks four child IDs in order and throws a
 * NullPointerException naming the first one absent. The root is stored under two names, rootView
 * and evidenceLinearLayout, because the root itself carries that ID.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutEvidenceAgentsReferencesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout evidenceLinearLayout;

  @NonNull
  public final LinearLayout linearLayoutMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddEvidence;

  @NonNull
  public final TextView tvMore;

  /**
   * Only bind calls this, after confirming each child exists.
   */
  private LayoutEvidenceAgentsReferencesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout evidenceLinearLayout, @NonNull LinearLayout linearLayoutMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddEvidence,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.evidenceLinearLayout = evidenceLinearLayout;
    this.linearLayoutMore = linearLayoutMore;
    this.recyclerView = recyclerView;
    this.tvAddEvidence = tvAddEvidence;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvidenceAgentsReferencesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvidenceAgentsReferencesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, so the root is added once.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_evidence_agents_references_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvidenceAgentsReferencesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast without a null check because the root is the view itself. A root that is not a
      // LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout evidenceLinearLayout = (LinearLayout) rootView;

      // The lookup order fixes which ID the error reports. If linearLayoutMore and tv_more are
      // both missing, the message names linearLayoutMore.
      LinearLayout linearLayoutMore = ViewBindings.findChildViewById(rootView, R.id.linearLayoutMore);
      if (linearLayoutMore == null) {
        id = R.id.linearLayoutMore;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      TextView tvAddEvidence = ViewBindings.findChildViewById(rootView, R.id.tv_add_evidence);
      if (tvAddEvidence == null) {
        id = R.id.tv_add_evidence;
        break missingId;
      }

      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
      if (tvMore == null) {
        id = R.id.tv_more;
        break missingId;
      }

      // The root is passed twice on purpose, filling both rootView and evidenceLinearLayout.
      return new LayoutEvidenceAgentsReferencesListBinding((LinearLayout) rootView,
          evidenceLinearLayout, linearLayoutMore, recyclerView, tvAddEvidence, tvMore);
    }
    // Converts the stored ID to a name such as package:id/recyclerView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
