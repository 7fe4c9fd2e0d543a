/*
 * Holds typed references to the views of the add_attention_journal_view layout: a LinearLayout
 * root with a search field, a search row, a refresh container, a list and three text views.
 * Callers get an instance through inflate, which builds the view tree and passes it to bind, or
 * through bind directly on a tree that already exists. bind looks up every required child by id
 * and either returns a fully filled binding or throws, so once an instance exists all of its
 * public fields are non-null.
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
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AddAttentionJournalViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root as a LinearLayout without
   * casting it themselves.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextField editSearch;

  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final RecyclerView rvAttentionJournal;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAiSearch;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvResult;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked that each
   * argument was found.
   */
  private AddAttentionJournalViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextField editSearch, @NonNull LinearLayout linSearch,
      @NonNull RecyclerView rvAttentionJournal, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAiSearch, @NonNull TextView tvAttention, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.linSearch = linSearch;
    this.rvAttentionJournal = rvAttentionJournal;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAiSearch = tvAiSearch;
    this.tvAttention = tvAttention;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAttentionJournalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAttentionJournalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and the attach is done by hand
    // below; passing parent still lets the inflater build layout params for the root. When
    // attachToParent is true, parent must be non-null, or the addView call fails.
    View root = inflater.inflate(R.layout.add_attention_journal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAttentionJournalViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // first view that was not found, which the error message then names.
    int id;
    missingId: {
      id = R.id.edit_search;
      EditTextField editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.rv_attention_journal;
      RecyclerView rvAttentionJournal = ViewBindings.findChildViewById(rootView, id);
      if (rvAttentionJournal == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_search;
      TextView tvAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearch == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new AddAttentionJournalViewBinding((LinearLayout) rootView, editSearch, linSearch,
          rvAttentionJournal, smartRefreshLayout, tvAiSearch, tvAttention, tvResult);
    }
    // Reached only through a break: for example, if edit_search exists but lin_search does not, id
    // equals R.id.lin_search and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
