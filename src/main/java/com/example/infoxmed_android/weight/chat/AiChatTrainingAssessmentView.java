/*
 * Builds a chat card that summarises a list of training-bank question results. When the list is
 * non-empty, it inflates the card, gives it rounded backgrounds, shows the first question's title
 * and a source line whose wording depends on the count, and loads one of two header images picked
 * at random. Tapping the more button copies every WSResponseYkbQuestionBean into a
 * YkbQuestionListBean.DataDTO and opens PlanAnswerSheetActivity with the converted list in a
 * Bundle. The constructor's list is kept by reference and read again when the button is tapped, so
 * changes made to it after construction reach the answer sheet.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.PlanAnswerSheetActivity;
import com.example.infoxmed_android.bean.YkbQuestionListBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseYkbQuestionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AiChatTrainingAssessmentView extends FrameLayout {
    /**
     * Header image candidates. getRandomImageUrl picks one per card, so two cards for similar
     * results can show different images.
     */
    String[] imageUrls = {
            "https://img.cdn.example/icon_ai_home_standard_raining_topics1.png",
            "https://img.cdn.example/icon_ai_home_standard_raining_topics2.png"
    };
    /**
     * Results for this card. Only element 0 supplies the visible title, while the click handler
     * converts the whole list.
     */
    private List<WSResponseYkbQuestionBean> ykbQuestionListBeanList;

    public AiChatTrainingAssessmentView(Context context, List<WSResponseYkbQuestionBean> ykbQuestionListBeanList) {
        super(context);
        this.ykbQuestionListBeanList = ykbQuestionListBeanList;
        init();
    }

    /**
     * Returns before inflating when the list is null or empty, so such a card has no child views
     * and shows nothing.
     */
    private void init() {
        if (ykbQuestionListBeanList==null || ykbQuestionListBeanList.isEmpty()){
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_training_assessment, this, true);
        TextView heading = findViewById(R.id.tv_number);
        TextView content = findViewById(R.id.tv_title);
        ImageView imageview = findViewById(R.id.iv_bg);
        TextView tvMore = findViewById(R.id.tv_more);
        LinearLayout linear = findViewById(R.id.linearlayout);
        // The heading and the list container get identical white rounded backgrounds built from
        // the same values. dp2px turns them into pixels for the screen density.
        heading.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14f), ConvertUtils.dp2px(14f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(14f), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
        linear.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14f), ConvertUtils.dp2px(14f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(14f), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
        tvMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12f), getContext().getColor(R.color.color_F1F1F1), getContext().getColor(R.color.color_F1F1F1), 0));

        content.setText(this.ykbQuestionListBeanList.get(0).getTitle());
        // More than three results shows a generic "found related content" line. Three or fewer
        // states the exact count, so 2 results gives a line with the number 2 in it. Both versions
        // name the training question bank as the source.
        heading.setText(this.ykbQuestionListBeanList.size()>3?"已为您找到相关内容 来源：规培题库" : "已为您检索"+this.ykbQuestionListBeanList.size()+"条 来源：规培题库");
        String randomImage = getRandomImageUrl(imageUrls);
        // 使用 Glide 加载图片
        GlideUtils.loadImage(getContext(),randomImage,imageview);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Copies field by field into the DataDTO type the answer sheet receives. A field
                // added to both beans must also be copied here, or it arrives unset.
                List<YkbQuestionListBean.DataDTO> modelList = new ArrayList<>();
                for (int i = 0; i < ykbQuestionListBeanList.size(); i++) {
                    WSResponseYkbQuestionBean w = ykbQuestionListBeanList.get(i);
                    YkbQuestionListBean.DataDTO d =new YkbQuestionListBean.DataDTO();
                    d.setId(w.getId());
                    d.setAnswer(w.getAnswer());
                    d.setExplain(w.getExplain());
                    d.setChoose(w.isChoose());
                    d.setNumber(w.getNumber());
                    d.setAnswerType(w.isAnswerType());
                    d.setOrder(w.getOrder());
                    d.setCollectStatus(w.getCollectStatus());
                    d.setModifyTime(w.getModifyTime());
                    d.setYkbMenuId(w.getYkbMenuId());
                    d.setTitle(w.getTitle());
                    d.setQuesId(w.getQuesId());
                    d.setTypeStr(w.getTypeStr());
                    d.setOptionsStr(w.getOptionsStr());
                    d.setRestore(w.getRestore());
                    d.setTitleImg(w.getTitleImg());
                    d.setTotalCount(w.getTotalCount());
                    d.setWinCount(w.getWinCount());
                    d.setErrCount(w.getErrCount());
                    modelList.add(d);
                }
                // The keys SOURCE_TYPE, mTwoTTitle and data are what the launched activity gets in
                // its extras, so renaming them here breaks that handoff.
                bundle.putInt("SOURCE_TYPE", 1);
                bundle.putString("mTwoTTitle", "答题页");
                // The ArrayList is cast to Serializable so the Bundle can carry it. Its DTO
                // elements must also be serializable, or the data cannot be written when the
                // intent is delivered.
                bundle.putSerializable("data", (Serializable) modelList);
                IntentUtils.getIntents().Intent(getContext(), PlanAnswerSheetActivity.class, bundle);
            }
        });
    }

    /**
     * nextInt(length) returns 0 or 1 for the two URLs. An empty array would make nextInt throw
     * IllegalArgumentException.
     */
    private String getRandomImageUrl(String[] imageUrls) {
        Random random = new Random();
        int index = random.nextInt(imageUrls.length);
        return imageUrls[index];
    }
}
