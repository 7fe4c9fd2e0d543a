/*
 * A bottom sheet listing the literature entries handed to its constructor, with its height capped
 * at two thirds of the screen. Tapping an entry opens DocumentDetailsActivity, passing that
 * entry's id as a string under DOCUMENT_ID.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.LiteratureAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 描述: AI会话查看文献
 */
public class NewAiChatLiteraturePopupWindow extends BottomPopupView {
    private RecyclerView mRecyclerView;
    private List<LiteratureBean.DataBean> data;

    public NewAiChatLiteraturePopupWindow(@NonNull Context context, List<LiteratureBean.DataBean> data) {
        super(context);
        // The list is kept as given and read both by the adapter and by the click handler.
        this.data=data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView=findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        // Rows are separated by 10 dp of spacing in the light background color.
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL,getContext().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10),true));
        LiteratureAdapter meshAdapter = new LiteratureAdapter(getContext(),data);
        mRecyclerView.setAdapter(meshAdapter);
        meshAdapter.setListener(new LiteratureAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter was built with, and the numeric
                // id is turned into a String for the bundle.
                bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(data.get(position).getId()));
                IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_new_ai_chat_literature_popup_window;
    }
    @Override
    protected int getMaxHeight() {
        // The cap is computed in floating point and then truncated: a 2400 px screen gives 1600.
        return (int) (ScreenUtils.getScreenHeight() * 2.0 / 3.0);
    }

}
