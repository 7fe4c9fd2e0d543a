/*
 * Shows a document's charts as a vertical list and opens a ChartLiteraturePopupWindow for the
 * tapped one. It passes docID and the item position to the popup. The list and docID come from the
 * constructor, and init runs once inside it.
 */
package com.example.infoxmed_android.weight.literature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.LiteratureDetailCharAdapter;
import com.example.infoxmed_android.data.model.bean.home.ChartBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.popupwindow.ChartLiteraturePopupWindow;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class LiteratureDetailCharView extends LinearLayout {

    private int docID;
    private List<ChartBean> chartBeanData;
    /**
     * The list goes to the adapter as received; init runs before the constructor returns.
     */
    public LiteratureDetailCharView(Context context, int docID, List<ChartBean> chartBean) {
        super(context);
        this.docID=docID;
        this.chartBeanData=chartBean;
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_document_details_chat, this, true);

        View view=findViewById(R.id.view);

        RecyclerView imagesView=findViewById(R.id.recyclerViewChar);
        imagesView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // White 16 dp dividers between rows, converted to pixels for the decoration.
        imagesView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getContext().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(16), true));
        LiteratureDetailCharAdapter adapter=new LiteratureDetailCharAdapter(getContext(), chartBeanData);
        imagesView.setAdapter(adapter);
        adapter.setListener(new LiteratureDetailCharAdapter.onListener() {
            @Override
            public void OnListener(int pos) {
                new XPopup.Builder(getContext())
                        .autoFocusEditText(false)
                        .asCustom(new ChartLiteraturePopupWindow(getContext(), docID,pos))
                        .show();
            }
        });
        // Small 2 dp rounded-corner background for the marker view.
        view.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(2), getContext().getColor(R.color.color_4B639F)));
    }

}
