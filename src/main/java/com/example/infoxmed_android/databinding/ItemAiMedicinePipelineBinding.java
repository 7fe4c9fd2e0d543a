/*
 * Binds the image and seven text views of the item_ai_medicine_pipeline layout to final fields,
 * with the LinearLayout root kept for getRoot. inflate creates the tree and hands it to bind. bind
 * looks up eight ids in a fixed order and constructs the object only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. Callers fill the views
 * through the fields after binding.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAiMedicinePipelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCorner;

  @NonNull
  public final TextView tvApprovedTime;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvIndication;

  @NonNull
  public final TextView tvMarketSize;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTargetSpot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ItemAiMedicinePipelineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCorner, @NonNull TextView tvApprovedTime,
      @NonNull TextView tvCompanyName, @NonNull TextView tvIndication,
      @NonNull TextView tvMarketSize, @NonNull TextView tvStart, @NonNull TextView tvTargetSpot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCorner = ivCorner;
    this.tvApprovedTime = tvApprovedTime;
    this.tvCompanyName = tvCompanyName;
    this.tvIndication = tvIndication;
    this.tvMarketSize = tvMarketSize;
    this.tvStart = tvStart;
    this.tvTargetSpot = tvTargetSpot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMedicinePipelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMedicinePipelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attachToRoot stays false. addView then attaches
    // on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_ai_medicine_pipeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMedicinePipelineBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break reports the right view. If tv_market_size
    // is absent after iv_corner, tv_approved_time, tv_company_name and tv_indication succeed, then
    // tv_start, tv_target_spot and tv_title are not checked.
    missingId: {
      id = R.id.iv_corner;
      ImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner == null) {
        break missingId;
      }

      id = R.id.tv_approved_time;
      TextView tvApprovedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedTime == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_indication;
      TextView tvIndication = ViewBindings.findChildViewById(rootView, id);
      if (tvIndication == null) {
        break missingId;
      }

      id = R.id.tv_market_size;
      TextView tvMarketSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketSize == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_target_spot;
      TextView tvTargetSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSpot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; casting the root requires the layout's root
      // to be a LinearLayout.
      return new ItemAiMedicinePipelineBinding((LinearLayout) rootView, ivCorner, tvApprovedTime,
          tvCompanyName, tvIndication, tvMarketSize, tvStart, tvTargetSpot, tvTitle);
    }
    // The int id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
