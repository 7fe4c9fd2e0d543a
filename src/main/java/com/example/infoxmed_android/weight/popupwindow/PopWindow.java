/*
 * Shows a dropdown list under a chosen anchor view and dims the host activity while the list is
 * open. The constructors pass the activity, and in one case the first list, to initView. initView
 * inflates the layout, sets up a vertical RecyclerView with PopTodayWindowAdapter, and builds the
 * inner PopupWindow that is actually displayed. Callers must call setDropDownBtn first, because
 * showPopView and hidePopView do nothing without an anchor. Tapping an item passes its position to
 * the registered onListener and then closes the window, and the dismiss listener restores full
 * activity opacity.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.PopTodayWindowAdapter;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.ArrayList;
import java.util.List;

public class PopWindow extends PopupWindow {

    private Activity mContext;
    private onListener listener;
    private PopTodayWindowAdapter adapter;
    private View mView;
    private RecyclerView mRecyclerView;
    private PopupWindow window;
    /**
     * Starts as an empty list, so the constructors that take no list leave the adapter with no
     * items until setData is called.
     */
    private List data=new ArrayList<>();
    /**
     * Width in dp, converted to pixels once in initView, so changing this field later does not
     * resize the window.
     */
    private int width=100;
    private View asDropDownView;

    public PopWindow(Context context, Activity activity, List list) {
        super(context);
        mContext=activity;
        // Set before initView because initView hands data to the adapter.
        data=list;
        initView();
    }

    public PopWindow(Context context, AttributeSet attrs, Activity activity) {
        super(context, attrs);
        mContext=activity;
        initView();
    }


    public PopWindow(Context context, AttributeSet attrs,
			int defStyleAttr, Activity activity) {
        super(context, attrs, defStyleAttr);
        mContext=activity;
        initView();
    }

    private void initView(){
        mView=LayoutInflater.from(mContext).inflate(R.layout.layout_pop_today_window,null,false);
        mRecyclerView=mView.findViewById(R.id.lv_pop_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL,mContext.getColor(R.color.color_B34B639F),1));
        adapter=new PopTodayWindowAdapter(mContext,R.layout.custom_spinner_dropdown_item,null);
        adapter.refreshAdapter(data,true);
        mRecyclerView.setAdapter(adapter);
        // The inner window is focusable and wraps its content height; its width is 100dp converted
        // to pixels for the current screen density.
        window = new PopupWindow(mView, ConvertUtils.dp2px(width),WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupDismissListener());
        // A colour value of 0 is fully transparent, so only the inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        initListener();
    }

    private void initListener(){

        adapter.setListener(new PopTodayWindowAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                // The window still closes after an item tap even when no listener is registered.
                if (listener!=null){
                    listener.OnListener(position);
                }
                hidePopView();
            }
        });


    }

    public void setDropDownBtn(View view){
        this.asDropDownView=view;
    }

    public void showPopView(){
        if (asDropDownView!=null) {
            // Dim the activity while the popup is open
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 0.5f;
            mContext.getWindow().setAttributes(params);
            // Places the window 5 pixels below the anchor with RIGHT gravity; the alpha change
            // above stays in effect until the dismiss listener undoes it.
            window.showAsDropDown(asDropDownView, 0, 5, Gravity.RIGHT);
        }
    }
   public void hidePopView(){
        if (asDropDownView!=null) {
            window.dismiss();
        }
    }

    public void setData(List list){
        data=list;
        // Needs initView to have run already, since the adapter is created there.
        adapter.refreshAdapter(data,true);
    }
    private class PopupDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from an outside touch or an item tap, and undoes
            // the 0.5 alpha set in showPopView.
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 1f;
            mContext.getWindow().setAttributes(params);
        }
    }



    public void setListener(onListener listener){
        this.listener=listener;
    }
    public interface onListener{
        void OnListener(int position);
    }
}
