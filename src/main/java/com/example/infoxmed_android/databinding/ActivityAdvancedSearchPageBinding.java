/*
 * Exposes the views of activity_advanced_search_page through typed fields: nineteen direct view
 * references and one nested LayoutChooseTimeBinding for the section found under lin_time. inflate
 * builds the layout and delegates to bind, which can also be called on a root inflated elsewhere.
 * bind checks twenty IDs in a fixed order and binds the nested section through that class's own
 * bind. Only then does it call the private constructor. The result is an object whose fields are
 * all non-null, or an exception naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.edittext.EditTextField;

public final class ActivityAdvancedSearchPageBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; bind receives it directly and never looks it up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextField editCondition;

  @NonNull
  public final EditTextField editContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout linSeleAdd;

  @NonNull
  public final LinearLayout linSeleType;

  /**
   * Holds the binding for the view found under lin_time rather than that view itself; the
   * section's inner views are reached through this object.
   */
  @NonNull
  public final LayoutChooseTimeBinding linTime;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RelativeLayout rlScreenResult;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvScreenResult;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  /**
   * Typed as a TextView, unlike title_leftIco which is an ImageView, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView titleRightIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearch;

  private ActivityAdvancedSearchPageBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextField editCondition, @NonNull EditTextField editContent,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSelect, @NonNull LinearLayout linSeleAdd,
      @NonNull LinearLayout linSeleType, @NonNull LayoutChooseTimeBinding linTime,
      @NonNull LinearLayout llHistory, @NonNull RelativeLayout rlScreenResult,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvScreenResult,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIco,
      @NonNull TextView titleRightIco, @NonNull TextView titleText, @NonNull TextView tvAdd,
      @NonNull TextView tvClear, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editCondition = editCondition;
    this.editContent = editContent;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.linSeleAdd = linSeleAdd;
    this.linSeleType = linSeleType;
    this.linTime = linTime;
    this.llHistory = llHistory;
    this.rlScreenResult = rlScreenResult;
    this.rvHistory = rvHistory;
    this.rvScreenResult = rvScreenResult;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleRightIco = titleRightIco;
    this.titleText = titleText;
    this.tvAdd = tvAdd;
    this.tvClear = tvClear;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the parent only supplies layout params; the explicit addView
    // below attaches when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_advanced_search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedSearchPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.edit_condition;
      // The lookup searches below rootView, and the assignment casts to EditTextField, so a view
      // with this ID of another class throws ClassCastException rather than breaking out.
      EditTextField editCondition = ViewBindings.findChildViewById(rootView, id);
      if (editCondition == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditTextField editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.lin_sele_add;
      LinearLayout linSeleAdd = ViewBindings.findChildViewById(rootView, id);
      if (linSeleAdd == null) {
        break missingId;
      }

      id = R.id.lin_sele_type;
      LinearLayout linSeleType = ViewBindings.findChildViewById(rootView, id);
      if (linSeleType == null) {
        break missingId;
      }

      id = R.id.lin_time;
      // Kept as a plain View because it is handed to the nested binding below instead of being
      // stored directly.
      View linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups on the included root; anything it throws propagates
      // straight out of this method, because only the null checks in this block lead to the
      // missing-ID message.
      LayoutChooseTimeBinding binding_linTime = LayoutChooseTimeBinding.bind(linTime);

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rl_screen_result;
      RelativeLayout rlScreenResult = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenResult == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_screen_result;
      RecyclerView rvScreenResult = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenResult == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_rightIco;
      TextView titleRightIco = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeed; the root cast requires the
      // layout's root to be a LinearLayout.
      return new ActivityAdvancedSearchPageBinding((LinearLayout) rootView, editCondition,
          editContent, ivDelete, ivSelect, linSeleAdd, linSeleType, binding_linTime, llHistory,
          rlScreenResult, rvHistory, rvScreenResult, titleBar, titleLeftIco, titleRightIco,
          titleText, tvAdd, tvClear, tvMore, tvName, tvSearch);
    }
    // id still holds the ID assigned just before the failing lookup; for example, if iv_delete and
    // tv_search are both absent, the message names iv_delete, since it is checked third and the
    // search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
