/*
 * Wraps the include_login layout in an object holding twenty required child views as typed, final
 * fields. inflate turns the resource into a view tree and passes its root to bind. bind looks each
 * view up by ID in a fixed order and passes all of them, with the root, to the private
 * constructor. At the first missing view it throws a NullPointerException naming that ID, so
 * callers either get every field filled or no binding at all. One field uses the app's own
 * CountDownTimerTextView class; the rest are standard widgets and layouts.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.CountDownTimerTextView;

public final class IncludeLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final ImageView cbSelected;

  @NonNull
  public final CountDownTimerTextView countDownTimerTextView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPasswordCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView ipName;

  @NonNull
  public final ImageView ivDelPhone;

  @NonNull
  public final ImageView ivHidePassword;

  @NonNull
  public final LinearLayout linAgreement;

  @NonNull
  public final LinearLayout linId2;

  @NonNull
  public final LinearLayout linIpLogin;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPasswordGetcode;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Takes the root and the twenty views as positional arguments in the order bind finds them.
   * Adding or removing a view means changing this list, the assignments below and the call in bind
   * together.
   */
  private IncludeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreementTextView, @NonNull ImageView cbSelected,
      @NonNull CountDownTimerTextView countDownTimerTextView, @NonNull EditText etCode,
      @NonNull EditText etPasswordCode, @NonNull EditText etPhone, @NonNull TextView ipName,
      @NonNull ImageView ivDelPhone, @NonNull ImageView ivHidePassword,
      @NonNull LinearLayout linAgreement, @NonNull LinearLayout linId2,
      @NonNull LinearLayout linIpLogin, @NonNull RelativeLayout rlCode,
      @NonNull RelativeLayout rlPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvPasswordGetcode, @NonNull TextView tvPasswordLogin,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvQuickLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.agreementTextView = agreementTextView;
    this.cbSelected = cbSelected;
    this.countDownTimerTextView = countDownTimerTextView;
    this.etCode = etCode;
    this.etPasswordCode = etPasswordCode;
    this.etPhone = etPhone;
    this.ipName = ipName;
    this.ivDelPhone = ivDelPhone;
    this.ivHidePassword = ivHidePassword;
    this.linAgreement = linAgreement;
    this.linId2 = linId2;
    this.linIpLogin = linIpLogin;
    this.rlCode = rlCode;
    this.rlPassword = rlPassword;
    this.tvLogin = tvLogin;
    this.tvPasswordGetcode = tvPasswordGetcode;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvQuickLogin = tvQuickLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView by hand keeps root as the layout's own root,
    // which bind needs. The parent only supplies layout params. If attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.include_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are missing, only the earliest is
      // reported. For example, if both et_phone and tv_register are absent, the message names
      // et_phone.
      id = R.id.agreementTextView;
      TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      // Field names are the camel-case form of underscore IDs. For example, cb_selected becomes
      // cbSelected and lin_id2 becomes linId2. Renaming an ID in the layout changes the constant
      // used here.
      id = R.id.cb_selected;
      ImageView cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.countDownTimerTextView;
      // The lookup result is cast to CountDownTimerTextView on assignment, so the view with this
      // ID must be that class or a subclass. Otherwise a ClassCastException is thrown here instead
      // of the missing-view error.
      CountDownTimerTextView countDownTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimerTextView == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password_code;
      EditText etPasswordCode = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ip_name;
      TextView ipName = ViewBindings.findChildViewById(rootView, id);
      if (ipName == null) {
        break missingId;
      }

      id = R.id.iv_del_phone;
      ImageView ivDelPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhone == null) {
        break missingId;
      }

      id = R.id.iv_hide_password;
      ImageView ivHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivHidePassword == null) {
        break missingId;
      }

      id = R.id.lin_agreement;
      LinearLayout linAgreement = ViewBindings.findChildViewById(rootView, id);
      if (linAgreement == null) {
        break missingId;
      }

      id = R.id.lin_id2;
      LinearLayout linId2 = ViewBindings.findChildViewById(rootView, id);
      if (linId2 == null) {
        break missingId;
      }

      id = R.id.lin_ip_login;
      LinearLayout linIpLogin = ViewBindings.findChildViewById(rootView, id);
      if (linIpLogin == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_password_getcode;
      TextView tvPasswordGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordGetcode == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_quick_login;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup has already succeeded.
      return new IncludeLoginBinding((RelativeLayout) rootView, agreementTextView, cbSelected,
          countDownTimerTextView, etCode, etPasswordCode, etPhone, ipName, ivDelPhone,
          ivHidePassword, linAgreement, linId2, linIpLogin, rlCode, rlPassword, tvLogin,
          tvPasswordGetcode, tvPasswordLogin, tvPhoneTitle, tvQuickLogin, tvRegister);
    }
    // id still holds the value assigned just before the break, and getResourceName gives the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
