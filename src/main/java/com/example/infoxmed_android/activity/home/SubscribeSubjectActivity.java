/*
 * Lets the user pick up to ten subjects to subscribe to and uploads the chosen ids. Startup issues
 * one or two requests: if a saved flag says a custom list exists, the saved subjects are fetched
 * first and their ids seed the selection, and only then is the full subject list fetched so saved
 * entries can be tagged. The adapter reports each pick or unpick back here, which edits the shared
 * id list and refreshes the count label. Leaving compares the selection with the saved snapshot to
 * decide whether to ask about saving, and a successful upload sets the flag and posts an app-wide
 * event.
 */
package com.example.infoxmed_android.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.my.SubscribeSubjectAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.ClinicalCategoryListBean;
import com.example.infoxmed_android.bean.CustomCategoryListBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.manager.list.DataTagger;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.ServiceDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SubscribeSubjectActivity extends BaseActivity implements MyView, SubscribeSubjectAdapter.onListener, View.OnClickListener {

    /**
     * 返回
     */
    private ImageView mBack;
    /**
     * 默认的服务器交互
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * 保存入参
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * 保存
     */
    private TextView mSave;
    /**
     * 展示的列表
     */
    private RecyclerView mRecyclerView;
    /**
     * 适配器
     */
    private SubscribeSubjectAdapter subscribeSubjectAdapter;
    /**
     * 添加
     */
    private TextView mRightIcon;
    /**
     * 被选中的项
     */
    private List<Integer> dataList = new ArrayList<>();
    /**
     * 原数据条目
     */
    private int dataListNum = 0;
    /**
     * 全部数据
     */
    private List<ClinicalCategoryListBean.DataBean> mData;
    /**
     * 专属学科的数据
     */
    private List<CustomCategoryListBean.DataBean> savedCategories;

    /**
     * 选择了美个学科数目
     */
    private TextView mChooseSubjectNumber;

    @Override
    public void initView() {

        mBack = findViewById(R.id.back);
        mSave = findViewById(R.id.save);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRightIcon = findViewById(R.id.title_rightIco);
        mChooseSubjectNumber = findViewById(R.id.choose_subject);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mSave.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRightIcon.setOnClickListener(this);

        // The right title action only appears when the caller passes a true "login" extra; tapping
        // it closes with RESULT_OK.
        if (getIntent().getBooleanExtra("login", false)) {
            mRightIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_subscribe_subject;
    }

    @Override
    public void initData() {

        //赋值
        subscribeSubjectAdapter = new SubscribeSubjectAdapter(this, mData);
        //监听
        subscribeSubjectAdapter.setListener(this);
        mRecyclerView.setAdapter(subscribeSubjectAdapter);


        //这里需要根据用户是否已经订阅过数据、来判断已经订阅这个里面的什么
        if (SpzUtils.getBoolean("hasCustomCategory", false)) {
            // With the map still empty, Gson sends the body "{}".
            presenter.getpost("home/getCustomCategoryList2",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(map)), CustomCategoryListBean.class);

        } else {

            presenter.getpost("home/getCategoryList", RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ClinicalCategoryListBean.class);

        }

    }

    @Override
    public void success(Object data) {
        if (data instanceof ClinicalCategoryListBean) {

            ClinicalCategoryListBean clinicalCategoryListBean = (ClinicalCategoryListBean) data;
            // A null or empty full list leaves the adapter and the count label untouched.
            if (clinicalCategoryListBean.getData() != null && clinicalCategoryListBean.getData().size() > 0) {
                mData = clinicalCategoryListBean.getData();
                //需要判断是否已经与有被收藏的数据
                if (savedCategories != null && savedCategories.size() >= 0) {
                    // 初始化数据，根据 id 标记 flag
                    List<ClinicalCategoryListBean.DataBean> newList = DataTagger.tagData(mData, savedCategories);
                    // 设置新的数据集
                    subscribeSubjectAdapter.setData(newList);

                } else {
                    subscribeSubjectAdapter.setData(mData);
                }

                // Refreshes the label from dataList, which at this point holds the saved ids or is
                // still empty.
                getDataListNumber();
            }
        } else if (data instanceof CustomCategoryListBean) {

            CustomCategoryListBean customCategoryListBean = (CustomCategoryListBean) data;
            savedCategories = customCategoryListBean.getData();
            // 取出已订阅学科的 id
            dataList = savedCategories.stream().map(CustomCategoryListBean.DataBean::getId)
                    .collect(Collectors.toList());
            // This is a snapshot of the saved count. The back button compares this number with the
            // current size, and checks that every saved subject is still chosen, to decide whether
            // to ask about saving.
            dataListNum = dataList.size();
            // Fetching the full list only after the saved list has arrived means savedCategories
            // is set by the time the tagging above runs.
            presenter.getpost("home/getCategoryList", RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), ClinicalCategoryListBean.class);

        } else if (data instanceof SuccessBean) {
            if (((SuccessBean) data).getCode() == 0) {
                // Sets the flag so the next visit loads the saved subjects before the full list.
                SpzUtils.putBoolean("hasCustomCategory", true);
                EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.SUBJECT_SUBSCRIPTION));
                ServiceDialog dialog = new ServiceDialog(this, "订阅学科", "订阅成功！相关内容将优先出现在“数据库—文献推荐 / 期刊推荐”模块中。", "知道了", "查看");
                dialog.setListener(new ServiceDialog.onListener() {
                    @Override
                    public void OnListener() {
                        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.SUBSCRIBE_DISCIPLINES_VIEW_JOURNALS));
                        finish();
                    }

                    @Override
                    public void OnCancelListener() {
                        //关闭弹窗，让用户自己去查看保存的信息
                        finish();
                    }
                });
                dialog.show();
            }

        }
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void OnListener(int id) {
        // At ten ids a new pick is refused with a toast and not added, so a valid selection holds
        // at most ten.
        if (dataList.size() == 10) {
            ToastUtil.showTextErrorToast(this, getString(R.string.CHOOSE_MAXIMUM));
        } else {
            dataList.add(id);
            getDataListNumber();
        }
    }

    @Override
    public void OnCancelListener(int id) {
        // Boxing the id makes remove delete by value; remove(int) would delete by position, so
        // unpicking id 5 would drop the sixth entry instead.
        dataList.remove(Integer.valueOf(id));
        getDataListNumber();
    }

    /**
     * 计算个数
     */
    private void getDataListNumber() {
        if (dataList.size() == 0) {
            mChooseSubjectNumber.setText(getString(R.string.NO_SUBSCRIBED));
        } else {
            // The count is appended to the SUBSCRIBED string, so three picks give that text
            // followed by "3".
            mChooseSubjectNumber.setText(getString(R.string.SUBSCRIBED) + dataList.size());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                // If the saved subjects are still the chosen ones, the screen closes without prompting.
                if (dataListNum == dataList.size() && (savedCategories == null || savedCategories.stream().allMatch(c -> dataList.contains(c.getId())))) {
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                } else {
                    ServiceDialog dialog = new ServiceDialog(this, "温馨提示", "订阅未保存，是否保存？", "取消", "确定");
                    dialog.setListener(new ServiceDialog.onListener() {
                        @Override
                        public void OnListener() {
                            if (dataList.size() >= 11) {
                                ToastUtil.showTextErrorToast(SubscribeSubjectActivity.this, getString(R.string.CHOOSE_MAXIMUM));
                                return;
                            }

                            // Clearing first leaves "categories" as the only key in the body.
                            map.clear();
                            map.put("categories", dataList);
                            presenter.getpost("home/uploadCustomCategory", RequestBody.create(
                                    MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                        }

                        @Override
                        public void OnCancelListener() {
                            //返回上一个界面
                            Intent intent = getIntent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });

                    dialog.show();
                }

                break;
            case R.id.save:
                // Selections stay within ten through OnListener, so this branch guards the upload
                // rather than normal use.
                if (dataList.size() > 10) {
                    ToastUtil.showTextErrorToast(this, getString(R.string.CHOOSE_MAXIMUM));
                } else {
                    map.clear();
                    map.put("categories", dataList);
                    presenter.getpost("home/uploadCustomCategory", RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), SuccessBean.class);
                }
                break;
            case R.id.title_rightIco:
                // Closes straight away with RESULT_OK and the launching intent, without uploading
                // anything.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key always closes with RESULT_OK and never shows the unsaved-changes
        // prompt that the on-screen back button can show.
        setResult(Activity.RESULT_OK, getIntent());
        //返回上一个界面
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing from this screen so it does not outlive it.
        ToastUtils.cancel();
        // Drops the presenter, lists and map once the screen is destroyed.
        presenter = null;
        dataList = null;
        mData = null;
        savedCategories = null;
        map = null;
    }
}
