/*
 * A developer test screen that builds a column of labelled buttons from a list of names and, when
 * one is tapped, looks up its label to open another screen, show a popup, or write a value into
 * local preferences. An edit field (et_context) is shared by several paths: "保存token" stores its
 * text as the token, the fixed button opens its text as a link through JumpUtil.mNewJump, and a
 * barcode scan started from the scan icon writes its result into the field before opening it the
 * same way. The scan is started with request code 701, and onActivityResult only acts on that same
 * code. The list of image URLs filled in initView is read later by the big-picture viewer.
 */
package com.example.infoxmed_android.test;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ActDialog;
import com.example.infoxmed_android.activity.home.BonusPointsCollectionNoticeActivity;
import com.example.infoxmed_android.activity.home.EvidenceDecisionAssistantActivity;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.activity.home.TitleBarTestActivity;
import com.example.infoxmed_android.activity.home.TodayMorningNewsActivity;
import com.example.infoxmed_android.activity.home.ViewBigPictureActivity;
import com.example.infoxmed_android.activity.home.chat.FundProjectActivity;
import com.example.infoxmed_android.activity.home.document.ConfigurationEditorActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.activity.my.ClinicalToolsActivity;
import com.example.infoxmed_android.activity.my.MemberCenterActivity;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.activity.my.MyIntroActivity;
import com.example.infoxmed_android.activity.my.TokenPaySuccessActivity;
import com.example.infoxmed_android.activity.my.message.MessageDialog;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.manager.DailySharePointsHelper;
import com.example.infoxmed_android.model.system.DownloadViewModel;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.example.infoxmed_android.weight.popupwindow.ChartLiteraturePopupWindow;
import com.example.infoxmed_android.weight.popupwindow.CommentActionPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.EnterCommentPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.IntegralSharePopupWindow;
import com.example.infoxmed_android.weight.popupwindow.LikesAndCollectionsPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.NewUserPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.OperationalActivitiesPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.PrivacyAlertPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.example.infoxmed_android.weight.popupwindow.TokenUserSpeechPopupWindow;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen whose view model type comes from getViewModelClass and whose layout id comes from
 * intiLayout.
 */
public class TestActivity extends BaseVMActivity<DownloadViewModel> {

    /**
     * Image URLs shown by the "查看大图" viewer; initView appends to it, so the list grows by five
     * each time initView runs on the same instance.
     */
    List<Object> list= new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {

    }

    /**
     * Assigned in initView and read later by the token, link-jump and scan-result paths, so those
     * paths depend on initView having run first.
     */
    private EditTextField et_context;
    @Override
    public void initView() {
        // The back icon in the title bar just finishes this screen.
        new TitleBuilder(this).setTitleText("😁😁😁😁").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order here is the paging order in the image viewer, which opens at index 0, the
        // first URL.
        list.add("https://pics1.baidu.com/feed/a8773912b31bb051a30c3e081e6315bc4aede08c.jpeg@f_auto?token=f5602cd636346cb02e482a6d50801dbf");
        list.add("https://pics5.baidu.com/feed/cf1b9d16fdfaaf51f58b217daa4d5be6f11f7aad.jpeg@f_auto?token=7c3033c6405ac941fe4d7f95f4494bbd");
        list.add("https://pics1.baidu.com/feed/cf1b9d16fdfaaf51e0a83d5da94d5be6f11f7aae.jpeg@f_auto?token=c51fa5286159f408f255b53bee0944af");
        list.add("https://pics4.baidu.com/feed/c83d70cf3bc79f3dc2bf7000d693b71e728b2961.jpeg@f_auto?token=6f69a36ac60ec7219fc6b416b1abb7f0");
        list.add("https://pics0.baidu.com/feed/cefc1e178a82b901d4ab9e0b5d94667f3912efa2.jpeg@f_auto?token=8081cc079bdae0588a1cd3747ce1dec1");
        TestLinearLayout testLinearLayout = findViewById(R.id.testLinearLayout);
        et_context = findViewById(R.id.et_context);
        ImageView iv_scan = findViewById(R.id.iv_scan);
        // The OAID arrives through an asynchronous callback and is only logged; nothing else on
        // this screen uses it.
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // oaid 即获取到的设备唯一标识符
                LogUtils.e(("Umeng"),"aac35aacbd12171e27b567e19555d57f305334636add923df7a528c4590e4e27获取到的 OAID 为: " + oaid);

            }
        });

        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scan options for the HMS Scan Kit call below; the scan result comes back through
                // onActivityResult.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(0)
                        .create();
                // Request code 701 must stay equal to the value checked in onActivityResult, or
                // scan results are ignored.
                ScanUtil.startScan(TestActivity.this,701,options);
            }
        });

        // The order of this list sets the order of the buttons, and each name is also the key the
        // tap handler switches on.
        List<String> btnNames=new ArrayList<>();
        btnNames.add("保存token");
        btnNames.add("复制token");
        btnNames.add("修改域名");
        btnNames.add("开屏页");
        btnNames.add("活动弹窗");
        btnNames.add("titleBar");
        btnNames.add("文献详情评论");
        btnNames.add("文献详情评论1");
        btnNames.add("图片查重");
        btnNames.add("新版询证");
        btnNames.add("查看大图");
        btnNames.add("文献图表");
        btnNames.add("评论弹窗");
        btnNames.add("导图大屏");
        btnNames.add("评论长按");
        btnNames.add("获赞与收藏");
        btnNames.add("我的创作");
        btnNames.add("清空部门");
        btnNames.add("非会员");
        btnNames.add("新版会员中心");
        btnNames.add("一键登录");
        btnNames.add("隐私协议弹窗");
        btnNames.add("今日早报");
        btnNames.add("推送消息");
        btnNames.add("分享积分");
        btnNames.add("清空指南");
        btnNames.add("新用户弹窗");
        btnNames.add("清空引导步数");
        btnNames.add("原格式翻译弹窗");
        btnNames.add("清理今日弹窗");
        btnNames.add("询证证据弹窗");
        btnNames.add("我的临床路径");
        btnNames.add("运营活动");
        btnNames.add("测试新用户运营活动");
        btnNames.add("重置38新用户弹窗");
        btnNames.add("更新新用户");
        btnNames.add("基金撰写");
        btnNames.add("全部评论");
        btnNames.add("病例撰写智能体");
        btnNames.add("开屏");
        btnNames.add("Token使用说明");
        btnNames.add("充值成功");
        // Each button gets its name as both its text and its tag, and is added in list order.
        for(String name:btnNames) {
            Button button = createActionButton(this,name);
            testLinearLayout.addView(button);
        }
        // The position passed in is used as an index into btnNames, the same list the buttons were
        // built from.
        testLinearLayout.setListener(new TestLinearLayout.onListener() {
            @Override
            public void OnListener(int position) {
                // Positions outside the list are ignored instead of throwing
                // IndexOutOfBoundsException from btnNames.get.
                if(position<0||position>= btnNames.size()){
                    return;
                }
                // Dispatch is by exact label text, so a case string must match its btnNames entry
                // character for character; a label with no matching case does nothing when tapped.
                switch (btnNames.get(position)) {
                    case "保存token":
                        // Stores the field text under "token", the same key that "复制token" reads
                        // back.
                        SpzUtils.putString("token", et_context.getText().toString());
                        break;

                    case "复制token":
                        // Copies only when isLogin() returns true; otherwise a short toast is
                        // shown.
                        if(isLogin()){
                            ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                            cmb.setText(SpzUtils.getString("token"));
                        }else {
                            ToastUtils.showShort("未登录");
                        }
                        break;

                    case "修改域名":
                        IntentUtils.getIntents().Intent(TestActivity.this, ConfigurationEditorActivity.class,(Bundle) null);
                        break;

                    case "开屏页":
                            IntentUtils.getIntents().Intent(TestActivity.this, MyIntroActivity.class,(Bundle) null);
                        break;

                    case "活动弹窗":
                            Intent intent = new Intent(TestActivity.this, ActDialog.class);
                            startActivity(intent);
                        break;

                    case "titleBar":
                            // 启动测试Activity
                            IntentUtils.getIntents().Intent(TestActivity.this, TitleBarTestActivity.class,(Bundle) null);
                        break;

                    case "文献详情评论":
                            Bundle bundle = new Bundle();
                            // The numeric id is turned into a string by concatenation, giving
                            // "40568783", because the extra is read as a string.
                            bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, 40568783+"");
                            bundle.putString("projectCode", "1");
                            IntentUtils.getIntents().Intent(TestActivity.this, DocumentDetailsActivity.class,bundle);
                        break;

                    case "文献详情评论1":
                            Bundle bundle1 = new Bundle();
                            // Same document and project code as the previous case, plus a
                            // KEY_PASSWORD extra.
                            bundle1.putString(DocumentDetailsActivity.KEY_PASSWORD, "08260201");
                            bundle1.putString(DocumentDetailsActivity.DOCUMENT_ID, 40568783+"");
                            bundle1.putString("projectCode", "1");
                            IntentUtils.getIntents().Intent(TestActivity.this, DocumentDetailsActivity.class,bundle1);
                        break;

                    case "图片查重":
                            // 充值成功界面
                            IntentUtils.getIntents().Intent(TestActivity.this, TokenPaySuccessActivity.class,(Bundle) null);
                        break;

                        case "新版询证":
                            // 路径 询证
                            IntentUtils.getIntents().Intent(TestActivity.this, EvidenceDecisionAssistantActivity.class,(Bundle) null);
                        break;

                    case "查看大图":
                            // Opens a full-screen viewer over the URL list with no source view,
                            // starting at index 0; the update listener is empty, so no source view
                            // is tracked while paging.
                            ImageViewerPopupView mImageViewerPopup = new XPopup.Builder(TestActivity.this)
                                    .asImageViewer(null, 0, list, new OnSrcViewUpdateListener() {
                                                @Override
                                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {}
                                            },
                                            new SmartGlideImageLoader());
                            mImageViewerPopup
                                    .show();
                        break;

                    case "文献图表":
                            // autoFocusEditText(false) keeps the keyboard closed when this popup
                            // opens; the comment popup below passes true so its input gets focus.
                            new XPopup.Builder(TestActivity.this)
                                    .autoFocusEditText(false)
                                    .asCustom(new ChartLiteraturePopupWindow(TestActivity.this))
                                    .show();
                        break;

                    case "评论弹窗":
                            new XPopup.Builder(TestActivity.this)
                                    .autoFocusEditText(true)
                                    .asCustom(new EnterCommentPopupWindow(TestActivity.this))
                                    .show();
                        break;

                    case "导图大屏":
                            // 路径 导图大屏
                            IntentUtils.getIntents().Intent(TestActivity.this, ViewBigPictureActivity.class,(Bundle) null);
                        break;
                    case "评论长按":
                            new XPopup.Builder(TestActivity.this)
                                    .autoFocusEditText(false)
                                    .asCustom(new CommentActionPopupWindow(TestActivity.this))
                                    .show();
                        break;
                    case "获赞与收藏":
                            new XPopup.Builder(TestActivity.this)
                                    .autoFocusEditText(false)
                                    .asCustom(new LikesAndCollectionsPopupWindow(TestActivity.this,"1","1","1"))
                                    .show();
                        break;

                    case "我的创作":
                            IntentUtils.getIntents().Intent(TestActivity.this, MyCreationHomeActivity.class,new Bundle());//跳转页面
                        break;
                    case "清空部门":
                        // Writes 0 under "choosing_department_type" through SPUtils, not through
                        // SpzUtils like most other cases here.
                        SPUtils.getInstance().put("choosing_department_type", 0);
                        break;
                    case "非会员":
                            // Marks the user as a non-member by writing false under "ishy".
                            SpzUtils.putBoolean("ishy",false);
                        ToastUtil.showImageToas(TestActivity.this,"设置成功");
                        break;

                    case "新版会员中心":
                            IntentUtils.getIntents().Intent(TestActivity.this, MemberCenterActivity.class,(Bundle) null);//跳转页面
                        break;
                    case "一键登录":
                            IntentUtils.getIntents().Intent(TestActivity.this, OneKeyLoginActivity.class,(Bundle) null);//跳转页面
                        break;

                    case "隐私协议弹窗":
                            // Shown at the bottom with dragging turned off.
                            new XPopup.Builder(TestActivity.this)
                                    .popupPosition(PopupPosition.Bottom) //显示在依附于目标的位置
                                    .enableDrag(false)
                                    .asCustom(new PrivacyAlertPopupWindow(TestActivity.this))
                                    .show();
                        break;

                    case "今日早报":
                            IntentUtils.getIntents().Intent(TestActivity.this, TodayMorningNewsActivity.class,(Bundle) null);//跳转页面

                        break;
                    // Built on the application context rather than this activity, so
                    // FLAG_ACTIVITY_NEW_TASK is required for startActivity to accept it.
                    case "推送消息":
// 1. 创建要启动的Activity的Intent
                        Intent intent1 = new Intent(App.getContextObject(), BonusPointsCollectionNoticeActivity.class);
// 2. 添加标志：确保Activity在新任务栈中启动
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
// 3. 启动Activity
                        App.getContextObject().startActivity(intent1);

                        break;
                    case "分享积分":
                            // No show animation and no dragging for this popup.
                            new XPopup.Builder(TestActivity.this)
                                    .popupAnimation(PopupAnimation.NoAnimation)
                                    .enableDrag(false) // 关闭拖拽
                                    .asCustom(new IntegralSharePopupWindow(TestActivity.this))
                                    .show();
                        break;
                    case "清空指南":
                            // An empty map is written under "guideNavigation"/"guideline_data".
                            HashMap<String, String> initialValues = new HashMap<>();
                            SharedPreferencesUtil.saveStringMap(TestActivity.this, "guideNavigation", "guideline_data", initialValues);
                        break;
                    case "新用户弹窗":
                            // Shows the popup only when "isNewUser" is 1, which is also the
                            // default when the key was never written; the popup can't be closed by
                            // back press, outside touch or drag.
                            if (SpzUtils.getInt("isNewUser",1)==1){
                                new XPopup.Builder(TestActivity.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .enableDrag(false)
                                        .asCustom(new NewUserPopupWindow(TestActivity.this))
                                        .show();
                            }

                        break;
                    case "清空引导步数":
                            // Resets the stored guide step counter "gnydStep" to 0.
                            SpzUtils.putInt("gnydStep",0);
                            ToastUtils.showShort("清理成功");
                        break;

                    case "原格式翻译弹窗":
                            // Feeds a sample push payload whose "message" field is itself a JSON
                            // string; see handleNewOriginalTranslationMessage for the two-step
                            // parse.
                            handleNewOriginalTranslationMessage("{\"message\":\"{\\\"documentId\\\":20803463,\\\"title\\\":\\\"Improved detection of rhinoviruses...\\\"}\",\"createdTime\":1767072742898,\"type\":12}",MessageDialog.ORIGINAL_TRANSLATION_TITLE);
                        break;
                    case "清理今日弹窗":
                            // Clears what DailySharePointsHelper has cached, through its
                            // clearAllCache entry point.
                            DailySharePointsHelper.clearAllCache(TestActivity.this);
                            ToastUtil.showImageToas(TestActivity.this,"清理成功");
                        break;
                    case "询证证据弹窗":
                            // The share popup is given an app name, an empty second text, a page
                            // link, an image link and false for its last flag.
                            new XPopup.Builder(TestActivity.this)
                                    .asCustom(new SharePop(
                                            TestActivity.this,
                                            "Demo App",
                                            "",
                                            "https://h5.app.example/qr-h5/download.html",
                                            "https://img.app.example/4bb1a7de225dc799fa92bd19b140a035.png",
                                            false))
                                    .show();
                        break;
                    case "我的临床路径":
                            IntentUtils.getIntents().Intent(TestActivity.this, ClinicalToolsActivity.class,(Bundle) null);
                        break;

                    case "运营活动":
                            new XPopup.Builder(TestActivity.this)
                                    .autoFocusEditText(false)
                                    .asCustom(new OperationalActivitiesPopupWindow(TestActivity.this,OperationalActivitiesPopupWindow.TYPE_NEW_USER_FEMALE))
                                    .show();
                        break;
                    case "测试新用户运营活动":
                            // Posts a SUCCESS_LOGIN event with a null payload on the default
                            // EventBus, so any subscriber registered for that code reacts as if a
                            // login had just finished.
                            EventMessageBean bean = new EventMessageBean(null, EventBusCode.SUCCESS_LOGIN);
                            EventBus.getDefault().post(bean);
                        break;
                    case "重置38新用户弹窗":
                            // Writing false lets checkAndTriggerNewUserBenefits show its popup
                            // again.
                            SpzUtils.putBoolean("has_triggered_new_female_benefit", false);
                            ToastUtils.showShort("重置成功");
                        break;
                    case "更新新用户":
                            // 模拟从服务器获取到的用户注册时间
                            long serverCreatedTime = 1772559600000L; // 示例时间
                            // 1772559600000 lies between 1772553600000 and 1772985599000, so
                            // passing this stored value to checkAndTriggerNewUserBenefits passes
                            // its range check.
                            SpzUtils.putLong("createdTime",serverCreatedTime);
                            ToastUtils.showShort("更新成功");
                        break;
                    case "基金撰写":
                            IntentUtils.getIntents().Intent(TestActivity.this, FundProjectActivity.class,(Bundle) null);
                        break;

                    case "Token使用说明":
                            new XPopup.Builder(TestActivity.this)
                                    .asCustom(new TokenUserSpeechPopupWindow(TestActivity.this))
                                    .show();
                        break;

                    case "充值成功":
                            IntentUtils.getIntents().Intent(TestActivity.this, TokenPaySuccessActivity.class,(Bundle) null);
                        break;
                }
            }
        });
        // Fixed layout button that opens the field text as a link.
        Button btn = findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast, so mNewJump never gets an empty string from
                // this button.
                if(!TextUtils.isEmpty(et_context.getText())) {
                    JumpUtil.mNewJump(TestActivity.this, et_context.getText().toString());
                }else {
                    ToastUtils.showShort("请输入链接");
                }


            }
        });
    }
    /**
     * Shows the operational-activity popup at most once per stored flag: when
     * "has_triggered_new_female_benefit" is already true nothing happens, not even a log line.
     * Otherwise the popup is shown only when the given created time lies inside the range, and the
     * flag is written after the popup call.
     */
    public void checkAndTriggerNewUserBenefits(long createdTimeFromServer) {
        // 检查本地是否已标记为“已领取过该活动新用户福利”
        if (!SpzUtils.getBoolean("has_triggered_new_female_benefit",false)) {
            // 1. 检查注册时间是否在2026妇女节活动范围内
            long festivalStart = 1772553600000L;
            // Both bounds are inclusive, so a created time equal to either one still qualifies;
            // for example 1772553600000 itself passes.
            long festivalEnd = 1772985599000L;
            // A time outside the range leaves the flag false, so a later call with a qualifying
            // time can still show the popup.
            if (createdTimeFromServer >= festivalStart && createdTimeFromServer <= festivalEnd) {
                // 2. 注册时间在活动时间内，是符合条件的“2026年女神节新用户”

                // 3. 触发新用户福利逻辑
                handleNewFemaleUserBenefits();

                // 4. 标记该用户已领取过该活动的新用户福利
                SpzUtils.putBoolean("has_triggered_new_female_benefit",true);

                // Logged only after the flag has been set to true.
                Log.d("ActivityLog","2026女神节新用户福利发放成功");
            } else {
                // 注册时间不在活动范围内，记录日志
                Log.d("ActivityLog","注册时间不在活动范围内");
            }
        }
    }
    /**
     * Shows the same popup, with the same type constant, as the "运营活动" test button.
     */
    private void handleNewFemaleUserBenefits() {
        // 弹出运营活动弹窗
        new XPopup.Builder(TestActivity.this)
                .autoFocusEditText(false)
                .asCustom(new OperationalActivitiesPopupWindow(TestActivity.this,OperationalActivitiesPopupWindow.TYPE_NEW_USER_FEMALE))
                .show();
    }
/**
 * Builds one wrap-content button for the test column; the caller adds it to the layout.
 */
private Button createActionButton(Context context, String text) {
    Button button = new Button(context);
    button.setText(text);
    // Keeps the label exactly as written, so mixed-case labels such as "titleBar" are not shown in
    // capitals.
    button.setAllCaps(false);//没有大写


    // 设置文本大小和颜色
    button.setTextSize(14);
    // The tag repeats the label text, so the label can also be read back from the view.
    button.setTag(text);
    button.setTextColor(Color.parseColor("#333333"));  // 例：深灰色文字
    // 设置内边距，让按钮内容不贴边
    button.setPadding(36, 16, 36, 16);

    //  2. 为按钮设置布局参数！
// marginTop 在这一步设置
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度自适应
            ViewGroup.LayoutParams.WRAP_CONTENT  // 高度自适应
    );
    // The margins are in raw pixels, like the padding above, so their on-screen size changes with
    // screen density; setTextSize(14) uses scaled units.
    params.setMargins(12, 12, 12, 12);
    button.setLayoutParams(params);
    return button;
}

    @Override
    protected Class<DownloadViewModel> getViewModelClass() {
        // Tells the base class which view model type to create for this screen.
        return DownloadViewModel.class;
    }
    /**
     * Opens MessageDialog with the sender set to the original-translation constant, contentType
     * set to the given title, title set to the document title found inside the payload, and data
     * set to the full raw payload. The payload's "message" value is a JSON string, so it is parsed
     * twice. With the sample payload, the outer parse yields a message string with documentId
     * 20803463, and the inner parse gives the title "Improved detection of rhinoviruses...".
     * Malformed JSON makes Gson throw, and a missing "message" or "title" key makes get return
     * null, so the getAsString call after it fails.
     */
    private void handleNewOriginalTranslationMessage(String jsonString,String title) {
        Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
        // The caller here passes MessageDialog.ORIGINAL_TRANSLATION_TITLE as title too, so both
        // extras carry the same constant.
        intent.putExtra("messageSender", MessageDialog.ORIGINAL_TRANSLATION_TITLE);
        intent.putExtra("contentType", title);
        // getAsJsonObject throws IllegalStateException if the payload root is not a JSON object.
        JsonElement messageElement = JsonParser.parseString(jsonString);
        JsonObject rootObject = messageElement.getAsJsonObject();

// 提取原始的、需要二次解析的 message 字符串
        String rawMessageJsonString = rootObject.get("message").getAsString();

// 再次解析这个字符串，以获取其中的 title
        JsonObject innerMessageObject = JsonParser.parseString(rawMessageJsonString).getAsJsonObject();
        // This title comes from the inner object, not from the title parameter.
        String actualDocumentTitle = innerMessageObject.get("title").getAsString();

        intent.putExtra("title",actualDocumentTitle);
        // The untouched original string is passed on, so the receiver can parse the rest of the
        // payload itself.
        intent.putExtra("data", jsonString);
        // Needed because the intent is started from the application context instead of an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContextObject().startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one that returns no data intent, is dropped before the request code
        // is checked.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        // Only results for the request code used by the scan icon are handled.
        if (requestCode == 701) {
            //获取扫码结果信息
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");

            if (obj != null) {
                // A scan with an empty decoded value is ignored, so the field and the jump are
                // left alone.
                if(TextUtils.isEmpty(obj.getOriginalValue()))return;
                String msg = obj.getOriginalValue();
                // The field is filled first and its text is then read back for the jump, so the
                // same text stays visible in the field for editing or saving as the token.
                et_context.setText(msg);
                JumpUtil.mNewJump(TestActivity.this,et_context.getText().toString());
            }
        }
    }
}
