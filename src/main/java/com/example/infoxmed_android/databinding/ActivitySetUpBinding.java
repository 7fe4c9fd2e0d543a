/*
 * Binds the settings screen layout, a LinearLayout root holding a header image, a name label,
 * sixteen RelativeLayout rows, cache and update labels and two plain Views. inflate builds the
 * layout and then hands it to bind, which looks up all twenty-six child views in a fixed order and
 * passes them to the private constructor. Callers read the public final fields and use getRoot as
 * the content view. If any lookup fails, bind throws before a binding object exists, so a
 * constructed instance always has every field set.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field is final and assigned once in the constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class ActivitySetUpBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns this LinearLayout type rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assignment in bind casts to CircleImageView, so a view with this id of any other type,
   * even a plain ImageView, makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivId;

  @NonNull
  public final ImageView ivId2;

  @NonNull
  public final ImageView ivId7;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout readingSaid;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlCache;

  @NonNull
  public final RelativeLayout rlCancelAccount;

  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlDisclaimer;

  @NonNull
  public final RelativeLayout rlInformation;

  @NonNull
  public final RelativeLayout rlLoginSettingsManagement;

  @NonNull
  public final RelativeLayout rlModifyFont;

  @NonNull
  public final RelativeLayout rlNewUpdate;

  @NonNull
  public final RelativeLayout rlNightMode;

  @NonNull
  public final RelativeLayout rlOutlogin;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlPublicRecord;

  @NonNull
  public final RelativeLayout rlSdkList;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvNewUpdate;

  /**
   * Typed as View, so the layout may give these ids any view type without a cast failure in bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Declared as a TextView, so the element with this id must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView viewNewUpdate;

  /**
   * Private; only bind calls it, with arguments in parameter order. Many parameters share a type
   * (sixteen are RelativeLayout), so swapping two of them would still compile while silently
   * pointing fields at the wrong rows.
   */
  private ActivitySetUpBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivId, @NonNull ImageView ivId2, @NonNull ImageView ivId7,
      @NonNull TextView name, @NonNull RelativeLayout readingSaid, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlCache, @NonNull RelativeLayout rlCancelAccount,
      @NonNull RelativeLayout rlChangePassword, @NonNull RelativeLayout rlDisclaimer,
      @NonNull RelativeLayout rlInformation, @NonNull RelativeLayout rlLoginSettingsManagement,
      @NonNull RelativeLayout rlModifyFont, @NonNull RelativeLayout rlNewUpdate,
      @NonNull RelativeLayout rlNightMode, @NonNull RelativeLayout rlOutlogin,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlPublicRecord,
      @NonNull RelativeLayout rlSdkList, @NonNull RelativeLayout rlUserAgreement,
      @NonNull TextView tvCache, @NonNull TextView tvNewUpdate, @NonNull View view,
      @NonNull View view1, @NonNull TextView viewNewUpdate) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivId = ivId;
    this.ivId2 = ivId2;
    this.ivId7 = ivId7;
    this.name = name;
    this.readingSaid = readingSaid;
    this.rlAbout = rlAbout;
    this.rlCache = rlCache;
    this.rlCancelAccount = rlCancelAccount;
    this.rlChangePassword = rlChangePassword;
    this.rlDisclaimer = rlDisclaimer;
    this.rlInformation = rlInformation;
    this.rlLoginSettingsManagement = rlLoginSettingsManagement;
    this.rlModifyFont = rlModifyFont;
    this.rlNewUpdate = rlNewUpdate;
    this.rlNightMode = rlNightMode;
    this.rlOutlogin = rlOutlogin;
    this.rlPrivacy = rlPrivacy;
    this.rlPublicRecord = rlPublicRecord;
    this.rlSdkList = rlSdkList;
    this.rlUserAgreement = rlUserAgreement;
    this.tvCache = tvCache;
    this.tvNewUpdate = tvNewUpdate;
    this.view = view;
    this.view1 = view1;
    this.viewNewUpdate = viewNewUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is left to the explicit addView below so that
    // bind runs on the inflated root itself.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind validates every required view, so an inflated layout that lacks one still throws here.
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first missing view, so only that view's
      // id is reported and later views are not searched for.
      id = R.id.iv_head;
      // findChildViewById is generic, so the cast to CircleImageView happens at this assignment
      // and a wrongly typed view fails here, not when it is used.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_id;
      ImageView ivId = ViewBindings.findChildViewById(rootView, id);
      if (ivId == null) {
        break missingId;
      }

      id = R.id.iv_id2;
      ImageView ivId2 = ViewBindings.findChildViewById(rootView, id);
      if (ivId2 == null) {
        break missingId;
      }

      id = R.id.iv_id7;
      ImageView ivId7 = ViewBindings.findChildViewById(rootView, id);
      if (ivId7 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reading_said;
      RelativeLayout readingSaid = ViewBindings.findChildViewById(rootView, id);
      if (readingSaid == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_cache;
      RelativeLayout rlCache = ViewBindings.findChildViewById(rootView, id);
      if (rlCache == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account;
      RelativeLayout rlCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelAccount == null) {
        break missingId;
      }

      id = R.id.rl_change_password;
      RelativeLayout rlChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rl_disclaimer;
      RelativeLayout rlDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (rlDisclaimer == null) {
        break missingId;
      }

      id = R.id.rl_information;
      RelativeLayout rlInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlInformation == null) {
        break missingId;
      }

      id = R.id.rl_login_settings_management;
      RelativeLayout rlLoginSettingsManagement = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginSettingsManagement == null) {
        break missingId;
      }

      id = R.id.rl_modify_font;
      RelativeLayout rlModifyFont = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyFont == null) {
        break missingId;
      }

      id = R.id.rl_new_update;
      RelativeLayout rlNewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlNewUpdate == null) {
        break missingId;
      }

      id = R.id.rl_night_mode;
      RelativeLayout rlNightMode = ViewBindings.findChildViewById(rootView, id);
      if (rlNightMode == null) {
        break missingId;
      }

      id = R.id.rl_outlogin;
      RelativeLayout rlOutlogin = ViewBindings.findChildViewById(rootView, id);
      if (rlOutlogin == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_public_record;
      RelativeLayout rlPublicRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlPublicRecord == null) {
        break missingId;
      }

      id = R.id.rl_sdk_list;
      RelativeLayout rlSdkList = ViewBindings.findChildViewById(rootView, id);
      if (rlSdkList == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_new_update;
      TextView tvNewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUpdate == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_new_update;
      TextView viewNewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewNewUpdate == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the root cast runs last, so a root that
      // is not a LinearLayout throws ClassCastException only after every child is found.
      return new ActivitySetUpBinding((LinearLayout) rootView, ivHead, ivId, ivId2, ivId7, name,
          readingSaid, rlAbout, rlCache, rlCancelAccount, rlChangePassword, rlDisclaimer,
          rlInformation, rlLoginSettingsManagement, rlModifyFont, rlNewUpdate, rlNightMode,
          rlOutlogin, rlPrivacy, rlPublicRecord, rlSdkList, rlUserAgreement, tvCache, tvNewUpdate,
          view, view1, viewNewUpdate);
    }
    // Example: if rl_cache is absent, id still holds R.id.rl_cache, getResourceName returns the
    // package-qualified name in the form package:id/rl_cache, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to signal the missing child even though rootView itself is not
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
