/*
 * Binds the ai_chat_clinical_consultant layout, whose LinearLayout root holds two images, a list
 * and two text views. inflate creates the tree and calls bind. bind finds each child by id and
 * returns a complete binding or throws on the first absent one. Unlike the other fields,
 * linearlayout is not looked up: it is the root itself, so it and getRoot refer to the same
 * object.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class AiChatClinicalConsultantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiSearch;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances are built only by bind, once all lookups have passed.
   */
  private AiChatClinicalConsultantBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAiSearch, @NonNull ImageView ivExpand,
      @NonNull LinearLayout linearlayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAiSearch = ivAiSearch;
    this.ivExpand = ivExpand;
    this.linearlayout = linearlayout;
    this.recyclerView = recyclerView;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatClinicalConsultantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatClinicalConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ai_chat_clinical_consultant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatClinicalConsultantBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the root cast for linearlayout happens between iv_expand
      // and recyclerView. A root of the wrong type therefore throws ClassCastException at that
      // point, not a missing-id error.
      id = R.id.iv_ai_search;
      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearch == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // The root view itself is the linearlayout view.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AiChatClinicalConsultantBinding((LinearLayout) rootView, ivAiSearch, ivExpand,
          linearlayout, recyclerView, tvOpen, tvTitle);
    }
    // For example, if tv_open is absent, id is R.id.tv_open at the break, and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
