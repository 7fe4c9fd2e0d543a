/*
 * Confirms a QR-code login. The scanned content arrives in the result extra, and tapping login
 * posts it as info to system/scanqr. A reply with code 0 is broadcast on EventBus with type 1 and
 * the screen closes. Back and cancel close the screen without sending a request. The screen slides
 * in from the bottom, and the finish override slides it out the same way.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 承认扫码登录
 */
public class AuthorizedlogActivity extends BaseActivity implements View.OnClickListener, MyView {
    private ImageView iv_back;
    private TextView tv_cancel_login;
    private TextView tv_login;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Scanned content passed by the launching screen. It is sent unchanged as the info field.
     */
    private String result;

    @Override
    public int intiLayout() {
        // Sets the bottom-in enter animation while the layout id is being requested.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        return R.layout.activity_authorizedlog;
    }

    @Override
    public void initView() {
        result = getIntent().getStringExtra("result");
        iv_back = findViewById(R.id.iv_back);
        tv_cancel_login = findViewById(R.id.tv_cancel_login);
        tv_login = findViewById(R.id.tv_login);
        tv_cancel_login.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_login.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), ContextCompat.getColor(this, R.color.color_3B5FBA)));
    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the bottom-out animation replaces the default close
        // transition on every path that calls finish.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_back || v.getId() == R.id.tv_cancel_login) {
            finish();
        } else if (v.getId() == R.id.tv_login) {
            // Each tap writes the same key, which overwrites the earlier value, so every request
            // carries one field.
            map.put("info", result);
            JSONObject json = new JSONObject(map);
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
            presenter.getpost("system/scanqr", formBody, SuccessBean.class);
        }
    }

    @Override
    public void error(String s) {

    }

    @Override
    public void success(Object obj) {
        if (obj instanceof SuccessBean) {
            SuccessBean bean = (SuccessBean) obj;
            if (bean.getCode() == 0) {
                // The server message is passed to sendMes. Non-zero codes and error replies leave
                // the screen open.
                sendMes(bean.getMsg());
            }
        }
    }

    public void sendMes(String message) {
        // Subscribers see the event with type 1, and the screen closes right after posting it.
        EventMessageBean event = new EventMessageBean(message, 1);
        EventBus.getDefault().post(event);
        finish();
    }
}
