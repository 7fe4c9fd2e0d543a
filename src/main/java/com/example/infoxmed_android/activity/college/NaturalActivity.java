/*
 * Offers three theme choices in a radio group, preselected from the stored "isNightMode" code.
 * Each change stores the new code and applies the matching AppCompatDelegate mode at once.
 */
package com.example.infoxmed_android.activity.college;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 夜间模式设置（设置页 → 夜间模式）。The choice is stored as SpInfoUtil "isNightMode", read by
 * App on start: 1 night, 2 day, 3 follow the system (the default).
 */
public class NaturalActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_natural;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("夜间模式")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        RadioGroup radioGroup = findViewById(R.id.rg_night_mode);
        // An unset or unknown stored value preselects follow-system.
        switch (SpInfoUtil.getInt("isNightMode", 3)) {
            case 1:
                // The preselection happens before the listener is attached, so it neither writes
                // the preference nor changes the mode.
                radioGroup.check(R.id.rb_night);
                break;
            case 2:
                radioGroup.check(R.id.rb_day);
                break;
            default:
                radioGroup.check(R.id.rb_follow_system);
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_night) {
                    SpInfoUtil.putInt("isNightMode", 1);
                    // AppCompat applies a new default night mode to activities already running, so
                    // this screen may be recreated.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else if (checkedId == R.id.rb_day) {
                    SpInfoUtil.putInt("isNightMode", 2);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    // Any id other than the two above stores 3.
                    SpInfoUtil.putInt("isNightMode", 3);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }
            }
        });
    }

    /**
     * Nothing to load; the screen works from the stored preference alone.
     */
    @Override
    public void initData() {

    }
}
