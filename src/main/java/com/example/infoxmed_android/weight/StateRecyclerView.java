/*
 * Pairs a RecyclerView with an empty-state layout, both inflated from one layout file, and
 * forwards adapter, layout manager and divider setup to the inner list. Callers choose which part
 * shows by calling showData; nothing here watches the adapter's item count.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

/**
 * 自封装recyclerView
 */
public class StateRecyclerView  extends FrameLayout {
    /**
     * Looked up once in the constructor and handed out by getRecyclerView for any setup not
     * wrapped here.
     */
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private TextView tvEmptyMsg;


    public StateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_state_recyclerview, this, true);

        recyclerView = findViewById(R.id.base_recycler_view);
        emptyLayout = findViewById(R.id.noDataLin);
        // The message view is searched only inside the empty layout, so setEmptyMessage changes
        // that layout's text.
        tvEmptyMsg = emptyLayout.findViewById(R.id.tv_content);
    }



    // ------------------- 对外 API -------------------

    /** 外部设置 Adapter */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
    /**
     * Each call adds another decoration without removing earlier ones, so calling either overload
     * twice stacks two sets of dividers.
     */
    public void setItemDecoration( int orientation, int color, int divWidth ){
        ItemDecorationPowerful decoration = new ItemDecorationPowerful( orientation, color, divWidth );
        recyclerView.addItemDecoration( decoration );
    }
    public void setItemDecoration( int orientation, int color, int divWidth , boolean isHead  ){
        ItemDecorationPowerful decoration = new ItemDecorationPowerful( orientation, color, divWidth ,isHead );
        recyclerView.addItemDecoration( decoration );
    }
    /** 外部设置 LayoutManager */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

        /** 显示内容或空视图 */
    public void showData(boolean hasData) {
        // Exactly one of the list and the empty layout is visible after this call; GONE also frees
        // the hidden part's space.
        if (hasData) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 设置空提示文本 */
    public void setEmptyMessage(String msg) {
        tvEmptyMsg.setText(msg);
    }

    /** 获取 RecyclerView（高级操作时使用） */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
