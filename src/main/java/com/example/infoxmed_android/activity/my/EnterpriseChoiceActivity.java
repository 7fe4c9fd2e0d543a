/*
 * Lists the enterprises passed in from login and logs in to the chosen one with two requests
 * through MyPresenterImpl; both replies arrive in success. The first request posts phone, code and
 * enterpriseId as JSON. A code-0 reply stores the token and trial flag, then requests user info
 * with an empty body. The second reply stores the user, starts device registration, the web
 * socket, the login events and loading of the enterprise info, then closes the screen. The shared
 * map is cleared before each request, so a body never mixes fields from the two calls.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LoginBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.my.user.PersonalBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 多企业用户选择登录企业。LoginActivity passes "phone", "code" (the SMS code or password just
 * entered) and the enterprises in "data". The chosen one logs in through user/loginByEnterpriseId,
 * then the user info is loaded and stored as in LoginActivity.
 */
public class EnterpriseChoiceActivity extends BaseActivity implements MyView {

    /**
     * The presenter reports back through this activity's MyView callbacks, success and error.
     */
    private final MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Reused for both request bodies and cleared before each one.
     */
    private final HashMap<String, Object> map = new HashMap<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_enterprise_choice;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        new TitleBuilder(this).setTitleText("选择企业")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Unchecked cast of the Serializable extra; a missing extra gives null, which is replaced
        // by an empty list below.
        List<LoginBean.DataBean.ListBean> list = (List<LoginBean.DataBean.ListBean>) getIntent().getSerializableExtra("data");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created without data; the list is supplied later through refreshAdapter.
        BaseAdapter<LoginBean.DataBean.ListBean> adapter = new BaseAdapter<LoginBean.DataBean.ListBean>(this, R.layout.item_screens_text, null) {
            @Override
            public void bind(BaseViewHolder holder, LoginBean.DataBean.ListBean itemData, int position) {
                // Each row shows only the enterprise name, in the single-text item layout.
                holder.setText(R.id.tv_title, itemData.getEnterpriseName());
            }
        };
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<LoginBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, LoginBean.DataBean.ListBean data, Object payload) {
                // Each tap sends a fresh login for the tapped enterprise's id.
                login(data.getEnterpriseId());
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, LoginBean.DataBean.ListBean data, Object payload) {
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.refreshAdapter(list == null ? new ArrayList<LoginBean.DataBean.ListBean>() : list);
    }

    @Override
    public void initData() {

    }

    private void login(int enterpriseId) {
        map.clear();
        map.put("phone", getIntent().getStringExtra("phone"));
        map.put("code", getIntent().getStringExtra("code"));
        // Stored as an int, so Gson writes it as a JSON number, not a string.
        map.put("enterpriseId", enterpriseId);
        presenter.getpost(ApiContacts.loginByEnterpriseId, json(map), LoginBean.class);
    }

    private static RequestBody json(HashMap<String, Object> map) {
        // The map's keys become the JSON object's fields, and an empty map gives "{}"; the body is
        // declared as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public void success(Object data) {
        if (data instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) data;
            // All three checks must pass; otherwise the server's message is shown and nothing is
            // stored.
            if (loginBean.getCode() == 0 && loginBean.getData() != null && loginBean.getData().getObj() != null) {
                SpzUtils.putString("token", loginBean.getData().getObj().getToken());
                SpzUtils.putBoolean("isShowTrialVipTips", loginBean.getData().getObj().isShowTrialVipTips());
                map.clear();
                // The cleared map serialises to "{}", so the user-info request carries no fields.
                presenter.getpost("user/getUserInfo", json(map), PersonalBean.class);
            } else {
                ToastUtils.show(loginBean.getMsg());
            }
        } else if (data instanceof PersonalBean) {
            // Reached only after both requests succeed. The profile is stored first, then the
            // follow-up calls run, and finish comes last.
            SpzUtils.putUserInfo(((PersonalBean) data).getData());
            OkHttpUtil.putDevices(this);
            WebSocketManager.getInstance().initWebSocket();
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.SUCCESS_LOGIN));
            SystemUtil.isJumpPerfectin(this);
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.UPDATE_SIGN_STATUS));
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.CHANGE_TODAY));
            OkHttpUtil.getUserEnterpriseInfo(App.getContextObject());
            finish();
        }
    }

    @Override
    public void error(String error) {
        // Errors from either request show as a toast, and the screen stays open so another
        // enterprise can be tried.
        ToastUtils.show(error);
    }
}
