/*
 * Shows a centered popup that lists the saved workflow tasks read from the local database, with a
 * count label, a clear button and a shortcut to the smart-assistant menu. onCreate binds the
 * views, starts the asynchronous load and attaches the adapter. It then asks for the list height
 * to be fitted to at most five rows once layout has run. Clearing asks for confirmation, deletes
 * the tasks on a background task, then closes the floating dot, calls the SSE and timer shutdowns
 * and posts a cancel event on EventBus.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.SmartAssistantMenuActivity;
import com.example.infoxmed_android.adapter.home.chat.WorkFlowTaskAdapter;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.manager.chat.GlobalTimerManager;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.view.FloatDotView;
import com.lxj.xpopup.core.CenterPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkFlowTaskPopup extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private WorkFlowTaskAdapter workFlowTaskAdapter;
    private TextView tvClear;
    private TextView tvSize;
    private LinearLayout llFunction;
    public WorkFlowTaskPopup(Context context){
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_workflow_task);
        llFunction = findViewById(R.id.ll_function);
        tvClear = findViewById(R.id.tv_clear);
        tvSize = findViewById(R.id.tv_all_size);
        tvClear.setOnClickListener(this);
        llFunction.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The load starts before the adapter is assigned below. This works because the result is
        // applied inside recyclerView.post, which runs on the main thread after this onCreate has
        // returned.
        getData();
        workFlowTaskAdapter = new WorkFlowTaskAdapter(getContext(), this);
        recyclerView.setAdapter(workFlowTaskAdapter);
        updateRecyclerViewHeight();
    }

    /**
     * Fits the list to its first rows, five at most, so longer lists scroll. The listener removes
     * itself after the first pass that finds items, so the height is not recomputed unless this
     * method is called again.
     */
    public void updateRecyclerViewHeight() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Returning here leaves the listener registered, so when the database rows arrive
                // later, the next layout pass does the sizing.
                if (adapter == null || adapter.getItemCount() == 0) return;

                int count = Math.min(adapter.getItemCount(), 5); // 取前5个
                int totalHeight = 0;

                for (int i = 0; i < count; i++) {
                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
                    View childView = null;
                    // A holder that is already laid out gives its real height. A row without one
                    // is measured from a freshly inflated, unbound item layout, so its height
                    // comes from the layout template rather than the bound data.
                    if (vh != null && vh.itemView.getHeight() > 0) {
                        childView = vh.itemView;
                    } else {
                        // 没有就临时布局
                        childView = LayoutInflater.from(recyclerView.getContext())
                                .inflate(R.layout.work_flow_task_item_layout, recyclerView, false);
                        // The view is measured at the list's exact width with unlimited height,
                        // which gives the height the row would take inside this list.
                        childView.measure(
                                View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    }
                    // Inflating with the RecyclerView as parent gives RecyclerView.LayoutParams,
                    // which are MarginLayoutParams, so the cast holds for inflated rows. Missing
                    // params count as zero margin.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                    int topMargin = (lp != null) ? lp.topMargin : 0;

                    // 只取上外边距
                    totalHeight += childView.getMeasuredHeight() + topMargin;
                }

                ViewGroup.LayoutParams lpRv = recyclerView.getLayoutParams();
                // Example: three rows of 60px with an 8px top margin give 204px. With eight rows
                // only the first five count, giving 340px.
                lpRv.height = totalHeight;
                recyclerView.setLayoutParams(lpRv);
                adapter.notifyDataSetChanged();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.workflow_task_popup;
    }

    private void getData(){
        AppThreadManager.getInstance().executeDbTask(
                ()->App.getDatabase().MyDao().getAllWorkFlowTask(),
                new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                    @Override
                    public void onComplete(List<WorkFlowTaskBean> result) {
                        // An empty result leaves both the adapter and the count label untouched.
                        // Example: four tasks set the label to 浮窗(4).
                        if (!result.isEmpty()){
                            recyclerView.post(()->{
                                workFlowTaskAdapter.setList(result);
                            });
                            tvSize.setText("浮窗("+result.size()+")");
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort("任务加载失败");
                    }
                }
        );



    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear){
            ServiceAlertDialog serviceAlertDialog = new ServiceAlertDialog(mContext,"提示","清空后所有任务将被终止,确认是否清空","取消","确定");
            serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                @Override
                public void OnListener() {


                    // The delete runs off the main thread. The teardown in onComplete follows only
                    // after it succeeds, and a failure only shows a toast.
                    AppThreadManager.getInstance().executeSimpleTask(new AppThreadManager.SimpleTask() {
                        @Override
                        public void doInBackground() throws Exception {
                            App.getDatabase().MyDao().clearAllTaskWork();
                        }

                        @Override
                        public void onComplete() {
                            Activity activity = (Activity) mContext;
                            if (activity == null){
                                return;
                            }
                            // Once the stored tasks are gone, the running work is stopped too: the
                            // popup and floating dot close, cancelAllLinks and stopAllTasks are
                            // called, and EventBus subscribers receive CANCEL_WORKFLOW_TASK.
                            dismiss();
                            FloatDotView.dismiss();
                            ChatSSEClient.getInstance().cancelAllLinks();
                            GlobalTimerManager.getInstance().stopAllTasks();
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.CANCEL_WORKFLOW_TASK));
                            ToastUtil.showImageToas(mContext,"任务已清空");

                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtils.showShort("清空失败,请重试");
                        }
                    });
                }
            });
            serviceAlertDialog.show();
        }else if (v.getId() == R.id.ll_function){
            // Navigation needs an Activity context, so from any other context the tap does
            // nothing. Inside the menu activity itself, only a toast is shown.
            if (mContext instanceof Activity){
                if(mContext instanceof SmartAssistantMenuActivity) {
                    ToastUtils.showShort("已在当前页");
                }else {
                    IntentUtils.getIntents().Intent(mContext, SmartAssistantMenuActivity.class,null);
                }
            }
        }
    }

    /**
     * Replaces the shown tasks. A null list, or a call made before onCreate has created the
     * adapter, is ignored.
     */
    public void setData(List<WorkFlowTaskBean> workFlowTaskBeans) {
        if (workFlowTaskBeans != null && workFlowTaskAdapter != null) {
            workFlowTaskAdapter.setList(workFlowTaskBeans);
        }
    }
}
