/*
 * Binds the views of the activity_imcdetail_new_page layout to typed, non-null fields, so callers
 * reach them without their own ID lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated tree straight to
 * bind. bind looks each required ID up in a fixed order, stops at the first one that is absent and
 * throws with that ID's resource name; only when all are found does it call the private
 * constructor. The root must be a RelativeLayout, and the same root object is held both as
 * rootView and as the public relativeLayout field.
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

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

/**
 * Instances come only from bind, so every public field refers to a view found under the same root
 * and none of them is null.
 */
public final class ActivityImcdetailNewPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRefreshRecyclerView customRecyclerView;

  @NonNull
  public final RelativeLayout headRelativeLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final LinearLayout linAbstract;

  @NonNull
  public final LinearLayout linAgendaMeeting;

  @NonNull
  public final LinearLayout linAuthor;

  @NonNull
  public final LinearLayout linBranchMeeting;

  @NonNull
  public final LinearLayout linClassification;

  @NonNull
  public final LinearLayout linHost;

  @NonNull
  public final LinearLayout linIssues;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout linOrganizer;

  @NonNull
  public final LinearLayout linSpeaker;

  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final LinearLayout linTopic;

  @NonNull
  public final LinearLayout linType;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it is the same object getRoot
   * returns, and a change made through either reference affects one view.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlFixedTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBranchMeeting;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvClassification;

  @NonNull
  public final TextView tvConferenceMaterials;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvIssues;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOrganizer;

  @NonNull
  public final TextView tvSpeaker;

  /**
   * Declared as BaseTextView, as is tvTitle; if the view under tv_sub_title in the layout is some
   * other kind, the assignment in bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final BaseTextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final TextView tvType;

  /**
   * Only stores the references, since all checking has already happened in bind, the sole caller,
   * which passes the root twice, as rootView and as relativeLayout.
   */
  private ActivityImcdetailNewPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRefreshRecyclerView customRecyclerView,
      @NonNull RelativeLayout headRelativeLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivHead, @NonNull ImageView ivHeadBg, @NonNull LinearLayout linAbstract,
      @NonNull LinearLayout linAgendaMeeting, @NonNull LinearLayout linAuthor,
      @NonNull LinearLayout linBranchMeeting, @NonNull LinearLayout linClassification,
      @NonNull LinearLayout linHost, @NonNull LinearLayout linIssues,
      @NonNull LinearLayout linLocation, @NonNull LinearLayout linOrganizer,
      @NonNull LinearLayout linSpeaker, @NonNull LinearLayout linTime,
      @NonNull LinearLayout linTopic, @NonNull LinearLayout linType,
      @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollview,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlFixedTitle,
      @NonNull TextView tvAuthor, @NonNull TextView tvBranchMeeting, @NonNull TextView tvClass,
      @NonNull TextView tvClassification, @NonNull TextView tvConferenceMaterials,
      @NonNull TextView tvContent, @NonNull TextView tvHost, @NonNull TextView tvIssues,
      @NonNull TextView tvLocation, @NonNull TextView tvOrganizer, @NonNull TextView tvSpeaker,
      @NonNull BaseTextView tvSubTitle, @NonNull TextView tvTime, @NonNull BaseTextView tvTitle,
      @NonNull TextView tvTopic, @NonNull TextView tvTranslation, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.headRelativeLayout = headRelativeLayout;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.linAbstract = linAbstract;
    this.linAgendaMeeting = linAgendaMeeting;
    this.linAuthor = linAuthor;
    this.linBranchMeeting = linBranchMeeting;
    this.linClassification = linClassification;
    this.linHost = linHost;
    this.linIssues = linIssues;
    this.linLocation = linLocation;
    this.linOrganizer = linOrganizer;
    this.linSpeaker = linSpeaker;
    this.linTime = linTime;
    this.linTopic = linTopic;
    this.linType = linType;
    this.linearLayout = linearLayout;
    this.nestedScrollview = nestedScrollview;
    this.relativeLayout = relativeLayout;
    this.rlFixedTitle = rlFixedTitle;
    this.tvAuthor = tvAuthor;
    this.tvBranchMeeting = tvBranchMeeting;
    this.tvClass = tvClass;
    this.tvClassification = tvClassification;
    this.tvConferenceMaterials = tvConferenceMaterials;
    this.tvContent = tvContent;
    this.tvHost = tvHost;
    this.tvIssues = tvIssues;
    this.tvLocation = tvLocation;
    this.tvOrganizer = tvOrganizer;
    this.tvSpeaker = tvSpeaker;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvTranslation = tvTranslation;
    this.tvType = tvType;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is the top of the inflated tree
   * whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImcdetailNewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater resolves no layout parameters for the root from a
    // container, and nothing is attached; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImcdetailNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets LayoutInflater build the root's
    // layout parameters from the parent but still return the inflated root rather than the parent,
    // and bind needs that root as its argument.
    View root = inflater.inflate(R.layout.activity_imcdetail_new_page, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true a null parent throws
    // NullPointerException here, before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID, or ClassCastException if rootView is
   * not a RelativeLayout or a found view has the wrong type. Example: if a layout lacked both
   * lin_host and tv_type, the search would stop at lin_host, so only lin_host would appear in the
   * message and tv_type would never be checked.
   */
  @NonNull
  public static ActivityImcdetailNewPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the ID
    // that just came back null.
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and the first null ends the
      // search.
      id = R.id.customRecyclerView;
      CustomRefreshRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.head_relativeLayout;
      RelativeLayout headRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (headRelativeLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.lin_abstract;
      LinearLayout linAbstract = ViewBindings.findChildViewById(rootView, id);
      if (linAbstract == null) {
        break missingId;
      }

      id = R.id.lin_agenda_meeting;
      LinearLayout linAgendaMeeting = ViewBindings.findChildViewById(rootView, id);
      if (linAgendaMeeting == null) {
        break missingId;
      }

      id = R.id.lin_author;
      LinearLayout linAuthor = ViewBindings.findChildViewById(rootView, id);
      if (linAuthor == null) {
        break missingId;
      }

      id = R.id.lin_branch_meeting;
      LinearLayout linBranchMeeting = ViewBindings.findChildViewById(rootView, id);
      if (linBranchMeeting == null) {
        break missingId;
      }

      id = R.id.lin_classification;
      LinearLayout linClassification = ViewBindings.findChildViewById(rootView, id);
      if (linClassification == null) {
        break missingId;
      }

      id = R.id.lin_host;
      LinearLayout linHost = ViewBindings.findChildViewById(rootView, id);
      if (linHost == null) {
        break missingId;
      }

      id = R.id.lin_issues;
      LinearLayout linIssues = ViewBindings.findChildViewById(rootView, id);
      if (linIssues == null) {
        break missingId;
      }

      id = R.id.lin_location;
      LinearLayout linLocation = ViewBindings.findChildViewById(rootView, id);
      if (linLocation == null) {
        break missingId;
      }

      id = R.id.lin_organizer;
      LinearLayout linOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (linOrganizer == null) {
        break missingId;
      }

      id = R.id.lin_speaker;
      LinearLayout linSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (linSpeaker == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.lin_topic;
      LinearLayout linTopic = ViewBindings.findChildViewById(rootView, id);
      if (linTopic == null) {
        break missingId;
      }

      id = R.id.lin_type;
      LinearLayout linType = ViewBindings.findChildViewById(rootView, id);
      if (linType == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // The root needs no lookup. This cast runs after the twenty lookups above it, so a root of
      // another type passes those and then fails here with ClassCastException, not with the
      // missing-view message.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.rl_fixed_title;
      RelativeLayout rlFixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlFixedTitle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_branch_meeting;
      TextView tvBranchMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchMeeting == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_classification;
      TextView tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tv_conference_materials;
      TextView tvConferenceMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvConferenceMaterials == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tv_issues;
      TextView tvIssues = ViewBindings.findChildViewById(rootView, id);
      if (tvIssues == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_organizer;
      TextView tvOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      BaseTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Also typed BaseTextView; findChildViewById takes its generic return type from this
      // declaration, so the type is checked at this assignment.
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned views; the root is cast a second time here for
      // the rootView argument.
      return new ActivityImcdetailNewPageBinding((RelativeLayout) rootView, customRecyclerView,
          headRelativeLayout, ivBack, ivHead, ivHeadBg, linAbstract, linAgendaMeeting, linAuthor,
          linBranchMeeting, linClassification, linHost, linIssues, linLocation, linOrganizer,
          linSpeaker, linTime, linTopic, linType, linearLayout, nestedScrollview, relativeLayout,
          rlFixedTitle, tvAuthor, tvBranchMeeting, tvClass, tvClassification,
          tvConferenceMaterials, tvContent, tvHost, tvIssues, tvLocation, tvOrganizer, tvSpeaker,
          tvSubTitle, tvTime, tvTitle, tvTopic, tvTranslation, tvType);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, so the
    // message ends with id/tv_topic when tv_topic was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that one name; no later missing IDs are listed,
    // because the search stopped at the first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
