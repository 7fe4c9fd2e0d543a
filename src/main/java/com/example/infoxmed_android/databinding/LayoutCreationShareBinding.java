/*
 * Binds layout_creation_share, a LinearLayout root with two LinearLayout children found under the
 * IDs community_share and weixin_share. Both inflate methods lead into bind, which returns an
 * instance only when both children exist and otherwise throws with the missing ID's name.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutCreationShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout communityShare;

  @NonNull
  public final LinearLayout weixinShare;

  private LayoutCreationShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout communityShare, @NonNull LinearLayout weixinShare) {
    this.rootView = rootView;
    this.communityShare = communityShare;
    this.weixinShare = weixinShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreationShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreationShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout parameters. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_creation_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreationShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // community_share is checked first, so if both views are absent the message names
    // community_share. id is reassigned before each lookup, so it always names the view that
    // failed.
    missingId: {
      id = R.id.community_share;
      LinearLayout communityShare = ViewBindings.findChildViewById(rootView, id);
      if (communityShare == null) {
        break missingId;
      }

      id = R.id.weixin_share;
      LinearLayout weixinShare = ViewBindings.findChildViewById(rootView, id);
      if (weixinShare == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutCreationShareBinding((LinearLayout) rootView, communityShare, weixinShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
