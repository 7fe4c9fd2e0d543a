/*
 * Lets the user view, add and delete their AI follow-up keywords. MyPresenterImpl posts JSON to
 * three infoxmed20 endpoints for these actions. initData requests the keyword list. The add button
 * and the adapter's delete callback each send a request; when the SuccessBean reply has code 0,
 * the input is cleared and the list is requested again. Every list reply with code 0 refreshes the
 * adapter and posts an AI_CHAT_LITERATURE_READING event on EventBus. All requests share the map
 * field, and it is cleared before each add, delete and reload, so keys from one call never reach
 * another.
 */
package com.example.infoxmed_android.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiChatFollowWordAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChatFollowWordsBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加AI可跟进关键词
 */
public class AiChatCustomizedLiteratureActivity extends BaseActivity implements View.OnClickListener, MyView {
    private LinearLayout mLinTitleBar;
    private EditText mEtKeyWords;
    private TextView mTvSureAdd;
    private RecyclerView mRlvHistory;
    private AiChatFollowWordAdapter aiChatFollowWordAdapter;
    /**
     * Holds the last list reply. The delete callback reads ids from it by position, and rows only
     * appear after success has set it.
     */
    private AiChatFollowWordsBean aiChatFollowWordsBean;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("我的定制").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLinTitleBar = findViewById(R.id.lin_title_bar);
        ImageView mImageviewBg = findViewById(R.id.imageviewBg);
        mEtKeyWords = findViewById(R.id.et_keyWords);
        mTvSureAdd = findViewById(R.id.tv_sure_add);
        mRlvHistory = findViewById(R.id.recyclerView);
        // Adds a top margin equal to the status bar height, so the title bar sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mLinTitleBar);
        GlideUtils.loadImage(AiChatCustomizedLiteratureActivity.this, "https://img.cdn.example/icon_ai_chart_home_bg.png", mImageviewBg);
        mLinTitleBar.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(0), getColor(R.color.color_00000000)));
        mEtKeyWords.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6), getColor(R.color.color_F5F7FB), getColor(R.color.color_F5F7FB), 0));
        // The title bar is transparent, the input box is rounded and grey, and the add button uses
        // a left-to-right gradient between two colours.
        mTvSureAdd.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getColor(R.color.color_03D7FF), getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mTvSureAdd.setOnClickListener(this);
        mRlvHistory.setLayoutManager(new LinearLayoutManager(AiChatCustomizedLiteratureActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled from the list reply in success.
        aiChatFollowWordAdapter = new AiChatFollowWordAdapter(AiChatCustomizedLiteratureActivity.this, R.layout.item_ai_chat_follow_word, null);
        mRlvHistory.setAdapter(aiChatFollowWordAdapter);
        aiChatFollowWordAdapter.setListener(new AiChatFollowWordAdapter.onListener() {
            @Override
            public void OnListener(final int checked) {
                map.clear();
                map.put("followWordsId", aiChatFollowWordsBean.getData().get(checked).getId());
                presenter.getpost("infoxmed20/deleteWxydFollowWords", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
            }
        });
    }

    @Override
    public void initData() {
        // The map is still empty here, so the list request carries an empty JSON object.
        presenter.getpost("infoxmed20/getWxydFollowWordsList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AiChatFollowWordsBean.class);
        mEtKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strInput = s.toString();
                // The add button is visible only while the input holds text.
                if (!StringUtils.isEmpty(strInput) && strInput.length() > 0) {
                    mTvSureAdd.setVisibility(View.VISIBLE);
                } else {
                    mTvSureAdd.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void error(String s) {

    }

    @Override
    public void success(Object obj) {
        if (obj instanceof SuccessBean) {
            SuccessBean bean = (SuccessBean) obj;
            // A SuccessBean reply comes from either add or delete, and both reload the list the
            // same way. Setting the text to empty also hides the add button through the text
            // watcher.
            if (bean.getCode() == 0) {
                mEtKeyWords.setText("");
                map.clear();
                presenter.getpost("infoxmed20/getWxydFollowWordsList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AiChatFollowWordsBean.class);
            }
        } else if (obj instanceof AiChatFollowWordsBean) {
            aiChatFollowWordsBean = (AiChatFollowWordsBean) obj;
            if (aiChatFollowWordsBean.getCode() == 0) {
                // The event is posted on every successful list load, including the first one from
                // initData, and not only after a change.
                EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.AI_CHAT_LITERATURE_READING));
                aiChatFollowWordAdapter.refreshAdapter(aiChatFollowWordsBean.getData(), true);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_sure_add) {
            map.clear();
            // The input text is sent unchanged. The button can only be tapped while that text is
            // non-empty.
            map.put("followWords", mEtKeyWords.getText().toString());
            presenter.getpost("infoxmed20/addWxydFollowWords", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
            // Records a usage event for the add action with a fixed event code.
            DotUtile.addUserUA(AiChatCustomizedLiteratureActivity.this, "AI$009$002");
        }
    }
}
