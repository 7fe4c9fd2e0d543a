/*
 * Binds the activity_pdf_horizontal layout. Its LinearLayout root holds two EditTextField inputs,
 * an ImageView, two LinearLayout containers, three TextViews and an included section exposed
 * through a LayoutChooseTimeBinding. inflate creates the tree and delegates to bind. bind resolves
 * the nine children in order, wraps the included one in its nested binding, and builds this object
 * only once every lookup succeeds. Views inside the included section have no fields here; they are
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

public final class ActivityPdfHorizontalBinding implements ViewBinding {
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
   * Holds a nested binding rather than a View. It is built by passing the view found under
   * R.id.lin_time to LayoutChooseTimeBinding.bind.
   */
  @NonNull
  public final LayoutChooseTimeBinding linTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearch;

  private ActivityPdfHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextField editCondition, @NonNull EditTextField editContent,
      @NonNull ImageView ivSelect, @NonNull LinearLayout linSeleAdd,
      @NonNull LinearLayout linSeleType, @NonNull LayoutChooseTimeBinding linTime,
      @NonNull TextView tvAdd, @NonNull TextView tvName, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editCondition = editCondition;
    this.editContent = editContent;
    this.ivSelect = ivSelect;
    this.linSeleAdd = linSeleAdd;
    this.linSeleType = linSeleType;
    this.linTime = linTime;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and returns the layout's own root because of
    // the false flag. When attachToParent is true the root is added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID before searching, so a break lands on the error path naming the
    // first missing view. For example, if edit_condition and edit_content exist but iv_select does
    // not, the message names R.id.iv_select and nothing after it is searched.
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
      // Looked up as a plain View because it is passed on to LayoutChooseTimeBinding.bind rather
      // than stored directly. A null result still takes the same error path as the other lookups.
      View linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }
      // The nested binding is created before tv_add, tv_name and tv_search are checked. If any of
      // those is missing, this nested object is discarded when the exception is thrown.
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

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. The nested binding goes into the constructor in
      // place of the raw lin_time view.
      return new ActivityPdfHorizontalBinding((LinearLayout) rootView, editCondition, editContent,
          ivSelect, linSeleAdd, linSeleType, binding_linTime, tvAdd, tvName, tvSearch);
    }
    // The ID left in id is turned into its resource name, so the message shows which required view
    // or included section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
