/*
 * Lists creation entries with title, author avatar and name, a certification badge, two
 * affiliation text slots, publish time and a views/likes/comments summary. certificationtype
 * chooses what fills the slots. Types 1–4 show secondLevel and userTitle only when both are
 * present. Types 5–6 show company and userTitle each on their own. Type 7 shows school and major.
 * Type 8 shows company alone with the department slot and divider hidden. Type 0 and any other
 * value hide both user blocks. Each bind resets visibility and text first, because each case
 * touches only some views. Tapping a row opens the details screen when the user is logged in and
 * the login screen otherwise.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.bean.my.MyCreationBean;
import com.example.infoxmed_android.util.CertificationUtils;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuestionsAnswersMedicalListAdapter extends RecyclerView.Adapter<QuestionsAnswersMedicalListAdapter.ViewHolder> {
    private Context context;
    private List<MyCreationBean.DataBean.ListBean> list;

    public QuestionsAnswersMedicalListAdapter(Context context, List<MyCreationBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's reference. addList later appends into this same object, so it must be
     * non-null and mutable.
     */
    public void setList(List<MyCreationBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list. It requires a non-null, mutable list from the
     * constructor or setList.
     */
    public void addList(List<MyCreationBean.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in rows after the next
     * notify.
     */
    public List<MyCreationBean.DataBean.ListBean> getDataBeansList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_questions_answers_medical, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_title.setText(list.get(position).getTitle());

        int certificationtype = list.get(position).getCertificationtype();
        // Everything is made visible and the texts cleared before the switch. A recycled holder
        // may still have hidden views or text from another certification type.
        holder.linear_user_title.setVisibility(View.VISIBLE);
        holder.linear_user_info.setVisibility(View.VISIBLE);
        holder.view.setVisibility(View.VISIBLE);
        holder.tv_department.setVisibility(View.VISIBLE);
        holder.tv_hospital.setText("");
        holder.tv_department.setText("");
        switch (certificationtype) {
            case 1:
            case 2:
            case 3:
            case 4:
                // Both values must be non-empty. If either is missing, both slots stay blank from
                // the reset above.
                if (!StringUtils.isEmpty(list.get(position).getUserTitle()) && !StringUtils.isEmpty(list.get(position).getSecondLevel())) {
                    holder.tv_hospital.setText(list.get(position).getSecondLevel());
                    holder.tv_department.setText(list.get(position).getUserTitle());
                }

                break;
            case 5:
            case 6:
                if (!StringUtils.isEmpty(list.get(position).getCompany())) {
                    holder.tv_hospital.setText(list.get(position).getCompany());
                }

                if (!StringUtils.isEmpty(list.get(position).getUserTitle())) {
                    holder.tv_department.setText(list.get(position).getUserTitle());
                }

                break;
            case 7:
                if (!StringUtils.isEmpty(list.get(position).getSchool())) {
                    holder.tv_hospital.setText(list.get(position).getSchool());
                }

                if (!StringUtils.isEmpty(list.get(position).getMajor())) {
                    holder.tv_department.setText(list.get(position).getMajor());
                }

                break;
            case 8:
                // Type 8 hides the divider and the department text, leaving only the company in
                // the hospital slot.
                holder.view.setVisibility(View.GONE);
                holder.tv_department.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(list.get(position).getCompany())) {
                    holder.tv_hospital.setText(list.get(position).getCompany());
                }

                break;
            // Type 0 and unknown values hide both user blocks. The badge text below is still set
            // but not shown.
            case 0:
            default:
                holder.linear_user_title.setVisibility(View.GONE);
                holder.linear_user_info.setVisibility(View.GONE);
                break;

        }

        // Set for every type from CertificationUtils, whether or not its block is visible.
        holder.tv_user_title.setText(CertificationUtils.getCertificationName(certificationtype));

        holder.tv_time.setText(DateUtils.formatCommunityTime(list.get(position).getModifiedTime()) + " 发布");

        GlideUtils.loadHeadImage(context, list.get(position).getHeader(), holder.iv_head);

        // Cleared first so that an empty name does not leave the previous row's name showing.
        holder.tv_name.setText("");
        if (!TextUtils.isEmpty(list.get(position).getName())){
            holder.tv_name.setText(list.get(position).getName());
        }

        // Joins only the positive counts with " · ". For views=120, likes=0, comments=3 the result
        // is "120浏览 · 3评论". When all three are zero the result is an empty string.
        StringBuilder browse = new StringBuilder();
        int view = list.get(position).getPageView();
        int like = list.get(position).getLikeCount();
        int comment = list.get(position).getCommentNum();

        if (view > 0) {
            browse.append(view).append("浏览");
        }
        if (like > 0) {
            // A separator goes in only when earlier text exists, so the summary never starts with
            // " · ".
            if (browse.length() > 0) {
                browse.append(" · ");
            }
            browse.append(like).append("点赞");
        }
        if (comment > 0) {
            if (browse.length() > 0) {
                browse.append(" · ");
            }
            browse.append(comment).append("评论");
        }
        holder.tv_browse.setText(browse.toString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not at bind time. The handler passes the id at
                // the bind-time position as a string under "id".
                if (SystemUtil.isLogin()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", "" + list.get(position).getId());
                    IntentUtils.getIntents().Intent(context, CreationDetailsActivity.class, mBundle);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder never reads a null list.
        if (list != null && !list.isEmpty()) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_user_title, linear_user_info;
        TextView tv_title, tv_user_title, tv_hospital, tv_department, tv_time, tv_name, tv_browse;
        CircleImageView iv_head;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linear_user_title = itemView.findViewById(R.id.linear_user_title);
            linear_user_info = itemView.findViewById(R.id.linear_user_info);
            view = itemView.findViewById(R.id.view);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_user_title = itemView.findViewById(R.id.tv_user_title);
            tv_hospital = itemView.findViewById(R.id.tv_hospital);
            tv_department = itemView.findViewById(R.id.tv_department);
            tv_browse = itemView.findViewById(R.id.tv_browse);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
