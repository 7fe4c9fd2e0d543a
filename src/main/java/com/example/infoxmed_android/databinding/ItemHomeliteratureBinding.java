/*
 * Holds typed references to the views of one inflated layout so callers can set text, images and
 * visibility without looking views up by id again. Both inflate methods inflate the layout and
 * hand the result to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * each child view by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so every instance it returns has all fields set. The root view also fills the
 * content field, and getRoot returns that same RelativeLayout for the caller to display or attach.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

/**
 * A ViewBinding implementation for the layout R.layout.item_homeliterature
 */
public final class ItemHomeliteratureBinding implements ViewBinding {
    /**
     * The outermost view of the layout, the object getRoot returns and the same object stored in
     * content.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so content and
     * rootView always refer to one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout content;

    /**
     * Typed as the app's own view class, so bind fails with a ClassCastException if the view found
     * under this id is of some other class.
     */
    @NonNull
    public final DocumentListAuthorTextView documentListAuthorTextView;

    @NonNull
    public final ImageView ivChIcon;

    @NonNull
    public final ImageView ivLetMeSelect;

    @NonNull
    public final LinearLayout linSub;

    @NonNull
    public final LinearLayout linSub1;

    @NonNull
    public final LinearLayout linTitle;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final RelativeLayout rlSub;

    @NonNull
    public final TextView tvCitedBy;

    @NonNull
    public final TextView tvDoo;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvJournal;

    @NonNull
    public final TextView tvKeywords;

    @NonNull
    public final TextView tvPmid;

    @NonNull
    public final TextView tvSbtitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvZhTitle;

    @NonNull
    public final TextView tvZky;

    /**
     * Typed as a plain View, so whatever widget carries the id view is accepted without a cast
     * failure.
     */
    @NonNull
    public final View view;

    /**
     * Called only from bind, after every lookup has returned a view, which is why each parameter
     * can be marked non-null; it only stores references.
     */
    private ItemHomeliteratureBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout content,
            @NonNull DocumentListAuthorTextView documentListAuthorTextView,
            @NonNull ImageView ivChIcon, @NonNull ImageView ivLetMeSelect,
            @NonNull LinearLayout linSub, @NonNull LinearLayout linSub1,
            @NonNull LinearLayout linTitle, @NonNull LinearLayout linear,
            @NonNull RelativeLayout rlSub, @NonNull TextView tvCitedBy, @NonNull TextView tvDoo,
            @NonNull TextView tvInfo, @NonNull TextView tvJournal, @NonNull TextView tvKeywords,
            @NonNull TextView tvPmid, @NonNull TextView tvSbtitle, @NonNull TextView tvTime,
            @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvZhTitle,
            @NonNull TextView tvZky, @NonNull View view) {
        this.rootView = rootView;
        this.content = content;
        this.documentListAuthorTextView = documentListAuthorTextView;
        this.ivChIcon = ivChIcon;
        this.ivLetMeSelect = ivLetMeSelect;
        this.linSub = linSub;
        this.linSub1 = linSub1;
        this.linTitle = linTitle;
        this.linear = linear;
        this.rlSub = rlSub;
        this.tvCitedBy = tvCitedBy;
        this.tvDoo = tvDoo;
        this.tvInfo = tvInfo;
        this.tvJournal = tvJournal;
        this.tvKeywords = tvKeywords;
        this.tvPmid = tvPmid;
        this.tvSbtitle = tvSbtitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvZhTitle = tvZhTitle;
        this.tvZky = tvZky;
        this.view = view;
    }

    /**
     * Returns the root with its concrete RelativeLayout type, narrowing the View return type of
     * the ViewBinding interface so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeliteratureBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // layout_ attributes on the root element are not applied; use the three-argument form when
        // the target container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeliteratureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot
        // is always false, so the call returns the inflated root itself rather than the parent,
        // and attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_homeliterature, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // without a check.
            parent.addView(root);
        }
        // Binding runs after the optional attach, so the same lookups apply whether or not the
        // view was added to a parent.
        return bind(root);
    }

    /**
     * Accepts a view already inflated from this layout; it must be a RelativeLayout and must
     * contain every id looked up below, or the call throws instead of returning a partial binding.
     */
    @NonNull
    public static ItemHomeliteratureBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-view error.
            RelativeLayout content = (RelativeLayout) rootView;

            // id is reassigned before each lookup so that on a break it still holds the id that
            // was not found; for example, if document_list views and iv_ch_icon are found but
            // iv_let_me_select is not, id holds R.id.iv_let_me_select when control reaches the
            // throw.
            id = R.id.documentListAuthorTextView;
            // findChildViewById returns the type inferred from the variable, so a view of the
            // wrong class surfaces as a ClassCastException at this assignment, not as null.
            DocumentListAuthorTextView documentListAuthorTextView = ViewBindings.findChildViewById(rootView, id);
            if (documentListAuthorTextView == null) {
                break missingId;
            }

            id = R.id.iv_ch_icon;
            ImageView ivChIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChIcon == null) {
                break missingId;
            }

            id = R.id.iv_let_me_select;
            ImageView ivLetMeSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivLetMeSelect == null) {
                break missingId;
            }

            id = R.id.lin_sub;
            LinearLayout linSub = ViewBindings.findChildViewById(rootView, id);
            if (linSub == null) {
                break missingId;
            }

            id = R.id.lin_sub1;
            LinearLayout linSub1 = ViewBindings.findChildViewById(rootView, id);
            if (linSub1 == null) {
                break missingId;
            }

            id = R.id.lin_title;
            LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
            if (linTitle == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.rl_sub;
            RelativeLayout rlSub = ViewBindings.findChildViewById(rootView, id);
            if (rlSub == null) {
                break missingId;
            }

            id = R.id.tv_citedBy;
            TextView tvCitedBy = ViewBindings.findChildViewById(rootView, id);
            if (tvCitedBy == null) {
                break missingId;
            }

            id = R.id.tv_doo;
            TextView tvDoo = ViewBindings.findChildViewById(rootView, id);
            if (tvDoo == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_journal;
            TextView tvJournal = ViewBindings.findChildViewById(rootView, id);
            if (tvJournal == null) {
                break missingId;
            }

            id = R.id.tv_keywords;
            TextView tvKeywords = ViewBindings.findChildViewById(rootView, id);
            if (tvKeywords == null) {
                break missingId;
            }

            id = R.id.tv_pmid;
            TextView tvPmid = ViewBindings.findChildViewById(rootView, id);
            if (tvPmid == null) {
                break missingId;
            }

            id = R.id.tv_sbtitle;
            TextView tvSbtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSbtitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_zh_title;
            TextView tvZhTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvZhTitle == null) {
                break missingId;
            }

            id = R.id.tv_zky;
            TextView tvZky = ViewBindings.findChildViewById(rootView, id);
            if (tvZky == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as content, because both name
            // the same view.
            return new ItemHomeliteratureBinding((RelativeLayout) rootView, content,
                    documentListAuthorTextView, ivChIcon, ivLetMeSelect, linSub, linSub1, linTitle,
                    linear, rlSub, tvCitedBy, tvDoo, tvInfo, tvJournal, tvKeywords, tvPmid,
                    tvSbtitle, tvTime, tvTitle, tvType, tvZhTitle, tvZky, view);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // ends in something like id/tv_pmid when that lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
