/*
 * Routes a tap on an AI assistant function id to the screen or check that handles it.
 * handleFunctionClick first requires a login. It then queues a usage record into the local history
 * table on a database thread. Next it dispatches by id to one of four outcomes: a direct activity
 * launch, a permission- or membership-gated launch, a background check for unfinished workflow
 * tasks, or the generic chat screen. Finally it posts a refresh event. Chat-style screens receive
 * a Bundle holding the id and its title from AIChatManager. Login, membership and permission data
 * are read from preferences through SpzUtils, and no state is kept between calls.
 */
package com.example.infoxmed_android.manager.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.activity.college.TargetAnalysisActivity;
import com.example.infoxmed_android.activity.home.EvidenceDecisionAssistantActivity;
import com.example.infoxmed_android.activity.home.SelectionTodayActivity;
import com.example.infoxmed_android.activity.home.ShortVideoActivity;
import com.example.infoxmed_android.activity.home.chat.AiAttentionLeadingDynamicActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatLiteratureReadingActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.activity.home.chat.AudioWebViewActivity;
import com.example.infoxmed_android.activity.home.chat.ChatActivity;
import com.example.infoxmed_android.activity.home.chat.ExpertInsighDemActivity;
import com.example.infoxmed_android.activity.home.chat.FundProjectActivity;
import com.example.infoxmed_android.activity.home.conference.IMCHomeActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.home.ai.HistoryUsageAssistantBean;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.util.AppExecutors;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.example.infoxmed_android.weight.dialog.TaskManagementDialog;
import com.yf.module_base.constants.aichat.AIChatConstants;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiChatJumpManager {
    // 任务完成状态码
    private static final int TASK_COMPLETED_PPT = 6;
    /**
     * Status that marks the blank-spot mining workflow task finished. The PPT task uses 6 from the
     * constant above.
     */
    private static final int TASK_COMPLETED_BlANK_SPOT = 10;
    // 权限相关常量
    private static final int PERMISSION_GRANTED = 0;
    /**
     * Together with 0 above, the trial value also grants Expert Insights access. Any other isSale
     * value is refused.
     */
    private static final int PERMISSION_TRIAL = 1;
    /**
     * Equals the default passed to SpzUtils.getInt, so a missing isSale preference counts as
     * denied.
     */
    private static final int PERMISSION_DENIED = -1;
    // 功能相关常量
    private static final int FUNCTION_5538134 = 5538134;
    private static final int PPT_FUNCTION = 5538132;
    private static final int CLINICAL_DRUG_DATA = 515; // 临床试验药物
    /**
     * Compared with AIChatManager's subtitle for id 515 to decide whether the clinical-drug
     * analytics point is logged.
     */
    private static final String LATEST_CLINICAL_DRUG_DATA = "最新临研药物数据";
    private static final int EVALUATION_213 = 213;
    private static final int EVALUATION_2142 = 2142;
    private static final int EVALUATION_314 = 314;
    private static final int TARGET_ANALYSIS = 10003; // 靶点分析
    private static final int TARGET_ANALYSIS_315 = 315; // 靶点分析
    private static final int DYNAMIC_ATTENTION = 10005; // 动态关注
    private static final int EXPERT_INSIGHTS = 821; // 专家洞见
    private static final int POPULAR_SELECTION = 10000; // 热点精选
    private static final int LITERATURE_SUBSCRIPTION = 611; // 文献订阅
    private static final int MEDICAL_SHORT_VIDEO = 10001; // 医学短视频
    private static final int ICM_HOME = 10004;
    // 消息常量
    private static final String TASK_IN_PROGRESS_MSG = "当前有空白点挖掘任务正在进行,请稍后再试";
    private static final String TASK_IN_PROGRESS_MSG_PPT = "当前有PPT任务正在进行,请稍后再试";
    private static final String MEMBER_ONLY_MSG = "会员可查看";
    private static final String NO_PERMISSION_MSG = "暂无权限";

    /**
     * 处理功能点击事件
     */
    public static void handleFunctionClick(Context context, int mFunctionId) {
        // 1. 检查登录状态
        if (!isUserLoggedIn()) {
            // When the user is not logged in, only the login screen opens. No history is recorded
            // and no refresh event is posted.
            navigateToLogin(context);
            return;
        }
        // 2. 插入历史记录
        insertHistoryUsage(mFunctionId);
        // 3. 根据功能点分发到具体处理逻辑
        switch (mFunctionId) {
            // Id 6 opens the evidence decision screen with no extras, so that screen receives
            // neither the id nor a title.
            case 6:
                IntentUtils.getIntents().Intent(context, EvidenceDecisionAssistantActivity.class, null);
                break;
            case POPULAR_SELECTION: // 热点精选
                handlePopularSelection(context);
                break;
            case LITERATURE_SUBSCRIPTION: // 文献订阅
                handleLiteratureSubscription(context);
                break;
            case MEDICAL_SHORT_VIDEO: // 医学短视频
                handleMedicalShortVideo(context);
                break;
            case TARGET_ANALYSIS_315: // 靶点分析
                handleTargetAnalysis(context);
                break;
            case EXPERT_INSIGHTS: // 专家洞见
                handleExpertInsights(context);
                break;
            // Logs its analytics point, then opens the screen with the same id-and-title Bundle
            // that chat screens get.
            case DYNAMIC_ATTENTION: // 动态关注
                DotUtile.addUserUA(context, "AI$011$014");
                navigateToActivityWithBundle(context, AiAttentionLeadingDynamicActivity.class, mFunctionId);
                break;
            case TARGET_ANALYSIS: // 靶点分析
                handleTargetAnalysis(context);
                break;
            // This id takes the generic chat path directly, without the workflow task query used
            // for the PPT id.
            case AIChatConstants.BLANK_POINT_JUDGMENT:
                handleDefaultFunction(context,mFunctionId);
                break;
            // Opens a fixed web address in the base web view, with no token attached.
            case FUNCTION_5538134: {
                Bundle bundleWeb = new Bundle();
                bundleWeb.putString("url", "https://llm.service.example:9944/");
                IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundleWeb);
                break;
            }
            case ICM_HOME: // ICM
                handleIcmHome(context);
                DotUtile.addUserUA(context, "AI$017$005");
                break;
            case 120:
                Bundle bundle = new Bundle();
                // The stored login token is appended as a query parameter, so the page receives
                // the user's token.
                bundle.putString("url", "https://ai.service.example:11443/?token="+ SpzUtils.getString("token"));
                IntentUtils.getIntents().Intent(context, AudioWebViewActivity.class, bundle);
                break;
            case 10006:
                Bundle bundle10086 = new Bundle();
                bundle10086.putString("url", "https://ai.service.example:10443/?token="+SpzUtils.getString("token"));
                IntentUtils.getIntents().Intent(context, AudioWebViewActivity.class, bundle10086);
                break;
            // The PPT id does not navigate at once. The workflow task table is read on a database
            // thread, and WorkFlowTaskCallback then decides between a toast and the chat screen.
            case PPT_FUNCTION:
                handleBlankPointJudgment(context, mFunctionId);
                break;
            case AIChatConstants.AI_CHAT_FUND_WRITING:      // 基金项目
                IntentUtils.getIntents().Intent(context, FundProjectActivity.class,null);
                break;
            // Every unlisted id, for example 515, opens the generic chat screen with its id and
            // title.
            default: // 默认跳转到聊天页面
                handleDefaultFunction(context, mFunctionId);
                break;
        }
        // 4. 发送事件通知
        EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_USING_AGENTS));
    }

    /**
     * 检查用户是否登录
     */
    private static boolean isUserLoggedIn() {
        return SystemUtil.isLogin();
    }
    /**
     * 跳转到登录页面
     */
    private static void navigateToLogin(Context context) {
        IntentUtils.getIntents().toLoginActivity(context);
    }
    /**
     * 带聊天参数跳转到指定 Activity
     */
    private static void navigateToActivityWithBundle(Context context, Class<?> targetActivity, int mFunctionId) {
        Bundle bundle = createChatBundle(mFunctionId, new AIChatManager(context));
        IntentUtils.getIntents().Intent(context, targetActivity, bundle);
    }
    /**
     * 跳转到指定 Activity
     */
    private static void navigateToActivity(Context context, Class<?> targetActivity) {
        IntentUtils.getIntents().Intent(context, targetActivity, null);
    }
    /**
     * 带日志埋点的跳转
     */
    private static void navigateWithAnalytics(Context context, Class<?> targetActivity, String logPoint) {
        // Records the analytics point first, then launches the target with no extras.
        DotUtile.addUserUA(context, logPoint);
        navigateToActivity(context, targetActivity);
    }
    /**
     * 处理热点精选功能（功能点 10000）
     */
    private static void handlePopularSelection(Context context) {
        navigateWithAnalytics(context, SelectionTodayActivity.class, "AI$009$004");
    }
    /**
     * 处理文献订阅功能（功能点 611）
     */
    private static void handleLiteratureSubscription(Context context) {
        navigateWithAnalytics(context, AiChatLiteratureReadingActivity.class, "AI$009$003");
    }
    /**
     * 处理医学短视频功能（功能点 10001）
     */
    private static void handleMedicalShortVideo(Context context) {
        navigateWithAnalytics(context, ShortVideoActivity.class, "AI$009$006");
    }
    /**
     * 处理靶点分析功能（功能点 10003/315）
     */
    private static void handleTargetAnalysis(Context context) {
        // Both target analysis ids, 315 and 10003, arrive here and open the same screen without
        // extras or analytics.
        navigateToActivity(context, TargetAnalysisActivity.class);
    }
    /**
     * 处理专家洞见功能（功能点 821）
     */
    private static void handleExpertInsights(Context context) {
        // Both values come from preferences. The check below needs an isSale of 0 or 1 and a
        // non-empty enterprise name; otherwise only a short toast is shown.
        int isSale = SpzUtils.getInt("isSale", -1);
        String enterpriseNames = SpzUtils.getString("enterpriseNames");
        // 权限检查
        if (hasExpertInsightsPermission(isSale, enterpriseNames)) {
            navigateWithAnalytics(context, ExpertInsighDemActivity.class, "AI$018$002");
        } else {
            showPermissionDeniedMessage();
        }
    }
    /**
     * 检查专家洞见权限
     */
    private static boolean hasExpertInsightsPermission(int isSale, String enterpriseNames) {
        // For example, isSale 1 with a non-empty name passes. isSale 0 with an empty or null name
        // fails, as does isSale -1 with any name.
        return (isSale == PERMISSION_GRANTED || isSale == PERMISSION_TRIAL)
                && !TextUtils.isEmpty(enterpriseNames);
    }
    /**
     * 处理ICM功能（功能点 10004）
     */
    private static void handleIcmHome(Context context) {
        // Non-members get the membership dialog. Members need a stored certification type other
        // than 0 to reach the conference home.
        boolean isMember = SpzUtils.getBoolean("ishy", false);
        if (isMember) {
            if (!StringUtils.isEmpty(SpzUtils.getString("certificationType"))) {
                int certificationType = Integer.parseInt(SpzUtils.getString("certificationType"));
                // Type 0 and a missing type both show the same dialog, whose confirm action opens
                // the authentication screen. The conference home opens only once a non-zero type
                // is stored.
                if (certificationType == 0){
                    //显示认证弹窗
                    TaskManagementDialog mEnsureDialog = new TaskManagementDialog(context);
                    mEnsureDialog.mOnListener(new TaskManagementDialog.OnListener() {
                        @Override
                        public void onChecked() {
                            IntentUtils.getIntents().Intent(context, AuthenticationActivity.class,null);
                        }
                    });
                    mEnsureDialog.show();
                }else {
                    navigateToActivity(context, IMCHomeActivity.class);
                }
            }else {
                //显示认证弹窗
                TaskManagementDialog mEnsureDialog = new TaskManagementDialog(context);
                mEnsureDialog.mOnListener(new TaskManagementDialog.OnListener() {
                    @Override
                    public void onChecked() {
                        IntentUtils.getIntents().Intent(context, AuthenticationActivity.class,null);
                    }
                });
                mEnsureDialog.show();
            }
        } else {
            showMemberOnlyMessage(context);
        }
    }
    /**
     * 处理空白点判断逻辑（功能点 5538132）
     */
    private static void handleBlankPointJudgment(Context context, int mFunctionId) {
        // The DAO query runs through AppThreadManager's database task runner. Its result or
        // exception is handed to the callback.
        AppThreadManager.getInstance().executeDbTask(
                () -> App.getDatabase().MyDao().getAllWorkFlowTask(),
                new WorkFlowTaskCallback(context, mFunctionId)
        );
    }

    /**
     * 处理工作流任务回调
     */
    private static class WorkFlowTaskCallback implements AppThreadManager.DbCallback<List<WorkFlowTaskBean>> {
        /**
         * Keeps the tapping screen's context and the function id for use after the query returns.
         */
        private final Context context;
        private final int mFunctionId;

        public WorkFlowTaskCallback(Context context, int mFunctionId) {
            this.context = context;
            this.mFunctionId = mFunctionId;
        }
        @Override
        public void onComplete(List<WorkFlowTaskBean> workFlowTaskBeans) {
            // When a task is running, only 319 and 5538132 show a message. Other ids get no
            // feedback and no navigation.
            if (hasActiveTask(workFlowTaskBeans)) {
                if (mFunctionId == AIChatConstants.BLANK_POINT_JUDGMENT){
                    showTaskInProgressMessage();
                }else if (mFunctionId == PPT_FUNCTION){
                    showTaskInProgressMessageForPPT();
                }

            } else {
                // No unfinished matching task was found, so the chat screen opens with the
                // id-and-title Bundle.
                navigateToActivityWithBundle(context, ChatActivity.class, mFunctionId);
            }
        }

        @Override
        public void onError(Exception e) {
            // A failed query is only printed. The user sees no toast and no screen opens.
            e.printStackTrace(); // 错误处理
        }

        /**
         * A task counts as running when its name matches the current id and its status differs
         * from that task's completed code: 6 for "参会PPT", 10 for "科研空白点挖掘". One unfinished match
         * is enough. A null or empty list means nothing is running. Ids other than 319 and 5538132
         * never match.
         */
        private boolean hasActiveTask(List<WorkFlowTaskBean> tasks) {
            if (tasks != null && !tasks.isEmpty()) {
                for (WorkFlowTaskBean bean : tasks) {
                    // For example, id 5538132 with tasks [参会PPT status 6, 参会PPT status 3] returns
                    // true at the second entry. With only status-6 entries the loop ends and the
                    // method returns false.
                    if (mFunctionId == PPT_FUNCTION && "参会PPT".equals(bean.getTaskName())) {
                        if (bean.getTaskStatus() != TASK_COMPLETED_PPT) {
                            return true; // 任务未完成
                        }
                    } else if (mFunctionId == AIChatConstants.BLANK_POINT_JUDGMENT && "科研空白点挖掘".equals(bean.getTaskName())) {
                        if (bean.getTaskStatus() != TASK_COMPLETED_BlANK_SPOT) {
                            return true; // 任务未完成
                        }
                    }
                }
            }
            return false; // 所有任务完成或无相应任务
        }
    }
    /**
     * 处理默认功能（如聊天功能）
     */
    private static void handleDefaultFunction(Context context, int mFunctionId) {
        // A new manager is built per tap for the subtitle lookup and is passed on to
        // createChatBundle.
        AIChatManager mChatManager = new AIChatManager(context);
        // 如果是最新临研药物数据，添加埋点
        if (mFunctionId == CLINICAL_DRUG_DATA && LATEST_CLINICAL_DRUG_DATA.equals(mChatManager.getSubTitleForFunctionId(mFunctionId))) {
            DotUtile.addUserUA(context, "AI$008$002");
        }
        // 创建聊天页面跳转参数
        Bundle bundle = createChatBundle(mFunctionId, mChatManager);
        // 跳转到聊天页面
        IntentUtils.getIntents().Intent(context, AiChatRecycleViewActivity.class, bundle);
    }
    /**
     * 创建聊天相关的 Bundle
     */
    private static Bundle createChatBundle(int mFunctionId, AIChatManager mChatManager) {
        Bundle bundle = new Bundle();
        // The Bundle carries only the int id under functionId and the statically looked-up title
        // under title.
        bundle.putInt("functionId", mFunctionId);
        bundle.putString("title", AIChatManager.getTitleForFunctionId(mFunctionId));
        return bundle;
    }
    /**
     * 通用工具方法
     * 显示权限不足提示
     */
    private static void showPermissionDeniedMessage() {
        ToastUtils.showShort(NO_PERMISSION_MSG);
    }
    /**
     * 显示会员专属提示
     */
    private static void showMemberOnlyMessage(Context context) {
        // Builds and shows the membership dialog. Unlike the toast messages, it needs a Context.
        new MmemberDialog(context).builder().show();
    }
    /**
     * 显示任务进行中提示
     */
    private static void showTaskInProgressMessage() {
        ToastUtils.showShort(TASK_IN_PROGRESS_MSG);
    }

    private static void showTaskInProgressMessageForPPT() {
        ToastUtils.showShort(TASK_IN_PROGRESS_MSG_PPT);
    }

    /**
     * 插入历史记录
     */
    private static void insertHistoryUsage(int mFunctionId) {
        // The insert runs off the calling thread. The history refresh event is posted only after a
        // successful insert.
        AppExecutors.runOnDbThread(() -> {
            try {
                HistoryUsageAssistantBean assistantBean = createHistoryUsageBean(mFunctionId);
                App.getDatabase().MyDao().insertHistoryUsageAssistant(assistantBean);
                notifyHistoryRefresh();
            } catch (NumberFormatException e) {
                // A non-numeric stored user id makes parseInt throw. In that case the record is
                // skipped and no history refresh event is posted.
                e.printStackTrace();
            }
        });
    }
    /**
     * 创建历史记录 Bean
     */
    private static HistoryUsageAssistantBean createHistoryUsageBean(int mFunctionId) throws NumberFormatException {
        HistoryUsageAssistantBean assistantBean = new HistoryUsageAssistantBean();
        assistantBean.setFunctionId(mFunctionId);
        assistantBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        // The time is taken when the database task runs, not at the moment of the tap.
        assistantBean.setUpdateTime(System.currentTimeMillis());
        return assistantBean;
    }
    /**
     * 通知历史记录刷新
     */
    private static void notifyHistoryRefresh() {
        // This event is separate from REFRESH_USING_AGENTS, which handleFunctionClick posts after
        // every logged-in tap.
        EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_USING_ASSISTANT));
    }
}
