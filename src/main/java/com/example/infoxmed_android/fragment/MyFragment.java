/*
 * Builds and keeps current the user's profile screen: a RecyclerView of four fixed rows (header,
 * banner, common functions, entry) fed through MyFragmentAdapter, plus a pull-to-refresh layout
 * and a floating birthday button. setItemData rebuilds the rows from values stored in SpzUtils,
 * and getCommon fetches the server menu, which mHandler merges into the common-functions row. When
 * logged in, a message-count fetch emits through MessageModel's LiveData, which updates the badge
 * and sends the task-status request; its result in success sets the check-in state that onCheckIn
 * needs. EventBus events patch single rows or rebuild everything, while adapter callbacks route
 * taps to dialogs, permission requests and other activities.
 */
package com.example.infoxmed_android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.activity.my.LaborRegistrationActivity;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.adapter.my.MyFragmentAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.bean.TaskStatusBean;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;
import com.example.infoxmed_android.bean.my.IdentityUserCheckBean;
import com.example.infoxmed_android.bean.my.MyFragmentBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.enums.CertificationType;
import com.example.infoxmed_android.enums.FunctionModule;
import com.example.infoxmed_android.model.message.MessageModel;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.CheckInDialog;
import com.example.infoxmed_android.weight.dialog.MyCommunityDialog;
import com.example.infoxmed_android.weight.dialog.SingleWindowDialog;
import com.example.infoxmed_android.weight.dialog.TaskManagementDialog;
import com.example.infoxmed_android.weight.view.DragFloatActionButton;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends BasesFragment implements View.OnClickListener, MyView, MyFragmentAdapter.OnListener {
    private DragFloatActionButton mDragFloat;
    private RecyclerView mRecycleView;
    /**
     * Server menu list, held between the getCommon callback and mHandler case 3, where it is
     * copied into commonData.
     */
    private List<HomeCustomMenuBean.DataBean> mData;
    private RefreshLayout mSmartRefreshLayout;
    /**
     * Built with this fragment as the view, so presenter results come back through success or
     * error; the response class passed to getpost is what success later tests with instanceof.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);//传参数判断调用接口
    /**
     * Shared by getCommon, onTaskManagement and the task-status request in initMessage; only
     * onTaskManagement clears it, so each request sends whatever keys are in it at that moment.
     */
    private HashMap<String, Object> map = new HashMap<>();    //传参
    /**
     * Row list handed to the adapter; rebuilt by each setItemData call and patched at index 2 by
     * mHandler case 3.
     */
    private List<Object> objects;
    /**
     * Reset to null before a full rebuild, so setItemData creates a new bean instead of reusing
     * the old one.
     */
    private MyFragmentBean myFragmentBean = null;//数据实体
    /**
     * The event handlers change this object in place and then notify row 0, which works because
     * this same instance sits at index 0 of objects.
     */
    private MyFragmentBean.HeadData headData;//用户数据
    private MyFragmentBean.BannerData mBannerData;//Banner图
    private MyFragmentAdapter myAdapter = null;
    private MyFragmentBean.CommonData commonData;//常用功能
    private TaskStatusBean taskStatusBean;//签到判断
    /**
     * 1 means today's sign-in is done (checkIn is set from a comparison with 1); onCheckIn opens
     * the sign-in dialog only when it is 0.
     */
    private int taskSign;//签到状态
    private List<TodayUserTimeBean> mTodayUserTimeBean;//用户权益天数
    /**
     * Created in loadData before initMessage and setItemData, both of which use it.
     */
    private MessageModel messageModel;


    private static final List<FunctionModule> DEFAULT_DATA = Arrays.asList(FunctionModule.MEMBERS,
            FunctionModule.SCAN, FunctionModule.PDF, FunctionModule.INVITE,FunctionModule.NOTES,
            FunctionModule.RECORDS,FunctionModule.COLLECTION, FunctionModule.RECENT, FunctionModule.TOOLS
            , FunctionModule.FEEDBACK, FunctionModule.MESSAGE, FunctionModule.SETTING);//默认功能
    /**
     * Copied into an ArrayList because the list from Arrays.asList is fixed-size and
     * initCommonFunction removes and inserts items; when enterpriseId is 0 this list is left as it
     * is.
     */
    private List<FunctionModule> data = new ArrayList<>(DEFAULT_DATA);
    @Override
    public int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews(View view) {
        // Registration comes before any row is built, so events such as UPDATE_SIGN_STATUS posted
        // from this fragment's own dialogs reach update.
        EventBus.getDefault().register(this);//EventBus订阅
        mDragFloat = (DragFloatActionButton) view.findViewById(R.id.drag_float);
        mRecycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        mSmartRefreshLayout = (RefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        //设置点击事件
        mDragFloat.setOnClickListener(this);
    }

    @Override
    public void loadData() {

        // The LiveData observer must be attached before setItemData runs, since setItemData starts
        // fetchTotalMessageCount for a logged-in user.
        messageModel = new MessageModel();
        initMessage();


        //优化recycleView中的item刷新间隔闪动问题
        mRecycleView.setItemAnimator(null);
        //设置布局管理器
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        // myFragmentBean is still null here; setItemData fills it in later. The adapter must exist
        // before setItemData runs, because setItemData hands it the filled bean (setmData).
        myAdapter = new MyFragmentAdapter(getActivity(), myFragmentBean);
        //设置适配器
        mRecycleView.setAdapter(myAdapter);
        // Registers this fragment for row taps such as onScan, onCheckIn and onTaskManagement.
        myAdapter.mOnListener(this);
        //禁止闪动
        if (mRecycleView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecycleView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        //设置数据
        setItemData();
        //获取常用功能
        getCommon();
        //下拉
        initRefresh();
    }

    /**
     * Failed presenter requests are ignored; nothing on screen changes.
     */
    @Override
    public void error(String s) {

    }

    @Override
    public void onClick(View v) {
        // Only the floating birthday button is handled: it logs the event, then opens the birthday
        // web page.
        switch (v.getId()) {
            case R.id.drag_float:
                //数数埋点
                DotUtile.addUserUA(getActivity(), getResources().getString(R.string.BIRTHDAY_VIEW_GIFTS));
                JumpUtil.mNewJump(getActivity(), LinkWeb.birthday);
                break;
        }
    }

    /**
     * MAIN thread mode delivers events on the main thread, so each branch may touch views and the
     * adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == 1) {
            // Id 1 shows a one-button notice with the event's text; the button adds no action of
            // its own.
            SingleWindowDialog.singledialog(getActivity(), "提示", messageEvent.getMessage(), "我知道了", false, new SingleWindowDialog.AlertDialogBtnClickListener() {
                @Override
                public void clickPositive() {

                }
            });
        } else if (messageEvent.getId() == EventBusCode.WEI_XIN_PAY_SUCCESS) {
            //刷新数据
            myFragmentBean.setVip(SpzUtils.getBoolean("ishy", false));
            headData.setName(SpzUtils.getString("name"));
            headData.setHeadUrl(SpzUtils.getString("header"));
            headData.setUserExpire(SpzUtils.getString("userExpire"));
            myAdapter.notifyItemChanged(0);
        } else if (messageEvent.getId() == EventBusCode.ZFB_PAY_SUCCESS) {
            myFragmentBean.setVip(SpzUtils.getBoolean("ishy", false));
            headData.setName(SpzUtils.getString("name"));
            headData.setHeadUrl(SpzUtils.getString("header"));
            headData.setUserExpire(SpzUtils.getString("userExpire"));
            myAdapter.notifyItemChanged(0);
        } else if (messageEvent.getId() == EventBusCode.SCAN) {
            ((NavigationActivity) getActivity()).getRequestPermission("相机",
                    "Info X Med需要申请摄像头权限",
                    "Info X Med需要申请摄像头权限以便于您能通过扫一扫、上传头像照片。拒绝或取消授权不影响其它服务");
        } else if (messageEvent.getId() == EventBusCode.SUCCESS_LOGIN) {
            // Login and logout both clear the bean and rebuild every row, then refetch the menu;
            // they differ only in whether pull-to-refresh stays on.
            myFragmentBean = null;
            //设置数据
            setItemData();
            getCommon();
            mSmartRefreshLayout.setEnableRefresh(true);
        } else if (messageEvent.getId() == EventBusCode.UPDATE_SIGN_STATUS) {
            // Reads the sign-in state stored after a check-in, which the CheckInDialog callback in
            // onCheckIn announces by posting this event.
            taskSign = SpzUtils.getInt("task_sign", 0);
            headData.setCheckIn(SpzUtils.getInt("task_sign", 0) == 1);
            // Installs the refresh listener again; setOnRefreshListener replaces the earlier one.
            initRefresh();
            refreshBannerRow();
        } else if (messageEvent.getId() == EventBusCode.MESSAGE_FERD_BACK) {
            // Decrements the badge by one, but only while it is above zero.
            if (myAdapter.getNumberMessages() > 0) {
                refreshNumber(myAdapter.getNumberMessages() - 1);
            }
        } else if (messageEvent.getId() == EventBusCode.MESSAGE_BACK) {
            if (myAdapter.getNumberMessages() > 0) {
                // Subtracts the event's message count, e.g. 5 shown minus 2 read gives 3; it is
                // skipped when the badge already reads 0.
                refreshNumber(myAdapter.getNumberMessages() - messageEvent.getMessages());
            }
        } else if (messageEvent.getId() == EventBusCode.UPDATE_PERSONAL_INFORMATION) {
            myFragmentBean.setVip(SpzUtils.getBoolean("ishy", false));
            headData.setName(SpzUtils.getString("name"));
            headData.setHeadUrl(SpzUtils.getString("header"));
            headData.setUserExpire(SpzUtils.getString("userExpire"));
            refreshHeaderRow();
            refreshBannerRow();
        } else if (messageEvent.getId() == EventBusCode.COMMUNITY_MESSAGES_READ_CODE) {
            // Does not change the badge here; the new count arrives through the LiveData observer
            // from initMessage.
            messageModel.fetchTotalMessageCount();
        } else if (messageEvent.getId() == EventBusCode.ADD_MESSAGE_BACK) {
            refreshNumber(myAdapter.getNumberMessages() + 1);
        } else if (messageEvent.getId() == EventBusCode.CHANGE_TODAY) {
            refreshBannerRow();
        } else if (messageEvent.getId() == EventBusCode.OUT_LOGIN) {
            //刷新数据
            myFragmentBean = null;
            //设置数据
            setItemData();
            getCommon();
            mSmartRefreshLayout.setEnableRefresh(false);
        } else if (messageEvent.getId() == EventBusCode.SET_BIRTHDAY) {
            refreshBannerRow();
            // Redraws every row, not just the banner, after the birthday is set.
            myAdapter.notifyDataSetChanged();
        }else if(messageEvent.getId() == EventBusCode.SWITCH_NETWORK){
            // Refetches the user and then rebuilds through mHandler case 1; the response data is
            // unused, and failures change nothing.
            OkHttpUtil.getUser(new NetworkCallback() {
                @Override
                public void onSuccess(Object data) {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    private void refreshHeaderRow() {
        // Position 0 is the header row set by setItemData.
        myAdapter.notifyItemChanged(0);
    }

    private void refreshBannerRow() {
        // Position 1 is the banner row, which shows check-in and birthday state.
        myAdapter.notifyItemChanged(1);
    }

    private void refreshNumber(int number) {
        //刷新一个item
        myAdapter.mNumberMessages(number);
    }

    @Override
    public void success(Object data) {
        // TaskStatusBean comes from the request in initMessage, IdentityUserCheckBean from
        // onTaskManagement.
        if (data instanceof TaskStatusBean) {
            taskStatusBean = (TaskStatusBean) data;
            // Only code 0 with data present updates state; this is also the only place
            // taskStatusBean is set, which onCheckIn waits for.
            if (taskStatusBean.getCode() == 0 && taskStatusBean.getData() != null) {
                taskSign = taskStatusBean.getData().getDailyTask().getTaskSign();
                headData.setCheckIn(taskStatusBean.getData().getDailyTask().getTaskSign() == 1);
                refreshBannerRow();
            }
        } else if (data instanceof IdentityUserCheckBean) {
            IdentityUserCheckBean userCheckBean = (IdentityUserCheckBean) data;
            // A nonzero code does nothing. When data is true the registration page opens with its
            // address under the key url; otherwise a dialog appears whose confirm action opens
            // identity authentication.
            if (userCheckBean.getCode() == 0) {
                if (userCheckBean.isData()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://h5.example/newLw-h5/#/?token=");
                    IntentUtils.getIntents().Intent(getActivity(), LaborRegistrationActivity.class, bundle);
                } else {
                    TaskManagementDialog dialog = new TaskManagementDialog(getActivity());
                    dialog.mOnListener(new TaskManagementDialog.OnListener() {
                        @Override
                        public void onChecked() {
                            IntentUtils.getIntents().Intent(getActivity(), AuthenticationActivity.class, null);
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    /**
     * Assumes the host activity is NavigationActivity, which runs the camera permission request;
     * the SCAN event takes the same path.
     */
    @Override
    public void onScan() {
        ((NavigationActivity) getActivity()).getRequestPermission("相机",
                "Info X Med需要申请摄像头权限",
                "Info X Med需要申请摄像头权限以便于您能通过扫一扫、上传头像照片。拒绝或取消授权不影响其它服务");
    }

    @Override
    public void onCheckIn() {
        // Does nothing until the task status has loaded. Without a token it opens login; with
        // taskSign 0 it shows the sign-in dialog; otherwise it opens the poster page.
        if (taskStatusBean != null) {
            if (SpzUtils.getString("token").isEmpty()) {
                //如果未登录
                startActivity(OneKeyLoginActivity.class);
            } else {
                if (taskSign == 0) {
                    DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_my_sign));//数数埋点
                    CheckInDialog dialog = new CheckInDialog(getActivity(), taskStatusBean);
                    dialog.mOnListener(new CheckInDialog.OnListener() {
                        @Override
                        public void onChecked() {
                            // Posted to EventBus instead of updating rows directly, so the
                            // handling in update also refreshes the banner and listener.
                            EventMessageBean messageBean = new EventMessageBean(null, EventBusCode.UPDATE_SIGN_STATUS);
                            EventBus.getDefault().post(messageBean);
                        }
                    });
                    dialog.show();
                } else {
                    IntentUtils.getIntents().Intent(getActivity(), MovablePosterActivity.class, null);
                }
            }
        }
    }

    @Override
    public void onAuthentication() {
        IntentUtils.getIntents().Intent(getActivity(), AuthenticationActivity.class, null);
    }

    @Override
    public void onTaskManagement() {
        // Cleared first so only flag=2 is sent to the identity check, whose reply is handled in
        // success.
        map.clear();
        map.put("flag", "2");
        presenter.getpost("identity/getUserCheck", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), IdentityUserCheckBean.class);
    }

    @Override
    public void onInFoCommunity() {
        //社区
        new XPopup.Builder(getContext()).isViewMode(true).
                asCustom(new MyCommunityDialog(getContext(), "info社区", "添加官方微信\n邀请您进入官方医生交流群\n(长按可以保存图片哦!)")).show();
    }

    @Override
    public void onContactNumber() {
        //拨打电话
        ((NavigationActivity) getActivity()).getRequestPermission("电话",
                "Info X Med需要申请拨打电话权限",
                "Info X Med需要申请拨打电话权限以便于您能通过电话联系到我司。拒绝或取消授权不影响其它服务");
    }

    /**
     * Rebuilds all four rows from stored login, VIP, certification and profile values, then hands
     * the bean to the adapter; the adapter must already exist.
     */
    private void setItemData() {
        if (myFragmentBean==null){
            myFragmentBean = new MyFragmentBean();
        }
        //登录状态
        myFragmentBean.setLogin(!SpzUtils.getString("token").isEmpty());
        //用户信息
        headData = new MyFragmentBean.HeadData();
        mBannerData = new MyFragmentBean.BannerData();
        commonData = new MyFragmentBean.CommonData();
        MyFragmentBean.AreaData areaData = new MyFragmentBean.AreaData();
        MyFragmentBean.EntryData entryData = new MyFragmentBean.EntryData();

        if (myFragmentBean.isLogin()) {
            //会员状态
            myFragmentBean.setVip(SpzUtils.getBoolean("ishy", false));
            //用户认证状态
            try {
                // A non-numeric stored value falls back to 0; "2" becomes 2, which then selects
                // the third CertificationType constant by position.
                myFragmentBean.setCertification(Integer.parseInt(SpzUtils.getString("certificationType")));
            } catch (NumberFormatException e) {
                myFragmentBean.setCertification(0);
            }
            //是否认证
            myFragmentBean.setCertificationTypes(CertificationType.values()[myFragmentBean.getCertification()]);
            // The birthday button appears only for a logged-in user whose stored isBirthday flag
            // is true.
            mDragFloat.setVisibility(SpInfoUtil.getBoolean("isBirthday",false)?View.VISIBLE:View.GONE);
            headData.setName(SpzUtils.getString("name"));
            headData.setHeadUrl(SpzUtils.getString("header"));
            headData.setUserExpire(SpzUtils.getString("userExpire"));
            // Must run before commonData.setData(data) below so the trimmed function list is the
            // one shown.
            initCommonFunction();
            // Starts the chain: the count emits through LiveData, the badge updates, then the task
            // status is requested.
            messageModel.fetchTotalMessageCount();
            mSmartRefreshLayout.setEnableRefresh(true);
        } else {
            //生日弹窗
            mDragFloat.setVisibility(View.GONE);
            mSmartRefreshLayout.setEnableRefresh(false);
        }

        // Row order is fixed at 0 header, 1 banner, 2 common functions, 3 entry.
        // refreshHeaderRow/refreshBannerRow notify positions 0 and 1, and mHandler case 3 replaces index
        // 2, so reordering these adds breaks those calls.
        objects = new ArrayList<>();
        objects.add(headData);
        objects.add(mBannerData);
        // The local function list goes in through setData; the server menu is added later through
        // setData1 in mHandler case 3.
        commonData.setData(data);
        objects.add(commonData);
        objects.add(entryData);
        myFragmentBean.setData(objects);
        myAdapter.setmData(myFragmentBean);
    }

    private void initCommonFunction() {
        // Only users with a nonzero stored enterpriseId have the list rebuilt; the stored value
        // must be numeric because there is no fallback here.
        if (Integer.parseInt(SpzUtils.getString("enterpriseId")) != 0) {
            // The list is reset to the default order first, so these indices apply to that
            // order. From the default order, an admin ends up with [ENTERPRISE, SCAN,
            // PDF, NOTES, ...] and a non-admin with [SCAN, PDF, NOTES, ...]. In both cases MEMBERS
            // and INVITE are dropped.
            data = new ArrayList<>(DEFAULT_DATA);
            data.remove(0);
            if (SpzUtils.getString("enterpriseAdmin").equals("1")) {
                data.add(0,FunctionModule.ENTERPRISE);
                data.remove(3);
            } else {
                data.remove(2);
            }
        }
    }

    /**
     * Sends category 6 on top of whatever is already in the shared map; the server's reply is
     * passed to mHandler instead of updating the list in the callback.
     */
    private void getCommon() {
        map.put("category", "6");
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "system/getHomeCustomMenu2", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        // Ends the pull-to-refresh spinner on a network failure.
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String result) {
                        // The stored list and message 3 are sent only when both the result and its
                        // data are non-null.
                        if (result != null) {
                            HomeCustomMenuBean homeCustomMenuBean = new Gson().fromJson(result, HomeCustomMenuBean.class);
                            if (homeCustomMenuBean.getData() != null) {
                                mData = homeCustomMenuBean.getData();
                                Message message = new Message();
                                message.what = 3;
                                mHandler.sendMessage(message);
                            }
                        }
                    }
                });
    }

    /**
     * Built without an explicit Looper, so messages run on the thread that created this fragment.
     * Case 1 rebuilds every row and refetches the menu; case 3 merges the server menu into row 2.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    myFragmentBean = null;
                    //设置数据
                    setItemData();
                    getCommon();
                    break;
                case 3:
                    //刷新数据
                    commonData.setData1(mData);
                    // Index 2 must hold the common-functions row as ordered in setItemData; the
                    // bean is then handed to the adapter again.
                    objects.set(2, commonData);
                    myFragmentBean.setData(objects);
                    myAdapter.setmData(myFragmentBean);
                    // Also ends a spinner started by a pull-to-refresh whose user reload
                    // succeeded.
                    mSmartRefreshLayout.finishRefresh();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void initMessage(){
        // Observed with the fragment as lifecycle owner; each emitted count updates the badge and
        // then requests the task status.
        messageModel.totalMsgCountLiveData.observe(this,aBoolean -> {
            refreshNumber(aBoolean);
            presenter.getpost("sign/getTaskStatus", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TaskStatusBean.class);
        });
    }
    /**
     * A guest is sent to login and the spinner stops. For a logged-in user the profile is
     * refetched: success rebuilds through mHandler and posts COMMUNITY_MESSAGES_READ_CODE, which
     * brings a new message count; failure rebuilds from stored values.
     */
    private void initRefresh(){
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!SystemUtil.isLogin()){
                    IntentUtils.getIntents().toLoginActivity(getActivity());
                    mSmartRefreshLayout.finishRefresh();
                }else {
                    OkHttpUtil.getUser(new NetworkCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mHandler.sendEmptyMessage(1);
                            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.COMMUNITY_MESSAGES_READ_CODE));
                        }

                        @Override
                        public void onError(Exception e) {
                            myFragmentBean = null;
                            //设置数据
                            setItemData();
                            getCommon();
                        }
                    });
                }
            }
        });
    }

    /**
     * The first onResume is skipped, so MARQUEE_START is posted only when the fragment comes back
     * to the front later.
     */
    private boolean isFirstShow = true;
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstShow) {
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.MARQUEE_START));
        } else {
            isFirstShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on every pause, including the first one, to match the MARQUEE_START sent in
        // onResume.
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.MARQUEE_PAUSED));

    }

}
