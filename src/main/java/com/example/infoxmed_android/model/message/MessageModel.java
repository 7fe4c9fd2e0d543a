package com.example.infoxmed_android.model.message;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.base.BaseViewModel;
import com.example.infoxmed_android.bean.my.message.Message2Bean;
import com.example.infoxmed_android.data.repository.my.message.MessageRepository;
import com.example.infoxmed_android.manager.message.MessageNewNumberManager;
import com.example.infoxmed_android.net.utils.RxUtils;
import com.example.infoxmed_android.util.SystemUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marks messages read and builds the unread total from three counts kept in msgCountManager.
 */
public class MessageModel extends BaseViewModel {

    private MessageRepository messageRepository = new MessageRepository();

    public MutableLiveData<Boolean> successBeanMutableLiveData = new MutableLiveData<>();

    // 总消息数量
    public MutableLiveData<Integer> totalMsgCountLiveData = new MutableLiveData<>();

    // 消息数量加载状态
    public MutableLiveData<Boolean> msgCountLoadingLiveData = new MutableLiveData<>();



    public void fetchReadMessage() {
       Disposable readMessageDisposable = messageRepository.setMessageRead().compose(RxUtils.applyResult()).compose(RxUtils.applyViewModel(this))
                .subscribe(result -> {
                    successBeanMutableLiveData.setValue(result.get());
                }, error -> {

                });

       addDisposable(readMessageDisposable);
    }

    /**
     * 获取所有未读消息总数
     */
    public void fetchTotalMessageCount() {
        // Logged-out users get 0 with no request, and msgCountLoadingLiveData is left untouched.
        if (!SystemUtil.isLogin()) {
            totalMsgCountLiveData.setValue(0);
            return ;
        }
        msgCountLoadingLiveData.setValue(true);

        // The three requests run one after another, not in parallel. Each count is stored only
        // after the next request succeeds, and any failure reports a total of 0.
        Disposable disposable = fetchCommonMsgCount()
                .flatMap(commonData -> {
                    return fetchCommunityMsgCount()
                            .map(communityMsgNumber -> {
                                msgCountManager.initCommonMsg(commonData);
                                return communityMsgNumber;
                            });
                })
                .flatMap(communityMsgNumber -> {
                    return fetchFeedbackMsgCount()
                            .map(feedbackMsgNumber -> {
                                msgCountManager.setCommunityMsgNumber(communityMsgNumber);
                                return feedbackMsgNumber;
                            });
                })
                .subscribe(feedbackMsgNumber -> {
                    msgCountManager.setFeedbackMsgNumber(feedbackMsgNumber);
                    msgCountLoadingLiveData.setValue(false);
                    int totalMsgCount = msgCountManager.getTotalMsgCount();
                    totalMsgCountLiveData.setValue(totalMsgCount);

                }, throwable -> {
                    LogUtils.e("消息总数请求失败", throwable.getMessage());
                    msgCountLoadingLiveData.setValue(false);
                    totalMsgCountLiveData.setValue(0);
                });
        addDisposable(disposable);
    }
    /**
     * Declared below its use, but field initializers run at construction, so it exists before any
     * method runs.
     */
    private final MessageNewNumberManager msgCountManager = new MessageNewNumberManager();

    /**
     * 1. 获取常规消息数量
     */
    private Observable<Map<String, Integer>> fetchCommonMsgCount() {
        return messageRepository.getCommonMsgCount()
                .compose(RxUtils.applyResult())
                .map(data -> data!= null&& data.get().getCount()!=null ? data.get().getCount() : null);
    }

    /**
     * 2. 获取社区消息数量（点赞/收藏、关注、评论、系统）
     */
    private Observable<Integer> fetchCommunityMsgCount() {
        return messageRepository.getCommunityMsgCount()
                .compose(RxUtils.applyResult())
                .map(data -> {
                    if (data == null) return 0;
                    // Sums four categories and clamps the result at 0. For example, 3+1+0+2 gives
                    // 6.
                    return Math.max(data.get().getLikeAndSaveCount()
                            + data.get().getAddAttentionCount()
                            + data.get().getCommentCount()
                            + data.get().getStstemCount(),0);
                });
    }

    /**
     * 3. 获取反馈消息数量（我的反馈中未读数）
     */
    private Observable<Integer> fetchFeedbackMsgCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        // Only the first 100 feedback entries are examined, so unread entries beyond them are not
        // counted.
        params.put("pageSize", 100);
        return  messageRepository.getMyFeedback(params)
                .compose(RxUtils.applyResult())
                .map(messageFeedbackBean -> calculateFeedbackUnread(messageFeedbackBean.get()));
    }

    /**
     * 计算反馈未读数
     */
    private int calculateFeedbackUnread(List<Message2Bean> list) {
        if (list == null || list.isEmpty()) return 0;

        int count = 0;
        for ( Message2Bean data : list) {
               // Only isRead == 0 counts as unread. Any other value is treated as read.
               if(data.getIsRead()==0) count++;
        }

        return count;
    }
}
