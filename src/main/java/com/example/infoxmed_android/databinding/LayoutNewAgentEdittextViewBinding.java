/*
 * Binds the views of the R.layout.layout_new_agent_edittext_view layout to typed final fields, so
 * callers reach them without their own id lookups. Either inflate overload inflates the layout and
 * passes its root to bind. Bind looks up twenty-six child views by id in a fixed order and calls
 * the private constructor only after all of them are found. A caller that already holds an
 * inflated root can call bind directly. If any lookup finds nothing, bind throws a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.SearchModeSelectorView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds one final field per looked-up view plus the root; the view fields are public for direct
 * use, while the root stays private and is reached through getRoot.
 */
public final class LayoutNewAgentEdittextViewBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind casts the view it receives to LinearLayout, so a root of
   * any other class fails there with ClassCastException and never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView assistantRecyclerView;

  @NonNull
  public final LinearLayout attachmentLinearLayout;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final RelativeLayout bottomRelativeLayout;

  @NonNull
  public final FrameLayout customImageGroupView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageviewOpen;

  @NonNull
  public final ImageView ivAttachments;

  @NonNull
  public final ImageView ivEditText;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout linearLayoutTalkingAnimation;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Typed as the app's SearchModeSelectorView, so the view found under this id must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SearchModeSelectorView mSearchModeSelectorView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final RecyclerView topFeaturesRecyclerView;

  @NonNull
  public final TextView tvChoosingDepartment;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvVoiceHint;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has returned a non-null view; arguments are stored as given, in the order bind passes
   * them.
   */
  private LayoutNewAgentEdittextViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView assistantRecyclerView,
      @NonNull LinearLayout attachmentLinearLayout, @NonNull RecyclerView bottomRecyclerView,
      @NonNull RelativeLayout bottomRelativeLayout, @NonNull FrameLayout customImageGroupView,
      @NonNull EditText editText, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageviewOpen, @NonNull ImageView ivAttachments,
      @NonNull ImageView ivEditText, @NonNull ImageView ivSend, @NonNull ImageView ivSpeak,
      @NonNull LinearLayout linearLayoutTalkingAnimation, @NonNull LinearLayout linearlayout,
      @NonNull SearchModeSelectorView mSearchModeSelectorView,
      @NonNull RelativeLayout relativeLayout, @NonNull ShapeLinearLayout shapeLinearLayout,
      @NonNull RecyclerView topFeaturesRecyclerView, @NonNull TextView tvChoosingDepartment,
      @NonNull TextView tvFile, @NonNull TextView tvPhone, @NonNull TextView tvPhotos,
      @NonNull TextView tvPicture, @NonNull TextView tvSpeak, @NonNull TextView tvVoiceHint) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.assistantRecyclerView = assistantRecyclerView;
    this.attachmentLinearLayout = attachmentLinearLayout;
    this.bottomRecyclerView = bottomRecyclerView;
    this.bottomRelativeLayout = bottomRelativeLayout;
    this.customImageGroupView = customImageGroupView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.imageviewOpen = imageviewOpen;
    this.ivAttachments = ivAttachments;
    this.ivEditText = ivEditText;
    this.ivSend = ivSend;
    this.ivSpeak = ivSpeak;
    this.linearLayoutTalkingAnimation = linearLayoutTalkingAnimation;
    this.linearlayout = linearlayout;
    this.mSearchModeSelectorView = mSearchModeSelectorView;
    this.relativeLayout = relativeLayout;
    this.shapeLinearLayout = shapeLinearLayout;
    this.topFeaturesRecyclerView = topFeaturesRecyclerView;
    this.tvChoosingDepartment = tvChoosingDepartment;
    this.tvFile = tvFile;
    this.tvPhone = tvPhone;
    this.tvPhotos = tvPhotos;
    this.tvPicture = tvPicture;
    this.tvSpeak = tvSpeak;
    this.tvVoiceHint = tvVoiceHint;
  }

  /**
   * Returns the same root that bind received, narrowed to LinearLayout so callers get the concrete
   * type from the ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutNewAgentEdittextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds; when attachToParent is true, parent
   * must be non-null because addView is called on it directly.
   */
  @NonNull
  public static LayoutNewAgentEdittextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attaching to the check below, so root is the inflated layout itself
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_new_agent_edittext_view, parent, false);
    // Attaching after inflation lets one inflate call serve both cases; the view is added at the
    // end of parent's children with the params created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs even for an attached root, so a missing view still throws after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView one at a time, in field order. Example: if the
   * layout lacks the tv_file view, the twenty lookups before it succeed, id is left at
   * R.id.tv_file, the remaining five lookups are skipped, and the exception names that resource.
   */
  @NonNull
  public static LayoutNewAgentEdittextViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id holds the id that just failed.
      id = R.id.animationView;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // id; the variable's declared type fixes the class the found view must have.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.assistantRecyclerView;
      RecyclerView assistantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assistantRecyclerView == null) {
        break missingId;
      }

      id = R.id.attachmentLinearLayout;
      LinearLayout attachmentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottomRecyclerView;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomRelativeLayout;
      RelativeLayout bottomRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRelativeLayout == null) {
        break missingId;
      }

      id = R.id.customImageGroupView;
      FrameLayout customImageGroupView = ViewBindings.findChildViewById(rootView, id);
      if (customImageGroupView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageviewOpen;
      ImageView imageviewOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOpen == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case names, so R.id.iv_attachments backs ivAttachments.
      id = R.id.iv_attachments;
      ImageView ivAttachments = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachments == null) {
        break missingId;
      }

      id = R.id.iv_editText;
      ImageView ivEditText = ViewBindings.findChildViewById(rootView, id);
      if (ivEditText == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.linearLayoutTalkingAnimation;
      LinearLayout linearLayoutTalkingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTalkingAnimation == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.mSearchModeSelectorView;
      SearchModeSelectorView mSearchModeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchModeSelectorView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = R.id.topFeaturesRecyclerView;
      RecyclerView topFeaturesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topFeaturesRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_choosing_department;
      TextView tvChoosingDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosingDepartment == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_photos;
      TextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast of rootView to LinearLayout
      // is the one requirement the null checks above do not cover.
      return new LayoutNewAgentEdittextViewBinding((LinearLayout) rootView, animationView,
          assistantRecyclerView, attachmentLinearLayout, bottomRecyclerView, bottomRelativeLayout,
          customImageGroupView, editText, frameLayout, imageviewOpen, ivAttachments, ivEditText,
          ivSend, ivSpeak, linearLayoutTalkingAnimation, linearlayout, mSearchModeSelectorView,
          relativeLayout, shapeLinearLayout, topFeaturesRecyclerView, tvChoosingDepartment, tvFile,
          tvPhone, tvPhotos, tvPicture, tvSpeak, tvVoiceHint);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a missing view surfaces as that type; this path never
    // returns a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
