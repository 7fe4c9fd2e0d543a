/*
 * Binds the ai_chat_disease_layout layout, whose root is a RelativeLayout, to typed references for
 * a bottom frame, two LinearLayout containers, a list, a nested RelativeLayout and four text
 * views. inflate builds the tree and passes it to bind. bind checks nine ids in a fixed order and
 * constructs the binding only once all of them are found; otherwise it throws NullPointerException
 * with the first missing id's resource name.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class AiChatDiseaseLayoutBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout in this layout, so getRoot returns that type and bind casts to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutBottom;

  @NonNull
  public final LinearLayout multipleDiseasesLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate RelativeLayout found by id under the root; it is not the root view itself.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMore;

  @NonNull
  public final LinearLayout singleDiseasesLinearLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after confirming that every view exists.
   */
  private AiChatDiseaseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutBottom, @NonNull LinearLayout multipleDiseasesLinearLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayoutMore,
      @NonNull LinearLayout singleDiseasesLinearLayout, @NonNull TextView tvMore,
      @NonNull TextView tvNumber, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayoutBottom = frameLayoutBottom;
    this.multipleDiseasesLinearLayout = multipleDiseasesLinearLayout;
    this.recyclerView = recyclerView;
    this.relativeLayoutMore = relativeLayoutMore;
    this.singleDiseasesLinearLayout = singleDiseasesLinearLayout;
    this.tvMore = tvMore;
    this.tvNumber = tvNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatDiseaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatDiseaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ai_chat_disease_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatDiseaseLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.frameLayoutBottom;
      FrameLayout frameLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBottom == null) {
        break missingId;
      }

      id = R.id.multipleDiseasesLinearLayout;
      LinearLayout multipleDiseasesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleDiseasesLinearLayout == null) {
        break missingId;
      }

      // The lookup runs only among this rootView's descendants, so views with the same id in other
      // layouts do not affect it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMore;
      RelativeLayout relativeLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMore == null) {
        break missingId;
      }

      id = R.id.singleDiseasesLinearLayout;
      LinearLayout singleDiseasesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleDiseasesLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new AiChatDiseaseLayoutBinding((RelativeLayout) rootView, frameLayoutBottom,
          multipleDiseasesLinearLayout, recyclerView, relativeLayoutMore, singleDiseasesLinearLayout,
          tvMore, tvNumber, tvSubTitle, tvTitle);
    }
    // For example, if tv_number is absent but the earlier views exist, id is R.id.tv_number, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
