/*
 * Shows the reference sources behind an answer in a bottom sheet, titled with the number of
 * entries, and closes when the dismiss icon is tapped. Its height is capped at the screen height
 * minus 120dp, and the list passed to the constructor feeds both the title and the adapter.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ClinicalConsultantSourcesReferenceAdapter;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_data.home.ai.more.WSResponseConfirmableDataBean;

import java.util.List;

public class ClinicalConsultantSourcesReferencePopupWindow extends BottomPopupView {

    /**
     * Must be non-null, since onCreate reads its size for the title.
     */
    private List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList;

    public ClinicalConsultantSourcesReferencePopupWindow(@NonNull Context context, List<WSResponseConfirmableDataBean> wsResponseConfirmableDataBeanList) {
        super(context);
        this.wsResponseConfirmableDataBeanList = wsResponseConfirmableDataBeanList;
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2400px screen at 3x density gives 2400 − 360 = 2040px.
        return ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(120);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_clinical_consultant_sources_reference;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_dismiss = findViewById(R.id.iv_dismiss);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The count is the list size taken when the popup is created; five entries put 5 into the
        // title.
        tv_title.setText("参考来源：" + wsResponseConfirmableDataBeanList.size() + "篇循证医学文章");

        ClinicalConsultantSourcesReferenceAdapter clinicalConsultantSourcesReferenceAdapter = new ClinicalConsultantSourcesReferenceAdapter(getContext(), wsResponseConfirmableDataBeanList);
        recyclerView.setAdapter(clinicalConsultantSourcesReferenceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));

        ItemDecorationPowerful RecyclerViewItemDecoration = new ItemDecorationPowerful(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(10));
        recyclerView.addItemDecoration(RecyclerViewItemDecoration);
        recyclerView.setAdapter(clinicalConsultantSourcesReferenceAdapter);

        iv_dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ClinicalConsultantSourcesReferencePopupWindow.this.dismiss();

            }
        });

    }
}
