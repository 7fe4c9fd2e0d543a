/*
 * Binds a chat message whose content is a link to a generated .pptx file. The bind shows the
 * action row only on the last item and takes the display name from the file name in the URL. It
 * then fetches the file size with a HEAD request off the main thread. On the main thread it shows
 * the type and the size and installs the click listeners, with a JSON payload of size and link.
 * mBoundMessage lets late async results for a recycled holder be dropped. The listeners handle
 * share, like and dislike feedback, copy, regenerate, preview and save.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.ChatAdapter;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.home.SaveReviewWritingDocumentsBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.AiChatPptManager;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.popupwindow.AiFeedbackPop;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;

import dev.utils.app.ClipboardUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FromMsgShowPptViewHolder extends RecyclerView.ViewHolder {
    /**
     * One client serves the HEAD requests of every holder, so its connection pool and threads are
     * shared across binds.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * This is static, so every holder shares it. It holds the name parsed by the most recent bind.
     */
    private static String result = "";
    private final ImageView mIvTread;
    private final ImageView mIvPraise;
    private final ImageView ivRebuild;
    private final TextView tvPreview;
    private final TextView tvSave;
    private final ImageView ivCopy;
    private final RelativeLayout linearlayoutCopy;
    private final RelativeLayout rlPPt;
    private RelativeLayout mRelativeLayout;
    private TextView mTvName;
    private TextView mTvType;
    private TextView mTvShare;
    /**
     * Set at the start of each bind. The size callback compares against it, so a result that
     * arrives after the holder has been rebound is discarded.
     */
    private ChartMessageBean mBoundMessage;

    public FromMsgShowPptViewHolder(View itemView) {
        super(itemView);
        mRelativeLayout = itemView.findViewById(R.id.rl_ppt);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvType = itemView.findViewById(R.id.tv_type);
        mTvShare = itemView.findViewById(R.id.tv_share);
        mIvTread = itemView.findViewById(R.id.iv_tread);
        mIvPraise = itemView.findViewById(R.id.iv_praise);
        ivRebuild = itemView.findViewById(R.id.iv_rebuild);
        tvPreview = itemView.findViewById(R.id.tv_preview);
        tvSave = itemView.findViewById(R.id.tv_save);
        ivCopy = itemView.findViewById(R.id.iv_copy);
        linearlayoutCopy = itemView.findViewById(R.id.linearlayoutCopy);
        rlPPt = itemView.findViewById(R.id.rl_ppt);
    }

    /**
     * The content is cast to String throughout, so it must be a String or null. Only the last
     * adapter position shows the copy and action row, so earlier answers show the card alone.
     */
    public static void fromMsgShowPptLayout(FromMsgShowPptViewHolder holder, ChartMessageBean chartMessageBean, int position, ChatAdapter mAdapter) {
        if (position == (mAdapter.getItemCount() - 1)) {
            holder.linearlayoutCopy.setVisibility(View.VISIBLE);
        } else {
            holder.linearlayoutCopy.setVisibility(View.GONE);
        }

        // Filled only inside the size callbacks of this bind. Its JSON, with the keys size and
        // link, becomes the payload passed to the save request.
        Map<String, Object> map = new HashMap<>();
        // Must be recorded before the async work starts, because the callbacks check this field to
        // detect that the holder was rebound.
        holder.mBoundMessage = chartMessageBean;


        Pattern pattern = Pattern.compile("/([^/]+)\\.pptx$");

        // The name is cleared first, so a recycled holder shows no stale name when the content is
        // empty or the pattern does not match.
        holder.mTvName.setText("");
        if (!StringUtils.isEmpty((String) chartMessageBean.getContent())) {
            Matcher matcher = pattern.matcher((String) chartMessageBean.getContent());
            if (matcher.find()) {
                String part = matcher.group(1);

                // Drops everything from the last underscore onward. A_B_C gives A_B, and a segment
                // with no underscore, such as Intro, is kept whole.
                int lastUnderscoreIndex = part.lastIndexOf('_');
                if (lastUnderscoreIndex != -1) {
                    result = part.substring(0, lastUnderscoreIndex);
                } else {
                    result = part;
                }
                holder.mTvName.setText(result);
            }
        }


        // The size lookup is a blocking HEAD request, so it runs on the IO thread and the result
        // is applied on the main thread. A failure logs and still sets the click listeners and
        // the save payload, without a known size.
        Observable.fromCallable(() -> {
                    long fileSize = getFileSize((String) chartMessageBean.getContent());
                    return formatFileSize(fileSize);
                })
                .subscribeOn(Schedulers.io()) // 在IO线程中执行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中处理结果
                .subscribe(sizeInMB -> {
                            // If the holder was rebound to a different message while the request
                            // was running, this result belongs to the old message and is ignored.
                            if (holder.mBoundMessage != chartMessageBean) return;
                            String type = getMimeTypeFromUrl((String) chartMessageBean.getContent());

                            // For example, a 1572864-byte pptx shows pptx，1.50 MB.
                            holder.mTvType.setText(type + "，" + sizeInMB);
                            map.put("size", String.valueOf(sizeInMB));
                            map.put("link", ((String) chartMessageBean.getContent()));
                            // Listeners are installed only after the size lookup finishes, because
                            // the save payload needs the size.
                            onClick(holder, chartMessageBean, mAdapter, GsonUtils.toJson(map));
                        },
                        throwable -> {
                            Log.e("FileSize", "获取文件大小失败", throwable);
                            if (holder.mBoundMessage != chartMessageBean) return;
                            // -1 is not positive, so this stores 0 B, the same text a failed or
                            // headerless lookup returns through getFileSize.
                            map.put("size", formatFileSize(-1));
                            map.put("link", ((String) chartMessageBean.getContent()));
                            onClick(holder, chartMessageBean, mAdapter, GsonUtils.toJson(map));
                        });

    }


    /**
     * 点击事件
     *
     * @param holder
     * @param chartMessageBean
     * @param mAdapter
     */
    private static void onClick(FromMsgShowPptViewHolder holder, ChartMessageBean chartMessageBean, ChatAdapter mAdapter, String json) {

        // Every listener captures this message and the payload. Rebinding calls this method again
        // and replaces the listeners with ones for the new message.
        holder.mTvShare.setOnClickListener(v -> {
            // A new manager is created for each tap, built from the clicked view's context, and is
            // given the raw link.
            AiChatPptManager aiChatPptManager = new AiChatPptManager(v.getContext());
            aiChatPptManager.newHandleFileDownloadAndShare((String) chartMessageBean.getContent());
        });

        holder.mIvPraise.setOnClickListener(v -> {
            // The like state lives in the view's tag as the string true or false. A missing tag
            // parses as false, so a fresh view counts as not liked. The tag must be a String or
            // the cast fails.
            if (!Boolean.parseBoolean((String) holder.mIvPraise.getTag())) {
                // The value 1 marks positive feedback. The dislike path sends 0 with a reason and
                // types from its popup.
                OkHttpUtil.dialogueTread(chartMessageBean, "", "", "1", new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_like);
                        holder.mIvPraise.setTag("true");
                        // Like and dislike exclude each other: a successful like clears an active
                        // dislike, both icon and tag.
                        if (Boolean.parseBoolean((String) holder.mIvTread.getTag())) {
                            holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                            holder.mIvTread.setTag("false");
                        }
                        ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                    }
                });
            } else {
                // Tapping an active like withdraws it. On error the icon and tag stay as they are,
                // so the view still shows liked.
                OkHttpUtil.cancelDialogueTread(chartMessageBean, new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                        holder.mIvPraise.setTag("false");
                    }

                    @Override
                    public void onError(Exception e) {
                        // 失败回调
                    }
                });
            }

        });


        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the link itself. Null, non-String or empty content does nothing and shows
                // no toast.
                Object content = chartMessageBean.getContent();
                if (content != null) {
                    if (content instanceof String) {
                        String data = (String) content;
                        if (!StringUtils.isEmpty(data)) {
                            ClipboardUtils.copyText(data);
                            ToastUtils.showShort("复制成功");
                        }
                    }
                }

            }
        });


        holder.mIvTread.setOnClickListener(v -> {
            // An inactive dislike first opens the feedback popup. The request is sent only when
            // the popup returns a reason and the selected types, so closing the popup sends
            // nothing.
            if (!Boolean.parseBoolean((String) holder.mIvTread.getTag())) {
                new XPopup.Builder(holder.itemView.getContext())
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .asCustom(
                                new AiFeedbackPop(holder.itemView.getContext(), (reason, selectedTypes) -> {
                                    OkHttpUtil.dialogueTread(chartMessageBean, reason, selectedTypes, "0", new NetworkCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_tread);
                                            holder.mIvTread.setTag("true");
                                            // The mirror of the like rule: a successful dislike
                                            // clears an active like.
                                            if (Boolean.parseBoolean((String) holder.mIvPraise.getTag())) {
                                                holder.mIvPraise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                                holder.mIvPraise.setTag("false");
                                            }
                                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈成功");
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            ToastUtil.showImageToas(holder.itemView.getContext(), "反馈失败");
                                        }
                                    });

                                })
                        ).show();
            } else {
                OkHttpUtil.cancelDialogueTread(chartMessageBean, new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        holder.mIvTread.setImageResource(R.mipmap.icon_dialogue_notread);
                        holder.mIvTread.setTag("false");
                    }

                    @Override
                    public void onError(Exception e) {
                        // 失败回调
                    }
                });
            }

        });


        holder.ivRebuild.setOnClickListener(v -> {
            // Searches from the end of the list for the newest type-48 message. If none is found,
            // event 1107 is posted with a null object.
            List<ChartMessageBean> chatMessageList = mAdapter.getChatMessageList();
            ChartMessageBean latestOutlineBean = null;
            // The scan starts at the last index, so when several messages match, the newest one is
            // sent.
            for (int i = chatMessageList.size() - 1; i >= 0; i--) {
                if (chatMessageList.get(i).getMessageType() == 48) {
                    latestOutlineBean = chatMessageList.get(i);
                    break;
                }
            }
            EventMessageBean bean = new EventMessageBean(EventBusCode.REGENERATE_PPT_DOCUMENT);
            bean.setObject(latestOutlineBean);
            EventBus.getDefault().post(bean);
        });

        // The preview text and the whole card open the same preview.
        holder.tvPreview.setOnClickListener(v -> {
            previewPPt(holder, chartMessageBean);

        });

        holder.rlPPt.setOnClickListener(v -> {
            previewPPt(holder, chartMessageBean);
        });

        // Saving asks for confirmation first. The request runs only from the dialog's confirm
        // callback.
        holder.tvSave.setOnClickListener(v -> {
            ServiceAlertDialog alertDialog = new ServiceAlertDialog(holder.itemView.getContext(), "提示", "确认保存PPT至文档记录", "取消", "确定");
            alertDialog.setListener(new ServiceAlertDialog.onListener() {
                @Override
                public void OnListener() {
                    // The name comes from this holder's name view, and the JSON was captured when
                    // the listeners were set. The id and the type are fixed values.
                    OkHttpUtil.savePPTDocuments(holder.mTvName.getText().toString(), String.valueOf(5538134), json, "pptx", new NetworkCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // A success result of any other class shows no toast.
                            if (data instanceof SaveReviewWritingDocumentsBean) {
                                // A data value of -1 means the PPT is already in the document
                                // records. Errors show a failure toast.
                                if (((SaveReviewWritingDocumentsBean) data).getData() == -1) {
                                    ToastUtil.showImageToas(holder.itemView.getContext(), "该PPT已保存至文档记录");
                                } else {
                                    ToastUtil.showImageToas(holder.itemView.getContext(), "保存成功");
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.showImageToas(holder.itemView.getContext(), "保存失败");
                        }
                    });
                }
            });
            alertDialog.show();

        });

    }

    /**
     * 跳转ppt页面
     *
     * @param holder
     * @param chartMessageBean
     */
    private static void previewPPt(FromMsgShowPptViewHolder holder, ChartMessageBean chartMessageBean) {
        // Opens the web view activity with the link, a fixed title and a share icon type. Null or
        // non-String content does nothing.
        if (chartMessageBean.getContent() != null) {
            Object data = chartMessageBean.getContent();
            if (data instanceof String) {
                String url = (String) data;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", "PPT预览");
                bundle.putString("titleRightIconType", "share");
                IntentUtils.getIntents().Intent(holder.itemView.getContext(), BaseWebViewActivity.class, bundle);
            }
        }
    }


    /**
     * 截取格式
     *
     * @param url
     * @return
     */
    public static String getMimeTypeFromUrl(String url) {
        // The extension is the text after the last dot, lowercased, so .../Deck.PPTX gives pptx.
        // Anything after the extension, such as x.pptx?v=1, gives pptx?v=1 and falls to unknown. A
        // URL without a dot is unknown too.
        if (url != null && url.contains(".")) {
            String extension = url.substring(url.lastIndexOf(".") + 1).toLowerCase();
            switch (extension) {
                case "pdf":
                    return "pdf";
                case "ppt":
                    return "ppt";
                case "pptx":
                    return "pptx";
                case "png":
                    return "png";
                default:
                    return "unknown";
            }
        }
        return "unknown";
    }


    /**
     * 获取文件大小
     *
     * @param fileUrl
     * @return
     */
    public static long getFileSize(String fileUrl) {
        // The call blocks until the server answers, so it must run off the main thread, as the
        // bind does.
        Request request = new Request.Builder().url(fileUrl).head().build();
        Call call = client.newCall(request);
        // Try-with-resources closes the response on every path. A non-2xx status or a missing
        // Content-Length header falls through to -1, and an IOException is printed and also gives
        // -1.
        try (Response response = call.execute()) {
            if (response.isSuccessful()) {
                String contentLength = response.header("Content-Length");
                if (contentLength != null) {
                    // A header that is not a number throws NumberFormatException, which is not
                    // caught here. In the bind it reaches the Rx error handler.
                    return Long.parseLong(contentLength);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 转换大小单位
     *
     * @param size 文件大小
     * @return
     */
    public static String formatFileSize(long size) {
        // Zero and the -1 failure value both give 0 B.
        if (size <= 0) return "0 B";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the whole number of powers of 1024 in size. For example, 2048 gives
        // log10(2048)/log10(1024) of about 1.1, so index 1 and 2.00 KB. 512 gives index 0 and
        // 512.00 B.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return String.format("%.2f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }
}
