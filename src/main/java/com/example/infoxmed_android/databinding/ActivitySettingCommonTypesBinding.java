/*
 * Binds the layout for choosing common document types: a RelativeLayout root with a RecyclerView
 * and two text controls, one for confirming and one for restoring defaults. inflate builds the
 * layout and calls bind, which finds the three children in order and throws naming the first
 * missing one.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivitySettingCommonTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleDocumentType;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRestoreDefault;

  /**
   * Private; bind supplies non-null views in parameter order, and the two TextView parameters
   * could be swapped without a compile error.
   */
  private ActivitySettingCommonTypesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleDocumentType, @NonNull TextView tvConfirm,
      @NonNull TextView tvRestoreDefault) {
    this.rootView = rootView;
    this.recycleDocumentType = recycleDocumentType;
    this.tvConfirm = tvConfirm;
    this.tvRestoreDefault = tvRestoreDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCommonTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCommonTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it happens below and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting_common_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCommonTypesBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if it and a text view are both missing, only
      // recycle_document_type is named in the exception.
      id = R.id.recycle_document_type;
      RecyclerView recycleDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (recycleDocumentType == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_restore_default;
      TextView tvRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreDefault == null) {
        break missingId;
      }

      // The root cast runs after the three lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once all children are found.
      return new ActivitySettingCommonTypesBinding((RelativeLayout) rootView, recycleDocumentType,
          tvConfirm, tvRestoreDefault);
    }
    // Example: with tv_confirm absent, id is R.id.tv_confirm and the message ends with the
    // qualified name package:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
