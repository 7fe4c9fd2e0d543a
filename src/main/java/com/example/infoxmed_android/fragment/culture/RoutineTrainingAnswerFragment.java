/*
 * Shows one training question, taken from the hosting PlanAnswerSheetActivity by position, with
 * its type tag, optional image, option list, correct answer and highlighted analysis. In answer
 * mode, tapping an option settles a single-answer question at once, while a multi-answer question
 * gathers toggles until the done button is pressed. Both paths end in initUploading, which
 * animates the result icon, reports it to the activity and posts a record to one of four
 * endpoints. The EventBus event built there is sent only when the presenter reports a SuccessBean
 * with code 0. Mode-switch events re-run upOptions, so the same question can flip between
 * answering and memorize display.
 */
package com.example.infoxmed_android.fragment.culture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.PlanAnswerSheetActivity;
import com.example.infoxmed_android.activity.question.SubjectQuestionsActivity;
import com.example.infoxmed_android.adapter.RecycleAnswerAdapter;
import com.example.infoxmed_android.bean.RoutineTrainingAnswerBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.YkbQuestionListBean;
import com.example.infoxmed_android.fragment.ExamFragment;
import com.example.infoxmed_android.manager.glide.ImageViewerManager;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.TagSpan;
import com.example.infoxmed_android.weight.dialog.AiTranslationDialog;
import com.example.infoxmed_android.weight.span.VerticalImageSpan;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 规培答题 答案展示
 */
public class RoutineTrainingAnswerFragment extends ExamFragment implements RecycleAnswerAdapter.onListener, MyView,
        View.OnClickListener {
    private TextView mTvDone;
    private TextView mTvTitle;
    private TextView mTvAnswer;
    private ImageView mIvImg;
    private TextView mTvOriginal;
    private ImageView mIvAnswer;
    private RecyclerView mRecycleAnswer;
    private RecycleAnswerAdapter recycleAnswerAdapter;
    /**
     * One bean per non-empty option, in option order; the index of a bean is the option's
     * position, which the done button turns back into a letter.
     */
    private List<RoutineTrainingAnswerBean> routineList;
    private TextView mTvYourAnswer;
    private TextView mTvCorrectAnswer;
    private RelativeLayout linear_answer;
    /**
     * Request body fields for the upload; reused across uploads and cleared before each fill.
     */
    private HashMap<String, Object> map = new HashMap<String, Object>();
    /**
     * Result icon decoded in initUploading; it keeps its last value if a result other than 0 or 1
     * ever arrives.
     */
    private Bitmap bm;

    private YkbQuestionListBean.DataDTO dataDTO;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private LinearLayout linearParsing;
    /**
     * Index into the activity's question list, read from the arguments in initData.
     */
    private int mPosition = 0;
    /**
     * Correct answer letters; a length above 1 marks the question as multi-select.
     */
    private String mAnswer;
    private List<String> optionsStr;
    /**
     * Event prepared by the latest initUploading and posted from success.
     */
    private EventMessageBean messageEvent;
    private boolean mIsCollect = false;
    private boolean mIsWrong = false;
    private boolean mAnswerQuestionsModel;//是否答题模式
    private boolean isMultiSelect = false;

    /**
     * The argument keys written here are the ones initData reads back, so a rename must change
     * both places.
     */
    public static RoutineTrainingAnswerFragment newInstance(int position, boolean isWrong, boolean isCollect) {
        Bundle args = new Bundle();
        args.putInt("TAG_PARENT_POSITION", position);
        args.putBoolean("mIsWrong", isWrong);
        args.putBoolean("mIsCollect", isCollect);
        RoutineTrainingAnswerFragment fragment = new RoutineTrainingAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_routine_training_answer;
    }

    @Override
    protected void initView(View view) {
        // Registration for the mode-switch events handled in update; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTvDone = view.findViewById(R.id.tv_done);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvAnswer = view.findViewById(R.id.tv_answer);
        mTvAnswer.setMovementMethod(LinkMovementMethod.getInstance());   //该方法设置了文本可以响应事件
        mTvOriginal = view.findViewById(R.id.tv_original);
        mIvAnswer = view.findViewById(R.id.iv_answer);
        mRecycleAnswer = view.findViewById(R.id.recycleAnswer);
        mTvYourAnswer = view.findViewById(R.id.tv_your_answer);
        linear_answer = view.findViewById(R.id.linear_answer);
        linearParsing = view.findViewById(R.id.linear_parsing);
        mTvCorrectAnswer = view.findViewById(R.id.tv_correct_answer);
        mIvImg = view.findViewById(R.id.iv_img);
        View mTvAiAnalyze = view.findViewById(R.id.tv_ai_analyze);

        mTvAiAnalyze.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads dataDTO, which initData fills after the views are bound.
                ImageViewerManager.getInstance().showImage(getActivity(), dataDTO.getTitleImg());
            }
        });
    }

    @Override
    protected void initData(Context mContext) {
        // Assumes the host is a PlanAnswerSheetActivity. The order matters: dataDTO and mAnswer
        // must exist before initQuesTitle, and initAnswerList must create the adapter before
        // upOptions calls it.
        mPosition = getArguments().getInt("TAG_PARENT_POSITION");
        mIsWrong = getArguments().getBoolean("mIsWrong");
        mIsCollect = getArguments().getBoolean("mIsCollect");
        dataDTO = ((PlanAnswerSheetActivity) getActivity()).getQuestionList(mPosition);
        mAnswerQuestionsModel = ((PlanAnswerSheetActivity) getActivity()).getAnswerQuestionsModel();
        mAnswer = dataDTO.getAnswer();
        initQuesTitle();
        initAnswerList();
        upOptions();
    }

    private void initQuesTitle() {
        // The type string is prefixed to the title and tagged. With type "单选" and a title of "X",
        // the span covers indexes 0 to 2; indexOf finds the prefix at 0, since the text starts
        // with it.
        String titleText = dataDTO.getTypeStr() + dataDTO.getTitle();
        SpannableString spannableString = new SpannableString(titleText);
        spannableString.setSpan(new TagSpan(getActivity(), dataDTO.getTypeStr()), titleText.indexOf(dataDTO.getTypeStr()),
                titleText.indexOf(dataDTO.getTypeStr()) + dataDTO.getTypeStr().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spannableString);
        if (dataDTO.getTitleImg() != null && !dataDTO.getTitleImg().isEmpty()) {
            mIvImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, dataDTO.getTitleImg(), mIvImg);
        } else {
            mIvImg.setVisibility(View.GONE);
        }

        // For example, an answer of "ABD" has length 3, so the done button shows but stays
        // disabled until OnListener sees a chosen option.
        if (mAnswer.length() > 1) {
            isMultiSelect = true;
            mTvDone.setEnabled(false);
            mTvDone.setVisibility(View.VISIBLE);
        } else {
            mTvDone.setVisibility(View.GONE);
        }
    }

    private void initAnswerList() {
        if (dataDTO.getOptionsStr() != null) {
            routineList = new ArrayList<>();
            // "[$$]" is a regex character class that matches a single '$', so "A.x$$B.y" splits
            // into "A.x", "", "B.y"; the empty piece is dropped below.
            optionsStr = Arrays.asList(dataDTO.getOptionsStr().split("[$$]"));
            for (int i = 0; i < optionsStr.size(); i++) {
                if (!optionsStr.get(i).isEmpty()) {
                    // Only the first two characters, such as "A." of "A.xxx", are searched for the
                    // answer, so each non-empty option must be at least two characters long. The
                    // marker is 1 when the correct answer is found there, 0 for the user's answer
                    // and 2 otherwise, and the correct check wins when both match.
                    if (dataDTO.getAnswer() != null && optionsStr.get(i).substring(0, 2)
                            .indexOf(dataDTO.getAnswer()) != -1) {
                        routineList.add(new RoutineTrainingAnswerBean(optionsStr.get(i), dataDTO.getAnswer(),
                                dataDTO.isChoose(), 1,
                                dataDTO.getYourAnswer(), dataDTO.getId() + ""));
                    } else if (dataDTO.getYourAnswer() != null && optionsStr.get(i).substring(0, 2)
                            .indexOf(dataDTO.getYourAnswer()) != -1) {
                        routineList.add(new RoutineTrainingAnswerBean(optionsStr.get(i), dataDTO.getAnswer(),
                                dataDTO.isChoose(), 0,
                                dataDTO.getYourAnswer(), dataDTO.getId() + ""));
                    } else {
                        routineList.add(new RoutineTrainingAnswerBean(optionsStr.get(i), dataDTO.getAnswer(),
                                dataDTO.isChoose(), 2,
                                dataDTO.getYourAnswer(), dataDTO.getId() + ""));
                    }
                }
            }
        }

        // Nested scrolling is off, so the list scrolls with the page around it rather than by
        // itself.
        mRecycleAnswer.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleAnswer.setNestedScrollingEnabled(false);
        recycleAnswerAdapter = new RecycleAnswerAdapter(getActivity(), routineList, isMultiSelect);
        mRecycleAnswer.setAdapter(recycleAnswerAdapter);
    }

    /**
     * In answer mode, a question already chosen shows its verdict and analysis, while an
     * unanswered one hides them and takes taps through the listener. Memorize mode clears the
     * listener, so taps never reach OnListener, and it always shows the correct answer and the
     * analysis.
     */
    private void upOptions() {
        if (mAnswerQuestionsModel) {
            if (dataDTO.isChoose()) {
                mTvCorrectAnswer.setText("正确答案：" + dataDTO.getAnswer());
                if (dataDTO.getYourAnswer() != null) {
                    mTvYourAnswer.setText("您的答案：" + dataDTO.getYourAnswer());
                    mTvYourAnswer.setVisibility(View.VISIBLE);
                    // Only rights 0 and 1 change the icon; any other value leaves the current
                    // drawable.
                    if (dataDTO.getRight() == 0) {
                        mIvAnswer.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mistake));
                    } else if (dataDTO.getRight() == 1) {
                        mIvAnswer.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_right));
                    }
                    // The verdict icon is forced to 70dp square and centered vertically inside the
                    // answer row.
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mIvAnswer.getLayoutParams();
                    linearParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    linearParams.width = ConvertUtils.dp2px(70);// 控件的宽强制设成70
                    linearParams.height = ConvertUtils.dp2px(70);// 控件的高强制设成70

                    mIvAnswer.setLayoutParams(linearParams);
                }
                mTvDone.setVisibility(View.GONE);
                mIvAnswer.setVisibility(View.VISIBLE);
                linear_answer.setVisibility(View.VISIBLE);
                // Passes the same setMake(true) that initUploading sends once a question has been
                // answered.
                recycleAnswerAdapter.setMake(true);
                isShowQuestionAnalysis();
            } else {
                mTvYourAnswer.setVisibility(View.INVISIBLE);
                mIvAnswer.setVisibility(View.GONE);
                linearParsing.setVisibility(View.GONE);
                linear_answer.setVisibility(View.GONE);
            }
            recycleAnswerAdapter.setListener(this);
        } else {
            recycleAnswerAdapter.setListener(null);
            recycleAnswerAdapter.setQuestionsModel(mAnswerQuestionsModel);
            mTvCorrectAnswer.setText("正确答案：" + dataDTO.getAnswer());
            linear_answer.setVisibility(View.VISIBLE);
            mTvDone.setVisibility(View.GONE);
            mIvAnswer.setVisibility(View.GONE);
            mTvYourAnswer.setVisibility(View.INVISIBLE);
            isShowQuestionAnalysis();
        }
    }


    @Override
    public void OnListener(int position, String quesionAnswer) {
        if (null == quesionAnswer) {
            return;
        }
        if (isMultiSelect) {
            if (mAnswer.indexOf(quesionAnswer) != -1) {
                routineList.get(position).setRight(1);
            } else {
                routineList.get(position).setRight(2);
            }
            routineList.get(position).setChoose(!routineList.get(position).isChoose());
            LogUtils.d("获取状态", routineList.get(position).isChoose());
            // Counts unchosen options. If all are unchosen, the done button is disabled again, so
            // it is enabled only while at least one option is picked.
            int num = 0;
            for (int i = 0; i < routineList.size(); i++) {
                if (!routineList.get(i).isChoose()) {
                    num++;
                }
            }
            if (num == routineList.size()) {
                mTvDone.setEnabled(false);
                mTvDone.setBackgroundResource(R.drawable.no_login_text_shape);
            } else {
                mTvDone.setEnabled(true);
                mTvDone.setBackgroundResource(R.drawable.login_text_shape);
            }
            recycleAnswerAdapter.notifyDataSetChanged();
        } else {
            if (dataDTO.getAnswer().equals(quesionAnswer)) {
                mTvYourAnswer.setTextColor(getActivity().getColor(R.color.color_000000));
                routineList.get(position).setRight(1);
            } else {
                mTvYourAnswer.setTextColor(getActivity().getColor(R.color.color_F57058));
                routineList.get(position).setRight(0);
            }
            // Setting the chosen flag on the question makes a later upOptions, for example after a
            // mode event, show the stored verdict.
            dataDTO.setChoose(true);
            routineList.get(position).setChoose(true);
            mTvYourAnswer.setText("您的答案：" + quesionAnswer);
            mTvCorrectAnswer.setText("正确答案：" + dataDTO.getAnswer());
            linear_answer.setVisibility(View.VISIBLE);
            mIvAnswer.setVisibility(View.VISIBLE);
            mTvYourAnswer.setVisibility(View.VISIBLE);
            isShowQuestionAnalysis();
            initUploading(routineList.get(position).getRight(), quesionAnswer);
        }
        // Logged for both selection paths, with the tapped option bean's id.
        DotUtile.addUserUA(getActivity(), "[APP]规培答题", routineList.get(position).getId());


    }


    /**
     * 上传
     *
     * @param rights       是否是正确答案
     * @param yourQuesiont 自己答案
     */
    private void initUploading(int rights, String yourQuesiont) {
        // Callers here pass 0 or 1, so bm is always set before it is shown.
        if (rights == 0) {
            bm = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mistake);
        } else if (rights == 1) {
            bm = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_right);
        }
        mIvAnswer.setImageBitmap(bm);
        // Shrinks the icon to 80% about its center over 500 ms; fillAfter keeps it at the smaller
        // size afterwards.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        mIvAnswer.startAnimation(animation);
        ((PlanAnswerSheetActivity) getActivity()).setData(mPosition, rights, yourQuesiont);
        recycleAnswerAdapter.setMake(true);
        map.clear();
        map.put("ykbMenuId", dataDTO.getYkbMenuId());
        map.put("questionId", dataDTO.getId());
        map.put("isRight", rights);
        map.put("yourAnswer", yourQuesiont);//用户答案
        map.put("defaultAnswer", dataDTO.getAnswer());//正确答案
        // The question bank's screens (SubjectQuestionsActivity) record every answer with
        // tiku/uploadExerciseRecord. Otherwise the collect flag is checked before the wrong flag,
        // so the collect endpoint wins when both are set.
        if (getActivity() instanceof SubjectQuestionsActivity) {
            // The map is serialized through JSONObject and sent with a JSON UTF-8 media type, and
            // every branch sends the same body.
            presenter.getpost("tiku/uploadExerciseRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), SuccessBean.class);
        } else if (mIsCollect) {
            presenter.getpost("tiku/guipei/uploadYkbCollectRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), SuccessBean.class);
        } else if (mIsWrong) {
            presenter.getpost("tiku/guipei/uploadYkbErrorRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), SuccessBean.class);
        } else {
            presenter.getpost("tiku/guipei/uploadYkbExerciseRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    String.valueOf(new JSONObject(map))), SuccessBean.class);
        }
        // The question bank posts 10001, on which its home page reloads the statistics. Collect and
        // wrong-question lists post id 10004 to refresh counts. Normal practice posts id 10002
        // carrying the result and the menu id.
        if (getActivity() instanceof SubjectQuestionsActivity) {
            messageEvent = new EventMessageBean("刷新题库统计", 10001);
        } else if (mIsCollect || mIsWrong) {
            messageEvent = new EventMessageBean("刷新收藏/错题数量", 10004);
        } else {
            // For normal practice the event carries the result, the menu id and the activity's
            // level-4 title, so listeners can adjust right and wrong counts per menu.
            messageEvent = new EventMessageBean(dataDTO.getYkbMenuId() + "", 10002);
            messageEvent.setObject(rights);//返回更新对的还是错的数量
            messageEvent.setObject1(dataDTO.getYkbMenuId());//更新四级考点
            messageEvent.setObject2(((PlanAnswerSheetActivity) getActivity()).getLevel4Title());//四级考点title
            messageEvent.setObject3("更新数量");//添加动作状态 这里是更新数量

        }
    }

    @Override
    public void success(Object object) {
        // Posts whichever event the most recent initUploading stored, and only when the server
        // returns code 0.
        if (object instanceof SuccessBean) {
            if (((SuccessBean) object).getCode() == 0) {
                EventBus.getDefault().post(
                        messageEvent);
            }
        }
    }

    @Override
    public void error(String message) {
    }

    @Override
    public void onClick(View view) {
        // The AI button sends the title, all option strings joined together, and the answer
        // letters. "AC" becomes "A,C," and a single "B" stays "B".
        int id = view.getId();
        if (id == R.id.tv_ai_analyze) {
            StringBuffer answers = new StringBuffer();//正确选项
            StringBuffer allAnswers = new StringBuffer();//所有选项
            for (int i = 0; i < optionsStr.size(); i++) {
                allAnswers.append(optionsStr.get(i));
            }

            String answer = dataDTO.getAnswer();

            if (answer.length() > 1) {
                for (int j = 0; j < answer.length(); j++) {
                    if (j != answer.length()) {
                        answers.append(answer.substring(j, j + 1) + ",");
                    }
                }
            } else {
                answers.append(answer);
            }

            new AiTranslationDialog(context, 2, dataDTO.getTitle() + "：" + allAnswers + "正确答案为：" + answers.toString()).show();
        } else if (id == R.id.tv_done) {
            // Rebuilds the answer from chosen positions, with index 0 as A up to 10 as K; chosen
            // options beyond index 10 add no letter.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < routineList.size(); i++) {
                if (routineList.get(i).isChoose()) {
                    switch (i) {
                        case 0:
                            buffer.append("A");
                            break;
                        case 1:
                            buffer.append("B");
                            break;
                        case 2:
                            buffer.append("C");
                            break;
                        case 3:
                            buffer.append("D");
                            break;
                        case 4:
                            buffer.append("E");
                            break;
                        case 5:
                            buffer.append("F");
                            break;
                        case 6:
                            buffer.append("G");
                            break;
                        case 7:
                            buffer.append("H");
                            break;
                        case 8:
                            buffer.append("I");
                            break;
                        case 9:
                            buffer.append("J");
                            break;
                        case 10:
                            buffer.append("K");
                            break;
                    }
                }
            }
            // The result is right only on an exact string match. Letters are gathered in index
            // order, so picking A and C gives "AC", which matches only an answer stored in that
            // ascending order.
            int isRight = 0;
            mTvYourAnswer.setText("您的答案：" + buffer.toString());
            mTvCorrectAnswer.setText("正确答案：" + dataDTO.getAnswer());
            if (buffer.toString().equals(dataDTO.getAnswer())) {
                isRight = 1;
                mTvYourAnswer.setTextColor(getActivity().getColor(R.color.color_000000));
            } else {
                mTvYourAnswer.setTextColor(getActivity().getColor(R.color.color_F57058));
            }
            linear_answer.setVisibility(View.VISIBLE);
            mIvAnswer.setVisibility(View.VISIBLE);
            mTvYourAnswer.setVisibility(View.VISIBLE);
            isShowQuestionAnalysis();
            mTvDone.setVisibility(View.GONE);
            // Marking the question chosen lets upOptions show the verdict later; the done button
            // is hidden so the answer cannot be sent twice.
            dataDTO.setChoose(true);
            initUploading(isRight, buffer.toString());
        }
    }

    /**
     * Splits the explanation on 。，; and 、, then rejoins every piece with 。. A piece containing a
     * capital letter followed by 对 is shown bold in blue, so "A错，B对" becomes "A错。" plus a bold
     * "B对。". The copy icon is added only when there is an explanation.
     */
    private void isShowQuestionAnalysis() {
        if (null == dataDTO || dataDTO.getExplain() == null || dataDTO.getExplain().isEmpty()) {
            mTvAnswer.setText("暂无答案解析");
        } else {
            List<String> list = Arrays.asList(dataDTO.getExplain().split("。|，|;|、"));
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).toString().matches(".*[A-Z]对.*")) {
                    list.set(i, "<b>" + "<font color=\"#4B639F\">" + list.get(i).toString() + "</font>" + "</b>");
                }
                builder.append(list.get(i).toString() + "。");
            }
            mTvAnswer.setText(Html.fromHtml(builder.toString()));
            setAnswerCopyImg();
        }
        linearParsing.setVisibility(View.VISIBLE);
    }

    private void setAnswerCopyImg() {
        CharSequence text = mTvAnswer.getText();
        // A space is appended and covered by both an image span and a clickable span, so the icon
        // itself is the tap target. Clicks work because initView set LinkMovementMethod on this
        // view.
        SpannableString spannableString = new SpannableString(TextUtils.concat(text, " "));
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.topic_analysis_copy);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new VerticalImageSpan(drawable), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                //ClickableSpan为可点击部分需做的事情
                @Override
                public void onClick(View widget) {
                    // Copies the view's current text, including the appended placeholder
                    // character.
                    ClipboardUtils.copyText(mTvAnswer.getText().toString());
                    ToastUtils.showShort("复制成功");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);  //不显示下划线
                    ds.setColor(ds.linkColor); //设置链接颜色
                }
            }, text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAnswer.setText(spannableString);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Answer mode reattaches the listener. Any event id, even an unrelated one, still ends in
        // upOptions, which reapplies the current mode. For memorize mode, upOptions is what clears
        // the listener.
        if (messageEvent.getId() == EventBusCode.ANSWER_QUESTIONS) {
            mAnswerQuestionsModel = true;
            recycleAnswerAdapter.setListener(this);
            recycleAnswerAdapter.setQuestionsModel(mAnswerQuestionsModel);
        } else if (messageEvent.getId() == EventBusCode.MEMORIZE_QUESTIONS) {
            mAnswerQuestionsModel = false;
            recycleAnswerAdapter.setQuestionsModel(false);
        }
        upOptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the fragment stops getting mode events. Any
        // drawing-cache bitmap of the icon is recycled only when it exists and has not been
        // recycled already.
        EventBus.getDefault().unregister(this);
        Bitmap bitmap = mIvAnswer.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
