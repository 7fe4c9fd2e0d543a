/*
 * Shows either the college tab view or the community view in a single container, chosen by the
 * "title" extra. initView wires the back button and the search icon, which logs a UA event and
 * then opens college search with a custom transition. initData fills the container. The two modes
 * differ only in the header text, the visibility of the create icon, and which custom view is
 * added.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CollegeSearchActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.weight.NewCollegeView;
import com.example.infoxmed_android.weight.OldCollegeTabView;

/**
 * 探索集合学院和社区combine
 */
public class FindOutActivity extends BaseActivity {
    private TextView title_text;
    private FrameLayout mFragment;
    private ImageView ivCommunityCreate;

    @Override
    public int intiLayout() {
        return R.layout.activity_find_out;
    }

    @Override
    public void initView() {
        title_text = findViewById(R.id.title_text);
        mFragment = findViewById(R.id.fragment);
        ivCommunityCreate = findViewById(R.id.iv_community_create);
        View viewById = findViewById(R.id.title_leftIco);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View search = findViewById(R.id.iv_search);
        // Search is offered in both modes and always opens college search.
        search.setOnClickListener((v) -> {
            DotUtile.addUserUA(this, getResources().getString(R.string.ua_College_search_page));
            startActivity(new Intent(this, CollegeSearchActivity.class));
            this.overridePendingTransition(R.anim.search_in, R.anim.search_out);
        });
    }

    @Override
    public void initData() {
        String stringExtra = getIntent().getStringExtra("title");
        // Any title other than the two cases leaves the container and header as the layout defines
        // them.
        switch (stringExtra) {
            case "学院":
                title_text.setText("学院");
                ivCommunityCreate.setVisibility(View.GONE);
                // Clearing before adding keeps exactly one content view in the container.
                mFragment.removeAllViews();
                OldCollegeTabView oldCollegeTabView = new OldCollegeTabView(this);
                mFragment.addView(oldCollegeTabView);
                break;
            case "社区":
                title_text.setText("社区");
                ivCommunityCreate.setVisibility(View.VISIBLE);
                mFragment.removeAllViews();
                NewCollegeView newCollegeView = new NewCollegeView(this);
                mFragment.addView(newCollegeView);
                break;
        }
    }
}
