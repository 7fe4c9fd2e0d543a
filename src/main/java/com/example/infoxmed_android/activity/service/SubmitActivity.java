/*
 * Collects a service-request form, lets the user pick the service type from a bottom picker, and
 * posts the form as JSON through the presenter. initView binds the fields and fills the picker
 * options. onClick either opens the picker or checks the form and submits it. The presenter
 * answers through the MyView callbacks success and error, and a reply with code 0 shows a toast
 * and closes the screen.
 */
package com.example.infoxmed_android.activity.service;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SubmitActivity extends BaseActivity implements MyView, View.OnClickListener {
    private TextView tvService;
    private EditText et_name,et_email,et_wx, et_field,et_hospital_name,et_prompt;
    /**
     * Request fields keyed by the server's JSON names. The map is kept across submits, so each
     * submit overwrites the same eight keys instead of starting from an empty map.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Presenter built with this activity as its MyView, so network replies come back through
     * success() and error().
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    @Override
    public int intiLayout() {
        return R.layout.activity_submit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("服务提交")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tvService = findViewById(R.id.tv_service);
        et_name = findViewById(R.id.et_name);
        et_email = findViewById(R.id.et_email);
        et_wx = findViewById(R.id.et_wx);
        et_field = findViewById(R.id.et_field);
        et_hospital_name = findViewById(R.id.et_hospital_name);
        et_prompt = findViewById(R.id.et_prompt);

        findViewById(R.id.tv_sub).setOnClickListener(this);
        tvService.setOnClickListener(this);
        // mList is a field initializer, so it already exists when initView runs. The picker maps
        // the chosen index back into this list, so the order here is the order shown to the user.
        mList.add("基础SCI服务");
        mList.add("临床科研服务");
        mList.add("课题整包服务");
        mList.add("实验设计");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_service) {
            initHobbyOptionPicker();
        } else if (id == R.id.tv_sub) {
            // The service, name, email, WeChat, field and hospital entries must all be non-empty.
            // The free-text note et_prompt is optional and is sent even when it is empty.
            if (!tvService.getText().toString().isEmpty()
                    &&!et_name.getText().toString().isEmpty()&&et_name.getText().toString().length()>0
                    &&!et_email.getText().toString().isEmpty()&&et_email.getText().toString().length()>0
                    &&!et_wx.getText().toString().isEmpty()&&et_wx.getText().toString().length()>0
                    &&!et_field.getText().toString().isEmpty()&&et_field.getText().toString().length()>0
                    &&!et_hospital_name.getText().toString().isEmpty()&&et_hospital_name.getText().toString().length()>0) {
                map.put("name", et_name.getText().toString());
                map.put("email", et_email.getText().toString());
                map.put("wechat", et_wx.getText().toString());
                // Phone is not a form field. It is read from stored preferences under the "phone"
                // key.
                map.put("phone", SpzUtils.getString("phone"));
                map.put("serviceName", tvService.getText().toString());
                map.put("researchDomain", et_field.getText().toString());
                map.put("organizationName", et_hospital_name.getText().toString());
                map.put("other", et_prompt.getText().toString());
                // The map becomes a JSON object and is sent as a UTF-8 application/json request
                // body.
                JSONObject jsonObject = new JSONObject(map);
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(JSON, String.valueOf(jsonObject));
                // The reply is parsed as SuccessBean and delivered to success(). A failure reaches
                // error(), which only shows the message and leaves the form open.
                presenter.getpost("infoService/serviceRegister",requestBody, SuccessBean.class);
            } else {
                ToastUtils.show("请输入完整");
            }
        }

    }

    @Override
    public void success(Object data) {
        // Only a SuccessBean with code 0 shows the toast and closes the screen. Any other code
        // leaves the form open with no message; error() shows the error text instead.
        if(data instanceof SuccessBean){
            if(((SuccessBean) data).getCode()==0){
                ToastUtil.showImageToas(this,"提交成功");
                finish();
            }
        }

    }

    @Override
    public void error(String error) {
        ToastUtils.show(error);

    }

    private List<String> mList = new ArrayList<>();
    /**
     * Builds and shows a new picker on every tap of the service field. No picker instance is kept
     * between taps.
     */
    private void initHobbyOptionPicker() {
        OptionsPickerView hobbyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into mList. For example, index 2 puts "课题整包服务" in the
                // field, and that text is later sent as serviceName.
                tvService.setText(mList.get(options1));
            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.color_4B639F))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.color_4B639F))
                .setTextColorCenter(getResources().getColor(R.color.color_4B639F))
                .setSelectOptions(0) // 默认选中项
                .setLineSpacingMultiplier(1.8f) //设置两横线之间的间隔倍数
                .setOutSideCancelable(true)
                .build();
        hobbyPicker.setPicker(mList);
        hobbyPicker.show(); //弹出选择器
    }
}
