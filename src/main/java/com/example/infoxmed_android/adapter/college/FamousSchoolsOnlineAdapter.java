/*
 * Shows a fixed list of institution cards in a RecyclerView, each with an image, two text lines
 * and an outlined "see" button, and sends a tap to a detail screen chosen by the card's position.
 * The list given to the constructor is read directly on every bind, and nothing here replaces it
 * or refreshes the view. Taps first check login and send logged-out users to the login screen.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AboutHarvardActivity;
import com.example.infoxmed_android.activity.home.HarvardNewsActivity;
import com.example.infoxmed_android.bean.college.FamousSchoolsOnlineListBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import java.util.List;

//著名机构适配器
public class FamousSchoolsOnlineAdapter extends RecyclerView.Adapter<FamousSchoolsOnlineAdapter.ViewHolder> {
    /**
     * Used to inflate rows, load images and launch activities.
     */
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind.
     */
    private List<FamousSchoolsOnlineListBean> famousSchoolsOnlineListBeanList;

    public FamousSchoolsOnlineAdapter(Context context, List<FamousSchoolsOnlineListBean> famousSchoolsOnlineListBeanList) {
        this.context = context;
        this.famousSchoolsOnlineListBeanList = famousSchoolsOnlineListBeanList;
    }

    @NonNull
    @Override
    public FamousSchoolsOnlineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 创建 item 布局，并设置 ViewHolder
        View view = LayoutInflater.from(context).inflate(R.layout.item_famous_schools_online, null);
        return new FamousSchoolsOnlineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamousSchoolsOnlineAdapter.ViewHolder holder, int position) {

        // 找到所有 item 中子控件的实例，加载数据
        GlideUtils.loadImage(context, famousSchoolsOnlineListBeanList.get(position).getPic(), holder.iv_pic);
        // The title view is filled from getSubtitle and the subtitle view from getTitle, so each
        // bean's two strings appear in that crossed order.
        holder.tv_title.setText(famousSchoolsOnlineListBeanList.get(position).getSubtitle());
        holder.tv_sub_title.setText(famousSchoolsOnlineListBeanList.get(position).getTitle());

        // The outlined pill uses an 11 dp radius, the two colour resources and a 1 dp width. The
        // dp values are converted to pixels for the current screen density, so 11 dp becomes 33 px
        // at density 3.
        holder.tv_see.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(11), holder.itemView.getContext().getColor(R.color.color_FFFFFF), holder.itemView.getContext().getColor(R.color.color_4B639F), ConvertUtils.dp2px(1)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the user taps, not when the row is bound, so a user who
                // logs in later gets the normal routing without a rebind.
                if (!SystemUtil.isLogin()) {
                    IntentUtils.getIntents().toLoginActivity(context);
                } else {
                    Bundle bundle = new Bundle();
                    // Uses the position captured when the row was bound. Position 0 opens the
                    // about page with title "Harvard". Positions 1 to 10 open the news screen and
                    // pass the position along. Any position above 10 matches no case, so the tap
                    // does nothing.
                    switch (position){
                        case 0:
                            bundle.putString("title", "Harvard");
                            IntentUtils.getIntents().Intent(context, AboutHarvardActivity.class,bundle);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            bundle.putInt("position", position);
                            IntentUtils.getIntents().Intent(context, HarvardNewsActivity.class,bundle);

                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so onBindViewHolder is never asked to
        // index into either.
        return famousSchoolsOnlineListBeanList != null && !famousSchoolsOnlineListBeanList.isEmpty() ? famousSchoolsOnlineListBeanList.size() : 0;
    }

    //因为每个item显示内容不同，所以我们需要一个 ViewHolder 用于找到所有 item 中子控件的实例
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic; // 图片
        private TextView tv_title;      // 标题
        private TextView tv_sub_title;         // 子标题
        private TextView tv_see;  // 查看

        /**
         * Child views are looked up once per holder, so each bind only sets content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_see = itemView.findViewById(R.id.tv_see);

        }
    }
}
