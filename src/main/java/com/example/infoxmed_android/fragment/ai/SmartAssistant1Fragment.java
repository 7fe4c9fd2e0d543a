/*
 * Shows a fixed two-column grid of seven assistant menu entries built in code, with no network or
 * database call. initViews sets up the grid and its spacing. loadData then fills the list through
 * AiChatBeanHelper and hands it to a new SmartAssistantTwoAdapter.
 */
package com.example.infoxmed_android.fragment.ai;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.SmartAssistantTwoAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChatMenuItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能助手列表一级科室界面
 */
public class SmartAssistant1Fragment extends BasesFragment {

    private RecyclerView mRecyclerView;
    /**
     * Rebuilt from scratch each time init runs, so repeated loads do not duplicate entries.
     */
    private List<AiChatMenuItemBean.DataBean> dataBeans;

    public static SmartAssistant1Fragment newInstance() {
        Bundle args = new Bundle();
        SmartAssistant1Fragment fragment = new SmartAssistant1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_smart_assistant1;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Two columns; the decoration below gets the same span count of 2 so its spacing matches
        // the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Spacing of 10dp drawn in a transparent color.
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(2, ContextCompat.getColor(getActivity(), R.color.color_00000000), ConvertUtils.dp2px(10)));
    }

    @Override
    public void loadData() {
        init();
    }

    /**
     * Needs mRecyclerView from initViews, so it must run after initViews. The list is filled
     * before refreshAdapter receives it.
     */
    private void init() {
        dataBeans = new ArrayList<>();
        loadRAndDDepartment();
        SmartAssistantTwoAdapter mAdapter = new SmartAssistantTwoAdapter(getActivity(), 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.refreshAdapter(dataBeans);
    }

    /**
     * Adds seven entries in display order. The first five are created with both hot and recently
     * set to true, and the last two with both set to false.
     */
    private void loadRAndDDepartment() {
        dataBeans.add(AiChatBeanHelper.createSecondBean(842, "FDA药品", "FDA批准上市药品", "https://img.cdn-host.example/icon_ai_chat_menu34.png", true, true));
        dataBeans.add(AiChatBeanHelper.createSecondBean(841, "NMPA药品", "NMPA批准上市药品", "https://img.cdn-host.example/icon_ai_chat_menu33.png", true, true));
        dataBeans.add(AiChatBeanHelper.createSecondBean(833, "医药政策资讯", "前沿研发与医药政策资讯", "https://img.cdn-host.example/icon_ai_chat_menu30.png", true, true));
        dataBeans.add(AiChatBeanHelper.createSecondBean(861, "客户洞察", "深入分析客户需求与行为", "https://img.cdn-host.example/icon_ai_chat_menu61.png", true, true));
        dataBeans.add(AiChatBeanHelper.createSecondBean(10004, "国际医学会议", "国际前沿医学大会", "https://img.cdn-host.example/icon_ai_chat_menu60.png", true, true));
        dataBeans.add(AiChatBeanHelper.createSecondBean(5538134, "参会ppt", "学术演示材料生成", "https://img.cdn-host.example/icon_ai_chat_menu26.png", false, false));
        dataBeans.add(AiChatBeanHelper.createSecondBean(10006, "会议助手智能体", "AI助手实时记录会议要点", "https://img.cdn-host.example/icon_ai_chat_menu122.png", false, false));
    }

    public static class AiChatBeanHelper {
        /**
         * Copies each argument into a new DataBean through its setters, with no checks, and
         * returns it.
         */
        public static AiChatMenuItemBean.DataBean createSecondBean(int functionId, String title, String subTitle, String subImg, boolean isHot, boolean isRecently) {
            AiChatMenuItemBean.DataBean dataBean = new AiChatMenuItemBean.DataBean();
            dataBean.setFunctionId(functionId);
            dataBean.setTitle(title);
            dataBean.setSubTitle(subTitle);
            dataBean.setSubImg(subImg);
            dataBean.setHot(isHot);
            dataBean.setRecently(isRecently);
            return dataBean;
        }
    }
}
