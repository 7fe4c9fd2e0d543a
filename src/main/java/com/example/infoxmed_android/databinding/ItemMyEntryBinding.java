/*
 * Binds the item_my_entry layout, a LinearLayout root, to eleven typed views: an ImageView, two
 * TextViews, one LinearLayout and seven RelativeLayouts. Both inflate overloads inflate the layout
 * and pass the root to bind. bind fetches each id in a fixed order and calls the private
 * constructor only when all are found. The first absent id ends the sequence with a
 * NullPointerException that carries its resource name.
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

/**
 * Each instance is tied to the one root it was bound with, and all its view fields are final.
 */
public final class ItemMyEntryBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout linCommunitys;

  /**
   * Declared LinearLayout, unlike the other lin fields, so the view under lin_customer must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linCustomer;

  @NonNull
  public final RelativeLayout linMedicalTools;

  @NonNull
  public final RelativeLayout linMessageNotification;

  @NonNull
  public final RelativeLayout linRegistration;

  @NonNull
  public final RelativeLayout linSystemSettings;

  @NonNull
  public final RelativeLayout linUsingHelp;

  @NonNull
  public final RelativeLayout rlCertification;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReportingFeedback;

  /**
   * Receives the views already found by bind and stores them as they are, in the same order as
   * bind's argument list.
   */
  private ItemMyEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull RelativeLayout linCommunitys, @NonNull LinearLayout linCustomer,
      @NonNull RelativeLayout linMedicalTools,
      @NonNull RelativeLayout linMessageNotification,
      @NonNull RelativeLayout linRegistration, @NonNull RelativeLayout linSystemSettings,
      @NonNull RelativeLayout linUsingHelp, @NonNull RelativeLayout rlCertification,
      @NonNull TextView tvNumber, @NonNull TextView tvReportingFeedback) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.linCommunitys = linCommunitys;
    this.linCustomer = linCustomer;
    this.linMedicalTools = linMedicalTools;
    this.linMessageNotification = linMessageNotification;
    this.linRegistration = linRegistration;
    this.linSystemSettings = linSystemSettings;
    this.linUsingHelp = linUsingHelp;
    this.rlCertification = rlCertification;
    this.tvNumber = tvNumber;
    this.tvReportingFeedback = tvReportingFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without layout params until a
   * container adds it.
   */
  @NonNull
  public static ItemMyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to pick up its LayoutParams and attaches by hand when asked.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemMyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fixed lookup order decides what is reported: if, say, lin_customer and tv_number are both
   * absent, the exception names only lin_customer.
   */
  @NonNull
  public static ItemMyEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks here, leaving id set to the id that could not be found.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lin_communitys;
      RelativeLayout linCommunitys = ViewBindings.findChildViewById(rootView, id);
      if (linCommunitys == null) {
        break missingId;
      }

      id = R.id.lin_customer;
      LinearLayout linCustomer = ViewBindings.findChildViewById(rootView, id);
      if (linCustomer == null) {
        break missingId;
      }

      id = R.id.lin_medical_tools;
      RelativeLayout linMedicalTools = ViewBindings.findChildViewById(rootView, id);
      if (linMedicalTools == null) {
        break missingId;
      }

      id = R.id.lin_message_notification;
      RelativeLayout linMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (linMessageNotification == null) {
        break missingId;
      }

      id = R.id.lin_registration;
      RelativeLayout linRegistration = ViewBindings.findChildViewById(rootView, id);
      if (linRegistration == null) {
        break missingId;
      }

      id = R.id.lin_system_settings;
      RelativeLayout linSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (linSystemSettings == null) {
        break missingId;
      }

      id = R.id.lin_using_help;
      RelativeLayout linUsingHelp = ViewBindings.findChildViewById(rootView, id);
      if (linUsingHelp == null) {
        break missingId;
      }

      id = R.id.rl_certification;
      RelativeLayout rlCertification = ViewBindings.findChildViewById(rootView, id);
      if (rlCertification == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_reporting_feedback;
      TextView tvReportingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingFeedback == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new ItemMyEntryBinding((LinearLayout) rootView, ivRight, linCommunitys, linCustomer,
          linMedicalTools, linMessageNotification, linRegistration, linSystemSettings, linUsingHelp,
          rlCertification, tvNumber, tvReportingFeedback);
    }
    // Resolves the failed id to a name such as com.example.infoxmed_android:id/iv_right for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
