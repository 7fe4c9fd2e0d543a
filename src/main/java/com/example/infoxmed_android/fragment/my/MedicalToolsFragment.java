/*
 * Shows a vertical list of medical calculator names; the names are fixed strings added in loadData
 * and passed to CalculatorAdapter in that order.
 */
package com.example.infoxmed_android.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.CalculatorAdapter;
import com.example.infoxmed_android.base.BasesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 医学工具
 */
public class MedicalToolsFragment extends BasesFragment {
    private RecyclerView rv_id;
    /**
     * Calculator titles; the list positions follow the order in which they are added below.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public void initViews(View view) {
        rv_id = view.findViewById(R.id.rv_id);
        rv_id.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {
        list.add("体重BMI");
        list.add("基础能量消耗");
        list.add("理想体重(桂法)");
        list.add("标准体重IBW");
        list.add("理想体重Broca法");
        list.add("基础能耗Harris-Benedic");
        list.add("基础能耗Shizgal-Rosa");
        list.add("静脉补液体滴速");
        list.add("小儿基础代谢率");
        list.add("营养预后指数(PNI)");
        // The adapter is created after all ten names are added, so it has the full list when it
        // first binds.
        CalculatorAdapter adapter = new CalculatorAdapter(getContext(), list);
        rv_id.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_medical_tools;
    }
}
