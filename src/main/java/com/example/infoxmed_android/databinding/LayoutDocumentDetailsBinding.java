/*
 * Binds the document details layout to typed references to its child views, so callers get fields
 * instead of repeated findViewById calls. Both inflate overloads build the view tree from
 * R.layout.layout_document_details and pass the root to bind. bind looks up every required child
 * by id in a fixed order and stops at the first one it cannot find. Only when all lookups succeed
 * does it call the private constructor, so every public field of a returned instance refers to a
 * located view. A missing view ends the call with a NullPointerException that names the resource
 * id.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.FlowLayout;

/**
 * Instances only hold references: every field is final and set once in the constructor, and
 * nothing here changes the views themselves.
 */
public final class LayoutDocumentDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, while the child views are public fields; it is the
   * same LinearLayout object that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout audioFragment;

  @NonNull
  public final RecyclerView chartRecycle;

  @NonNull
  public final FrameLayout commentFrameLayout;

  /**
   * FlowLayout is a view class from the app's own package; bind only requires that a view with
   * this id exists and does not add or change children.
   */
  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final FlowLayout flowlayoutMesh;

  @NonNull
  public final FlowLayout flowlayoutType;

  @NonNull
  public final FrameLayout frameLayoutCitationGraphView;

  @NonNull
  public final HorizontalScrollView horizontal;

  @NonNull
  public final LinearLayout introductionView;

  @NonNull
  public final LinearLayout linAbstract;

  @NonNull
  public final LinearLayout linChAbstract;

  @NonNull
  public final LinearLayout linChart;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final LinearLayout linEnAbstract;

  @NonNull
  public final LinearLayout linOpen;

  @NonNull
  public final LinearLayout linQuote;

  @NonNull
  public final LinearLayout linearLayoutContent;

  /**
   * The four buttons are found by their own ids, not through radioReference, so each one must be
   * present somewhere under the root for bind to succeed.
   */
  @NonNull
  public final RadioButton radioBt1;

  @NonNull
  public final RadioButton radioBt2;

  @NonNull
  public final RadioButton radioBt3;

  @NonNull
  public final RadioButton radioBt4;

  @NonNull
  public final RadioGroup radioReference;

  @NonNull
  public final LinearLayout relatedView;

  @NonNull
  public final RelativeLayout rlKeyword;

  @NonNull
  public final RelativeLayout rlMesh;

  @NonNull
  public final RelativeLayout rlOriginal;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TextView tvAiTranslation;

  @NonNull
  public final TextView tvAma;

  @NonNull
  public final TextView tvChAbstract;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvEhAbstract;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvKeywordNo;

  @NonNull
  public final TextView tvMesh;

  @NonNull
  public final TextView tvMeshNo;

  @NonNull
  public final TextView tvNoAbstract;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvOriginalRequest;

  @NonNull
  public final TextView tvReference;

  @NonNull
  public final TextView tvTabAbstract;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeNo;

  /**
   * Private, so bind is the only path to an instance; it assigns without null checks because bind
   * has already rejected every null lookup before calling it.
   */
  private LayoutDocumentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout audioFragment, @NonNull RecyclerView chartRecycle,
      @NonNull FrameLayout commentFrameLayout, @NonNull FlowLayout flowlayout,
      @NonNull FlowLayout flowlayoutMesh, @NonNull FlowLayout flowlayoutType,
      @NonNull FrameLayout frameLayoutCitationGraphView, @NonNull HorizontalScrollView horizontal,
      @NonNull LinearLayout introductionView, @NonNull LinearLayout linAbstract,
      @NonNull LinearLayout linChAbstract, @NonNull LinearLayout linChart,
      @NonNull LinearLayout linClose, @NonNull LinearLayout linEnAbstract,
      @NonNull LinearLayout linOpen, @NonNull LinearLayout linQuote,
      @NonNull LinearLayout linearLayoutContent, @NonNull RadioButton radioBt1,
      @NonNull RadioButton radioBt2, @NonNull RadioButton radioBt3, @NonNull RadioButton radioBt4,
      @NonNull RadioGroup radioReference, @NonNull LinearLayout relatedView,
      @NonNull RelativeLayout rlKeyword, @NonNull RelativeLayout rlMesh,
      @NonNull RelativeLayout rlOriginal, @NonNull RelativeLayout rlType,
      @NonNull TextView tvAiTranslation, @NonNull TextView tvAma, @NonNull TextView tvChAbstract,
      @NonNull TextView tvComments, @NonNull TextView tvEhAbstract, @NonNull TextView tvKeyword,
      @NonNull TextView tvKeywordNo, @NonNull TextView tvMesh, @NonNull TextView tvMeshNo,
      @NonNull TextView tvNoAbstract, @NonNull TextView tvOriginal,
      @NonNull TextView tvOriginalRequest, @NonNull TextView tvReference,
      @NonNull TextView tvTabAbstract, @NonNull TextView tvType, @NonNull TextView tvTypeNo) {
    this.rootView = rootView;
    this.audioFragment = audioFragment;
    this.chartRecycle = chartRecycle;
    this.commentFrameLayout = commentFrameLayout;
    this.flowlayout = flowlayout;
    this.flowlayoutMesh = flowlayoutMesh;
    this.flowlayoutType = flowlayoutType;
    this.frameLayoutCitationGraphView = frameLayoutCitationGraphView;
    this.horizontal = horizontal;
    this.introductionView = introductionView;
    this.linAbstract = linAbstract;
    this.linChAbstract = linChAbstract;
    this.linChart = linChart;
    this.linClose = linClose;
    this.linEnAbstract = linEnAbstract;
    this.linOpen = linOpen;
    this.linQuote = linQuote;
    this.linearLayoutContent = linearLayoutContent;
    this.radioBt1 = radioBt1;
    this.radioBt2 = radioBt2;
    this.radioBt3 = radioBt3;
    this.radioBt4 = radioBt4;
    this.radioReference = radioReference;
    this.relatedView = relatedView;
    this.rlKeyword = rlKeyword;
    this.rlMesh = rlMesh;
    this.rlOriginal = rlOriginal;
    this.rlType = rlType;
    this.tvAiTranslation = tvAiTranslation;
    this.tvAma = tvAma;
    this.tvChAbstract = tvChAbstract;
    this.tvComments = tvComments;
    this.tvEhAbstract = tvEhAbstract;
    this.tvKeyword = tvKeyword;
    this.tvKeywordNo = tvKeywordNo;
    this.tvMesh = tvMesh;
    this.tvMeshNo = tvMeshNo;
    this.tvNoAbstract = tvNoAbstract;
    this.tvOriginal = tvOriginal;
    this.tvOriginalRequest = tvOriginalRequest;
    this.tvReference = tvReference;
    this.tvTabAbstract = tvTabAbstract;
    this.tvType = tvType;
    this.tvTypeNo = tvTypeNo;
  }

  /**
   * Returns the LinearLayout given to bind, which is the freshly inflated root when an inflate
   * overload was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params derived from a container and is
   * not attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView; a null parent with false is allowed and behaves like the one-argument
   * overload.
   */
  @NonNull
  public static LayoutDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to that container, but
    // attaching is always false here; with true, LayoutInflater returns the parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_document_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout: the cast in the return statement
   * happens only after every lookup has succeeded, so a different root type fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static LayoutDocumentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the id
    // whose view was not found, and the code after the block can report it.
    missingId: {
      id = R.id.audioFragment;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // the result is typed by the local variable, so a view with this id but of another class
      // fails with ClassCastException at the assignment, not with the missing-view message.
      FrameLayout audioFragment = ViewBindings.findChildViewById(rootView, id);
      if (audioFragment == null) {
        break missingId;
      }

      id = R.id.chartRecycle;
      RecyclerView chartRecycle = ViewBindings.findChildViewById(rootView, id);
      if (chartRecycle == null) {
        break missingId;
      }

      id = R.id.commentFrameLayout;
      FrameLayout commentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentFrameLayout == null) {
        break missingId;
      }

      // The three FlowLayout lookups run in this order, so if several are absent the error names
      // flowlayout first, then flowlayout_mesh, then flowlayout_type.
      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.flowlayout_mesh;
      FlowLayout flowlayoutMesh = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutMesh == null) {
        break missingId;
      }

      id = R.id.flowlayout_type;
      FlowLayout flowlayoutType = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutType == null) {
        break missingId;
      }

      id = R.id.frameLayoutCitationGraphView;
      FrameLayout frameLayoutCitationGraphView = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCitationGraphView == null) {
        break missingId;
      }

      id = R.id.horizontal;
      HorizontalScrollView horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.introductionView;
      LinearLayout introductionView = ViewBindings.findChildViewById(rootView, id);
      if (introductionView == null) {
        break missingId;
      }

      id = R.id.lin_abstract;
      LinearLayout linAbstract = ViewBindings.findChildViewById(rootView, id);
      if (linAbstract == null) {
        break missingId;
      }

      id = R.id.lin_ch_abstract;
      LinearLayout linChAbstract = ViewBindings.findChildViewById(rootView, id);
      if (linChAbstract == null) {
        break missingId;
      }

      id = R.id.lin_chart;
      LinearLayout linChart = ViewBindings.findChildViewById(rootView, id);
      if (linChart == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.lin_en_abstract;
      LinearLayout linEnAbstract = ViewBindings.findChildViewById(rootView, id);
      if (linEnAbstract == null) {
        break missingId;
      }

      id = R.id.lin_open;
      LinearLayout linOpen = ViewBindings.findChildViewById(rootView, id);
      if (linOpen == null) {
        break missingId;
      }

      id = R.id.lin_quote;
      LinearLayout linQuote = ViewBindings.findChildViewById(rootView, id);
      if (linQuote == null) {
        break missingId;
      }

      id = R.id.linearLayoutContent;
      LinearLayout linearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      // Lookups follow the order of the fields, which decides which id is reported when more than
      // one view is missing, for example radio_bt1 before radio_reference.
      id = R.id.radio_bt1;
      RadioButton radioBt1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt1 == null) {
        break missingId;
      }

      id = R.id.radio_bt2;
      RadioButton radioBt2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt2 == null) {
        break missingId;
      }

      id = R.id.radio_bt3;
      RadioButton radioBt3 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt3 == null) {
        break missingId;
      }

      id = R.id.radio_bt4;
      RadioButton radioBt4 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt4 == null) {
        break missingId;
      }

      id = R.id.radio_reference;
      RadioGroup radioReference = ViewBindings.findChildViewById(rootView, id);
      if (radioReference == null) {
        break missingId;
      }

      id = R.id.relatedView;
      LinearLayout relatedView = ViewBindings.findChildViewById(rootView, id);
      if (relatedView == null) {
        break missingId;
      }

      id = R.id.rl_keyword;
      RelativeLayout rlKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyword == null) {
        break missingId;
      }

      id = R.id.rl_mesh;
      RelativeLayout rlMesh = ViewBindings.findChildViewById(rootView, id);
      if (rlMesh == null) {
        break missingId;
      }

      id = R.id.rl_original;
      RelativeLayout rlOriginal = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginal == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.tv_ai_translation;
      TextView tvAiTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTranslation == null) {
        break missingId;
      }

      id = R.id.tv_ama;
      TextView tvAma = ViewBindings.findChildViewById(rootView, id);
      if (tvAma == null) {
        break missingId;
      }

      id = R.id.tv_ch_abstract;
      TextView tvChAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvChAbstract == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_eh_abstract;
      TextView tvEhAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvEhAbstract == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_keyword_no;
      TextView tvKeywordNo = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordNo == null) {
        break missingId;
      }

      id = R.id.tv_mesh;
      TextView tvMesh = ViewBindings.findChildViewById(rootView, id);
      if (tvMesh == null) {
        break missingId;
      }

      id = R.id.tv_mesh_no;
      TextView tvMeshNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeshNo == null) {
        break missingId;
      }

      id = R.id.tv_no_abstract;
      TextView tvNoAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAbstract == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_original_request;
      TextView tvOriginalRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalRequest == null) {
        break missingId;
      }

      id = R.id.tv_reference;
      TextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.tv_tab_abstract;
      TextView tvTabAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAbstract == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Getting past this check means every required lookup returned a view, which is the only way
      // to reach the constructor call below.
      id = R.id.tv_type_no;
      TextView tvTypeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNo == null) {
        break missingId;
      }

      // Hands over the root and each found view in the constructor's parameter order; swapping two
      // arguments of the same type, such as two TextViews, would still compile but bind the wrong
      // views.
      return new LayoutDocumentDetailsBinding((LinearLayout) rootView, audioFragment, chartRecycle,
          commentFrameLayout, flowlayout, flowlayoutMesh, flowlayoutType,
          frameLayoutCitationGraphView, horizontal, introductionView, linAbstract, linChAbstract,
          linChart, linClose, linEnAbstract, linOpen, linQuote, linearLayoutContent, radioBt1,
          radioBt2, radioBt3, radioBt4, radioReference, relatedView, rlKeyword, rlMesh, rlOriginal,
          rlType, tvAiTranslation, tvAma, tvChAbstract, tvComments, tvEhAbstract, tvKeyword,
          tvKeywordNo, tvMesh, tvMeshNo, tvNoAbstract, tvOriginal, tvOriginalRequest, tvReference,
          tvTabAbstract, tvType, tvTypeNo);
    }
    // Reached only through a break; for example, if the views up to lin_ch_abstract exist but
    // lin_chart does not, id is R.id.lin_chart here and getResourceName yields a name of the form
    // package:id/lin_chart.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a broken layout, so bind throws instead of returning null or a
    // partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
