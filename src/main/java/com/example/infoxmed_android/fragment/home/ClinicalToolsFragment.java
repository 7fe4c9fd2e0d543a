/*
 * Shows a static menu of eight tappable rows that each open a different screen, plus four colored
 * backgrounds and one remote image. initViews binds the rows and backgrounds, and onClick picks
 * the destination by the tapped view's id. Each navigation is followed by a DotUtile.addUserUA
 * call carrying that row's own tag string.
 */
package com.example.infoxmed_android.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.CalculatorActivity;
import com.example.infoxmed_android.activity.home.PharmacopoeiaActivity;
import com.example.infoxmed_android.activity.home.ResearchProgressActivity;
import com.example.infoxmed_android.activity.home.ToolsDiseaseCodeActivity;
import com.example.infoxmed_android.activity.home.WikipediaActivity;
import com.example.infoxmed_android.activity.home.chat.AllSurgicalVideoActivity;
import com.example.infoxmed_android.activity.home.guide.GuiDeClinicalActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;

public class ClinicalToolsFragment extends BasesFragment implements View.OnClickListener {

    @Override
    public void initViews(View view) {
        // Every id looked up here must exist in the inflated view. Otherwise findViewById returns
        // null and the later setOnClickListener or setBackground call throws a
        // NullPointerException.
        ImageView imageView1 = view.findViewById(R.id.image1);
        LinearLayout linearLayout1 = view.findViewById(R.id.linearLayout1);
        LinearLayout linearLayout2 = view.findViewById(R.id.linearLayout2);
        LinearLayout linearLayout3 = view.findViewById(R.id.linearLayout3);
        LinearLayout linearLayout4 = view.findViewById(R.id.linearLayout4);
        LinearLayout linearLayout5 = view.findViewById(R.id.linearLayout5);
        LinearLayout linearLayout6 = view.findViewById(R.id.linearLayout6);
        LinearLayout linearLayout7 = view.findViewById(R.id.linearLayout7);
        LinearLayout linearLayout8 = view.findViewById(R.id.linearLayout8);

        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        View view3 = view.findViewById(R.id.view3);
        View view4 = view.findViewById(R.id.view4);

        // All eight rows share this fragment as their listener, so onClick tells them apart only
        // by view id; a new row needs both a line here and a case there.
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        linearLayout5.setOnClickListener(this);
        linearLayout6.setOnClickListener(this);
        linearLayout7.setOnClickListener(this);
        linearLayout8.setOnClickListener(this);

        // Each view gets its own drawable from a separate createRoundRect call, using 8dp
        // converted to pixels (24px at density 3) and color_4B639F.
        view1.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_4B639F)));
        view2.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_4B639F)));
        view3.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_4B639F)));
        view4.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_4B639F)));
        // The image request is started while the views are bound, since loadData has nothing to
        // fetch.
        GlideUtils.loadImage(getContext(), "https://img.infox-med.com/icon_medical_tools_clinical_trials.png", imageView1);
    }

    /**
     * Left empty because every row's content and destination are fixed in this class.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.layout_clinical_tools;
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through the switch and do nothing. Only the eight rows
        // registered in initViews can reach this method.
        switch (v.getId()) {
            case R.id.linearLayout1:
                // The first row is the only one that opens a web address through JumpUtil.mNewJump
                // instead of an activity class.
                JumpUtil.mNewJump(getContext(), "https://www.uptodate.cn/contents/search");
                // Navigation uses the context while DotUtile.addUserUA is given the host activity.
                // Both are read at click time.
                DotUtile.addUserUA(getActivity(), "AI$032$002");
                break;
            case R.id.linearLayout2:
                // No bundle is passed, so the opened screen gets nothing from this one to pick its
                // content. The same holds for every branch below.
                IntentUtils.getIntents().Intent(getContext(), GuiDeClinicalActivity.class, null);
                DotUtile.addUserUA(getActivity(), "AI$032$003");
                break;
            case R.id.linearLayout3:
                IntentUtils.getIntents().Intent(getContext(), ResearchProgressActivity.class, null);
                DotUtile.addUserUA(getActivity(), "AI$032$004");
                break;
            case R.id.linearLayout4:
                IntentUtils.getIntents().Intent(getContext(), ToolsDiseaseCodeActivity.class, null);
                DotUtile.addUserUA(getActivity(), "AI$032$005");
                break;
            case R.id.linearLayout5:
                IntentUtils.getIntents().Intent(getContext(), WikipediaActivity.class, null);
                DotUtile.addUserUA(getActivity(), "AI$032$006");
                break;
            case R.id.linearLayout6:
                IntentUtils.getIntents().Intent(getContext(), AllSurgicalVideoActivity.class, null);
                DotUtile.addUserUA(getActivity(), "AI$032$007");
                break;
            case R.id.linearLayout7:
                IntentUtils.getIntents().Intent(getContext(), CalculatorActivity.class, null);
                DotUtile.addUserUA(getActivity(), "AI$032$008");
                break;
            case R.id.linearLayout8:
                IntentUtils.getIntents().Intent(getContext(), PharmacopoeiaActivity.class, null);
                DotUtile.addUserUA(getActivity(), "AI$032$009");
                break;
        }
    }
}
