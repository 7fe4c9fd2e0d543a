/*
 * Binds a LinearLayout inflated from R.layout.layout_questions_answers_medical to typed references
 * for its CustomRefreshRecyclerView and its plain RecyclerView. inflate creates the tree without
 * attaching it, optionally adds it to the parent, then delegates to bind. bind is where both
 * inflate overloads look up the children, and where a missing one is reported.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class LayoutQuestionsAnswersMedicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final RecyclerView headRecyclerView;

  /**
   * Private, so every instance comes from bind, which passes a value here only after checking that
   * none of the references is null.
   */
  private LayoutQuestionsAnswersMedicalBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView,
      @NonNull RecyclerView headRecyclerView) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.headRecyclerView = headRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is inflated without a container to build layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static LayoutQuestionsAnswersMedicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionsAnswersMedicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_questions_answers_medical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionsAnswersMedicalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.customRecyclerView;
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.head_recyclerView;
      RecyclerView headRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here, rather than the missing-view NullPointerException below.
      return new LayoutQuestionsAnswersMedicalBinding((LinearLayout) rootView, customRecyclerView,
          headRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
