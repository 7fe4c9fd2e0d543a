/*
 * Books an appointment with the master passed in the intent. initView shows his details, prefills
 * the name and phone fields from stored preferences and wires the submit button. submit checks the
 * form and posts a JSON body through the presenter. success closes the screen with RESULT_OK when
 * the server returns code 0.
 */
package com.example.infoxmed_android.activity.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.MasterListBean;
import com.example.infoxmed_android.bean.TranslateBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 预约名医（名医详情 → 预约）。"data" is the master; the booking goes to
 * college/meetMaster/subscribeMaster with his id, and RESULT_OK tells the detail screen it is booked.
 */
public class MakeAppointmentActivity extends BaseActivity implements MyView {

    /**
     * The presenter is handed this activity as its MyView, and the request result comes back to
     * success or error below.
     */
    private final MyPresenterImpl presenter = new MyPresenterImpl(this);
    private MasterListBean.DataBean mMaster;
    private EditText etName, etPhone, etContent;

    @Override
    public int intiLayout() {
        return R.layout.activity_make_appointment;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("预约")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // mMaster stays null when the "data" extra is missing. The info line then keeps its layout
        // text, and submit returns without posting.
        mMaster = (MasterListBean.DataBean) getIntent().getSerializableExtra("data");
        if (mMaster != null) {
            // With name A, title T, hospital H and department D, the text is "A  T\nH  D". The
            // department is added after two spaces even when the hospital is empty, so it then
            // stays on the first line.
            StringBuilder info = new StringBuilder(mMaster.getName() == null ? "" : mMaster.getName());
            if (!TextUtils.isEmpty(mMaster.getTitle())) info.append("  ").append(mMaster.getTitle());
            if (!TextUtils.isEmpty(mMaster.getHospital())) info.append("\n").append(mMaster.getHospital());
            if (!TextUtils.isEmpty(mMaster.getDepartment())) info.append("  ").append(mMaster.getDepartment());
            ((TextView) findViewById(R.id.tv_master_info)).setText(info);
        }
        etName = findViewById(R.id.et_appointment_name);
        etPhone = findViewById(R.id.et_appointment_phone);
        etContent = findViewById(R.id.et_appointment_content);
        // Both fields start with the values stored under "trueName" and "phone", and the user can
        // still edit them before submitting.
        etName.setText(SpzUtils.getString("trueName"));
        etPhone.setText(SpzUtils.getString("phone"));
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The form is checked before the master, so an empty name or phone always gets the toast.
        // The content field may be left empty.
        if (name.isEmpty() || phone.isEmpty()) {
            ToastUtils.show("请填写姓名和联系电话");
            return;
        }
        // Without a master there is no id to book against, so nothing is sent.
        if (mMaster == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The body keys are meetMasterId, name, phone and content. Gson serialises the map into
        // the JSON string posted below.
        map.put("meetMasterId", mMaster.getId());
        map.put("name", name);
        map.put("phone", phone);
        map.put("content", etContent.getText().toString().trim());
        // TranslateBean is the type the response is parsed into, and the instanceof check in
        // success relies on it.
        presenter.getpost("college/meetMaster/subscribeMaster", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), TranslateBean.class);
    }

    @Override
    public void success(Object data) {
        // Only a TranslateBean with code 0 counts as a booking. Any other code leaves the screen
        // open with no message.
        if (data instanceof TranslateBean) {
            TranslateBean bean = (TranslateBean) data;
            if (bean.getCode() == 0) {
                ToastUtil.showImageToas(this, "预约成功");
                // The original intent is returned as the result data, so the caller gets its own
                // extras back along with RESULT_OK.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void error(String error) {

    }
}
