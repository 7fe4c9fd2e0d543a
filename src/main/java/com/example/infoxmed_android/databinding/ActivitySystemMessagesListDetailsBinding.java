/*
 * Binds the system message detail layout: a RelativeLayout root with one LinearLayout and five
 * TextViews for the question and reply titles and contents and the literature line. inflate builds
 * the layout and calls bind, which looks up the six children in order and builds the binding only
 * when all of them are found. A missing child stops bind at that point and raises an exception
 * naming its resource id, so a constructed instance has every field set.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivitySystemMessagesListDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only non-TextView child; bind casts it to LinearLayout at the lookup, so a differently
   * typed view with this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linRelatvie;

  /**
   * question_content, question_literature and question_title are all TextViews and are assigned by
   * matching parameter position, not by type.
   */
  @NonNull
  public final TextView questionContent;

  @NonNull
  public final TextView questionLiterature;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView rebackQuestionContent;

  @NonNull
  public final TextView rebackQuestionTitle;

  /**
   * Private; bind passes six views in parameter order, and because five of them are TextViews,
   * reordering those arguments would compile while mixing up the fields.
   */
  private ActivitySystemMessagesListDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linRelatvie, @NonNull TextView questionContent,
      @NonNull TextView questionLiterature, @NonNull TextView questionTitle,
      @NonNull TextView rebackQuestionContent, @NonNull TextView rebackQuestionTitle) {
    this.rootView = rootView;
    this.linRelatvie = linRelatvie;
    this.questionContent = questionContent;
    this.questionLiterature = questionLiterature;
    this.questionTitle = questionTitle;
    this.rebackQuestionContent = rebackQuestionContent;
    this.rebackQuestionTitle = rebackQuestionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessagesListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessagesListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; adding it is done below and only when requested, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_messages_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessagesListDetailsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      // Lookups follow declaration order; the first child not found ends the block and later
      // children are never searched for.
      id = R.id.lin_relatvie;
      LinearLayout linRelatvie = ViewBindings.findChildViewById(rootView, id);
      if (linRelatvie == null) {
        break missingId;
      }

      id = R.id.question_content;
      TextView questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.question_literature;
      TextView questionLiterature = ViewBindings.findChildViewById(rootView, id);
      if (questionLiterature == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.reback_question_content;
      TextView rebackQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (rebackQuestionContent == null) {
        break missingId;
      }

      id = R.id.reback_question_title;
      TextView rebackQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rebackQuestionTitle == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once the children are found.
      return new ActivitySystemMessagesListDetailsBinding((RelativeLayout) rootView, linRelatvie,
          questionContent, questionLiterature, questionTitle, rebackQuestionContent,
          rebackQuestionTitle);
    }
    // Example: if question_title and reback_question_title are both absent, question_title is
    // checked first, so id holds R.id.question_title and the message ends with
    // package:id/question_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
