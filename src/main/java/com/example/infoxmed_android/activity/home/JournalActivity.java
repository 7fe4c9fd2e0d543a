/*
 * Shows one journal's header from the "data" extra and a paged list of its documents for the year
 * in "yean", optionally narrowed to one month. initView binds views and builds the month choices;
 * initData fills the header and calls getData, which posts journalId, date, pageNum and pageSize
 * through the presenter; results return through success or error. isFirst and pageNum are shared
 * state: picking a month resets both to start a fresh list, onLoadMore advances pageNum, success
 * replaces or appends depending on isFirst, and a failed page load rolls pageNum back.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.popupwindow.PublicBouncedPopupwindow;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JournalActivity extends BaseActivity implements View.OnClickListener  ,MyView, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean>, CustomRefreshRecyclerView.OnLoadMoreListener {
    private LinearLayout linSel;
    private ImageView iv_time;
    private PublicBouncedPopupwindow publicBouncedPopupwindow;
    /**
     * Index 0 is the whole-year choice and index i is month i, which the popup listener relies on.
     */
    private List<String> listDate = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private DocumentAdapter documentAdapter;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Page numbers start at 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * While true, the next successful response replaces the list instead of appending to it.
     */
    private boolean isFirst = true;
    /**
     * searchTime is the date sent to the server: either yean alone or yean-MM.
     */
    private String searchTime,yean;
    private ImageView ivId;
    private TextView tvTitle, tvIf, tvNum, tvField;
    private TextView tv_eissn;
    private PeriodicalBean.DataBean journal;
    private TextView tvIssn;
    private TextView tvData,tvYean,tvCount,tvSubtitle;
    @Override
    public int intiLayout() {
        return R.layout.activity_journal;
    }

    @Override
    public void initView() {
        DotUtile.addUserUA(JournalActivity.this, getResources().getString(R.string.ua_Annual_literature_list_page));
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("期刊")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JournalActivity.this.finish();
                    }
                });
        journal = (PeriodicalBean.DataBean) getIntent().getSerializableExtra("data");
        yean = getIntent().getStringExtra("yean");
        searchTime=yean;
        String num=getIntent().getStringExtra("num");
        mCustomRecyclerView=findViewById(R.id.customRecyclerView);
        ivId = findViewById(R.id.iv_id);
        tvTitle = findViewById(R.id.tv_title);
        tvField = findViewById(R.id.tv_field);
        tvIssn = findViewById(R.id.tv_issn);
        tv_eissn = findViewById(R.id.tv_eissn);
        tvNum = findViewById(R.id.tv_num);
        tvIf = findViewById(R.id.tv_if);
        iv_time=findViewById(R.id.iv_time);
        tvYean=findViewById(R.id.tv_yean);
        tvCount=findViewById(R.id.tv_count);
        linSel=findViewById(R.id.lin_sel);
        tvData=findViewById(R.id.tv_data);
        tvSubtitle=findViewById(R.id.tv_subtitle);
        initlistDate();
        iv_time.setOnClickListener(this);
        linSel.setOnClickListener(this);
        tvYean.setText(yean+"年");
        // The count passed in by the caller is shown as given; the header total in tvNum is
        // computed separately from yearsCount.
        tvCount.setText("共"+num+"篇");
        // Starts with no data; the first successful response fills it.
        documentAdapter = new DocumentAdapter(this, R.layout.item_homeliterature, null);
        documentAdapter.setOnItemClickListener(this);
        mCustomRecyclerView.setAdapter(documentAdapter);
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setRefreshing(false);
        // 1 = 纵向分割线
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
    }

    @Override
    public void initData() {
        // journal is dereferenced throughout, so the "data" extra is required.
        GlideUtils.loadRoundCircleImagethere(JournalActivity.this, journal.getCover(), ivId);
        tvTitle.setText(journal.getFullName());
        tvSubtitle.setText(journal.getShortName());
        // The impact factor is shown with one decimal place, so 3.456 displays as IF：3.5.
        String ifStr=String.format("%.1f", Float.valueOf(journal.getImportFactor()));
        tvIf.setText("IF："+ifStr);
        if (journal.getTags() != null) {
            if (journal.getTags().length() > 0) {
                tvField.setText("领域:" + journal.getTags());
            }
        }
        // If both ISSN and eISSN are empty, both views are hidden; if both are present, both are
        // shown; otherwise only the present one is shown.
        if (journal.getIssn().isEmpty() && journal.getEissn().isEmpty()) {
            tv_eissn.setVisibility(View.GONE);
            tvIssn.setVisibility(View.GONE);
        } else {
            if (!journal.getIssn().isEmpty() && !journal.getEissn().isEmpty()) {
                if (!journal.getIssn().isEmpty() && !journal.getEissn().isEmpty()) {
                    tvIssn.setVisibility(View.VISIBLE);
                    tv_eissn.setVisibility(View.VISIBLE);
                    tvIssn.setText("ISSN：" + journal.getIssn());
                    tv_eissn.setText("eISSN：" + journal.getEissn());
                }
            } else if (journal.getIssn().isEmpty()) {
                tv_eissn.setText("eISSN：" + journal.getEissn());
                tvIssn.setVisibility(View.GONE);
            } else {
                tvIssn.setText("ISSN：" + journal.getIssn());
                tv_eissn.setVisibility(View.GONE);
            }
        }


        // yearsCount 形如 "年份:数量 年份:数量"，累加各年数量
        int sum = journal.getYearsCount() == null || journal.getYearsCount().isEmpty() ? 0
                : Arrays.stream(journal.getYearsCount().split(" ")).mapToInt(str -> Integer.valueOf(str.split(":")[1])).sum();
        // The sum above throws if an entry lacks ":" or a whole number after it; an empty
        // yearsCount counts 0. "2021:12 2022:30" shows 42.
        tvNum.setText("文献数量："+sum);
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_time:
            case R.id.lin_sel:
                // Both the icon and the row anchor the popup at linSel.
                searchTimeClick(linSel);
                break;
        }
    }

    public void searchTimeClick(View view) {
        // The popup is built on the first click and reused afterwards; the listener is set again
        // on every click.
        if (publicBouncedPopupwindow != null) {
            publicBouncedPopupwindow.show();
        } else {
            publicBouncedPopupwindow = new PublicBouncedPopupwindow(JournalActivity.this, view, this, listDate, 0, 5);
        }
        publicBouncedPopupwindow.setListener(new PublicBouncedPopupwindow.onListener() {
            @Override
            public void OnListener(int i) {
                if (listDate.get(i).equals("所有时间")){
                    tvData.setText("所有月份");
                    searchTime=yean;
                    iv_time.setBackgroundResource(R.drawable.icon_data_false);
                }else {
                    tvData.setText(listDate.get(i));
                    // Two-digit labels such as "10月" have length 3, so their first two characters
                    // are used; "5月" takes one digit and gets a leading zero. With yean "2023"
                    // this gives "2023-05" and "2023-10".
                    if (listDate.get(i).length() > 2) {
                        searchTime = yean + "-" + listDate.get(i).substring(0, 2);
                    } else {
                        searchTime = yean + "-0" + listDate.get(i).substring(0, 1);
                    }
                    iv_time.setBackgroundResource(R.drawable.icon_data);
                }

                // Restarting at page 1 with isFirst set makes the response replace the old list
                // rather than append to it.
                isFirst = true;
                pageNum = 1;
                getData();
            }
        });
    }

    //  月份
    private void initlistDate() {
        // 月份
        listDate.add("所有时间");
        listDate.add("1月");
        listDate.add("2月");
        listDate.add("3月");
        listDate.add("4月");
        listDate.add("5月");
        listDate.add("6月");
        listDate.add("7月");
        listDate.add("8月");
        listDate.add("9月");
        listDate.add("10月");
        listDate.add("11月");
        listDate.add("12月");
    }

    /**
     * 请求成功返回的数据
     *
     * @param data
     */

    @Override
    public void success(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof LiteratureBean) {
            LiteratureBean bean = (LiteratureBean) data;
            // The first page shows the list and replaces the adapter's data; later pages end the
            // load-more state and append.
            if (isFirst) {
                isFirst = false;
                mCustomRecyclerView.showRecyclerView();
                documentAdapter.refreshAdapter(bean.getData(), true);
            } else {
                mCustomRecyclerView.finishLoadMore();
                documentAdapter.refreshAdapter(bean.getData(), false);
            }
        }
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {
        // Clicks do nothing unless the user is logged in. Otherwise the item is marked clicked and
        // redrawn, its id is reported with "1", and the details screen opens with the id passed as
        // a string.
        if (isLogin()) {
            itemData.setClick(true);
            documentAdapter.notifyItemChanged(position);
            DotUtile.requestRetrofit("1", itemData.getId(), SpzUtils.getStringsUserId());
            Bundle bundle = new Bundle();
            bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, itemData.getId() + "");
            IntentUtils.getIntents().Intent(this, DocumentDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {

    }


    @Override
    public void error(String error) {
        // Only load-more failures undo the increment, so the next onLoadMore asks for the same
        // page again; a failed first page leaves isFirst true.
        if (!isFirst) {
            pageNum = pageNum - 1;
            mCustomRecyclerView.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request; error reverses it if the request fails.
        pageNum = pageNum + 1;
        getData();
    }

    private void getData() {
        // The map is a reused field, so it is cleared to drop keys from the previous request.
        map.clear();
        map.put("journalId", journal.getId());
        map.put("date", searchTime);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The map is sent as a JSON body; the reply is parsed as LiteratureBean and delivered to
        // success.
        presenter.getpost("home/getDocumentListByJournal",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(map)), LiteratureBean.class);
    }
}
