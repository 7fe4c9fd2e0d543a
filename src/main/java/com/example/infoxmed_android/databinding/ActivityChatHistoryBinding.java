/*
 * Binds the chat history layout, exposing its refresh-capable list and its root, which is also
 * exposed under the name main. Inflate builds the view tree and passes the root to bind. bind
 * requires only the list child to exist and throws with that id's name when it is absent.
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
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;

public final class ActivityChatHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomRefreshRecyclerView customRefreshRecyclerView;

    /**
     * Same object as rootView and getRoot; bind takes it from the root rather than from a child
     * lookup, so it can never be reported missing.
     */
    @NonNull
    public final LinearLayout main;

    private ActivityChatHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull CustomRefreshRecyclerView customRefreshRecyclerView,
            @NonNull LinearLayout main) {
        this.rootView = rootView;
        this.customRefreshRecyclerView = customRefreshRecyclerView;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; attaching happens below when asked, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.customRefreshRecyclerView;
            // The generic lookup casts the found view to CustomRefreshRecyclerView, so a view of
            // another class under this id throws ClassCastException instead of returning null.
            CustomRefreshRecyclerView customRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (customRefreshRecyclerView == null) {
                break missingId;
            }

            // The root itself is main, so it is cast instead of searched among the children.
            LinearLayout main = (LinearLayout) rootView;

            return new ActivityChatHistoryBinding((LinearLayout) rootView, customRefreshRecyclerView,
                    main);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
