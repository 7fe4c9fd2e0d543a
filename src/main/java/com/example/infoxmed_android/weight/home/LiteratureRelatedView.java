/*
 * Builds a three-tab pager for one document: related literature, references with their count, and
 * citing works with their count. Each tab's fragment is created from the document id. If the
 * document is null, only the layout is inflated and no tabs or pages are set up. Tab titles come
 * from a CommonNavigator that ViewPagerHelper keeps in step with the pager. When a page is
 * selected, a registered listener is told the position and the pager's height is reset for that
 * page.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.fragment.home.ListCitedReferencesFragment;
import com.example.infoxmed_android.fragment.home.RelatedLiteratureFragment;
import com.example.infoxmed_android.weight.viewpager.WrapContentViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiteratureRelatedView extends LinearLayout {
    private Context mContext;
    private DocumentBean.DataBean mDataBean;
    private HashMap<String,Object> map = new HashMap<>();
    private WrapContentViewPager mViewPager;//viewPager

    /**
     * Index-matched with the title list built in initData; position n in the adapter pairs
     * fragment n with title n.
     */
    private ArrayList<Fragment> mListFragment = new ArrayList<>();

    private MagicIndicator mMagicIndicator;//magicIndicator

    public LiteratureRelatedView(Context context, DocumentBean.DataBean dataBean){
        super(context);
        this.mContext = context;
        this.mDataBean = dataBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.literature_related_layout,this,true);
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.popularScienceViewPager);
        if (mDataBean == null){
            return;
        }
        // Reached only with a non-null document, since every title and fragment needs its counts
        // and id.
        initData();
    }

    private void initData() {
        /**
         * 下面这两个 ArrayList 一个是页卡的名称，一个是存放每个页卡中的内容的集合
         */
        List<String> mDataList = new ArrayList<>();
        mDataList.add("相关文献");
        // Titles include live counts, so the reference and citation counts appear next to the tab
        // names.
        mDataList.add("参考文献·" + mDataBean.getCkCount());
        mDataList.add("被引用次数·" + mDataBean.getYyCount());
        mListFragment.add(RelatedLiteratureFragment.newInstance(String.valueOf(mDataBean.getId()),true));
        // The same fragment class serves both list tabs; type 1 backs the references tab and type
        // 2 backs the citing-works tab.
        mListFragment.add(ListCitedReferencesFragment.newInstance(1,String.valueOf(mDataBean.getId())));
        mListFragment.add(ListCitedReferencesFragment.newInstance(2,String.valueOf(mDataBean.getId())));


        // The fragment manager comes from the activity found by unwrapping the view's context, so
        // the view must sit inside an AppCompatActivity.
        PageAdapter pageAdapter = new PageAdapter(getAppCompatActivity(getContext()).getSupportFragmentManager(),mListFragment,mDataList);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The height reset below runs only when a listener has been registered, together
                // with the callback.
                if (listener != null) {
                    listener.OnListener(position);
                    // Posting defers resetHeight until the current page-change handling has
                    // finished, then applies it to the newly selected position.
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.resetHeight(position);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the title list, which is three entries.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldClipPagerTitleView boldClipPagerTitleView = new BoldClipPagerTitleView(context);
                boldClipPagerTitleView.setText(mDataList.get(index));
                boldClipPagerTitleView.setTextSize(ConvertUtils.dp2px(15));
                boldClipPagerTitleView.setTextColor(context.getColor(R.color.color_515767));
                boldClipPagerTitleView.setClipColor(context.getColor(R.color.color_3B5FBA));
                boldClipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap moves the pager to that tab's index; the indicator then
                        // updates through the binding set at the end of initData.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return boldClipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setColors(ContextCompat.getColor(getContext(), R.color.color_4B639F));
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Two-way link: pager scrolls move the indicator, and indicator selections are mirrored
        // back.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Maps a type keyword to a page index; any keyword not listed leaves the current page as it
     * is. The argument must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public void setType(String type){
        switch (type){
            case "cited":
                mViewPager.setCurrentItem(0);
                break;
            case "citedBy":
                mViewPager.setCurrentItem(2);
                break;
            case "coCited":
                mViewPager.setCurrentItem(3);
                break;
            case "coCitedBy":
                mViewPager.setCurrentItem(1);
                break;
            case "citedLevel2":
                mViewPager.setCurrentItem(4);
                break;
            case "citedByLevel2":
                mViewPager.setCurrentItem(5);
                break;
        }
    }

    /**
     * Walks the ContextWrapper chain recursively until it finds an AppCompatActivity. For example,
     * a theme wrapper around an activity returns that activity after one step. It returns null
     * when the chain ends at a context that is not a wrapper.
     */
    public static AppCompatActivity getAppCompatActivity(Context context) {
        if (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            } else {
                return getAppCompatActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    private onSeleListener listener;
    /**
     * Callback receiving the index of the page the user lands on.
     */
    public interface onSeleListener{
        public void OnListener(int position);
    }
    public void setListener(onSeleListener listener){
        this.listener = listener;
    }

}
