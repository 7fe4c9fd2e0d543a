/*
 * Turns the call-function results of a local-fund search reply into a result card. The constructor
 * stores the two beans and calls init once, which copies each result field by field into a
 * DfjjSearchBean.DataBean and shows the first three in a vertical list. A header line shows either
 * the result count or, for more than three results, a generic found line. The "more" bar is shown
 * only in that case, and its click opens AiChaMoreListPagesActivity with the chat message and the
 * original call arguments.
 */
package com.example.infoxmed_android.weight.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.LocalFundListAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.DfjjSearchBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The only constructor takes beans instead of an AttributeSet, so the view is built in code and
 * cannot be inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
public class AiChatLocalFundView extends FrameLayout {
    /**
     * Read once by init for the results and again in the click listener for the call arguments.
     */
    private WSResponseNationalBean wsResponseNationalBean;
    /**
     * Not read here; it is passed unchanged to the more-list page under the "data" key.
     */
    private AiChartMessageBean chartMessageBean;

    /**
     * Both fields must be assigned before init, because init reads them straight away.
     */
    public AiChatLocalFundView(@NonNull Context context, WSResponseNationalBean wsResponseNationalBean, AiChartMessageBean chartMessageBean) {
        super(context);
        this.wsResponseNationalBean = wsResponseNationalBean;
        this.chartMessageBean = chartMessageBean;

        init();


    }

    /**
     * The layout is always inflated, but when the response is null, has no result list, or has an
     * empty one, nothing is filled in and the layout keeps its defaults.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);

        if (wsResponseNationalBean != null)
            if (wsResponseNationalBean.getCallFunctionResult() != null)
                if (!wsResponseNationalBean.getCallFunctionResult().isEmpty()) {

                    TextView mTvNumber = findViewById(R.id.tv_number);
                    RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
                    TextView mTvMore = findViewById(R.id.tv_more);
                    RelativeLayout relativeLayoutMore = findViewById(R.id.relativeLayoutMore);
                    //平台更多栏样式
                    relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(8f),
                            getContext().getColor(R.color.color_FFFFFF),
                            getContext().getColor(R.color.color_EAEAEA),
                            ConvertUtils.dp2px(1f)));

                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    // A separator with a transparent color and an 8 dp size, so list items are
                    // spaced apart by a gap rather than by a visible line.
                    mRecyclerView.addItemDecoration(new ItemDecorationPowerful(1, getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8f)));

                    List<WSResponseNationalBean.CallFunctionResultBean> callFunctionResult = wsResponseNationalBean.getCallFunctionResult();
                    List<DfjjSearchBean.DataBean> mList = new ArrayList<>();
                    // The copy keeps the response order, so the first three results here are the
                    // three that get shown.
                    for (int i = 0; i < callFunctionResult.size(); i++) {
                        WSResponseNationalBean.CallFunctionResultBean bean = callFunctionResult.get(i);
                        int id = bean.getId();
                        String title = bean.getTitle();
                        String project_code = bean.getProjectCode();
                        int approveYear = bean.getApproveYear();
                        String subject = bean.getSubject();
                        String unit = bean.getUnit();
                        String leader = bean.getLeader();
                        int amount = bean.getAmount();
                        String projectType = bean.getProjectType();
                        String province = bean.getProvince();

                        DfjjSearchBean.DataBean dataBean = new DfjjSearchBean.DataBean();
                        dataBean.setId(id);
                        dataBean.setTitle(title);
                        dataBean.setProjectCode(project_code);
                        dataBean.setApproveYear(approveYear);
                        dataBean.setLeader(leader);
                        // The amount is an int in the response but a String in the adapter's bean,
                        // e.g. 150 becomes "150".
                        dataBean.setAmount(amount + "");
                        dataBean.setProvince(province);
                        dataBean.setSubject(subject);
                        dataBean.setUnit(unit);
                        dataBean.setProjectType(projectType);
                        mList.add(dataBean);
                    }

                    //根据报告数判断是否显示更多
                    relativeLayoutMore.setVisibility(mList.size() > 3 ? VISIBLE : GONE);
                    // The count is taken before the list is cut, e.g. 2 results give the "检索2条"
                    // text and 5 results give the generic text with the bar visible.
                    mTvNumber.setText(mList.size() > 3 ? "已为您找到相关内容 来源：地方基金数据库" : "已为您检索" + mList.size() + "条  来源：地方基金数据库");

                    //判断list的元素是否大于3
                    if (mList.size() > 3)
                        mList = mList.subList(0, 3);

                    // By this point a list longer than three has been replaced by the subList view
                    // of its first three items, so five results show items 0 to 2.
                    LocalFundListAdapter localFundListAdapter;
                    // The adapter is attached first and then given its data through
                    // refreshAdapter.
                    mRecyclerView.setAdapter(localFundListAdapter = new LocalFundListAdapter(getContext(), R.layout.item_local_fund_list, false));
                    localFundListAdapter.refreshAdapter(mList);

                    mTvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no call arguments the click does nothing, because the next page
                            // needs those arguments to repeat the search.
                            if (wsResponseNationalBean.getCallFunctionArgs() != null) {
                                WSResponseNationalBean.CallFunctionArgsBean callFunctionArgs = wsResponseNationalBean.getCallFunctionArgs();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", chartMessageBean);
                                bundle.putSerializable("callFunctionArgs", callFunctionArgs);
                                IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                            }
                        }
                    });
                }
    }
}
