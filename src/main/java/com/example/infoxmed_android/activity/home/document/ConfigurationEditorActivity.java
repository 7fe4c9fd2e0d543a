/*
 * Lets a developer choose the API environment (release, debug or a custom base URL) held by the
 * shared Config singleton, then relaunches the app and ends the current process. initView wires
 * the views and calls initCurrentStatus to preselect the radio button that matches the current
 * base URL. Only after that does it attach the radio listener, which shows or hides the custom URL
 * field. Pressing save runs saveAndRestart, which writes the choice into Config and schedules
 * restartApp one second later.
 */
package com.example.infoxmed_android.activity.home.document;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.net.Config;

public class ConfigurationEditorActivity extends BaseActivity {

    private RadioGroup rgEnv;
    private EditText etCustomUrl;
    private TextView tvHint;
    private Config config;

    @Override
    public int intiLayout() {
        return R.layout.activity_configurationeditor;
    }

    @Override
    public void initView() {

        setTitle("开发者测试工具");
        // All reads and writes of the environment go through this single Config instance, so the
        // restart picks up whatever it now holds.
        config = Config.getInstance();
        rgEnv = findViewById(R.id.rg_env);
        etCustomUrl = findViewById(R.id.et_custom_url);
        tvHint = findViewById(R.id.tv_hint);
        Button btnSave = findViewById(R.id.btn_save);

        // 初始化当前状态
        initCurrentStatus();

        // 监听单选按钮变化
        rgEnv.setOnCheckedChangeListener((group, checkedId) -> {
            // The URL field and its hint are visible only while the custom option is checked, and
            // are hidden for release and debug.
            boolean isCustom = (checkedId == R.id.rb_custom);
            etCustomUrl.setVisibility(isCustom ? View.VISIBLE : View.GONE);
            tvHint.setVisibility(isCustom ? View.VISIBLE : View.GONE);
        });

        // 保存并重启
        btnSave.setOnClickListener(v -> saveAndRestart());
    }

    @Override
    public void initData() {

    }


    /**
     * Any base URL other than the two fixed addresses counts as custom and is prefilled into the
     * field. The listener is registered only after this runs, so check() here does not toggle
     * visibility, and the custom branch sets it by hand.
     */
    private void initCurrentStatus() {
        // currentBase is dereferenced by equals, so getBaseUrl must not return null here.
        String currentBase = config.getBaseUrl();
        if (currentBase.equals("https://api.appservice.example/")) {
            rgEnv.check(R.id.rb_release);
        } else if (currentBase.equals("https://devapi.appservice.example/")) {
            rgEnv.check(R.id.rb_debug);
        } else {
            rgEnv.check(R.id.rb_custom);
            etCustomUrl.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            etCustomUrl.setText(currentBase);
        }
    }

    private void saveAndRestart() {
        int checkedId = rgEnv.getCheckedRadioButtonId();

        if (checkedId == R.id.rb_release) {
            config.switchToRelease();
        } else if (checkedId == R.id.rb_debug) {
            config.switchToDebug();
        } else if (checkedId == R.id.rb_custom) {
            String customUrl = etCustomUrl.getText().toString().trim();
            // The input is trimmed first, so a field with only spaces counts as empty; the method
            // then returns without changing Config or restarting.
            if (TextUtils.isEmpty(customUrl)) {
                Toast.makeText(this, "请输入自定义 URL", Toast.LENGTH_SHORT).show();
                return;
            }
            // H5 测试地址
            String h5TestUrl= "https://apph5.appservice.example/app-vue-h5pages/#/";
            // A custom base URL is always paired with the fixed H5 test address; the user cannot
            // change that address.
            config.switchToCustom(customUrl, h5TestUrl);
        }

        // The restart is posted on a Handler bound to the click thread's looper with a 1000 ms
        // delay, which leaves the toast time to appear before the process dies.
        Toast.makeText(this, "环境切换成功，正在重启...", Toast.LENGTH_SHORT).show();

        // 延迟重启
        new Handler().postDelayed(() -> restartApp(), 1000);
    }

    /**
     * If the package has no launch intent, nothing is started, but the process is still killed and
     * System.exit still runs.
     */
    private void restartApp() {
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // 杀掉当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
