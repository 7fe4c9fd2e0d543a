/*
 * Collects a feedback category from four radio buttons plus free text and submits them, with
 * device details, through MyModel's insertSysFeedback. The radio listener stores the choice in
 * type. The submit handler checks type and text before filling the shared map. initData observes
 * sysFeedbackMutableLiveData to show a success toast. Tapping rl_id focuses the text field and
 * opens the soft keyboard.
 */
package com.example.infoxmed_android.activity.my;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseVMActivity;
import com.example.infoxmed_android.model.my.MyModel;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.ToastUtil;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

public class FeedBackActivity extends BaseVMActivity<MyModel> implements View.OnClickListener {
    private EditText et_content;
    private RadioGroup radiogroup;
    private TextView tv_submit;
    private RelativeLayout rl_id;
    /**
     * 0 means no category picked yet; 1 to 4 match radio_bt1 to radio_bt4.
     */
    private int type = 0;
    /**
     * Reused across submits; each submit overwrites every key rather than clearing the map.
     */
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("问题反馈")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        et_content = findViewById(R.id.et_content);
        radiogroup = findViewById(R.id.radiogroup);
        tv_submit = findViewById(R.id.tv_submit);
        rl_id = findViewById(R.id.rl_id);
        tv_submit.setOnClickListener(this);
        rl_id.setOnClickListener(this);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.radio_bt1:
                        type = 1;
                        break;
                    case R.id.radio_bt2:
                        type = 2;
                        break;
                    case R.id.radio_bt3:
                        type = 3;
                        break;
                    case R.id.radio_bt4:
                        type = 4;
                        break;
                }
            }
        });
    }

    @Override
    protected Class<MyModel> getViewModelClass() {
        return MyModel.class;
    }

    @Override
    public void initData() {
        // Every emission shows the success toast, whatever value it carries.
        mViewModel.sysFeedbackMutableLiveData.observe(this, o -> {
            ToastUtil.showImageToas(this, "提交成功");
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_id:
                FeedBackActivity.showSoftInputFromWindow(this, et_content);
                break;
            case R.id.tv_submit:
                // A true result drops the tap before any check or request.
                if (NoDoubleClick.check(500)) {
                    return;
                }
                String text = et_content.getText().toString();
                // The category is checked first, so with no category and no text only the category
                // prompt appears.
                if (type == 0) {
                    ToastUtils.show("请选择反馈类型");
                } else if (text == null || text.isEmpty()) {
                    ToastUtils.show("请输入内容");
                } else {
                    // The chosen number is sent as its category label text, not as the number.
                    if (type == 1) {
                        map.put("feedbackType", "产品使用");
                    } else if (type == 2) {
                        map.put("feedbackType", "软件错误");
                    } else if (type == 3) {
                        map.put("feedbackType", "医学内容");
                    } else if (type == 4) {
                        map.put("feedbackType", "其它问题");
                    }
                    map.put("feedbackContent", et_content.getText().toString());
                    map.put("deviceName", SystemUtil.getDeviceBrand());
                    map.put("systemVersion", SystemUtil.getSystemVersion());
                    map.put("terminalType", "Android");
                    map.put("appVersion", SystemUtil.getVersionName(this));
                    // The result comes back only through the LiveData observed in initData.
                    mViewModel.insertSysFeedback(map);
                }

                break;
        }
    }

    /**
     * The field is made focusable in both modes first, so requestFocus can take effect before the
     * keyboard is asked for with flag 0.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
