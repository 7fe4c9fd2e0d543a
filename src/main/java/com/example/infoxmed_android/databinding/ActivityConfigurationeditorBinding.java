/*
 * Maps the activity_configurationeditor layout to seven final view references and its LinearLayout
 * root. Callers inflate the layout, or pass an existing root to bind. bind then looks up each
 * required child by id in a fixed order. It returns a complete binding, or throws an exception
 * naming the first id that has no matching view.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityConfigurationeditorBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etCustomUrl;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbDebug;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioGroup rgEnv;

  @NonNull
  public final TextView tvHint;

  /**
   * bind calls this only after all seven lookups have returned views.
   */
  private ActivityConfigurationeditorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etCustomUrl, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbDebug, @NonNull RadioButton rbRelease, @NonNull RadioGroup rgEnv,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCustomUrl = etCustomUrl;
    this.rbCustom = rbCustom;
    this.rbDebug = rbDebug;
    this.rbRelease = rbRelease;
    this.rgEnv = rgEnv;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationeditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurationeditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. The parent only shapes the root's layout
    // params, and addView, which needs a non-null parent, attaches when asked.
    View root = inflater.inflate(R.layout.activity_configurationeditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurationeditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // The id is assigned before each lookup, so a break leaves it naming the view that was not
    // found. For example, if rg_env is absent, btn_save through rb_release are found first, and
    // the exception reports id/rg_env. Only that first absent view is reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_custom_url;
      EditText etCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (etCustomUrl == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_debug;
      RadioButton rbDebug = ViewBindings.findChildViewById(rootView, id);
      if (rbDebug == null) {
        break missingId;
      }

      id = R.id.rb_release;
      RadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.rg_env;
      RadioGroup rgEnv = ViewBindings.findChildViewById(rootView, id);
      if (rgEnv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityConfigurationeditorBinding((LinearLayout) rootView, btnSave, etCustomUrl,
          rbCustom, rbDebug, rbRelease, rgEnv, tvHint);
    }
    // The resource name replaces the bare numeric id in the message, which makes the missing view
    // easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
