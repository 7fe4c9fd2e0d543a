/*
 * Shows a row of subject labels in a horizontally scrolling list, plus a subscription link, and
 * reports which label the user picks. initView inflates the layout, wires the adapter to the list
 * given to the constructor and sets up the link. The adapter calls back OnListener, which updates
 * the highlighted item and forwards the new index to any onSeleListener that was set.
 */
package com.example.infoxmed_android.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.SubscribeSubjectActivity;
import com.example.infoxmed_android.adapter.ClassificationConsultingAdapter;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.List;

public class HomeJournalSubjectView extends LinearLayout implements ClassificationConsultingAdapter.onListener {

    private Context mContent;
    private List<String> mList;
    private ClassificationConsultingAdapter classificationConsultingAdapter;
    /**
     * Index of the selected label. It starts at 0, so a first tap on item 0 is treated as no
     * change and fires no callback.
     */
    private int potion;
    private onSeleListener listener;

    /**
     * Only this constructor stores a list. The layout-inflation constructors leave mList null and
     * pass that null to the adapter in initView.
     */
    public  HomeJournalSubjectView(Context context, List<String> list) {
        super(context);
        this.mContent = context;
        this.mList = list;
        initView();
    }

    public HomeJournalSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContent = context;
        initView();
    }

    public HomeJournalSubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContent = context;
        initView();
    }

    public HomeJournalSubjectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContent = context;
        initView();
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_journal_subject, this);
        TextView subscription = (TextView) this.findViewById(R.id.subscription);
        RecyclerView recycleView = (RecyclerView) this.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(mContent,LinearLayoutManager.HORIZONTAL,false));
        recycleView.addItemDecoration(new ItemDecorationPowerful( LinearLayout.HORIZONTAL,mContent.getColor(R.color.color_F5F7FB),10));
        // mList must already be assigned when this runs, which is why the list constructor sets it
        // before calling initView.
        classificationConsultingAdapter = new ClassificationConsultingAdapter(mContent,mList,0);
        classificationConsultingAdapter.setListener(this);
        recycleView.setAdapter(classificationConsultingAdapter);
        subscription.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users get a usage event recorded and are sent to the subject
                // subscription screen. Everyone else goes to the login screen instead.
                if (SystemUtil.isLogin()) {
                    if (mContent!=null){
                        DotUtile.addUserUA(mContent, mContent.getResources().getString(R.string.ua_home_subscribe));
                        //订阅专题
                        IntentUtils.getIntents().Intent(mContent, SubscribeSubjectActivity.class,null);
                    }
                }else {
                    IntentUtils.getIntents().toLoginActivity(mContent);
                }

            }
        });
    }
    @Override
    public void OnListener(int position) {
        // Taps on the label that is already selected are ignored, so the adapter and the listener
        // see only real changes. For example, with 2 selected, tapping 2 does nothing, while
        // tapping 4 sets potion to 4, calls setI(4) and then calls listener.OnListener(4).
        if (potion!=position){
            potion=position;
            classificationConsultingAdapter.setI(position);
            if (listener!=null){
                listener.OnListener(position);
            }
        }

    }


    /**
     * A null listener is allowed; selections then only move the highlight.
     */
    public void setListener(onSeleListener listener) {
        this.listener = listener;
    }

    public interface onSeleListener{
        void OnListener(int position);
    }
}
