/*
 * Exposes the three TextViews of the fragment_authentication_success layout beneath a
 * RelativeLayout root. inflate builds the tree and calls bind, which looks up tv_know,
 * tv_re_certification and tv_success_title in that order. The instance is built only if all three
 * exist. A missing one ends the lookups at once, and its id is turned into a resource name for the
 * thrown NullPointerException.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class FragmentAuthenticationSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvReCertification;

  @NonNull
  public final TextView tvSuccessTitle;

  private FragmentAuthenticationSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvKnow, @NonNull TextView tvReCertification,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
    this.tvReCertification = tvReCertification;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view the
    // inflated RelativeLayout itself rather than the parent, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_authentication_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_re_certification;
      TextView tvReCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvReCertification == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      return new FragmentAuthenticationSuccessBinding((RelativeLayout) rootView, tvKnow,
          tvReCertification, tvSuccessTitle);
    }
    // Example: if tv_re_certification is absent, tv_know has already been found, id was last set
    // to R.id.tv_re_certification, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
