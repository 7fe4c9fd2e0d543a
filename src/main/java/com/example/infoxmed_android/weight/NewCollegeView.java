/*
 * Shows a three-tab college section. It inflates a layout that holds a SlidingTabLayout and a
 * ViewPager, and builds three tab titles and three fragments in matching order. These are handed
 * to PageAdapter with the host activity's support fragment manager, and the tabs are then bound to
 * the pager. The view's context must be a FragmentActivity.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.fragment.college.MedicalFriendsCircleFragment;
import com.example.infoxmed_android.fragment.college.MedicalVideoFragment;
import com.example.infoxmed_android.fragment.college.QuestionsAnswersMedicalFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewCollegeView extends RelativeLayout {
    /**
     * Fragments and titles in arrayOfMenu are paired by index, so both lists must stay the same
     * length and in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> arrayOfMenu = new ArrayList<>();

    public NewCollegeView(Context context) {
        super(context);
        init(context);
    }

    public NewCollegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewCollegeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_new_college_tab, this, true);
        SlidingTabLayout slidingTabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.outerViewpager);
        // Set up the ViewPager adapter and SlidingTabLayout
        arrayOfMenu.clear();

        arrayOfMenu.add("医友圈");
        arrayOfMenu.add("医友问答");
        arrayOfMenu.add("医学视频");
        // Clearing both lists first keeps them at exactly three entries if init runs again on the
        // same instance.
        fragmentList.clear();
        fragmentList.add(new MedicalFriendsCircleFragment());
        fragmentList.add(new QuestionsAnswersMedicalFragment());
        fragmentList.add(new MedicalVideoFragment());
        // The cast throws ClassCastException if the view is created with a context that is not a
        // FragmentActivity. The activity's manager is used here, not a fragment's child manager.
        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        PageAdapter adapter = new PageAdapter(supportFragmentManager, fragmentList, arrayOfMenu);
        viewPager.setAdapter(adapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter is set first.
        slidingTabLayout.setViewPager(viewPager);
    }
}
