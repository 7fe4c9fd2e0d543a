/*
 * Lets the user pick a professional title and returns it to the caller. initData asks the server
 * for the titles of the certification type given in the "mIdentityType" extra, success puts them
 * in a list, and tapping one sends it back as the "title" result. Backing out through the title
 * bar finishes without setting a result.
 */
package com.example.infoxmed_android.activity.my.authentication;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SeconDoctorAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.my.AuthenticationTitleBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 选择职称
 */
public class IAChooseTitleActivity extends BaseActivity implements MyView {

    private RecyclerView mRecyclerViewClassification;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Carries the stored token under the key "ToKen" with the GET request, separate from the query
     * values in map.
     */
    private HashMap<String, Object> headMap = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    @Override
    public int intiLayout() {
        return R.layout.activity_iachoose_title;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("职称")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mRecyclerViewClassification = findViewById(R.id.recyclerView_classification);
        mRecyclerViewClassification.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData() {
        // A missing extra sends certificationType 0.
        map.put("certificationType", getIntent().getIntExtra("mIdentityType", 0));
        headMap.put("ToKen", SpzUtils.getString("token"));
        presenter.get("identity/getTitle", headMap, map, AuthenticationTitleBean.class);

    }

    @Override
    public void success(Object data) {
        if (data instanceof AuthenticationTitleBean) {
            List<String> titleList = ((AuthenticationTitleBean) data).getData();
            // A new adapter is built for each reply, replacing any list shown before.
            SeconDoctorAdapter adapter = new SeconDoctorAdapter(this, titleList);
            mRecyclerViewClassification.setAdapter(adapter);

            adapter.setListener(new SeconDoctorAdapter.onListener() {
                @Override
                public void OnListener(String title) {
                    // The launching intent is reused as the result, so its extras, such as
                    // mIdentityType, go back together with "title".
                    Intent intent = getIntent();
                    intent.putExtra("title", title);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Errors are ignored, leaving the list empty.
     */
    @Override
    public void error(String error) {

    }
}
