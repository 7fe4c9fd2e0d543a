/*
 * Runs a paged search for provincial fund projects using up to seven criteria read from intent
 * extras. initView stores the criteria, shows the non-empty ones as a summary line, and sets up a
 * refreshable list with load-more. getData posts the criteria with pageNum and pageSize through
 * the presenter. success replaces the list on page 1 and appends on later pages, and error steps
 * pageNum back. pageNum is shared state: onLoadMore advances it before getData reads it, and
 * success and error undo that step on failure.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.LocalFundListAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.yf.module_data.home.ai.DfjjSearchBean;

import java.util.HashMap;
import java.util.Optional;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is its own click listener, presenter view and load-more listener.
 */
public class LocalFundListActivity extends BaseActivity implements View.OnClickListener, MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private LocalFundListAdapter localFundListAdapter;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Starts at 1 and is advanced before each load-more request. On a failed request it steps
     * back, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;//当前第几页
    /**
     * Each request asks for 10 items.
     */
    private int pageSize = 10;// 页面大小
    /**
     * The search criteria are read once in initView and sent unchanged with every page request.
     */
    private String projectName;
    private String responsiblePerson;
    private String unitName;
    private String approvalNumber;
    private String sbssText;
    private String time;
    private String xmlb;

    @Override
    public int intiLayout() {
        return R.layout.activity_local_fund;
    }


    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("省自然搜索")
                .setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        projectName = getIntent().getStringExtra("etEnterProjectName");
        responsiblePerson = getIntent().getStringExtra("etResponsiblePersonName");
        unitName = getIntent().getStringExtra("etUnitName");
        approvalNumber = getIntent().getStringExtra("etProjectApprovalNumber");
        sbssText = getIntent().getStringExtra("sbssText");
        time = getIntent().getStringExtra("etTime");
        xmlb = getIntent().getStringExtra("xmlb");

        TextView tv_number = findViewById(R.id.tv_number);
        TextView tvCondition = findViewById(R.id.tv_condition);
        TextView tvModification = findViewById(R.id.tv_modification);

        mCustomRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        // Scrolling to the end calls onLoadMore on this activity.
        mCustomRefreshRecyclerView.setLoadMoreEnabled(true);
        mCustomRefreshRecyclerView.setOnLoadMoreListener(this);
        mCustomRefreshRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        localFundListAdapter = new LocalFundListAdapter(this, R.layout.item_local_fund_list, false);
        mCustomRefreshRecyclerView.setAdapter(localFundListAdapter);
        tvModification.setOnClickListener(this);
        StringBuilder stringBuilder = new StringBuilder();
        // Each non-null, non-empty criterion is appended as [label]“value”, in this fixed order. A
        // project name "abc" plus a time "2020" gives "[项目名称]“abc”[批准时间]“2020”". With no criteria,
        // only the prefix "检索条件：" is shown.
        Optional.ofNullable(getIntent().getStringExtra("etEnterProjectName")).filter(s -> !s.isEmpty()).ifPresent(s -> stringBuilder.append("[项目名称]“" + s + "”"));
        Optional.ofNullable(getIntent().getStringExtra("etResponsiblePersonName")).filter(s -> !s.isEmpty()).ifPresent(s -> stringBuilder.append("[负责人]“" + s + "”"));
        Optional.ofNullable(getIntent().getStringExtra("etUnitName")).filter(s -> !s.isEmpty()).ifPresent(s -> stringBuilder.append("[依托名称]“" + s + "”"));
        Optional.ofNullable(getIntent().getStringExtra("etProjectApprovalNumber")).filter(s -> !s.isEmpty()).ifPresent(s -> stringBuilder.append("[项目批准号]“" + s + "”"));
        Optional.ofNullable(getIntent().getStringExtra("sbssText")).filter(s -> !s.isEmpty()).ifPresent(s -> stringBuilder.append("[申报省市]“" + s + "”"));
        Optional.ofNullable(getIntent().getStringExtra("etTime")).filter(s -> !s.isEmpty()).ifPresent(s -> stringBuilder.append("[批准时间]“" + s + "”"));
        Optional.ofNullable(getIntent().getStringExtra("xmlb")).filter(s -> !s.isEmpty()).ifPresent(s -> stringBuilder.append("[项目类别]“" + s + "”"));
        tvCondition.setText("检索条件：" + stringBuilder.toString());

    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        // The modify button just closes this screen, returning to the screen that launched it.
        if (v.getId() == R.id.tv_modification) {
            finish();
        }
    }

    @Override
    public void success(Object data) {
        if (data instanceof DfjjSearchBean) {
            DfjjSearchBean bean= (DfjjSearchBean) data;
            // A code of 0 means success; any other code goes to the failure branch below.
            if (bean.getCode() == 0) {
                mCustomRefreshRecyclerView.setRefreshing(false);
                // Page 1 replaces the list (true) or shows the empty view when there is no data.
                if (pageNum == 1) {
                    if (bean.getData() == null || bean.getData().isEmpty()) {
                        mCustomRefreshRecyclerView.showEmptyView();
                    } else {
                        localFundListAdapter.refreshAdapter(bean.getData(), true);
                        mCustomRefreshRecyclerView.showRecyclerView();
                    }

                } else {
                    // An empty later page only shows a toast and leaves the list unchanged, and
                    // pageNum keeps its advanced value.
                    if (bean.getData() == null || bean.getData().isEmpty()) {
                        ToastUtils.showShort("暂无");
                    } else {
                        //追加列表数据
                        localFundListAdapter.refreshAdapter(bean.getData(), false);
                    }
                    // This ends the load-more spinner whether or not rows were appended.
                    mCustomRefreshRecyclerView.finishLoadMore();
                }
            } else {
                // On a non-zero code, the server message is shown and refreshing stops. For page 2
                // and up, the page step is undone so the next load-more retries it.
                ToastUtils.showShort(bean.getMsg());
                mCustomRefreshRecyclerView.setRefreshing(false);
                if (pageNum > 1) {
                    pageNum -= 1;
                    mCustomRefreshRecyclerView.finishLoadMore();
                }
            }
        }

    }

    @Override
    public void error(String error) {
        // A transport error gets the same rollback as a non-zero code.
        ToastUtils.showShort(error);
        mCustomRefreshRecyclerView.setRefreshing(false);
        if (pageNum > 1) {
            pageNum -= 1;
            mCustomRefreshRecyclerView.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request because getData reads the field.
        pageNum += 1;
        getData();
    }

    private void getData() {
        // Clearing the map keeps earlier page values out of the request, so each one carries only
        // the current page and criteria.
        map.clear();
        map.put("pageNum", pageNum);//当前第几页
        map.put("pageSize", pageSize);
        map.put("xmmc", projectName);
        map.put("fzr", responsiblePerson);
        map.put("ytdw", unitName);
        map.put("xmpzh", approvalNumber);
        map.put("sbss", sbssText);
        map.put("pzsj", time);
        map.put("xmlx", xmlb);
        // The map is serialized by JSONObject and posted as a UTF-8 JSON body; success acts only
        // on DfjjSearchBean, the class passed here.
        presenter.getpost("medtools/gzr/dfjjSearch", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),String.valueOf(new JSONObject(map))), DfjjSearchBean.class);
    }
}
