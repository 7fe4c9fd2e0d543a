/*
 * Renders a chat reply holding project search results as up to three AiChatNationalItemView cards,
 * with a header, a more link and an analysis button. init reads the result list from the
 * WSResponseNationalBean and adds one card per shown entry. It wires three taps: a card opens a
 * detail screen by that entry's id, the more link opens an advanced search prefilled from the call
 * arguments, and the analysis button opens a web page built from the message attachment. Both
 * beans are kept in fields and read again when the taps happen.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.NaturalSearchActivity;
import com.example.infoxmed_android.activity.home.NaturalrelevantpapersActivity;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;

import java.util.List;
import java.util.Map;

public class AiChatNationalListView extends FrameLayout {
    /**
     * Read at click time as well as in init, so the list it holds when a card is tapped decides
     * which entry that tap opens.
     */
    WSResponseNationalBean wsResponseNationalBean;
    AiChartMessageBean aiChartMessageBean;
    public AiChatNationalListView(Context context, WSResponseNationalBean wsResponseNationalBean, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.wsResponseNationalBean=wsResponseNationalBean;
        this.aiChartMessageBean=aiChartMessageBean;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_national_list_layout,this,true);
        List<WSResponseNationalBean.CallFunctionResultBean> callFunctionResult = wsResponseNationalBean.getCallFunctionResult();
        RelativeLayout relativeLayout=findViewById(R.id.relativeLayout);
        LinearLayout linearlayout=findViewById(R.id.linearlayout);
        TextView tvNumber=findViewById(R.id.tv_number);
        TextView tvMore=findViewById(R.id.tv_more);
        TextView tvAnalysi = findViewById(R.id.tv_analysi);
        relativeLayout.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));

        // With a null or empty list no cards are added and the more link gets no listener, but the
        // analysis button below is still shown and wired.
        if (callFunctionResult != null && callFunctionResult.size()>0){

            // Caps the cards at three: 5 results give size 3, and 2 results give size 2.
            int size = callFunctionResult.size() > 3 ? 3 : callFunctionResult.size();
            for (int i=0;i<size;i++){
                AiChatNationalItemView aiChatNationalItemView=new AiChatNationalItemView(getContext(),callFunctionResult.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Effectively final copy of the loop index for the listener; the tap fetches the
                // entry again by this index instead of reusing the card's bean.
                int finalI = i;
                // The debouncing listener ignores repeat taps inside its window; the entry id is
                // passed as a string under gzrID.
                aiChatNationalItemView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        WSResponseNationalBean.CallFunctionResultBean callFunctionResultBean = wsResponseNationalBean.getCallFunctionResult().get(finalI);
                        Bundle bundle=new Bundle();
                        bundle.putString("gzrID",String.valueOf(callFunctionResultBean.getId()));
                        IntentUtils.getIntents().Intent(getContext(), NaturalrelevantpapersActivity.class, bundle);
                    }
                });
                // With more than three results, every shown card, the third included, gets a 10dp
                // bottom margin; otherwise all cards but the last get it. Example: 2 results give
                // card 0 a 10dp margin and card 1 none.
                if (callFunctionResult.size() > 3){
                    layoutParams.setMargins(0,  0, 0, ConvertUtils.dp2px(10));
                }else {
                    if (i!=callFunctionResult.size()-1) {
                        layoutParams.setMargins(0, ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(10));
                    }
                }
                aiChatNationalItemView.setLayoutParams(layoutParams);
                aiChatNationalItemView.setBackground(ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(8),
                        getContext().getColor(R.color.color_FFFFFF),
                        getContext().getColor(R.color.color_EAEAEA),ConvertUtils.dp2px(1)));
                linearlayout.addView(aiChatNationalItemView);
            }
            // More than three results show a line without a count; otherwise the count is put in
            // the text, so 2 results show 2. relativeLayout is visible only in the more-than-three
            // case.
            tvNumber.setText(callFunctionResult.size()>3?"已为您找到相关内容 来源：国自然数据库":"已为您检索"+callFunctionResult.size()+"条 来源：国自然数据库");
            relativeLayout.setVisibility(callFunctionResult.size()>3?VISIBLE:GONE);
            tvAnalysi.setVisibility(callFunctionResult.size() > 1 ?VISIBLE:GONE);


            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each non-empty call argument goes into the bundle under its own key, and
                    // empty or null ones are left out. The two booleans are always added.
                    WSResponseNationalBean.CallFunctionArgsBean callFunctionArgs = wsResponseNationalBean.getCallFunctionArgs();
                    String dwmc = callFunctionArgs.getDwmc();
                    String fzr = callFunctionArgs.getFzr();
                    String xmmc = callFunctionArgs.getXmmc();
                    Bundle bundle=new Bundle();
                    if (!StringUtils.isEmpty(dwmc)){
                        bundle.putString("etUnitName",dwmc);
                    }
                    if (!StringUtils.isEmpty(xmmc)){
                        bundle.putString("etEnterProjectName",xmmc);
                    }
                    if (!StringUtils.isEmpty(fzr)){
                        bundle.putString("etResponsiblePersonName",fzr);
                    }
                    bundle.putBoolean("isShow",false);
                    bundle.putBoolean("isShowAdvancedSearch",true);//是否高级搜索
                    IntentUtils.getIntents().Intent(getContext(), NaturalSearchActivity.class,bundle);
                }
            });
        }


        // Runs whatever the list size, making the analysis button visible and giving it a 12dp
        // rounded fill that uses the same color at both gradient ends.
        tvAnalysi.setVisibility(VISIBLE);
        tvAnalysi.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(12),
                ContextCompat.getColor(getContext(),R.color.color_D9EDFE),
                ContextCompat.getColor(getContext(),R.color.color_D9EDFE),
                GradientDrawable.Orientation.LEFT_RIGHT));
        tvAnalysi.setOnClickListener(new OnClickListener() {
            private String keywords;
            private String owner;
            private String organization;
            private String year_start;
            private String year_end;
            private String project_id;
            @Override
            public void onClick(View v) {
                Map<String, String> attachment = (Map<String, String>)aiChartMessageBean.getAttachment();
                // Without an attachment the tap does nothing.
                if (attachment == null) return;
                // Each present value adds "&name=value" after an empty token. Example: keywords
                // "k" and owner "o" give "...analysisResult?token=&keywords=k&owner=o". Keywords,
                // owner and organization are URL-encoded before they are appended.
                String parameter ="";
                // Missing keys fall back to an empty string, which the isEmpty checks below then
                // treat as absent.
                keywords = attachment.getOrDefault("keywords", "");
                owner = attachment.getOrDefault("owner", "");
                organization = attachment.getOrDefault("organization", "");
                year_start = attachment.getOrDefault("year_start", "");
                year_end = attachment.getOrDefault("year_end", "");
                project_id = attachment.getOrDefault("project_id", "");
                if (!StringUtils.isEmpty(keywords)){
                    parameter+="&keywords="+Uri.encode(keywords);
                }
                if (!StringUtils.isEmpty(owner)){
                    parameter+="&owner="+Uri.encode(owner);
                }
                if (!StringUtils.isEmpty(organization)){
                    parameter+="&organization="+Uri.encode(organization);
                }
                if (!StringUtils.isEmpty(year_start)){
                    parameter+="&year_start="+year_start;
                }
                if (!StringUtils.isEmpty(year_end)){
                    parameter+="&year_end="+year_end;
                }
                if (!StringUtils.isEmpty(project_id)){
                    parameter+="&project_id="+project_id;
                }
                JumpUtil.mNewJump(getContext(), "https://h5.app.example/newH5pages/#/analysisResult?token="+parameter);
                // Reached only after a non-null attachment, because the earlier check returns
                // first.
                DotUtile.addUserUA(getContext(),"AI$013$003");
            }
        });
    }
}
