/*
 * Binds the layout_chat_edittext_view layout to typed fields. inflate builds the view tree from
 * the resource and passes its root to bind, which resolves 29 required descendants by id and casts
 * each to its declared widget class. bind then hands them, with the LinearLayout root, to the
 * private constructor. Since bind is the only path to the constructor, an existing instance always
 * has every field set; a missing or mistyped view makes bind throw instead of returning a partial
 * binding. Besides platform widgets, the fields include a Lottie animation view and a
 * ShapeLinearLayout from the com.hjq.shape library.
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
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Instances are holders of final public references, so callers read views directly, such as
 * binding.ivSend; the state of the views themselves is not tracked here.
 */
public final class LayoutChatEdittextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Class from the Lottie library, so building this binding needs that library at run time.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * One of three RecyclerView fields, along with bottomRecyclerView and topFeaturesRecyclerView.
   * Each is a separate list and shows no items until a caller gives it an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView assistantRecyclerView;

  @NonNull
  public final LinearLayout attachmentLinearLayout;

  @NonNull
  public final TextView bottomMore;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final RelativeLayout bottomRelativeLayout;

  /**
   * Declared as FrameLayout, so the layout may use FrameLayout or any subclass under this id; a
   * view of another class makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout customImageGroupView;

  /**
   * The live input widget; nothing in this class reads, copies or caches its text.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout functionalRelativeLayout;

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
  public final LinearLayout linearEditText;

  @NonNull
  public final LinearLayout linearLayoutTalkingAnimation;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeSpeak;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final RecyclerView topFeaturesRecyclerView;

  @NonNull
  public final TextView tvDeepseek;

  @NonNull
  public final TextView tvDownSpeak;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvVoiceHint;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup; using anything beyond
   * View methods needs a cast by the caller.
   */
  @NonNull
  public final View view;

  /**
   * Arguments come in the same order as the lookups in bind. Reordering either side would silently
   * swap views of the same type, for instance two TextViews, since the compiler cannot tell them
   * apart.
   */
  private LayoutChatEdittextViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView assistantRecyclerView,
      @NonNull LinearLayout attachmentLinearLayout, @NonNull TextView bottomMore,
      @NonNull RecyclerView bottomRecyclerView, @NonNull RelativeLayout bottomRelativeLayout,
      @NonNull FrameLayout customImageGroupView, @NonNull EditText editText,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout functionalRelativeLayout,
      @NonNull ImageView imageviewOpen, @NonNull ImageView ivAttachments,
      @NonNull ImageView ivEditText, @NonNull ImageView ivSend, @NonNull ImageView ivSpeak,
      @NonNull LinearLayout linearEditText, @NonNull LinearLayout linearLayoutTalkingAnimation,
      @NonNull LinearLayout linearlayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeSpeak, @NonNull ShapeLinearLayout shapeLinearLayout,
      @NonNull RecyclerView topFeaturesRecyclerView, @NonNull TextView tvDeepseek,
      @NonNull TextView tvDownSpeak, @NonNull TextView tvFile, @NonNull TextView tvPhotos,
      @NonNull TextView tvPicture, @NonNull TextView tvVoiceHint, @NonNull View view) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.assistantRecyclerView = assistantRecyclerView;
    this.attachmentLinearLayout = attachmentLinearLayout;
    this.bottomMore = bottomMore;
    this.bottomRecyclerView = bottomRecyclerView;
    this.bottomRelativeLayout = bottomRelativeLayout;
    this.customImageGroupView = customImageGroupView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.functionalRelativeLayout = functionalRelativeLayout;
    this.imageviewOpen = imageviewOpen;
    this.ivAttachments = ivAttachments;
    this.ivEditText = ivEditText;
    this.ivSend = ivSend;
    this.ivSpeak = ivSpeak;
    this.linearEditText = linearEditText;
    this.linearLayoutTalkingAnimation = linearLayoutTalkingAnimation;
    this.linearlayout = linearlayout;
    this.relativeLayout = relativeLayout;
    this.relativeSpeak = relativeSpeak;
    this.shapeLinearLayout = shapeLinearLayout;
    this.topFeaturesRecyclerView = topFeaturesRecyclerView;
    this.tvDeepseek = tvDeepseek;
    this.tvDownSpeak = tvDownSpeak;
    this.tvFile = tvFile;
    this.tvPhotos = tvPhotos;
    this.tvPicture = tvPicture;
    this.tvVoiceHint = tvVoiceHint;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEdittextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the root then has no parent-derived layout
    // params until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEdittextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent is passed only so layout params
    // match its type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_chat_edittext_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, else this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if a view is missing, the root stays added to
    // parent even though bind throws.
    return bind(root);
  }

  @NonNull
  public static LayoutChatEdittextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is overwritten before each lookup, so on break it names the first view that was not
    // found. With editText and view both absent, the message names editText because its lookup
    // comes first. Only one view is bound per id.
    missingId: {
      id = R.id.animationView;
      // The lookup searches the root's children and their descendants. The value is cast to
      // LottieAnimationView at assignment, so a differently typed view under this id throws
      // ClassCastException rather than breaking out.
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

      id = R.id.bottomMore;
      TextView bottomMore = ViewBindings.findChildViewById(rootView, id);
      if (bottomMore == null) {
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

      id = R.id.functionalRelativeLayout;
      RelativeLayout functionalRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionalRelativeLayout == null) {
        break missingId;
      }

      id = R.id.imageviewOpen;
      ImageView imageviewOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOpen == null) {
        break missingId;
      }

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

      id = R.id.linearEditText;
      LinearLayout linearEditText = ViewBindings.findChildViewById(rootView, id);
      if (linearEditText == null) {
        break missingId;
      }

      id = R.id.linearLayoutTalkingAnimation;
      LinearLayout linearLayoutTalkingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTalkingAnimation == null) {
        break missingId;
      }

      // linearlayout is found among the root's descendants, so it is a different object from the
      // LinearLayout returned by getRoot.
      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeSpeak;
      RelativeLayout relativeSpeak = ViewBindings.findChildViewById(rootView, id);
      if (relativeSpeak == null) {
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

      id = R.id.tv_deepseek;
      TextView tvDeepseek = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepseek == null) {
        break missingId;
      }

      id = R.id.tv_down_speak;
      TextView tvDownSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSpeak == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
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

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      id = R.id.view;
      // Any view type is accepted here, so this lookup can fail only by absence, not by type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the root cast throws ClassCastException if
      // bind is given a root that is not a LinearLayout.
      return new LayoutChatEdittextViewBinding((LinearLayout) rootView, animationView,
          assistantRecyclerView, attachmentLinearLayout, bottomMore, bottomRecyclerView,
          bottomRelativeLayout, customImageGroupView, editText, frameLayout,
          functionalRelativeLayout, imageviewOpen, ivAttachments, ivEditText, ivSend, ivSpeak,
          linearEditText, linearLayoutTalkingAnimation, linearlayout, relativeLayout, relativeSpeak,
          shapeLinearLayout, topFeaturesRecyclerView, tvDeepseek, tvDownSpeak, tvFile, tvPhotos,
          tvPicture, tvVoiceHint, view);
    }
    // Only reached via a break; the resource name, such as
    // com.example.infoxmed_android:id/editText, makes the message point at the layout entry that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
