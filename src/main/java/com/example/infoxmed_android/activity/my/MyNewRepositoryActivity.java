/*
 * Shows the knowledge-base screen, whose title bar has a back icon that closes the activity. A
 * next icon opens MyRepositoryActivity2 through IntentUtils. All setup happens in initView.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;
import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 知识库 新
 */
public class MyNewRepositoryActivity extends BaseActivity {

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("知识库")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        ImageView ivNext = findViewById(R.id.iv_next);
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null third argument passes no extra data to MyRepositoryActivity2.
                IntentUtils.getIntents().Intent(MyNewRepositoryActivity.this, MyRepositoryActivity2.class,null);
            }
        });

    }

    /**
     * Left empty because this screen loads no data; the click handlers set up in initView are all
     * it needs.
     */
    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_my_new_repository;
    }
}
