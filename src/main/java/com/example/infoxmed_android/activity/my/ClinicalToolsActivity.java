/*
 * Hosts ClinicalToolsFragment under a title bar whose back icon finishes the activity; the
 * fragment is added to the R.id.fragment container under the tag ClinicalTools.
 */
package com.example.infoxmed_android.activity.my;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.home.ClinicalToolsFragment;
import com.example.infoxmed_android.util.TitleBuilder;

public class ClinicalToolsActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_clinical_tools;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("临床工具")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, FragmentManager restores the earlier fragment with its
        // tag, so returning here avoids stacking a second copy in the container.
        if (fragmentManager.findFragmentByTag("ClinicalTools") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ClinicalToolsFragment clinicalToolsFragment = new ClinicalToolsFragment();
        fragmentTransaction.add(R.id.fragment, clinicalToolsFragment, "ClinicalTools");
        // 提交事务
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {

    }
}
