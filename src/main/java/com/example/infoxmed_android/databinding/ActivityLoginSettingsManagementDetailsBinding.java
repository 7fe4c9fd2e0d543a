/*
 * Binds the activity_login_settings_management_details layout: a LinearLayout root and three
 * TextViews, tvDelete, tvEquipment and tvTime. The inflate overloads create the layout and pass
 * its root to bind. bind looks the three views up in that order and stops at the first absent one,
 * reporting its resource name. An instance exists only when all three were found.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityLoginSettingsManagementDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final TextView tvTime;

  private ActivityLoginSettingsManagementDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvEquipment, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvEquipment = tvEquipment;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSettingsManagementDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSettingsManagementDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params. The root is added to it separately
    // below when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_login_settings_management_details, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSettingsManagementDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this block skips the constructor call and leads to the error path.
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_equipment;
      TextView tvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all three lookups have
      // passed.
      return new ActivityLoginSettingsManagementDetailsBinding((LinearLayout) rootView, tvDelete,
          tvEquipment, tvTime);
    }
    // Example: if tv_delete exists but tv_equipment does not, id is R.id.tv_equipment, tv_time is
    // never looked up, and the message names tv_equipment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
