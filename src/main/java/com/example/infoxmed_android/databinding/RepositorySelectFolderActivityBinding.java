/*
 * Binds the repository_select_folder_activity layout: a search EditTextField, its LinearLayout
 * container, a RecyclerView, a TextView, and an included layout wrapped in its own
 * NoDatalayoutBinding. inflate creates the tree and passes the root to bind. bind resolves
 * edit_search, lin_search, noDataLin, rv_repository and tv_search by ID in that order. For
 * noDataLin, the found view is handed to NoDatalayoutBinding.bind, so the nested binding is built
 * before the later lookups run. Any absent ID stops the sequence with a NullPointerException
 * naming it.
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

public final class RepositorySelectFolderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextField editSearch;

  @NonNull
  public final LinearLayout linSearch;

  /**
   * Holds the binding built from the view with ID noDataLin, not the view itself.
   */
  @NonNull
  public final NoDatalayoutBinding noDataLin;

  @NonNull
  public final RecyclerView rvRepository;

  @NonNull
  public final TextView tvSearch;

  private RepositorySelectFolderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextField editSearch, @NonNull LinearLayout linSearch,
      @NonNull NoDatalayoutBinding noDataLin, @NonNull RecyclerView rvRepository,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.linSearch = linSearch;
    this.noDataLin = noDataLin;
    this.rvRepository = rvRepository;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepositorySelectFolderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepositorySelectFolderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off; attaching, if requested, is done explicitly below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.repository_select_folder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepositorySelectFolderActivityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // id tracks the current lookup; if lin_search is absent, the block exits with id equal to
    // R.id.lin_search, and the remaining three IDs are never checked.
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

      id = R.id.noDataLin;
      // Found as a plain View because only its ID is checked here; its contents are handled by the
      // nested bind call below.
      View noDataLin = ViewBindings.findChildViewById(rootView, id);
      if (noDataLin == null) {
        break missingId;
      }
      // Called as soon as noDataLin is found, ahead of the rv_repository and tv_search lookups.
      NoDatalayoutBinding binding_noDataLin = NoDatalayoutBinding.bind(noDataLin);

      id = R.id.rv_repository;
      RecyclerView rvRepository = ViewBindings.findChildViewById(rootView, id);
      if (rvRepository == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Receives the nested binding, not the raw noDataLin view; the root is cast to LinearLayout
      // here, and any other root type throws ClassCastException.
      return new RepositorySelectFolderActivityBinding((LinearLayout) rootView, editSearch,
          linSearch, binding_noDataLin, rvRepository, tvSearch);
    }
    // The ID is the one left in id by the break, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
