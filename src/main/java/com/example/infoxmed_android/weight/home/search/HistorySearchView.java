/*
 * Shows the saved search history for one keyword as tags in a ZFlowLayout, loaded through
 * SearchHistoryUtils when the view is built or replaced later through setHistorySearchContent.
 * When the tags need more than two lines, the view folds them to the number that fits in two lines
 * and adds a toggle icon that switches between the folded and full lists. cachedTwoLineViewCount
 * and isExpanded hold that fold state; initZFlowLayout, showCollapsedTags and showExpandedTags
 * share them, and the clear button and setHistorySearchContent reset them. Counts are measured in
 * one-shot global layout listeners, which discard their result if the list has been replaced in
 * the meantime.
 */
package com.example.infoxmed_android.weight.home.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.ZFlowLayout;
import com.example.infoxmed_android.weight.searchhistory.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchView extends LinearLayout {
    private Context mContext;
    private String mKeyWord;
    private LinearLayout mLinNoAvailable;
    private List<String> mSearchHistoryList;
    private ImageView mIvHistorySearchClear;
    private ZFlowLayout mHistorySearchView;
    private List<View> mViewList = new ArrayList<>();

    //标签样式，1 时使用白色圆角背景
    private int type = 0;

  public interface OnListener{
        //清空历史记录
        void onHistorySearchClear();
        //点击历史记录
        void onHistorySearchContent(String content);
    }
    public  OnListener mOnListener;
    /**
     * Despite its field-like name, this is the setter for the listener; the clear icon does
     * nothing until a listener is set.
     */
    public void mOnListener(OnListener mOnListener){
        this.mOnListener = mOnListener;
    }
    public HistorySearchView(Context context, String keyWord) {
        super(context);
        this.mContext = context;
        this.mKeyWord = keyWord;
        initView();
    }

    public HistorySearchView(Context context, String keyWord,int type) {
        super(context);
        this.mContext = context;
        this.mKeyWord = keyWord;
        this.type = type;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_history_search, this, true);
        mLinNoAvailable = findViewById(R.id.lin_no_available);
        mIvHistorySearchClear = findViewById(R.id.iv_history_search_clear);
        mHistorySearchView = findViewById(R.id.zl_search_history);
        mIvHistorySearchClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing needs a listener; it deletes the stored history for mKeyWord, hides
                // both views and resets the fold state, so the next list is measured afresh
                // instead of reusing an old count.
                if (mOnListener!=null) {
                    SearchHistoryUtils.clearAllSearchHistory(mContext, mKeyWord);
                    mOnListener.onHistorySearchClear();
                    mHistorySearchView.setVisibility(GONE);
                    mLinNoAvailable.setVisibility(View.GONE);
                    cachedTwoLineViewCount = -1;
                    isExpanded = false;
                }
            }
        });
        //获取历史记录搜索内容
        mSearchHistoryList = SearchHistoryUtils.getSearchHistory(getContext(), mKeyWord);
        // For a null or empty history, the two views keep the visibility set in the layout file.
        if (mSearchHistoryList!=null&&mSearchHistoryList.size()>0) {
            initZFlowLayout(mSearchHistoryList);
            mLinNoAvailable.setVisibility(View.VISIBLE);
            mHistorySearchView.setVisibility(VISIBLE);
        }
    }

    public void setHistorySearchContent(List<String> hisList){
        mSearchHistoryList = hisList;
        //重置变量
        cachedTwoLineViewCount = -1;
        isExpanded = false;

        //初始化状态
        mLinNoAvailable.setVisibility(View.VISIBLE);
        mHistorySearchView.setVisibility(VISIBLE);

        initZFlowLayout(mSearchHistoryList);
       LogUtils.d("HistorySearchView:=====外部设置数据");
    }

    /**
     * -1 means not measured yet; otherwise it is how many tags fit in two lines, which the
     * folded-layout check may lower further.
     */
    private int cachedTwoLineViewCount = -1; // 缓存的两行view数量
    private boolean isExpanded = false; // 展开状态标志

    private void initZFlowLayout(List<String> searchHistoryList) {
        if (searchHistoryList==null||searchHistoryList.size()==0) {
            mViewList.clear();
            mHistorySearchView.setChildren(mViewList);
            return;
        }
        // showExpandedTags, showCollapsedTags and createTextView all use this inflater, so they
        // only work after a call here with a non-empty list.
        inflater = LayoutInflater.from(mContext);

        // 使用缓存的计算结果，避免重复计算
        if (cachedTwoLineViewCount != -1) {
            // With a cached count, the list is rebuilt in its stored state and is not measured
            // again.
            if (isExpanded) {
                showExpandedTags(searchHistoryList, cachedTwoLineViewCount);
            } else {
                showCollapsedTags(searchHistoryList, cachedTwoLineViewCount);
            }
            return;
        }
        mViewList.clear(); // 清空之前的数据
        for (int i = 0; i < searchHistoryList.size(); i++) {
            TextView textView = createTextView( searchHistoryList.get(i));
            mViewList.add(textView);
        }
        // 设置子视图
        mHistorySearchView.setChildren(mViewList);
        // 添加全局布局监听器
        mHistorySearchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器，避免重复回调
                        mHistorySearchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Identity check: if setHistorySearchContent swapped in another list
                        // before this layout pass, the measurement belongs to stale data and is
                        // dropped.
                        if (searchHistoryList != mSearchHistoryList) { return; }
                        int lineCount = mHistorySearchView.getLineCount();

                        // 缓存两行能放下的view数量
                        cachedTwoLineViewCount = mHistorySearchView.getTwoLineViewCount();
                        // Example: 12 tags over 3 lines with a two-line count of 7 show the first
                        // 7 plus the open icon; with 2 or fewer lines all tags stay, no icon is
                        // added, and the view counts as expanded.
                        if (lineCount>2){
                            // 超过两行，显示展开按钮
                            isExpanded = false;
                            showCollapsedTags(searchHistoryList, cachedTwoLineViewCount);
                        }else {
                            // 没有超过两行，不显示图标
                            isExpanded = true;
                        }
                    }
                });

        // 设置标签点击事件
        mHistorySearchView.setOnTagClickListener((view, position) -> {
            if(mOnListener!=null){
                mOnListener.onHistorySearchContent(searchHistoryList.get(position));
            }
        });
    }

    private LayoutInflater  inflater;
    //展开
    private void showExpandedTags(List<String> searchHistoryList, int twoLineCount) {
        // The expanded state holds every tag plus a collapse icon that reuses the same
        // twoLineCount.
        isExpanded = true;
        mViewList.clear(); // 在循环外只调用一次 clear()
        for (int i = 0; i < searchHistoryList.size(); i++) {
            TextView textView = createTextView( searchHistoryList.get(i));
            mViewList.add(textView);
        }
        View imgView = inflater.inflate(R.layout.item_search_history_img, mHistorySearchView, false);
        ImageView imageView = imgView.findViewById(R.id.iv);
        imageView.setImageResource(R.mipmap.search_open);
        imageView.setOnClickListener(v -> {
            // 关闭状态
            showCollapsedTags(searchHistoryList,twoLineCount);
        });
        mViewList.add(imgView);
        // 重新设置子视图
        mHistorySearchView.setChildren(mViewList);
    }

    //关闭
    private void showCollapsedTags(List<String> searchHistoryList, int twoLineCount) {
        isExpanded = false;
        mViewList.clear();
        // min covers lists shorter than the cached count, so the loop never indexes past the end.
        int maxItems = Math.min(twoLineCount, searchHistoryList.size());
        for (int i = 0; i < maxItems; i++) {
            TextView textView = createTextView(searchHistoryList.get(i));
            mViewList.add(textView);
        }

        View imgView =inflater.inflate(R.layout.item_search_history_img, mHistorySearchView, false);
        ImageView imageView = imgView.findViewById(R.id.iv);
        imageView.setImageResource(R.mipmap.search_close);
        imageView.setOnClickListener(v -> {
            //打开状态
            showExpandedTags(searchHistoryList,twoLineCount);
        });
        mViewList.add(imgView);
        mHistorySearchView.setChildren(mViewList);

        // Appending the icon can push the last tag onto a third line; when that happens, one tag
        // is dropped and the fold is rebuilt. Example: 7 tags plus the icon wrap to 3 lines, so
        // the fold retries with 6, then 5, until it fits or the count reaches 1.
        this.mHistorySearchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHistorySearchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (searchHistoryList != mSearchHistoryList) { return; }
                int lineCount = mHistorySearchView.getLineCount();
                if (lineCount > 2&& twoLineCount > 1){
                    //两行完美放下的个数减一
                    cachedTwoLineViewCount = twoLineCount -1;
                    showCollapsedTags(searchHistoryList,cachedTwoLineViewCount);
                }
            }
        });
    }

    //标签item
    private TextView createTextView( String text) {
        // The parent is passed only so the inflater applies the item's layout params; the view is
        // not attached here, because setChildren places it.
        TextView textView = (TextView) inflater.inflate(R.layout.item_search_history,mHistorySearchView, false);
        textView.setText(limitText(text, 10));
        // type 1 gives an 8dp rounded background in color_80FFFFFF; other values keep the
        // background from item_search_history.
        if(type==1){ //白色标签
            textView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_80FFFFFF)));
        }
        return textView;
    }


    /***
     * 超过 maxLength 个字符则截取显示
     */
    public static String limitText(String text, int maxLength) {
        // Null or empty input gives "". Example with maxLength 10: the 12-char "abcdefghijkl"
        // becomes "abcdefghij..."; length counts UTF-16 chars.
        if (TextUtils.isEmpty(text)){
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }
}
