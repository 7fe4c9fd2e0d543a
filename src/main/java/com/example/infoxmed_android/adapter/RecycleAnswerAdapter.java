/*
 * Each bind takes the option letter from the first character of the option text, then picks colors
 * in order. In the revealed state (make, or questionsModel false) it marks right and wrong;
 * otherwise multi-select shows the chosen options. Every flag setter redraws all rows.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.RoutineTrainingAnswerBean;

import java.util.List;

/**
 * Answer options of a practice question ("A.…", "B.…"). While answering, a tap reports the row and
 * its option letter; in multi-select the chosen options are highlighted. Once the answer is shown
 * (setMake(true), or outside answer mode) the right options turn green and a wrong pick red (the
 * option just answered wrong, right 0, or the earlier answer yourAnswer).
 */
public class RecycleAnswerAdapter extends RecyclerView.Adapter<RecycleAnswerAdapter.ViewHolder> {
    protected Context context;
    protected List<RoutineTrainingAnswerBean> list;
    /**
     * Affects only the chosen-option highlight before reveal.
     */
    protected boolean isMultiSelect;
    // true once the answer is revealed
    protected boolean make = false;
    // true in answer mode; false shows the answer from the start
    protected boolean questionsModel = true;
    private onListener listener;

    public RecycleAnswerAdapter(Context context, List<RoutineTrainingAnswerBean> list, boolean isMultiSelect) {
        this.context = context;
        this.list = list;
        this.isMultiSelect = isMultiSelect;
    }

    public void setMake(boolean make) {
        this.make = make;
        notifyDataSetChanged();
    }

    public void setQuestionsModel(boolean questionsModel) {
        this.questionsModel = questionsModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_answer_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RoutineTrainingAnswerBean bean = list.get(position);
        String option = bean.getOptions() == null ? "" : bean.getOptions();
        // Takes only the first character, so "B.Aspirin" gives key "B". Empty or null option text
        // gives "", which never matches an answer.
        String key = option.length() > 0 ? option.substring(0, 1) : "";
        holder.tv_option.setText(option);
        // Neutral colors, used unless a case below applies.
        int background = Color.parseColor("#F5F7FB");
        int textColor = Color.parseColor("#121826");
        if (make || !questionsModel) {
            String answer = bean.getAnswer();
            String yourAnswer = bean.getYourAnswer();
            // Right options are checked first: with answer "AC", rows A and C turn green even if
            // the user picked them.
            if (answer != null && !key.isEmpty() && answer.contains(key)) {
                background = Color.parseColor("#E6F7EE");
                textColor = Color.parseColor("#1BA75B");
            } else if (bean.getRight() == 0 || yourAnswer != null && !key.isEmpty() && yourAnswer.contains(key)) {
                background = Color.parseColor("#FDECE9");
                textColor = Color.parseColor("#F57058");
            }
        } else if (isMultiSelect && bean.isChoose()) {
            background = Color.parseColor("#ECF2FE");
            textColor = Color.parseColor("#286BE7");
        }
        holder.tv_option.setBackgroundColor(background);
        holder.tv_option.setTextColor(textColor);
        // Rows get no handler once the answer is revealed or while no listener is set; setListener
        // redraws so rows bound earlier pick one up.
        holder.itemView.setOnClickListener(listener == null || make ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // key is the option letter captured at bind.
                    listener.OnListener(holder.getAdapterPosition(), key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_option;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_option = itemView.findViewById(R.id.tv_option);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    public interface onListener {
        void OnListener(int position, String quesionAnswer);
    }
}
