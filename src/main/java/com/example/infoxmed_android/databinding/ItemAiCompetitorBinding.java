/*
 * Gives typed access to the ten text views of the item_ai_competitor layout, whose root is cast to
 * LinearLayout. inflate builds the tree and delegates to bind. bind looks up each id in turn,
 * stops at the first one not found and reports it by resource name through a NullPointerException.
 * A binding object therefore exists only when every view is present, and callers read it through
 * the public final fields and getRoot.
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

public final class ItemAiCompetitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvMarketShare;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMedicineNum;

  /**
   * The five progress views are separate fields, each with its own lookup in bind. Adding a sixth
   * takes a new field, constructor parameter, lookup block and constructor argument, kept in the
   * same order.
   */
  @NonNull
  public final TextView tvProgressNum1;

  @NonNull
  public final TextView tvProgressNum2;

  @NonNull
  public final TextView tvProgressNum3;

  @NonNull
  public final TextView tvProgressNum4;

  @NonNull
  public final TextView tvProgressNum5;

  @NonNull
  public final TextView tvTotalPipelineNum;

  /**
   * Private so that bind is the only way in; bind passes the arguments only after each has been
   * checked against null.
   */
  private ItemAiCompetitorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCompanyName,
      @NonNull TextView tvMarketShare, @NonNull TextView tvMedicineName,
      @NonNull TextView tvMedicineNum, @NonNull TextView tvProgressNum1,
      @NonNull TextView tvProgressNum2, @NonNull TextView tvProgressNum3,
      @NonNull TextView tvProgressNum4, @NonNull TextView tvProgressNum5,
      @NonNull TextView tvTotalPipelineNum) {
    this.rootView = rootView;
    this.tvCompanyName = tvCompanyName;
    this.tvMarketShare = tvMarketShare;
    this.tvMedicineName = tvMedicineName;
    this.tvMedicineNum = tvMedicineNum;
    this.tvProgressNum1 = tvProgressNum1;
    this.tvProgressNum2 = tvProgressNum2;
    this.tvProgressNum3 = tvProgressNum3;
    this.tvProgressNum4 = tvProgressNum4;
    this.tvProgressNum5 = tvProgressNum5;
    this.tvTotalPipelineNum = tvTotalPipelineNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCompetitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCompetitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to produce layout params; attachToRoot stays false, and
    // attaching, when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.item_ai_competitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCompetitorBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks to the error path below with id still set to that
    // lookup's value, skipping every later check.
    missingId: {
      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_market_share;
      TextView tvMarketShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketShare == null) {
        break missingId;
      }

      id = R.id.tv_medicine_name;
      TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tv_medicine_num;
      TextView tvMedicineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineNum == null) {
        break missingId;
      }

      id = R.id.tv_progress_num1;
      TextView tvProgressNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNum1 == null) {
        break missingId;
      }

      id = R.id.tv_progress_num2;
      TextView tvProgressNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNum2 == null) {
        break missingId;
      }

      id = R.id.tv_progress_num3;
      TextView tvProgressNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNum3 == null) {
        break missingId;
      }

      id = R.id.tv_progress_num4;
      TextView tvProgressNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNum4 == null) {
        break missingId;
      }

      id = R.id.tv_progress_num5;
      TextView tvProgressNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNum5 == null) {
        break missingId;
      }

      id = R.id.tv_total_pipeline_num;
      TextView tvTotalPipelineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPipelineNum == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemAiCompetitorBinding((LinearLayout) rootView, tvCompanyName, tvMarketShare,
          tvMedicineName, tvMedicineNum, tvProgressNum1, tvProgressNum2, tvProgressNum3,
          tvProgressNum4, tvProgressNum5, tvTotalPipelineNum);
    }
    // getResourceName turns the int id into its full package:type/entry name, as in Missing
    // required view with ID: <package>:id/tv_market_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
