/*
 * Holds typed references to the ten required views of layout_guide_search, under a RelativeLayout
 * root. inflate creates the tree, optionally attaches it, and passes it to bind. bind looks up
 * each view by id in the order the fields are declared and builds the binding only after all ten
 * are found. If any one is absent, bind throws a NullPointerException carrying that view's
 * resource name rather than returning a partly filled binding.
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
import com.example.infoxmed_android.weight.FilterGuiDeView;

public final class LayoutGuideSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearableEditText etContent;

  @NonNull
  public final FilterGuiDeView filerGuide;

  @NonNull
  public final FrameLayout fvAssociativeSearch;

  @NonNull
  public final FrameLayout historicalSearches;

  @NonNull
  public final LinearLayout linRecycle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearlayoutTop;

  /**
   * Typed as a FrameLayout, not a RecyclerView, so callers get only container methods from this
   * field.
   */
  @NonNull
  public final FrameLayout recycleviewSearch;

  @NonNull
  public final RecyclerView recycleviewTop;

  @NonNull
  public final TextView tvSearch;

  /**
   * Each argument comes from bind after its null check, so no field is ever null.
   */
  private LayoutGuideSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText etContent, @NonNull FilterGuiDeView filerGuide,
      @NonNull FrameLayout fvAssociativeSearch, @NonNull FrameLayout historicalSearches,
      @NonNull LinearLayout linRecycle, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearlayoutTop, @NonNull FrameLayout recycleviewSearch,
      @NonNull RecyclerView recycleviewTop, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.filerGuide = filerGuide;
    this.fvAssociativeSearch = fvAssociativeSearch;
    this.historicalSearches = historicalSearches;
    this.linRecycle = linRecycle;
    this.linearLayout = linearLayout;
    this.linearlayoutTop = linearlayoutTop;
    this.recycleviewSearch = recycleviewSearch;
    this.recycleviewTop = recycleviewTop;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each lookup records its id before searching, so a break leaves id on the missing view. For
    // example, if et_content and filer_guide are found but fv_associative_search is not, the
    // message names fv_associative_search and the later seven ids are never checked.
    missingId: {
      id = R.id.et_content;
      // findChildViewById returns its result under an unchecked cast, so a view with this id that
      // is not a ClassCastException-compatible ClearableEditText fails on this assignment rather
      // than inside the lookup.
      ClearableEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.filer_guide;
      FilterGuiDeView filerGuide = ViewBindings.findChildViewById(rootView, id);
      if (filerGuide == null) {
        break missingId;
      }

      id = R.id.fv_associative_search;
      FrameLayout fvAssociativeSearch = ViewBindings.findChildViewById(rootView, id);
      if (fvAssociativeSearch == null) {
        break missingId;
      }

      id = R.id.historical_searches;
      FrameLayout historicalSearches = ViewBindings.findChildViewById(rootView, id);
      if (historicalSearches == null) {
        break missingId;
      }

      id = R.id.lin_recycle;
      LinearLayout linRecycle = ViewBindings.findChildViewById(rootView, id);
      if (linRecycle == null) {
        break missingId;
      }

      // R.id.linearLayout and R.id.linearlayout_top are separate ids, so these two fields refer to
      // different views.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_top;
      LinearLayout linearlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTop == null) {
        break missingId;
      }

      id = R.id.recycleview_search;
      FrameLayout recycleviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewSearch == null) {
        break missingId;
      }

      id = R.id.recycleview_top;
      RecyclerView recycleviewTop = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewTop == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutGuideSearchBinding((RelativeLayout) rootView, etContent, filerGuide,
          fvAssociativeSearch, historicalSearches, linRecycle, linearLayout, linearlayoutTop,
          recycleviewSearch, recycleviewTop, tvSearch);
    }
    // getResourceName converts the int id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
