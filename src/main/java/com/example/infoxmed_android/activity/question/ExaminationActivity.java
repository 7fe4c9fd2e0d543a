/*
 * Adds a horizontal key-point strip above the inherited one-question-per-page answer screen.
 * initData asks tiku/keyPointList for the saved subject's key points instead of loading questions.
 * The reply, requested as a String, fills the strip and selects the first point. Each selection
 * calls the parent's loadQuestions, and putParams adds the selected point's id to the
 * tiku/keyPointExercise request. The point's name is passed as the title shown before the
 * progress, and question replies fall through to the parent's success.
 */
package com.example.infoxmed_android.activity.question;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 考点练习：当前科目（SpzUtils "tikuCategoryId"）的考点（tiku/keyPointList）排在上方，选中考点的题目
 * （tiku/keyPointExercise）逐题作答，先选第一个考点。Callers pass "title" (the subject name followed by ">>").
 */
public class ExaminationActivity extends SubjectQuestionsActivity {

    private BaseAdapter<JSONObject> mKeyPointAdapter;
    /**
     * Index into the adapter's data list. bind colours this row blue (#286BE7) and the others
     * grey, and putParams reads the id at this index.
     */
    private int mSelected = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_examination;
    }

    @Override
    protected String getDefaultTitle() {
        return "考点练习";
    }

    @Override
    protected String getUrl() {
        return "tiku/keyPointExercise";
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        // This index is valid because questions load only through selectKeyPoint, which runs after
        // the list has been filled.
        map.put("keyPointId", mKeyPointAdapter.getDataList().get(mSelected).optString("id"));
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView rvKeyPoint = findViewById(R.id.rv_key_point);
        rvKeyPoint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mKeyPointAdapter = new BaseAdapter<JSONObject>(this, R.layout.item_key_point, null) {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                TextView tvKeyPoint = holder.getView(R.id.tv_key_point);
                // For example, a point named "病理" with questionCount 12 shows "病理（12题）". A missing
                // count reads 0.
                tvKeyPoint.setText(itemData.optString("name") + "（" + itemData.optInt("questionCount") + "题）");
                tvKeyPoint.setTextColor(Color.parseColor(position == mSelected ? "#286BE7" : "#515767"));
            }
        };
        mKeyPointAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
                selectKeyPoint(position);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
            }
        });
        rvKeyPoint.setAdapter(mKeyPointAdapter);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryId", SpzUtils.getInt("tikuCategoryId", 0));
        // Asking for a String reply lets success tell this response apart from the parent's
        // YkbQuestionListBean replies by type.
        presenter.getpost("tiku/keyPointList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), String.class);
    }

    private void selectKeyPoint(int position) {
        mSelected = position;
        // A full refresh redraws every row, so the previously selected row turns grey again.
        mKeyPointAdapter.notifyDataSetChanged();
        loadQuestions(mKeyPointAdapter.getDataList().get(position).optString("name"));
    }

    @Override
    public void success(Object object) {
        if (object instanceof String) {
            List<JSONObject> keyPoints = ScreensJsonAdapter.rows((String) object);
            mKeyPointAdapter.refreshAdapter(keyPoints, true);
            // An empty list selects nothing and loads no questions, so the answer area stays
            // empty.
            if (!keyPoints.isEmpty()) {
                selectKeyPoint(0);
            }
        } else {
            super.success(object);
        }
    }
}
