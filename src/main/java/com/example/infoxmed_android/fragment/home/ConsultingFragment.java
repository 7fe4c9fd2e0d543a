/*
 * Shows a horizontal category strip above a paged news list, fetched from
 * news/getLatestNewsByCategory through MyPresenterImpl with results delivered to success. The
 * shared map is the request body for every call, with page, CLASS (category code) and TYPE (first
 * page already shown) deciding what is asked for and how a response is applied. A category tap or
 * setUi resets page to 1 and TYPE to false so the next response replaces the list. Scrolling to
 * the end at rest raises page so the next response is appended. Tapping a news item opens
 * ConsultingDetailsActivity with its id and title.
 */
package com.example.infoxmed_android.fragment.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.ConsultingDetailsActivity;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.adapter.ConsultingAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.ConsultingBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ConsultingFragment extends BasesFragment implements MyView {

    private MyPresenterImpl presenter;
    private RecyclerView rv_consulting, recyclerview;
    private List<String> list = new ArrayList<>();
    private ClassificationConsultingAdapter classificationConsultingAdapter;
    private HashMap<String, Object> map = new HashMap<>();
    private ConsultingAdapter consultingAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number sent as pageNum. It is reset to 1 on a category change or setUi and raised by
     * one per load-more.
     */
    private int page = 1;
    //RecyclerView最后一个可见的Item
    private int lastVisibleItem = 0;
    //每页加载数量
    private final int PAGE_COUNT = 10;
    private LinearLayout lin_nodata;
    /**
     * Category code sent to the server. Its start value 4 is the code iniuClassOnclick assigns to
     * strip index 0.
     */
    private int CLASS = 4;
    /**
     * False means the next response is a fresh first page that replaces allData; true means
     * responses are appended as later pages.
     */
    private boolean TYPE = false;

    @Override
    public void success(Object o) {
        if (o instanceof ConsultingBean) {
            lin_nodata.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            ConsultingBean consultingBean = (ConsultingBean) o;
            // Example: tap a category (TYPE false, page 1) and the response replaces the list.
            // Scroll to the end (page 2) and that response, arriving with TYPE true, is appended.
            // An empty later page calls updateList with null and false instead.
            if (TYPE) {
                if (consultingBean.getData().size() > 0) {
                    consultingAdapter.updateList(consultingBean.getData(), true);
                } else {
                    consultingAdapter.updateList(null, false);
                }
            } else {
                // Flipping TYPE here makes every following response be appended until the next
                // reset.
                TYPE = true;
                // The list is cleared and refilled in place rather than replaced. The adapter was
                // built around this same allData instance.
                allData.clear();
                allData.addAll(consultingBean.getData());
                consultingAdapter.setData1(allData);
            }
        }
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void initViews(View view) {
        presenter = new MyPresenterImpl(this);
        rv_consulting = view.findViewById(R.id.rv_consulting);
        recyclerview = view.findViewById(R.id.recyclerview);
        lin_nodata = view.findViewById(R.id.lin_nodata);
        // Kept as a field because the scroll listener asks it for the last visible position.
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rv_consulting.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider);
        dividerItemDecoration.setDrawable(verticalDivider);
        recyclerview.addItemDecoration(dividerItemDecoration);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The position of each label in this list is what iniuClassOnclick turns into a category
        // code.
        list.add("国家政策");
        list.add("实时资讯");
        list.add("医药研发");
        list.add("国际前沿");
        list.add("International");

        classificationConsultingAdapter = new ClassificationConsultingAdapter(getActivity(),
                list, 0);
        rv_consulting.setAdapter(classificationConsultingAdapter);

        iniuClassOnclick();
    }

    @Override
    public void loadData() {
        // The map is a field, so each put overwrites the same three keys and every request is
        // built from the current page and CLASS.
        map.put("category", CLASS);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        presenter.getpost("news/getLatestNewsByCategory",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()), ConsultingBean.class);
        // Built around the allData instance that success later refills in place.
        consultingAdapter = new ConsultingAdapter(getActivity(), allData);
        recyclerview.setAdapter(consultingAdapter);

        // The scroll listener is attached once, here, and reads consultingAdapter, so it must come
        // after the adapter is created.
        initUpdata();

        consultingAdapter.setListener(new ConsultingAdapter.onListener() {
            @Override
            public void OnListener(int po, ConsultingBean.DataBean dataBean) {
                // The item's id and the stored user id are passed to DotUtile.requestRetrofit
                // before the details screen opens.
                DotUtile.requestRetrofit("2",
                        dataBean.getId(), SpzUtils.getStringsUserId());
                Bundle mbundle = new Bundle();
                // The id is sent as a string extra alongside the title.
                mbundle.putString("id", String.valueOf(dataBean.getId()));
                mbundle.putString("title", dataBean.getTitle());
                IntentUtils.getIntents().Intent(getActivity(), ConsultingDetailsActivity.class,
                        mbundle);
            }
        });
    }


    /**
     * Public reset that reloads page 1 of the current category, without changing CLASS or the
     * strip selection.
     */
    public void setUi() {
        TYPE = false;
        page = 1;
        map.put("category", CLASS);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        presenter.getpost("news/getLatestNewsByCategory",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()), ConsultingBean.class);
    }

    @Override
    public int getLayout() {
        return R.layout.consulting_layout;
    }

    /**
     * Must remain the same instance, since consultingAdapter was constructed with it and success
     * only clears and refills it.
     */
    private List<ConsultingBean.DataBean> allData = new ArrayList<>();

    private void initUpdata() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check below can see whether the last
                // adapter position is on screen.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当footv不占位且滑动到最后一个item时进行数据刷新
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !consultingAdapter.isFadeTips()
                        && lastVisibleItem + 1 == consultingAdapter.getItemCount()) {
                    //刷新更新数据
                    updateRecyclerView(consultingAdapter.getRealLastPosition(),
                            consultingAdapter.getRealLastPosition() + PAGE_COUNT);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void updateRecyclerView(int fromIndex, int toIndex) {
        // page is raised before the request is sent, so page 1 becomes 2. The response is appended
        // because TYPE is already true by then.
        page++;
        map.put("category", CLASS);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        presenter.getpost("news/getLatestNewsByCategory",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()), ConsultingBean.class);
    }

    /**
     * Maps the tapped strip index to a category code: 0 gives 4, 4 gives 5, and 1 to 3 are sent
     * unchanged. For example, index 2 sends category 2.
     */
    private void iniuClassOnclick() {
        classificationConsultingAdapter.setListener(new ClassificationConsultingAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                // Resetting both values makes the coming response replace the list with page 1 of
                // the new category.
                TYPE = false;
                page = 1;
                if (i == 0) {
                    CLASS = 4;
                } else {
                    if (i == 4) {
                        CLASS = 5;
                    } else {
                        CLASS = i;
                    }
                }
                map.put("category", CLASS);
                map.put("pageNum", page);
                map.put("pageSize", 10);
                presenter.getpost("news/getLatestNewsByCategory",
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                new JSONObject(map).toString()), ConsultingBean.class);
                // The strip's selection is updated after the request is sent, so it changes even
                // before data arrives.
                classificationConsultingAdapter.setI(i);
            }
        });
    }
}
