/*
 * Edits the user's work unit: the field is prefilled from the locally stored "company" value, and
 * a clear icon tracks whether the field has text. The confirm button either hands the text back to
 * the caller or saves it on the server. The caller picks the mode with the boolean extra "isSave",
 * which defaults to true; only the server path reaches success, which stores the value locally and
 * closes the page.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 工作单位
 */
public class UnitActivity extends BaseActivity implements View.OnClickListener, MyView {
    private EditText editText;
    private TextView tv_sure;
    private ImageView iv_del, title_leftIco;
    /**
     * Holds the key/value pair for the profile-change request; both entries are overwritten on
     * each confirm.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);


    @Override
    public int intiLayout() {
        return R.layout.activity_unit;
    }

    @Override
    public void initView() {

        editText = findViewById(R.id.et_nick_name);
        editText.setText(SpzUtils.getString("company"));
        iv_del = findViewById(R.id.iv_del);
        title_leftIco = findViewById(R.id.title_leftIco);
        tv_sure = findViewById(R.id.tv_sure);
        iv_del.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        title_leftIco.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the clear icon for any non-empty text, including the prefilled value, and
                // hides it once the field becomes empty.
                if (s.toString() != null && !s.toString().isEmpty()) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_del) {
            editText.setText("");
            iv_del.setVisibility(View.GONE);
        } else if (id == R.id.title_leftIco) {
            finish();
        } else if (id == R.id.tv_sure) {
            // Empty input is refused with a toast, and no request or result is produced.
            if (editText.getText().toString() == null || editText.getText().toString().isEmpty()) {
                ToastUtils.show("请输入内容");
                return;
            }
            // With isSave set to false, the text is returned under "hospital" in the launching
            // intent, and nothing is sent to the server or stored locally.
            if (!getIntent().getBooleanExtra("isSave", true)) {
                Intent intent = getIntent();
                intent.putExtra("hospital", editText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                map.put("key", "company");
                map.put("value", editText.getText().toString());
                // The map is turned into a JSON body; the reply is parsed as SuccessBean and
                // delivered to success or error.
                presenter.getpost("user/changeProfile", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
            }
        }

    }

    @Override
    public void success(Object data) {
        if (data instanceof SuccessBean) {
            // Any non-zero code leaves the page open without a message.
            if (((SuccessBean) data).getCode() == 0) {
                ToastUtil.showImageToas(this, "修改成功");
                // Written under the key "company" after the server accepts the change.
                SpzUtils.putString("company", editText.getText().toString());
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void error(String error) {
        // Failures show the error text and keep the page open so the user can confirm again.
        ToastUtils.show(error);
    }
}
