/*
 * Keeps typed references to the views of the item_ai_chat_drug_market layout, whose root must be a
 * RelativeLayout. inflate creates the layout and calls bind. bind looks up one LinearLayout and
 * five TextViews under the root, then either builds the instance or throws naming the first ID it
 * could not find. The relativeLayout field and getRoot refer to the same root object.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemAiChatDrugMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linId;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvDosageForm;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvType;

  private ItemAiChatDrugMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linId, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvDosageForm, @NonNull TextView tvManufacturer, @NonNull TextView tvName,
      @NonNull TextView tvSpecification, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.linId = linId;
    this.relativeLayout = relativeLayout;
    this.tvDosageForm = tvDosageForm;
    this.tvManufacturer = tvManufacturer;
    this.tvName = tvName;
    this.tvSpecification = tvSpecification;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatDrugMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatDrugMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching there keeps the return value the layout root,
    // which bind needs. addView below does the attaching.
    View root = inflater.inflate(R.layout.item_ai_chat_drug_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatDrugMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lin_id is checked before the cast, so its absence is reported even for a root of the wrong
      // type.
      id = R.id.lin_id;
      LinearLayout linId = ViewBindings.findChildViewById(rootView, id);
      if (linId == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_dosage_form;
      TextView tvDosageForm = ViewBindings.findChildViewById(rootView, id);
      if (tvDosageForm == null) {
        break missingId;
      }

      id = R.id.tv_manufacturer;
      TextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView tvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Every argument is non-null here, since any null lookup would already have left the block.
      return new ItemAiChatDrugMarketBinding((RelativeLayout) rootView, linId, relativeLayout,
          tvDosageForm, tvManufacturer, tvName, tvSpecification, tvType);
    }
    // For example, a layout lacking only tv_type passes the first five checks and arrives here
    // with id set to R.id.tv_type, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
