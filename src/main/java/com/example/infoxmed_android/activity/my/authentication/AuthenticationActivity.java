/*
 * Chooses which authentication screen to show from the server's check status. initView reads the
 * "student" extra and sets the title bar, initData requests the status, and success swaps the
 * matching fragment into fragmentContainer. The public show methods let other code switch the
 * container directly, reusing the stored studentState. Only a reply with code 0 and a status from
 * -1 to 3 changes the screen; other codes, other statuses and errors leave the container as it is.
 */
package com.example.infoxmed_android.activity.my.authentication;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.fragment.AuthenticationAddedFragment;
import com.example.infoxmed_android.activity.my.authentication.fragment.AuthenticationFailedFragment;
import com.example.infoxmed_android.activity.my.authentication.fragment.AuthenticationSuccessFragment;
import com.example.infoxmed_android.activity.my.authentication.fragment.NoAuthenticationFragment;
import com.example.infoxmed_android.activity.my.authentication.fragment.SubmissionSuccessFragment;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.StudentCheckStatusBean;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证页面
 */
public class AuthenticationActivity extends BaseActivity implements MyView {

    private NoAuthenticationFragment mNoAuthenticationFragment;
    private SubmissionSuccessFragment mSubmissionSuccessFragment;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Value of the "student" extra, 0 when absent; it is passed into every
     * NoAuthenticationFragment this activity creates.
     */
    private int studentState = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText(getResources().getString(R.string.AUTHENTICATION))
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        studentState = getIntent().getIntExtra("student", 0);
    }

    @Override
    public void initData() {
        // map is never filled, so the request body is the empty JSON object "{}".
        presenter.getpost("identity/getCheckStatus", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), StudentCheckStatusBean.class);

    }

    @Override
    public void success(Object data) {
        if (data instanceof StudentCheckStatusBean) {
            StudentCheckStatusBean bean = (StudentCheckStatusBean) data;
            // The status is read only when the code is 0; bean.getData() is not touched otherwise.
            if (bean.getCode() == 0) {

                // Each branch uses replace, so only the fragment for the current status stays in
                // the container.
                switch (bean.getData().getStatus()) {
                    case -1://未认证
                        mNoAuthenticationFragment = new NoAuthenticationFragment(studentState, 0);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragmentContainer, mNoAuthenticationFragment)
                                .commit();
                        break;
                    case 0://审核中
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragmentContainer, new SubmissionSuccessFragment())
                                .commit();
                        break;
                    case 1: // 验证成功
                        // The user profile is fetched again and SUCCESSFUL_AUTHENTICATION is
                        // posted with an empty payload, both on every status check that returns 1.
                        OkHttpUtil.getUser();
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragmentContainer, new AuthenticationSuccessFragment())
                                .commit();
                        EventBus.getDefault().post(new EventMessageBean("", EventBusCode.SUCCESSFUL_AUTHENTICATION));
                        break;
                    case 2://验证失败
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragmentContainer, new AuthenticationFailedFragment(bean.getData().getMsg()))
                                .commit();
                        break;
                    case 3://已添加
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragmentContainer, new AuthenticationAddedFragment())
                                .commit();
                        break;
                }
            }
        }
    }

    public void showNoAuthentication() {
        // Same fragment as status -1, built with 0 as its second argument.
        mNoAuthenticationFragment = new NoAuthenticationFragment(studentState, 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, mNoAuthenticationFragment)
                .commit();
    }

    public void showNoAuthenticationSuccess() {
        // Differs from showNoAuthentication only in passing 1 as the second argument.
        mNoAuthenticationFragment = new NoAuthenticationFragment(studentState, 1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, mNoAuthenticationFragment)
                .commit();
    }

    public void showAnotherFragment() {
        mSubmissionSuccessFragment = new SubmissionSuccessFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Uses add rather than replace, so any fragment already in the container is kept alongside
        // the new one.
        transaction.add(R.id.fragmentContainer, mSubmissionSuccessFragment);
        transaction.show(mSubmissionSuccessFragment);

        // 提交事务
        transaction.commit();
    }

    /**
     * A failed status request changes nothing on screen.
     */
    @Override
    public void error(String error) {

    }
}
