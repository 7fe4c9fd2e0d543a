/*
 * Holds typed references to the views of the layout_integral_share_popupwindow layout, whose root
 * is a RelativeLayout. Callers get an instance from inflate, which builds the view tree and passes
 * it to bind, or from bind on a tree inflated elsewhere. bind looks up fifteen child views by
 * resource id in a fixed order and throws on the first one that is absent, so every returned
 * binding has all fields set. The fields are final and set once in the private constructor, so
 * they keep pointing at the views found at bind time.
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

public final class LayoutIntegralSharePopupwindowBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout linCreatePicture;

  @NonNull
  public final LinearLayout linShareSaveImage;

  @NonNull
  public final LinearLayout linShareWx;

  @NonNull
  public final LinearLayout linShareWxfriend;

  /**
   * linearLayout, linearLayout1 and linearlayout map to three distinct ids that differ only by
   * case or suffix, so the exact spelling picks the view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberPoint;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private LayoutIntegralSharePopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull ImageView ivHead,
      @NonNull LinearLayout linCreatePicture, @NonNull LinearLayout linShareSaveImage,
      @NonNull LinearLayout linShareWx, @NonNull LinearLayout linShareWxfriend,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearlayout, @NonNull TextView tvCancel, @NonNull TextView tvDay,
      @NonNull TextView tvName, @NonNull TextView tvNumberPoint, @NonNull TextView tvYear,
      @NonNull View view) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.ivHead = ivHead;
    this.linCreatePicture = linCreatePicture;
    this.linShareSaveImage = linShareSaveImage;
    this.linShareWx = linShareWx;
    this.linShareWxfriend = linShareWxfriend;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearlayout = linearlayout;
    this.tvCancel = tvCancel;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvNumberPoint = tvNumberPoint;
    this.tvYear = tvYear;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static LayoutIntegralSharePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntegralSharePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; with true, inflate would return the parent and bind would search the wrong root.
    View root = inflater.inflate(R.layout.layout_integral_share_popupwindow, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all fifteen ids, otherwise the error path
   * below or the final cast throws.
   */
  @NonNull
  public static LayoutIntegralSharePopupwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path; only a full run reaches the
    // return inside it.
    missingId: {
      id = R.id.circleImageView;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.lin_create_picture;
      LinearLayout linCreatePicture = ViewBindings.findChildViewById(rootView, id);
      if (linCreatePicture == null) {
        break missingId;
      }

      id = R.id.lin_share_save_image;
      LinearLayout linShareSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (linShareSaveImage == null) {
        break missingId;
      }

      id = R.id.lin_share_wx;
      LinearLayout linShareWx = ViewBindings.findChildViewById(rootView, id);
      if (linShareWx == null) {
        break missingId;
      }

      id = R.id.lin_share_wxfriend;
      LinearLayout linShareWxfriend = ViewBindings.findChildViewById(rootView, id);
      if (linShareWxfriend == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number_point;
      TextView tvNumberPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPoint == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all fifteen views were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a RelativeLayout.
      return new LayoutIntegralSharePopupwindowBinding((RelativeLayout) rootView, circleImageView,
          ivHead, linCreatePicture, linShareSaveImage, linShareWx, linShareWxfriend, linearLayout,
          linearLayout1, linearlayout, tvCancel, tvDay, tvName, tvNumberPoint, tvYear, view);
    }
    // id still holds the failing lookup's value: if tv_day is absent, the checks through tv_cancel
    // pass, id equals R.id.tv_day, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
