/*
 * Shows up to three recommended questions from a message whose content is a list of strings.
 * Tapping a question posts it through EventBus with the message's functionId attached. With
 * functionId 2144 the details block is hidden and a third question is shown when present; any
 * other id hides the third label and shows the details block. Content that is not a list leaves
 * every view as it was.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvidenceQuestionTemplateViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_title1;
    private TextView tv_title2;
    private TextView tv_title5;
    private LinearLayout lin_give_details;
    private List<String> list;
    public EvidenceQuestionTemplateViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_title1 = itemView.findViewById(R.id.tv_title1);
        tv_title2 = itemView.findViewById(R.id.tv_title2);
        tv_title5 = itemView.findViewById(R.id.tv_title5);
        lin_give_details = itemView.findViewById(R.id.lin_give_details);
    }

    public void bind(AiChartMessageBean tbub){
        if ( tbub.getContent() instanceof List<?>) {
            list=(List<String>) tbub.getContent();
            // An empty list sets no text, so the first label keeps whatever it showed before.
            if (list!=null&&!list.isEmpty()){
                tv_title1.setText(list.get(0));
                // When the list has no second question, the second label is hidden.
                if (list.size()>1){
                    tv_title2.setText(list.get(1));
                    tv_title2.setVisibility(View.VISIBLE);
                }else {
                    tv_title2.setVisibility(View.GONE);
                }
            }
            // Both views are hidden first, so a list with only two questions leaves the third
            // label hidden; size() > 2 decides whether a third question exists.
            if (tbub.getFunctionId()==2144){
                tv_title5.setVisibility(View.GONE);
                lin_give_details.setVisibility(View.GONE);
                if (list!=null&&!list.isEmpty()&&list.size()>2){
                    tv_title5.setText(list.get(2));
                    tv_title5.setVisibility(View.VISIBLE);
                }
            }else {
                tv_title5.setVisibility(View.GONE);
                lin_give_details.setVisibility(View.VISIBLE);
            }
            // Each listener reads its label's text at click time, so the event carries exactly
            // what the label shows. Listeners are replaced on every bind and capture the current
            // message's functionId.
            tv_title1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventMessageBean bean=new EventMessageBean(tv_title1.getText().toString(),EventBusCode.EVIDENCE_QUESTIONS_ANSWERS_RECOMMENDED);
                    bean.setObject(tbub.getFunctionId());
                    EventBus.getDefault().post(bean);
                }
            });
            tv_title2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventMessageBean bean=new EventMessageBean(tv_title2.getText().toString(),EventBusCode.EVIDENCE_QUESTIONS_ANSWERS_RECOMMENDED);
                    bean.setObject(tbub.getFunctionId());
                    EventBus.getDefault().post(bean);
                }
            });
            tv_title5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventMessageBean bean=new EventMessageBean(tv_title5.getText().toString(),EventBusCode.EVIDENCE_QUESTIONS_ANSWERS_RECOMMENDED);
                    bean.setObject(tbub.getFunctionId());
                    EventBus.getDefault().post(bean);
                }
            });
        }

    }
}
