/*
 * Holds typed references to every view with an id that the activity_creation_details layout must
 * contain, with a RelativeLayout as the root. Callers either inflate the layout through one of the
 * inflate overloads, which pass the new root to bind, or pass an existing root straight to bind.
 * bind looks up all 45 child views in a fixed order and calls the private constructor only when
 * every lookup succeeds, so a built binding never holds a null view. If any id is missing, bind
 * stops at the first one and throws a NullPointerException naming that id's resource.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the layout root
 * through getRoot. Every public view field is final and assigned once in the constructor, so a
 * binding keeps pointing at the same view objects for its whole life.
 */
public final class ActivityCreationDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same View object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.fl_comment. Like every public field here, it is found among
   * the root's descendants; the root itself is not a candidate for any of these ids.
   */
  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivComments;

  @NonNull
  public final ImageView ivGiveLike;

  /**
   * CircleImageView comes from the circleimageview library. bind assigns the found view to this
   * type, so a view of some other class under R.id.iv_head makes bind fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView ivHead;

  /**
   * ivHead1 and the other fields ending in 1 have ids of their own (iv_head1 and so on), separate
   * from the unsuffixed fields. Each such pair therefore refers to two distinct views, and
   * changing one leaves the other untouched.
   */
  @NonNull
  public final CircleImageView ivHead1;

  @NonNull
  public final LinearLayout linQuestionsAnswersTitle;

  @NonNull
  public final LinearLayout linQuestionsAnswersTitle1;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearUserInfo;

  @NonNull
  public final LinearLayout linearUserInfo1;

  @NonNull
  public final LinearLayout linearUserTitle;

  @NonNull
  public final LinearLayout linearUserTitle1;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeHead;

  @NonNull
  public final RelativeLayout relativeHead1;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlComments;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttention1;

  @NonNull
  public final TextView tvCollectionNumber;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvCommentsNumber;

  @NonNull
  public final TextView tvGiveLike;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvHospital1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvOccupation1;

  /**
   * BaseTextView is the app's own view type. For bind to succeed, the layout must declare
   * tv_questions_answers_title as that class or a subclass of it; the same rule holds for
   * tv_questions_answers_title1 and tv_title.
   */
  @NonNull
  public final BaseTextView tvQuestionsAnswersTitle;

  @NonNull
  public final BaseTextView tvQuestionsAnswersTitle1;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final TextView tvUserTitle1;

  /**
   * The WebView is bound like any other view. This class only stores the reference and applies no
   * settings to it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private so that bind is the only way to build an instance, which guarantees each argument has
   * already passed its null check. The parameter order must match the argument order in bind
   * exactly: many neighbouring parameters share a type, so a swap would still compile but would
   * bind the wrong view.
   */
  private ActivityCreationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flComment, @NonNull ImageView iv4, @NonNull ImageView ivCollection,
      @NonNull ImageView ivComments, @NonNull ImageView ivGiveLike,
      @NonNull CircleImageView ivHead, @NonNull CircleImageView ivHead1,
      @NonNull LinearLayout linQuestionsAnswersTitle,
      @NonNull LinearLayout linQuestionsAnswersTitle1, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearUserInfo, @NonNull LinearLayout linearUserInfo1,
      @NonNull LinearLayout linearUserTitle, @NonNull LinearLayout linearUserTitle1,
      @NonNull LinearLayout llFunction, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeHead,
      @NonNull RelativeLayout relativeHead1, @NonNull RelativeLayout rlCollect,
      @NonNull RelativeLayout rlComments, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleLeftIco, @NonNull TextView titleText, @NonNull TextView tvAttention,
      @NonNull TextView tvAttention1, @NonNull TextView tvCollectionNumber,
      @NonNull TextView tvComments, @NonNull TextView tvCommentsNumber,
      @NonNull TextView tvGiveLike, @NonNull TextView tvHospital, @NonNull TextView tvHospital1,
      @NonNull TextView tvName, @NonNull TextView tvName1, @NonNull TextView tvOccupation,
      @NonNull TextView tvOccupation1, @NonNull BaseTextView tvQuestionsAnswersTitle,
      @NonNull BaseTextView tvQuestionsAnswersTitle1, @NonNull TextView tvShare,
      @NonNull BaseTextView tvTitle, @NonNull TextView tvUserTitle,
      @NonNull TextView tvUserTitle1, @NonNull WebView webView) {
    // Plain field copies; the constructor neither touches nor checks the views it receives.
    this.rootView = rootView;
    this.flComment = flComment;
    this.iv4 = iv4;
    this.ivCollection = ivCollection;
    this.ivComments = ivComments;
    this.ivGiveLike = ivGiveLike;
    this.ivHead = ivHead;
    this.ivHead1 = ivHead1;
    this.linQuestionsAnswersTitle = linQuestionsAnswersTitle;
    this.linQuestionsAnswersTitle1 = linQuestionsAnswersTitle1;
    this.linear = linear;
    this.linearUserInfo = linearUserInfo;
    this.linearUserInfo1 = linearUserInfo1;
    this.linearUserTitle = linearUserTitle;
    this.linearUserTitle1 = linearUserTitle1;
    this.llFunction = llFunction;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.relativeHead = relativeHead;
    this.relativeHead1 = relativeHead1;
    this.rlCollect = rlCollect;
    this.rlComments = rlComments;
    this.rlLike = rlLike;
    this.rlShare = rlShare;
    this.titleBar = titleBar;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
    this.tvAttention = tvAttention;
    this.tvAttention1 = tvAttention1;
    this.tvCollectionNumber = tvCollectionNumber;
    this.tvComments = tvComments;
    this.tvCommentsNumber = tvCommentsNumber;
    this.tvGiveLike = tvGiveLike;
    this.tvHospital = tvHospital;
    this.tvHospital1 = tvHospital1;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvOccupation = tvOccupation;
    this.tvOccupation1 = tvOccupation1;
    this.tvQuestionsAnswersTitle = tvQuestionsAnswersTitle;
    this.tvQuestionsAnswersTitle1 = tvQuestionsAnswersTitle1;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvUserTitle = tvUserTitle;
    this.tvUserTitle1 = tvUserTitle1;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, already typed as RelativeLayout, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCreationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes in the XML have no parent from
    // which to build LayoutParams. They stay unapplied until the view is added somewhere, and with
    // attachToParent false nothing is added here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. The parent is
    // still used to build the root's LayoutParams, and inflate then returns the layout root itself
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_creation_details, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as a root supplied from outside, so a
    // layout missing an id fails here as well.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds these ids. rootView must be a RelativeLayout; otherwise
   * the cast at the end throws a ClassCastException, and that happens only after all lookups have
   * passed.
   */
  @NonNull
  public static ActivityCreationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block replaces 45 nested ifs. Each break jumps past the return to the error code
    // after the block, carrying whichever id was assigned last.
    missingId: {
      // Assigning id before each lookup is what makes the error report correct. For example, if
      // fl_comment is found but iv4 is not, the break at the iv4 check leaves id equal to
      // R.id.iv4, and the message names iv4.
      id = R.id.fl_comment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_comments;
      ImageView ivComments = ViewBindings.findChildViewById(rootView, id);
      if (ivComments == null) {
        break missingId;
      }

      id = R.id.iv_give_like;
      ImageView ivGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveLike == null) {
        break missingId;
      }

      // Lookups run in the order of this list, not in layout order. When several ids are missing,
      // only the first one in this sequence is reported, and fixing it may expose the next one on
      // the following run.
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      CircleImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.lin_questions_answers_title;
      LinearLayout linQuestionsAnswersTitle = ViewBindings.findChildViewById(rootView, id);
      if (linQuestionsAnswersTitle == null) {
        break missingId;
      }

      id = R.id.lin_questions_answers_title1;
      LinearLayout linQuestionsAnswersTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (linQuestionsAnswersTitle1 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_user_info;
      LinearLayout linearUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearUserInfo == null) {
        break missingId;
      }

      id = R.id.linear_user_info1;
      LinearLayout linearUserInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (linearUserInfo1 == null) {
        break missingId;
      }

      id = R.id.linear_user_title;
      LinearLayout linearUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearUserTitle == null) {
        break missingId;
      }

      id = R.id.linear_user_title1;
      LinearLayout linearUserTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (linearUserTitle1 == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      // Each lookup uses the id constant exactly as the layout declares it, whatever its naming
      // style. Renaming an id in the XML changes the R constant, and the reference here must
      // change to match.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_head;
      RelativeLayout relativeHead = ViewBindings.findChildViewById(rootView, id);
      if (relativeHead == null) {
        break missingId;
      }

      id = R.id.relative_head1;
      RelativeLayout relativeHead1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHead1 == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_comments;
      RelativeLayout rlComments = ViewBindings.findChildViewById(rootView, id);
      if (rlComments == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention1;
      TextView tvAttention1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention1 == null) {
        break missingId;
      }

      id = R.id.tv_collection_number;
      TextView tvCollectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionNumber == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_comments_number;
      TextView tvCommentsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsNumber == null) {
        break missingId;
      }

      id = R.id.tv_give_like;
      TextView tvGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveLike == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_hospital1;
      TextView tvHospital1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_occupation1;
      TextView tvOccupation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation1 == null) {
        break missingId;
      }

      id = R.id.tv_questions_answers_title;
      BaseTextView tvQuestionsAnswersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionsAnswersTitle == null) {
        break missingId;
      }

      id = R.id.tv_questions_answers_title1;
      BaseTextView tvQuestionsAnswersTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionsAnswersTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_title1;
      TextView tvUserTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle1 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 45 views were found, so no
      // constructor argument can be null.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast is checked only at runtime. A root of another type throws a ClassCastException
      // here rather than the missing-view NullPointerException.
      return new ActivityCreationDetailsBinding((RelativeLayout) rootView, flComment, iv4,
          ivCollection, ivComments, ivGiveLike, ivHead, ivHead1, linQuestionsAnswersTitle,
          linQuestionsAnswersTitle1, linear, linearUserInfo, linearUserInfo1, linearUserTitle,
          linearUserTitle1, llFunction, nestedScrollView, progressBar, relativeHead, relativeHead1,
          rlCollect, rlComments, rlLike, rlShare, titleBar, titleLeftIco, titleText, tvAttention,
          tvAttention1, tvCollectionNumber, tvComments, tvCommentsNumber, tvGiveLike, tvHospital,
          tvHospital1, tvName, tvName1, tvOccupation, tvOccupation1, tvQuestionsAnswersTitle,
          tvQuestionsAnswersTitle1, tvShare, tvTitle, tvUserTitle, tvUserTitle1, webView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as
    // com.example.infoxmed_android:id/webView. This makes the message readable without looking up
    // raw numbers.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here. A missing view therefore surfaces at bind time, rather than later as a null
    // field being used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
