/*
 * Wraps an inflated literature introduction layout so callers reach its twenty-seven child views
 * through typed public fields instead of repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which resolves every child by id in a fixed order and only then calls the private
 * constructor. A binding therefore exists only when all children were found, and its fields never
 * change afterwards. The root must be a LinearLayout, because bind casts it to that type.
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

public final class LiteratureIntroductionLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once from a lookup in bind that has already
   * rejected null, so callers can use it without a null check.
   */
  @NonNull
  public final LinearLayout authorLinear;

  @NonNull
  public final LinearLayout doiCopy;

  @NonNull
  public final ImageView ivChIcon;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivGiveLike;

  @NonNull
  public final LinearLayout linCollection;

  @NonNull
  public final LinearLayout linDocShare;

  @NonNull
  public final LinearLayout linGiveLike;

  @NonNull
  public final LinearLayout linState;

  @NonNull
  public final LinearLayout linSub;

  @NonNull
  public final LinearLayout pmidCopy;

  @NonNull
  public final RelativeLayout rlWithdraw;

  @NonNull
  public final TextView tvBrowseNumber;

  @NonNull
  public final TextView tvChTitle;

  @NonNull
  public final TextView tvCitedBy;

  @NonNull
  public final TextView tvCollectionNumber;

  @NonNull
  public final TextView tvDoi;

  @NonNull
  public final TextView tvGiveLike;

  @NonNull
  public final TextView tvIf;

  @NonNull
  public final TextView tvNoticeType;

  @NonNull
  public final TextView tvPmid;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawType;

  @NonNull
  public final TextView tvZky;

  /**
   * Declared as plain View, so bind accepts a view of any class under the view id, and callers
   * must cast it to reach subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Private so that bind is the only way to build a binding. The argument order must match the
   * order bind passes its lookups, because many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private LiteratureIntroductionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authorLinear, @NonNull LinearLayout doiCopy, @NonNull ImageView ivChIcon,
      @NonNull ImageView ivCollection, @NonNull ImageView ivGiveLike,
      @NonNull LinearLayout linCollection, @NonNull LinearLayout linDocShare,
      @NonNull LinearLayout linGiveLike, @NonNull LinearLayout linState,
      @NonNull LinearLayout linSub, @NonNull LinearLayout pmidCopy,
      @NonNull RelativeLayout rlWithdraw, @NonNull TextView tvBrowseNumber,
      @NonNull TextView tvChTitle, @NonNull TextView tvCitedBy,
      @NonNull TextView tvCollectionNumber, @NonNull TextView tvDoi, @NonNull TextView tvGiveLike,
      @NonNull TextView tvIf, @NonNull TextView tvNoticeType, @NonNull TextView tvPmid,
      @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdrawType, @NonNull TextView tvZky, @NonNull View view) {
    this.rootView = rootView;
    this.authorLinear = authorLinear;
    this.doiCopy = doiCopy;
    this.ivChIcon = ivChIcon;
    this.ivCollection = ivCollection;
    this.ivGiveLike = ivGiveLike;
    this.linCollection = linCollection;
    this.linDocShare = linDocShare;
    this.linGiveLike = linGiveLike;
    this.linState = linState;
    this.linSub = linSub;
    this.pmidCopy = pmidCopy;
    this.rlWithdraw = rlWithdraw;
    this.tvBrowseNumber = tvBrowseNumber;
    this.tvChTitle = tvChTitle;
    this.tvCitedBy = tvCitedBy;
    this.tvCollectionNumber = tvCollectionNumber;
    this.tvDoi = tvDoi;
    this.tvGiveLike = tvGiveLike;
    this.tvIf = tvIf;
    this.tvNoticeType = tvNoticeType;
    this.tvPmid = tvPmid;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWithdrawType = tvWithdrawType;
    this.tvZky = tvZky;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the layout's root are not turned
   * into LayoutParams; the caller attaches the returned root itself.
   */
  @NonNull
  public static LiteratureIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteratureIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater would otherwise return the parent
    // instead of the new layout, and bind would search the wrong view. The parent is still passed
    // so that its LayoutParams are built from the layout's attributes.
    View root = inflater.inflate(R.layout.literature_introduction_layout, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as the parent's last
    // child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere and checks the children in the same order as the constructor
   * parameters.
   */
  @NonNull
  public static LiteratureIntroductionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A break from anywhere in this labeled block skips the return and lands on the error lines
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.author_linear;
      // Each lookup searches only the views under rootView and never matches the root itself. The
      // generic result is cast to the declared type on assignment, so a view of another class
      // under that id throws ClassCastException instead of breaking out.
      LinearLayout authorLinear = ViewBindings.findChildViewById(rootView, id);
      if (authorLinear == null) {
        break missingId;
      }

      id = R.id.doi_copy;
      LinearLayout doiCopy = ViewBindings.findChildViewById(rootView, id);
      if (doiCopy == null) {
        break missingId;
      }

      id = R.id.iv_ch_icon;
      ImageView ivChIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChIcon == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_give_like;
      ImageView ivGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveLike == null) {
        break missingId;
      }

      id = R.id.lin_collection;
      LinearLayout linCollection = ViewBindings.findChildViewById(rootView, id);
      if (linCollection == null) {
        break missingId;
      }

      id = R.id.lin_doc_share;
      LinearLayout linDocShare = ViewBindings.findChildViewById(rootView, id);
      if (linDocShare == null) {
        break missingId;
      }

      id = R.id.lin_give_like;
      LinearLayout linGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (linGiveLike == null) {
        break missingId;
      }

      id = R.id.lin_state;
      LinearLayout linState = ViewBindings.findChildViewById(rootView, id);
      if (linState == null) {
        break missingId;
      }

      id = R.id.lin_sub;
      LinearLayout linSub = ViewBindings.findChildViewById(rootView, id);
      if (linSub == null) {
        break missingId;
      }

      id = R.id.pmid_copy;
      LinearLayout pmidCopy = ViewBindings.findChildViewById(rootView, id);
      if (pmidCopy == null) {
        break missingId;
      }

      id = R.id.rl_withdraw;
      RelativeLayout rlWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rlWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_browse_number;
      TextView tvBrowseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseNumber == null) {
        break missingId;
      }

      id = R.id.tv_ch_title;
      TextView tvChTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChTitle == null) {
        break missingId;
      }

      // Ids keep the layout file's exact spelling, mixed case included, so renaming tv_citedBy
      // there without changing it here fails to compile.
      id = R.id.tv_citedBy;
      TextView tvCitedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCitedBy == null) {
        break missingId;
      }

      id = R.id.tv_collection_number;
      TextView tvCollectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionNumber == null) {
        break missingId;
      }

      id = R.id.tv_doi;
      TextView tvDoi = ViewBindings.findChildViewById(rootView, id);
      if (tvDoi == null) {
        break missingId;
      }

      id = R.id.tv_give_like;
      TextView tvGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveLike == null) {
        break missingId;
      }

      id = R.id.tv_if;
      TextView tvIf = ViewBindings.findChildViewById(rootView, id);
      if (tvIf == null) {
        break missingId;
      }

      id = R.id.tv_notice_type;
      TextView tvNoticeType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeType == null) {
        break missingId;
      }

      id = R.id.tv_pmid;
      TextView tvPmid = ViewBindings.findChildViewById(rootView, id);
      if (tvPmid == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_type;
      TextView tvWithdrawType = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawType == null) {
        break missingId;
      }

      id = R.id.tv_zky;
      TextView tvZky = ViewBindings.findChildViewById(rootView, id);
      if (tvZky == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here, after every lookup has succeeded.
      return new LiteratureIntroductionLayoutBinding((LinearLayout) rootView, authorLinear,
          doiCopy, ivChIcon, ivCollection, ivGiveLike, linCollection, linDocShare, linGiveLike,
          linState, linSub, pmidCopy, rlWithdraw, tvBrowseNumber, tvChTitle, tvCitedBy,
          tvCollectionNumber, tvDoi, tvGiveLike, tvIf, tvNoticeType, tvPmid, tvSource, tvTime,
          tvTitle, tvWithdrawType, tvZky, view);
    }
    // Example: if tv_doi is absent, id still equals R.id.tv_doi, so getResourceName yields a name
    // ending in id/tv_doi. The lookups after it never ran, so any other missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
