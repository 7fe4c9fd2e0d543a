/*
 * Lists workflow tasks in a popup. Each row shows a name, a description, an icon, a status badge
 * and a background whose width tracks the task status. Tapping a row opens ChatActivity for that
 * task's session, or the login screen when the user is not logged in. Tapping delete removes the
 * task from the database, cancels its SSE link, and keeps the list, the popup and the floating dot
 * view in step. The "参会PPT" task name selects a 6-step scale and every other name a 10-step scale;
 * a status equal to the last step counts as finished.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.ChatActivity;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.popupwindow.WorkFlowTaskPopup;
import com.example.infoxmed_android.weight.view.FloatDotView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkFlowTaskAdapter extends RecyclerView.Adapter<WorkFlowTaskAdapter.WorkFlowTaskViewHolder> {
    /**
     * Holds the very list passed to setList, not a copy, so removals in deleteWorkFlowTask also
     * change the caller's list. It can become null through setList, which getItemCount guards
     * against.
     */
    private List<WorkFlowTaskBean> list = new ArrayList<>();
    /**
     * Popup that hosts this list; it may be null, so every use checks it first.
     */
    private WorkFlowTaskPopup mWorkFlowTaskPopup;
    private Context mContext;

    public WorkFlowTaskAdapter(Context context, WorkFlowTaskPopup mWorkFlowTaskPopup) {
        mContext = context;
        this.mWorkFlowTaskPopup = mWorkFlowTaskPopup;
    }

    @NonNull
    @Override
    public WorkFlowTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkFlowTaskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.work_flow_task_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WorkFlowTaskViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not put this view back into its
        // pool for another position while the listeners below still capture this position.
        holder.setIsRecyclable(false);
        holder.tv_title.setText(list.get(position).getTaskName());
        holder.tv_desc.setText(list.get(position).getTaskDesc());
        GlideUtils.loadRoundCircleImage(mContext, list.get(position).getTaskIcon(), holder.iv_icon);
        //删除
        holder.tv_delete.setOnClickListener(v -> {
            // An unfinished task is deleted only after the dialog's listener fires, and that path
            // passes false so a cancel event is posted. A finished task (status 6 for "参会PPT", 10
            // for others) is deleted at once with true.
            if (list.get(position).getTaskName().equals("参会PPT")) {
                if (list.get(position).getTaskStatus() != 6) {
                    //弹窗提示 取消后任务将被终止,确认是否取消
                    ServiceAlertDialog mServiceAlertDialog = new ServiceAlertDialog(mContext, "提示", "取消后任务将被终止,确认是否取消", "取消", "确定");
                    mServiceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                        @Override
                        public void OnListener() {
                            deleteWorkFlowTask(position, false);
                            ToastUtil.showImageToas(mContext, "任务已终止");
                        }
                    });
                    mServiceAlertDialog.show();
                } else {
                    deleteWorkFlowTask(position, true);
                }
            } else {
                if (list.get(position).getTaskStatus() != 10) {
                    //弹窗提示 取消后任务将被终止,确认是否取消
                    ServiceAlertDialog mServiceAlertDialog = new ServiceAlertDialog(mContext, "提示", "取消后任务将被终止,确认是否取消", "取消", "确定");
                    mServiceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                        @Override
                        public void OnListener() {
                            deleteWorkFlowTask(position, false);
                            ToastUtil.showImageToas(mContext, "任务已终止");
                        }
                    });
                    mServiceAlertDialog.show();
                } else {
                    deleteWorkFlowTask(position, true);
                }
            }
        });
        // 任务栏点击
        holder.itemView.setOnClickListener(v -> {
            // Only a logged-in user can open a task; everyone else is sent to the login screen.
            if (SystemUtil.isLogin()){
                // When the popup sits over a ChatActivity already showing this task's session and
                // title, the tap only shows a toast, so the same chat is not opened twice. A null
                // current session never matches, so a new screen is started.
                if (mContext instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) mContext;
                    String currentSessionId = activity.mSessionId;
                    String targetSessionId = list.get(position).getSessionId();
                    String currentTitle = activity.mTvTitleText.getText().toString();
                    String targetTitle = list.get(position).getTaskName();
                    if (currentSessionId != null && currentSessionId.equals(targetSessionId) && currentTitle.equals(targetTitle)) {
                        ToastUtils.showShort("已在当前页");
                        return;
                    }
                }
                if (mWorkFlowTaskPopup != null) {
                    mWorkFlowTaskPopup.dismiss();
                }
                // ChatActivity receives the task name as "title", its session id as "sId" and a
                // functionId chosen by the task name.
                Bundle bundle = new Bundle();
                bundle.putString("title", list.get(position).getTaskName());
                bundle.putString("sId", list.get(position).getSessionId());
                // 根据类型进行页面跳转
                if (list.get(position).getTaskName().equals("参会PPT")) {
                    bundle.putInt("functionId", 5538134);//PPT
                } else {
                    bundle.putInt("functionId", 319);
                }
                IntentUtils.getIntents().Intent(mContext, ChatActivity.class, bundle);
            }else {
                IntentUtils.getIntents().toLoginActivity(mContext);
            }
        });
        // The status badge and progress are set last, from the same item, through the holder.
        holder.bind(list.get(position));
    }

    /**
     * Deletes the task at position on the database thread, then reloads every stored task and
     * updates the UI from that result. Example: with three tasks and position 1, two rows remain,
     * so index 1 is dropped, row 1 is removed, and rows from 1 onward (2 - 1 = one row) are
     * rebound with their new positions.
     */
    private void deleteWorkFlowTask(int position, boolean showToast) {
        AppThreadManager.getInstance().executeDbTask(() -> {
            // The row is matched by session id. Because the reload returns all stored tasks, the
            // empty check below reflects the database, not only this adapter's list.
            App.getDatabase().MyDao().deleteWorkFlowTaskById(list.get(position).getSessionId());
            //查询当前全部任务
            return App.getDatabase().MyDao().getAllWorkFlowTask();
        }, new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
            @Override
            public void onComplete(List<WorkFlowTaskBean> result) {
                if (result.isEmpty()) {
                    // The task id must be read before clear() or remove() drops the item at
                    // position. With nothing left, the popup and the floating dot are closed
                    // instead of their counts being updated.
                    ChatSSEClient.getInstance().CancelLinks(list.get(position).getTaskId());
                    list.clear();
                    if (mWorkFlowTaskPopup != null) {
                        mWorkFlowTaskPopup.dismiss();
                    }
                    FloatDotView.dismiss();
                } else {
                    ChatSSEClient.getInstance().CancelLinks(list.get(position).getTaskId());
                    list.remove(position);
                    // FloatDotView.instance is used only while tasks remain; the empty branch
                    // calls the static dismiss instead.
                    FloatDotView.instance.updateTaskCount(list);
                    notifyItemRemoved(position);
                    // 重新绑定后续条目，使其点击事件使用最新的位置
                    notifyItemRangeChanged(position, list.size() - position);
                    if (mWorkFlowTaskPopup != null) {
                        // The popup recomputes its height for the shorter list.
                        mWorkFlowTaskPopup.updateRecyclerViewHeight();
                    }
                }
                // Only the confirmed-termination path, which passes false, announces the
                // cancellation through EventBus.
                if (!showToast) {
                    EventBus.getDefault().post(new EventMessageBean(EventBusCode.CANCEL_WORKFLOW_TASK));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Replaces the backing list and redraws every row; passing null leaves the adapter with zero
     * items.
     */
    public void setList(List<WorkFlowTaskBean> allWorkFlowTask) {
        this.list = allWorkFlowTask;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once; bind then sets the badge and the background width from a
     * task.
     */
    public static class WorkFlowTaskViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_icon;
        TextView tv_desc;
        TextView tv_status;
        TextView tv_delete;
        FrameLayout itemContainer;
        View progressBgView;
        /**
         * Step counts a status is divided by; a status equal to the count is shown as finished and
         * fills the whole row.
         */
        private final int maxProgressForBlankSpot = 10;
        private final int maxProgressForPPT = 6;

        public WorkFlowTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            itemContainer = itemView.findViewById(R.id.item_container);
            progressBgView = itemView.findViewById(R.id.progress_bg);
        }

        /**
         * Finished tasks get the complete badge and a full-width background. Others get the
         * running badge and an animated width, with type "1" selecting the 6-step scale and "2"
         * the 10-step scale.
         */
        public void bind(WorkFlowTaskBean workFlowTaskBean) {
            if (workFlowTaskBean.getTaskName().equals("参会PPT")) {
                if (workFlowTaskBean.getTaskStatus() == 6) {
                    tv_status.setText("已完成");
                    tv_status.setBackgroundResource(R.drawable.work_flow_task_status_complete_bg);
                    tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.color_507770));
                    // 使用 post() 确保在布局完成后再设置宽度
                    itemContainer.post(() -> {
                        ViewGroup.LayoutParams bgParams = progressBgView.getLayoutParams();
                        bgParams.width = itemContainer.getWidth();
                        progressBgView.setLayoutParams(bgParams);
                    });
                } else {
                    tv_status.setText("进行中");
                    tv_status.setBackgroundResource(R.drawable.work_flow_task_status_runing_bg);
                    tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.color_B66B3A));
                    updateProgress(workFlowTaskBean.getTaskStatus(), "1");
                }
            } else {
                if (workFlowTaskBean.getTaskStatus() == 10) {
                    tv_status.setText("已完成");
                    tv_status.setBackgroundResource(R.drawable.work_flow_task_status_complete_bg);
                    tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.color_507770));
                    // 使用 post() 确保在布局完成后再设置宽度
                    itemContainer.post(() -> {
                        ViewGroup.LayoutParams bgParams = progressBgView.getLayoutParams();
                        bgParams.width = itemContainer.getWidth();
                        progressBgView.setLayoutParams(bgParams);
                    });
                } else {
                    tv_status.setText("进行中");
                    tv_status.setBackgroundResource(R.drawable.work_flow_task_status_runing_bg);
                    tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.color_B66B3A));
                    //进度条 动画
                    updateProgress(workFlowTaskBean.getTaskStatus(), "2");
                }
            }

        }

        /**
         * Animates the background width over 500 ms, from its current layout width to
         * containerWidth × taskStatus ÷ steps. Example: a 600 px row at status 3 of 6 gets 600*3/6
         * = 300 px; at status 4 of 10 it gets 240 px. Multiplying first keeps integer division
         * from rounding to 0.
         */
        private void updateProgress(int taskStatus, String type) {
            itemContainer.post(() -> {
                int containerWidth = itemContainer.getWidth();
                int targetWidth = 0;
                if (type.equals("1")) {
                    // 计算目标宽度
                    targetWidth = containerWidth * taskStatus / maxProgressForPPT;
                } else {
                    // 计算目标宽度
                    targetWidth = containerWidth * taskStatus / maxProgressForBlankSpot;
                }

                ViewGroup.LayoutParams bgParams = progressBgView.getLayoutParams();
                // 创建动画，从当前宽度到目标宽度
                ValueAnimator progressAnimator = ValueAnimator.ofInt(bgParams.width, targetWidth);
                progressAnimator.setDuration(500);
                progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                // 更新宽度
                progressAnimator.addUpdateListener(animation -> {
                    // The same params object is changed and reapplied on each frame, which
                    // requests a new layout pass.
                    bgParams.width = (int) animation.getAnimatedValue();
                    progressBgView.setLayoutParams(bgParams);
                });

                progressAnimator.start();
            });
        }
    }
}
