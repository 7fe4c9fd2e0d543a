/*
 * Holds the views of a menu layout whose LinearLayout root contains an OuterViewPager and a
 * SlidingTabLayout, both required. inflate builds the tree and passes it to bind. bind finds each
 * child by ID in a fixed order and only then constructs the instance, so a returned binding always
 * has both views.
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
import com.example.infoxmed_android.weight.tablayout.SlidingTabLayout;
import com.example.infoxmed_android.weight.viewpager.OuterViewPager;

public final class LayoutSmartAssistantMenuViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OuterViewPager outerViewpager;

    @NonNull
    public final SlidingTabLayout tabLayout;

    private LayoutSmartAssistantMenuViewBinding(@NonNull LinearLayout rootView,
            @NonNull OuterViewPager outerViewpager, @NonNull SlidingTabLayout tabLayout) {
        this.rootView = rootView;
        this.outerViewpager = outerViewpager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSmartAssistantMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSmartAssistantMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout root, not parent; attaching, if asked
        // for, is done separately just below.
        View root = inflater.inflate(R.layout.layout_smart_assistant_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSmartAssistantMenuViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.outerViewpager;
            OuterViewPager outerViewpager = ViewBindings.findChildViewById(rootView, id);
            if (outerViewpager == null) {
                break missingId;
            }

            // This lookup comes after outerViewpager, so when both views are missing the error
            // names only outerViewpager. A missing tabLayout is reported only once the pager has
            // been found.
            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new LayoutSmartAssistantMenuViewBinding((LinearLayout) rootView, outerViewpager,
                    tabLayout);
        }
        // id holds the last ID set before the break, which is the one whose lookup returned null.
        // getResourceName turns it into a readable name of the form package:id/tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
