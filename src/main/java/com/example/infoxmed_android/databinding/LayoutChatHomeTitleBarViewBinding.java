/*
 * Binds the layout_chat_home_title_bar_view layout. inflate builds it from the resource and passes
 * the root to bind, which finds nine required descendants by id and uses the RelativeLayout root
 * itself as the tenth view, relativeLayout. The private constructor is reached only from bind, so
 * an instance exists only when every lookup succeeded. Otherwise bind throws, naming the first
 * missing id.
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

public final class LayoutChatHomeTitleBarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChangeCharacters;

  @NonNull
  public final ImageView ivNewChat;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout linChangeCharacters;

  @NonNull
  public final LinearLayout linFeatures;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Same object as rootView, so getRoot() and this field are interchangeable references to one
   * view.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed ImageView, while titleRight and titleText are TextViews, so text setters are not
   * available on it without a cast.
   */
  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView titleText;

  private LayoutChatHomeTitleBarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChangeCharacters, @NonNull ImageView ivNewChat,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout linChangeCharacters,
      @NonNull LinearLayout linFeatures, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView titleLeft,
      @NonNull TextView titleRight, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ivChangeCharacters = ivChangeCharacters;
    this.ivNewChat = ivNewChat;
    this.ivSwitch = ivSwitch;
    this.linChangeCharacters = linChangeCharacters;
    this.linFeatures = linFeatures;
    this.linearlayout = linearlayout;
    this.relativeLayout = relativeLayout;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatHomeTitleBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatHomeTitleBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent only shapes the layout params, and the attach
    // happens below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_home_title_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatHomeTitleBarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so a break reports the first absent view in this order;
    // with iv_switch and title_text both missing, iv_switch is named.
    missingId: {
      id = R.id.iv_change_characters;
      ImageView ivChangeCharacters = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCharacters == null) {
        break missingId;
      }

      id = R.id.iv_new_chat;
      ImageView ivNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChat == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.lin_change_characters;
      LinearLayout linChangeCharacters = ViewBindings.findChildViewById(rootView, id);
      if (linChangeCharacters == null) {
        break missingId;
      }

      id = R.id.lin_features;
      LinearLayout linFeatures = ViewBindings.findChildViewById(rootView, id);
      if (linFeatures == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      // relativeLayout is the root itself, so there is no lookup and no null check. If the root is
      // not a RelativeLayout, this cast throws ClassCastException here, unless an earlier lookup
      // has already broken out with the missing-view error.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.title_left;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for the constructor; it and relativeLayout are the same object.
      return new LayoutChatHomeTitleBarViewBinding((RelativeLayout) rootView, ivChangeCharacters,
          ivNewChat, ivSwitch, linChangeCharacters, linFeatures, linearlayout, relativeLayout,
          titleLeft, titleRight, titleText);
    }
    // Only a break from one of the nine lookups reaches this, so the named id always belongs to a
    // descendant, never to relativeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
