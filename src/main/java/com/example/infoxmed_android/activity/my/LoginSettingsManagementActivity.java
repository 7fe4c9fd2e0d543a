/*
 * Lists the devices the user's account is logged in on. Each time the screen returns to the
 * foreground, onResume posts a request for the device list. When the response arrives, success
 * replaces the RecyclerView adapter with a new one built from the returned entries. Errors are
 * ignored, so the list stays as it was.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.my.LoginSettingsManagementAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.my.LoginSettingsManagementBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 登录设备管理
 */
public class LoginSettingsManagementActivity extends BaseActivity implements MyView {
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Nothing is ever put into this map, so the device-list request body is always an empty JSON
     * object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private RecyclerView mRecyclerView;


    @Override
    public int intiLayout() {
        return R.layout.activity_login_settings_management;
    }

    @Override
    public void initView() {
        new TitleBuilder(LoginSettingsManagementActivity.this)
                .setTitleText("登录设备管理")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       finish();
                    }
                });

        mRecyclerView=findViewById(R.id.recyclerView);
        // Only the layout manager is set here; the adapter is attached later in success, once the
        // list response comes back.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void initData() {

    }


    @Override
    public void success(Object o) {
        if (o instanceof LoginSettingsManagementBean) {
            List<LoginSettingsManagementBean.DataBean> data = ((LoginSettingsManagementBean) o).getData();

            LoginSettingsManagementAdapter adapter=new LoginSettingsManagementAdapter(LoginSettingsManagementActivity.this,data);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void error(String code) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so after the details screen removes a device and finishes,
        // the list is fetched again and rebuilt.
        presenter.getpost("userTokens/getLoginDeviceList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LoginSettingsManagementBean.class);
    }

}
