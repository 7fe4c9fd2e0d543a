/*
 * Shows one login device passed in from the previous screen and lets the user remove it. initView
 * reads the entry from the "data" intent extra and fills the time and device labels. It also wires
 * the delete button to a confirmation dialog. Confirming posts the entry's id to the remove
 * endpoint. On a response with code 0 the screen closes; any other code shows the server's
 * message.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.my.LoginSettingsManagementBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 登录设备管理详情
 */
public class LoginSettingsManagementDetailsActivity extends BaseActivity implements MyView {
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_login_settings_management_details;
    }

    @Override
    public void initView() {
        new TitleBuilder(LoginSettingsManagementDetailsActivity.this)
                .setTitleText("设备详情")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // The entry must arrive as a serialized DataBean under the "data" key.
        LoginSettingsManagementBean.DataBean dataBean = (LoginSettingsManagementBean.DataBean)getIntent().getSerializableExtra("data");

        TextView textView=findViewById(R.id.tv_time);
        TextView tvEquipment=findViewById(R.id.tv_equipment);
        textView.setText(dataBean.getLoginTime());

        // Device text longer than 16 characters is cut to its first 16 followed by "...". For
        // example, a 20-character string shows 16 characters and the ellipsis, while one of
        // exactly 16 is shown unchanged.
        if (dataBean.getDeviceInfo().length()>16) {
            tvEquipment.setText(dataBean.getDeviceInfo().substring(0,16)+"...");
        } else {
            tvEquipment.setText(dataBean.getDeviceInfo());
        }

        TextView mTvDelete=findViewById(R.id.tv_delete);
        // The device in use now cannot be removed here, so its delete button is hidden.
        if (dataBean.isCurrentDevice()) {
            mTvDelete.setVisibility(View.GONE);
        }

/**
 * 删除登录设备
 */
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener set below runs only when the user confirms; cancelling sends no
                // request.
                ServiceAlertDialog serviceAlertDialog=new ServiceAlertDialog(LoginSettingsManagementDetailsActivity.this,"温馨提示","确认删除该设备？","取消","确定");
                serviceAlertDialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // Only "id" is ever put in this map, so the request body is just the
                        // selected entry's id.
                        map.put("id",dataBean.getId());
                        presenter.getpost("userTokens/removeLoginDevice",RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),SuccessBean.class);
                    }
                });
                serviceAlertDialog.show();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void success(Object data) {
        if (data instanceof SuccessBean) {
            SuccessBean successBean=(SuccessBean)data;
            // Code 0 means the device was removed. A success toast is shown and the screen
            // finishes, returning to the previous screen.
            if (successBean.getCode()==0) {
                ToastUtil.showImageToas(LoginSettingsManagementDetailsActivity.this,"删除成功");
                finish();
            } else {
                ToastUtils.showShort(successBean.getMsg());
            }

        }
    }

    @Override
    public void error(String error) {
        // Network errors arrive as a message string and are shown as-is.
        ToastUtils.showShort(error);

    }
}
