/*
 * Toggles like and dislike feedback on AI chat messages. Each tap either sends a new rating or
 * cancels the current one, depending on which shared set already holds the message. A dislike
 * first opens a feedback popup and sends only when that popup hands back reasons. Icons and both
 * sets change only inside success callbacks, so a failed request leaves the display as it was.
 */
package com.example.infoxmed_android.manager;

import android.content.Context;
import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.popupwindow.AiFeedbackPop;
import com.lxj.xpopup.XPopup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * 对话AI  点赞  点踩管理  ：  点赞   点踩   互斥
 */
public class AIFuncationClickManager {


    /**
     * likedIds and treadIds hold the like and dislike state of each message, by identity, as a
     * request rewrites the message's fields. A successful request on either side clears the
     * other, which keeps the two mutually exclusive.
     */
    private static final Set<Object> likedIds = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Set<Object> treadIds = Collections.newSetFromMap(new IdentityHashMap<>());



    /**
     * Because both sets compare by identity, the caller must pass the same message object each
     * time. An equal but separate object, such as a second boxed copy of the same number, is
     * treated as unrated.
     */
    public static    void likeContent(Context context, ImageView ivPrise,ImageView ivTread,Object chatContentId) {


        if(!likedIds.contains(chatContentId)) {
                // Sends rating "1" with empty reasons and content. On success the dislike mark is
                // dropped locally as well, so the two marks never show together.
                OkHttpUtil.dialogueTread(chatContentId, "", "", "1", new NetworkCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        ivPrise.setImageResource(R.mipmap.icon_dialogue_like);
                        likedIds.add(chatContentId);
                        treadIds.remove(chatContentId);
                        ivTread.setImageResource(R.mipmap.icon_dialogue_notread);
                        ToastUtil.showImageToas(context, "反馈成功");

                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.showImageToas(context, "反馈失败");
                    }
                });

        }else{
                // Cancel failures are ignored without a message, so the message stays liked and
                // the next tap tries to cancel again.
                OkHttpUtil.cancelDialogueTread(chatContentId, new NetworkCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        ivPrise.setImageResource(R.mipmap.icon_dialogue_nolike);
                        likedIds.remove(chatContentId);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

        }

    }



    /**
     * Mirrors likeContent for the dislike side. Undisliked messages go through the feedback popup,
     * and already-disliked ones are cancelled directly with no popup.
     */
    public static   void  noLikeContent(Context context ,ImageView ivPrise,ImageView ivTread,Object chatContentId) {

        if(!treadIds.contains(chatContentId)){

                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .asCustom(new AiFeedbackPop(context, (selectedItems, content) -> {
                            // The popup's chosen reasons and free text are sent with rating "0".
                            OkHttpUtil.dialogueTread(chatContentId, selectedItems, content, "0",  new NetworkCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    ivTread.setImageResource(R.mipmap.icon_dialogue_tread);
                                    treadIds.add(chatContentId);
                                    likedIds.remove(chatContentId);
                                    ivPrise.setImageResource(R.mipmap.icon_dialogue_nolike);
                                   ToastUtil.showImageToas(context, "反馈成功");
                                }

                                @Override
                                public void onError(Exception e) {
                                  ToastUtil.showImageToas(context, "反馈失败");
                                }
                            });
                        }))
                        .show();

        }else{

                // Cancelling a dislike clears only the dislike mark, because the like mark was
                // already cleared when the dislike succeeded.
                OkHttpUtil.cancelDialogueTread(chatContentId, new NetworkCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        ivTread.setImageResource(R.mipmap.icon_dialogue_notread);
                        treadIds.remove(chatContentId);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
        }


    }


}
