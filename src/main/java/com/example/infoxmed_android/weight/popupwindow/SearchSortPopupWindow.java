/*
 * Builds a drop-down filter panel from a list of Filter groups and reports the chosen conditions
 * as one query string. The same Filter items are shared with a CustomFlexViewGroup shown inside
 * the panel. The confirm button reads each item's click flag, and the reset button clears those
 * flags. showAsDropDown sizes the window to reach from below the anchor to near the screen bottom,
 * and showPopupWindow toggles it open or closed with an animation. Both buttons report through the
 * optional onListener.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.Filter;
import com.example.infoxmed_android.util.AnimationUtil;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.flex.CustomFlexViewGroup;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchSortPopupWindow extends PopupWindow {

    private LinearLayout mLinearlayout;
    private View mView;
    private Context mContext;
    /**
     * Passed in by the caller and never copied, so any isClick flags set on its items are what the
     * confirm handler reads and what reset clears.
     */
    private List<Filter> filterList;

    public SearchSortPopupWindow(Context mContext, List<Filter> filterList) {
        super(mContext);
        this.mContext = mContext;
        this.filterList = filterList;
        initView();
    }

    private void initView() {
        // The window's content and handlers are built only for a non-null, non-empty list;
        // otherwise no content view is set at all.
        if (filterList != null && !filterList.isEmpty()) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.searchsortpopup_layout, null);
            setFocusable(true);
            setOutsideTouchable(true);
            setAnimationStyle(R.style.pop_anim);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // This background covers the whole window, whose height is stretched in
            // showAsDropDown, so the area below the panel looks dimmed.
            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
            setContentView(mView);

            mLinearlayout = mView.findViewById(R.id.linearlayout);
            TextView tv_sure = mView.findViewById(R.id.tv_sure);
            TextView tv_reset = mView.findViewById(R.id.tv_reset);
            FrameLayout frameLayout = mView.findViewById(R.id.frameLayout);
            // The flex view is given the same list instance, so both work on the same Filter
            // items.
            CustomFlexViewGroup flexViewGroup = new CustomFlexViewGroup(mContext, filterList);
            frameLayout.addView(flexViewGroup);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When NoDoubleClick.check(500) returns true, the tap is dropped without
                    // building or sending anything.
                    if (NoDoubleClick.check(500)) {
                        return;
                    }
                    // Each selected item adds "@@AND$$" + group field + "$$" + item title. For
                    // example, selecting titles A and B in a group whose field is f gives
                    // "@@AND$$f$$A@@AND$$f$$B".
                    StringBuilder str = new StringBuilder();
                    for (int i = 0; i < filterList.size(); i++) {
                        for (int j = 0; j < filterList.get(i).getList().size(); j++) {
                            if (filterList.get(i).getList().get(j).isClick()) {
                                // This one title is sent as the value 100 instead of its own text.
                                if ("全国百强".equals(filterList.get(i).getList().get(j).getTitle())) {
                                    str.append("@@AND$$").append(filterList.get(i).getField()).append("$$100");
                                } else {
                                    str.append("@@AND$$").append(filterList.get(i).getField()).append("$$").append(filterList.get(i).getList().get(j).getTitle());
                                }
                            }
                        }
                    }
                    // If nothing is selected, the string stays empty, so a toast is shown and the
                    // window stays open.
                    if (StringUtils.isNotBlank(str.toString())) {
                        if (listener != null) {
                            listener.OnListener(str.toString());
                        }
                        dismiss();
                    } else {
                        ToastUtil.showTextErrorToast(mContext, "请选择条件");
                    }
                }
            });
            tv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are cleared only when a listener is set. The listener then gets
                    // null instead of a query string, and the window closes either way.
                    if (listener != null) {
                        for (int i = 0; i < filterList.size(); i++) {
                            for (int j = 0; j < filterList.get(i).getList().size(); j++) {
                                filterList.get(i).getList().get(j).setClick(false);
                            }
                        }
                        listener.OnListener(null);
                    }
                    dismiss();
                }
            });
            // The window reaches below the visible panel, so an ACTION_DOWN lower than
            // mLinearlayout's height falls in the dimmed area. That touch closes the window and is
            // consumed; all other events pass through unchanged.
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = mLinearlayout.getHeight();
                    int y = (int) event.getY();
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (y > height) {
                            dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Acts as a toggle. If the window is hidden, it is shown and animated in. If it is showing, it
     * is animated out and dismissed only when the animation ends, so the closing animation stays
     * visible.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAsDropDown(parent);
            AnimationUtil.createAnimation(true, mView, mLinearlayout, null);
        } else {
            AnimationUtil.createAnimation(false, mView, mLinearlayout, new AnimationUtil.AnimInterface() {
                @Override
                public void animEnd() {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        // Height is screen height - anchor's visible bottom - 5dp. For example, 2000 - 300 - 15
        // (5dp at density 3) = 1685 px.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - ConvertUtils.dp2px(5f);
        setHeight(height);
        super.showAsDropDown(anchor);
    }

    /**
     * May stay null; both button handlers check for null before calling it.
     */
    private onListener listener;

    public interface onListener {
        void OnListener(String data);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
