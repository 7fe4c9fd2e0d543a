/*
 * Binds the activity_international_medical_conference layout. Its LinearLayout root is exposed
 * twice: through getRoot and as the main field. The inflate overloads build the layout and pass
 * its root to bind. bind checks eleven children by id in a fixed order and throws with the
 * resource name of the first one missing. Two CustomRefreshRecyclerView fields come from different
 * ids, customRefreshRecyclerView and subCustomRefreshRecyclerView, so callers must not mix them
 * up. The tab strip is a CommonTabLayout from the FlycoTabLayout library.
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
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityInternationalMedicalConferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgHead;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final CustomRefreshRecyclerView customRefreshRecyclerView;

  @NonNull
  public final ImageView ivAiSearch;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout linSearch;

  /**
   * This is the same object as rootView. It is taken from the root by a cast, not looked up by id,
   * so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * This is a second list view, distinct from customRefreshRecyclerView. A layout that holds only
   * one of the two fails in bind.
   */
  @NonNull
  public final CustomRefreshRecyclerView subCustomRefreshRecyclerView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSearchTitle;

  private ActivityInternationalMedicalConferenceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bgHead, @NonNull CommonTabLayout commonTabLayout,
      @NonNull CustomRefreshRecyclerView customRefreshRecyclerView, @NonNull ImageView ivAiSearch,
      @NonNull ImageView ivHead, @NonNull LinearLayout linSearch, @NonNull LinearLayout main,
      @NonNull CustomRefreshRecyclerView subCustomRefreshRecyclerView,
      @NonNull TextView subTitleText, @NonNull ImageView titleLeftIco,
      @NonNull TextView titleText, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.bgHead = bgHead;
    this.commonTabLayout = commonTabLayout;
    this.customRefreshRecyclerView = customRefreshRecyclerView;
    this.ivAiSearch = ivAiSearch;
    this.ivHead = ivHead;
    this.linSearch = linSearch;
    this.main = main;
    this.subCustomRefreshRecyclerView = subCustomRefreshRecyclerView;
    this.subTitleText = subTitleText;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalMedicalConferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The returned
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalMedicalConferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params of the parent's type. Attaching
    // is left to the explicit addView so it happens only on request.
    View root = inflater.inflate(R.layout.activity_international_medical_conference, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalMedicalConferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The label marks the failure exit. Each break skips the remaining lookups and the return, and
    // goes straight to building the error message.
    missingId: {
      id = R.id.bg_head;
      // findChildViewById searches only below rootView and yields null when the id is absent.
      RelativeLayout bgHead = ViewBindings.findChildViewById(rootView, id);
      if (bgHead == null) {
        break missingId;
      }

      id = R.id.commonTabLayout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.customRefreshRecyclerView;
      CustomRefreshRecyclerView customRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRefreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_ai_search;
      ImageView ivAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearch == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      // The cast runs before the last five lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException here, even if one of those later views is also missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.subCustomRefreshRecyclerView;
      // This id is separate from R.id.customRefreshRecyclerView, so finding the first list does
      // not satisfy this check.
      CustomRefreshRecyclerView subCustomRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subCustomRefreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // The first and eighth constructor arguments are the same root object.
      return new ActivityInternationalMedicalConferenceBinding((LinearLayout) rootView, bgHead,
          commonTabLayout, customRefreshRecyclerView, ivAiSearch, ivHead, linSearch, main,
          subCustomRefreshRecyclerView, subTitleText, titleLeftIco, titleText, tvSearchTitle);
    }
    // Example: if every view through lin_search exists but sub_title_text does not, id holds
    // R.id.sub_title_text. The exception message then names that resource, and the later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
