/*
 * Shows a shadowed drop-down list of five fixed sort labels in a RecyclerView, with the row for
 * the current sort highlighted. When a row is tapped, the adapter reports its position. This popup
 * forwards the position to its own listener, refreshes the list and closes.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.LiteratureRankingAdapter;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class LiteratureRankingPopupWindow extends PartShadowPopupView {
    private int  mSortType;
    private onListener  listener;

    /**
     * sortType is shifted down by one to give the highlighted row; for example, 1 selects index 0
     * ("默认") and 3 selects index 2 ("IF值（影响因子）").
     */
    public LiteratureRankingPopupWindow(@NonNull Context context, int  sortType) {
        super(context);
        mSortType=sortType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemDecorationPowerful(1, ContextCompat.getColor(getContext(),
                R.color.color_F5F7FB), ConvertUtils.dp2px(1)));

        LiteratureRankingAdapter literatureRankingAdapter = new LiteratureRankingAdapter(getContext(),getData());
        recyclerView.setAdapter(literatureRankingAdapter);
        // Must come after setAdapter so the adapter used for the list has the selection; a
        // sortType of 0 gives position -1.
        literatureRankingAdapter.setSelectPosition(mSortType-1);

        literatureRankingAdapter.setListener(new LiteratureRankingAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                if (listener!=null){
                    listener.OnListener(position);
                    literatureRankingAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });
    }

    public void setListener(LiteratureRankingPopupWindow.onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_literature_ranking_popupwindow;
    }

    /**
     * The order sets the positions passed to listeners, so reordering it changes what every caller
     * receives.
     */
    private List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("默认");
        list.add("相关性");
        list.add("IF值（影响因子）");
        list.add("发表日期");
        list.add("被引用");
        return list;
    }
}
