/*
 * Builds a daily-selection screen with a greeting from the stored user name, a mood chip, a
 * horizontal ruler that picks a content category, and a horizontal card list driven by one shared
 * TodayBean. `getList` fires seven independent asynchronous POSTs. Six of them each store their
 * result in a separate slot of that TodayBean, and the seventh fills in the online-user count. The
 * adapter is created only when the hot-document response arrives. Turning the ruler changes the
 * TodayBean type and header texts and hands the same bean back to the adapter. Picking a mood in
 * the popup POSTs it through the presenter, and `success` then saves it, updates the chip and
 * broadcasts the change on EventBus.
 */
package com.example.infoxmed_android.activity.home;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.selection.SelectionTodayAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.PopTodayMode;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.TodayOnBean;
import com.example.infoxmed_android.bean.selection.TodayBean;
import com.example.infoxmed_android.bean.selection.TodayDrugsBean;
import com.example.infoxmed_android.bean.selection.TodayHotDocumentBean;
import com.example.infoxmed_android.bean.selection.TodayHotJournalBean;
import com.example.infoxmed_android.bean.selection.TodayLatestGuideBean;
import com.example.infoxmed_android.bean.selection.TodayLatestJournalBean;
import com.example.infoxmed_android.bean.selection.TodayLatestNewsBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.VibrationUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.popupwindow.PopWindow;
import com.example.infoxmed_android.weight.selection.ScrollRulerLayout;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectionTodayActivity extends BaseActivity implements View.OnClickListener, MyView {
    private ImageView mTitleLeftIco, mIvToday;
    private LinearLayout mFatherBg, mLinStudyState;
    private ScrollRulerLayout mRulerView;
    private RecyclerView mRecyclerList;
    /**
     * The single model shared by all responses, the ruler listener and the adapter. Responses fill
     * its data slots, and the ruler sets its type.
     */
    private TodayBean todayBean = new TodayBean();
    private SelectionTodayAdapter selectionTodayAdapter;
    private TextView mTvName, mTvSubTitle, mTvToday, mTvNumberPeople, mTvBottom;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter;
    /**
     * Mood label and icon chosen in the popup. They are held here until the server confirms, and
     * only `success` applies them.
     */
    private String text;
    private int imageId;
    private TodayHotDocumentBean todayHotDocumentBean;
    private TodayHotJournalBean todayHotJournalBean;

    {
        presenter = new MyPresenterImpl(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_selection_today;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        getList();
        // Type 1 is what the ruler listener sets for the "热门文献" category, so the initial type
        // matches that category.
        todayBean.setType(1);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mTvName = findViewById(R.id.tv_name);
        mTvName.setText("Hello，" + SpzUtils.getString("name"));
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mFatherBg = findViewById(R.id.father_bg);
        mLinStudyState = findViewById(R.id.lin_study_state);
        mRulerView = findViewById(R.id.ruler_view);
        mRecyclerList = findViewById(R.id.recycler_list);
        mTvToday = findViewById(R.id.tv_today);
        mIvToday = findViewById(R.id.iv_today);
        mTvNumberPeople = findViewById(R.id.tv_number_people);
        mTvBottom = findViewById(R.id.tv_bottom);
        mTitleLeftIco.setOnClickListener(this);
        mLinStudyState.setOnClickListener(this);
        mRecyclerList.setLayoutManager(new LinearLayoutManager(SelectionTodayActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Transparent dividers 10dp wide space the horizontal cards apart.
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful(0,
                getColor(R.color.color_00000000), ConvertUtils.dp2px(10));
        mRecyclerList.addItemDecoration(itemDecorationPowerful);
    }

    @Override
    public void initData() {
        // The navigation bar is hidden; together with full-screen mode and light status-bar fonts,
        // the screen draws edge to edge.
        BarUtils.setNavBarVisibility(this, false);
        //存在
        String todayMood = SpzUtils.getString("todayMood");
        // An empty stored mood, or the "结束状态" end label, shows the "+状态" placeholder with no icon.
        // Any of the seven other labels shows its text and matching icon. A stored value outside
        // those eight leaves the text and image untouched but still makes the icon view visible.
        if (!todayMood.isEmpty() && !todayMood.equals("结束状态")) {
            switch (todayMood) {
                case "正在学习":
                    mTvToday.setText("正在学习");
                    mIvToday.setImageResource(R.mipmap.icon_home_currently_learning);
                    break;
                case "努力搬砖":
                    mTvToday.setText("努力搬砖");
                    mIvToday.setImageResource(R.mipmap.icon_nlbz);
                    break;
                case "学习完了":
                    mTvToday.setText("学习完了");
                    mIvToday.setImageResource(R.mipmap.icon_xxwl);
                    break;
                case "今日闭关":
                    mTvToday.setText("今日闭关");
                    mIvToday.setImageResource(R.mipmap.icon_jrbg);
                    break;
                case "正在发呆":
                    mTvToday.setText("正在发呆");
                    mIvToday.setImageResource(R.mipmap.icon_zzfd);
                    break;
                case "活力满满":
                    mTvToday.setText("活力满满");
                    mIvToday.setImageResource(R.mipmap.icon_hlmm);
                    break;
                case "加油哦！":
                    mTvToday.setText("加油哦！");
                    mIvToday.setImageResource(R.mipmap.icon_jyo);
                    break;
            }
            mIvToday.setVisibility(View.VISIBLE);
        } else {
            mTvToday.setText("+状态");
            mIvToday.setVisibility(View.GONE);
        }
        mRulerView.setScope(75, 10000, 15);
        mRulerView.setCurrentItem("5235");
        // The ruler reports the selected category by its label string and separately signals each
        // step of movement.
        mRulerView.setListener(new ScrollRulerLayout.onListener() {
                    @Override
                    public void OnListener(String position) {
                        // Labels map to types as follows: "热门文献" 1, "热门期刊" 2, "最新发表" 3, "精选指南" 4,
                        // "资讯速递" 5 and "药品知识" 6. Each label also sets its own subtitle,
                        // update-time footer and background.
                        switch (position) {
                            case "热门文献":
                                todayBean.setType(1);
                                mTvSubTitle.setText("近期高访问量的文献TOP5");
                                mTvBottom.setText("每日00:00:00更新数据");
                                mFatherBg.setBackgroundResource(R.drawable.selection_today_shape);
                                break;
                            case "热门期刊":
                                todayBean.setType(2);
                                mTvSubTitle.setText("近期高访问量的期刊TOP5");
                                mTvBottom.setText("每日00:00:00更新数据");
                                mFatherBg.setBackgroundResource(R.drawable.selection_today_shape2);
                                break;
                            case "精选指南":
                                todayBean.setType(4);
                                mTvSubTitle.setText("近期发表的最新指南TOP5");
                                mTvBottom.setText("每日00:00:00更新数据");
                                mFatherBg.setBackgroundResource(R.drawable.selection_today_shape1);
                                break;
                            case "最新发表":
                                todayBean.setType(3);
                                mTvSubTitle.setText("有文献更新的期刊，按更新数量TOP5");
                                mTvBottom.setText("每日08:00:00更新数据");
                                mFatherBg.setBackgroundResource(R.drawable.selection_today_shape5);
                                break;
                            case "资讯速递":
                                todayBean.setType(5);
                                mTvSubTitle.setText("关注最新资讯，了解行业前沿");
                                mTvBottom.setText("每日更新数据");
                                mFatherBg.setBackgroundResource(R.drawable.selection_today_shape4);
                                break;
                            case "药品知识":
                                todayBean.setType(6);
                                mTvSubTitle.setText("每天深度学习药品知识");
                                mTvBottom.setText("每日实时更新数据");
                                mFatherBg.setBackgroundResource(R.drawable.selection_today_shape3);
                                break;
                        }
                        // The list returns to the first card on every category change. The adapter
                        // gets the updated bean only if the hot-document response has already
                        // created it. Otherwise the new type stays in todayBean and is picked up
                        // when the adapter is built.
                        mRecyclerList.smoothScrollToPosition(0);
                        if (selectionTodayAdapter != null) {
                            selectionTodayAdapter.setTodayBean(todayBean);
                        }
                    }

                    @Override
                    public void OnListenerChanger() {
                        // Each movement step of the ruler triggers a short vibration with the
                        // value 20 as haptic feedback.
                        VibrationUtils.vibrate(SelectionTodayActivity.this, 20);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.lin_study_state:
                // The order here matters: index 7 is the image-less "结束状态" entry that the position
                // check below depends on. Adding or reordering entries would shift it.
                List<PopTodayMode> data = new ArrayList<>();
                data.add(new PopTodayMode(R.mipmap.icon_home_currently_learning, "正在学习"));
                data.add(new PopTodayMode(R.mipmap.icon_nlbz, "努力搬砖"));
                data.add(new PopTodayMode(R.mipmap.icon_xxwl, "学习完了"));
                data.add(new PopTodayMode(R.mipmap.icon_jrbg, "今日闭关"));
                data.add(new PopTodayMode(R.mipmap.icon_zzfd, "正在发呆"));
                data.add(new PopTodayMode(R.mipmap.icon_hlmm, "活力满满"));
                data.add(new PopTodayMode(R.mipmap.icon_jyo, "加油哦！"));
                data.add(new PopTodayMode("结束状态"));
                PopWindow popWindow = new PopWindow(SelectionTodayActivity.this, SelectionTodayActivity.this, data);
                popWindow.setListener(new PopWindow.onListener() {
                    @Override
                    public void OnListener(int position) {
                        // The end state and a real mood are logged as different user-action
                        // events.
                        if (position == 7) {
                            DotUtile.addUserUA(SelectionTodayActivity.this, getResources().getString(R.string.ua_home_end_state));
                        } else {
                            DotUtile.addUserUA(SelectionTodayActivity.this, getResources().getString(R.string.ua_home_mark_mood));
                        }
                        // Label and image are cached so that `success` can apply them once the
                        // server accepts the change. An image-less entry supplies whatever
                        // `getImageId` returns for it.
                        text = data.get(position).getText();
                        imageId = data.get(position).getImageId();
                        // The map only ever carries todayMood, so the body is a single-field JSON
                        // object such as {"todayMood":"正在学习"}.
                        map.put("todayMood", data.get(position).getText());
                        presenter.getpost("user/changeTodayMood", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                , String.valueOf(new JSONObject(map))), SuccessBean.class);
                    }
                });
                // The popup is anchored to the tapped mood chip before it is shown.
                popWindow.setDropDownBtn(v);
                popWindow.showPopView();
                break;
        }
    }

    /**
     * Sends seven POSTs with no body and does not wait for any of them, so they may complete in
     * any order. Each response is parsed with Gson and, when it has data, stored in its own
     * TodayBean slot. Failures are ignored and leave that slot unset.
     */
    private void getList() {
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "today/getTodayHotDocument", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Log.e(TAG, "onResponse: " + response);
                            todayHotDocumentBean = new Gson().fromJson(response, TodayHotDocumentBean.class);
                            if (todayHotDocumentBean != null && todayHotDocumentBean.getData() != null) {
                                todayBean.setDataBean(todayHotDocumentBean.getData());
                                // The adapter exists only from this point, which is why the ruler
                                // listener checks it for null. Slots filled by other responses
                                // live in the same todayBean object the adapter was given.
                                selectionTodayAdapter = new SelectionTodayAdapter(SelectionTodayActivity.this, todayBean);
                                mRecyclerList.setAdapter(selectionTodayAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "today/getTodayHotJournal", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        //热门期刊
                        if (response != null) {
                            // Hot journals go into the second data slot of the shared bean.
                            todayHotJournalBean = new Gson().fromJson(response, TodayHotJournalBean.class);
                            if (todayHotJournalBean != null && todayHotJournalBean.getData() != null) {
                                todayBean.setDataBean1(todayHotJournalBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "today/getTodayLatestJournal", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        //最新的期刊
                        if (response != null) {
                            // Latest journals with new articles go into the third data slot.
                            TodayLatestJournalBean todayLatestJournalBean = new Gson().fromJson(response, TodayLatestJournalBean.class);
                            if (todayLatestJournalBean != null && todayLatestJournalBean.getData() != null) {
                                todayBean.setDataBean2(todayLatestJournalBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "today/getTodayLatestGuideline", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        //最新指南
                        if (response != null) {
                            // Latest guidelines go into the fourth data slot.
                            TodayLatestGuideBean todayLatestGuideBean = new Gson().fromJson(response, TodayLatestGuideBean.class);
                            if (todayLatestGuideBean != null && todayLatestGuideBean.getData() != null) {
                                todayBean.setDataBean3(todayLatestGuideBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "today/getTodayLatestNews", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        //最新资讯
                        if (response != null) {
                            // Latest news goes into the fifth data slot.
                            TodayLatestNewsBean todayLatestNewsBean = new Gson().fromJson(response, TodayLatestNewsBean.class);
                            if (todayLatestNewsBean != null && todayLatestNewsBean != null) {
                                todayBean.setDataBean4(todayLatestNewsBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        //查询药品知识
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "today/getTodayDrugs", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            TodayDrugsBean todayDrugsBean = new Gson().fromJson(response, TodayDrugsBean.class);
                            if (todayDrugsBean != null && todayDrugsBean.getData() != null) {
                                // For drugs, the inner sub-list of the response data is stored,
                                // not the data object itself.
                                todayBean.setDataBean5(todayDrugsBean.getData().getSubList());

                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        //多少人在线学习中
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "today/getTodayOnlineNo", null)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            TodayOnBean todayOnBean = new Gson().fromJson(response, TodayOnBean.class);
                            // The count is shown only when the response code is 0; for example,
                            // data 120 yields a sentence ending in "120人在线学习中".
                            if (todayOnBean != null && todayOnBean.getCode() == 0) {
                                mTvNumberPeople.setText("Info每日甄选，助力医生成长，" + todayOnBean.getData() + "人在线学习中");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Only a SuccessBean with code 0 commits the cached choice. The saved label is what `initData`
     * reads to restore the chip on the next visit. Other results leave the chip as it was.
     */
    @Override
    public void success(Object data) {
        if (data instanceof SuccessBean) {
            if (((SuccessBean) data).getCode() == 0) {
                SpzUtils.putString("todayMood", text);
                // Subscribers receive CHANGE_TODAY with message 0 for the end state, or with the
                // chosen icon's resource id otherwise.
                EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.CHANGE_TODAY);
                // The end label is saved as well, and `initData` treats it the same as an empty
                // value.
                if (text.equals("结束状态")) {
                    mTvToday.setText("+状态");
                    mIvToday.setVisibility(View.GONE);
                    eventMessageBean.setMessages(0);
                } else {
                    mTvToday.setText(text);
                    mIvToday.setImageResource(imageId);
                    mIvToday.setVisibility(View.VISIBLE);
                    eventMessageBean.setMessages(imageId);
                }
                EventBus.getDefault().post(eventMessageBean);
            }
        }
    }

    /**
     * A failed mood change is dropped silently; since text and imageId are applied only in
     * `success`, the chip keeps its previous state.
     */
    @Override
    public void error(String errorMessage) {

    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
