/*
 * Base template for the state pages. onCreateView inflates the subclass layout and fills it
 * through the abstract hooks. Every subclass layout therefore needs the views tv_state_title,
 * tv_state_content, tv_state_left and tv_state_right. The hooks run only while the view is
 * created, so any stored values a hook reads are taken at that moment.
 */
package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;

/**
 * Base of the certification state pages (tv_state_title, tv_state_content, then「重新认证」on the
 * left, which returns AuthenticationActivity to the form, and a right button that closes the page).
 */
public abstract class AuthenticationStateFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract CharSequence getStateTitle();

    protected abstract CharSequence getStateContent();

    /**
     * Whether「重新认证」shows.
     */
    protected abstract boolean showsReCertification();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ((TextView) rootView.findViewById(R.id.tv_state_title)).setText(getStateTitle());
        ((TextView) rootView.findViewById(R.id.tv_state_content)).setText(getStateContent());
        View tvReCertification = rootView.findViewById(R.id.tv_state_left);
        // When hidden, the button is GONE rather than invisible, so it takes no space.
        if (showsReCertification()) {
            tvReCertification.setVisibility(View.VISIBLE);
            tvReCertification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host is checked again at click time. Under any other activity the click
                    // does nothing.
                    if (getActivity() instanceof AuthenticationActivity) {
                        ((AuthenticationActivity) getActivity()).showNoAuthentication();
                    }
                }
            });
        } else {
            tvReCertification.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.tv_state_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity is null once the fragment is detached, so a late click is ignored.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return rootView;
    }
}
