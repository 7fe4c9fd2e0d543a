/*
 * Shows the points-and-tasks screen. It asks the server for the user's task status, then fills the
 * points total, membership-redemption hints, the weekly sign-in strip and three task lists from
 * that one reply. Every status reply arrives in success, which rebuilds all lists and adapters
 * from scratch, so a refresh is just another status request, sent from initData, onResume and
 * after a sign-in. Tapping the sign-in button posts a daily-task request. Its SuccessBean reply
 * restyles the button, shows a dialog with the points earned and sends a status refresh. Every
 * request body is built from the shared map field.
 */
package com.example.infoxmed_android.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.adapter.CheckListAdapter;
import com.example.infoxmed_android.adapter.DailyTasksAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.MovablePosterBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.TaskStatusBean;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.ButtonUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.dialog.SignSuccessDialog;
import com.example.infoxmed_android.weight.popupwindow.IntegralSharePopupWindow;
import com.example.infoxmed_android.weight.popupwindow.NewUserPopupWindow;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Serves both as click listener for its own views and as the MyView target of presenter, so
 * network replies come back through success and error.
 */
public class MovablePosterActivity extends BaseActivity implements View.OnClickListener, MyView {
    private TextView mTvPoints, mTvSignInNow, mTvRedeemable, mTvTipsRedeemed;
    private RecyclerView mRvCheckList, mRvDailyTasks, mRvPromotionTask, mRvNoviceTask;
    private LinearLayout mLinCurrentPoints, mLlExtensionTask;
    /**
     * Request parameters reused for every call. They start empty, and a sign-in tap adds taskName.
     * Nothing removes that entry, so later status requests carry it too.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Created with this activity as its view, so replies from getpost are delivered to success or
     * error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Latest status reply; null until the first one arrives. The sign-in click and the SuccessBean
     * branch read it again.
     */
    private TaskStatusBean taskStatusBean;
    private boolean isTaskSign;
    /**
     * Rebuilt on each successful sign-in with the earned-points text before being shown.
     */
    private SignSuccessDialog signSuccessDialog;

    /**
     * Replaced with fresh lists on each code-0 status reply, then handed to new adapters.
     */
    private List<MovablePosterBean> mRvDailyTasksList, mRvPromotionTaskList, mRvNoviceTaskList;

    //布局
    @Override
    public int intiLayout() {
        return R.layout.activity_movable_poster;
    }

    //初始化控件
    @Override
    public void initView() {
        // Back, share, rule and redeem views are only wired to listeners, so locals suffice; the
        // other views are fields read later in success.
        ImageView ivBack = findViewById(R.id.iv_back), ivShare = findViewById(R.id.iv_share);

        TextView tvRule = findViewById(R.id.tv_rule), tvRedeem = findViewById(R.id.tv_redeem);
        mTvPoints = findViewById(R.id.tv_points);//积分

        mRvCheckList = findViewById(R.id.rv_check_list);//签到列表
        mRvNoviceTask = findViewById(R.id.rv_novice_task);//新手任务列表
        mRvDailyTasks = findViewById(R.id.rv_daily_tasks);//每日任务列表
        mLinCurrentPoints = findViewById(R.id.lin_current_points);//当前积分
        mRvPromotionTask = findViewById(R.id.rv_promotion_task);//推广任务列表
        mTvSignInNow = findViewById(R.id.tv_sign_in_now);//立即签到按钮

        mTvRedeemable = findViewById(R.id.tv_redeemable);//可兑换积分
        mTvTipsRedeemed = findViewById(R.id.tv_tips_redeemed);//再赚xx积分兑换X天会员

        mLlExtensionTask = findViewById(R.id.ll_extension_task);//推广任务
        // The promotion section starts hidden, and no shown code makes it visible, although
        // success still fills its list and sets an adapter.
        mLlExtensionTask.setVisibility(View.GONE);//隐藏推广任务

        // The sign-in button is not registered here; success attaches its listener only when
        // today's sign-in is still open.
        ivBack.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tvRedeem.setOnClickListener(this);
        mTvPoints.setOnClickListener(this);
        mLinCurrentPoints.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        //初始化布局管理器
        mRvCheckList.setLayoutManager(new LinearLayoutManager(MovablePosterActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // One decoration instance, given a 10dp value converted to pixels, is shared by the three
        // vertical task lists.
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(1, getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(10));

        mRvDailyTasks.setLayoutManager(new LinearLayoutManager(MovablePosterActivity.this, LinearLayoutManager.VERTICAL, false));
        mRvDailyTasks.addItemDecoration(itemDecorationPowerful);

        mRvPromotionTask.setLayoutManager(new LinearLayoutManager(MovablePosterActivity.this, LinearLayoutManager.VERTICAL, false));
        mRvPromotionTask.addItemDecoration(itemDecorationPowerful);

        mRvNoviceTask.setLayoutManager(new LinearLayoutManager(MovablePosterActivity.this, LinearLayoutManager.VERTICAL, false));
        mRvNoviceTask.addItemDecoration(itemDecorationPowerful);
    }

    //数据
    @Override
    public void initData() {

        SystemUtil.isPerfectin();

        // The body is the JSON text of map, and TaskStatusBean.class tells the presenter how to
        // parse the reply that lands in success.
        presenter.getpost("sign/getTaskStatus", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), TaskStatusBean.class);

    }

    /**
     * Switching on R.id values raises the non-constant resource id lint warning, which this
     * suppresses.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                finish();

                break;
            // Opens the share popup with animation and drag disabled.
            case R.id.iv_share:
                //分享
                //设置动画模式
                XPopup.Builder builder1 = new XPopup.Builder(MovablePosterActivity.this).popupAnimation(PopupAnimation.NoAnimation).enableDrag(false);
                //分享弹窗
                builder1.asCustom(new IntegralSharePopupWindow(MovablePosterActivity.this)).show();

                break;

            case R.id.tv_rule:
                //积分规则
                Bundle bundle = new Bundle();
                //规则路径
                bundle.putString("url", LinkWeb.integral);
                // BaseWebViewActivity receives the rules page address under the key url.
                IntentUtils.getIntents().Intent(MovablePosterActivity.this, BaseWebViewActivity.class, bundle);
                break;

            case R.id.tv_redeem:
                //兑换入口
                IntentUtils.getIntents().Intent(MovablePosterActivity.this, RedeemActivity.class, null);
                break;

            case R.id.tv_sign_in_now:
                //立即签到
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_sign_in_now)) {
                    // Relies on taskStatusBean, which is set before this listener is ever
                    // attached. The request goes out only while the reply said today is unsigned
                    // (0), and the fast-double-click guard around it drops rapid repeat taps.
                    if (taskStatusBean.getData().getDailyTask().getTaskSign() == 0) {


                        map.put("taskName", "每日签到");
                        // Serialised with Gson, unlike the JSONObject text used for status
                        // requests; the SuccessBean reply is handled in success.
                        presenter.getpost("sign/finishDailyTask", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);


                        // The tracking event is recorded only when a sign-in request was actually
                        // sent.
                        DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Points_center_sign_in));
                    }
                }
                break;
            // The points number and its surrounding row both lead to the same points-detail
            // screen.
            case R.id.lin_current_points:
            case R.id.tv_points:
                //当前积分跳转
                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Redeem));
                IntentUtils.getIntents().Intent(this, ExistingPointsActivity.class, null);
                break;
        }
    }

    //去向判断
    private void mJump(String SkipType) {

        // A SkipType of home ends this screen with result code 2 instead of opening anything. Any
        // other value, such as a class-path suffix like activity.home.AdvancedSearchPageActivity,
        // goes to JumpUtil.mNewJump.
        if (SkipType.equals("home")) {
            setResult(2);
            finish();
        } else {
            //跳转
            JumpUtil.mNewJump(MovablePosterActivity.this, SkipType);
        }

    }

    @Override
    protected void onResume() {
        // Refetches status each time the screen returns to the foreground, so tasks finished on
        // other screens show their new state on return.
        super.onResume();
        SystemUtil.isPerfectin();

        presenter.getpost("sign/getTaskStatus", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), TaskStatusBean.class);

    }

    @Override
    public void success(Object o) {

        // Dispatches on reply type: a TaskStatusBean redraws the whole screen, and a SuccessBean
        // confirms a sign-in.
        if (o instanceof TaskStatusBean) {
            // Stored even when code is not 0, so later clicks and the sign-in branch see this
            // reply.
            taskStatusBean = (TaskStatusBean) o;


            // Only code 0 updates the UI; any other code leaves what the previous reply drew.
            if (taskStatusBean.getCode() == 0) {
                int Signtotal = taskStatusBean.getData().getSignScore();
                mTvPoints.setText(taskStatusBean.getData().getSignScore() + "");


                //可兑换的积分
                if (Signtotal >= 1888) {
                    // Tiers are checked from the highest down, so the best reachable reward wins:
                    // 500 points fails 1888, matches 488 and shows the 7-day text. Below 88 no
                    // text is set, and the visibility line hides the view instead.
                    mTvRedeemable.setText("可兑换“月卡会员”");
                } else if (Signtotal >= 488) {
                    mTvRedeemable.setText("可兑换“7天会员”");
                } else if (Signtotal >= 88) {
                    mTvRedeemable.setText("可兑换“1天会员”");
                }

                mTvRedeemable.setVisibility(Signtotal >= 88 ? View.VISIBLE : View.GONE);

                //显示文言
                if ((Signtotal > 0 && Signtotal < 88)) {
                    // Shows the points still needed for the next tier. For example, 60 points
                    // gives 88 - 60 = 28 more for one day, and 300 gives 188 more for seven days.
                    // Exactly 0, 88 or 488, and anything from 1888 up, fall to the else branch and
                    // hide the tip.
                    mTvTipsRedeemed.setText("再赚" + (88 - Signtotal) + "积分可兑换 1天 会员！");
                } else if ((Signtotal > 88 && Signtotal < 488)) {
                    mTvTipsRedeemed.setText("再赚" + (488 - Signtotal) + "积分可兑换 7天 会员！");
                } else if ((Signtotal > 488 && Signtotal < 1888)) {
                    mTvTipsRedeemed.setText("再赚" + (1888 - Signtotal) + "积分可兑换 月卡 会员！");
                } else {
                    mTvTipsRedeemed.setVisibility(View.GONE);
                }

                // Persists the score under the key signScore.
                SpzUtils.putInt("signScore", taskStatusBean.getData().getSignScore());

                // 1 means already signed today, so the button is restyled and gets no listener.
                // Otherwise only the background changes and the listener is attached, the one
                // place the sign-in button becomes clickable.
                if (taskStatusBean.getData().getDailyTask().getTaskSign() == 1) {
                    mTvSignInNow.setText("已签到");
                    mTvSignInNow.setTextColor(getResources().getColor(R.color.color_468AF2));
                    mTvSignInNow.setBackgroundResource(R.drawable.no_sign_in_now);
                } else {
                    mTvSignInNow.setBackgroundResource(R.drawable.sign_in_now);
                    mTvSignInNow.setOnClickListener(MovablePosterActivity.this);
                }

                //每日任务
                mRvDailyTasksList = new ArrayList<>();

                //任务推广
                mRvPromotionTaskList = new ArrayList<>();

                //新手任务
                mRvNoviceTaskList = new ArrayList<>();

                //每日任务
                mRvDailyTasksList.add(new MovablePosterBean("使用普通搜索一次文献", 50, taskStatusBean.getData().getDailyTask().getTaskPtss(), "home"));
                // Each row holds a title, a points reward, the server's completion flag for that
                // task and the SkipType the adapter passes back on tap; list order is the position
                // the listeners switch on.
                mRvDailyTasksList.add(new MovablePosterBean("使用高级搜索一次文献", 50, taskStatusBean.getData().getDailyTask().getTaskGjss(), "activity.home.AdvancedSearchPageActivity"));
                mRvDailyTasksList.add(new MovablePosterBean("分享一篇文献", 80, taskStatusBean.getData().getDailyTask().getTaskFxwx(), "home"));
                mRvDailyTasksList.add(new MovablePosterBean("兑换PDF原文专业版翻译", 50, taskStatusBean.getData().getDailyTask().getTaskZybfywx(), "home"));
                mRvDailyTasksList.add(new MovablePosterBean("下载一篇文献", 50, taskStatusBean.getData().getDailyTask().getTaskXzwx(), "home"));
                mRvDailyTasksList.add(new MovablePosterBean("收藏一篇文献", 50, taskStatusBean.getData().getDailyTask().getTaskScwx(), "home"));

                //任务推广
                mRvPromotionTaskList.add(new MovablePosterBean("分享邀请好友海报", 50, taskStatusBean.getData().getDailyTask().getTaskFxhb(), "activity.my.SharePostersActivity"));
                // app:outerPage is not a class path, yet it goes to mNewJump like any other value.
                mRvPromotionTaskList.add(new MovablePosterBean("邀请好友成功注册", 50, taskStatusBean.getData().getDailyTask().getTaskYqhy(), "app:outerPage"));

                //新手任务
                mRvNoviceTaskList.add(new MovablePosterBean("活跃奖励", 100, taskStatusBean.getData().getNewhandTask().getTaskXrzc(), ""));
                mRvNoviceTaskList.add(new MovablePosterBean("功能引导", 50, taskStatusBean.getData().getNewhandTask().getTaskGnyd(), "功能引导"));
                mRvNoviceTaskList.add(new MovablePosterBean("设置登录密码", 30, taskStatusBean.getData().getNewhandTask().getTaskSzmm(), "activity.my.SetUpActivity"));
                mRvNoviceTaskList.add(new MovablePosterBean("完善信息", 50, taskStatusBean.getData().getNewhandTask().getTaskWsxx(), "activity.my.PersonalSettingsActivity"));
                mRvNoviceTaskList.add(new MovablePosterBean("完成身份认证", 50, taskStatusBean.getData().getNewhandTask().getTaskSfrz(), "认证"));
                mRvNoviceTaskList.add(new MovablePosterBean("搜索一篇文献", 50, taskStatusBean.getData().getNewhandTask().getTaskZyss(), "home"));
                mRvNoviceTaskList.add(new MovablePosterBean("在题库中答一次题", 30, taskStatusBean.getData().getNewhandTask().getTaskTkdt(), "activity.question.HomeQuestionActivity"));
                mRvNoviceTaskList.add(new MovablePosterBean("在药典中完成一次搜索", 30, taskStatusBean.getData().getNewhandTask().getTaskYdss(), "activity.home.MedicalToolSearchActivity"));
                mRvNoviceTaskList.add(new MovablePosterBean("在国自然查找中完成一次搜索", 30, taskStatusBean.getData().getNewhandTask().getTaskGzrss(), "activity.home.NaturalAdvancedSearchActivity"));

                int currentIndex = 0;

                // Finds the weekStatus entry for today's weekday for the check-in strip adapter.
                // With no break, the last match wins, and 0 stays if none matches; e.g. a match at
                // the third entry gives index 2.
                for (int i = 0; i < taskStatusBean.getData().getWeekStatus().size(); i++) {
                    if (taskStatusBean.getData().getDailyTask().getWeekday().equals(taskStatusBean.getData().getWeekStatus().get(i).getWeekday())) {
                        currentIndex = i;
                    }
                }

                //签到适配器
                CheckListAdapter checkListAdapter = new CheckListAdapter(MovablePosterActivity.this, taskStatusBean.getData().getWeekStatus(), currentIndex);

                //每日适配器
                DailyTasksAdapter dailyTasksAdapter = new DailyTasksAdapter(MovablePosterActivity.this, mRvDailyTasksList, 0);

                //推广适配器
                DailyTasksAdapter promotionTasksAdapter = new DailyTasksAdapter(MovablePosterActivity.this, mRvPromotionTaskList, 0);

                //新手任务适配器
                DailyTasksAdapter noviceTasksAdapter = new DailyTasksAdapter(MovablePosterActivity.this, mRvNoviceTaskList, 1);


                //设置监听
                dailyTasksAdapter.setListener(new DailyTasksAdapter.onListener() {
                    @Override
                    public void OnListener(int pos, String SkipType) {
                        // Records a tracking event for the tapped row by position, then always
                        // routes by SkipType through mJump; a position without a case is routed
                        // with no event.
                        switch (pos) {
                            case 0:
                                //普通搜索
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_normal_search));
                                break;
                            case 1:
                                //高级搜索
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Advanced_Search));
                                break;
                            case 2:
                                //分享文献
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_share_literature));
                                break;
                            case 3:
                                //下载文献
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_download_literature));
                                break;
                            case 4:
                                //收藏文献
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Favorite_Documents));
                                break;
                        }
                        mJump(SkipType);
                    }
                });

                //设置监听
                promotionTasksAdapter.setListener(new DailyTasksAdapter.onListener() {
                    @Override
                    public void OnListener(int pos, String SkipType) {
                        // Same pattern for the two promotion rows: event by position, then mJump.
                        switch (pos) {
                            case 0:

                                //分享海报
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_share_poster));

                                break;
                            case 1:

                                //推广 邀请注册
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Invitation_to_register));
                                break;
                        }
                        mJump(SkipType);
                    }
                });


                //设置监听
                noviceTasksAdapter.setListener(new DailyTasksAdapter.onListener() {
                    @Override
                    public void OnListener(int pos, String SkipType) {
                        // Position 0 has no case, so tapping that row records no event before
                        // routing.
                        switch (pos) {
                            case 1:
                                //登录密码
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_set_password));
                                break;
                            case 2:
                                //完善信息
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Complete_information));
                                break;
                            case 3:
                                //身份认证
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Authentication));
                                break;
                            case 4:
                                //搜索文献
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_search_literature));
                                break;
                            case 5:
                                //题库
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Question_bank_answer));
                                break;
                            case 6:
                                //药典
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Pharmacopoeia_Search));
                                break;
                            case 7:
                                //国自然
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_National_Nature));
                                break;

                            case 8:
                                //订阅期刊
                                DotUtile.addUserUA(MovablePosterActivity.this, getResources().getString(R.string.ua_Subscribe_to_periodicals));
                                break;
                        }

                        // 认证 opens AuthenticationActivity directly and 功能引导 is handled next; every
                        // other value goes to mJump.
                        if (SkipType.equals("认证")) {
                            IntentUtils.getIntents().Intent(MovablePosterActivity.this, AuthenticationActivity.class, null);
                        } else if (SkipType.equals("功能引导")) {

                            // A gnydStep of 0 shows the new-user guide popup, which back press,
                            // outside touch and drag cannot dismiss. Any other value opens
                            // MyIntroActivity sliding in from the right.
                            if (SpzUtils.getInt("gnydStep", 0) == 0) {
                                XPopup.Builder builder2 = new XPopup.Builder(MovablePosterActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false);

                                builder2.asCustom(new NewUserPopupWindow(MovablePosterActivity.this)).show();
                            } else {
                                Intent intent1 = new Intent(MovablePosterActivity.this, MyIntroActivity.class);
                                startActivity(intent1);
                                overridePendingTransition(R.anim.slide_in_right, 0);
                            }


                        } else {
                            mJump(SkipType);
                        }
                    }
                });

                // Fresh adapters replace the previous ones on every code-0 reply.
                mRvCheckList.setAdapter(checkListAdapter);

                mRvDailyTasks.setAdapter(dailyTasksAdapter);

                mRvPromotionTask.setAdapter(promotionTasksAdapter);

                mRvNoviceTask.setAdapter(noviceTasksAdapter);
                // Posted after each code-0 status reply, whether or not anything changed.
                EventBus.getDefault().post(new EventMessageBean(EventBusCode.UPDATE_PERSONAL_INFORMATION));

            }
        } else if (o instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) o;

            // The button is restyled at once, without waiting for the refresh sent at the end of
            // this branch.
            if (successBean.getCode() == 0) {
                mTvSignInNow.setText("已签到");
                mTvSignInNow.setTextColor(getResources().getColor(R.color.color_468AF2));
                mTvSignInNow.setBackgroundResource(R.drawable.no_sign_in_now);

                // The dialog, the preference and the event need the earlier status reply for
                // today's weekday and week list. Without it, only the restyle and the refresh
                // happen.
                if (taskStatusBean != null) {

                    List<TaskStatusBean.DataBean.WeekStatusBean> weekStatusBeans = taskStatusBean.getData().getWeekStatus();
                    String currentWeekday = taskStatusBean.getData().getDailyTask().getWeekday();
                    int targetIndex = -1;
                    //未连续签到或未知星期时为5积分
                    int integralScore = 5;
                    boolean isWeekStatusCompleted = true;

                    // Unlike the loop used for the check-in strip, this one stops at the first
                    // matching weekday.
                    for (int i = 0; i < weekStatusBeans.size(); i++) {
                        if (weekStatusBeans.get(i).getWeekday().equals(currentWeekday)) {
                            targetIndex = i;
                            break;
                        }
                    }

                    if (targetIndex != -1) {
                        // The streak counts only when every entry before today in the week list is
                        // signed; a single unsigned earlier entry drops the reward to 5.
                        for (int i = 0; i < targetIndex; i++) {
                            if (!weekStatusBeans.get(i).isTaskSign()) {
                                isWeekStatusCompleted = false;
                                break;
                            }
                        }

                        // Reward grows with an unbroken streak: Monday is always 5, then Tuesday
                        // to Sunday give 6, 7, 8, 10, 25 and 27. For example, Friday with Monday
                        // to Thursday all signed shows +10积分, while Friday with Wednesday missed
                        // shows +5. A weekday string outside these seven keeps 5.
                        switch (currentWeekday) {
                            case "星期一":
                                integralScore = 5;
                                break;
                            case "星期二":
                                integralScore = isWeekStatusCompleted ? 6 : 5;
                                break;
                            case "星期三":
                                integralScore = isWeekStatusCompleted ? 7 : 5;
                                break;
                            case "星期四":
                                integralScore = isWeekStatusCompleted ? 8 : 5;
                                break;
                            case "星期五":
                                integralScore = isWeekStatusCompleted ? 10 : 5;
                                break;
                            case "星期六":
                                integralScore = isWeekStatusCompleted ? 25 : 5;
                                break;
                            case "星期日":
                                integralScore = isWeekStatusCompleted ? 27 : 5;
                                break;
                        }
                        signSuccessDialog = new SignSuccessDialog(MovablePosterActivity.this, "+"+integralScore + "积分");
                    } else {
                        // Reached when today's weekday has no entry in the week list; the dialog
                        // still shows, with that text in place of points.
                        signSuccessDialog = new SignSuccessDialog(MovablePosterActivity.this, "Weekday not found");
                    }
                    signSuccessDialog.show();
                    // Saves 1 under task_sign and broadcasts UPDATE_SIGN_STATUS with a null first
                    // argument.
                    SpzUtils.putInt("task_sign", 1);
                    EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.UPDATE_SIGN_STATUS);
                    EventBus.getDefault().post(eventMessageBean);
                }

                // Runs for every code-0 sign-in reply, so points, strip and lists redraw from the
                // server's new state.
                presenter.getpost("sign/getTaskStatus", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), TaskStatusBean.class);
            }
        }

    }

    /**
     * Failures are ignored: no message is shown, and the screen keeps whatever the last good reply
     * drew.
     */
    @Override
    public void error(String mgs) {


    }

    @Override
    protected boolean isUseFullScreenMode() {
        // Tells BaseActivity to run this screen in full-screen mode.
        return true;
    }


}
