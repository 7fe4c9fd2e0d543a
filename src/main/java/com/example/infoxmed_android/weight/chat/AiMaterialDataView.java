/*
 * Shows an AI chat reply whose content is an image URL and offers download, share, like, dislike
 * and regenerate actions for it. The constructor inflates the layout, wires every button to
 * onClick and starts a Glide bitmap load that retries on failure. A successful load stores the
 * bitmap in cachedBitmap, and download and share work only once that field is set; before then
 * they show a toast. Regenerate posts an EventBus event carrying the newest chat message whose
 * function type is 1.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.databinding.AiMaterialDataViewBinding;
import com.example.infoxmed_android.manager.AIFuncationClickManager;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiMaterialDataView extends FrameLayout implements View.OnClickListener {
    private final AiMaterialDataViewBinding binding;
    private Context mContext;
    private AiChartMessageBean aiChartMessageBean;
    private RecyclerviewChatAdapter recyclerviewChatAdapter;
    private int position;
    /**
     * Set only in onResourceReady, so it stays null until a load succeeds.
     */
    private Bitmap cachedBitmap;

    public AiMaterialDataView(Context context, AiChartMessageBean aiChartMessageBean, RecyclerviewChatAdapter recyclerviewChatAdapter, int position) {
        super(context);
        this.mContext = context;
        this.aiChartMessageBean = aiChartMessageBean;
        this.recyclerviewChatAdapter = recyclerviewChatAdapter;
        this.position = position;
        binding = AiMaterialDataViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvDownload.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.ivRebuild.setOnClickListener(this);
        binding.ivPraise.setOnClickListener(this);
        binding.ivTread.setOnClickListener(this);

        // The action row shows only on the adapter's last item. With 5 items, only position 4
        // shows it. This is checked once, when the view is built.
        if (position == recyclerviewChatAdapter.getItemCount() - 1) {
            binding.linearlayoutCopy.setVisibility(VISIBLE);
        } else {
            binding.linearlayoutCopy.setVisibility(GONE);
        }
        // Content that is not a String starts no load, so download and share keep showing the
        // not-loaded toast.
        if (aiChartMessageBean.getContent() instanceof String) {
            // A count of 2 allows two retries after the first failure, for at most three attempts
            // in total.
            loadImageWithRetry(context, (String) aiChartMessageBean.getContent(), binding.ivPic, 2);
        }
    }

    /**
     * Each failure calls this method again with retryCount - 1, so 2 becomes 1 and then 0. A
     * failure at 0 stops silently, with no error image or message.
     */
    private void loadImageWithRetry(Context context, String url, ImageView imageView, int retryCount) {
        Glide.with(context)
                .asBitmap()
                .load(url)

                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Cached before display because download and share read this field, not
                        // the ImageView.
                        cachedBitmap = resource;
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // 加载失败，进行重试
                        if (retryCount > 0) {
                            loadImageWithRetry(context, url, imageView, retryCount - 1);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Clearing only resets the ImageView. cachedBitmap keeps the last loaded
                        // bitmap.
                        imageView.setImageDrawable(placeholder);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_download) { // 下载
            if (cachedBitmap != null) {
                FileUtils.saveToSystemGallery(getContext(), cachedBitmap);
            } else {
                ToastUtils.show("图片尚未加载完成");
            }


        } else if (id == R.id.tv_share) {
            if (cachedBitmap != null) {
                SharePop sharePop = (SharePop) new XPopup.Builder(getContext())
                        .asCustom(new SharePop(getContext(), cachedBitmap));
                sharePop.show();
            } else {
                ToastUtils.show("图片尚未加载完成");
            }

        } else if (id == R.id.iv_praise) {
            AIFuncationClickManager.likeContent(getContext(), binding.ivPraise, binding.ivTread, aiChartMessageBean);
        } else if (id == R.id.iv_tread) {
            AIFuncationClickManager.noLikeContent(getContext(), binding.ivPraise, binding.ivTread, aiChartMessageBean);
        } else if (id == R.id.iv_rebuild) {
            EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.AI_RESPONSE_REGENERATE_FOR_OTHER_SUB_FUNCTION);
            List<AiChartMessageBean> list = recyclerviewChatAdapter.getChatMessageList();
            // The list is copied before it is reversed so the adapter's own list keeps its order.
            list = new ArrayList<>(list);
            Collections.reverse(list);
            // 取最近一条功能类型为 1 的消息用于重新生成
            eventMessageBean.setObject(list.stream()
                    .filter(t -> 1 == (t.getFunctionType())).findFirst().orElse(null));
            EventBus.getDefault().post(eventMessageBean);
        }
    }
}
