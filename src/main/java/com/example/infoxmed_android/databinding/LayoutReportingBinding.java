/*
 * Gives typed access to the fourteen child views of the LinearLayout root in
 * R.layout.layout_reporting: an EditText, an ImageView, six RadioButtons, two RadioGroups, two
 * RelativeLayouts and two TextViews. Instances come only from bind, reached directly or through
 * either inflate overload. bind looks up every child by id and stores all of them or none. The
 * fields are final and set once in the constructor, so binding a different root means calling bind
 * again.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutReportingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDismiss;

  /**
   * radioBt1 through radioBt6 and the two RadioGroups are each found on their own by id. bind does
   * not check which group each button sits in.
   */
  @NonNull
  public final RadioButton radioBt1;

  @NonNull
  public final RadioButton radioBt2;

  @NonNull
  public final RadioButton radioBt3;

  @NonNull
  public final RadioButton radioBt4;

  @NonNull
  public final RadioButton radioBt5;

  @NonNull
  public final RadioButton radioBt6;

  @NonNull
  public final RadioGroup radiogroup1;

  @NonNull
  public final RadioGroup radiogroup2;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubmit;

  private LayoutReportingBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivDismiss, @NonNull RadioButton radioBt1, @NonNull RadioButton radioBt2,
      @NonNull RadioButton radioBt3, @NonNull RadioButton radioBt4, @NonNull RadioButton radioBt5,
      @NonNull RadioButton radioBt6, @NonNull RadioGroup radiogroup1,
      @NonNull RadioGroup radiogroup2, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout rlId, @NonNull TextView tvNumber, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivDismiss = ivDismiss;
    this.radioBt1 = radioBt1;
    this.radioBt2 = radioBt2;
    this.radioBt3 = radioBt3;
    this.radioBt4 = radioBt4;
    this.radioBt5 = radioBt5;
    this.radioBt6 = radioBt6;
    this.radiogroup1 = radiogroup1;
    this.radiogroup2 = radiogroup2;
    this.relative = relative;
    this.rlId = rlId;
    this.tvNumber = tvNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added with addView
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order from et_content to tv_submit, and the first gap among the
    // fourteen decides the message. For example, if radio_bt3 and tv_submit are both absent, id is
    // R.id.radio_bt3 when the block is left, and only that name appears.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.radio_bt1;
      RadioButton radioBt1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt1 == null) {
        break missingId;
      }

      id = R.id.radio_bt2;
      RadioButton radioBt2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt2 == null) {
        break missingId;
      }

      id = R.id.radio_bt3;
      RadioButton radioBt3 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt3 == null) {
        break missingId;
      }

      id = R.id.radio_bt4;
      RadioButton radioBt4 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt4 == null) {
        break missingId;
      }

      id = R.id.radio_bt5;
      RadioButton radioBt5 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt5 == null) {
        break missingId;
      }

      id = R.id.radio_bt6;
      RadioButton radioBt6 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt6 == null) {
        break missingId;
      }

      id = R.id.radiogroup1;
      RadioGroup radiogroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup1 == null) {
        break missingId;
      }

      id = R.id.radiogroup2;
      RadioGroup radiogroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup2 == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The arguments must follow the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new LayoutReportingBinding((LinearLayout) rootView, etContent, ivDismiss, radioBt1,
          radioBt2, radioBt3, radioBt4, radioBt5, radioBt6, radiogroup1, radiogroup2, relative,
          rlId, tvNumber, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so a layout missing an id fails here at once
    // instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
