/*
 * Demonstration screen that sets up eleven title bars in different layouts: plain title, title
 * with subtitle, spinner, and left and right sides each with one or two icons. All bars share this
 * activity as their click listener, so every icon tap and spinner choice ends in a short toast.
 */
package com.example.infoxmed_android.activity.home;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.TitleBar;

public class TitleBarTestActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

    /**
     * Each field is bound to the view whose id has the same number, from title_bar_2 to
     * title_bar_12.
     */
    private TitleBar titleBar2;
    private TitleBar titleBar3;
    private TitleBar titleBar4;
    private TitleBar titleBar5;
    private TitleBar titleBar6;
    private TitleBar titleBar7;
    private TitleBar titleBar8;
    private TitleBar titleBar9;
    private TitleBar titleBar10;
    private TitleBar titleBar11;
    private TitleBar titleBar12;

    @Override
    public int intiLayout() {
        return R.layout.activity_title_bar_test;
    }

    @Override
    public void initView() {

        titleBar2 = findViewById(R.id.title_bar_2);
        titleBar3 = findViewById(R.id.title_bar_3);
        titleBar4 = findViewById(R.id.title_bar_4);
        titleBar5 = findViewById(R.id.title_bar_5);
        titleBar6 = findViewById(R.id.title_bar_6);
        titleBar7 = findViewById(R.id.title_bar_7);
        titleBar8 = findViewById(R.id.title_bar_8);
        titleBar9 = findViewById(R.id.title_bar_9);
        titleBar10 = findViewById(R.id.title_bar_10);
        titleBar11 = findViewById(R.id.title_bar_11);
        titleBar12 = findViewById(R.id.title_bar_12);


        // Every bar reports to the same listener, and the callbacks receive only an index or a
        // value, so the toasts cannot tell which bar was tapped.
        titleBar2.setOnTitleBarClickListener(this);
        titleBar3.setOnTitleBarClickListener(this);
        titleBar4.setOnTitleBarClickListener(this);
        titleBar5.setOnTitleBarClickListener(this);
        titleBar6.setOnTitleBarClickListener(this);
        titleBar7.setOnTitleBarClickListener(this);
        titleBar8.setOnTitleBarClickListener(this);
        titleBar9.setOnTitleBarClickListener(this);
        titleBar10.setOnTitleBarClickListener(this);
        titleBar11.setOnTitleBarClickListener(this);
        titleBar12.setOnTitleBarClickListener(this);

        // 示例：动态设置标题
        titleBar2.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);
        // TITLE_SUBTITLE is the only state here that uses the second text argument; the plain
        // TITLE calls pass null for it.
        titleBar3.setCenterState(TitleBar.CenterState.TITLE_SUBTITLE, "这是标题", "这是备注信息", null);

        // 设置 SPINNER
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                new String[]{"请选择", "选项1", "选项2", "选项3"});
        // The dropdown rows use the platform's dropdown layout, while the closed spinner uses
        // simple_spinner_item.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The fourth argument carries the adapter; only the SPINNER state passes one, and every
        // other center call gives null.
        titleBar4.setCenterState(TitleBar.CenterState.SPINNER, "请选择", null, adapter);

        // With SINGLE_ICON the second drawable argument is given as 0.
        titleBar5.setLeftState(TitleBar.LeftState.SINGLE_ICON, R.drawable.icon_back, 0);
        titleBar5.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);

        // 设置左侧双图标
        titleBar6.setLeftState(TitleBar.LeftState.DOUBLE_ICON, R.mipmap.icon_back, R.drawable.icon_back);
        titleBar6.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);

        // 设置右侧单图标
        titleBar7.setRightState(TitleBar.RightState.SINGLE_ICON, R.mipmap.icon_back, 0);
        titleBar7.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);

        // 设置右侧双图标
        titleBar8.setRightState(TitleBar.RightState.DOUBLE_ICON, R.drawable.icon_back, R.drawable.icon_back);
        titleBar8.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);

        // 示例：设置左侧 SINGLE_ICON，右侧 SINGLE_ICON
        titleBar9.setLeftState(TitleBar.LeftState.SINGLE_ICON, R.drawable.icon_back, 0);
        titleBar9.setRightState(TitleBar.RightState.SINGLE_ICON, R.mipmap.icon_back, 0);
        titleBar9.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);

        // 示例：设置左侧 SINGLE_ICON，右侧 DOUBLE_ICON
        titleBar10.setLeftState(TitleBar.LeftState.SINGLE_ICON, R.drawable.icon_back, 0);
        titleBar10.setRightState(TitleBar.RightState.DOUBLE_ICON, R.drawable.icon_back, R.drawable.icon_back);
        titleBar10.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);

        // 示例：设置左侧 DOUBLE_ICON，右侧 SINGLE_ICON
        titleBar11.setLeftState(TitleBar.LeftState.DOUBLE_ICON, R.drawable.icon_back, R.drawable.icon_back);
        titleBar11.setRightState(TitleBar.RightState.SINGLE_ICON, R.mipmap.icon_back, 0);
        titleBar11.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);

        // 示例：设置左侧 DOUBLE_ICON，右侧 DOUBLE_ICON
        titleBar12.setLeftState(TitleBar.LeftState.DOUBLE_ICON, R.drawable.icon_back, R.drawable.icon_back);
        titleBar12.setRightState(TitleBar.RightState.DOUBLE_ICON, R.drawable.icon_back, R.drawable.icon_back);
        titleBar12.setCenterState(TitleBar.CenterState.TITLE, "这是标题", null, null);


        // 示例：动态修改标题
        titleBar2.setTitle("动态修改后的标题");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLeftIconClick(int index) {
        // The index from TitleBar is placed in the middle of the message, between the text before
        // and after it.
        Toast.makeText(this, "左侧图标" + index + "被点击", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRightIconClick(int index) {
        // Uses the same message pattern for the right side, so left and right taps differ only in
        // their prefix.
        Toast.makeText(this, "右侧图标" + index + "被点击", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSpinnerItemSelected(int position, String value) {
        // Shows the value TitleBar passes; for example, choosing "选项2" gives "选择了：选项2".
        Toast.makeText(this, "选择了：" + value, Toast.LENGTH_SHORT).show();
    }
}
