/*
 * Shows a master's profile taken from the serialized "data" intent extra, with each empty field
 * shown as "暂无". For a logged-in user, it asks the server whether this master is already booked.
 * The presenter calls success() with either a SuccessBean (status reply) or a TranslateBean
 * (cancel reply), and the bean type tells the two apart. The field type records the booking state:
 * the button either opens the appointment screen for a result, or confirms and sends a cancel
 * request. Users who are not logged in are sent to login, and non-members get a membership dialog.
 */
package com.example.infoxmed_android.activity.college;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.activity.service.MakeAppointmentActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.MasterListBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.TranslateBean;
import com.example.infoxmed_android.bean.WikipedBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

//大师详情
public class MasterListDetailActivity extends BaseActivity implements MyView, View.OnClickListener {
    private TextView tv_make;
    /**
     * Master record from the intent. Its id is sent in both the status and cancel requests.
     */
    private MasterListBean.DataBean data;
    /**
     * Request body map shared by both requests. It only ever holds meetMasterId, so each put
     * overwrites the same value.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Presenter bound to this activity as its MyView; results come back through success() and
     * error().
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private List<WikipedBean> list = new ArrayList<>();
    /**
     * Drives the button. It is set to 1 by the status reply or a successful appointment result,
     * and back to 0 by a successful cancel.
     */
    private int type = 0;//0:未预约 1：已预约

    @Override
    public int intiLayout() {
        return R.layout.activity_master_list_detail;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initView() {
        data = (MasterListBean.DataBean) getIntent().getSerializableExtra("data");
        tv_make = (TextView) findViewById(R.id.tv_make);
        ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
        RelativeLayout iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_technical = (TextView) findViewById(R.id.tv_technical);
        TextView tv_administrative = (TextView) findViewById(R.id.tv_administrative);
        TextView tv_expertise = (TextView) findViewById(R.id.tv_expertise);
        TextView tv_education = (TextView) findViewById(R.id.tv_education);
        TextView tv_certification = (TextView) findViewById(R.id.tv_certification);
        TextView tv_individual = (TextView) findViewById(R.id.tv_individual);
        TextView tv_observation_center = (TextView) findViewById(R.id.tv_observation_center);
        TextView tv_scientific_expertise = (TextView) findViewById(R.id.tv_scientific_expertise);
        TextView tv_past_record = (TextView) findViewById(R.id.tv_past_record);
        TextView tv_honorary_award = (TextView) findViewById(R.id.tv_honorary_award);
        tv_name.setText(data.getName());
        // Title is only checked for null, so an empty title shows as blank rather than "暂无".
        if(data.getTitle()!=null){
            tv_technical.setText(data.getTitle());
        }else {
            tv_technical.setText("暂无");
        }
        if(data.getDepartment()!=null&&!data.getDepartment().isEmpty()){
            tv_administrative.setText(data.getDepartment());
        }else {
            tv_administrative.setText("暂无");
        }
        if(data.getClinicAdvantage()!=null&&!data.getClinicAdvantage().isEmpty()){
            tv_expertise.setText(data.getClinicAdvantage());
        }else {
            tv_expertise.setText("暂无");
        }
        if(data.getEducation()!=null&&!data.getEducation().isEmpty()){
            tv_education.setText(data.getEducation());
        }else {
            tv_education.setText("暂无");
        }
        if(data.getCertificate()!=null&&!data.getCertificate().isEmpty()){
            tv_certification.setText(data.getCertificate());
        }else {
            tv_certification.setText("暂无");
        }
        if(data.getIntroduce()!=null&&!data.getIntroduce().isEmpty()){
            tv_individual.setText(data.getIntroduce());
        }else {
            tv_individual.setText("暂无");
        }
        if(data.getHospital()!=null&&!data.getHospital().isEmpty()){
            tv_observation_center.setText(data.getHospital());
        }else {
            tv_observation_center.setText("暂无");
        }
        // Both the past-record and honorary-award views are filled from the honor field.
        if(data.getHonor()!=null&&!data.getHonor().isEmpty()){
            tv_past_record.setText(data.getHonor());
        }else {
            tv_past_record.setText("暂无");
        }
        if(data.getHonor()!=null&&!data.getHonor().isEmpty()){
            tv_honorary_award.setText(data.getHonor());
        }else {
            tv_honorary_award.setText("暂无");
        }
        if(data.getResearchAdvantage()!=null&&!data.getResearchAdvantage().isEmpty()){
            tv_scientific_expertise.setText(data.getResearchAdvantage());
        }else {
            tv_scientific_expertise.setText("暂无");
        }
        iv_back.setOnClickListener(this);
        tv_make.setOnClickListener(this);
        GlideUtils.loadRoundCircleImage(this,data.getHeader(),iv_bg);
    }

    @Override
    public void initData() {
        // Only a logged-in user gets a status query. Otherwise the button keeps its layout text
        // and type stays 0.
        if (SpzUtils.getString("userId") != null && !SpzUtils.getString("userId").isEmpty()) {
            map.put("meetMasterId", data.getId());
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
            // SuccessBean as the result class marks this reply as the status answer in success().
            presenter.getpost("college/meetMaster/getSubscribeStatus", body, SuccessBean.class);
        }

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void success(Object data) {
        if (data instanceof SuccessBean) {
            // Only the exact message "已预约" switches to the booked state. Any other message leaves
            // the button unbooked.
            if (((SuccessBean) data).getMsg().equals("已预约")) {
                type = 1;
                tv_make.setText("已预约");
                tv_make.setBackgroundColor(Color.parseColor("#4D4B639F"));
            }
        } else if (data instanceof TranslateBean) {
            // Code 0 from the cancel request returns the button to its unbooked text and colour.
            if (((TranslateBean) data).getCode() == 0) {
                showpictureToast("取消成功");
                type = 0;
                tv_make.setText("马上预约");
                tv_make.setBackgroundColor(Color.parseColor("#4B639F"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_make:
                if (SpzUtils.getString("userId") != null && !SpzUtils.getString("userId").isEmpty()) {
                    // A missing "ishy" flag defaults to true, so the user is treated as a member
                    // and is not shown the membership dialog.
                    if (!SpzUtils.getBoolean("ishy", true)) {
                        new MmemberDialog(MasterListDetailActivity.this).builder().show();
                    } else {
                        // When already booked, a confirmed dialog sends the cancel request. When
                        // not booked, the appointment screen opens.
                        if (type == 1) {
                            final ServiceAlertDialog dialog = new ServiceAlertDialog(MasterListDetailActivity.this, "提示", "您确定取消预约吗？", "取消", "确定");
                            dialog.setListener(new ServiceAlertDialog.onListener() {
                                @Override
                                public void OnListener() {
                                    // Login is checked again when the dialog is confirmed, before
                                    // the cancel request is built.
                                    if (SpzUtils.getString("userId") != null && !SpzUtils.getString("userId").isEmpty()) {
                                        map.put("meetMasterId", data.getId());
                                        JSONObject jsonObject = new JSONObject(map);
                                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
                                        presenter.getpost("college/meetMaster/cancelSubscribeMaster", body, TranslateBean.class);
                                    }
                                }
                            });
                            dialog.show();

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            // Request code 1 is matched in onActivityResult, which marks the
                            // master as booked.
                            startActivityForResult(MakeAppointmentActivity.class, bundle, 1);
                        }
                    }
                } else {
                    IntentUtils.getIntents().Intent(this, OneKeyLoginActivity.class, null);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful appointment updates the button locally without asking the server for status
        // again. Any other result code leaves it unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                type = 1;
                tv_make.setText("已预约");
                tv_make.setBackgroundColor(Color.parseColor("#4D4B639F"));
            }
        }
    }


}
