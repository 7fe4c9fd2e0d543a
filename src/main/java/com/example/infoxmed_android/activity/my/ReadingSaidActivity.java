/*
 * Binds one switch to the stored readingSaid integer: on for 0 or 1, off for anything else. Each
 * toggle writes the new state back at once. Nothing is written until the user toggles, so an
 * untouched setting stays 0.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 阅读标记（设置页 → 阅读声明）。SpInfoUtil "readingSaid": 0 (never set) or 1 marks read documents
 * in search results, as DocumentSearchFragment reads it; 2 turns the marks off.
 */
public class ReadingSaidActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_reading_said;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("阅读标记")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        Switch switchView = findViewById(R.id.sw_reading_said);
        int readingSaid = SpInfoUtil.getInt("readingSaid", 0);
        // A stored 2, or any unexpected value such as 3, shows as off.
        switchView.setChecked(readingSaid == 0 || readingSaid == 1);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on writes 1, never 0, so after the first toggle the stored
                // value is always 1 or 2.
                SpInfoUtil.putInt("readingSaid", isChecked ? 1 : 2);
            }
        });
    }

    @Override
    public void initData() {

    }
}
