/*
 * Hosts the evidence-based Q&A chat screen. A NewAiFragment tagged "home" fills the fragment
 * container, and the activity wraps it with title actions, a history picker and a floating
 * evidence-corroboration button. Picking a session in AiHistoryActivity comes back through
 * historyLauncher and rebuilds the fragment for that session id. EventBus messages, handled on the
 * main thread, show or hide the floating button based on the fragment's evidence list. The home
 * field must point at the live fragment, because the button, the new-chat action and the event
 * handler all read from it at the moment they run.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiHistoryActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.fragment.home.NewAiFragment;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JsonUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.popupwindow.EvidenceCorroborationPopup;
import com.example.infoxmed_android.weight.popupwindow.OperationalActivitiesPopupWindow;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 循证-决策助手
 */
public class EvidenceDecisionAssistantActivity extends BaseActivity {

    /**
     * Session id from the launching intent's "sId" extra; it is only applied when the fragment is
     * first created.
     */
    private String mSId;
    /**
     * Current chat fragment; switchNewFragment reassigns it, so listeners read this field when
     * they run rather than keeping an earlier instance.
     */
    private NewAiFragment home;
    /**
     * Floating button that opens the evidence popup; it is hidden on a new chat or on
     * HIDE_EVIDENCE_CONFIRMATION, and shown on EVIDENCE_CONFIRMATION when there is evidence.
     */
    private ImageView ivConfirmationCar;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> historyLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result carrying a non-empty "sessionId" extra switches sessions;
                    // cancelling history or returning an empty id keeps the current chat.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null){
                        String sessionId = result.getData().getStringExtra("sessionId");
                        if (!TextUtils.isEmpty(sessionId)){
                            switchNewFragment(sessionId);
                        }
                    }
                }
            });

    @Override
    public int intiLayout() {
        return R.layout.activity_evidence_decision_assistant;
    }

    @Override
    public void initView() {
        setDisappearKeyboard(false);
        new TitleBuilder(this)
                .setTitleText("循证问答")
                .setLeftIco(R.drawable.icon_back)
                .setRightIco(R.mipmap.icon_add_new_chat)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets the existing fragment in place instead of replacing it, and hides
                        // the button until a later EVIDENCE_CONFIRMATION event shows it again.
                        home.setNewChat();
                        ivConfirmationCar.setVisibility(View.GONE);
                    }
                });
        EventBus.getDefault().register(this);
        mSId = getIntent().getStringExtra("sId");

        ivConfirmationCar = findViewById(R.id.ivConfirmationCar);
        ImageView titleHistory = findViewById(R.id.title_history);
        titleHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // Tells the history screen which function's sessions to list; the user's pick
                // returns through historyLauncher.
                b.putString(AiHistoryActivity.FUNCTIONID, "6");
                Intent intent = new Intent(EvidenceDecisionAssistantActivity.this, AiHistoryActivity.class);
                intent.putExtras(b);
                historyLauncher.launch(intent);
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the fragment manager already holds the "home" fragment, so it is reused
        // and mSId is not applied again.
        home = (NewAiFragment) fm.findFragmentByTag("home");
        if (home == null) {
            home = NewAiFragment.newInstance(mSId);
            transaction.add(R.id.fragment, home, "home");
            transaction.commit();
        }

        ivConfirmationCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DotUtile.addUserUA(EvidenceDecisionAssistantActivity.this, "AI$037$001");
                // The popup gets the fragment's evidence list and send flag at click time, so it
                // reflects whichever session is currently shown.
                new XPopup.Builder(EvidenceDecisionAssistantActivity.this)
                        .asCustom(new EvidenceCorroborationPopup(EvidenceDecisionAssistantActivity.this, home.getEvidenceCorroborationBeanList(), home.getIsCanSend())).show();
            }
        });
    }

    /**
     * Swaps in a fresh fragment for sId and keeps the "home" tag, so the lookup in initView finds
     * it after recreation.
     */
    private void switchNewFragment(String sId){
        // 将 Fragment 切换到所选的历史会话
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (home != null){
            transaction.remove(home);
        }
        home = NewAiFragment.newInstance(sId);
        transaction.replace(R.id.fragment, home, "home");
        // Permits committing after state has been saved, since the result callback can arrive near
        // that point; if the activity is then recreated, this swap may be lost.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()){
            case EventBusCode.EVIDENCE_CONFIRMATION:
                // Shows the button only for a non-empty list; a null or empty list leaves its
                // visibility as it was.
                if (home.getEvidenceCorroborationBeanList() != null && !home.getEvidenceCorroborationBeanList().isEmpty()){
                    ivConfirmationCar.setVisibility(View.VISIBLE);
                }
                break;
            case EventBusCode.HIDE_EVIDENCE_CONFIRMATION:
                ivConfirmationCar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initData() {
        // Guests skip the task check entirely.
        if (SystemUtil.isLogin()) {//已登录
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "首次任务");
            OkHttpUtils.build()
                    .postAsync(Urls.BASEURL + "user/activity38", map)
                    .setCallback(new OkHttpUtils.OkHttpCallback() {
                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onResponse(String result) {
                            SuccessBean successBean = JsonUtils.fromJsonSafe(result, SuccessBean.class);
                            // Only a parsed response with code 38 opens the first-use task popup;
                            // a null parse result from fromJsonSafe, any other code, and network
                            // errors are all ignored.
                            if (successBean != null && successBean.getCode() == 38) {
                                new XPopup.Builder(EvidenceDecisionAssistantActivity.this)
                                        .autoFocusEditText(false)
                                        .asCustom(new OperationalActivitiesPopupWindow(EvidenceDecisionAssistantActivity.this, OperationalActivitiesPopupWindow.TYPE_TASK_FIRST_USE)).show();
                            }
                        }
                    });
        }
    }
}
