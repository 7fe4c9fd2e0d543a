/*
 * Shows a row of daily check-in cells for a week, one per entry in the status list, each sized to
 * an eighth of the screen width. The constructor's day index splits the cells into past days,
 * today and future days, and each group is styled differently. Each cell's reward text is a base
 * +5 plus a red streak bonus, which applies only when every earlier day in the list was signed.
 * isContinuousSign checks that streak.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.TaskStatusBean;
import com.example.infoxmed_android.util.ScreenUtils;

import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.ViewHolder> {
    private Context context;
    private List<TaskStatusBean.DataBean.WeekStatusBean> weekStatus;
    /**
     * Index of the current day in weekStatus: cells before it are past, cells after it are future.
     */
    private int mIsWeekDay;

    public CheckListAdapter(Context mContext, List<TaskStatusBean.DataBean.WeekStatusBean> weekStatus, int isWeekDay) {
        this.context = mContext;
        this.weekStatus = weekStatus;
        this.mIsWeekDay = isWeekDay;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPic;
        ImageView mIvStatus;
        TextView mTvTitle;
        RelativeLayout mRlStatus;
        TextView mTvNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            mIvStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mRlStatus = (RelativeLayout) itemView.findViewById(R.id.rl_status);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //得到每个条目的View
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_list, viewGroup, false);
        //设置每个条目View的宽度
        view.getLayoutParams().width = ScreenUtils.getScreenWidth(context) / 8;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Future days only get the "not yet" background and no status icon, because their outcome
        // is unknown.
        if (position > mIsWeekDay) {
            holder.mRlStatus.setBackgroundResource(R.drawable.check_not_yer_success_shape);

        } else if (position == mIsWeekDay) {
            if (weekStatus.get(position).isTaskSign()) {
                holder.mIvStatus.setImageResource(R.mipmap.icon_check_success);
                holder.mRlStatus.setBackgroundResource(R.drawable.check_success_shape);

            } else {
                holder.mRlStatus.setBackgroundResource(R.drawable.check_not_yer_success_shape);
            }

        } else if (position < mIsWeekDay) {
            if (weekStatus.get(position).isTaskSign()) {
                holder.mIvStatus.setImageResource(R.mipmap.icon_check_success);
                holder.mRlStatus.setBackgroundResource(R.drawable.check_success_shape);
            } else {
                holder.mIvStatus.setImageResource(R.mipmap.icon_check_no_success);
                holder.mRlStatus.setBackgroundResource(R.drawable.check_not_success_shape);
            }
        }

        holder.mTvTitle.setText(weekStatus.get(position).getWeekday());

        // Cells at index 5 and 6 get the "double" and "three times" reward pictures; every other
        // cell gets the plain one.
        holder.mIvPic.setImageDrawable(context.getResources().getDrawable(position==5?R.mipmap.icon_check_item_double:(position==6?R.mipmap.icon_check_item_threetimes:R.mipmap.icon_check_item)));
        //判断是否连续签到
        boolean is = isContinuousSign(weekStatus, position);
        String add = "";
        if (is) {
            // The streak bonus depends only on position, for example +3 at index 3 and +22 at
            // index 6. Index 0 has no case, so the first day never shows a bonus even though
            // isContinuousSign returns true for it.
            switch (position) {
                case 1:
                    add = "<font color='#FC493A'>+1</font>";
                    break;
                case 2:
                    add = "<font color='#FC493A'>+2</font>";
                    break;
                case 3:
                    add = "<font color='#FC493A'>+3</font>";
                    break;
                case 4:
                    add = "<font color='#FC493A'>+5</font>";
                    break;
                case 5:
                    add = "<font color='#FC493A'>+20</font>";
                    break;
                case 6:
                    add = "<font color='#FC493A'>+22</font>";
                    break;
            }
        }
        // The base +5 is always shown; with a streak at index 4 the text renders as "+5+5" in two
        // colours.
        String addText = "<font color='#B46F04'>+5</font>" + add;
        holder.mTvNumber.setText(Html.fromHtml(addText));
    }

    @Override
    public int getItemCount() {
        // Returns zero when the list is null, so the RecyclerView shows no cells instead of
        // calling size on null.
        return weekStatus != null && weekStatus.size() > 0 ? weekStatus.size() : 0;
    }

    /**
     * Returns true when every entry before position has isTaskSign set; the entry at position
     * itself is not checked. For example, days 0–2 signed gives true at position 3 and false at
     * position 4 if day 3 is unsigned.
     */
    private boolean isContinuousSign(List<TaskStatusBean.DataBean.WeekStatusBean> weekStatus, int position) {
        if (position == 0) {
            return true;
        }
        for (int i = 0; i < position; i++) {
            if (!weekStatus.get(i).isTaskSign()) {
                return false;
            }
        }
        return true;
    }
}
