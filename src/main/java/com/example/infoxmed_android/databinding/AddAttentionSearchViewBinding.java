/*
 * Binds the add_attention_search_view layout: a LinearLayout root holding two text fields, a
 * selector image, two selection rows, a time section and five text views. inflate builds the tree
 * and hands it to bind. bind checks each required id in a fixed order and either returns a binding
 * with all eleven references filled or throws on the first one that is absent. The time section is
 * stored as its own LayoutChooseTimeBinding rather than as a plain view, so its inner views are
 * reached through linTime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.edittext.EditTextField;

public final class AddAttentionSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextField editCondition;

  @NonNull
  public final EditTextField editContent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout linSeleAdd;

  @NonNull
  public final LinearLayout linSeleType;

  /**
   * Nested binding whose root is the view found under R.id.lin_time; it is built in bind from that
   * view.
   */
  @NonNull
  public final LayoutChooseTimeBinding linTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSureAdd;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private AddAttentionSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextField editCondition, @NonNull EditTextField editContent,
      @NonNull ImageView ivSelect, @NonNull LinearLayout linSeleAdd,
      @NonNull LinearLayout linSeleType, @NonNull LayoutChooseTimeBinding linTime,
      @NonNull TextView tvAdd, @NonNull TextView tvName, @NonNull TextView tvReset,
      @NonNull TextView tvSearch, @NonNull TextView tvSureAdd) {
    this.rootView = rootView;
    this.editCondition = editCondition;
    this.editContent = editContent;
    this.ivSelect = ivSelect;
    this.linSeleAdd = linSeleAdd;
    this.linSeleType = linSeleType;
    this.linTime = linTime;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
    this.tvSureAdd = tvSureAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAttentionSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAttentionSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the manual addView below does it, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_attention_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAttentionSearchViewBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first missing view for the
    // exception below.
    int id;
    missingId: {
      id = R.id.edit_condition;
      EditTextField editCondition = ViewBindings.findChildViewById(rootView, id);
      if (editCondition == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditTextField editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.lin_sele_add;
      LinearLayout linSeleAdd = ViewBindings.findChildViewById(rootView, id);
      if (linSeleAdd == null) {
        break missingId;
      }

      id = R.id.lin_sele_type;
      LinearLayout linSeleType = ViewBindings.findChildViewById(rootView, id);
      if (linSeleType == null) {
        break missingId;
      }

      id = R.id.lin_time;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so any exception thrown from
      // LayoutChooseTimeBinding.bind surfaces before tv_add and the later ids are checked.
      LayoutChooseTimeBinding binding_linTime = LayoutChooseTimeBinding.bind(linTime);

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sure_add;
      TextView tvSureAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSureAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AddAttentionSearchViewBinding((LinearLayout) rootView, editCondition, editContent,
          ivSelect, linSeleAdd, linSeleType, binding_linTime, tvAdd, tvName, tvReset, tvSearch,
          tvSureAdd);
    }
    // For example, if every view up to tv_reset exists but tv_search does not, id is
    // R.id.tv_search at the break, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
