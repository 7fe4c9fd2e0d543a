/*
 * Binds layout_doctor_photo_upload, whose LinearLayout root holds fifteen required children: two
 * EditText, five ImageTextViewUploadGroup, two ImageView and six TextView views. Callers use
 * inflate, which builds the view tree and may add it to a parent, or call bind on a tree that
 * already exists. Either way, bind resolves every child by ID and either returns a fully populated
 * binding or throws. The fields are public, final and set once, so holders read them directly but
 * cannot replace a view after binding.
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

public final class LayoutDoctorPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both EditText fields are exposed as plain views; nothing in this class reads or checks their
   * text.
   */
  @NonNull
  public final EditText etIdentificationNumber;

  @NonNull
  public final EditText etPhysicianCode;

  /**
   * The five upload groups share one custom type, so only their field names and IDs tell them
   * apart.
   */
  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup1;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup2;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroup3;

  @NonNull
  public final ImageTextViewUploadGroup imageTextViewUploadGroupScreenshotCommission;

  @NonNull
  public final ImageView ivIdentityBack;

  @NonNull
  public final ImageView ivIdentityFront;

  @NonNull
  public final TextView tvBitian;

  @NonNull
  public final TextView tvPracticingCertificateTip1;

  @NonNull
  public final TextView tvPracticingCertificateTip2;

  @NonNull
  public final TextView tvPracticingCertificateTip3;

  @NonNull
  public final TextView tvScreenshotCommission;

  @NonNull
  public final TextView tvTitleFile;

  /**
   * The parameters go straight into the fields in the order bind passes them. Adding a view means
   * keeping the field list, this parameter list and the bind call in step.
   */
  private LayoutDoctorPhotoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIdentificationNumber, @NonNull EditText etPhysicianCode,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup1,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup2,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroup3,
      @NonNull ImageTextViewUploadGroup imageTextViewUploadGroupScreenshotCommission,
      @NonNull ImageView ivIdentityBack, @NonNull ImageView ivIdentityFront,
      @NonNull TextView tvBitian, @NonNull TextView tvPracticingCertificateTip1,
      @NonNull TextView tvPracticingCertificateTip2, @NonNull TextView tvPracticingCertificateTip3,
      @NonNull TextView tvScreenshotCommission, @NonNull TextView tvTitleFile) {
    this.rootView = rootView;
    this.etIdentificationNumber = etIdentificationNumber;
    this.etPhysicianCode = etPhysicianCode;
    this.imageTextViewUploadGroup = imageTextViewUploadGroup;
    this.imageTextViewUploadGroup1 = imageTextViewUploadGroup1;
    this.imageTextViewUploadGroup2 = imageTextViewUploadGroup2;
    this.imageTextViewUploadGroup3 = imageTextViewUploadGroup3;
    this.imageTextViewUploadGroupScreenshotCommission = imageTextViewUploadGroupScreenshotCommission;
    this.ivIdentityBack = ivIdentityBack;
    this.ivIdentityFront = ivIdentityFront;
    this.tvBitian = tvBitian;
    this.tvPracticingCertificateTip1 = tvPracticingCertificateTip1;
    this.tvPracticingCertificateTip2 = tvPracticingCertificateTip2;
    this.tvPracticingCertificateTip3 = tvPracticingCertificateTip3;
    this.tvScreenshotCommission = tvScreenshotCommission;
    this.tvTitleFile = tvTitleFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoctorPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A standalone inflate with no container, so the root's layout attributes are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoctorPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it, so its layout parameters come
    // from parent. When attachToParent is true, the add is done next and parent must not be null.
    View root = inflater.inflate(R.layout.layout_doctor_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoctorPhotoUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from et_identification_number to tv_title_file, and each one
    // overwrites id before searching, so on failure id names the earliest missing view. Example:
    // if every view is present except tv_bitian and tv_title_file, the block exits at tv_bitian,
    // and tv_title_file is never looked up or reported.
    missingId: {
      id = R.id.et_identification_number;
      EditText etIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.et_physician_code;
      EditText etPhysicianCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhysicianCode == null) {
        break missingId;
      }

      // The unsuffixed group and the three numbered groups have distinct IDs, and each is checked
      // separately, so removing any one from the layout makes bind throw.
      id = R.id.imageTextViewUploadGroup;
      ImageTextViewUploadGroup imageTextViewUploadGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup == null) {
        break missingId;
      }

      id = R.id.imageTextViewUploadGroup1;
      ImageTextViewUploadGroup imageTextViewUploadGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroup1 == null) {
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

      id = R.id.imageTextViewUploadGroupScreenshotCommission;
      ImageTextViewUploadGroup imageTextViewUploadGroupScreenshotCommission = ViewBindings.findChildViewById(rootView, id);
      if (imageTextViewUploadGroupScreenshotCommission == null) {
        break missingId;
      }

      // The back image is looked up before the front image, so if both are missing the message
      // names iv_identity_back.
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

      id = R.id.tv_bitian;
      TextView tvBitian = ViewBindings.findChildViewById(rootView, id);
      if (tvBitian == null) {
        break missingId;
      }

      id = R.id.tv_practicing_certificate_tip1;
      TextView tvPracticingCertificateTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticingCertificateTip1 == null) {
        break missingId;
      }

      id = R.id.tv_practicing_certificate_tip2;
      TextView tvPracticingCertificateTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticingCertificateTip2 == null) {
        break missingId;
      }

      id = R.id.tv_practicing_certificate_tip3;
      TextView tvPracticingCertificateTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticingCertificateTip3 == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_commission;
      TextView tvScreenshotCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotCommission == null) {
        break missingId;
      }

      id = R.id.tv_title_file;
      TextView tvTitleFile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFile == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null. The cast then requires the root to
      // be a LinearLayout; otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new LayoutDoctorPhotoUploadBinding((LinearLayout) rootView, etIdentificationNumber,
          etPhysicianCode, imageTextViewUploadGroup, imageTextViewUploadGroup1,
          imageTextViewUploadGroup2, imageTextViewUploadGroup3,
          imageTextViewUploadGroupScreenshotCommission, ivIdentityBack, ivIdentityFront, tvBitian,
          tvPracticingCertificateTip1, tvPracticingCertificateTip2, tvPracticingCertificateTip3,
          tvScreenshotCommission, tvTitleFile);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry. In the
    // earlier example, the message reads "Missing required view with ID:" followed by the full
    // name ending in id/tv_bitian.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
