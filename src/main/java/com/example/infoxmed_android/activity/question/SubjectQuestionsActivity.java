/*
 * initData calls loadQuestions, which builds the body from the saved subject, page 1 of 20 and the
 * subclass's putParams, then posts it to getUrl(). The YkbQuestionListBean reply replaces
 * mQuestions and goes to the inherited setQuestions. The collect label follows whichever page the
 * ViewPager shows. A collect tap posts the toggle for the current question and parks it in
 * mCollecting, and the SuccessBean reply flips that question's status locally. success ignores
 * every other reply type, so subclasses must handle their own replies before delegating here.
 */
package com.example.infoxmed_android.activity.question;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.PlanAnswerSheetActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.YkbQuestionListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the question bank's answer screens: the questions of the current subject (SpzUtils
 * "tikuCategoryId") from getUrl(), one a page as in PlanAnswerSheetActivity. Its
 * RoutineTrainingAnswerFragment hides the answer until an option is tapped, then shows right or
 * wrong with the explanation and records the answer with tiku/uploadExerciseRecord. The title is
 * the "title" extra, else getDefaultTitle; title_right collects or un-collects the question shown.
 */
public abstract class SubjectQuestionsActivity extends PlanAnswerSheetActivity implements MyView {

    /**
     * Protected so subclasses can post their own requests. Every reply arrives at this activity's
     * success or error.
     */
    protected final MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared question-request body, cleared on each load so fields from an earlier key point do
     * not carry over.
     */
    private final HashMap<String, Object> map = new HashMap<>();
    /**
     * The last loaded questions. current() looks them up by the ViewPager's current position.
     */
    private final List<YkbQuestionListBean.DataDTO> mQuestions = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView mTvCollect;
    /**
     * Held between request and reply so setQuestions receives the title the load was made with. It
     * is null for initData's load.
     */
    private String mPointTitle;
    /**
     * The question whose collect request is under way.
     */
    private YkbQuestionListBean.DataDTO mCollecting;

    protected abstract String getDefaultTitle();

    /**
     * Endpoint path relative to Urls.BASEURL.
     */
    protected abstract String getUrl();

    /**
     * Request fields other than categoryId, pageNum and pageSize.
     */
    protected void putParams(Map<String, Object> map) {
    }

    @Override
    public void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        new TitleBuilder(this).setTitleText(TextUtils.isEmpty(title) ? getDefaultTitle() : title);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCollect();
            }
        });
        mTvCollect = findViewById(R.id.title_right);
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
    }

    @Override
    public void initData() {
        loadQuestions(null);
    }

    /**
     * Loads getUrl()'s questions; pointTitle is shown before the progress.
     */
    protected void loadQuestions(String pointTitle) {
        mPointTitle = pointTitle;
        map.clear();
        map.put("categoryId", SpzUtils.getInt("tikuCategoryId", 0));
        map.put("pageNum", 1);
        // Only the first 20 questions are requested. No other page is fetched here.
        map.put("pageSize", 20);
        putParams(map);
        presenter.getpost(getUrl(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), YkbQuestionListBean.class);
    }

    private YkbQuestionListBean.DataDTO current() {
        int position = mViewPager.getCurrentItem();
        // Null when the pager index is beyond the list, as before the first reply or after an
        // empty one.
        return position < mQuestions.size() ? mQuestions.get(position) : null;
    }

    private void showCollect() {
        YkbQuestionListBean.DataDTO question = current();
        // Hidden when there is no question, so the collect button has nothing to act on.
        mTvCollect.setVisibility(question == null ? View.GONE : View.VISIBLE);
        if (question != null) {
            mTvCollect.setText(question.getCollectStatus() == 1 ? "已收藏" : "收藏");
        }
    }

    private void collect() {
        // One toggle at a time. Taps while a request is pending are ignored until success or error
        // clears mCollecting.
        if (mCollecting != null) {
            return;
        }
        mCollecting = current();
        if (mCollecting == null) {
            // Returning here leaves mCollecting null, so later taps are not blocked.
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("questionId", mCollecting.getId());
        // Status 1 means collected, so a collected question is un-collected and any other status
        // is collected.
        presenter.getpost(mCollecting.getCollectStatus() == 1 ? "tiku/guipei/userCancelCollectQuestion" : "tiku/guipei/userCollectQuestion",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body)), SuccessBean.class);
    }

    @Override
    public void success(Object object) {
        if (object instanceof YkbQuestionListBean) {
            YkbQuestionListBean bean = (YkbQuestionListBean) object;
            mQuestions.clear();
            // A non-zero code or null data leaves the list empty. setQuestions is still called, so
            // the previous questions are cleared.
            if (bean.getCode() == 0 && bean.getData() != null) {
                mQuestions.addAll(bean.getData());
            }
            setQuestions(mPointTitle, mQuestions);
            showCollect();
        } else if (object instanceof SuccessBean && mCollecting != null) {
            if (((SuccessBean) object).getCode() == 0) {
                // Flipped locally after code 0, with no reload. For example, status 0 becomes 1
                // and the toast reads "收藏成功".
                mCollecting.setCollectStatus(mCollecting.getCollectStatus() == 1 ? 0 : 1);
                ToastUtils.show(mCollecting.getCollectStatus() == 1 ? "收藏成功" : "已取消收藏");
                showCollect();
            }
            // Cleared whatever the code, so a failed toggle can be tried again.
            mCollecting = null;
        }
    }

    @Override
    public void error(String error) {
        // Clearing here lets the user retry after a failed request. Because error does not say
        // which request failed, a failed question load also clears a pending collect.
        mCollecting = null;

    }
}
