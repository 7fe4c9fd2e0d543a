/*
 * Inflates the activity_fund_project_generation layout and holds typed references to its
 * RelativeLayout root and twenty-five named views. These include title-bar icons and text, several
 * text views, image views, linear containers, a scroll container, an attachment-files view and a
 * lighting animation view. Either inflate overload hands the inflated root to bind, which looks up
 * twenty-four of these by ID one after another. bind fills the remaining one, main, with the root
 * itself. The private constructor runs only once every lookup has succeeded. Otherwise bind throws
 * a NullPointerException naming the first ID it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneza.view.LightingAnimationView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.AttachmentFilesView;

public final class ActivityFundProjectGenerationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttachmentFilesView afvFiles;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivRebuild;

  @NonNull
  public final ImageView ivTread;

  @NonNull
  public final LightingAnimationView lightingAnimationView;

  @NonNull
  public final LinearLayout linSkeleton;

  @NonNull
  public final LinearLayout linWord;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAiReply;

  @NonNull
  public final LinearLayout llStopGenerate;

  @NonNull
  public final LinearLayout llWhileWriting;

  /**
   * Not found by ID lookup: bind sets this to the root view itself, so main, rootView and
   * getRoot() all refer to one object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final ImageView titleRightIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEditingDocument;

  @NonNull
  public final TextView tvSavingDocument;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordTitle;

  /**
   * Reachable only through bind, which passes every argument non-null after its checks. Many
   * parameters share a type (five LinearLayouts, four ImageViews besides the title icons, six
   * TextViews). The call in bind must therefore keep this exact order, because swapping two
   * same-typed arguments would still compile but wire views to the wrong fields.
   */
  private ActivityFundProjectGenerationBinding(@NonNull RelativeLayout rootView,
      @NonNull AttachmentFilesView afvFiles, @NonNull ImageView ivCopy, @NonNull ImageView ivPraise,
      @NonNull ImageView ivRebuild, @NonNull ImageView ivTread,
      @NonNull LightingAnimationView lightingAnimationView, @NonNull LinearLayout linSkeleton,
      @NonNull LinearLayout linWord, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llAiReply,
      @NonNull LinearLayout llStopGenerate, @NonNull LinearLayout llWhileWriting,
      @NonNull RelativeLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleLeftIco,
      @NonNull ImageView titleRightIco, @NonNull TextView titleText, @NonNull TextView tvContent,
      @NonNull TextView tvEditingDocument, @NonNull TextView tvSavingDocument,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWordTitle) {
    this.rootView = rootView;
    this.afvFiles = afvFiles;
    this.ivCopy = ivCopy;
    this.ivPraise = ivPraise;
    this.ivRebuild = ivRebuild;
    this.ivTread = ivTread;
    this.lightingAnimationView = lightingAnimationView;
    this.linSkeleton = linSkeleton;
    this.linWord = linWord;
    this.linear = linear;
    this.linearLayout = linearLayout;
    this.llAiReply = llAiReply;
    this.llStopGenerate = llStopGenerate;
    this.llWhileWriting = llWhileWriting;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleRightIco = titleRightIco;
    this.titleText = titleText;
    this.tvContent = tvContent;
    this.tvEditingDocument = tvEditingDocument;
    this.tvSavingDocument = tvSavingDocument;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWordTitle = tvWordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundProjectGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundProjectGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fund_project_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundProjectGenerationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID kept for the error below.
    int id;
    // Each lookup is checked before the next one runs, so a layout missing several views reports
    // only the earliest in this sequence. For example, with both iv_copy and tv_tip absent, the
    // error names iv_copy.
    missingId: {
      id = R.id.afv_files;
      // The lookup result is assigned to a typed local, so a view with this ID but an incompatible
      // class fails here with ClassCastException rather than with the missing-view error.
      AttachmentFilesView afvFiles = ViewBindings.findChildViewById(rootView, id);
      if (afvFiles == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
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

      id = R.id.lightingAnimationView;
      LightingAnimationView lightingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnimationView == null) {
        break missingId;
      }

      id = R.id.lin_skeleton;
      LinearLayout linSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (linSkeleton == null) {
        break missingId;
      }

      id = R.id.linWord;
      LinearLayout linWord = ViewBindings.findChildViewById(rootView, id);
      if (linWord == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_ai_reply;
      LinearLayout llAiReply = ViewBindings.findChildViewById(rootView, id);
      if (llAiReply == null) {
        break missingId;
      }

      id = R.id.ll_stop_generate;
      LinearLayout llStopGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llStopGenerate == null) {
        break missingId;
      }

      id = R.id.ll_while_writing;
      LinearLayout llWhileWriting = ViewBindings.findChildViewById(rootView, id);
      if (llWhileWriting == null) {
        break missingId;
      }

      // Takes the root itself instead of searching for it. This cast runs only after the twelve
      // lookups above have succeeded, so a root that is not a RelativeLayout surfaces as a
      // ClassCastException at this point, before any of the later lookups.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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
      ImageView titleRightIco = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_editing_document;
      TextView tvEditingDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvEditingDocument == null) {
        break missingId;
      }

      id = R.id.tv_saving_document;
      TextView tvSavingDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingDocument == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_title;
      TextView tvWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, which is why rootView and main end up
      // holding the same object.
      return new ActivityFundProjectGenerationBinding((RelativeLayout) rootView, afvFiles, ivCopy,
          ivPraise, ivRebuild, ivTread, lightingAnimationView, linSkeleton, linWord, linear,
          linearLayout, llAiReply, llStopGenerate, llWhileWriting, main, nestedScrollView, titleBar,
          titleLeftIco, titleRightIco, titleText, tvContent, tvEditingDocument, tvSavingDocument,
          tvTip, tvTitle, tvWordTitle);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null. The
    // resulting message carries the full resource name, of the form package:id/entry, for that one
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
