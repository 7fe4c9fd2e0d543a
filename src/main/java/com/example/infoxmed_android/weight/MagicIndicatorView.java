/*
 * Builds a CommonNavigator whose adapter makes one bold title view per list entry and a single
 * underline indicator. It installs the navigator in the activity's indicator view and binds it to
 * the pager. Title index and page index are treated as the same number. The listener is read only
 * when a title is tapped, so it can be set after construction.
 */
package com.example.infoxmed_android.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

/**
 * Builds the scrolling tab strip of a screen: fills the activity's MagicIndicator (id
 * magic_indicator) with one title per entry of the list and binds it to the pager. A tap on a
 * title switches the page and is reported to the listener.
 */
public class MagicIndicatorView {
    /**
     * May stay null; taps then only switch the page.
     */
    private onListener listener;

    public MagicIndicatorView(Activity activity, ViewPager viewPager, List<String> titles) {
        MagicIndicator magicIndicator = activity.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives no titles, so getTitleView, which reads titles.get(index), is
                // never called for it.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(context.getColor(R.color.color_666666));
                titleView.setSelectedColor(context.getColor(R.color.color_000000));
                titleView.setOnClickListener(v -> {
                    // The page is switched before the listener hears the index, so the listener
                    // sees the pager already on the new page.
                    viewPager.setCurrentItem(index);
                    if (listener != null) {
                        listener.OnListener(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline a fixed 16 dp wide, whatever the title's width,
                // with 3 dp height and 2 dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ConvertUtils.dp2px(3));
                indicator.setLineWidth(ConvertUtils.dp2px(16));
                indicator.setRoundRadius(ConvertUtils.dp2px(2));
                indicator.setColors(context.getColor(R.color.color_286BE7));
                return indicator;
            }
        });
        // If the layout has no magic_indicator view, the navigator is built but attached to
        // nothing, and the pager is left unbound.
        if (magicIndicator != null) {
            magicIndicator.setNavigator(commonNavigator);
            // Binding passes the pager's scroll and selection to the indicator, so the underline
            // and title colours follow swipes as well as taps.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the index of the tapped title.
     */
    public interface onListener {
        void OnListener(int position);
    }
}
