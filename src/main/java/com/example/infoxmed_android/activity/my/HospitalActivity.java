/*
 * Lets the user pick a hospital from a list loaded by the screen base class, using the full
 * library when no keyword is typed and the search endpoint otherwise. The pick is either handed
 * back to the caller or saved to the profile. onRowClick stores the chosen name in mHospitalName
 * before sending the request. success later reads that same field to update the local copy, so it
 * must be set first. Errors only show a toast and leave the screen open.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.ScreensListActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择医院：医院库（system/getLibHospitalList，输入关键词后 system/searchLibHospital）。With
 * "isSave" false (certification form) the choice goes back as "hospital" = "id|名称"; otherwise it
 * is saved to the profile (user/changeProfile, key "hospital").
 */
public class HospitalActivity extends ScreensListActivity implements MyView {

    private final MyPresenterImpl presenter = new MyPresenterImpl(this);
    private String mHospitalName;

    @Override
    public int intiLayout() {
        return R.layout.activity_hospital;
    }

    @Override
    protected String getScreenTitle() {
        return "医院";
    }

    @Override
    protected String getUrl() {
        // getUrl and putParams both test the same keyword. With no keyword the whole library is
        // listed and no parameter is sent; with one, the search endpoint gets it as "keywords".
        return getKeyword().isEmpty() ? ApiContacts.getLibHospitalList : ApiContacts.searchLibHospital;
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        if (!getKeyword().isEmpty()) {
            map.put("keywords", getKeyword());
        }
    }

    @Override
    protected ScreensJsonAdapter createAdapter() {
        return new ScreensJsonAdapter(this, "address", "hospitalName", "name");
    }

    @Override
    protected void onRowClick(JSONObject row, int position) {
        // Uses the same hospitalName/name keys the adapter was built with, so the value returned
        // or saved comes from the same fields the row was built from.
        mHospitalName = ScreensJsonAdapter.text(row, "hospitalName", "name");
        // isSave defaults to true, so a caller that passes nothing gets the profile save.
        if (!getIntent().getBooleanExtra("isSave", true)) {
            Intent intent = getIntent();
            // For example, id 12 and name X come back as "12|X".
            intent.putExtra("hospital", row.optString("id") + "|" + mHospitalName);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("key", "hospital");
        body.put("value", mHospitalName);
        presenter.getpost("user/changeProfile", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body)), SuccessBean.class);
    }

    @Override
    public void success(Object data) {
        // Only code 0 counts as saved; any other code leaves the screen open without a message.
        if (data instanceof SuccessBean && ((SuccessBean) data).getCode() == 0) {
            ToastUtil.showImageToas(this, "修改成功");
            // PersonalSettingsActivity and AuthenticationAddedFragment read this "hospital" key,
            // so they show the new value the next time they build their text.
            SpzUtils.putString("hospital", mHospitalName);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void error(String error) {
        ToastUtil.showImageToas(this, error);
    }
}
