/*
 * Edits the user's real name, then either returns it to the caller or saves it through the
 * presenter. The text is trimmed and must be non-empty before either path. On a successful save,
 * the field is read again to update the local copy. Server errors are shown as a toast and the
 * screen stays open.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

/**
 * 真实姓名。Prefilled from "nickName". With "isSave" false (certification form) the name goes back
 * as "trueName"; otherwise it is saved to the profile (user/changeProfile, key "trueName").
 */
public class RealNameActivity extends BaseActivity implements MyView {

    /**
     * The presenter reports back to this screen through success and error.
     */
    private final MyPresenterImpl presenter = new MyPresenterImpl(this);
    private EditText etRealName;

    @Override
    public int intiLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("真实姓名")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        etRealName = findViewById(R.id.et_real_name);
        String name = getIntent().getStringExtra("nickName");
        // Any non-null nickName extra wins over the stored trueName, so an empty extra leaves the
        // field empty.
        etRealName.setText(name == null ? SpzUtils.getString("trueName") : name);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void save() {
        String name = etRealName.getText().toString().trim();
        // A name of only spaces is empty after trim and is rejected.
        if (name.isEmpty()) {
            ToastUtils.show("请输入真实姓名");
            return;
        }
        // isSave defaults to true, so a caller that passes nothing gets the profile save.
        if (!getIntent().getBooleanExtra("isSave", true)) {
            Intent intent = getIntent();
            intent.putExtra("trueName", name);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", "trueName");
        map.put("value", name);
        presenter.getpost("user/changeProfile", okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
    }

    @Override
    public void success(Object data) {
        // Any code other than 0 is ignored and the screen stays open.
        if (data instanceof SuccessBean && ((SuccessBean) data).getCode() == 0) {
            ToastUtil.showImageToas(this, "修改成功");
            // Stores what the field holds when the response arrives. If the text was edited while
            // waiting, this differs from the value that was sent.
            SpzUtils.putString("trueName", etRealName.getText().toString().trim());
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void error(String error) {
        ToastUtils.show(error);
    }
}
