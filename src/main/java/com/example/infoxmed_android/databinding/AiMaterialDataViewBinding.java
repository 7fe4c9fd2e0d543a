/*
 * Wraps the inflated ai_material_data_view tree in a binding of seven typed child fields. inflate
 * passes the unattached root to bind, and bind resolves the ids in declaration order. It returns a
 * binding only when all seven exist; otherwise it throws at the first gap. The fields are final,
 * so later layout changes must go through a new bind.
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

/**
 * Holds the views of R.layout.ai_material_data_view, a generated material card: the picture and its
 * action row.
 */
public final class AiMaterialDataViewBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot with its LinearLayout type kept.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivRebuild;

  @NonNull
  public final ImageView ivTread;

  /**
   * Typed as LinearLayout, so the view at R.id.linearlayout_copy must be one; the generic lookup
   * in bind casts on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout linearlayoutCopy;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShare;

  /**
   * The order of the four ImageView and two TextView parameters must match the call in bind, since
   * swapping two of the same type would still compile.
   */
  private AiMaterialDataViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull ImageView ivPraise, @NonNull ImageView ivRebuild, @NonNull ImageView ivTread,
      @NonNull LinearLayout linearlayoutCopy, @NonNull TextView tvDownload,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPraise = ivPraise;
    this.ivRebuild = ivRebuild;
    this.ivTread = ivTread;
    this.linearlayoutCopy = linearlayoutCopy;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMaterialDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMaterialDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ai_material_data_view, parent, false);
    // Adding after inflation, rather than through inflate's attach flag, keeps root as the layout
    // root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMaterialDataViewBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // Lookups stop at the first missing id, so one failure hides any later ones.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_rebuild;
      ImageView ivRebuild = ViewBindings.findChildViewById(rootView, id);
      if (ivRebuild == null) {
        break missingId;
      }

      id = R.id.iv_tread;
      ImageView ivTread = ViewBindings.findChildViewById(rootView, id);
      if (ivTread == null) {
        break missingId;
      }

      id = R.id.linearlayout_copy;
      // findChildViewById is generic, so the declared LinearLayout type drives the cast here.
      LinearLayout linearlayoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutCopy == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast assumes this layout's top element is a
      // LinearLayout.
      return new AiMaterialDataViewBinding((LinearLayout) rootView, ivPic, ivPraise, ivRebuild,
          ivTread, linearlayoutCopy, tvDownload, tvShare);
    }
    // Only the first missing id reaches the message, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
