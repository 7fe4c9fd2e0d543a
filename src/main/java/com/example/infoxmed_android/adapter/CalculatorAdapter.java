package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;

import java.util.List;

/**
 * Names of the medical calculators (BMI, 基础能量消耗…), one per row.
 */
public class CalculatorAdapter extends TextRowAdapter {

    public CalculatorAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_views_text);
    }
}
