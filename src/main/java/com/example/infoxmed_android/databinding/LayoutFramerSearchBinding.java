/*
 * Holds typed references to the eight views of the layout_framer_search resource, whose root is a
 * RelativeLayout. The views include a ClearableEditText input, a search TextView, two FrameLayout
 * containers, a RecyclerView and a SideBar index. Both inflate overloads inflate the layout and
 * pass the tree to bind. bind checks every required id in a fixed order, and it builds the holder
 * only when none is missing. Callers then take getRoot() as the view to display and use the public
 * fields to reach children without calling findViewById again.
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
import com.example.infoxmed_android.weight.ClearableEditText;
import com.example.infoxmed_android.weight.sidebar.SideBar;

public final class LayoutFramerSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearableEditText etContent;

  @NonNull
  public final FrameLayout historicalSearches;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Despite its name, this field is a FrameLayout. The RecyclerView in this layout is the
   * recycleview field, bound from R.id.recycleview.
   */
  @NonNull
  public final FrameLayout recycleViewSearch;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final SideBar sbIndex;

  @NonNull
  public final TextView tvSearch;

  private LayoutFramerSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText etContent, @NonNull FrameLayout historicalSearches,
      @NonNull LinearLayout linearlayout, @NonNull FrameLayout recycleViewSearch,
      @NonNull RecyclerView recycleview, @NonNull RelativeLayout relativelayout,
      @NonNull SideBar sbIndex, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.historicalSearches = historicalSearches;
    this.linearlayout = linearlayout;
    this.recycleViewSearch = recycleViewSearch;
    this.recycleview = recycleview;
    this.relativelayout = relativelayout;
    this.sbIndex = sbIndex;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFramerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFramerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives attachToParent false, so the parent, if given, only provides
    // layout params. Attaching happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_framer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFramerSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order and stop at the first miss. If both linearlayout and
    // sb_index are absent, only linearlayout is reported, because its lookup comes first.
    missingId: {
      id = R.id.et_content;
      // The found view is assigned to a ClearableEditText without a check, so a view with this id
      // must be of that custom type. A plain EditText at this id would fail with a
      // ClassCastException.
      ClearableEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.historical_searches;
      FrameLayout historicalSearches = ViewBindings.findChildViewById(rootView, id);
      if (historicalSearches == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.recycleView_search;
      FrameLayout recycleViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewSearch == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.sb_index;
      SideBar sbIndex = ViewBindings.findChildViewById(rootView, id);
      if (sbIndex == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Every local used here passed its null check, so the @NonNull fields hold real views. The
      // root must be a RelativeLayout for the cast to succeed.
      return new LayoutFramerSearchBinding((RelativeLayout) rootView, etContent,
          historicalSearches, linearlayout, recycleViewSearch, recycleview, relativelayout, sbIndex,
          tvSearch);
    }
    // id holds the id of the first failed lookup; if tv_search alone is missing, the message ends
    // in ":id/tv_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
