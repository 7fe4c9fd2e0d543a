/*
 * Hosts two tabs for adding followed items: a search view and a journal view, swapped into one
 * container. The intent's "type" picks the starting tab: 1 or 3 opens search, 2 opens journal, and
 * any other value leaves the container empty with neither tab styled. Tapping a tab builds a fresh
 * view each time and restyles both tab labels.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.AddAttentionJournalView;
import com.example.infoxmed_android.weight.AddAttentionSearchView;

public class AiAddAttentionLeadingActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView ivBack;
    private TextView tvSearch;
    private TextView tvJournal;
    private FrameLayout frameLayout;
    /**
     * Read from the intent and passed to every search view created, both at start and on tab
     * clicks.
     */
    private int size;

    @Override
    public void initView()
    {
        frameLayout = findViewById(R.id.fragment_container);
        tvSearch = findViewById(R.id.tv_search);
        tvJournal = findViewById(R.id.tv_journal);
        ivBack = findViewById(R.id.title_leftIco);
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvJournal.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        int type = getIntent().getIntExtra("type", 0);
        size = getIntent().getIntExtra("size", 0);
        if (type == 1 || type == 3)
        {
            setSelect(tvSearch);
            setNoSelect(tvJournal);
            AddAttentionSearchView addAttentionSearchView = new AddAttentionSearchView(this, size);
            // Emptying the container first keeps exactly one tab view inside it.
            frameLayout.removeAllViews();
            frameLayout.addView(addAttentionSearchView);
        }
        else if (type == 2)
        {
            setSelect(tvJournal);
            setNoSelect(tvSearch);
            AddAttentionJournalView addAttentionJournalView = new AddAttentionJournalView(this);
            frameLayout.removeAllViews();
            frameLayout.addView(addAttentionJournalView);
        }
    }

    @Override
    public int intiLayout()
    {
        return R.layout.activity_ai_add_attention_leading;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.title_leftIco)
        {
            finish();
        }
        else if (v.getId() == R.id.tv_search)
        {

            // A new view is built on every tap, so switching back to a tab does not keep its
            // earlier state.
            AddAttentionSearchView addAttentionSearchView = new AddAttentionSearchView(this, size);
            frameLayout.removeAllViews();
            frameLayout.addView(addAttentionSearchView);
            setSelect(tvSearch);
            setNoSelect(tvJournal);
        }
        else if (v.getId() == R.id.tv_journal)
        {
            AddAttentionJournalView addAttentionJournalView = new AddAttentionJournalView(this);
            frameLayout.removeAllViews();
            frameLayout.addView(addAttentionJournalView);
            setSelect(tvJournal);
            setNoSelect(tvSearch);
        }
    }

    /**
     * Unselected style: black text on the light rounded background. setSelect gives the opposite
     * look, and each tab change calls both so exactly one label looks selected.
     */
    private void setNoSelect(TextView textView)
    {
        textView.setTextColor(getResources().getColor(R.color.color_000000));
        textView.setBackgroundResource(R.drawable.shape_f8_6dp);
    }

    private void setSelect(TextView textView)
    {
        textView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        textView.setBackgroundResource(R.drawable.dp8_4b_shape);
    }
}
