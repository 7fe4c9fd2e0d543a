/*
 * Gives typed access to the views of the home header layout, so callers need no findViewById calls
 * or casts. Either inflate overload turns the layout resource into a view tree and hands its root
 * to bind. bind looks up twenty-five child IDs, wraps the search bar subtree in its own
 * LayoutHomeSearchBarBinding, and passes everything to the private constructor. Lookups run in a
 * fixed order and stop at the first missing ID, which is reported by resource name in a
 * NullPointerException. Once built, an instance only holds the references and never reassigns
 * them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.youth.banner.Banner;

public final class LayoutHomeHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so the layout's outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout cardAcademy;

  @NonNull
  public final View cardBg;

  @NonNull
  public final ConstraintLayout cardCommunity;

  @NonNull
  public final ConstraintLayout cardDailyLottery;

  @NonNull
  public final ConstraintLayout cardNews;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivDailyLotteryTitle;

  @NonNull
  public final RelativeLayout rlClinicalGuidelines;

  @NonNull
  public final RelativeLayout rlEvidenceBasedAgents;

  @NonNull
  public final RelativeLayout rlJournalLibrary;

  /**
   * This is a nested binding, not a View. bind finds the container view by ID and then resolves
   * the search bar's own children inside it, so callers reach the inner views through this field,
   * for example searchBarContainer.ivScan.
   */
  @NonNull
  public final LayoutHomeSearchBarBinding searchBarContainer;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAcademyTitle;

  @NonNull
  public final TextView tvBrandArea;

  @NonNull
  public final TextView tvCommunityTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvMedicalQuestionBank;

  @NonNull
  public final TextView tvNaturalScienceFoundation;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvPharmacopoeiaOnline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null; it just stores its arguments.
   */
  private LayoutHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout cardAcademy, @NonNull View cardBg,
      @NonNull ConstraintLayout cardCommunity, @NonNull ConstraintLayout cardDailyLottery,
      @NonNull ConstraintLayout cardNews, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivDailyLotteryTitle,
      @NonNull RelativeLayout rlClinicalGuidelines, @NonNull RelativeLayout rlEvidenceBasedAgents,
      @NonNull RelativeLayout rlJournalLibrary, @NonNull LayoutHomeSearchBarBinding searchBarContainer,
      @NonNull View topView, @NonNull TextView tvAcademyTitle, @NonNull TextView tvBrandArea,
      @NonNull TextView tvCommunityTitle, @NonNull TextView tvDate, @NonNull TextView tvDay1,
      @NonNull TextView tvMedicalQuestionBank, @NonNull TextView tvNaturalScienceFoundation,
      @NonNull TextView tvNewsTitle, @NonNull TextView tvPharmacopoeiaOnline,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardAcademy = cardAcademy;
    this.cardBg = cardBg;
    this.cardCommunity = cardCommunity;
    this.cardDailyLottery = cardDailyLottery;
    this.cardNews = cardNews;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivDailyLotteryTitle = ivDailyLotteryTitle;
    this.rlClinicalGuidelines = rlClinicalGuidelines;
    this.rlEvidenceBasedAgents = rlEvidenceBasedAgents;
    this.rlJournalLibrary = rlJournalLibrary;
    this.searchBarContainer = searchBarContainer;
    this.topView = topView;
    this.tvAcademyTitle = tvAcademyTitle;
    this.tvBrandArea = tvBrandArea;
    this.tvCommunityTitle = tvCommunityTitle;
    this.tvDate = tvDate;
    this.tvDay1 = tvDay1;
    this.tvMedicalQuestionBank = tvMedicalQuestionBank;
    this.tvNaturalScienceFoundation = tvNaturalScienceFoundation;
    this.tvNewsTitle = tvNewsTitle;
    this.tvPharmacopoeiaOnline = tvPharmacopoeiaOnline;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that bind received; callers attach this view to a window or a
   * parent container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). Without a parent, the root's layout parameters
   * are not resolved against any container, and the view is left detached.
   */
  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent is used only to build layout
    // parameters. With false, root is the inflated view itself rather than parent, and it is added
    // by hand below.
    View root = inflater.inflate(R.layout.layout_home_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree, such as one from inflate or from an included layout. rootView
   * must be a LinearLayout containing every ID below. A new instance is returned on each
   * successful call.
   */
  @NonNull
  public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a null result breaks out of this block
    // with id naming the missing view. Only the first missing ID in this order is reported: if
    // both card_news and tv_date were absent, the message would name card_news, in the
    // package:type/entry form that getResourceName returns.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_academy;
      ConstraintLayout cardAcademy = ViewBindings.findChildViewById(rootView, id);
      if (cardAcademy == null) {
        break missingId;
      }

      id = R.id.card_bg;
      View cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.card_community;
      ConstraintLayout cardCommunity = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunity == null) {
        break missingId;
      }

      id = R.id.card_daily_lottery;
      ConstraintLayout cardDailyLottery = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyLottery == null) {
        break missingId;
      }

      id = R.id.card_news;
      ConstraintLayout cardNews = ViewBindings.findChildViewById(rootView, id);
      if (cardNews == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_daily_lottery_title;
      ImageView ivDailyLotteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyLotteryTitle == null) {
        break missingId;
      }

      id = R.id.rlClinicalGuidelines;
      RelativeLayout rlClinicalGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (rlClinicalGuidelines == null) {
        break missingId;
      }

      id = R.id.rlEvidenceBasedAgents;
      RelativeLayout rlEvidenceBasedAgents = ViewBindings.findChildViewById(rootView, id);
      if (rlEvidenceBasedAgents == null) {
        break missingId;
      }

      id = R.id.rlJournalLibrary;
      RelativeLayout rlJournalLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rlJournalLibrary == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      View searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }
      // Delegates to the search bar binding, which searches only inside searchBarContainer and
      // requires it to be a LinearLayout. If an inner ID is missing, it throws its own exception
      // naming that ID, before top_view and the later IDs are checked.
      LayoutHomeSearchBarBinding binding_searchBarContainer = LayoutHomeSearchBarBinding.bind(searchBarContainer);

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_academy_title;
      TextView tvAcademyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyTitle == null) {
        break missingId;
      }

      id = R.id.tvBrandArea;
      TextView tvBrandArea = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandArea == null) {
        break missingId;
      }

      id = R.id.tv_community_title;
      TextView tvCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvMedicalQuestionBank;
      TextView tvMedicalQuestionBank = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalQuestionBank == null) {
        break missingId;
      }

      id = R.id.tvNaturalScienceFoundation;
      TextView tvNaturalScienceFoundation = ViewBindings.findChildViewById(rootView, id);
      if (tvNaturalScienceFoundation == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvPharmacopoeiaOnline;
      TextView tvPharmacopoeiaOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacopoeiaOnline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if rootView is
      // some other kind of view.
      return new LayoutHomeHeaderBinding((LinearLayout) rootView, banner, cardAcademy, cardBg,
          cardCommunity, cardDailyLottery, cardNews, iv1, iv2, iv3, ivDailyLotteryTitle,
          rlClinicalGuidelines, rlEvidenceBasedAgents, rlJournalLibrary, binding_searchBarContainer,
          topView, tvAcademyTitle, tvBrandArea, tvCommunityTitle, tvDate, tvDay1,
          tvMedicalQuestionBank, tvNaturalScienceFoundation, tvNewsTitle, tvPharmacopoeiaOnline,
          tvTitle);
    }
    // id still holds the ID of the failed lookup, so its resource name shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
