/*
 * Ties the layout_ordinary_photo_upload view tree to typed, final fields, so callers can reach its
 * edit texts, image views, upload groups, containers and labels without their own id lookups.
 * Either inflate overload builds the tree from the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind can also be called alone on a tree that already exists.
 * It finds each required child by id in a fixed order and calls the private constructor only when
 * every one is present, so a returned instance never holds a null view. The first absent id ends
 * the search with a NullPointerException naming that id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.information.ImageTextViewUploadGroup;

/**
 * Holds no state beyond the views captured at construction, and every field is final, so each
 * field refers to the same view object for the binding's whole lifetime.
 */
public final class LayoutOrdinaryPhotoUploadBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and exposed only through getRoot. bind casts the
   * given root to LinearLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields come from the ids et_identification_number, et_physician_code and
   * et_physician_code1. Reading or checking their text is left to the code that owns this binding.
   */
  @NonNull
  public final EditText etIdentificationNumber;

  @NonNull
  public final EditText etPhysicianCode;

  @NonNull
  public final EditText etPhysicianCode1;

  /**
   * Ten ImageTextViewUploadGroup children, numbered 1 to 10. Fields and lookups put 10 straight
   * after 1 because members follow a lexical name order, not numeric order.
   */
  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup1;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup10;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup2;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup3;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup4;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup5;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup6;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup7;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup8;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup9;

  /**
   * Back and front image views, taken from iv_identity_back and iv_identity_front.
   */
  @NonNull
  public final ImageView ivIdentityBack;

  @NonNull
  public final ImageView ivIdentityFront;

  /**
   * Containers with ids lin_certificate*, lin_pharmacist_certificate* and lin_physician_code. All
   * of them are assigned as LinearLayout in bind, so a different view group type under one of
   * these ids would throw ClassCastException at that assignment.
   */
  @NonNull
  public final LinearLayout linCertificate2;

  @NonNull
  public final LinearLayout linCertificate3;

  @NonNull
  public final LinearLayout linCertificate4;

  @NonNull
  public final LinearLayout linCertificate6;

  @NonNull
  public final LinearLayout linCertificate7;

  @NonNull
  public final LinearLayout linPharmacistCertificate;

  @NonNull
  public final LinearLayout linPharmacistCertificate1;

  @NonNull
  public final LinearLayout linPharmacistCertificate10;

  @NonNull
  public final LinearLayout linPharmacistCertificate5;

  @NonNull
  public final LinearLayout linPharmacistCertificate6;

  @NonNull
  public final LinearLayout linPharmacistCertificate8;

  @NonNull
  public final LinearLayout linPharmacistCertificate9;

  @NonNull
  public final LinearLayout linPhysicianCode;

  /**
   * TextView labels, including the ten tv_certificate_tip entries, whose lookup order again places
   * tip10 directly after tip1.
   */
  @NonNull
  public final TextView tvBitian;

  @NonNull
  public final TextView tvCertificateTip1;

  @NonNull
  public final TextView tvCertificateTip10;

  @NonNull
  public final TextView tvCertificateTip2;

  @NonNull
  public final TextView tvCertificateTip3;

  @NonNull
  public final TextView tvCertificateTip4;

  @NonNull
  public final TextView tvCertificateTip5;

  @NonNull
  public final TextView tvCertificateTip6;

  @NonNull
  public final TextView tvCertificateTip7;

  @NonNull
  public final TextView tvCertificateTip8;

  @NonNull
  public final TextView tvCertificateTip9;

  @NonNull
  public final TextView tvLicensedPharmacistTitle;

  @NonNull
  public final TextView tvSample;

  /**
   * Typed only as View, so bind accepts any view class under view_pharmacist, and callers get only
   * the base View API on it.
   */
  @NonNull
  public final View viewPharmacist;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. Parameter order must match the argument order of the call at the end of
   * bind: many parameters share a type, so a swap would compile without error and bind the wrong
   * views.
   */
  private LayoutOrdinaryPhotoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIdentificationNumber, @NonNull EditText etPhysicianCode,
      @NonNull EditText etPhysicianCode1,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup1,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup10,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup2,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup3,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup4,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup5,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup6,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup7,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup8,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup9, @NonNull ImageView ivIdentityBack,
      @NonNull ImageView ivIdentityFront, @NonNull LinearLayout linCertificate2,
      @NonNull LinearLayout linCertificate3, @NonNull LinearLayout linCertificate4,
      @NonNull LinearLayout linCertificate6, @NonNull LinearLayout linCertificate7,
      @NonNull LinearLayout linPharmacistCertificate,
      @NonNull LinearLayout linPharmacistCertificate1,
      @NonNull LinearLayout linPharmacistCertificate10,
      @NonNull LinearLayout linPharmacistCertificate5,
      @NonNull LinearLayout linPharmacistCertificate6,
      @NonNull LinearLayout linPharmacistCertificate8,
      @NonNull LinearLayout linPharmacistCertificate9, @NonNull LinearLayout linPhysicianCode,
      @NonNull TextView tvBitian, @NonNull TextView tvCertificateTip1,
      @NonNull TextView tvCertificateTip10, @NonNull TextView tvCertificateTip2,
      @NonNull TextView tvCertificateTip3, @NonNull TextView tvCertificateTip4,
      @NonNull TextView tvCertificateTip5, @NonNull TextView tvCertificateTip6,
      @NonNull TextView tvCertificateTip7, @NonNull TextView tvCertificateTip8,
      @NonNull TextView tvCertificateTip9, @NonNull TextView tvLicensedPharmacistTitle,
      @NonNull TextView tvSample, @NonNull View viewPharmacist) {
    // Plain field stores with no copying or further checks. The binding keeps references to the
    // same view objects that sit in the tree.
    this.rootView = rootView;
    this.etIdentificationNumber = etIdentificationNumber;
    this.etPhysicianCode = etPhysicianCode;
    this.etPhysicianCode1 = etPhysicianCode1;
    this.imageTextViewUploadGroup1 = imageTextViewUploadGroup1;
    this.imageTextViewUploadGroup10 = imageTextViewUploadGroup10;
    this.imageTextViewUploadGroup2 = imageTextViewUploadGroup2;
    this.imageTextViewUploadGroup3 = imageTextViewUploadGroup3;
    this.imageTextViewUploadGroup4 = imageTextViewUploadGroup4;
    this.imageTextViewUploadGroup5 = imageTextViewUploadGroup5;
    this.imageTextViewUploadGroup6 = imageTextViewUploadGroup6;
    this.imageTextViewUploadGroup7 = imageTextViewUploadGroup7;
    this.imageTextViewUploadGroup8 = imageTextViewUploadGroup8;
    this.imageTextViewUploadGroup9 = imageTextViewUploadGroup9;
    this.ivIdentityBack = ivIdentityBack;
    this.ivIdentityFront = ivIdentityFront;
    this.linCertificate2 = linCertificate2;
    this.linCertificate3 = linCertificate3;
    this.linCertificate4 = linCertificate4;
    this.linCertificate6 = linCertificate6;
    this.linCertificate7 = linCertificate7;
    this.linPharmacistCertificate = linPharmacistCertificate;
    this.linPharmacistCertificate1 = linPharmacistCertificate1;
    this.linPharmacistCertificate10 = linPharmacistCertificate10;
    this.linPharmacistCertificate5 = linPharmacistCertificate5;
    this.linPharmacistCertificate6 = linPharmacistCertificate6;
    this.linPharmacistCertificate8 = linPharmacistCertificate8;
    this.linPharmacistCertificate9 = linPharmacistCertificate9;
    this.linPhysicianCode = linPhysicianCode;
    this.tvBitian = tvBitian;
    this.tvCertificateTip1 = tvCertificateTip1;
    this.tvCertificateTip10 = tvCertificateTip10;
    this.tvCertificateTip2 = tvCertificateTip2;
    this.tvCertificateTip3 = tvCertificateTip3;
    this.tvCertificateTip4 = tvCertificateTip4;
    this.tvCertificateTip5 = tvCertificateTip5;
    this.tvCertificateTip6 = tvCertificateTip6;
    this.tvCertificateTip7 = tvCertificateTip7;
    this.tvCertificateTip8 = tvCertificateTip8;
    this.tvCertificateTip9 = tvCertificateTip9;
    this.tvLicensedPharmacistTitle = tvLicensedPharmacistTitle;
    this.tvSample = tvSample;
    this.viewPharmacist = viewPharmacist;
  }

  /**
   * Narrowed from View to LinearLayout, so callers can use LinearLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root gets no layout params from a parent and is not
   * attached anywhere, so placing getRoot() in a hierarchy is left to the caller.
   */
  @NonNull
  public static LayoutOrdinaryPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static LayoutOrdinaryPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to generate matching
    // layout params for the root. Any attach is done separately below, which means bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_ordinary_photo_upload, parent, false);
    // Adding the root here keeps the layout params created during inflation, so the parent's rules
    // size it. With attachToParent false, the tree stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same id checks as any tree passed to bind
    // directly.
    return bind(root);
  }

  /**
   * Works on any view tree whose ids match, not only one produced by inflate.
   * ViewBindings.findChildViewById searches below rootView, so rootView itself is never matched
   * against an id.
   */
  @NonNull
  public static LayoutOrdinaryPhotoUploadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message.
    int id;
    // A labeled block used as a single failure exit. Any break skips the constructor call and
    // lands on the throw after the block, while full success returns from inside it.
    missingId: {
      // Each step sets id before its lookup, so the value seen at a break is exactly the id that
      // was not found. Moving the assignment after the lookup would report the previous view
      // instead.
      id = R.id.et_identification_number;
      EditText etIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss, so when several ids are absent only the earliest in this
      // sequence is reported. For example, with both et_physician_code and tv_sample absent, the
      // message names et_physician_code.
      if (etIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.et_physician_code;
      EditText etPhysicianCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhysicianCode == null) {
        break missingId;
      }

      id = R.id.et_physician_code1;
      EditText etPhysicianCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etPhysicianCode1 == null) {
        break missingId;
      }

      // The lookup's generic return is assigned to the custom group type. A view under this id
      // that is not an ImageTextViewUploadGroup therefore throws ClassCastException rather than
      // taking the missing-id path.
      id = R.id.imageTextViewUploadGroup1;
      ImageTextViewUploadGroup imageTextViewUploadGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup1 == null) {
        break missingId;
      }

      // Id 10 is checked right after id 1, matching the field order. A miss here reports
      // imageTextViewUploadGroup10 even if group 2 is also absent.
      id = R.id.imageTextViewUploadGroup10;
      ImageTextViewUploadGroup imageTextViewUploadGroup10 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup10 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup2;
      ImageTextViewUploadGroup imageTextViewUploadGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup2 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup3;
      ImageTextViewUploadGroup imageTextViewUploadGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup3 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup4;
      ImageTextViewUploadGroup imageTextViewUploadGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup4 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup5;
      ImageTextViewUploadGroup imageTextViewUploadGroup5 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup5 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup6;
      ImageTextViewUploadGroup imageTextViewUploadGroup6 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup6 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup7;
      ImageTextViewUploadGroup imageTextViewUploadGroup7 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup7 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup8;
      ImageTextViewUploadGroup imageTextViewUploadGroup8 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup8 == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup9;
      ImageTextViewUploadGroup imageTextViewUploadGroup9 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup9 == null) {
        break missingId;
      }

      id = R.id.iv_identity_back;
      ImageView ivIdentityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityBack == null) {
        break missingId;
      }

      id = R.id.iv_identity_front;
      ImageView ivIdentityFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityFront == null) {
        break missingId;
      }

      id = R.id.lin_certificate2;
      LinearLayout linCertificate2 = ViewBindings.findChildViewById(rootView, id);
      if (linCertificate2 == null) {
        break missingId;
      }

      id = R.id.lin_certificate3;
      LinearLayout linCertificate3 = ViewBindings.findChildViewById(rootView, id);
      if (linCertificate3 == null) {
        break missingId;
      }

      id = R.id.lin_certificate4;
      LinearLayout linCertificate4 = ViewBindings.findChildViewById(rootView, id);
      if (linCertificate4 == null) {
        break missingId;
      }

      id = R.id.lin_certificate6;
      LinearLayout linCertificate6 = ViewBindings.findChildViewById(rootView, id);
      if (linCertificate6 == null) {
        break missingId;
      }

      id = R.id.lin_certificate7;
      LinearLayout linCertificate7 = ViewBindings.findChildViewById(rootView, id);
      if (linCertificate7 == null) {
        break missingId;
      }

      id = R.id.lin_pharmacist_certificate;
      LinearLayout linPharmacistCertificate = ViewBindings.findChildViewById(rootView, id);
      if (linPharmacistCertificate == null) {
        break missingId;
      }

      id = R.id.lin_pharmacist_certificate1;
      LinearLayout linPharmacistCertificate1 = ViewBindings.findChildViewById(rootView, id);
      if (linPharmacistCertificate1 == null) {
        break missingId;
      }

      id = R.id.lin_pharmacist_certificate10;
      LinearLayout linPharmacistCertificate10 = ViewBindings.findChildViewById(rootView, id);
      if (linPharmacistCertificate10 == null) {
        break missingId;
      }

      id = R.id.lin_pharmacist_certificate5;
      LinearLayout linPharmacistCertificate5 = ViewBindings.findChildViewById(rootView, id);
      if (linPharmacistCertificate5 == null) {
        break missingId;
      }

      id = R.id.lin_pharmacist_certificate6;
      LinearLayout linPharmacistCertificate6 = ViewBindings.findChildViewById(rootView, id);
      if (linPharmacistCertificate6 == null) {
        break missingId;
      }

      id = R.id.lin_pharmacist_certificate8;
      LinearLayout linPharmacistCertificate8 = ViewBindings.findChildViewById(rootView, id);
      if (linPharmacistCertificate8 == null) {
        break missingId;
      }

      id = R.id.lin_pharmacist_certificate9;
      LinearLayout linPharmacistCertificate9 = ViewBindings.findChildViewById(rootView, id);
      if (linPharmacistCertificate9 == null) {
        break missingId;
      }

      id = R.id.lin_physician_code;
      LinearLayout linPhysicianCode = ViewBindings.findChildViewById(rootView, id);
      if (linPhysicianCode == null) {
        break missingId;
      }

      id = R.id.tv_bitian;
      TextView tvBitian = ViewBindings.findChildViewById(rootView, id);
      if (tvBitian == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip1;
      TextView tvCertificateTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip1 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip10;
      TextView tvCertificateTip10 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip10 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip2;
      TextView tvCertificateTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip2 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip3;
      TextView tvCertificateTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip3 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip4;
      TextView tvCertificateTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip4 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip5;
      TextView tvCertificateTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip5 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip6;
      TextView tvCertificateTip6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip6 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip7;
      TextView tvCertificateTip7 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip7 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip8;
      TextView tvCertificateTip8 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip8 == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tip9;
      TextView tvCertificateTip9 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTip9 == null) {
        break missingId;
      }

      id = R.id.tv_licensed_pharmacist_title;
      TextView tvLicensedPharmacistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensedPharmacistTitle == null) {
        break missingId;
      }

      id = R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // Final lookup. Passing it means every required child exists, which is what lets the
      // constructor's @NonNull parameters hold.
      id = R.id.view_pharmacist;
      View viewPharmacist = ViewBindings.findChildViewById(rootView, id);
      if (viewPharmacist == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded. A root that is not a
      // LinearLayout therefore throws ClassCastException instead of the missing-id error.
      return new LayoutOrdinaryPhotoUploadBinding((LinearLayout) rootView, etIdentificationNumber,
          etPhysicianCode, etPhysicianCode1, imageTextViewUploadGroup1, imageTextViewUploadGroup10,
          imageTextViewUploadGroup2, imageTextViewUploadGroup3, imageTextViewUploadGroup4,
          imageTextViewUploadGroup5, imageTextViewUploadGroup6, imageTextViewUploadGroup7,
          imageTextViewUploadGroup8, imageTextViewUploadGroup9, ivIdentityBack, ivIdentityFront,
          linCertificate2, linCertificate3, linCertificate4, linCertificate6, linCertificate7,
          linPharmacistCertificate, linPharmacistCertificate1, linPharmacistCertificate10,
          linPharmacistCertificate5, linPharmacistCertificate6, linPharmacistCertificate8,
          linPharmacistCertificate9, linPhysicianCode, tvBitian, tvCertificateTip1,
          tvCertificateTip10, tvCertificateTip2, tvCertificateTip3, tvCertificateTip4,
          tvCertificateTip5, tvCertificateTip6, tvCertificateTip7, tvCertificateTip8,
          tvCertificateTip9, tvLicensedPharmacistTitle, tvSample, viewPharmacist);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, so the
    // message is readable. For example, a missing tv_sample gives a name ending in id/tv_sample.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate have no throws clause to handle. A
    // layout mismatch fails at binding time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
