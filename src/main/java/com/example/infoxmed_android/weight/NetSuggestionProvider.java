/*
 * Supplies search suggestions to SuggestionSearchView. It requests user search words for the given
 * type and query, then passes the returned list to the callback on the main thread. On error the
 * callback is not called.
 */
package com.example.infoxmed_android.weight;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.bean.college.SuggesTionBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;

import java.util.List;

public class NetSuggestionProvider implements SuggestionSearchView.SuggestionProvider {
    @Override
    public void fetchSuggestions(String type, String query, Callback callback) {
        OkHttpUtil.getUserSearchWords(type, query, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast without checking, so a result of any other type throws
                // ClassCastException.
                SuggesTionBean data = (SuggesTionBean) result;
                List dataBean = data.getData();
                LogUtils.d("fetchSuggestions", dataBean);
                // Posting to the main looper makes the callback always run on the main thread,
                // whichever thread delivered onSuccess.
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onSuggestions(dataBean);
                });
            }

            @Override
            public void onError(Exception ex) {
            }
        });
    }
}
