/*
 * Binds the views of the layout_msgfrom_list_item layout to typed final fields. inflate builds the
 * layout from its resource and passes the root to bind. bind resolves each child by id in a fixed
 * order and calls the private constructor only when all of them were found. A missing child stops
 * bind at that point and raises an exception naming the id, so no partly filled binding is
 * returned. The object holds only view references, and the root is reached through getRoot.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.chat.SummaryAiLiteratureLoadingView;

public final class LayoutMsgfromListItemBinding implements ViewBinding {
  /**
   * The inflated item root returned by getRoot; unlike the other fields it is not found by id but
   * cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flReferenceList;

  /**
   * Declared with the custom SummaryAiLiteratureLoadingView type, so the element with id
   * frameLayout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final SummaryAiLiteratureLoadingView frameLayout;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEditing;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPptShow;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivRebuild;

  @NonNull
  public final ImageView ivSavingDocuments;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSubstitution;

  @NonNull
  public final ImageView ivTread;

  @NonNull
  public final View leftLine;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayoutReference;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * The field types come from the layout's element classes: this one is a RelativeLayout and
   * rlReferenceList is a LinearLayout, so any LayoutParams set on their children in code must
   * match those classes.
   */
  @NonNull
  public final RelativeLayout linearlayoutCopy;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout rlEditWord;

  @NonNull
  public final LinearLayout rlReferenceList;

  @NonNull
  public final LinearLayout thinkContentLinearlayout;

  @NonNull
  public final LinearLayout thinkLinearlayout;

  @NonNull
  public final TextView tvAiChatHint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEditWord;

  @NonNull
  public final TextView tvGeneratingPpt;

  @NonNull
  public final TextView tvPptComplete;

  @NonNull
  public final TextView tvSaveWord;

  @NonNull
  public final TextView tvThinkContent;

  @NonNull
  public final TextView tvThinkingTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutMsgfromListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flReferenceList,
      @NonNull SummaryAiLiteratureLoadingView frameLayout, @NonNull ImageView imageHead,
      @NonNull ImageView imageView, @NonNull ImageView ivCopy, @NonNull ImageView ivEditing,
      @NonNull ImageView ivExpand, @NonNull ImageView ivIcon, @NonNull ImageView ivPptShow,
      @NonNull ImageView ivPraise, @NonNull ImageView ivRebuild,
      @NonNull ImageView ivSavingDocuments, @NonNull ImageView ivShare,
      @NonNull ImageView ivSubstitution, @NonNull ImageView ivTread, @NonNull View leftLine,
      @NonNull LinearLayout linTitle, @NonNull View line,
      @NonNull LinearLayout linearLayoutReference, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout linearlayoutCopy, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RelativeLayout rlEditWord, @NonNull LinearLayout rlReferenceList,
      @NonNull LinearLayout thinkContentLinearlayout, @NonNull LinearLayout thinkLinearlayout,
      @NonNull TextView tvAiChatHint, @NonNull TextView tvContent, @NonNull TextView tvEditWord,
      @NonNull TextView tvGeneratingPpt, @NonNull TextView tvPptComplete,
      @NonNull TextView tvSaveWord, @NonNull TextView tvThinkContent,
      @NonNull TextView tvThinkingTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flReferenceList = flReferenceList;
    this.frameLayout = frameLayout;
    this.imageHead = imageHead;
    this.imageView = imageView;
    this.ivCopy = ivCopy;
    this.ivEditing = ivEditing;
    this.ivExpand = ivExpand;
    this.ivIcon = ivIcon;
    this.ivPptShow = ivPptShow;
    this.ivPraise = ivPraise;
    this.ivRebuild = ivRebuild;
    this.ivSavingDocuments = ivSavingDocuments;
    this.ivShare = ivShare;
    this.ivSubstitution = ivSubstitution;
    this.ivTread = ivTread;
    this.leftLine = leftLine;
    this.linTitle = linTitle;
    this.line = line;
    this.linearLayoutReference = linearLayoutReference;
    this.linearlayout = linearlayout;
    this.linearlayoutCopy = linearlayoutCopy;
    this.lottieAnimationView = lottieAnimationView;
    this.rlEditWord = rlEditWord;
    this.rlReferenceList = rlReferenceList;
    this.thinkContentLinearlayout = thinkContentLinearlayout;
    this.thinkLinearlayout = thinkLinearlayout;
    this.tvAiChatHint = tvAiChatHint;
    this.tvContent = tvContent;
    this.tvEditWord = tvEditWord;
    this.tvGeneratingPpt = tvGeneratingPpt;
    this.tvPptComplete = tvPptComplete;
    this.tvSaveWord = tvSaveWord;
    this.tvThinkContent = tvThinkContent;
    this.tvThinkingTime = tvThinkingTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgfromListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgfromListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the item root that bind
    // expects; a non-null parent only supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_msgfrom_list_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, such as one inflated elsewhere from the same
   * layout; it does not inflate anything itself.
   */
  @NonNull
  public static LayoutMsgfromListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break anywhere in this block jumps straight to the name lookup for the failing id below;
    // only reaching the return means every view was found.
    missingId: {
      // Order matters for diagnosis, because the first absent id in this sequence is the one
      // reported: if fl_reference_list and tv_title are both missing, the message names
      // fl_reference_list and tv_title is never looked up.
      id = R.id.fl_reference_list;
      FrameLayout flReferenceList = ViewBindings.findChildViewById(rootView, id);
      if (flReferenceList == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // The variable's type drives the generic lookup, so a view with this id of any other class
      // raises ClassCastException here instead of the missing-view exception.
      SummaryAiLiteratureLoadingView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageHead;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_editing;
      ImageView ivEditing = ViewBindings.findChildViewById(rootView, id);
      if (ivEditing == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_ppt_show;
      ImageView ivPptShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPptShow == null) {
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

      id = R.id.iv_saving_documents;
      ImageView ivSavingDocuments = ViewBindings.findChildViewById(rootView, id);
      if (ivSavingDocuments == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_substitution;
      ImageView ivSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (ivSubstitution == null) {
        break missingId;
      }

      id = R.id.iv_tread;
      ImageView ivTread = ViewBindings.findChildViewById(rootView, id);
      if (ivTread == null) {
        break missingId;
      }

      id = R.id.leftLine;
      // Typed as plain View, so a view of any class with id leftLine satisfies this lookup; only
      // its presence is checked.
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout_reference;
      LinearLayout linearLayoutReference = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReference == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayoutCopy;
      RelativeLayout linearlayoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutCopy == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rl_editWord;
      RelativeLayout rlEditWord = ViewBindings.findChildViewById(rootView, id);
      if (rlEditWord == null) {
        break missingId;
      }

      id = R.id.rl_reference_list;
      LinearLayout rlReferenceList = ViewBindings.findChildViewById(rootView, id);
      if (rlReferenceList == null) {
        break missingId;
      }

      id = R.id.thinkContentLinearlayout;
      LinearLayout thinkContentLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (thinkContentLinearlayout == null) {
        break missingId;
      }

      id = R.id.thinkLinearlayout;
      LinearLayout thinkLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (thinkLinearlayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_hint;
      TextView tvAiChatHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatHint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_editWord;
      TextView tvEditWord = ViewBindings.findChildViewById(rootView, id);
      if (tvEditWord == null) {
        break missingId;
      }

      id = R.id.tv_generating_ppt;
      TextView tvGeneratingPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingPpt == null) {
        break missingId;
      }

      id = R.id.tv_ppt_complete;
      TextView tvPptComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvPptComplete == null) {
        break missingId;
      }

      id = R.id.tv_saveWord;
      TextView tvSaveWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWord == null) {
        break missingId;
      }

      id = R.id.tv_think_content;
      TextView tvThinkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkContent == null) {
        break missingId;
      }

      id = R.id.tv_thinking_time;
      TextView tvThinkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkingTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a LinearLayout
      // produces ClassCastException only when all children were found; a missing child is always
      // reported first.
      return new LayoutMsgfromListItemBinding((LinearLayout) rootView, flReferenceList, frameLayout,
          imageHead, imageView, ivCopy, ivEditing, ivExpand, ivIcon, ivPptShow, ivPraise, ivRebuild,
          ivSavingDocuments, ivShare, ivSubstitution, ivTread, leftLine, linTitle, line,
          linearLayoutReference, linearlayout, linearlayoutCopy, lottieAnimationView, rlEditWord,
          rlReferenceList, thinkContentLinearlayout, thinkLinearlayout, tvAiChatHint, tvContent,
          tvEditWord, tvGeneratingPpt, tvPptComplete, tvSaveWord, tvThinkContent, tvThinkingTime,
          tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string; a missing
    // tv_thinking_time, for example, yields a message ending in :id/tv_thinking_time.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through both inflate overloads to their
    // caller without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
