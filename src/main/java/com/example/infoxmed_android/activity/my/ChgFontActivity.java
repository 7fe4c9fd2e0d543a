/*
 * Maps a four-step seek bar to font scales. initView reads the stored scale and puts the thumb on
 * the matching step. Releasing the thumb writes that step's scale and recreates the activity so
 * the new size applies.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 字体大小（设置页 → 修改字体）。Stores the scale under "字体大小调整", which BaseActivity reads before
 * inflating every screen; this screen is recreated at once to show it.
 */
public class ChgFontActivity extends BaseActivity {

    /**
     * One scale per seek-bar step: 小、标准、大、特大.
     */
    private static final float[] SCALES = {0.9f, 1.0f, 1.15f, 1.3f};
    /**
     * Renaming this key here alone would make the setting stop taking effect.
     */
    private static final String KEY_FONT_SCALE = "字体大小调整";

    @Override
    public int intiLayout() {
        return R.layout.activity_chg_font;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("字体大小")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        SeekBar seekBar = findViewById(R.id.sb_font_size);
        // With no stored value the default 1.0 is used, which is the 标准 step.
        float scale = SpInfoUtil.getFloat(KEY_FONT_SCALE, 1.0f);
        // Starts at step 1 (1.0), so a stored value that matches no entry, for example 1.2, still
        // shows 标准.
        int progress = 1;
        for (int i = 0; i < SCALES.length; i++) {
            // Compares within 0.01 to absorb float rounding; a stored 1.15f matches index 2.
            if (Math.abs(SCALES[i] - scale) < 0.01f) {
                progress = i;
            }
        }
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // SpInfoUtil has no putFloat; it keeps its values in the "info" preferences file.
                getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                        .putFloat(KEY_FONT_SCALE, SCALES[seekBar.getProgress()]).apply();
                // Writing only on release avoids a recreate for every step while dragging. The new
                // activity reads the scale at once, because apply updates the in-memory
                // preferences straight away.
                recreate();
            }
        });
    }

    @Override
    public void initData() {

    }
}
