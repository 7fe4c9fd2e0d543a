/*
 * Wraps a horizontal RecyclerView of category labels in a FrameLayout, inflated from its own
 * layout. Every public method forwards straight to one CategoryTabAdapter, which owns the list
 * data, the selected index and the click listener.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.base.CategoryTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类目录标签
 */
public class CategoryTabView extends FrameLayout {
    private RecyclerView rvCategoryTab;
    private CategoryTabAdapter adapter;

    public CategoryTabView(Context context) {
        // The shorter constructors chain down to the three-argument one, so init runs exactly once
        // whichever constructor inflation uses.
        this(context, null);
    }

    public CategoryTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true places the inflated layout inside this FrameLayout, which makes the
        // findViewById below find the list.
        LayoutInflater.from(context).inflate(R.layout.view_category_tab, this, true);
        rvCategoryTab = findViewById(R.id.rv_category_tab);
        //横向滑动
        rvCategoryTab.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // The adapter starts with an empty list, so the view shows nothing until setData or
        // setList is called.
        adapter = new CategoryTabAdapter(context, new ArrayList<>());
        rvCategoryTab.setAdapter(adapter);

        // 添加间距
        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(
                0,
                ContextCompat.getColor(context, R.color.color_F5F7FB), // 浅灰色分割线
                ConvertUtils.dp2px(10),
                true
        );
        // The decoration spaces items 10 dp apart using the background colour passed above.
        rvCategoryTab.addItemDecoration(itemDecoration);
    }

    public void setData(List<String> data) {
        // setData and setList call two different adapter methods; each caller must use the one
        // that matches what the adapter expects.
        adapter.setmList(data);
    }

    public void setList(List<String> data) {
        adapter.setList(data);
    }

    public void setSelectedIndex(int index) {
        adapter.setIndex(index);
    }

    public void setOnItemClickListener(CategoryTabAdapter.onListener listener) {
        adapter.setListener(listener);
    }
}
