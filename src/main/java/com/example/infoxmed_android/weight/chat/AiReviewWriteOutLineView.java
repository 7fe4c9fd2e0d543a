/*
 * Renders an AI-generated outline (a review outline or a PPT outline) as one row of a chat list,
 * with the row's controls shown or hidden according to where the row sits in the hosting adapter
 * and what the message bean says. init copies the bean's content and, when it is an
 * AiReviewWriteOutLineBean, turns it into flat rows with convertToChapterItems for the inner
 * RecyclerView. Clicks then work on that shared state. Edit swaps in rows from a popup. Generate
 * turns the rows back into a bean with convertToBeanItems and posts it on EventBus. Copy, rebuild,
 * like and dislike each act on the message directly.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.activity.home.chat.ChatActivity;
import com.example.infoxmed_android.adapter.home.chat.AiReviewWriteOutLineAdapter;
import com.example.infoxmed_android.adapter.home.chat.ChatAdapter;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.bean.AiReviewWriteOutLineItem;
import com.example.infoxmed_android.bean.home.ai.AiReviewWriteOutLineBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.decoration.AiReviewWriteOutLineDecoration;
import com.example.infoxmed_android.weight.popupwindow.AiFeedbackPop;
import com.example.infoxmed_android.weight.popupwindow.AiReviewWriteOutLinePopupWindow;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;

import dev.utils.app.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class    AiReviewWriteOutLineView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * Message bean of the row; only AiChartMessageBean and ChartMessageBean are handled, any other
     * type leaves content null and the labels and button flags untouched.
     */
    private Object object;
    /**
     * Assigned only in init when content is an AiReviewWriteOutLineBean; generate reads its pmid
     * list to carry it into the rebuilt bean.
     */
    private AiReviewWriteOutLineBean mAiReviewWriteOutLineBean;
    private RecyclerView recyclerView;
    /**
     * Flat rows currently displayed; replaced by the edit popup's callback and read by generate,
     * so generate sends the edited outline.
     */
    private List<AiReviewWriteOutLineItem> aiReviewWriteOutLineItems;
    private TextView tvEditOutline;
    private TextView tvGenerate;
    private RecyclerView.Adapter adapter;
    /**
     * Index of this row in the hosting adapter, compared with the last index and with the last
     * type-48 message index.
     */
    private int position;
    /**
     * Refreshed from the hosting activity on each edit click; if the context is neither activity
     * it keeps its previous value, false at first.
     */
    private boolean isCanSend;
    private AiReviewWriteOutLineAdapter aiReviewWriteOutLineAdapter;
    /**
     * Local feedback state, changed only inside successful network callbacks, so a failed request
     * leaves icons and flags as they were.
     */
    private boolean isLiked = false, isDisliked = false;
    private ImageView ivPrise, ivTread;
    /**
     * Outline payload copied from the message bean; init and copy use it only when it is an
     * AiReviewWriteOutLineBean.
     */
    private Object content = null;
    private boolean isShow = true;
    /**
     * True while the outline body is expanded; flipped on every header tap.
     */
    private boolean isVisible = true;

    /**
     * Fields are stored before init because init reads adapter and position to decide visibility.
     */
    public AiReviewWriteOutLineView(Context context, Object object, RecyclerView.Adapter adapter, int position) {
        super(context);
        this.mContext = context;
        this.object = object;
        this.adapter = adapter;
        this.position = position;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.ai_review_write_outline, this, true);

        RelativeLayout linLoad = findViewById(R.id.lin_load);
        ImageView ivSwitchDown = findViewById(R.id.iv_switch_down);
        LinearLayout llContent = findViewById(R.id.ll_content);
        TextView tvLoad = findViewById(R.id.tv_load);
        tvGenerate = findViewById(R.id.tv_generate_outline);
        recyclerView = findViewById(R.id.recycler_view);
        tvEditOutline = findViewById(R.id.tv_edit_outline);
        tvEditOutline.setOnClickListener(this);
        findViewById(R.id.tv_generate_outline).setOnClickListener(this);
        findViewById(R.id.iv_copy).setOnClickListener(this);
        findViewById(R.id.iv_rebuild).setOnClickListener(this);
        ivPrise = findViewById(R.id.iv_praise);
        ivTread = findViewById(R.id.iv_tread);
        ivPrise.setOnClickListener(this);
        ivTread.setOnClickListener(this);
        RelativeLayout linearLayoutCopy = findViewById(R.id.linearlayoutCopy);
        // The copy/feedback bar appears only on the newest row, e.g. with 5 items in the adapter
        // only position 4 shows it.
        if (position == adapter.getItemCount() - 1) {
            linearLayoutCopy.setVisibility(View.VISIBLE);
        } else {
            linearLayoutCopy.setVisibility(View.GONE);
        }
        if (adapter instanceof RecyclerviewChatAdapter) {
            RecyclerviewChatAdapter mAdapter = (RecyclerviewChatAdapter) adapter;
            // 从列表末尾向前遍历找到最后一个消息类型为 48 的位置
            int lastMarkLine48Index = -1;
            for (int i = mAdapter.getChatMessageList().size() - 1; i >= 0; i--) {
                if (mAdapter.getChatMessageList().get(i).getMessageType() == 48) {
                    lastMarkLine48Index = i;
                    break;
                }
            }
            // Edit and generate are offered only on the newest type-48 message: with type 48 at
            // indexes 2 and 6, the row at 2 hides them and the row at 6 shows them; -1 means none
            // was found.
            if (lastMarkLine48Index != -1 && lastMarkLine48Index == position) {
                tvGenerate.setVisibility(View.VISIBLE);
                tvEditOutline.setVisibility(View.VISIBLE);
            } else {
                tvGenerate.setVisibility(View.GONE);
                tvEditOutline.setVisibility(View.GONE);
            }
        } else if (adapter instanceof ChatAdapter) {
            ChatAdapter mAdapter = (ChatAdapter) adapter;
            // 从列表末尾向前遍历找到最后一个消息类型为 48 的位置
            int lastMarkLine48Index = -1;
            for (int i = mAdapter.getChatMessageList().size() - 1; i >= 0; i--) {
                if (mAdapter.getChatMessageList().get(i).getMessageType() == 48) {
                    lastMarkLine48Index = i;
                    break;
                }
            }
            if (lastMarkLine48Index != -1 && lastMarkLine48Index == position) {
                tvGenerate.setVisibility(View.VISIBLE);
                tvEditOutline.setVisibility(View.VISIBLE);
            } else {
                tvGenerate.setVisibility(View.GONE);
                tvEditOutline.setVisibility(View.GONE);
            }
        }
        // 判断 object 是否是 AiChartMessageBean 类型

        if (object instanceof AiChartMessageBean) {
            AiChartMessageBean aiChartMessageBean = (AiChartMessageBean) object;
            content = aiChartMessageBean.getContent();
            tvLoad.setText("已为您生成综述大纲");
            tvGenerate.setText("生成综述");
            if (aiChartMessageBean.isShowEditAndGenerate()) {
                tvGenerate.setVisibility(View.VISIBLE);
                tvEditOutline.setVisibility(View.VISIBLE);
            } else {
                tvGenerate.setVisibility(View.GONE);
                tvEditOutline.setVisibility(View.GONE);
            }
        } else if (object instanceof ChartMessageBean) {
            ChartMessageBean aiChartMessageBean = (ChartMessageBean) object;
            content = aiChartMessageBean.getContent();
            tvLoad.setText("已为您生成PPT大纲");
            tvGenerate.setText("生成PPT");
            if (aiChartMessageBean.isShowEditAndGenerate()) {
                tvGenerate.setVisibility(View.VISIBLE);
                tvEditOutline.setVisibility(View.VISIBLE);
            } else {
                tvGenerate.setVisibility(View.GONE);
                tvEditOutline.setVisibility(View.GONE);
            }
        }
        // Layout manager and decoration are set even when there is no outline content.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new AiReviewWriteOutLineDecoration(mContext));
        if (content != null) {
            // For any other content the inner list gets no adapter and aiReviewWriteOutLineAdapter
            // stays null.
            if (content instanceof AiReviewWriteOutLineBean) {
                mAiReviewWriteOutLineBean = (AiReviewWriteOutLineBean) content;
                aiReviewWriteOutLineItems = convertToChapterItems(mAiReviewWriteOutLineBean);
                aiReviewWriteOutLineAdapter = new AiReviewWriteOutLineAdapter(aiReviewWriteOutLineItems);
                recyclerView.setAdapter(aiReviewWriteOutLineAdapter);
            }
        }

        // 设置点击监听
        linLoad.setOnClickListener(v -> {
            // Hiding fades the body to alpha 0 over 200 ms and only sets GONE in the end action,
            // while the arrow turns to 180 degrees.
            if (isVisible) {
                // 隐藏动画
                llContent.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(() -> llContent.setVisibility(View.GONE))
                        .start();
                // 添加箭头旋转动画
                ivSwitchDown.animate()
                        .rotation(180)
                        .setDuration(200)
                        .start();
            } else {
                // 显示动画
                llContent.setVisibility(View.VISIBLE);
                // Alpha is reset to 0 after making the body visible so the fade-in starts from
                // transparent rather than jumping to full opacity.
                llContent.setAlpha(0f);
                llContent.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start();
                // 添加箭头旋转动画
                ivSwitchDown.animate()
                        .rotation(0)
                        .setDuration(200)
                        .start();
            }
            // The flag flips at tap time, not at animation end, so a second tap within 200 ms
            // already runs the opposite branch.
            isVisible = !isVisible;
        });
    }

    /**
     * Flattens the nested outline: entry 0 becomes a CHAPTER row labeled as the title and its
     * children are skipped; each later entry i becomes a CHAPTER labeled chapter i, followed by
     * SECTION rows labeled i.j. Example: [T, A{a1, a2}, B] gives T, chapter 1 A, 1.1 a1, 1.2 a2,
     * chapter 2 B. A null response or null data yields an empty list.
     */
    public static List<AiReviewWriteOutLineItem> convertToChapterItems(AiReviewWriteOutLineBean response) {
        List<AiReviewWriteOutLineItem> items = new ArrayList<>();

        if (response != null && response.getData() != null) {
            List<AiReviewWriteOutLineBean.OutLineData> data = response.getData();

            for (int i = 0; i < data.size(); i++) {
                AiReviewWriteOutLineBean.OutLineData outLineData = data.get(i);

                // 如果是第一项，直接保存为标题
                String title;
                // Index 0 is the title, so chapter numbering starts at 1 for index 1.
                if (i == 0) {
                    title = "标题";  // 第一个大标题
                } else {
                    title = "第" + i + "章";  // 其他大章节
                }

                // 将大章节或标题添加到列表
                items.add(new AiReviewWriteOutLineItem(AiReviewWriteOutLineItem.Type.CHAPTER, title, outLineData.getContent()));

                // 如果不是第一个，则处理子章节
                if (i != 0) {
                    // A null child list just gives a chapter with no section rows.
                    List<AiReviewWriteOutLineBean.SectionData> children = outLineData.getChild();
                    if (children != null) {
                        for (int j = 0; j < children.size(); j++) {
                            AiReviewWriteOutLineBean.SectionData section = children.get(j);
                            // j is offset by one so the first section under chapter 2 is labeled
                            // 2.1.
                            String sectionLabel = i + "." + (j + 1);  // 如 1.1, 1.2
                            items.add(new AiReviewWriteOutLineItem(AiReviewWriteOutLineItem.Type.SECTION, sectionLabel, section.getContent()));
                        }
                    }
                }
            }
        }

        return items;
    }

    @Override
    public void onClick(View v) {
        // Edit is allowed only when the hosting activity reports isCanSend; otherwise a toast says
        // generation is still running.
        if (v.getId() == R.id.tv_edit_outline) {
            if (mContext instanceof AiChatRecycleViewActivity) {
                AiChatRecycleViewActivity mAiChatRecycleViewActivity = (AiChatRecycleViewActivity) mContext;
                isCanSend = mAiChatRecycleViewActivity.isCanSend;
            } else if (mContext instanceof ChatActivity) {
                ChatActivity mAiChatRecycleViewActivity = (ChatActivity) mContext;
                isCanSend = mAiChatRecycleViewActivity.isCanSend;
            }
            // 编辑大纲
            if (isCanSend) {
                // The popup receives the current rows; its listener stores the edited list and
                // pushes it into the inner adapter, so later generate clicks use the edited
                // outline.
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .autoOpenSoftInput(false)
                        .asCustom(new AiReviewWriteOutLinePopupWindow(mContext,
                                aiReviewWriteOutLineItems,
                                new AiReviewWriteOutLinePopupWindow.OnTypeDataChangedListener() {
                                    @Override
                                    public void onTypeDataChanged(List<AiReviewWriteOutLineItem> items) {
                                        aiReviewWriteOutLineItems = items;
                                        aiReviewWriteOutLineAdapter.setUpdateData(items);
                                    }
                                }))
                        .show();
            } else {
                ToastUtils.show("正在生成中");
            }
        } else if (v.getId() == R.id.tv_generate_outline) {
            // Generate rebuilds a bean from the current rows plus the original pmid list, writes
            // it into the message bean's content (the same object the row was built from) and
            // posts GENERATE_REVIEW_WRITING with that message; both bean types use the same event
            // code.
            if (object instanceof AiChartMessageBean) {
                AiChartMessageBean aiChartMessageBean = (AiChartMessageBean) object;
                EventMessageBean beanGenerateOutline = new EventMessageBean(EventBusCode.GENERATE_REVIEW_WRITING);
                AiReviewWriteOutLineBean convertToBeanItems = convertToBeanItems(aiReviewWriteOutLineItems, mAiReviewWriteOutLineBean.getPmidList());
                aiChartMessageBean.setContent(convertToBeanItems);
                beanGenerateOutline.setObject(aiChartMessageBean);
                EventBus.getDefault().post(beanGenerateOutline);
            } else if (object instanceof ChartMessageBean) {
                ChartMessageBean aiChartMessageBean = (ChartMessageBean) object;
                EventMessageBean beanGenerateOutline = new EventMessageBean(EventBusCode.GENERATE_REVIEW_WRITING);
                AiReviewWriteOutLineBean convertToBeanItems = convertToBeanItems(aiReviewWriteOutLineItems, mAiReviewWriteOutLineBean.getPmidList());
                aiChartMessageBean.setContent(convertToBeanItems);
                beanGenerateOutline.setObject(aiChartMessageBean);
                EventBus.getDefault().post(beanGenerateOutline);
            }

            // 生成大纲
        } else if (v.getId() == R.id.iv_copy) {
            // Copy rebuilds rows from content as it was received, not from
            // aiReviewWriteOutLineItems, so popup edits are not part of the copied text.
            if (this.content != null) {
                if (this.content instanceof AiReviewWriteOutLineBean) {
                    // 将大纲内容复制到剪贴板
                    List<AiReviewWriteOutLineItem> chapterItems = convertToChapterItems((AiReviewWriteOutLineBean) this.content);
                    if (!chapterItems.isEmpty()) {
                        StringBuilder textBuilder = new StringBuilder();
                        for (AiReviewWriteOutLineItem item : chapterItems) {
                            // Each row's toString is joined with newlines; trim drops the final
                            // newline before copying, and an empty outline copies nothing and
                            // shows no toast.
                            textBuilder.append(item.toString()).append("\n");
                        }
                        ClipboardUtils.copyText(textBuilder.toString().trim());
                        com.blankj.utilcode.util.ToastUtils.showShort("复制成功");
                    }
                }
            }
        } else if (v.getId() == R.id.iv_rebuild) {
            // Rebuild posts a regenerate event carrying a message at a fixed offset from the end
            // of the list: second to last for RecyclerviewChatAdapter, third to last for
            // ChatAdapter, e.g. index 8 or 7 in a list of 10.
            if (adapter instanceof RecyclerviewChatAdapter) {
                RecyclerviewChatAdapter mAdapter = (RecyclerviewChatAdapter) adapter;
                EventMessageBean rebuildMessage = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION);
                rebuildMessage.setObject(mAdapter.getChatMessageList().get(mAdapter.getChatMessageList().size() - 2));
                EventBus.getDefault().post(rebuildMessage);
            } else if (adapter instanceof ChatAdapter) {
                ChatAdapter mAdapter = (ChatAdapter) adapter;
                EventMessageBean rebuildMessage = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION);
                rebuildMessage.setObject(mAdapter.getChatMessageList().get(mAdapter.getChatMessageList().size() - 3));
                EventBus.getDefault().post(rebuildMessage);
            }
            // 重建
        } else if (v.getId() == R.id.iv_praise) {
            // Like and dislike pass the message bean itself to the request helpers.
            likeContent(object);
            // 点赞

        } else if (v.getId() == R.id.iv_tread) {
            noLikeContent(object);
            // 踩
        }
    }

    // 点踩反馈弹窗
    private void noLikeContent(Object object) {
        // When not yet disliked, a feedback popup collects two texts and sends them with flag "0";
        // success sets the dislike icon, clears like state and resets the like icon. When already
        // disliked, the feedback is cancelled and only the dislike state is cleared.
        if (!isDisliked) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)  //是否有阴影背景
                    .enableDrag(false)
                    .asCustom(new AiFeedbackPop(mContext, (text1, text2) -> {
                        OkHttpUtil.dialogueTread(object, text1, text2, "0", new NetworkCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ivTread.setImageResource(R.mipmap.icon_dialogue_tread);
                                isDisliked = true;
                                isLiked = false;
                                ivPrise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                ToastUtil.showImageToas(mContext, "反馈成功");
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtil.showImageToas(mContext, "反馈失败");
                            }
                        });
                    }))
                    .show();
        } else {
            OkHttpUtil.cancelDialogueTread(object, new NetworkCallback() {
                @Override
                public void onSuccess(Object result) {
                    ivTread.setImageResource(R.mipmap.icon_dialogue_notread);
                    isDisliked = false;
                }

                // A failed cancel is ignored, keeping the dislike state and icon.
                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    // 点赞
    private void likeContent(Object object) {
        // When not yet liked, sends flag "1" with empty texts; success marks liked, clears dislike
        // state and resets its icon. When already liked, a cancel request clears like state on
        // success.
        if (!isLiked) {
            OkHttpUtil.dialogueTread(object, "", "", "1", new NetworkCallback() {
                @Override
                public void onSuccess(Object result) {
                    ivPrise.setImageResource(R.mipmap.icon_dialogue_like);
                    isLiked = true;
                    isDisliked = false;
                    ivTread.setImageResource(R.mipmap.icon_dialogue_notread);
                    ToastUtil.showImageToas(mContext, "反馈成功");
                }

                @Override
                public void onError(Exception e) {
                    ToastUtil.showImageToas(mContext, "反馈失败");
                }
            });
        } else {
            OkHttpUtil.cancelDialogueTread(object, new NetworkCallback() {
                @Override
                public void onSuccess(Object result) {
                    ivPrise.setImageResource(R.mipmap.icon_dialogue_nolike);
                    isLiked = false;
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    /**
     * Inverse of convertToChapterItems: each TITLE or CHAPTER row starts a new entry with an empty
     * child list, and each SECTION row is appended to the latest entry; sections before any
     * chapter are dropped. Example: CHAPTER, SECTION, SECTION, CHAPTER gives two entries with 2
     * and 0 children. Both entry and section text come from item.title.
     */
    public static AiReviewWriteOutLineBean convertToBeanItems(List<AiReviewWriteOutLineItem> items, List<String> pmidList) {
        AiReviewWriteOutLineBean response = new AiReviewWriteOutLineBean();
        List<AiReviewWriteOutLineBean.OutLineData> dataList = new ArrayList<>();
        AiReviewWriteOutLineBean.OutLineData currentOutlineData = null;

        for (AiReviewWriteOutLineItem item : items) {
            // No default branch, so rows of any other type are skipped.
            switch (item.type) {
                case TITLE:
                case CHAPTER: // 将每个标题部分和章节视为新的大纲部分
                    currentOutlineData = new AiReviewWriteOutLineBean.OutLineData();
                    currentOutlineData.setContent(item.title);
                    currentOutlineData.setChild(new ArrayList<>()); // 初始化子列表
                    dataList.add(currentOutlineData);
                    break;

                case SECTION: // 添加到最近的章节
                    if (currentOutlineData != null) {
                        AiReviewWriteOutLineBean.SectionData section = new AiReviewWriteOutLineBean.SectionData();
                        section.setContent(item.title);
                        currentOutlineData.getChild().add(section);
                    }
                    break;
            }
        }

        // 设置完成的数据列表到响应对象中
        response.setData(dataList);
        // The pmid list is attached as passed, without copying.
        response.setPmidList(pmidList);
        return response;
    }

}
