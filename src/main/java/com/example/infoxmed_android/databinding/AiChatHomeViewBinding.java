/*
 * Binds the views of one inflated layout to typed final fields. inflate builds the tree without
 * attaching it and passes the root to bind. bind looks up each required child by id in a fixed
 * order. It then either builds the binding or throws, naming the first id it did not find. After
 * construction callers read only the public fields and getRoot, and nothing is looked up again.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.ai_chat_home_view, the AI home header: the tab indicator, the old-
 * version button and the pager.
 */
public final class AiChatHomeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as the concrete LinearLayout, so callers can add it to a parent without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvOldVersion;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AiChatHomeViewBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvOldVersion,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.tvOldVersion = tvOldVersion;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ai_chat_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatHomeViewBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a failure names the missing view.
    int id;
    // Any failed lookup breaks to the throw below the block; reaching the return means all three
    // children were found.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_old_version;
      TextView tvOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVersion == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; passing any other view type
      // throws ClassCastException here.
      return new AiChatHomeViewBinding((LinearLayout) rootView, magicIndicator, tvOldVersion,
          viewPager);
    }
    // Reached only through a break, so id names the failed lookup; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
