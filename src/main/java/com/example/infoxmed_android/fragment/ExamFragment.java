/*
 * A base for exam fragments. Subclasses supply the layout resource id and fill in views and data.
 * The base class handles inflation and the call order.
 */
package com.example.infoxmed_android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 答题页 Fragment 基类
 * context is set in onAttach; onCreateView inflates initLayout() and calls initView(view), then
 * initData(context).
 */
public abstract class ExamFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept in a field so that initData receives it; onAttach runs before onCreateView, so it
        // is set by then.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes the container only for layout params and does not attach, because the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(initLayout(), container, false);
        initView(view);
        // Runs after initView, so a subclass can use the views it found while loading data.
        initData(context);
        return view;
    }

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData(Context mContext);
}
