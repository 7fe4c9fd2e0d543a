/*
 * Binds the journal_related_introduction_layout, whose root is a NestedScrollView, to twenty-six
 * typed child fields. inflate builds the tree and hands the root to bind. bind looks up each child
 * by ID in a fixed sequence, keeping the latest ID in one variable so the first absence can be
 * named. Only when all children are found does it cast the root and call the private constructor.
 * A binding therefore either holds every child non-null or is never created. The children include
 * LinearLayouts, two RecyclerViews, an MPAndroidChart LineChart, TextViews and plain Views.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.github.mikephil.charting.charts.LineChart;

public final class JournalRelatedIntroductionLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as NestedScrollView, matching the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linChineseTranslation;

  @NonNull
  public final LinearLayout linPublisher;

  @NonNull
  public final LinearLayout linRelatedIntroduction;

  @NonNull
  public final LinearLayout linStraight;

  /**
   * Holds the chart widget from the MPAndroidChart library; the binding only locates it and does
   * not configure it in any way.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * recyclerviewWos and recyclerviewZky are two RecyclerView children under distinct IDs. Swapping
   * those IDs in the layout would silently swap which field each list lands in, with no error from
   * bind.
   */
  @NonNull
  public final RecyclerView recyclerviewWos;

  @NonNull
  public final RecyclerView recyclerviewZky;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvChinesePublication;

  @NonNull
  public final TextView tvChineseTranslation;

  @NonNull
  public final TextView tvChineseTranslationTitle;

  @NonNull
  public final TextView tvCountryPublication;

  @NonNull
  public final TextView tvJournalHomePage;

  @NonNull
  public final TextView tvLanguage;

  /**
   * tvNoWos and tvNoZky are required like every other child. They must exist in the layout
   * regardless of their visibility, since the lookup ignores visibility.
   */
  @NonNull
  public final TextView tvNoWos;

  @NonNull
  public final TextView tvNoZky;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvPublicationCycle;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvReviewCycle;

  @NonNull
  public final TextView tvStartYears;

  @NonNull
  public final TextView tvSubmissionUrl;

  /**
   * view, view1, viewPublisher and viewPublishers are typed as plain View, so any widget under
   * those IDs passes the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewPublisher;

  @NonNull
  public final View viewPublishers;

  /**
   * Private and called only from bind with all twenty-seven views already found, so no argument
   * here is ever null.
   */
  private JournalRelatedIntroductionLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linChineseTranslation, @NonNull LinearLayout linPublisher,
      @NonNull LinearLayout linRelatedIntroduction, @NonNull LinearLayout linStraight,
      @NonNull LineChart lineChart, @NonNull RecyclerView recyclerviewWos,
      @NonNull RecyclerView recyclerviewZky, @NonNull TextView textView,
      @NonNull TextView tvChinesePublication, @NonNull TextView tvChineseTranslation,
      @NonNull TextView tvChineseTranslationTitle, @NonNull TextView tvCountryPublication,
      @NonNull TextView tvJournalHomePage, @NonNull TextView tvLanguage, @NonNull TextView tvNoWos,
      @NonNull TextView tvNoZky, @NonNull TextView tvPost, @NonNull TextView tvPublicationCycle,
      @NonNull TextView tvPublisher, @NonNull TextView tvReviewCycle,
      @NonNull TextView tvStartYears, @NonNull TextView tvSubmissionUrl, @NonNull View view,
      @NonNull View view1, @NonNull View viewPublisher, @NonNull View viewPublishers) {
    this.rootView = rootView;
    this.linChineseTranslation = linChineseTranslation;
    this.linPublisher = linPublisher;
    this.linRelatedIntroduction = linRelatedIntroduction;
    this.linStraight = linStraight;
    this.lineChart = lineChart;
    this.recyclerviewWos = recyclerviewWos;
    this.recyclerviewZky = recyclerviewZky;
    this.textView = textView;
    this.tvChinesePublication = tvChinesePublication;
    this.tvChineseTranslation = tvChineseTranslation;
    this.tvChineseTranslationTitle = tvChineseTranslationTitle;
    this.tvCountryPublication = tvCountryPublication;
    this.tvJournalHomePage = tvJournalHomePage;
    this.tvLanguage = tvLanguage;
    this.tvNoWos = tvNoWos;
    this.tvNoZky = tvNoZky;
    this.tvPost = tvPost;
    this.tvPublicationCycle = tvPublicationCycle;
    this.tvPublisher = tvPublisher;
    this.tvReviewCycle = tvReviewCycle;
    this.tvStartYears = tvStartYears;
    this.tvSubmissionUrl = tvSubmissionUrl;
    this.view = view;
    this.view1 = view1;
    this.viewPublisher = viewPublisher;
    this.viewPublishers = viewPublishers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without parent layout params
   * and left detached.
   */
  @NonNull
  public static JournalRelatedIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false for attachToRoot so inflate returns the NestedScrollView root rather than the
   * parent; bind depends on receiving that root. Attaching is done afterwards with addView, so
   * attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static JournalRelatedIntroductionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.journal_related_introduction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-six lookups, each assigning id first and breaking out of the labeled block on
   * null. The return sits at the end of the block, so reaching the code after it always means some
   * lookup failed.
   */
  @NonNull
  public static JournalRelatedIntroductionLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The first four lookups are the LinearLayout children. Order only decides which ID is
      // reported: if both lin_publisher and tv_publisher are absent, the message names
      // lin_publisher.
      id = R.id.lin_chinese_translation;
      LinearLayout linChineseTranslation = ViewBindings.findChildViewById(rootView, id);
      if (linChineseTranslation == null) {
        break missingId;
      }

      id = R.id.lin_publisher;
      LinearLayout linPublisher = ViewBindings.findChildViewById(rootView, id);
      if (linPublisher == null) {
        break missingId;
      }

      id = R.id.lin_related_introduction;
      LinearLayout linRelatedIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (linRelatedIntroduction == null) {
        break missingId;
      }

      id = R.id.lin_straight;
      LinearLayout linStraight = ViewBindings.findChildViewById(rootView, id);
      if (linStraight == null) {
        break missingId;
      }

      // A widget of another type under this ID throws ClassCastException at this assignment. The
      // generic lookup result is checked against LineChart only when it is stored, so the failure
      // is not reported as a missing view.
      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.recyclerviewWos;
      RecyclerView recyclerviewWos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWos == null) {
        break missingId;
      }

      id = R.id.recyclerviewZky;
      RecyclerView recyclerviewZky = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewZky == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_chinese_publication;
      TextView tvChinesePublication = ViewBindings.findChildViewById(rootView, id);
      if (tvChinesePublication == null) {
        break missingId;
      }

      id = R.id.tv_chinese_translation;
      TextView tvChineseTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseTranslation == null) {
        break missingId;
      }

      id = R.id.tv_chinese_translation_title;
      TextView tvChineseTranslationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseTranslationTitle == null) {
        break missingId;
      }

      id = R.id.tv_country_publication;
      TextView tvCountryPublication = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPublication == null) {
        break missingId;
      }

      id = R.id.tv_journal_home_page;
      TextView tvJournalHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tvJournalHomePage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_no_wos;
      TextView tvNoWos = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWos == null) {
        break missingId;
      }

      id = R.id.tv_no_zky;
      TextView tvNoZky = ViewBindings.findChildViewById(rootView, id);
      if (tvNoZky == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_publication_cycle;
      TextView tvPublicationCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationCycle == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_review_cycle;
      TextView tvReviewCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCycle == null) {
        break missingId;
      }

      id = R.id.tv_start_years;
      TextView tvStartYears = ViewBindings.findChildViewById(rootView, id);
      if (tvStartYears == null) {
        break missingId;
      }

      id = R.id.tv_submission_url;
      TextView tvSubmissionUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionUrl == null) {
        break missingId;
      }

      // The last four lookups accept any View subclass.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_publisher;
      View viewPublisher = ViewBindings.findChildViewById(rootView, id);
      if (viewPublisher == null) {
        break missingId;
      }

      id = R.id.view_publishers;
      View viewPublishers = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishers == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null. The root cast requires the
      // layout's top element to be a NestedScrollView; otherwise ClassCastException is thrown
      // here, after every child was already found.
      return new JournalRelatedIntroductionLayoutBinding((NestedScrollView) rootView,
          linChineseTranslation, linPublisher, linRelatedIntroduction, linStraight, lineChart,
          recyclerviewWos, recyclerviewZky, textView, tvChinesePublication, tvChineseTranslation,
          tvChineseTranslationTitle, tvCountryPublication, tvJournalHomePage, tvLanguage, tvNoWos,
          tvNoZky, tvPost, tvPublicationCycle, tvPublisher, tvReviewCycle, tvStartYears,
          tvSubmissionUrl, view, view1, viewPublisher, viewPublishers);
    }
    // id holds the ID of the lookup that broke out, for example tv_review_cycle if that was the
    // first absent child. getResourceName turns it into a package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
