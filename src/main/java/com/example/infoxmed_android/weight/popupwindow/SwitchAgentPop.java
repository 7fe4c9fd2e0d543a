/*
 * Positioned popup that lists two assistant agents in a RecyclerView: id 110, selected by default,
 * and id 8. Tapping a row marks only that row selected, passes its id to the SwitchAgentCallback
 * and closes the popup. setAgentType lets the caller sync the selection to a known id.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SwitchAgentAdapter;
import com.example.infoxmed_android.bean.SwitchAgentBean;
import com.example.infoxmed_android.callback.SwitchAgentCallback;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.lxj.xpopup.core.PositionPopupView;

import java.util.ArrayList;
import java.util.List;

public class SwitchAgentPop extends PositionPopupView {

    private Context mContext;
    private RecyclerView rvSwitch;
    private SwitchAgentAdapter switchAgentAdapter;
    private SwitchAgentCallback callback;
    private ArrayList<SwitchAgentBean> agentList = new ArrayList<>();

    public SwitchAgentPop(Context context, SwitchAgentCallback switchAgentCallback) {
        super(context);
        mContext = context;
        callback = switchAgentCallback;

        // Filled in the constructor so the list already exists when onCreate builds the adapter
        // over it.
        agentList.add(new SwitchAgentBean(110, mContext.getString(R.string.ai_chart_research_assistant), null, true));
        agentList.add(new SwitchAgentBean(8, mContext.getString(R.string.ai_chart_intelligent_question_answering), null, false));
    }

    @Override
    protected void onCreate() {
        rvSwitch = findViewById(R.id.rv_switch);
        rvSwitch.setLayoutManager(new LinearLayoutManager(getContext()));

        ItemDecorationPowerful itemDecoration = new ItemDecorationPowerful(1, ContextCompat
                .getColor(getContext(), R.color.color_FFFFFF), ConvertUtils.dp2px(8f));
        rvSwitch.addItemDecoration(itemDecoration);

        switchAgentAdapter = new SwitchAgentAdapter(mContext, agentList, position -> {
            List<SwitchAgentBean> agentList = switchAgentAdapter.getDataList();

            // Exactly one row ends up selected: the tapped position.
            for (int i = 0; i < agentList.size(); i++) {
                agentList.get(i).setSelect(i == position);
            }

            switchAgentAdapter.notifyDataSetChanged();

            // The id is read from the popup's own list at the same position.
            callback.switchAgent(SwitchAgentPop.this.agentList.get(position).getId());

            dismiss();
        });
        rvSwitch.setAdapter(switchAgentAdapter);
    }

    /**
     * Does nothing until onCreate has created the adapter. An id matching no row leaves every row
     * unselected; for example, 5 clears both 110 and 8.
     */
    public void setAgentType(int agentType) {
        if (switchAgentAdapter != null) {
            List<SwitchAgentBean> agentList = switchAgentAdapter.getDataList();

            for (int i = 0; i < agentList.size(); i++) {
                agentList.get(i).setSelect(agentList.get(i).getId() == agentType);
            }

            switchAgentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.switch_agent_pop;
    }
}
