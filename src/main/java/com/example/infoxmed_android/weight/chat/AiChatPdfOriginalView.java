/*
 * Hosts two tabs of a document's content in one view, each backed by a fragment placed in the
 * fragmentOriginal container through the support FragmentManager of the enclosing
 * FragmentActivity. The constructor inflates the layout and selects tab 0. Tab clicks call
 * switchFragment, which creates both fragments together when first needed, adds or shows the
 * chosen one, hides the previous one and restyles the tab row. On detach every added fragment is
 * removed and the array and current fragment are cleared. On re-attach switchFragment runs again
 * for the remembered index, so new fragments are added.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.fragment.home.LiteraturePdfOriginalFragment;
import com.example.infoxmed_android.fragment.home.LiteraturePdfOriginalStreamingFragment;
import com.example.infoxmed_android.weight.dialog.CorrectionLiteratureDialog;

public class AiChatPdfOriginalView extends RelativeLayout {
    /**
     * Index of the selected tab; -1 means none yet, so the first switchFragment(0) is not skipped
     * by the same-index check.
     */
    private int mLastIndex = -1;
    private TextView[] mTabsTitles;
    private View[] mTabsIndicators;
    private LinearLayout[] mTabsLayouts;
    private Fragment mCurrentFragment;
    /**
     * Slot 0 holds the first tab's fragment and slot 1 the second's; both are created together and
     * the array is replaced by an empty one on detach.
     */
    private Fragment[] mFragments = new Fragment[2];
    private DocumentBean.DataBean dataBean;
    GuidelineByIdBean.DataBean guideDataBean;

    public AiChatPdfOriginalView(Context context, DocumentBean.DataBean dataBean,GuidelineByIdBean.DataBean guideDataBean) {
        super(context);
        this.dataBean = dataBean;
        this.guideDataBean = guideDataBean;
        init();
    }

    private TextView mTvErrorCorrection;

    private void init() {
        // With no data nothing is inflated and the tab arrays stay null; onAttachedToWindow checks
        // dataBean for the same case.
        if (dataBean == null) return;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chat_pdf_original, this, true);
        mTvErrorCorrection = findViewById(R.id.tv_error_correction);
        //tab赋值
        mTabsTitles = new TextView[]{findViewById(R.id.tv_title1), findViewById(R.id.tv_title2)};
        mTabsIndicators = new View[]{findViewById(R.id.view1), findViewById(R.id.view2)};
        mTabsLayouts = new LinearLayout[]{findViewById(R.id.lin1), findViewById(R.id.lin2)};

        for (int i = 0; i < mTabsLayouts.length; i++) {
            // The lambda can only capture an effectively final variable, so the loop index is
            // copied.
            int finalI = i;
            mTabsLayouts[i].setOnClickListener(v -> switchFragment(finalI));
        }
        //默认选中第一个
        switchFragment(0);
        // The second tab is made visible only for a text status from 10 to 99 inclusive, e.g. 10
        // or 99 shows it and 100 does not; otherwise the layout's own visibility stays.
        if (dataBean.getTextStatus()>=10 && dataBean.getTextStatus()<100){
            findViewById(R.id.lin2).setVisibility(View.VISIBLE);
        }
        mTvErrorCorrection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CorrectionLiteratureDialog(getContext(),dataBean).show();
            }
        });
    }

    private void switchFragment(int index) {
        // Re-selecting the shown tab does nothing; onAttachedToWindow resets mLastIndex to -1 to
        // get past this check.
        if (mLastIndex == index) return;
        FragmentManager fragmentManager = getFragmentManager();
        // With no FragmentActivity in the context chain, no transaction can run and the tab state
        // stays unchanged.
        if (fragmentManager == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both slots are filled at once, so later switches reuse the same two instances until
        // detach clears them.
        if (mFragments[index] == null) {
            mFragments[0] = LiteraturePdfOriginalFragment.newInstance(dataBean,guideDataBean);
            mFragments[1] = LiteraturePdfOriginalStreamingFragment.newInstance(dataBean);
        }

        Fragment fragment = mFragments[index];
        // A fragment not yet added is added with the previous one hidden; an added fragment is
        // only shown again, keeping its state while hidden.
        if (!fragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.fragmentOriginal, fragment);
        } else {
            transaction.hide(mCurrentFragment).show(fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, and this transaction may then be missing after a restore.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
        mLastIndex = index;
        updateTabUI(index);
    }

    // 获取 FragmentManager
    private FragmentManager getFragmentManager() {
        // 通过上下文获取 FragmentActivity，再获取 FragmentManager
        Context context = getContext();
        // Unwraps nested ContextWrapper layers until a FragmentActivity is found, and returns null
        // if the chain ends first.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the tab that was shown before the view was detached.
        if (dataBean != null && mCurrentFragment == null && mLastIndex >= 0) {
            // Clearing mLastIndex first stops switchFragment from treating the remembered tab as
            // already shown.
            int index = mLastIndex;
            mLastIndex = -1;
            switchFragment(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null || mCurrentFragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes each fragment that is added, plus the current one in case its add has not been
        // executed yet.
        for (Fragment f : mFragments) {
            if (f != null && (f.isAdded() || f == mCurrentFragment)) {
                transaction.remove(f);
            }
        }
        transaction.commitAllowingStateLoss();
        mFragments = new Fragment[2];
        mCurrentFragment = null;
    }

    /**
     * The selected tab gets a bold color_121826 title and a visible indicator; the other gets a
     * normal color_999BA2 title and an invisible indicator that still takes space.
     */
    private void updateTabUI(int selectedIndex) {
        for (int i = 0; i < mTabsTitles.length; i++) {
            if (i == selectedIndex) {
                // 选中状态
                mTabsTitles[i].setTextColor(ContextCompat.getColor(getContext(), R.color.color_121826));
                mTabsTitles[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTabsIndicators[i].setVisibility(View.VISIBLE);
            } else {
                // 未选中状态
                mTabsTitles[i].setTextColor(ContextCompat.getColor(getContext(), R.color.color_999BA2));
                mTabsTitles[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTabsIndicators[i].setVisibility(View.INVISIBLE);
            }
        }
    }

}
