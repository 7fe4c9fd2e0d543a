/*
 * Shows the question-bank home in one of two modes, chosen by whether a category id is stored
 * under "tikuCategoryId". With a stored id it requests user statistics, fills the counters, and
 * then requests notifications. Without one it shows a subject list, requests the categories, and
 * on a pick saves the id, posts it to the server, and switches to the statistics mode once the
 * server confirms. Every network reply arrives in success(Object), which branches on the reply's
 * class, and the map field is the shared request body for all of these posts. The fragment
 * registers with EventBus in loadData and unregisters in onDestroy; an event with id 10001 reloads
 * the statistics.
 */
package com.example.infoxmed_android.fragment.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.question.ChooseSubjectsActivity;
import com.example.infoxmed_android.activity.question.ExaminationActivity;
import com.example.infoxmed_android.activity.question.MistakesActivity;
import com.example.infoxmed_android.activity.question.RapidFocusDrillActivity;
import com.example.infoxmed_android.activity.question.TiKuCollectActivity;
import com.example.infoxmed_android.adapter.ChooseAdapter;
import com.example.infoxmed_android.adapter.NotificationsAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.ChooseSubjectsBean;
import com.example.infoxmed_android.bean.NotificationsBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.UserStatisticsInfoBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class HomeMedicalQuestionBankFragment extends BasesFragment implements MyView, View.OnClickListener, ChooseAdapter.onListener {

    /**
     * Holds the last statistics reply, including one whose code is not 0, so onClick can still
     * read its data.
     */
    private UserStatisticsInfoBean userStatisticsInfoBean;
    /**
     * Holds the shared JSON request body. It is empty except between OnListener and the
     * SuccessBean reply, when it holds only categoryId; update() sends whatever it holds at that
     * moment.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private TextView tvTitle, tvGrand, tvToday, tvCorrect, tvCategory;
    private ChooseAdapter chooseAdapter;
    /**
     * Backs chooseAdapter, and the category reply replaces the whole list.
     */
    private List<ChooseSubjectsBean.Data> subjects = new ArrayList<>();
    private ImageView ivWrong, ivExamination, tvCollectTopic, ivRapidFocusDrill;
    private RecyclerView mRvAnnouncement;
    /**
     * The scroll view holds the statistics and mOneLinear holds the subject picker; the code shows
     * one of them and hides the other.
     */
    private ScrollView mScrollview;
    private LinearLayout mOneLinear;
    private RecyclerView mRecyclerview;

    @Override
    public int getLayout() {
        return R.layout.home_medical_question_bank_layout;
    }

    @Override
    public void initViews(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvGrand = view.findViewById(R.id.tv_grand);
        tvToday = view.findViewById(R.id.tv_today);
        ivWrong = view.findViewById(R.id.iv_wrong);
        tvCorrect = view.findViewById(R.id.tv_correct);
        tvCategory = view.findViewById(R.id.tv_category);
        ivExamination = view.findViewById(R.id.iv_examination);
        tvCollectTopic = view.findViewById(R.id.tv_collect_topic);
        mRvAnnouncement = view.findViewById(R.id.rv_announcement);
        ivRapidFocusDrill = view.findViewById(R.id.iv_rapid_focus_drill);
        mScrollview = view.findViewById(R.id.scrollview);
        mOneLinear = view.findViewById(R.id.one_linear);
        mRecyclerview = view.findViewById(R.id.recyclerview);

        ivWrong.setOnClickListener(this);
        tvCategory.setOnClickListener(this);
        ivExamination.setOnClickListener(this);
        tvCollectTopic.setOnClickListener(this);
        ivRapidFocusDrill.setOnClickListener(this);
        // Only the layout manager is set here; the announcement adapter is attached later, and
        // only when a notification reply has items.
        mRvAnnouncement.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {
        DotUtile.addUserUA(getActivity(), getResources().getString(R.string.question_practice));
        EventBus.getDefault().register(this);
        // SpzUtils returns 0 when the key is unset, so 0 means no category has been chosen yet and
        // leads to the picker branch.
        if (SpzUtils.getInt("tikuCategoryId", 0) != 0) {
            mOneLinear.setVisibility(View.GONE);
            presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
        } else {
            mOneLinear.setVisibility(View.VISIBLE);
            mScrollview.setVisibility(View.GONE);

            mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // A pool size of 0 for view type 1 means rows of that type are never kept for reuse,
            // so each one is created new.
            mRecyclerview.getRecycledViewPool().setMaxRecycledViews(1, 0);
            // chooseAdapter is created only in this branch, and the ChooseSubjectsBean branch of
            // success calls it, so a category reply is only handled after this branch has run.
            chooseAdapter = new ChooseAdapter(getActivity(), subjects);
            mRecyclerview.setAdapter(chooseAdapter);
            chooseAdapter.setListener(this);
            // This body is built with JSONObject rather than Gson; for the empty map both give
            // "{}".
            presenter.getpost("tiku/getCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ChooseSubjectsBean.class);
        }
    }

    /**
     * Failures are ignored, and the views keep their current state.
     */
    @Override
    public void error(String error) {

    }

    /**
     * The category, wrong-answer and exam targets read userStatisticsInfoBean, which stays null
     * until a statistics response has arrived; until then they open without its values.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        UserStatisticsInfoBean.DataBean statistics = userStatisticsInfoBean == null ? null : userStatisticsInfoBean.getData();
        switch (v.getId()) {
            case R.id.tv_category:
                bundle.putString("title", statistics == null ? null : statistics.getCategory());
                IntentUtils.getIntents().Intent(getActivity(), ChooseSubjectsActivity.class, bundle);
                break;
            case R.id.iv_wrong:
                DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_My_wrong_title_page));
                bundle.putString("wrongCount", statistics == null ? null : statistics.getWrongCount());
                IntentUtils.getIntents().Intent(getActivity(), MistakesActivity.class, bundle);
                break;
            case R.id.iv_examination:
                DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_Test_site_practice_page));
                // The ">>" is added only when statistics exists; for a category "X" the title is
                // "X>>", and otherwise it is null.
                bundle.putString("title", statistics == null ? null : statistics.getCategory() + ">>");
                IntentUtils.getIntents().Intent(getActivity(), ExaminationActivity.class, bundle);
                break;
            case R.id.iv_rapid_focus_drill:
                DotUtile.addUserUA(getActivity(), "[APP]练习题库");
                // The last two targets open with a null bundle and get no statistics values.
                IntentUtils.getIntents().Intent(getActivity(), RapidFocusDrillActivity.class, null);
                break;
            case R.id.tv_collect_topic:
                DotUtile.addUserUA(getActivity(), getResources().getString(R.string.ua_Favorite_topic_page));
                IntentUtils.getIntents().Intent(getActivity(), TiKuCollectActivity.class, null);
                break;
        }
    }

    @Override
    public void success(Object object) {
        if (object instanceof UserStatisticsInfoBean) {
            userStatisticsInfoBean = (UserStatisticsInfoBean) object;
            // Only code 0 fills the counters and starts the notification request; a reply with
            // another code is still stored above.
            if (userStatisticsInfoBean.getCode() == 0) {
                mScrollview.setVisibility(View.VISIBLE);
                // Concatenating with "" gives the count's text form, whatever its type.
                tvGrand.setText("" + userStatisticsInfoBean.getData().getTotalExerciseCount());
                tvToday.setText("" + userStatisticsInfoBean.getData().getTodayExerciseCount());
                tvCorrect.setText(userStatisticsInfoBean.getData().getRightRate());
                tvTitle.setText(userStatisticsInfoBean.getData().getMotto());
                tvCategory.setText(userStatisticsInfoBean.getData().getCategory() + ">>");
                // Notifications are chained after the statistics reply, so they load only once the
                // statistics have succeeded.
                presenter.getpost("tiku/getNotifications", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), NotificationsBean.class);
            }
        } else if (object instanceof NotificationsBean) {
            NotificationsBean bean = (NotificationsBean) object;
            // A null or empty list leaves any adapter that is already attached in place.
            if (bean.getData() != null && bean.getData().size() > 0) {
                NotificationsAdapter adapter = new NotificationsAdapter(getActivity(), bean.getData());
                mRvAnnouncement.setAdapter(adapter);
            }
        } else if (object instanceof ChooseSubjectsBean) {
            subjects = ((ChooseSubjectsBean) object).getData();
            chooseAdapter.setData1(subjects, "");
        } else if (object instanceof SuccessBean) {
            // Once the server confirms the chosen category, the panels swap, and the map is
            // cleared so the statistics body is "{}" instead of {"categoryId": id}.
            if (((SuccessBean) object).getCode() == 0) {
                mOneLinear.setVisibility(View.GONE);
                mScrollview.setVisibility(View.VISIBLE);
                map.clear();
                presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
            }
        }
    }

    @Override
    public void OnListener(int id) {
        // The id is stored locally before the server confirms it, so the next loadData takes the
        // statistics branch even if the upsert fails.
        SpzUtils.putInt("tikuCategoryId", id);
        // The map is cleared first so the body holds only categoryId; for id 5 it is
        // {"categoryId":5}.
        map.clear();
        map.put("categoryId", id);
        presenter.getpost("tiku/upsertUserCategoryId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
    }

    @Subscribe
    public void update(EventMessageBean messageEvent) {
        // Events with any other id are ignored.
        if (messageEvent.getId() == 10001) {
            presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in loadData, so the fragment stops receiving
        // events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
