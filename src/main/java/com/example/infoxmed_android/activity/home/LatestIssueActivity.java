/*
 * Shows one journal's header, taken from the serialized "data" extra, and lists that journal's
 * latest articles, fetched by the "id" extra. initView fills the header from the intent, and
 * initData posts the journal id through the presenter. The response comes back to success, which
 * builds the list adapter and the article count. success writes to mRecycleView and mTvNumberPian,
 * so initView must bind those views before a response arrives.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.selection.LatestIssueAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.selection.TodayLatestJournalBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * @Description 最新一期
 */
public class LatestIssueActivity extends BaseActivity implements MyView {
    /**
     * Request parameters, turned into the JSON body in initData; here it only ever holds
     * journalId.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The presenter is built with this activity as its MyView, so request results come back to
     * success or error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private RecyclerView mRecycleView;
    private TextView mTvNumberPian;

    @Override
    public int intiLayout() {
        return R.layout.activity_latest_issue;
    }

    @Override
    public void initView() {
        //自定义Title
        new TitleBuilder(this).setTitleText(!getIntent().getStringExtra("title").isEmpty() ? getIntent().getStringExtra("title") : "期刊").setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Every header field below is read from this one bean, so it must be present in the
        // intent.
        TodayLatestJournalBean.DataBean data = (TodayLatestJournalBean.DataBean) getIntent().getSerializableExtra("data");
        mRecycleView = findViewById(R.id.recycleView);
        mTvNumberPian = findViewById(R.id.tv_number_pian);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivCover = findViewById(R.id.image);
        TextView tvLy = findViewById(R.id.tv_ly);
        TextView tvIssn = findViewById(R.id.tv_issn);
        TextView tvNumber = findViewById(R.id.tv_number);
        TextView tvIf = findViewById(R.id.tv_if);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(1, getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(10), true);
        mRecycleView.addItemDecoration(itemDecorationPowerful);
        GlideUtils.loadRoundCircleImagethere(this, data.getCover(), ivCover);
        tvTitle.setText(data.getFullName());
        tvLy.setText("领域：" + data.getFirstSubject() + " | " + data.getSecondSubject());
        tvIssn.setText("ISSN：" + data.getIssn());
        // yearsCount 形如 "年份:数量 年份:数量"，累加各年数量
        // A token without a colon or with a non-numeric count counts as zero.
        tvNumber.setText("文献数量：" + Arrays.stream(data.getYearsCount().split(" ")).mapToInt(s -> {
            // Worked example: "2021:30 2022:12" splits into "2021:30" and "2022:12", whose counts
            // sum to 42. A token like "2023:" yields ["2023"], since trailing empty strings are
            // dropped, so its length is 1 and it adds 0.
            String[] parts = s.split(":");
            try {
                return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }).sum());
        tvIf.setText("IF：" + data.getImportFactor());
    }

    @Override
    public void initData() {
        // The journal id comes from the separate "id" extra, not from the header bean.
        map.put("journalId", getIntent().getStringExtra("id"));
        // The map is serialized by JSONObject and posted as a UTF-8 JSON body; success handles
        // only LiteratureBean, the class passed here.
        presenter.getpost("today/getTodayLatestDocumentByJournal", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LiteratureBean.class);
    }

    @Override
    public void success(Object data) {
        // Any other result type is ignored.
        if (data instanceof LiteratureBean) {
            LiteratureBean literatureBean = (LiteratureBean) data;
            List<LiteratureBean.DataBean> bean = literatureBean.getData();
            // A new adapter is built for each response, so it replaces whatever list was shown
            // before.
            LatestIssueAdapter latestIssueAdapter = new LatestIssueAdapter(this, bean);
            // The count shown is the size of this response's list, for example "共12篇" for 12
            // items.
            mTvNumberPian.setText("共" + bean.size() + "篇");
            mRecycleView.setAdapter(latestIssueAdapter);
        }
    }

    @Override
    public void error(String error) {

    }
}
