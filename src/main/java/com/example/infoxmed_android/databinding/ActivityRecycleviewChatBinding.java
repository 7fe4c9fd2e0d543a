/*
 * Gives typed access to the fourteen views of the activity_recycleview_chat layout, whose root is
 * a ConstraintLayout rather than a LinearLayout. The views are a title bar with its icons and
 * labels, a RecyclerView, a NestedScrollView, a custom bottom input view, and a tip row holding
 * two icons and two labels. inflate builds the tree and passes it to bind; bind may also be called
 * directly on an existing tree. bind checks the ids one after another and returns a binding only
 * when every one was found, otherwise it throws with the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.edittext.CustomChatEditTextBottomView;

public final class ActivityRecycleviewChatBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers get that type without casting; bind
   * requires the top view to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomChatEditTextBottomView customAiEditTextView;

  @NonNull
  public final ImageView ivTokenConsumeClose;

  @NonNull
  public final ImageView ivTokenConsumeIcon;

  @NonNull
  public final LinearLayout llTokenConsumeTip;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerviewChat;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView titleRightBlankPoint;

  @NonNull
  public final ImageView titleRightDocumentation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTokenConsumePrefix;

  @NonNull
  public final TextView tvTokenConsumeTip;

  /**
   * Takes fifteen arguments in the order bind passes them. Only bind calls this, so each reference
   * is already known to be non-null.
   */
  private ActivityRecycleviewChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomChatEditTextBottomView customAiEditTextView,
      @NonNull ImageView ivTokenConsumeClose, @NonNull ImageView ivTokenConsumeIcon,
      @NonNull LinearLayout llTokenConsumeTip, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerviewChat, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIco, @NonNull TextView titleRight,
      @NonNull TextView titleRightBlankPoint, @NonNull ImageView titleRightDocumentation,
      @NonNull TextView titleText, @NonNull TextView tvTokenConsumePrefix,
      @NonNull TextView tvTokenConsumeTip) {
    this.rootView = rootView;
    this.customAiEditTextView = customAiEditTextView;
    this.ivTokenConsumeClose = ivTokenConsumeClose;
    this.ivTokenConsumeIcon = ivTokenConsumeIcon;
    this.llTokenConsumeTip = llTokenConsumeTip;
    this.nestedScrollView = nestedScrollView;
    this.recyclerviewChat = recyclerviewChat;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleRight = titleRight;
    this.titleRightBlankPoint = titleRightBlankPoint;
    this.titleRightDocumentation = titleRightDocumentation;
    this.titleText = titleText;
    this.tvTokenConsumePrefix = tvTokenConsumePrefix;
    this.tvTokenConsumeTip = tvTokenConsumeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleviewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does no attaching, so the caller adds getRoot() to the view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleviewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the return value is the new root and not
    // parent. The attachToParent branch then adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_recycleview_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleviewChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first absent id in this sequence ends the search: if customAiEditTextView and
      // title_text are both missing, only customAiEditTextView is reported.
      id = R.id.customAiEditTextView;
      CustomChatEditTextBottomView customAiEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (customAiEditTextView == null) {
        break missingId;
      }

      id = R.id.iv_token_consume_close;
      ImageView ivTokenConsumeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTokenConsumeClose == null) {
        break missingId;
      }

      id = R.id.iv_token_consume_icon;
      ImageView ivTokenConsumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTokenConsumeIcon == null) {
        break missingId;
      }

      id = R.id.ll_token_consume_tip;
      LinearLayout llTokenConsumeTip = ViewBindings.findChildViewById(rootView, id);
      if (llTokenConsumeTip == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerviewChat;
      // Declared as plain RecyclerView, so any RecyclerView subclass under this id binds. A view
      // that is not a RecyclerView under this id throws ClassCastException at this assignment.
      RecyclerView recyclerviewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewChat == null) {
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

      id = R.id.title_right;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_right_blank_point;
      TextView titleRightBlankPoint = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBlankPoint == null) {
        break missingId;
      }

      id = R.id.title_right_documentation;
      ImageView titleRightDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (titleRightDocumentation == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_token_consume_prefix;
      TextView tvTokenConsumePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenConsumePrefix == null) {
        break missingId;
      }

      id = R.id.tv_token_consume_tip;
      TextView tvTokenConsumeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenConsumeTip == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityRecycleviewChatBinding((ConstraintLayout) rootView, customAiEditTextView,
          ivTokenConsumeClose, ivTokenConsumeIcon, llTokenConsumeTip, nestedScrollView,
          recyclerviewChat, titleBar, titleLeftIco, titleRight, titleRightBlankPoint,
          titleRightDocumentation, titleText, tvTokenConsumePrefix, tvTokenConsumeTip);
    }
    // The labeled block exits normally only via return, so reaching here means a break set id to
    // the missing view. If title_right is missing, the message carries the full name of the
    // title_right id resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
