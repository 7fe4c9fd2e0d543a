package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.bean.NaturalrelevantpapersBean;

import java.util.List;

/**
 * Papers that came out of an NSFC project: the rows of NaturalCollectionAdapter, without the
 * selection mode (items arrive unselected and with the select box hidden).
 */
public class NaturalrelevantpapersAdapter extends NaturalCollectionAdapter {

    public NaturalrelevantpapersAdapter(Context context, List<NaturalrelevantpapersBean.DataBean> data1) {
        super(context, data1);
    }
}
