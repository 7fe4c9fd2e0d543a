/*
 * Shows short videos as a full-screen vertical feed of one video per page, with autoplay, likes
 * and sharing. Page 1 of college/shortVideo/getShortVideoList is requested at start. Its response
 * builds the VideoAdapter, puts the video from the "data" extra first, and hooks up the item click
 * and page listeners. Selecting the bottom page asks for the next page, whose response is appended
 * and advances pageNum. The type flag tells the first response from later ones, and allList holds
 * the same items as the adapter so click handlers can read them by position.
 */
package com.example.infoxmed_android.activity.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.ShortVideoListBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.StatusBarUtil;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.example.infoxmed_android.weight.tiktok.JzvdStdTikTok;
import com.example.infoxmed_android.weight.tiktok.OnRecyViewListener;
import com.example.infoxmed_android.weight.tiktok.RecyViewLayoutManager;
import com.example.infoxmed_android.weight.tiktok.VideoAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShortVideoActivity extends BaseActivity implements MyView {

    private RecyclerView viewById;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Number of the last page received; the first response leaves it at 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private VideoAdapter videoAdapter;
    private List<ShortVideoListBean.DataBean> list = new ArrayList<>();
    private List<ShortVideoListBean.DataBean> allList = new ArrayList<>();
    /**
     * Page shown right now; it stays -1 until the first selection, so position 0 is not skipped as
     * a repeat.
     */
    private int mCurrentPosition = -1;
    private RecyViewLayoutManager recyViewLayoutManager;
    /**
     * Holder of the item under the latest touch, set by the touch listener and read by isTouchNsv.
     */
    private QuickViewHolder viewHolder;
    /**
     * False until the first list response arrives; that response builds the adapter, and later
     * ones append to it.
     */
    private boolean type;
    /**
     * Video passed in by the caller, inserted ahead of page 1; may be null.
     */
    private ShortVideoListBean.DataBean dataBean;

    @Override
    public int intiLayout() {
        return R.layout.activity_short_video;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initView() {

        DotUtile.addUserUA(this, getResources().getString(R.string.ua_Small_video_playback_details_page));
        type = false;
        dataBean = (ShortVideoListBean.DataBean) getIntent().getSerializableExtra("data");
        StatusBarUtil.setLightStatusBar(this, false, true);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        Gson gson = new Gson();
        // Sent before the RecyclerView is set up; the adapter is created only when this reply
        // reaches success.
        presenter.getpost("college/shortVideo/getShortVideoList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map)), ShortVideoListBean.class);
        viewById = (RecyclerView) findViewById(R.id.recyclerview);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view -> {
            finish();
        });
        recyViewLayoutManager = new RecyViewLayoutManager(this);
        viewById.setLayoutManager(recyViewLayoutManager);
        viewById.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

                Jzvd jzvdStd = ((Jzvd) view.findViewById(R.id.jz_video));
                // When a newly attached item's player holds the URL now playing, every player is
                // released; playback in full screen is left running.
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {

                        Jzvd.releaseAllVideos();
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public void initData() {

        // Registered in initData, after initView has created viewById.
        viewById.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e != null) {
                    // 获取当前 MotionEvent 坐标所在 item 的中间控件
                    View view = viewById.findChildViewUnder(e.getX(), e.getY());
                    if (view != null) {
                        viewHolder = (QuickViewHolder) viewById.getChildViewHolder(view);
                        // 针对中间控件 onTouch 事件做判断，是否需要 RecyclerView 处理滑动
                        viewById.requestDisallowInterceptTouchEvent(isTouchNsv(e.getX(), e.getY()));
                    }
                }
                // Never consumes the event. It only records the holder and sets whether the
                // RecyclerView may intercept, so a touch inside the item's scroll_view scrolls
                // that view instead of paging.
                return false;
            }
            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

        });
    }
    /**
     * Tests the point, bounds inclusive, against the on-screen rectangle of scroll_view in the
     * last touched holder, so it runs only after viewHolder is set. For example, with the view at
     * (0, 300) and a size of 1080 by 400, y = 700 is inside and y = 701 is outside.
     */
    public boolean isTouchNsv(float x, float y) {
        int[] location = new int[2];
        viewHolder.getView(R.id.scroll_view).getLocationOnScreen(location);
        int width = viewHolder.getView(R.id.scroll_view).getMeasuredWidth();
        int height = viewHolder.getView(R.id.scroll_view).getMeasuredHeight();
        boolean isTouch = false;
        if (x >= location[0] && x <= location[0] + width && y >= location[1] && y <= location[1] + height) {
            isTouch = true;
        }
        return isTouch;
    }
    private void autoPlayVideo() {
        // Starts the player in the first attached child; nothing happens until the adapter has
        // laid out an item.
        if (viewById != null && viewById.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStd = ((JzvdStdTikTok) viewById.getChildAt(0).findViewById(R.id.jz_video));
            if (jzvdStd != null) {

                jzvdStd.startVideoAfterPreloading();
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();// 关闭当前所开启的视频
    }

    @Override
    public void success(Object data) {

        if (data instanceof ShortVideoListBean) {
            ShortVideoListBean shortVideoListBean = (ShortVideoListBean) data;
            // The page replaces list and is copied into allList; only later pages advance pageNum,
            // so page 2 arriving moves it from 1 to 2.
            list = shortVideoListBean.getData();
            allList.addAll(list);
            if (type) {
                pageNum += 1;
                videoAdapter.addData(list);
            } else {
                type = true;
                if (dataBean != null) {
                    // The intent video goes in front of page 1, in the adapter's list and in
                    // allList, so the like and share handlers read the tapped position.
                    list.add(0, dataBean);
                    allList.add(0, dataBean);
                }
                videoAdapter = new VideoAdapter(this, list);
                viewById.setAdapter(videoAdapter);
                videoAdapter.setOnItemChildClickListener(new VideoAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        if (view.getId() == R.id.iv_like) {
                            Gson gson;
                            // A missing token sends the user to OneKeyLoginActivity and skips the
                            // like request.
                            if (SpzUtils.getString("token").isEmpty()) {
                                IntentUtils.getIntents().Intent(ShortVideoActivity.this, OneKeyLoginActivity.class, null);
                                return;
                            }
                            // map is shared with paging, so it is cleared to drop pageNum and
                            // pageSize before itemId and category are set.
                            map.clear();
                            map.put("itemId", allList.get(position).getId());
                            map.put("category", "8");
                            // isLike 0 posts addLike and 1 posts removeLike; any other value sends
                            // nothing. The item is redrawn with payload 9999 in every case.
                            if (allList.get(position).getIsLike() == 0) {
                                gson = new Gson();
                                presenter.getpost("system/addLike", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map)), SuccessBean.class);
                            } else if (allList.get(position).getIsLike() == 1) {
                                gson = new Gson();
                                presenter.getpost("system/removeLike", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map)), SuccessBean.class);
                            }
                            videoAdapter.notifyItemChanged(position, 9999);
                        } else if (view.getId() == R.id.iv_share) {

                            XPopup.Builder builder = new XPopup.Builder(ShortVideoActivity.this);
                            // Share title, text, link and picture come from allList at the tapped
                            // position.
                            SharePop sharePop = new SharePop(ShortVideoActivity.this, allList.get(position).getTitle(), allList.get(position).getVideoIntroduction(),
                                    allList.get(position).getVideoUrl(), allList.get(position).getVideoPic());
                            BasePopupView popupView = builder.asCustom(sharePop);
                            popupView.show();
                        } else if (view.getId() == R.id.bt_id) {
                            // Passes payload 8888 so the adapter can rebind only part of this
                            // item.
                            videoAdapter.notifyItemChanged(position, 8888);
                        }
                    }
                });
                recyViewLayoutManager.setOnViewPagerListener(new OnRecyViewListener() {
                    @Override
                    public void onPageRelease(Boolean isNext, int position) {

                        // Releasing the page now playing stops all players; releasing any other
                        // page does nothing.
                        if (mCurrentPosition == position) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                    @Override
                    public void onPageSelected(int position, Boolean isBottom) {

                        // A repeated selection of the same page is ignored. Reaching the bottom
                        // requests the next page before the current one starts.
                        if (mCurrentPosition == position) return;
                        if (isBottom) {
                            loadData();
                        }
                        autoPlayVideo();
                        mCurrentPosition = position;
                    }
                    @Override
                    public void onInitComplete() {

                        // Starts the first page once the layout manager reports that it is ready.
                        autoPlayVideo();
                    }
                });
            }

        }

    }

    @Override
    public void error(String error) {

    }

    private void loadData() {
        // Page numbers start at 1. Each call requests the next page; pageNum advances when it arrives.
        // Removes the itemId and category left by like requests.
        map.clear();
        // For example, after page 1 this asks for page 2; a second call before page 2 arrives asks
        // for page 2 again.
        map.put("pageNum", pageNum + 1);
        map.put("pageSize", pageSize);
        Gson gson = new Gson();
        presenter.getpost("college/shortVideo/getShortVideoList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map)), ShortVideoListBean.class);
    }
}
