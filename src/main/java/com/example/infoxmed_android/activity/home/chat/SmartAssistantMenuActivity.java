/*
 * Shows a titled page hosting a SmartAssistantMenuViews chosen by the "index" intent extra, and
 * closes itself on certain EventBus messages. It registers with EventBus in initView and
 * unregisters in onDestroy, so those two calls must stay paired.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.view.View;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.chat.menu.SmartAssistantMenuViews;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartAssistantMenuActivity extends BaseActivity {
    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        new TitleBuilder(this)
                .setTitleText("智能体")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        // A missing "index" extra falls back to 0.
        SmartAssistantMenuViews smartAssistantMenuView = new SmartAssistantMenuViews(this, getIntent().getIntExtra("index", 0));
        frameLayout.addView(smartAssistantMenuView);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_ai_chart_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep referencing the destroyed activity and keep delivering
        // events to update.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it calls finish(). Messages whose id is
     * CHAT_CONTINUE_READING or REFRESH_HOME_ASSISTANT close the menu; all other ids and null
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent != null) {
            int messageId = messageEvent.getId();
            switch (messageId) {
                case EventBusCode.CHAT_CONTINUE_READING:
                case EventBusCode.REFRESH_HOME_ASSISTANT:
                    finish();
                    break;
            }
        }
    }
}
