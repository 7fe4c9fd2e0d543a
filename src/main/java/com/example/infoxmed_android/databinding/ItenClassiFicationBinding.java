/*
 * Binds the iten_classi_fication layout to typed fields. inflate creates the tree and passes its
 * root to bind, which looks up seven children by ID in the order expandTextView, iv_more,
 * lin_duanluo, tv_content, tv_note_type, tv_time, view. Only after all of them are found does it
 * cast the root to LinearLayout and call the private constructor. Any missing child aborts with a
 * NullPointerException carrying its resource name.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.ExpandTextView;

public final class ItenClassiFicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two fields share the ExpandTextView type, this one and tvContent. They are distinct children
   * found under different IDs.
   */
  @NonNull
  public final ExpandTextView expandTextView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout linDuanluo;

  @NonNull
  public final ExpandTextView tvContent;

  @NonNull
  public final TextView tvNoteType;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any widget carrying the view ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItenClassiFicationBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandTextView expandTextView, @NonNull ImageView ivMore,
      @NonNull LinearLayout linDuanluo, @NonNull ExpandTextView tvContent,
      @NonNull TextView tvNoteType, @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.expandTextView = expandTextView;
    this.ivMore = ivMore;
    this.linDuanluo = linDuanluo;
    this.tvContent = tvContent;
    this.tvNoteType = tvNoteType;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, so the root gets no parent layout
   * params and is not attached.
   */
  @NonNull
  public static ItenClassiFicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItenClassiFicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Attaching is done
    // below by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.iten_classi_fication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItenClassiFicationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.expandTextView;
      ExpandTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lin_duanluo;
      LinearLayout linDuanluo = ViewBindings.findChildViewById(rootView, id);
      if (linDuanluo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_note_type;
      TextView tvNoteType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has succeeded. A missing child is
      // therefore reported before a root that is not a LinearLayout would fail with
      // ClassCastException.
      return new ItenClassiFicationBinding((LinearLayout) rootView, expandTextView, ivMore,
          linDuanluo, tvContent, tvNoteType, tvTime, view);
    }
    // Because id is reassigned before each lookup, it names the first failure. If iv_more and
    // tv_time were both absent, only iv_more's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
