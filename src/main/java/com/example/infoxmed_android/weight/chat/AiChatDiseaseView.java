/*
 * Builds a chat-message card for disease search results from a list of disease beans and the
 * message they belong to. The constructor stores both and runs init once. init inflates the layout
 * only when the list has items, then picks one of two modes by size. With two or more results it
 * shows a vertical list of at most five rows, and a tap on tv_more opens the more-list page with
 * values read from the message attachment. With one result it shows a title card and a strip of
 * fixed tab labels, and each tab opens a web detail page for that disease's id.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatDiseaseAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseDiseaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AiChatDiseaseView extends FrameLayout {


    /**
     * Message that owns these results; its attachment supplies the disease and department names
     * passed on by the more action.
     */
    private AiChartMessageBean messageBean;
    private List<WSResponseDiseaseBean> wsResponseDiseaseBeanLis;
    /**
     * Detail-tab key chosen by the last tab tap in single-result mode; only the tab listener
     * writes it.
     */
    String  content;

    /**
     * Both arguments are stored before init runs, because init reads them at once; a null or empty
     * list leaves this view with no children.
     */
    public AiChatDiseaseView(@NonNull Context context, List<WSResponseDiseaseBean> wsResponseDiseaseBeanLis, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.messageBean = aiChartMessageBean;
        this.wsResponseDiseaseBeanLis = wsResponseDiseaseBeanLis;
        init();
    }

    private void init() {
        // Returning before inflate keeps the card empty, so a caller may add this view for any
        // result list without a size check.
        if (wsResponseDiseaseBeanLis==null||wsResponseDiseaseBeanLis.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_disease_layout,this,true);
        LinearLayout multipleLayout= (LinearLayout) findViewById(R.id.multipleDiseasesLinearLayout) ;
        LinearLayout singleLayout= (LinearLayout) findViewById(R.id.singleDiseasesLinearLayout);
        // The three containers get the same rounded-rectangle background, built from an 8dp value,
        // the FFFFFF and EAEAEA colours and a 1dp value.
        singleLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)));
        RelativeLayout relativeLayoutMore= (RelativeLayout) findViewById(R.id.relativeLayoutMore);
        multipleLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)));
        relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA),
                ConvertUtils.dp2px(1)));
        TextView tv_number= (TextView) findViewById(R.id.tv_number);
        // These two lookups use the same ids as multipleLayout and singleLayout above, so they
        // return the same views.
        LinearLayout multipleDiseasesLinearLayout= (LinearLayout) findViewById(R.id.multipleDiseasesLinearLayout);
        LinearLayout singleDiseasesLinearLayout= (LinearLayout) findViewById(R.id.singleDiseasesLinearLayout);
        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        TextView tv_title= (TextView) findViewById(R.id.tv_title);
        TextView tv_sub_title= (TextView) findViewById(R.id.tv_sub_title);
        TextView tv_more= (TextView) findViewById(R.id.tv_more);
        FrameLayout frameLayout= (FrameLayout) findViewById(R.id.frameLayoutBottom);
        // More than three results gives a fixed text without a count; three or fewer embed the
        // count, so 2 results put "2" into the text.
        tv_number.setText(wsResponseDiseaseBeanLis.size()>3?
                "已为您找到相关内容 来源：疾病谱":
                "已为您检索"+wsResponseDiseaseBeanLis.size()+"条 来源：疾病谱");
        if (wsResponseDiseaseBeanLis.size()>3) {
            tv_more.setVisibility(VISIBLE);
        }
        // Exactly one of the two layouts is visible: a size of 1 shows the single card, and a size
        // of 2 or more shows the list.
        multipleDiseasesLinearLayout.setVisibility(wsResponseDiseaseBeanLis.size()>1? VISIBLE: GONE);
        singleLayout.setVisibility(wsResponseDiseaseBeanLis.size()<=1? VISIBLE: GONE);
        if (wsResponseDiseaseBeanLis.size()>1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new ItemDecorationPowerful(1, getContext().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(14)));

            // The adapter starts with null data and is filled by refreshAdapter just below.
            AiChatDiseaseAdapter aiChatDiseaseAdapter = new AiChatDiseaseAdapter(getContext(), R.layout.item_ai_chat_disease, null);
            recyclerView.setAdapter(aiChatDiseaseAdapter);
            // At most five rows are shown: with 8 results, subList(0,5) passes items 0 to 4 as a
            // view backed by the caller's list, not a copy.
            if (wsResponseDiseaseBeanLis.size()>5) {
                aiChatDiseaseAdapter.refreshAdapter(wsResponseDiseaseBeanLis.subList(0,5));

            }else {

                aiChatDiseaseAdapter.refreshAdapter(wsResponseDiseaseBeanLis);

            }

            // The listener is attached whenever there are two or more results, but tv_more is only
            // made visible above three.
            tv_more.setOnClickListener(new View.OnClickListener() {
                private String keywords;
                private String departmentName;

                @Override
                public void onClick(View v) {
                    // A message without an attachment makes the tap do nothing. The attachment is
                    // cast to a Map, so any other type throws ClassCastException; missing keys
                    // give empty strings, while keys mapped to null give null.
                    if (messageBean.getAttachment() != null) {
                        Map<String, Object> contentMapData = (Map<String, Object>) messageBean.getAttachment();
                        keywords = (String) contentMapData.getOrDefault("diseaseName", "");
                        departmentName = (String) contentMapData.getOrDefault("departmentName", "");

                        // The whole message goes in as a Serializable under "data", with the
                        // disease name under "keyWords" and the department name under
                        // "departmentName".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",messageBean);
                        bundle.putString("keyWords", keywords);
                        bundle.putString("departmentName", departmentName);
                        IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class,bundle);
                    }

                }
            });
        }else {
            // Single mode reads only element 0, which exists because the empty case returned
            // early.
            tv_title.setText(wsResponseDiseaseBeanLis.get(0).getDiseaseName());
            tv_sub_title.setText(wsResponseDiseaseBeanLis.get(0).getOverview());
            // The tab strip is built from getList(), and the position the listener receives
            // indexes that same list.
            AiChatLiteraturePdfBottomView bottomView = new AiChatLiteraturePdfBottomView(getContext(), getList());
            frameLayout.addView(bottomView);
            bottomView.setListener(new AiChatLiteraturePdfBottomView.onListener() {
                @Override
                public void OnListener(int position) {
                    // Starting from "overview" makes a label that no case matches fall back to the
                    // overview tab.
                    content = "overview";
                    // Map the tab label to the tab key of the detail page
                    switch (getList().get(position)){
                        case "简介":
                            content = "overview";
                            break;
                        case "发病机制":
                            content = "pathogenesis";
                            break;
                        case "诊断":
                            content = "diagnosis";
                            break;
                        case"治疗":
                            content = "treatment";
                            break;
                        case"预后":
                            content = "prognosis";
                            break;
                        case"常用并发症":
                            content = "complication";
                            break;
                        case"鉴别诊断":
                            content = "differDiag";
                            break;
                        case "AI百科":
                            content="AiKePu";
                            break;
                    }
                    // The "AiKePu" key goes into the selectFirstTab parameter and every other key
                    // into selectDetailsTab; for example, position 2 is the third label in getList
                    // and yields selectDetailsTab=diagnosis.
                    if(content.equals("AiKePu")){
                        JumpUtil.mH5Jump(getContext(),"https://h5.medportal.example/newH5pages/#/diseaseDetails?token=&id=" + wsResponseDiseaseBeanLis.get(0).getId()+"&selectFirstTab="+content);
                    }else {
                        JumpUtil.mH5Jump(getContext(),"https://h5.medportal.example/newH5pages/#/diseaseDetails?token=&id=" + wsResponseDiseaseBeanLis.get(0).getId()+"&selectDetailsTab="+content);
                    }

                }
            });
            // Tapping the single card opens the detail page for the same id with no tab parameter,
            // through mNewJump rather than mH5Jump.
            singleDiseasesLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.mNewJump(getContext(),"https://h5.medportal.example/newH5pages/#/diseaseDetails?token=&id=" + wsResponseDiseaseBeanLis.get(0).getId());
                }
            });
        }
    }

    /**
     * Returns a fresh list of eight tab labels on each call. Its order fixes the positions the tab
     * listener receives, so reordering it changes which tab each position opens.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add("简介");
        list.add("发病机制");
        list.add("诊断");
        list.add("治疗");
        list.add("预后");
        list.add("鉴别诊断");
        list.add("常用并发症");
        list.add("AI百科");
        return list;
    }
}
