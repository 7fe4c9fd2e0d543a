/*
 * Hosts two tool lists under a two-tab bar: tab 0 for medical tools and tab 1 for clinical tools.
 * Both fragments are created once in initView and kept. Switching tabs only hides and shows them
 * inside R.id.fragment, so each keeps its state while the other is visible.
 */
package com.example.infoxmed_android.activity.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.home.ClinicalToolsFragment;
import com.example.infoxmed_android.fragment.my.MedicalToolsFragment;
import com.example.infoxmed_android.weight.tablayout.CommonTabLayout;
import com.example.infoxmed_android.weight.tablayout.listener.CustomTabEntity;
import com.example.infoxmed_android.weight.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CalculatorActivity extends BaseActivity{
    private FragmentManager mFm;
    private ClinicalToolsFragment mClinicalTools;
    private MedicalToolsFragment mMedicalToolsFragment;

    @Override
    public int intiLayout() {
        return R.layout.activity_calculator;
    }

    @Override
    public void initView() {
        CommonTabLayout tab_layout = findViewById(R.id.tab_layout);
        ArrayList<CustomTabEntity> listTabs = new ArrayList<>();
        listTabs.add(newTab("医学工具"));
        listTabs.add(newTab("临床工具"));
        tab_layout.setTabData(listTabs);
        tab_layout.setCurrentTab(0);

        mFm = getSupportFragmentManager();
        mClinicalTools = new ClinicalToolsFragment();
        mMedicalToolsFragment = new MedicalToolsFragment();
        // Must run after the manager and both fragments are set, and matches the tab bar's
        // starting tab 0.
        showFragment(0);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Hides both fragments, adds the chosen one on first use, and shows it, all in one commit. An
     * index other than 0 or 1 leaves both hidden. For example, picking tab 1 the first time adds
     * and shows the clinical fragment; going back to 0 just shows the medical one again without
     * re-adding it.
     */
    private void showFragment(int index){
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.hide(mMedicalToolsFragment);
        transaction.hide(mClinicalTools);
        switch (index){
            case 0:
                // isAdded guards against adding the same instance twice, which the fragment
                // manager rejects with an exception.
                if (!mMedicalToolsFragment.isAdded()) {
                    transaction.add(R.id.fragment, mMedicalToolsFragment, "MedicalTools");
                }
                transaction.show(mMedicalToolsFragment);
                break;
            case 1:
                if (!mClinicalTools.isAdded()) {
                    transaction.add(R.id.fragment, mClinicalTools, "ClinicalTools");
                }
                transaction.show(mClinicalTools);
                break;
        }
        transaction.commit();
    }

    /**
     * Builds a text-only tab: both icon ids are 0, and the title is captured from the argument.
     */
    private CustomTabEntity newTab(String title){
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    @Override
    public void initData() {

    }
}
