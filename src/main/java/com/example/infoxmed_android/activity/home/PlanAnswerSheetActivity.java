/*
 * Hosts a one-question-per-page answer flow for the standardized training question bank. A
 * ViewPager asks for a RoutineTrainingAnswerFragment per position, and each fragment calls back
 * into this activity. It reads its question through getQuestionList, its mode through
 * getAnswerQuestionsModel and its heading through getLevel4Title, and it reports the result
 * through setData. mQuestionList is the single shared store: the adapter's count, the progress
 * text and the recorded answers all read or write it, so replacing it must go through setQuestions
 * to keep the pager in step.
 */
package com.example.infoxmed_android.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.YkbQuestionListBean;
import com.example.infoxmed_android.fragment.culture.RoutineTrainingAnswerFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 规培答题卡：一题一页的 RoutineTrainingAnswerFragment，它们从本页取题目、答题模式和四级考点标题，
 * 答完用 setData 记下结果。"data" holds the questions (continued exercise entries or question
 * beans), "mTwoTTitle" the title, "mLevel4Title" the level-4 point and "ykbMenuId" its menu;
 * "SOURCE_TYPE" 1 comes from the AI card. The question bank's screens (SubjectQuestionsActivity)
 * load their questions themselves and hand them to setQuestions.
 */
public class PlanAnswerSheetActivity extends BaseActivity {

    /**
     * Backing list for the pager, filled once in initView or replaced by setQuestions; setData
     * mutates its elements in place, so answers live here until the activity finishes.
     */
    private final List<YkbQuestionListBean.DataDTO> mQuestionList = new ArrayList<>();
    private TextView mTvProgress;
    private ViewPager mViewPager;
    /**
     * Prefix shown before the progress counter; may be null, in which case showProgress omits it.
     */
    private String mLevel4Title;

    @Override
    public int intiLayout() {
        return R.layout.activity_plan_answer_sheet;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("mTwoTTitle");
        new TitleBuilder(this).setTitleText(TextUtils.isEmpty(title) ? "答题页" : title)
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mLevel4Title = getIntent().getStringExtra("mLevel4Title");
        // The extra may be absent or not a list; in either case mQuestionList stays empty and the
        // progress line reads "暂无题目".
        Object data = getIntent().getSerializableExtra("data");
        if (data instanceof List) {
            // Items that are not already DataDTO are converted by a JSON round trip, so any field
            // whose name matches a DataDTO field is carried over and other fields are dropped.
            Gson gson = new Gson();
            for (Object item : (List<?>) data) {
                // Continued-exercise entries carry the same question fields.
                mQuestionList.add(item instanceof YkbQuestionListBean.DataDTO ? (YkbQuestionListBean.DataDTO) item
                        : gson.fromJson(gson.toJson(item), YkbQuestionListBean.DataDTO.class));
            }
        }
        mTvProgress = findViewById(R.id.tv_answer_progress);
        ViewPager viewPager = findViewById(R.id.view_pager);
        mViewPager = viewPager;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible question reach the resumed
        // state; the state-saving adapter also drops pages that are off screen.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Fragments receive only their position and pull the question from this activity,
                // so the position must stay valid against mQuestionList when the fragment reads
                // it.
                return RoutineTrainingAnswerFragment.newInstance(position, false, false);
            }

            @Override
            public int getCount() {
                return mQuestionList.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // setQuestions replaces the questions: every page is made again.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showProgress(position);
            }
        });
        // Sets the counter before any page change fires, e.g. "考点A  1/20" for twenty questions,
        // since onPageSelected is not called for the initial page.
        showProgress(0);
    }

    @Override
    public void initData() {

    }

    /**
     * Position is zero-based and shown one-based: position 4 of 10 questions shows "5/10", with
     * the level-4 title and two spaces in front when it is set.
     */
    private void showProgress(int position) {
        if (mQuestionList.isEmpty()) {
            mTvProgress.setText("暂无题目");
            return;
        }
        String prefix = TextUtils.isEmpty(mLevel4Title) ? "" : mLevel4Title + "  ";
        mTvProgress.setText(prefix + (position + 1) + "/" + mQuestionList.size());
    }

    /**
     * 换成 list 的题目（题库各页加载后），从第一题开始；level4Title 显示在进度前
     */
    protected void setQuestions(String level4Title, List<YkbQuestionListBean.DataDTO> list) {
        // The title is updated first so that the showProgress call below already uses it.
        mLevel4Title = level4Title;
        mQuestionList.clear();
        // A null list leaves the pager empty instead of failing, and the progress text switches to
        // "暂无题目".
        if (list != null) {
            mQuestionList.addAll(list);
        }
        // Relies on initView having set the adapter; calling this earlier would dereference a null
        // mViewPager.
        mViewPager.getAdapter().notifyDataSetChanged();
        // The jump is made without animation because the old pages no longer match the new
        // questions.
        mViewPager.setCurrentItem(0, false);
        showProgress(0);
    }

    /**
     * 第 position 题
     */
    public YkbQuestionListBean.DataDTO getQuestionList(int position) {
        // No bounds check: a position outside the list throws IndexOutOfBoundsException.
        return mQuestionList.get(position);
    }

    /**
     * 是否答题模式（本页总是答题模式；背题模式由页面内切换）
     */
    public boolean getAnswerQuestionsModel() {
        // Fragments read this to decide their starting mode; this screen reports answer mode for
        // every question.
        return true;
    }

    public String getLevel4Title() {
        return mLevel4Title;
    }

    /**
     * 记下第 position 题的作答结果
     *
     * @param rights       1 答对，0 答错
     * @param yourQuestion 用户的答案
     */
    public void setData(int position, int rights, String yourQuestion) {
        // Out-of-range positions are ignored silently, so a late callback after setQuestions
        // shrank the list does not throw.
        if (position >= 0 && position < mQuestionList.size()) {
            YkbQuestionListBean.DataDTO dataDTO = mQuestionList.get(position);
            dataDTO.setRight(rights);
            dataDTO.setYourAnswer(yourQuestion);
        }
    }
}
