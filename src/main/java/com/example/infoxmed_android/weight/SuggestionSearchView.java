/*
 * Builds a suggestion dropdown inside a caller-supplied parent ViewGroup rather than being a View
 * itself: init adds a white container holding a RecyclerView to that parent. attachTo registers a
 * TextWatcher on an EditText; each change with a non-blank trimmed keyword asks the
 * SuggestionProvider for suggestions of mType, and the callback fills the adapter and shows the
 * parent, or hides it. Showing and hiding act on the parent, not the container. attachTo must run
 * before setTextContent, which writes into the anchor.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SuggestionAdapter;
import com.example.infoxmed_android.bean.college.SuggesTionBean;

import java.util.List;

public class SuggestionSearchView {

    // 回调接口，当用户选中某个具体建议时触发
    public interface OnSuggestionSelectedListener {
        void onSuggestionSelected(String keyword);
    }

    // 数据提供者接口，由外部实现 API 调用
    public interface SuggestionProvider {
        /**
         * Implementations may answer later, but the callback updates views, so it has to be
         * delivered on the main thread.
         */
        void fetchSuggestions(String type, String keyword, Callback callback); // 这里去请求后台接口，callback 异步返回数据给Adapter
        interface Callback {
            void onSuggestions(List<SuggesTionBean.DataBean> suggestions);
        }
    }

    private final Context context;
    private ViewGroup parentViewGroup;        // 传入父容器
    private EditText anchorEditText;        // 跟随的输入框
    private String mType;
    private FrameLayout suggestionContainer; // 建议列表容器
    private RecyclerView recyclerView;
    private SuggestionAdapter adapter;
    /**
     * One-shot switch: false makes the next text change skip fetching and sets it back to true.
     */
    private boolean isSearch = true;
    private OnSuggestionSelectedListener onSuggestionSelectedListener;
    private SuggestionProvider suggestionProvider;

    // 构造方法：必须传入 Context 和一个空白的父 ViewGroup（如 FrameLayout）
    public SuggestionSearchView(Context context, ViewGroup parentViewGroup) {
        // The parent must be non-null, since init adds the container to it straight away.
        this.context = context;
        this.parentViewGroup = parentViewGroup;
        init();
    }

    // 初始化建议列表容器
    private void init() {
        suggestionContainer = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        suggestionContainer.setLayoutParams(containerParams);
        suggestionContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ItemDecorationPowerful dec = new ItemDecorationPowerful(
                1,
                ContextCompat.getColor(context, R.color.color_F1F1F1),
            ConvertUtils.dp2px( 1 )
        );
        recyclerView.addItemDecoration( dec );

        adapter = new SuggestionAdapter();
        recyclerView.setAdapter(adapter);

        suggestionContainer.addView(recyclerView);
        parentViewGroup.addView(suggestionContainer);

        // A tap reports the keyword to the listener first and hides the list afterwards, so the
        // listener runs while the list is still visible.
        adapter.setOnItemClickListener(suggestion -> {
            if (onSuggestionSelectedListener != null) {
                onSuggestionSelectedListener.onSuggestionSelected(suggestion);
            }
            hideSuggestions();
        });
    }

    // 绑定到 EditText
    public void attachTo(EditText editText) {
        this.anchorEditText = editText;
        anchorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing normally fetches; a change caused by setTextContent(text, false) only
                // re-arms the flag, so that text does not open the dropdown.
                if (isSearch==true){
                    String keyword = s.toString().trim();
                    // A keyword of only spaces trims to empty and, like a missing provider, hides
                    // the list instead of fetching; mType is passed as stored, so it is null if
                    // setType was never called.
                    if (!keyword.isEmpty() && suggestionProvider != null) {
                        suggestionProvider.fetchSuggestions(mType,keyword, new SuggestionProvider.Callback() {
                            @Override
                            public void onSuggestions(List<SuggesTionBean.DataBean> suggestions) {
                                // Results for a keyword that no longer matches the box are dropped.
                                if (!keyword.equals(anchorEditText.getText().toString().trim())) {
                                    return;
                                }
                                // Null or empty results hide the list instead of showing an empty
                                // white container.
                                if (suggestions == null || suggestions.isEmpty()) {
                                    hideSuggestions();
                                } else {
                                    // Scrolling to the top before swapping the data makes each new
                                    // result set start at its first row.
                                    recyclerView.scrollToPosition(0);
                                    adapter.setData(suggestions);
                                    showSuggestions();
                                }
                            }
                        });
                    } else {
                        hideSuggestions();
                    }
                }else {
                    isSearch = true;
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * The flag is set before setText because the watcher runs during setText; passing true lets
     * the new text trigger a fetch just like typing.
     */
    public void setTextContent(String text,boolean isSearch) {
        this.isSearch = isSearch;
        anchorEditText.setText( text );
    }

    /**
     * 显示建议列表
     */
    private void showSuggestions() {
        // Because visibility is set on the whole parent, anything else inside it appears and
        // disappears together with the list.
        parentViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏建议列表
     */
    private void hideSuggestions() {
         parentViewGroup.setVisibility(View.GONE);
    }


    public void setType(String type) {
        mType = type;
    }
    /**
     * 提供建议数据
     */
    public void setSuggestionProvider(SuggestionProvider provider) {
        this.suggestionProvider = provider;
    }

    /**
     * 设置点击监听
     */
    public void setOnSuggestionSelectedListener(OnSuggestionSelectedListener listener) {
        this.onSuggestionSelectedListener = listener;
    }


    /**
     * 隐藏建议列表
     */
    public void dismiss() {
        hideSuggestions();
    }


}
