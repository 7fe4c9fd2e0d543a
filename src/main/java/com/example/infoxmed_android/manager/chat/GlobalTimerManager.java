/*
 * Polls the server once a minute for each unfinished workflow task, by session id, and turns the
 * replies into EventBus events and Room status updates. queryRoomByWorkFlow loads stored tasks and
 * starts polling for those not yet at their end status. startChatDetailTask schedules a
 * self-repeating Runnable on the main-thread Handler and records it in taskMap, so each session
 * has at most one poller. The last message of each reply decides which progress payload is parsed,
 * and stopTask removes the Runnable once the progress id reaches the expected end value. The
 * shared App.isCanSend flag is cleared when a PPT task resumes and set again when a task is
 * stopped.
 */
package com.example.infoxmed_android.manager.chat;

import android.os.Handler;
import android.os.Looper;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.bean.home.ai.ChatDetailBySessionIdBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.LogUtil;
import com.google.gson.Gson;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.more.WSResponseBlankSpotLoadBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class GlobalTimerManager {
    /**
     * Static and bound to the main looper, so every Runnable runs on the UI thread and pending
     * runs can be removed by reference.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps sessionId to its polling Runnable. An entry exists from start until stopTask or
     * stopAllTasks, including the gaps between polls.
     */
    private static final Map<String, Runnable> taskMap = new ConcurrentHashMap<>();
    private static final long INTERVAL_MILLIS = 60000; // 1分钟

    /**
     * Created on the first getInstance call; JVM class initialisation makes that creation
     * thread-safe.
     */
    private static class Holder {
        private static final GlobalTimerManager INSTANCE = new GlobalTimerManager();
    }

    private GlobalTimerManager() {}

    public static GlobalTimerManager getInstance() {
        return Holder.INSTANCE;
    }

    private void updateWorkflow(ChatDetailBySessionIdBean.DataBean response,int status) {
        // Runs the Room write on AppThreadManager's executor, off the caller's thread. A null
        // response writes nothing.
        AppThreadManager.getInstance().execute(() -> {
            if (response != null) {
                App.getDatabase().MyDao().updateTaskStatusBySessionId(status, response.getSessionId());
            }
        });
    }


    public void queryRoomByWorkFlow() {
        AppThreadManager.getInstance().executeDbTask(
                () -> App.getDatabase().MyDao().getAllWorkFlowTask(),
                new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                    @Override
                    public void onComplete(List<WorkFlowTaskBean> result) {
                        // A 参会PPT task not at status 6 also clears App.isCanSend, and a 科研空白点挖掘
                        // task not at status 10 starts without touching the flag. Other task names
                        // are skipped. The values 6 and 10 match the Id values onResponse waits
                        // for before stopping.
                        if(!result.isEmpty()){
                            for (int i = 0; i < result.size(); i++) {
                                if(result.get(i).getTaskName().equals("参会PPT")&&result.get(i).getTaskStatus()!=6){
                                    App.isCanSend=false;
                                    startChatDetailTask(result.get(i));
                                }else if(result.get(i).getTaskName().equals("科研空白点挖掘")&&result.get(i).getTaskStatus()!=10){
                                    startChatDetailTask(result.get(i));
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Exception e) {}
                }
        );

    }

    public void startChatDetailTask(WorkFlowTaskBean workFlowTaskBean) {
        // 防止重复启动
        if (taskMap.containsKey(workFlowTaskBean.sessionId)) {
            return;
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                Map params = new HashMap<>();
                params.put("sessionId", workFlowTaskBean.sessionId);

                // The request is asynchronous, so the next run below is scheduled right away, not
                // after the reply. A reply can therefore still arrive and be handled after
                // stopTask.
                OkHttpUtils.build()
                        .postAsync(Urls.BASEURL + "infoxmed20/getChatDetailBySessionId", params)
                        .setCallback(new OkHttpUtils.OkHttpCallback() {
                            @Override
                            public void onError(Exception ex) {
                                LogUtil.e("GlobalTimerManager", "onError: " + ex.toString());
                            }

                            @Override
                            public void onResponse(String res) {
                                if (res == null) {
                                    return;
                                }
                                LogUtil.d_subsection("TAG", "onResponse: " + res);
                                Gson gson=new Gson();
                                ChatDetailBySessionIdBean response = gson.fromJson(res, ChatDetailBySessionIdBean.class);
                                if (response.getData() == null || response.getData().isEmpty()) {
                                    return;
                                }
                                ChatDetailBySessionIdBean.DataBean lastData = response.getData().get(response.getData().size() - 1);
                                String message = null;
                                int Id=-1;
                                // For type 43, the raw message is posted as function type 15, and
                                // progress is read from the entry before it. The last entry adopts
                                // that entry's message type for later events, and status 10 is
                                // written at once. With a single entry, message stays null, so
                                // only that event and the status write happen.
                                if (lastData.getResponseMessageType() == 43) {
                                    EventBus.getDefault().post(buildEventMessage(lastData, workFlowTaskBean, 15, lastData.getMessage()));
                                    ChatDetailBySessionIdBean.DataBean smallData = response.getData().size() > 1 ? response.getData().get(response.getData().size() - 2) : null;
                                    if(smallData!=null){
                                        message = smallData.getMessage();
                                        Id=10;
                                        lastData.setResponseMessageType(smallData.getResponseMessageType());
                                    }
                                    updateWorkflow(lastData,10);
                                } else if (lastData.getResponseMessageType() == 7) {
                                    EventBus.getDefault().post(buildEventMessage(lastData, workFlowTaskBean, 7, lastData.getCalledResult()));
                                    ChatDetailBySessionIdBean.DataBean smallData = response.getData().size() > 1 ? response.getData().get(response.getData().size() - 2) : null;
                                    if(smallData!=null){
                                        message = smallData.getCalledResult().toString();
                                        Id=6;
                                        lastData.setResponseMessageType(smallData.getResponseMessageType());
                                    }
                                    updateWorkflow(lastData,6);
                                } else if (lastData.getResponseMessageType() == AIChatConstants.NEW_PPT_LINK_LOAD&&lastData.getFunctionId()==AIChatConstants.AI_CHAT_MEETING_PPT) {
                                    message = lastData.getCalledResult().toString();
                                    Id=6;
                                }else if(lastData.getResponseMessageType() == AIChatConstants.BLANK_SPOT_REPORT_LOAD&&lastData.getFunctionId()==AIChatConstants.BLANK_POINT_JUDGMENT){
                                   message = lastData.getMessage();
                                   Id=10;
                                }
                                if (message != null) {
                                    WSResponseBlankSpotLoadBean wsResponseBlankSpotLoadBean = gson.fromJson(message, WSResponseBlankSpotLoadBean.class);
                                    if(wsResponseBlankSpotLoadBean.getType()==2) {
                                        WSResponseBlankSpotLoadBean.ProgressBean blankSpotProgress = wsResponseBlankSpotLoadBean.getProgress().get(0);
                                        // Only type 2 payloads are handled, and only their first
                                        // progress entry is read. For example, a type 43 reply
                                        // whose previous entry reports id 10 stops polling, writes
                                        // status 10 again and posts a function type 4 event. An id
                                        // of 7 in the PPT-link branch keeps polling and writes
                                        // status 7.
                                        int id = blankSpotProgress.getId();
                                        // 进度到达最终步骤时停止轮询
                                        if(id==Id){
                                            stopTask(workFlowTaskBean.sessionId);
                                        }
                                        updateWorkflow(lastData,id);
                                        EventBus.getDefault().post(buildEventMessage(lastData, workFlowTaskBean, 4, wsResponseBlankSpotLoadBean));
                                    }
                                }
                            }
                        });

                // 60秒后再次执行自己
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        };

        // 保存并启动
        taskMap.put(workFlowTaskBean.sessionId, task);
        // Posted rather than called inline, so even the first run happens on the main looper.
        handler.post(task); // 立即执行第一次
    }

    // 抽取的 EventMessage 构建方法
    private EventMessageBean buildEventMessage(ChatDetailBySessionIdBean.DataBean data,WorkFlowTaskBean workFlowTaskBean,
                                               int type , Object obj) {
        // Copies the session, function and message type from the entry, and the name, icon,
        // description and id from the stored task. The type argument becomes the function type and
        // obj becomes the content.
        ChartMessageBean messageBean = new ChartMessageBean();
        messageBean.setMessageId(data.getSessionId());
        messageBean.setFunctionId(data.getFunctionId());
        messageBean.setTitle(workFlowTaskBean.taskName);
        messageBean.setHeadUrl(workFlowTaskBean.taskIcon);
        messageBean.setMessageType(data.getResponseMessageType());
        messageBean.setFunctionType(type);
        messageBean.setContent(obj);
        messageBean.setSendContent(workFlowTaskBean.taskDesc);
        messageBean.setLinkId(workFlowTaskBean.getTaskId());
        // PPT workflows get their own top hint and an empty bottom hint; every other function id
        // gets the report hints.
        if(data.getFunctionId()==AIChatConstants.AI_CHAT_MEETING_PPT) {
            messageBean.setWorkFlowTopHint("正在为您生成PPT文档");
            messageBean.setWorkFlowBottomHint("");
        }else{
            messageBean.setWorkFlowTopHint("生成报告中");
            messageBean.setWorkFlowBottomHint("报告生成共需约 10 步，预计耗时 5-15 分钟，处理时间较长。已加入任务进程,您可以先退出使用其他功能");
        }
        // All events use the same EventBus code; only the function type and content differ between
        // them.
        EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.WORKFLOW_TASK_CONTINUE_GENERATING);
        eventMessageBean.setObject(messageBean);

        return eventMessageBean;
    }

    /**
     * 停止指定 session 的定时任务
     * @param sessionId 唯一标识符
     */
    public void stopTask(String sessionId) {
        // Removing first makes a repeated call a no-op. App.isCanSend is reset only when a task
        // was actually registered, even if it was not a PPT task.
        Runnable task = taskMap.remove(sessionId);
        if (task != null) {
            App.isCanSend=true;
            handler.removeCallbacks(task);
        }
    }

    /**
     * 停止所有任务
     */
    public void stopAllTasks() {
        // App.isCanSend is set only if at least one task existed. Removing callbacks before clear
        // stops every pending run.
        for (Runnable task : taskMap.values()) {
            App.isCanSend=true;
            handler.removeCallbacks(task);
        }
        taskMap.clear();
    }

    /**
     * 判断是否正在运行
     */
    public boolean isTaskRunning(String sessionId) {
        return taskMap.containsKey(sessionId);
    }
}
