/*
 * Keeps typed references to the views of the item_ai_chat_medicines layout: thirteen TextViews
 * found by ID under a LinearLayout root, which is also stored as linearlayout. Both inflate
 * overloads create the layout and defer to bind. bind runs the thirteen lookups in a fixed order
 * and builds the instance only if all succeed; the first missing ID stops the rest and is reported
 * in a NullPointerException. After construction the fields are final and are never looked up
 * again.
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

public final class ItemAiChatMedicinesBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to attach to a container when inflate was called without
   * attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, set by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvApplicationNumbe;

  @NonNull
  public final TextView tvApplicationType;

  @NonNull
  public final TextView tvCriteriaBioequivalence;

  @NonNull
  public final TextView tvDosage;

  @NonNull
  public final TextView tvIngredients;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvOriginallyApproved;

  @NonNull
  public final TextView tvProductNumber;

  @NonNull
  public final TextView tvProposer;

  @NonNull
  public final TextView tvReferenceDrugs;

  @NonNull
  public final TextView tvRequestNumbe;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only through bind, and only after every view passed here was found.
   */
  private ItemAiChatMedicinesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull TextView tvApplicationNumbe,
      @NonNull TextView tvApplicationType, @NonNull TextView tvCriteriaBioequivalence,
      @NonNull TextView tvDosage, @NonNull TextView tvIngredients, @NonNull TextView tvMarket,
      @NonNull TextView tvOriginallyApproved, @NonNull TextView tvProductNumber,
      @NonNull TextView tvProposer, @NonNull TextView tvReferenceDrugs,
      @NonNull TextView tvRequestNumbe, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.tvApplicationNumbe = tvApplicationNumbe;
    this.tvApplicationType = tvApplicationType;
    this.tvCriteriaBioequivalence = tvCriteriaBioequivalence;
    this.tvDosage = tvDosage;
    this.tvIngredients = tvIngredients;
    this.tvMarket = tvMarket;
    this.tvOriginallyApproved = tvOriginallyApproved;
    this.tvProductNumber = tvProductNumber;
    this.tvProposer = tvProposer;
    this.tvReferenceDrugs = tvReferenceDrugs;
    this.tvRequestNumbe = tvRequestNumbe;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent. With
    // attachToParent true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_ai_chat_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatMedicinesBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; after a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      // The root must be a LinearLayout; any other type throws ClassCastException here, before any
      // ID is checked.
      LinearLayout linearlayout = (LinearLayout) rootView;

      // IDs such as tv_application_numbe and tv_request_numbe are spelled as in these lookups, and
      // the layout must use the same spelling.
      id = R.id.tv_application_numbe;
      TextView tvApplicationNumbe = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationNumbe == null) {
        break missingId;
      }

      id = R.id.tv_application_type;
      TextView tvApplicationType = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationType == null) {
        break missingId;
      }

      id = R.id.tv_criteria_bioequivalence;
      TextView tvCriteriaBioequivalence = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriaBioequivalence == null) {
        break missingId;
      }

      id = R.id.tv_dosage;
      TextView tvDosage = ViewBindings.findChildViewById(rootView, id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tv_ingredients;
      TextView tvIngredients = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredients == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both tv_market and tv_originally_approved are
      // absent, only tv_market is named.
      id = R.id.tv_originally_approved;
      TextView tvOriginallyApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginallyApproved == null) {
        break missingId;
      }

      id = R.id.tv_product_number;
      TextView tvProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNumber == null) {
        break missingId;
      }

      id = R.id.tv_proposer;
      TextView tvProposer = ViewBindings.findChildViewById(rootView, id);
      if (tvProposer == null) {
        break missingId;
      }

      id = R.id.tv_reference_drugs;
      TextView tvReferenceDrugs = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceDrugs == null) {
        break missingId;
      }

      id = R.id.tv_request_numbe;
      TextView tvRequestNumbe = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestNumbe == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirteen TextViews are non-null at this point, matching the NonNull fields.
      return new ItemAiChatMedicinesBinding((LinearLayout) rootView, linearlayout, tvApplicationNumbe,
          tvApplicationType, tvCriteriaBioequivalence, tvDosage, tvIngredients, tvMarket,
          tvOriginallyApproved, tvProductNumber, tvProposer, tvReferenceDrugs, tvRequestNumbe,
          tvSubTitle, tvTitle);
    }
    // For example, if only tv_title is absent, twelve lookups succeed and id holds R.id.tv_title,
    // so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals the absent view at bind time instead of at a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
