/*
 * Turns a list of level-three categories, passed in as a JSON string, into a flat list of practice
 * points. A tap on a point starts a question session for it. newInstance serialises the list with
 * Gson into the arguments. loadData parses it back, replaces each category that has children with
 * those children tagged with the category name, and hands the rows to the adapter. A tap posts the
 * point id to the question endpoint. If the reply holds questions, the answer sheet opens with
 * them, the menu id and the point name.
 */
package com.example.infoxmed_android.fragment.culture;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.activity.home.PlanAnswerSheetActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LastExerciseInfoBean;
import com.example.infoxmed_android.bean.YkbQuestionListBean;
import com.example.infoxmed_android.net.ApiContacts;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 规培练习的一个二级分类页：列出其下的考点（三级分类下的四级考点，没有四级的三级分类本身即考点），点开后取
 * 该考点的题目（tiku/guipei/getYkbQuestionList）进入 PlanAnswerSheetActivity。The last practised
 * point (LastExerciseInfoBean) is marked 上次练习.
 */
public class ThreeLevelTrainingFragment extends BasesFragment {

    /**
     * Created in initViews and filled in loadData, so initViews must run first.
     */
    private ScreensJsonAdapter mAdapter;

    /**
     * @param child 三级分类（服务端原样的列表，每项有 id、name 和四级 child）
     * @param last  上次练习信息，可为 null
     */
    public static ThreeLevelTrainingFragment newInstance(List<Object> child, LastExerciseInfoBean.DataDTO last) {
        ThreeLevelTrainingFragment fragment = new ThreeLevelTrainingFragment();
        Bundle bundle = new Bundle();
        // A null list is stored as an empty JSON array, so loadData always gets parseable text.
        bundle.putString("child", new Gson().toJson(child == null ? new ArrayList<>() : child));
        // 0 means no previous practice; initViews checks for 0 before comparing ids, so then no
        // row gets the marker.
        bundle.putInt("lastYkbMenuId", last == null ? 0 : last.getYkbMenuId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_three_level_training;
    }

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final int lastYkbMenuId = getArguments() == null ? 0 : getArguments().getInt("lastYkbMenuId");
        // The adapter is given the keys parentName and name. bind is overridden to add the
        // last-practice marker after the default binding.
        mAdapter = new ScreensJsonAdapter(getContext(), "parentName", "name") {
            @Override
            public void bind(BaseViewHolder holder, JSONObject itemData, int position) {
                super.bind(holder, itemData, position);
                // Only the row whose id equals the stored menu id shows tv_content, with its
                // parent name and the marker; for example, stored id 37 marks the row whose id is
                // 37.
                if (lastYkbMenuId != 0 && itemData.optInt("id") == lastYkbMenuId) {
                    holder.setVisibility(R.id.tv_content, true);
                    holder.setText(R.id.tv_content, text(itemData, "parentName") + "  上次练习");
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
                // The tapped row's JSONObject goes straight to the request, so its id field is the
                // menu id sent.
                openQuestions(data);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        List<JSONObject> rows = new ArrayList<>();
        try {
            // Missing arguments or a missing key fall back to an empty array, which gives an empty
            // list.
            JSONArray levelThree = new JSONArray(getArguments() == null ? "[]" : getArguments().getString("child", "[]"));
            for (int i = 0; i < levelThree.length(); i++) {
                // Entries that are not JSON objects are skipped.
                JSONObject three = levelThree.optJSONObject(i);
                if (three == null) {
                    continue;
                }
                JSONArray levelFour = three.optJSONArray("child");
                // A category with no child array, or an empty one, is itself a point. For example,
                // category A with children a1 and a2 and category B with none give the rows a1,
                // a2, B.
                if (levelFour == null || levelFour.length() == 0) {
                    rows.add(three);
                    continue;
                }
                for (int j = 0; j < levelFour.length(); j++) {
                    JSONObject four = levelFour.optJSONObject(j);
                    if (four != null) {
                        // Changes the parsed child in place, adding its parent's name for the
                        // adapter and the marker text.
                        four.put("parentName", three.optString("name"));
                        rows.add(four);
                    }
                }
            }
        } catch (Exception e) {
            // On a parse failure, the rows gathered so far are still shown by the call below.
            e.printStackTrace();
        }
        mAdapter.refreshAdapter(rows);
    }

    private void openQuestions(final JSONObject point) {
        // optString returns an empty string when id is absent, and that empty value is what gets
        // posted.
        final String ykbMenuId = point.optString("id");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ykbMenuId", ykbMenuId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + ApiContacts.getYkbQuestionList, map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                YkbQuestionListBean bean = result == null ? null : new Gson().fromJson(result, YkbQuestionListBean.class);
                // A null body, a code other than 0, or no questions each show the same toast and
                // stop. This check runs before isAdded.
                if (bean == null || bean.getCode() != 0 || bean.getData() == null || bean.getData().isEmpty()) {
                    ToastUtils.show("暂无题目");
                    return;
                }
                // Stops the start of the activity once the fragment is detached, when
                // getActivity() would give no host.
                if (!isAdded()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Copied into an ArrayList, which Bundle accepts as Serializable whatever list
                // type getData returns.
                bundle.putSerializable("data", (Serializable) new ArrayList<>(bean.getData()));
                bundle.putString("mTwoTTitle", point.optString("name"));
                bundle.putString("ykbMenuId", ykbMenuId);
                // Both title extras carry the point's name.
                bundle.putString("mLevel4Title", point.optString("name"));
                IntentUtils.getIntents().Intent(getActivity(), PlanAnswerSheetActivity.class, bundle);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show("加载失败");
            }
        });
    }
}
