/*
 * Shows a bottom sheet where the user selects part of a given text, asks the shared ChatSSEClient
 * for replacement suggestions and swaps a picked suggestion into the text. A selection that comes
 * with a surrounding sentence is sent as function 2111 (word within its sentence); any other
 * selection is sent as 2112 (sentence within the whole text). Replies arrive through EventBus in
 * update, which fills the suggestion list only when the reply's code matches the current
 * selectionMode. The initial language check, the two toggle buttons and the selection callback all
 * write selectionMode. EventBus registration starts in onCreate, is re-checked in onShow and ends
 * in onDismiss, which also cancels the last recorded link.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.PaperPolishingSubstitutionAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.view.SelectableTextView;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseBean;

import dev.utils.app.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for its own buttons and as the item listener for the suggestion
 * adapter, so all user input is routed through this one instance.
 */
public class PaperPolishingSubstitutionPopupWinDown extends BottomPopupView implements View.OnClickListener, BaseViewHolder.OnItemClickListener<String> {
    /**
     * Holds the editable text: selection, replacement and copying all go through this view, so a
     * copy includes any replacements already made.
     */
    private SelectableTextView mTvContent;
    private TextView mTvReplaceWords;
    private TextView mtvReplaceSentences;
    private RecyclerView mRecyclerView;

    private PaperPolishingSubstitutionAdapter paperPolishingSubstitutionAdapter;


    /*
    选择替换字还是替换句
             1代表替换字
             2代表替换句
    * */
    private int selectionMode = 1;
    /**
     * Set once in the constructor and never reassigned; it is shown in onCreate, checked for
     * Chinese and sent as the paragraph for sentence requests, so replacements made in mTvContent
     * never reach it.
     */
    String mContent;

    /**
     * The shared client from getInstance, used both to send requests and to cancel the last link
     * on dismiss.
     */
    private ChatSSEClient mSseClient;

    /**
     * Visible while a request is pending; update hides it and shows the list once a matching reply
     * arrives.
     */
    private ConstraintLayout relativeLayout;
    /**
     * Stays null until the first matching reply arrives, and is overwritten by each later one.
     */
    private String linkId;

    public PaperPolishingSubstitutionPopupWinDown(Context context, String content) {
        super(context);
        this.mContent = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_paper_polishing_substitution;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivDismiss = findViewById(R.id.iv_dismiss);
        mTvContent = findViewById(R.id.tv_content);
        mTvReplaceWords = findViewById(R.id.tv_replace_words);
        mtvReplaceSentences = findViewById(R.id.tv_replace_sentences);
        TextView tvCopy = findViewById(R.id.tv_copy);
        mRecyclerView = findViewById(R.id.recyclerView);
        View mView = findViewById(R.id.view);
        View mView1 = findViewById(R.id.view1);
        View mView2 = findViewById(R.id.view2);
        View mView3 = findViewById(R.id.view3);
        View mView4 = findViewById(R.id.view4);
        relativeLayout = findViewById(R.id.relativeLayout);
        mSseClient = ChatSSEClient.getInstance();
        // Chinese text starts in sentence mode with the word button hidden. For example, "Hello
        // 世界" gives mode 2, and because isChinese also accepts CJK punctuation, a text whose only
        // CJK character is "。" does too.
        if (containsChinese(mContent)) {
            selectionMode = 2;
            mTvReplaceWords.setVisibility(GONE);
            mtvReplaceSentences.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_ai_chat_replace1, getContext().getTheme());
            // The drawable gets its intrinsic bounds before being placed at the right of the
            // sentence button as the active-state icon.
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mtvReplaceSentences.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            mtvReplaceSentences.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_4B639F)));
        } else {
            selectionMode = 1;
            mTvReplaceWords.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_4B639F)));
            mtvReplaceSentences.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_F5F7FB)));
        }
        mTvContent.setText(mContent);
        // A non-null sentence means the view reported a word inside a sentence; a null one means
        // the selection itself is a sentence.
        mTvContent.setOnTextSelectedListener((selectedText, sentence) -> {
            if (sentence != null) {
                // Sets the mode to match the request about to be sent, so that update accepts the
                // reply instead of dropping it.
                selectionMode = 1;
                Map<String, String> map = new HashMap<>();
                map.put("word", selectedText);
                map.put("sentence", sentence);
                relativeLayout.setVisibility(VISIBLE);
                // Hides the old suggestions and shows the loading area until the reply arrives.
                mRecyclerView.setVisibility(GONE);
                // Sends function 2111 with the selected word and its sentence as the attachment.
                mSseClient.sendMessage(getSendMessageData(2111, map));
            } else {
                selectionMode = 2;
                Map<String, String> map = new HashMap<>();
                map.put("sentence", selectedText);
                // The paragraph is the original constructor text, not the possibly edited text in
                // mTvContent.
                map.put("paragraph", mContent);
                relativeLayout.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(GONE);
                // Sends function 2112 with the selected sentence and that paragraph.
                mSseClient.sendMessage(getSendMessageData(2112, map));

            }
        });
        ivDismiss.setOnClickListener(this);
        mTvReplaceWords.setOnClickListener(this);
        mtvReplaceSentences.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        // Vertical list with a white 10dp gap between suggestion items.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ItemDecorationPowerful decorationPowerful = new ItemDecorationPowerful(
                RecyclerView.VERTICAL,  // 垂直方向分割线
                getContext().getColor(R.color.color_FFFFFF),
                ConvertUtils.dp2px(10)            // 10dp 高度
        );
        mRecyclerView.addItemDecoration(decorationPowerful);
        // Adapter for the suggestion strings; taps on its items come back to onItemClick.
        paperPolishingSubstitutionAdapter = new PaperPolishingSubstitutionAdapter(getContext(), R.layout.item_paper_polishing_substitution, false);
        paperPolishingSubstitutionAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(paperPolishingSubstitutionAdapter);
        // First registration; onShow checks isRegistered because EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        // All five views get the same 8dp rounded light fill.
        mView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));
        mView1.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));
        mView2.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));
        mView3.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));
        mView4.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));
    }


    @Override
    protected int getMaxHeight() {
        // Caps the sheet 120dp below the full screen height; on a 2400px screen at density 3 that
        // is 2400 - 360 = 2040px.
        return ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(120);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_dismiss) {
            dismiss();
        } else if (v.getId() == R.id.tv_replace_words) {
            // Returns early when word mode is already active, so the current suggestions are not
            // cleared.
            if (selectionMode == 1) {
                return;
            }
            selectionMode = 1;
            // Clears suggestions from sentence mode so none of them can be applied to a word
            // selection.
            paperPolishingSubstitutionAdapter.clearAdaper();
            mTvContent.setSelectionMode(SelectableTextView.SelectionMode.WORD);
            mTvReplaceWords.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            mTvReplaceWords.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_4B639F)));
            mtvReplaceSentences.setTextColor(getResources().getColor(R.color.color_4B639F));
            mtvReplaceSentences.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_F5F7FB)));
            // The active button gets icon_ai_chat_replace1 and the inactive one gets
            // icon_ai_chat_replace; the sentence branch below swaps them.
            Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_ai_chat_replace1, getContext().getTheme());
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            mTvReplaceWords.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
            mDrawable = getResources().getDrawable(R.mipmap.icon_ai_chat_replace, getContext().getTheme());
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            mtvReplaceSentences.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
        } else if (v.getId() == R.id.tv_replace_sentences) {
            // Returns early when sentence mode is already active, so the current suggestions are
            // kept.
            if (selectionMode == 2) {
                return;
            }
            selectionMode = 2;
            paperPolishingSubstitutionAdapter.clearAdaper();
            mTvContent.setSelectionMode(SelectableTextView.SelectionMode.SENTENCE);
            mTvReplaceWords.setTextColor(getResources().getColor(R.color.color_4B639F));
            mTvReplaceWords.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_F5F7FB)));
            Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_ai_chat_replace, getContext().getTheme());
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            mTvReplaceWords.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
            mDrawable = getResources().getDrawable(R.mipmap.icon_ai_chat_replace1, getContext().getTheme());
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            mtvReplaceSentences.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
            mtvReplaceSentences.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            mtvReplaceSentences.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_4B639F)));
        } else if (v.getId() == R.id.tv_copy) {
            // An empty text is not copied and shows no toast.
            if (StringUtils.isEmpty(mTvContent.getText().toString())) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the current text of the view, including replacements, as plain text.
            cmb.setPrimaryClip(ClipData.newPlainText("label", mTvContent.getText().toString()));
            ToastUtils.show("复制成功");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // The id selects the event type, and getMessages carries the function code of the request
        // being answered.
        int id = messageEvent.getId();
        if (messageEvent.getObject() != null) {
            Object object = messageEvent.getObject();
            if (object instanceof WSResponseBean) {
                WSResponseBean mMessage = (WSResponseBean) object;
                if (id == EventBusCode.AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION) {
                    // linkId is taken only from this popup's replacement replies (2111 and 2112
                    // both come as 1044), so it holds the most recent such link. onDismiss
                    // cancels only that one.
                    linkId = mMessage.getLinkId();
                    LogUtils.e("TAG", "AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION");
                    // A reply is shown only if its code matches the current mode. For example, if
                    // a 2111 request was sent and the user then switched to sentence mode, the
                    // 2111 reply is ignored.
                    if (messageEvent.getMessages() == 2111 && selectionMode == 1) {
                        // Throws ClassCastException if the content is not a List; the element type
                        // is not checked at this point.
                        List<String> list = (List<String>) mMessage.getContent();
                        paperPolishingSubstitutionAdapter.refreshAdapter(list, true);
                        relativeLayout.setVisibility(GONE);
                        mRecyclerView.setVisibility(VISIBLE);
                    } else if (messageEvent.getMessages() == 2112 && selectionMode == 2) {
                        List<String> list = (List<String>) mMessage.getContent();
                        paperPolishingSubstitutionAdapter.refreshAdapter(list, true);
                        relativeLayout.setVisibility(GONE);
                        mRecyclerView.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }


    public boolean containsChinese(String text) {
        // Null or empty text counts as non-Chinese, which leads to word mode.
        if (text == null || text.isEmpty()) return false;
        for (char c : text.toCharArray()) {
            // Stops at the first character that qualifies.
            if (isChinese(c)) return true;
        }
        return false;
    }

    /**
     * Builds the request envelope: the function code (2111 or 2112), the map as attachment, a
     * timestamp and the user ID.
     */
    public AiChartMessageBean getSendMessageData(int msessageId, Object objectEvent) {
        AiChartMessageBean chartMessageBean = new AiChartMessageBean();
        chartMessageBean.setFunctionId(msessageId);
        chartMessageBean.setAttachment(objectEvent);
        // The timestamp is the current epoch time in milliseconds, as a string.
        chartMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        // Integer.parseInt throws NumberFormatException if the stored user ID is not a decimal
        // integer, so the request is never built.
        chartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        chartMessageBean.setIsNew(1);
        return chartMessageBean;
    }


    private boolean isChinese(char c) {
        // Tests the Unicode block of a single char; ideograph, compatibility and CJK punctuation
        // blocks all count as Chinese.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS;
    }

    @Override
    public void onItemClick(BaseViewHolder baseViewHolder, int position, String item, Object dataBean) {
        // Records a fixed usage code before applying the suggestion.
        DotUtile.addUserUA(getContext(), "AI$012$008");
        // Replaces the current selection in mTvContent with the tapped suggestion; mContent is
        // left unchanged.
        mTvContent.replaceSelection(item);
    }

    @Override
    public void onItemLongClick(BaseViewHolder baseViewHolder, int position, String item, Object dataBean) {

    }

    @Override
    protected void onShow() {
        super.onShow();
        // Re-registers only if the popup was dismissed and is being shown again, avoiding the
        // double registration that EventBus throws on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unregisters first so that replies arriving after dismissal no longer reach update.
        EventBus.getDefault().unregister(this);
        // Cancels only the most recent linkId recorded by update.
        mSseClient.CancelLinks(linkId);
    }
}
