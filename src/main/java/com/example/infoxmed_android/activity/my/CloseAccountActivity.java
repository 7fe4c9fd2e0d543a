/*
 * Asks the user to confirm account deletion and, on success, logs them out locally. initView
 * builds a notice line with a clickable, coloured agreement link and wires the submit button. With
 * the checkbox ticked, a confirmation dialog appears, and its confirm action posts the
 * verification code from the launching intent to user/deleteAccount. The reply comes back through
 * MyPresenterImpl into success, which either tears down the session or shows the server message.
 */
package com.example.infoxmed_android.activity.my;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ShuoMClickableSpan;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CloseAccountActivity extends BaseActivity implements MyView{
    /**
     * Link text for the agreement; its full length is covered by both the clickable span and the
     * colour span.
     */
    private String cancellationNotice="《Info X Med账号注销须知》";
    private HashMap<String,Object> map=new HashMap<>();
    private MyPresenterImpl presenter=new MyPresenterImpl(this);
    @Override
    public int intiLayout() {
        return R.layout.activity_close_account;
    }
    @Override
    public void initView() {
        // Verification code handed in by the launching screen; it is captured by the dialog
        // listener and sent unchanged as verifyCode.
        String code=getIntent().getStringExtra("code");
        new TitleBuilder(this).setTitleText("账号注销")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        TextView tv_submit =findViewById(R.id.tv_submit);
        TextView tv_service =findViewById(R.id.tv_service);
        CheckBox cb_selected =findViewById(R.id.cb_selected);
        SpannableString noticeClause = new SpannableString(cancellationNotice);
        // The clickable span covers the whole link text; the inclusive-exclusive flag keeps it
        // from extending over text inserted after its end.
        noticeClause.setSpan(new ShuoMClickableSpan(5,cancellationNotice,this ), 0, cancellationNotice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeClause.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4B639F)), 0,  cancellationNotice.length(), 0);
        tv_service.append("我已阅读并知晓了");
        tv_service.append(noticeClause);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable span.
        tv_service.setMovementMethod(LinkMovementMethod.getInstance());
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless the agreement box is ticked; otherwise a toast asks for
                // consent.
                if (cb_selected.isChecked()){
                    ServiceAlertDialog dialog = new ServiceAlertDialog(CloseAccountActivity.this, "提示", "确定要注销账号吗？","取消","确定");
                    dialog.setListener(new ServiceAlertDialog.onListener() {
                        @Override
                        public void OnListener() {
                            // Only verifyCode is ever put into the map, and repeated confirmations
                            // overwrite that key, so the Gson body is always a single-field
                            // object.
                            map.put("verifyCode",code);
                            presenter.getpost("user/deleteAccount", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map)),SuccessBean.class);
                        }
                    });
                    dialog.show();

                }else {
                    ToastUtils.show("请同意注销协议");
                }
            }
        });
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void success(Object data) {
        if (data instanceof SuccessBean){
            SuccessBean bean = (SuccessBean) data;
            // The push socket is closed and stored preferences are cleared before the logout event
            // is posted and NavigationActivity is opened, so later screens see a logged-out state.
            if (bean.getCode() == 0){
                WebSocketManager.getInstance().destroy();
                SpzUtils.clear();
                EventMessageBean messageBean=new EventMessageBean("退出登录",EventBusCode.OUT_LOGIN);
                EventBus.getDefault().post(messageBean);
                startActivity(NavigationActivity.class);
                finish();
            }else {
                // A non-zero code leaves the user logged in and shows the server message.
                ToastUtils.show(bean.getMsg());
            }
        }
    }

    @Override
    public void initData() {

    }
}
