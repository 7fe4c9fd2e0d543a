/*
 * Binds the image and three text views of the item_ai_home_recommendations_menu layout, whose root
 * is a LinearLayout. Both inflate methods end in bind. bind looks up iv_pic, sub_title, title and
 * title1 in that order and constructs the object only if all four exist; the first missing id is
 * reported in a NullPointerException.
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

public final class ItemAiHomeRecommendationsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  private ItemAiHomeRecommendationsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView title1) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.subTitle = subTitle;
    this.title = title;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHomeRecommendationsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHomeRecommendationsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does it on request, and a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_ai_home_recommendations_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHomeRecommendationsMenuBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. With iv_pic and sub_title present but title absent,
    // id is R.id.title, title1 is never checked, and the message ends in id/title.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemAiHomeRecommendationsMenuBinding((LinearLayout) rootView, ivPic, subTitle,
          title, title1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
