/*
 * Lets the user pick female or male and sends the choice to the server. The current value is read
 * from preferences under "sex" at startup (0 female, 1 male). Tapping a row updates the sex field
 * and the two check marks. The confirm button posts {"sex": value} as JSON to user/changeSex
 * through the presenter. When the presenter's success callback gets code 0 or 38, it writes the
 * new value back to preferences and returns RESULT_OK to the caller before closing.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
* 功能描述：性别
 */
public class SexActivity extends BaseActivity implements View.OnClickListener, MyView {

    /**
     * Request body fields; the map is kept across taps, so a second confirm overwrites the same
     * "sex" key.
     */
    private HashMap<String,Object> map = new HashMap<>();
    /**
     * Selected value: 0 female, 1 male; 2 counts as nothing chosen and blocks the confirm button.
     */
    private int sex;
    private ImageView iv_female,iv_male;
    private TextView tv_sure;
    private MyPresenterImpl presenter;
    @Override
    public void initView() {
        // The stored string must be a decimal integer, otherwise parseInt throws
        // NumberFormatException here.
        sex = Integer.parseInt(SpzUtils.getString("sex"));
        ImageView head_img = findViewById(R.id.title_leftIco);
        RelativeLayout rl_female = findViewById(R.id.rl_female);
        RelativeLayout rl_male = findViewById(R.id.rl_male);
        iv_female = findViewById(R.id.iv_female);
        iv_male = findViewById(R.id.iv_male);
        tv_sure = findViewById(R.id.tv_sure);
        // Only the matching check mark is made visible; for 2 or any other value both keep their
        // layout visibility.
        if (sex==0){
            iv_female.setVisibility(View.VISIBLE);
        }else if (sex==1){
            iv_male.setVisibility(View.VISIBLE);
        }
        head_img.setOnClickListener(this);
        rl_female.setOnClickListener(this);
        rl_male.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // The presenter reports its result back through success and error on this activity.
        presenter = new MyPresenterImpl(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_sex;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure:
                // While sex is still 2, no row has been tapped, so the request is not sent.
                if (sex==2){
                    ToastUtils.show("请选择性别");
                    return;
                }
                // Sent as a string, e.g. sex 1 becomes {"sex":"1"}.
                map.put("sex",sex+"");
                JSONObject jsonObject = new JSONObject(map);
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),String.valueOf(jsonObject));
                presenter.getpost("user/changeSex",requestBody,SuccessBean.class);
                break;
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.rl_female:
                sex = 0;
                iv_female.setVisibility(View.VISIBLE);
                iv_male.setVisibility(View.GONE);
                break;
            case R.id.rl_male:
                sex = 1;
                iv_female.setVisibility(View.GONE);
                iv_male.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void success(Object dataBean) {
        if (dataBean instanceof SuccessBean){
            SuccessBean successBean = (SuccessBean) dataBean;
            // Preferences change only after the server accepts, so any other code leaves the
            // stored value and the screen as they were.
            if (successBean.getCode()==0){
                ToastUtil.showImageToas(this,"修改成功");
                SpzUtils.putString("sex",String.valueOf(sex));
                setResult(RESULT_OK,getIntent());
                finish();
            }else if (successBean.getCode()==38){
                ToastUtil.showImageToas(this,"修改成功");
                SpzUtils.putString("sex",String.valueOf(sex));
                Intent intent = getIntent();
                intent.putExtra("code",38);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    /**
     * Failures do nothing: no message, and the screen stays open with the local choice.
     */
    @Override
    public void error(String result) {

    }
}
