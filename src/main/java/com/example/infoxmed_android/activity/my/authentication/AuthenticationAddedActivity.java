/*
 * Hosts AuthenticationAddedFragment under a title with a back arrow. This host is not
 * AuthenticationActivity, so the fragment hides 重新认证, and its right button finishes this activity.
 */
package com.example.infoxmed_android.activity.my.authentication;

import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.fragment.AuthenticationAddedFragment;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;


/**
 * 认证完成后（认证成功页「我知道了」）查看已添加的认证信息（AuthenticationAddedFragment）。
 */
public class AuthenticationAddedActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_authentication_added;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("身份认证")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Adds the fragment only when the container is empty. After the activity is re-created,
        // the restored fragment is kept instead of a second one being placed over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_authentication_added) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_authentication_added, new AuthenticationAddedFragment())
                    .commit();
        }
    }

    @Override
    public void initData() {

    }
}
