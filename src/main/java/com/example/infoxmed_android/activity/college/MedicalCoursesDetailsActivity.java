/*
 * Loads and shows one medical course video, then lets the user like it or add it to a collection.
 * The course id from the intent is posted to college/new/getKcCourseInfo, and the
 * TodayLatestDocumentByJournalBean reply fills the player, text fields and icons. Like and collect
 * taps send further requests through the same presenter. success tells the replies apart by their
 * class and flips the local flags and counters. The course stays null until the detail reply
 * arrives, so taps before then are ignored. The one map field is reused as the body of every
 * request.
 */
package com.example.infoxmed_android.activity.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.selection.TodayLatestDocumentByJournalBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 医学课程详情.
 */

public class MedicalCoursesDetailsActivity extends BaseActivity implements MyView {

    /**
     * The presenter is built with this activity as its MyView, so every reply comes back through
     * success or error below.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Shared request body for all three kinds of request; the like and collect handlers clear it
     * before putting their own fields in.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private JzvdStd jzVideoPlayerStandard;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvAmountPlayback;
    private ImageView mImageLikes;
    private ImageView mImageCollection;
    private LinearLayout mImageLikesLinearlayout;
    private TextView mTvGiveLike;
    private TextView mTvGiveCollection;
    private LinearLayout mCollectionLinearlayout;
    private TextView mTvSource;
    /**
     * Detail data from the first reply, kept as the local copy whose ifLike, ifCollect and counts
     * are changed after each successful action.
     */
    private TodayLatestDocumentByJournalBean.DataBean course;
    /**
     * Course id kept as the string from the intent; it is sent as-is in request bodies and parsed
     * to an int only for AddFolderDialog.
     */
    private String id;


    @Override
    public int intiLayout() {
        return R.layout.activity_medical_courses_details;
    }

    @Override
    public void initView() {

        id = getIntent().getStringExtra("id");

        //标题栏
        new TitleBuilder(this).setTitleText("视频详情").setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        jzVideoPlayerStandard = findViewById(R.id.jz_video);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvAmountPlayback = findViewById(R.id.tv_amount_playback);
        mImageLikes = findViewById(R.id.image_likes);
        mImageCollection = findViewById(R.id.image_collection);
        mImageLikesLinearlayout = findViewById(R.id.imageLikesLinearlayout);
        mTvGiveLike = findViewById(R.id.tv_give_like);
        mTvGiveCollection = findViewById(R.id.tv_give_collection);
        mCollectionLinearlayout = findViewById(R.id.collectionLinearlayout);
        mTvSource = findViewById(R.id.tv_source);
    }

    @Override
    public void initData() {
        map.put("id", id);
        // The body is the map serialized by Gson, which at this point holds only the id, e.g.
        // {"id":"42"}.
        presenter.getpost("college/new/getKcCourseInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map)), TodayLatestDocumentByJournalBean.class);

        //点赞
        mImageLikesLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail reply arrives there is no like state to toggle, so the tap
                // does nothing.
                if (course == null) {
                    return;
                }
                map.clear();
                map.put("category", "12");
                map.put("itemId", id);
                // The current ifLike picks add or remove; any value other than 0 or 1 sends
                // nothing. The EventBus message goes out before the request, so subscribers hear
                // of the change whatever the server replies.
                if (course.getIfLike() == 0) {
                    EventBus.getDefault().post(new EventMessageBean(id, EventBusCode.MEDICAL_COURSES_DETAILS_GIVE_LIKE_VIDEOS));
                    presenter.getpost("system/addLike", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                            , new Gson().toJson(map)), SuccessBean.class);
                } else if (course.getIfLike() == 1) {
                    EventBus.getDefault().post(new EventMessageBean(id, EventBusCode.MEDICAL_COURSES_DETAILS_CANCEL_GIVE_LIKE_VIDEOS));
                    presenter.getpost("system/removeLike", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                            , new Gson().toJson(map)), SuccessBean.class);
                }

            }
        });
        //收藏
        mCollectionLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (course == null) {
                    return;
                }
                // An uncollected course (0) goes through AddFolderDialog with category 14; a
                // collected one (1) is removed directly by request.
                int ifCollect = course.getIfCollect();
                if (ifCollect == 0) {
                    // Integer.parseInt needs a numeric id here, otherwise it throws
                    // NumberFormatException.
                    AddFolderDialog dialog = new AddFolderDialog(MedicalCoursesDetailsActivity.this, 14, Integer.parseInt(id));
                    dialog.setListener(new AddFolderDialog.onListener() {
                        @Override
                        public void OnListener() {
                            // The dialog listener updates the state itself rather than going
                            // through success. For example, collectCount 3 becomes 4 and the icon
                            // turns to the collected image.
                            course.setIfCollect(1);
                            course.setCollectCount(course.getCollectCount() + 1);
                            mTvGiveCollection.setText(course.getCollectCount() + "");
                            mImageCollection.setImageDrawable(ContextCompat.getDrawable(MedicalCoursesDetailsActivity.this, R.mipmap.icon_popular_science_collection_ture));
                        }
                    });
                    dialog.show();
                } else if (ifCollect == 1) {
                    map.clear();
                    map.put("category", "14");
                    map.put("itemId", id);
                    // This body is built with JSONObject instead of Gson. It carries the category
                    // "14" and itemId strings that the map was just refilled with.
                    presenter.getpost("system/removeCollect", RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                            , String.valueOf(new JSONObject(map))), CancelSuccesBean.class);
                }
            }
        });

    }


    @Override
    public void success(Object data) {
        if (data instanceof TodayLatestDocumentByJournalBean) {
            // Storing the course here enables the like and collect handlers, which return early
            // while it is null.
            course = ((TodayLatestDocumentByJournalBean) data).getData();

            Glide.with(MedicalCoursesDetailsActivity.this)
                    .load(course.getCoverUrl())
                    .into(jzVideoPlayerStandard.posterImageView);
            jzVideoPlayerStandard.setUp(course.getVideoIn(), "");
            mTvTitle.setText(course.getTitleOne());

            // createdAt is treated as epoch milliseconds and formatted with TimeUtils' default
            // pattern.
            String format = TimeUtils.millis2String(course.getCreatedAt());
            mTvTime.setText("时间：" + format);
            mTvSource.setText("视频转自：" + course.getSource());
            mTvAmountPlayback.setText("播放量：" + course.getViewCount() + "");
            mTvGiveLike.setText(course.getLikeCount() + "");
            mTvGiveCollection.setText(course.getCollectCount() + "");

            // Only 0 and 1 pick an icon; any other value leaves whatever image the layout set.
            int ifLike = course.getIfLike();
            if (ifLike == 0) {
                mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_false));
            } else if (ifLike == 1) {
                mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_ture));
            }


            int ifCollect = course.getIfCollect();
            if (ifCollect == 0) {
                mImageCollection.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_popular_science_collection));
            } else if (ifCollect == 1) {
                mImageCollection.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_popular_science_collection_ture));
            }

        } else if (data instanceof SuccessBean) {

            SuccessBean successBean=(SuccessBean)data;
            // Code 0 means the add or remove succeeded, so the flag is toggled first and the count
            // then moves to match. For example, ifLike 0 with likeCount 5 becomes ifLike 1, and
            // the label and stored count both become 6.
            if (successBean.getCode()==0){
                course.setIfLike(course.getIfLike() == 0 ? 1 : 0);
                int ifLike = course.getIfLike();
                if (ifLike == 0) {
                    mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_false));
                    // The label is computed from the old count before the stored count drops, so
                    // both end at the same number.
                    mTvGiveLike.setText((course.getLikeCount() - 1) + "");
                    course.setLikeCount(course.getLikeCount() - 1);

                } else if (ifLike == 1) {
                    mTvGiveLike.setText((course.getLikeCount() + 1) + "");
                    course.setLikeCount(course.getLikeCount() + 1);
                    mImageLikes.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_image_likes_ture));
                }
            }else {
                ToastUtils.showShort(successBean.getMsg());
            }

        } else if (data instanceof CancelSuccesBean){

            CancelSuccesBean cancelSuccesBean=(CancelSuccesBean)data;
            // A successful removal clears the collect flag and lowers the count by one, e.g. 4
            // becomes 3, with the uncollected icon.
            if (cancelSuccesBean.getCode()==0){
                course.setIfCollect(0);
                course.setCollectCount(course.getCollectCount() - 1);
                mTvGiveCollection.setText(course.getCollectCount() + "");
                mImageCollection.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_popular_science_collection));
            }else {
                ToastUtils.showShort(cancelSuccesBean.getMsg());
            }
        }

    }

    @Override
    public void error(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true the player has consumed the press, so the activity is
        // not finished.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every Jzvd player on pause stops playback whenever the activity leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }
}
