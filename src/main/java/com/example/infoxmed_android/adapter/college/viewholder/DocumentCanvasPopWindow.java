/*
 * Popup that streams an AI-generated text for a document and lets the user discard it, regenerate
 * it, insert it or substitute it. onCreate registers on EventBus, builds the Markwon renderer and
 * sends a first request tagged with function id 101. update() then appends each streamed chunk
 * tagged 101 to existingContent and re-renders it, until a "[stop]" chunk reveals the bottom
 * buttons. Refresh resends the same request through an EventBus SEND_MESSAGE event. onDismiss
 * posts a function id 9000 message listing 101, then unregisters. Insert and substitute hand the
 * result to the registered onListener before dismissing.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChartRequestMessageBean;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentCanvasPopWindow extends PartShadowPopupView implements View.OnClickListener {
    int gravity;
    private String mUserPrompt;
    private  String selectedText;
    private  String mChangeContent;
    private TextView mTvContent;
    private LinearLayout mLinearlayoutBottom;
    private NestedScrollView mNestedScrollView;
    private TextView mTvRefresh;
    private TextView mTvDeprecation;
    private TextView mTvInsertion;
    private TextView mTvSubstitution;
    /**
     * Accumulates every streamed chunk since the last request; it starts empty and is reset by
     * refresh.
     */
    private String existingContent = "";
    private String mFunctionId;
    private Markwon markDown;

    /**
     * An empty selectedText decides both which action button is shown and that the request is
     * marked as full text; changeContent is sent as the context.
     */
    public DocumentCanvasPopWindow(@NonNull Context context, String userPrompt, String selectedText, String changeContent,int gravity, String functionId) {
        super(context);
        this.mUserPrompt = userPrompt;
        this.selectedText = selectedText;
        this.mChangeContent = changeContent;
        this.gravity= gravity;
        this.mFunctionId = functionId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered before the request goes out, so chunk events posted after sending reach
        // update().
        EventBus.getDefault().register(this);
        mTvContent = findViewById(R.id.tv_canvas_content);
        mLinearlayoutBottom = findViewById(R.id.linearlayoutBottom);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mTvRefresh = findViewById(R.id.tv_refresh);
        mTvDeprecation = findViewById(R.id.tv_deprecation);
        mTvInsertion = findViewById(R.id.tv_insertion);
        mTvSubstitution =findViewById(R.id.tv_substitution);
        LinearLayout parentLinearLayout = findViewById(R.id.parentLinearLayout);
        parentLinearLayout.setBackground(ShapeUtils.createPartialGradientBorderWithTopCorners(
                ConvertUtils.dp2px(8), getContext().getColor(R.color.color_03D7FF), getContext().getColor(R.color.color_7F25FC),
                GradientDrawable.Orientation.LEFT_RIGHT, ConvertUtils.dp2px(1), getContext().getColor(R.color.color_FFFFFF)));
        mTvRefresh.setOnClickListener(this);
        mTvDeprecation.setOnClickListener(this);
        mTvInsertion.setOnClickListener(this);
        mTvSubstitution.setOnClickListener(this);
        mTvRefresh.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getContext().getColor(R.color.color_F5F7FB)));
        mTvDeprecation.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),getContext().getColor(R.color.color_F5F7FB)));
        mTvInsertion.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getContext().getColor(R.color.color_03D7FF), getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        mTvSubstitution.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4), getContext().getColor(R.color.color_03D7FF), getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));

        //init message rendering tools
        markDown = Markwon.builder(getContext())
                .usePlugin(GlideImagesPlugin.create(getContext()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(getContext())))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        Glide.with(getContext()).clear(target);
                    }

                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        return Glide.with(getContext()).load(drawable.getDestination());
                    }
                }))
                .build();
        // With no selection only substitution is offered. With a selection, insertion is shown and
        // substitution keeps its layout visibility.
        if (StringUtils.isEmpty(selectedText)){
            mTvSubstitution.setVisibility(View.VISIBLE);
            mTvInsertion.setVisibility(View.GONE);
        }else {
            mTvInsertion.setVisibility(View.VISIBLE);
        }
        //Triggering Generative AI
        ChatSSEClient chatSSEClient = ChatSSEClient.getInstance();

        // The first request goes straight to ChatSSEClient.sendMessage with the bean itself,
        // unlike refresh, which posts filtered JSON on the bus.
        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
        aiChartMessageBean.setFunctionId(101);
        aiChartMessageBean.setMessageType(1);
        aiChartMessageBean.setContent("");
        aiChartMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        // The stored user ID must parse as an int; Integer.parseInt throws NumberFormatException
        // otherwise.
        aiChartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        aiChartMessageBean.setIsNew(1);
        aiChartMessageBean.setAttachment(generateJson(mUserPrompt,selectedText,mChangeContent,mFunctionId));

        chatSSEClient.sendMessage(aiChartMessageBean);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Only new-SSE events for function id 101 are handled; events for other ids are ignored.
        if (messageEvent.getId() == EventBusCode.NEW_SSE_RECEIVE_MESSAGE) {
            AiChartMessageBean messageBean = (AiChartMessageBean) messageEvent.getObject();
            if(messageBean.getFunctionId() == 101){
                String content = (String) messageBean.getContent();
                // The "[stop]" marker ends the stream. It is not appended to the text and only
                // shows the action buttons.
                if ("[stop]".equals(content)) {
                   mLinearlayoutBottom.setVisibility(View.VISIBLE);
                } else {
                    existingContent += content;

                    // Each chunk re-renders the whole buffer rather than just the new piece, so
                    // markdown constructs split across chunks render as one.
                    markDown.setMarkdown(mTvContent, "");
                    markDown.setMarkdown(mTvContent, existingContent);
                    autoScrolle();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // The buffer is emptied before resending so that chunks from the new stream do not
                // append to the previous result; the buttons stay hidden until its "[stop]".
                mTvContent.setText("正在加载");
                existingContent = "";
                mLinearlayoutBottom.setVisibility(View.GONE);
                AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
                aiChartMessageBean.setFunctionId(101);
                aiChartMessageBean.setMessageType(1);
                aiChartMessageBean.setContent("");
                aiChartMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
                aiChartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
                aiChartMessageBean.setIsNew(1);
                aiChartMessageBean.setAttachment(generateJson(mUserPrompt,selectedText,mChangeContent,mFunctionId));

                // The bean is serialized with Gson, stripped of display-only keys, wrapped,
                // serialized again and posted as SEND_MESSAGE for the bus subscriber to send.
                AiChartRequestMessageBean aiChartRequestMessageBean = createFilteredMessageBean(new Gson().toJson(aiChartMessageBean));
                EventMessageBean eventMessageBeans = new EventMessageBean(new Gson().toJson(aiChartRequestMessageBean), EventBusCode.SEND_MESSAGE);
                EventBus.getDefault().post(eventMessageBeans);
                break;
            case R.id.tv_deprecation:
                dismiss();
                break;
            case R.id.tv_insertion:
                // Without a listener the popup stays open and nothing is delivered.
                if (listener!=null){
                    // Insertion passes the rendered text from the TextView, with markdown syntax
                    // already turned into spans. Substitution passes the raw markdown buffer.
                    listener.OnInsertionListener(mTvContent.getText().toString());
                    dismiss();
                }
                break;
            case R.id.tv_substitution:
                if (listener!=null){
                    listener.OnSubstitutionListener(existingContent);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        //End generative AI
        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
        // The end message carries function id 9000 and lists 101 under "endFunctionIds".
        aiChartMessageBean.setFunctionId(9000);
        aiChartMessageBean.setMessageType(1);
        aiChartMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        aiChartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        aiChartMessageBean.setIsNew(1);
        List<Integer> endFunctionIds = new ArrayList<>();
        endFunctionIds.add(101);
        Map<String, Object> data = new HashMap<>();
        data.put("endFunctionIds", endFunctionIds);
        aiChartMessageBean.setAttachment(data);

        AiChartRequestMessageBean aiChartRequestMessageBean = createFilteredMessageBean(new Gson().toJson(aiChartMessageBean));
        EventMessageBean eventMessageBean = new EventMessageBean(new Gson().toJson(aiChartRequestMessageBean), EventBusCode.SEND_MESSAGE);
        EventBus.getDefault().post(eventMessageBean);
        // Unregistered last so the popup stops receiving chunk events once dismissed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the keys listed below from the Gson JSON before wrapping it in a request bean; keys
     * absent from the JSON are ignored by remove().
     */
    private AiChartRequestMessageBean createFilteredMessageBean(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            jsonObject.remove("functionType");
            jsonObject.remove("sendType");
            jsonObject.remove("isClickable");
            jsonObject.remove("headUrl");
            jsonObject.remove("isStop");
            jsonObject.remove("title");
            jsonObject.remove("typeButton");
            jsonObject.remove("reasoningContent");

            String filteredJson = jsonObject.toString();
            return new AiChartRequestMessageBean(filteredJson);
        } catch (JSONException e) {
            // Rethrown unchecked, so a parse failure propagates to the click or dismiss handler.
            throw new RuntimeException(e);
        }
    }
    public interface onListener {
        void OnInsertionListener(String ContentBody);
        void OnSubstitutionListener(String ContentBody);
    }

    private onListener listener;
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the request attachment. With selectedText "" and context "abc" it yields selectedText
     * "abc", context "abc" and isFullText "1". With selectedText "x" it yields selectedText "x"
     * and isFullText "0".
     */
    public static HashMap<String, String> generateJson(String userPrompt, String selectedText, String context, String functionId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("userPrompt", StringUtils.isEmpty(userPrompt) ? "" : userPrompt);
        data.put("selectedText", StringUtils.isEmpty(selectedText) ? context : selectedText);
        data.put("context", StringUtils.isEmpty(context) ? "" : context);
        data.put("isFullText", StringUtils.isEmpty(selectedText) ? "1" : "0");
        // functionId is stored as given, including null.
        data.put("functionId", functionId);
        return data;
    }

    /**
     * The listener waits for the next layout pass, so the child's bottom already reflects the
     * newly rendered text when scrolling.
     */
    private void autoScrolle() {
        // 监听内容变化
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // NestedScrollView holds a single child, whose bottom is the full content height.
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                // Removes itself so each call scrolls once; each new chunk registers a fresh
                // listener.
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_document_canvas;
    }
}
