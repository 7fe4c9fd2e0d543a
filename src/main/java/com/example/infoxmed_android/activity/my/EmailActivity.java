/*
 * Edits the user's email. The field is prefilled from the stored "email" preference, and a delete
 * icon shows only while the field has text. Confirming checks that the text is present and matches
 * an email pattern, then posts a profile change through the presenter; when success sees code 0
 * the new address is stored and the screen closes with RESULT_OK.
 */
package com.example.infoxmed_android.activity.my;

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
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EmailActivity extends BaseActivity implements View.OnClickListener, MyView {


    private EditText editText;
    private ImageView iv_del, title_leftIco;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private TextView tv_sure;

    @Override
    public void initView() {
        editText = findViewById(R.id.et_nick_name);
        // Starts from the locally stored address so the user edits the current value.
        editText.setText(SpzUtils.getString("email"));
        iv_del = findViewById(R.id.iv_del);
        title_leftIco = findViewById(R.id.title_leftIco);
        tv_sure = findViewById(R.id.tv_sure);
        iv_del.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        title_leftIco.setOnClickListener(this);
        // Keeps the delete icon in step with the text, including the prefilled value and
        // programmatic clears.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    public int intiLayout() {
        return R.layout.activity_email;
    }

    public static boolean isEmail(String email) {
        if ((email != null) && (!email.equals(""))) {
            String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(email);
            return m.matches();
        } else
            return false;
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back icon, the delete icon and the confirm button, told apart by
        // view id.
        int id = v.getId();
        if (id == R.id.title_leftIco) {
            finish();
        } else if (id == R.id.iv_del) {
            editText.setText("");
            iv_del.setVisibility(View.GONE);
        } else if (id == R.id.tv_sure) {
            // Empty text and text that fails the pattern show different toasts and send no
            // request.
            if (editText.getText().toString() != null&&!editText.getText().toString().isEmpty()) {
                if (isEmail(editText.getText().toString())) {
                    map.put("key", "email");
                    map.put("value", editText.getText().toString());
                    // Body is {"key":"email","value":<text>}.
                    presenter.getpost("user/changeProfile", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                }else{
                    ToastUtils.show("请输入正确邮箱");
                }
            } else {
                ToastUtils.show("请输入邮箱");
            }
        }
    }

    @Override
    public void success(Object obj) {
        if (obj instanceof SuccessBean) {
            SuccessBean mSuccessBean = (SuccessBean) obj;
            if (mSuccessBean.getCode() == 0) {
                ToastUtil.showImageToas(this, "修改成功");
                // Stores the text currently in the field once the server reports code 0.
                SpzUtils.putString("email", editText.getText().toString());
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void error(String error) {
        // Shows the presenter's error text as a toast; the screen stays open so the user can
        // retry.
        ToastUtils.show(error);
    }
}
