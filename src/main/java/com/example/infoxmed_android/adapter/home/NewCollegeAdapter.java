/*
 * Shows creation posts (MyCreationBean ListBean items) in a RecyclerView, each row with author
 * info, text, counts, a review state and a horizontal media strip. The adapter holds the list by
 * reference, and the set and add methods replace or extend it and then redraw every row.
 * onBindViewHolder resets or sets each view it touches, because holders are recycled, and the
 * isShowlabel flag switches between a review-state display and a counts display. Tapping a row
 * opens CreationDetailsActivity for logged-in users and the login screen otherwise. A logged-in
 * user whose ID matches the row's userId gets a long-press delete that asks for confirmation,
 * calls the server and drops the row on a code 0 reply.
 */
package com.example.infoxmed_android.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.adapter.college.CreationMediaAdapter;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.my.MyCreationBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.CertificationUtils;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.yf.module_base.util.sp.SpzUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 新版学院列表
 */
public class NewCollegeAdapter extends RecyclerView.Adapter<NewCollegeAdapter.ViewHolder> {
    private Context context;
    private List<MyCreationBean.DataBean.ListBean> dataBeans;
    private boolean isShowlabel;//是否显示审核状态

    /**
     * Keeps the given list itself, not a copy. Later changes made by the caller or by the delete
     * handler therefore show in both places.
     */
    public NewCollegeAdapter(Context context, List<MyCreationBean.DataBean.ListBean> dataBeans, boolean isShowlabel) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.isShowlabel = isShowlabel;
    }

    public boolean getShowlabel() {
        return isShowlabel;
    }

    /**
     * Changing the flag alone does not redraw anything; rows pick up the new value on their next
     * bind.
     */
    public void setShowlabel(boolean showlabel) {
        isShowlabel = showlabel;
    }

    /**
     * setDataBeans and setDataBean do the same thing: they swap in the new list and redraw all
     * rows.
     */
    public void setDataBeans(List<MyCreationBean.DataBean.ListBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list object in place. This needs a non-null list that supports
     * addAll; an immutable list, or one from Arrays.asList, throws here.
     */
    public void addDataBeans(List<MyCreationBean.DataBean.ListBean> dataBean) {
        this.dataBeans.addAll(dataBean);
        notifyDataSetChanged();
    }
    public void setDataBean(List<MyCreationBean.DataBean.ListBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, so edits made by the caller change what the adapter shows after the
     * next notify.
     */
    public List<MyCreationBean.DataBean.ListBean> getDataBeansList(){
        return dataBeans;
    }

    @NonNull

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_college, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(dataBeans.get(position).getTitle());
        int certificationtype = dataBeans.get(position).getCertificationtype();
        // Both info rows and both text views are reset first, because a recycled holder may still
        // carry a previous row's hidden state or text. The switch below only fills in values.
        holder.linearUserTitle.setVisibility(View.VISIBLE);
        holder.linearUserInfo.setVisibility(View.VISIBLE);
        holder.tv_hospital.setText("");
        holder.tvOccupation.setText("");
        // certificationtype decides which fields fill the hospital and occupation slots. Types 1
        // to 4 need both user title and second level, or show neither. Types 5 and 6 use company
        // and user title, 7 uses school and major, and 8 uses company only. Any other value hides
        // both info rows.
        switch (certificationtype) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (!StringUtils.isEmpty(dataBeans.get(position).getUserTitle())&&!StringUtils.isEmpty(dataBeans.get(position).getSecondLevel())){
                    holder.tv_hospital.setText(dataBeans.get(position).getSecondLevel());
                    holder.tvOccupation.setText(dataBeans.get(position).getUserTitle());
                }
                break;
            case 5:
            case 6:
                if(!StringUtils.isEmpty(dataBeans.get(position).getCompany())){
                    holder.tv_hospital.setText(dataBeans.get(position).getCompany());
                }
                if(!StringUtils.isEmpty(dataBeans.get(position).getUserTitle())) {
                    holder.tvOccupation.setText(dataBeans.get(position).getUserTitle());
                }
                break;
            case 7:
                if (!StringUtils.isEmpty(dataBeans.get(position).getSchool())){
                    holder.tv_hospital.setText(dataBeans.get(position).getSchool());
                }
                if(!StringUtils.isEmpty(dataBeans.get(position).getMajor())){
                    holder.tvOccupation.setText(dataBeans.get(position).getMajor());
                }
                break;
            case 8:
                if (!StringUtils.isEmpty(dataBeans.get(position).getCompany())){
                    holder.tv_hospital.setText(dataBeans.get(position).getCompany());
                }
                break;
            default:
                holder.linearUserTitle.setVisibility(View.GONE);
                holder.linearUserInfo.setVisibility(View.GONE);
                break;
        }
        // The certification name is set for every type, including types whose rows were just
        // hidden.
        holder.tvUserTitle.setText(CertificationUtils.getCertificationName(certificationtype));
        if (!StringUtils.isEmpty(dataBeans.get(position).getIntroduction())){
            holder.tv_sub_title.setText(dataBeans.get(position).getIntroduction());
            holder.tv_sub_title.setVisibility(View.VISIBLE);
        }else {
            holder.tv_sub_title.setVisibility(View.GONE);
        }
        holder.tvTime.setText(DateUtils.formatCommunityTime(dataBeans.get(position).getModifiedTime()) + " 发布");
        GlideUtils.loadHeadImage(context, dataBeans.get(position).getHeader(), holder.ivHead);

        if (!TextUtils.isEmpty(dataBeans.get(position).getName())) {
            holder.tv_name.setText(dataBeans.get(position).getName());
        } else {
            holder.tv_name.setText("");
        }
        if (!StringUtils.isEmpty(dataBeans.get(position).getLabel())) {
            holder.tvLabel.setText("# " + dataBeans.get(position).getLabel());
            holder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvLabel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBeans.get(position).getTypeValue())) {
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvFrom.setText(dataBeans.get(position).getTypeValue());
        } else {
            holder.tvFrom.setVisibility(View.GONE);
        }

        // With isShowlabel set, the row shows review state. Verify 0 and 2 show the state icon and
        // hide the counts, while 1 hides the icon and shows views and likes. Any other value
        // leaves the icon visible with its image unchanged.
        int verify = dataBeans.get(position).getVerify();
        if (isShowlabel){
            holder.ivState.setVisibility(View.VISIBLE);
            switch (verify) {
                case 0:
                    holder.ivState.setVisibility(View.VISIBLE);
                    holder.ivState.setImageResource(R.mipmap.icon_my_home_audit);
                    holder.tvLookNum.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.ivState.setImageResource(R.mipmap.icon_my_home_pass);
                    holder.ivState.setVisibility(View.GONE);
                    holder.tvLookNum.setVisibility(View.VISIBLE);
                    holder.tvLookNum.setText(dataBeans.get(position).getPageView() + "浏览" + " · " + dataBeans.get(position).getLikeCount() + "点赞");
                    break;
                case 2:
                    holder.ivState.setVisibility(View.VISIBLE);
                    holder.ivState.setImageResource(R.mipmap.icon_my_home_no_pass);
                    holder.tvLookNum.setVisibility(View.GONE);
                    break;
            }
        }else {
            // Without isShowlabel, the icon is hidden and tvLookNum lists only the counts above
            // zero.
            holder.ivState.setVisibility(View.GONE);
            holder.tvLookNum.setVisibility(View.VISIBLE);


            // tvDepartment is set only here and in the type 5 branch below.
            if (!StringUtils.isEmpty(dataBeans.get(position).getSecondLevelForums())) {
                holder.tvDepartment.setText("# " + dataBeans.get(position).getSecondLevelForums());
                holder.tvDepartment.setVisibility(View.VISIBLE);
            } else {
                holder.tvDepartment.setVisibility(View.GONE);
            }

            // The separator " · " goes only between parts that are present. For example, pageView
            // 12, likeCount 0 and commentNum 3 give "12浏览 · 3评论", and all zeros give empty text.
            StringBuilder builder = new StringBuilder();
            int pageView = dataBeans.get(position).getPageView();
            int likeCount = dataBeans.get(position).getLikeCount();
            int commentNum = dataBeans.get(position).getCommentNum();

            if (pageView > 0) {
                builder.append(pageView).append("浏览");
            }

            if (likeCount > 0) {
                if (builder.length() > 0) {
                    builder.append(" · ");
                }
                builder.append(likeCount).append("点赞");
            }

            if (commentNum > 0) {
                if (builder.length() > 0) {
                    builder.append(" · ");
                }
                builder.append(commentNum).append("评论");
            }

            holder.tvLookNum.setText(builder.toString());
        }

        // Type 5 rows reverse the vertical order so the title sits above linear_head, and they
        // hide the source and department tags set earlier.
        if (dataBeans.get(position).getType() == 5) {
            // 需更改布局：调整 Title 与 linear_head 的 layout_below
            // 第一步：获取TV_Title的布局参数
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_title.getLayoutParams();
            // 第二步：移除之前设置的 layout_below 规则
            layoutParams.removeRule(RelativeLayout.BELOW);
            // 第三步：将修改后的布局参数应用到TV_Title
            holder.tv_title.setLayoutParams(layoutParams);

            // 获取Linear_head的布局参数
            RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) holder.linear_head.getLayoutParams();
            // 添加位于 TV_Title 下方的 layout_below 规则
            headLayoutParams.addRule(RelativeLayout.BELOW, holder.tv_title.getId());
            // 将修改后的布局参数应用到Linear_head
            holder.linear_head.setLayoutParams(headLayoutParams);

            // These lines override the visibility chosen above for tvFrom and tvDepartment, so
            // this block must stay after that code.
            holder.tvFrom.setVisibility(View.GONE);
            holder.tvDepartment.setVisibility(View.GONE);

        } else {
            // Other types get the layout's order back (title below linear_head), as a recycled
            // holder may still carry the type 5 order.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_title.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, holder.linear_head.getId());
            holder.tv_title.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) holder.linear_head.getLayoutParams();
            headLayoutParams.removeRule(RelativeLayout.BELOW);
            holder.linear_head.setLayoutParams(headLayoutParams);
        }

        // A new horizontal LinearLayoutManager and CreationMediaAdapter are created on every bind,
        // so the strip always shows this row's mediaList. Rows without media hide the strip.
        if (dataBeans.get(position).mediaList != null && !dataBeans.get(position).mediaList.isEmpty()) {
            holder.rvMedia.setVisibility(View.VISIBLE);
            holder.rvMedia.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            CreationMediaAdapter adapter = new CreationMediaAdapter(context, dataBeans.get(position).mediaList);
            holder.rvMedia.setAdapter(adapter);
        } else {
            holder.rvMedia.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the row is tapped, not when it is bound, so a row bound
                // before login still opens details once the user has logged in.
                if (SystemUtil.isLogin()){
                    Bundle bundle = new Bundle();
                    // The detail screen gets the id as a String under the key "id".
                    bundle.putString("id", dataBeans.get(position).getId() + "");
                    IntentUtils.getIntents().Intent(context, CreationDetailsActivity.class, bundle);
                }else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }

            }
        });

        // 仅作者本人可长按删除
        if (SystemUtil.isLogin()&&dataBeans.get(position).getUserId()==Integer.parseInt(SpzUtils.getUserID())){
            holder.itemView.setOnLongClickListener(view -> {
                ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(context, "提示", "确定要删除作品吗?", "取消","确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // The bean is captured before the request starts, so the success path can
                        // find it with indexOf even if rows have shifted while the request ran.
                        MyCreationBean.DataBean.ListBean bean = dataBeans.get(position);
                        OkHttpUtil.delCreationContent(bean.getId(), new NetworkCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof CancelSuccesBean) {
                                    // Only a CancelSuccesBean reply with code 0 removes the row.
                                    // Other replies leave the list unchanged and show no message.
                                    if (((CancelSuccesBean) o).getCode() == 0) {
                                        int index = dataBeans.indexOf(bean);
                                        // indexOf returns -1 if the list was replaced or the bean
                                        // was already removed, and in that case nothing is
                                        // removed.
                                        if (index >= 0) {
                                            dataBeans.remove(index);
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed request shows a short toast, and the row stays in the
                                // list.
                                ToastUtils.showShort("删除失败");
                            }
                        });
                    }

                    @Override
                    public void OnCancelListener() {
                        // Cancel only closes the dialog.
                        serviceAlertDialog.dismiss();
                    }
                });
                serviceAlertDialog.show();
                // Returning true marks the long press as consumed, so the tap listener does not
                // also fire.
                return true;
            });
        } else {
            // Rows not owned by the user clear the listener, because a recycled holder may still
            // carry the delete listener from an owned row.
            holder.itemView.setOnLongClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataBeans != null && !dataBeans.isEmpty() ? dataBeans.size() : 0;
    }

    /**
     * Looks up each child view once per inflated item, so binds do not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_head;
        LinearLayout linearUserTitle;
        LinearLayout linearUserInfo;
        CircleImageView ivHead;
        TextView tv_name,tv_hospital, tv_title, tvUserTitle, tv_sub_title, tvOccupation, tvTime, tvLabel, tvDepartment;
        private final TextView tvFrom;
        private final TextView tvLookNum;
        private final ImageView ivState;
        private final RecyclerView rvMedia;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linear_head = itemView.findViewById(R.id.linear_head);
            linearUserTitle = itemView.findViewById(R.id.linear_user_title);
            linearUserInfo = itemView.findViewById(R.id.linear_user_info);
            ivHead = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_hospital = itemView.findViewById(R.id.tv_hospital);
            tv_title = itemView.findViewById(R.id.tv_title);
            tvUserTitle = itemView.findViewById(R.id.tv_user_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tvOccupation = itemView.findViewById(R.id.tv_occupation);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvLookNum = itemView.findViewById(R.id.tv_look_num);
            ivState = itemView.findViewById(R.id.iv_state);
            rvMedia = itemView.findViewById(R.id.rv_image);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvDepartment = itemView.findViewById(R.id.tv_department);
        }
    }
}
