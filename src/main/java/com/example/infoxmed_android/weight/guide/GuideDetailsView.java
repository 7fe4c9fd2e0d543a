/*
 * Builds the header of a guideline detail screen from a GuidelineByIdBean.DataBean: titles,
 * publication date, framer, source, two abstracts, a status badge, a category label and a wrap of
 * department tags. Construction inflates the layout and starts an asynchronous stats request. When
 * only the English abstract exists, it also starts an asynchronous translation request. These
 * callbacks later fill the counters and the Chinese abstract. The stats result is kept in
 * statsByIdBeanData, which the like and collect handlers read and update so the counters stay in
 * step with each toggle. The look-guide button checks login and the ishy flag, then either calls
 * back to the host through onSeeDocumentListener or opens DocumentDetailsActivity.
 */
package com.example.infoxmed_android.weight.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.activity.home.guide.OriginalGuidePdfActivity;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.TranslateBean;
import com.example.infoxmed_android.bean.home.GuidelineByIdBean;
import com.example.infoxmed_android.bean.home.StatsByIdBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.TikuFlowLayout;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 重组指南标题栏布局
 */
public class GuideDetailsView extends LinearLayout implements View.OnClickListener {
    private static final Logger log = LogManager.getLogger(GuideDetailsView.class);
    private Context mContext;

    private TextView tvEnTitle, tvCnTitle, tvTime, tvFramer, tvSource, tvAbstract, tvChAbstract;
    private LinearLayout linOpen, linClose, mLinLookGuide, mLinCollection, mLinGiveLike, mLinState, mLinDepartments;
    private ImageView ivChICon;
    /**
     * Guide shown by this view; set once in the constructor and read by initView, onClick and
     * getStatsById, so it must be non-null before initView runs.
     */
    private GuidelineByIdBean.DataBean guideline;
    private TextView mTvBrowseNumber, mTvGiveLike, mTvCollectionNumber;
    private ImageView mIvCollection, mIvGiveLike;
    private TikuFlowLayout flow;
    //点赞收藏统计数据
    private StatsByIdBean.DataBean statsByIdBeanData;
    /**
     * Request body for the uncollect request; it is cleared before each use so keys from an
     * earlier call don't carry over. The translation request in initView builds its own local map
     * instead.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Takes the guide data up front because initView reads it at once; there is no setter, so each
     * guide needs a new view.
     */
    public GuideDetailsView(Context context, GuidelineByIdBean.DataBean data) {
        super(context);
        this.mContext = context;
        this.guideline = data;
        initView();
    }

    /**
     * Inflates the layout into this view, wires click handling and starts the stats request, then
     * fills every static field from guideline. Empty fields are hidden or given a placeholder.
     */
    private void initView() {
        // attachToRoot is true, so the returned view is this LinearLayout itself; that is why the
        // later findViewById calls made on this, without view, find the same children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_title_bar_layout, this,
                true);
        tvEnTitle = view.findViewById(R.id.tv_en_title);
        tvCnTitle = view.findViewById(R.id.tv_cn_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvFramer = view.findViewById(R.id.tv_framer);
        tvSource = view.findViewById(R.id.tv_source);
        tvAbstract = view.findViewById(R.id.tv_abstract);
        tvChAbstract = view.findViewById(R.id.tv_ch_abstract);
        linOpen = view.findViewById(R.id.lin_open);
        linClose = view.findViewById(R.id.lin_close);
        mLinLookGuide = view.findViewById(R.id.lin_look_guide);
        ivChICon = view.findViewById(R.id.iv_ch_icon);
        mTvBrowseNumber = view.findViewById(R.id.tv_browse_number);
        mLinCollection = view.findViewById(R.id.lin_collection);
        mLinGiveLike = view.findViewById(R.id.lin_give_like);
        mTvGiveLike = view.findViewById(R.id.tv_give_like);
        mTvCollectionNumber = view.findViewById(R.id.tv_collection_number);
        mIvCollection = view.findViewById(R.id.iv_collection);
        mIvGiveLike = view.findViewById(R.id.iv_give_like);
        mLinState = view.findViewById(R.id.lin_state);
        mLinDepartments = view.findViewById(R.id.lin_departments);
        flow = (TikuFlowLayout) findViewById(R.id.flow);
        TextView tvStatus = (TextView) findViewById(R.id.tv_status);
        TextView tvType = (TextView) findViewById(R.id.tv_type);
        linOpen.setOnClickListener(this);
        linClose.setOnClickListener(this);
        mLinLookGuide.setOnClickListener(this);
        mLinCollection.setOnClickListener(this);
        mLinGiveLike.setOnClickListener(this);
        // Started before the texts are set. Its result arrives later through the callback, and
        // until then statsByIdBeanData stays null, so taps on like and collect do nothing.
        getStatsById();
        tvEnTitle.setText(guideline.getTitleEn());
        tvCnTitle.setText(guideline.getTitleCn());
        tvTime.setText("发表时间：" + DateUtils.getDateToMinuteStrings(guideline.getDocPublishTime()));
        if (!StringUtils.isEmpty(guideline.getFramer())) {
            tvFramer.setText("制定者：" + guideline.getFramer());
            tvFramer.setVisibility(View.VISIBLE);
        } else {
            tvFramer.setVisibility(View.GONE);
        }
        if (guideline.getProvenance() != null && !guideline.getProvenance().isEmpty()) {
            tvSource.setText("出处：" + guideline.getProvenance());
            tvSource.setVisibility(View.VISIBLE);
        } else {
            // The placeholder text is set but the row is hidden, so it only shows if the row is
            // made visible again later.
            tvSource.setText("出处：----");
            tvSource.setVisibility(View.GONE);
        }
        // Both abstracts fall back to 暂无 for null or empty text; the Chinese one may be replaced
        // later by the translation callback.
        tvAbstract.setText(guideline.getDocAbstract() != null && !guideline.getDocAbstract().isEmpty() ? guideline.getDocAbstract() :
                "暂无");
        tvChAbstract.setText(guideline.getDocAbstractZh() != null && !guideline.getDocAbstractZh().isEmpty() ?
                guideline.getDocAbstractZh() : "暂无");
        // 获取文本框的布局对象
        tvAbstract.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvAbstract.getLayout();
                if (layout != null) {
                    // 检查总行数
                    int lineCount = layout.getLineCount();
                    // The expand link shows only when three lines are laid out and the last one is
                    // cut off, which matches the three-line cap restored by the collapse branch in
                    // onClick. Any other text hides it.
                    if (lineCount == 3 && layout.getEllipsisCount(lineCount - 1) > 0) {
                        linOpen.setVisibility(View.VISIBLE);
                    } else {
                        linOpen.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Only 0 and 1 restyle the badge; any other cnStatus leaves tvStatus with the layout's
        // default text and look.
        switch (guideline.getCnStatus()) {
            case 0:
                tvStatus.setText("国际指南");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_13A884));
                tvStatus.setBackgroundResource(R.drawable.bg_e9f6f3_shape_4);
                break;
            case 1:
                tvStatus.setText("国内指南");
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3B5FBA));
                tvStatus.setBackgroundResource(R.drawable.bg_e1eafa_shape_4);
                break;
            default:
                break;
        }
        String typeStr = guideline.getCategoryStr();
        if (!StringUtils.isEmpty(typeStr)) {
            tvType.setText(typeStr);
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }
        //适用科室
        String ejKeshi = guideline.getEjks();
        // Each piece between 、 separators becomes one tag; for example 心内科、儿科 yields two tags in
        // flow. split drops trailing empty pieces but keeps inner ones, so 心内科、、儿科 adds an empty
        // middle tag.
        if (!StringUtils.isEmpty(ejKeshi)) {
            LayoutInflater inflaterTag = LayoutInflater.from(mContext);
            List<String> mTags = new ArrayList<>();
            if (ejKeshi != null && !ejKeshi.isEmpty()) {
                // 使用 split() 根据 "、" 符号来分割字符串
                String[] array = ejKeshi.split("、");
                // 使用 Arrays.asList() 将数组转换为固定大小的列表
                List<String> list = Arrays.asList(array);
                for (int i = 0; i < list.size(); i++) {
                    TextView tagTextView = (TextView) inflaterTag.inflate(R.layout.item_guide_ejks, flow,
                            false);
                    tagTextView.setText(list.get(i));
                    // Each tag gets its own drawable: 4dp corners, white fill and a 0.5dp stroke
                    // in color_428478.
                    tagTextView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4f), ContextCompat.getColor(mContext,
                                    R.color.color_FFFFFF), ContextCompat.getColor(mContext, R.color.color_428478),
                            ConvertUtils.dp2px(.5f)));
                    flow.addView(tagTextView);
                }
                // The departments row is only made visible here; with no ejks it keeps its layout
                // default visibility.
                mLinDepartments.setVisibility(View.VISIBLE);
            }
        }
        String docAbstractZh = guideline.getDocAbstractZh();
        // Translation runs only when an English abstract exists and the Chinese one is empty, so
        // tvChAbstract shows 暂无 until the response replaces it.
        if (!StringUtils.isEmpty(guideline.getDocAbstract()) && StringUtils.isEmpty(docAbstractZh)) {
            //翻译
            HashMap<String, Object> map = new HashMap<>();
            map.put("text", guideline.getDocAbstract());
            OkHttpUtils.build().postAsync(Urls.BASEURL + "home/translate", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                @Override
                public void onResponse(String response) {
                    TranslateBean translateBean = new Gson().fromJson(response, TranslateBean.class);
                    // A non-zero code keeps the placeholder and shows a toast; a network error is
                    // only logged.
                    if (translateBean.getCode() == 0) {
                        String data = translateBean.getData();
                        tvChAbstract.setText(data);
                    } else {
                        ToastUtils.show("翻译失败");
                    }
                }

                @Override
                public void onError(Exception e) {
                    Log.e("TAG", "onResponse: " + e.toString());
                }
            });
        }
        // The button hides only when the document id is 0 and the PDF URL is also empty. A guide
        // with id 0 but a URL stays visible, and its click reaches the 未找到对应文献 toast.
        mLinLookGuide.setVisibility(guideline.getDocId() == 0 && StringUtils.isEmpty(guideline.getQiniuUrl()) ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_open:
                // Expanding lifts the line cap and the ellipsis, then swaps the expand link for
                // the collapse link.
                tvAbstract.setMaxLines(Integer.MAX_VALUE);
                tvAbstract.setEllipsize(null);
                linOpen.setVisibility(View.GONE);
                linClose.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_close:
                // Collapsing restores the three-line cap that the post() check in initView relies
                // on.
                tvAbstract.setMaxLines(3);
                tvAbstract.setEllipsize(TextUtils.TruncateAt.END);
                linOpen.setVisibility(View.VISIBLE);
                linClose.setVisibility(View.GONE);
                break;
            case R.id.lin_look_guide:
                // A true result from NoDoubleClick.check(500L) drops the tap before anything is
                // recorded or opened.
                if (NoDoubleClick.check(500L)) {
                    return;
                }
                // The usage event is recorded before the login check, so it is sent for logged-out
                // taps too.
                DotUtile.addUserUA(mContext, "[APP]指南PDF", guideline.getId() + "");
                // The checks run in this order: login, then the ishy flag (false shows
                // MmemberDialog), then a non-zero docId, then status.
                if (SystemUtil.isLogin()) {
                    if (SpzUtils.getBoolean("ishy", false)) {
                        if (guideline.getDocId() != 0) {
                            // Status 0 with a PDF URL is handed to the host through the listener;
                            // status 1 opens the document detail screen. Any other status, or
                            // status 0 without a URL, does nothing.
                            if (guideline.getStatus() == 0 && !StringUtils.isEmpty(guideline.getQiniuUrl())) {
                                if (listener != null) {
                                    listener.OnSeeDocumentListener();
                                }
                            } else if (guideline.getStatus() == 1) {
                                //文献详情
                                Bundle bundle = new Bundle();
                                // The bundle carries the document id, the guide id, the origin
                                // path and the whole guide object, which is passed as a
                                // Serializable.
                                bundle.putString(DocumentDetailsActivity.ITEM_TITLE, "原文");
                                bundle.putString(DocumentDetailsActivity.DOCUMENT_ID,
                                        String.valueOf(guideline.getDocId()));
                                bundle.putString(DocumentDetailsActivity.GUIDELINES_ID, String.valueOf(guideline.getId()));
                                bundle.putString(DocumentDetailsActivity.PATH_ORIGIN, DocumentDetailsActivity.GUIDELINES_PATH);
                                bundle.putSerializable(OriginalGuidePdfActivity.GUIDE_DATA, guideline);
                                IntentUtils.getIntents().Intent(mContext, DocumentDetailsActivity.class, bundle);
                            }
                        } else {
                            ToastUtils.show("未找到对应文献");
                        }
                    } else {
                        MmemberDialog mmemberDialog = new MmemberDialog(mContext);
                        mmemberDialog.builder().show();
                    }
                } else {
                    IntentUtils.getIntents().toLoginActivity(mContext);
                }
                break;
            case R.id.lin_collection:
                // Ignored until getStatsById has stored data.
                if (statsByIdBeanData != null) {
                    int ifCollect = statsByIdBeanData.getIfCollect();//0为未收藏，1为已收藏
                    int collectCount = statsByIdBeanData.getCollectCount();
                    if (ifCollect == 0) {
                        // Collecting goes through AddFolderDialog with category 10 and the guide
                        // id. The counter only changes when the dialog reports success through
                        // OnListener.
                        AddFolderDialog dialog = new AddFolderDialog(mContext, 10, guideline.getId());
                        dialog.setListener(new AddFolderDialog.onListener() {
                            @Override
                            public void OnListener() {
                                //显示收藏
                                mTvCollectionNumber.setText(collectCount + 1 + "");
                                mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                                mIvCollection.setImageResource(R.mipmap.icon_doc_collections_true);
                                // collectCount was captured when the tap happened, so a count of 4
                                // becomes 5 both on screen and in statsByIdBeanData, which keeps
                                // the next tap consistent.
                                statsByIdBeanData.setIfCollect(1);
                                statsByIdBeanData.setCollectCount(collectCount + 1);
                            }
                        });
                        dialog.show();
                    } else {
                        // Uncollect posts category 10 and the item id to system/removeCollect,
                        // reusing the shared field map.
                        map.clear();
                        map.put("category", "10");
                        map.put("itemId", guideline.getId());
                        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/removeCollect", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                            @Override
                            public void onResponse(String response) {
                                if (response != null) {
                                    CancelSuccesBean cancelSuccesBean = new Gson()
                                            .fromJson(response, CancelSuccesBean.class);
                                    if (cancelSuccesBean.getCode() == 0) {
                                        //取消收藏
                                        if (statsByIdBeanData.getCollectCount() == 1) {
                                            // A count of 1 drops to 0, so the label reverts to 收藏
                                            // rather than showing 0, matching how getStatsById
                                            // shows a zero count.
                                            mTvCollectionNumber.setText("收藏");
                                        } else {
                                            mTvCollectionNumber.setText(collectCount - 1 + "");
                                        }
                                        mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext,
                                                R.color.color_666666));
                                        mIvCollection.setImageResource(R.mipmap.icon_doc_collections);
                                        statsByIdBeanData.setIfCollect(0);
                                        statsByIdBeanData.setCollectCount(collectCount - 1);
                                    }
                                }
                            }

                            // Failures are ignored; the UI and statsByIdBeanData keep the
                            // collected state.
                            @Override
                            public void onError(Exception e) {
                            }
                        });
                    }
                }
                break;
            case R.id.lin_give_like:
                if (statsByIdBeanData != null) {
                    int ifLike = statsByIdBeanData.getIfLike();//0为未点赞，1为已点赞
                    int likeCount = statsByIdBeanData.getLikeCount();
                    // Likes use category 13 for both add and remove. The view changes only in
                    // onSuccess, so a failed request leaves the old state in place.
                    if (ifLike == 0) {
                        OkHttpUtil.addLike(guideline.getId(), 13, new NetworkCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                //显示点赞
                                mTvGiveLike.setText(likeCount + 1 + "");
                                mTvGiveLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                                mIvGiveLike.setImageResource(R.mipmap.icon_give_like_true);
                                statsByIdBeanData.setIfLike(1);
                                statsByIdBeanData.setLikeCount(likeCount + 1);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    } else {
                        OkHttpUtil.removeLike(guideline.getId(), 13, new NetworkCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                //取消点赞
                                mTvGiveLike.setText(likeCount - 1 == 0 ? "点赞" : likeCount - 1 + "");
                                mTvGiveLike.setTextColor(ContextCompat.getColor(mContext,
                                        R.color.color_666666));
                                mIvGiveLike.setImageResource(R.mipmap.icon_give_like);
                                statsByIdBeanData.setIfLike(0);
                                // For example, a count of 1 becomes 0, the label shows 点赞 instead
                                // of 0, and the stored count drops to 0 for the next tap.
                                statsByIdBeanData.setLikeCount(likeCount - 1);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                }
                break;
        }
    }


    //-----------------------------------------------点赞收藏统计----------------------------------------------------------------
    private void getStatsById() {
        // The result feeds the like, collect and view counters and becomes the state that onClick
        // toggles.
        OkHttpUtil.getStatsById(guideline.getId(), "AI$035$001", 13, 13, 10, new NetworkCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The callback casts its argument to StatsByIdBean, so OkHttpUtil must deliver
                // that type here.
                StatsByIdBean statsByIdBean = (StatsByIdBean) obj;
                // Stored for onClick; a null data object leaves the counters row hidden and like
                // or collect taps ignored.
                statsByIdBeanData = statsByIdBean.getData();
                if (statsByIdBeanData != null) {
                    int viewCount = statsByIdBeanData.getViewCount();
                    int likeCount = statsByIdBeanData.getLikeCount();
                    int collectCount = statsByIdBeanData.getCollectCount();
                    int ifCollect = statsByIdBeanData.getIfCollect();  //0为未收藏，1为已收藏

                    int ifLike = statsByIdBeanData.getIfLike();//0为未点赞，1为已点赞
                    // Both branches set the count; only the color and icon depend on ifLike. A
                    // zero count is then replaced by the 点赞 label.
                    if (ifLike == 1) {
                        mTvGiveLike.setText(likeCount + "");
                        mTvGiveLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                        mIvGiveLike.setImageResource(R.mipmap.icon_give_like_true);
                    } else {
                        mTvGiveLike.setText(likeCount + "");
                        mTvGiveLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                        mIvGiveLike.setImageResource(R.mipmap.icon_give_like);
                    }
                    if (likeCount == 0) {
                        mTvGiveLike.setText("点赞");
                    }
                    // Same pattern as likes: color and icon follow ifCollect, and a zero count
                    // shows the 收藏 label instead.
                    if (ifCollect == 1) {
                        //显示收藏
                        mTvCollectionNumber.setText(collectCount + "");
                        mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                        mIvCollection.setImageResource(R.mipmap.icon_doc_collections_true);
                    } else {
                        mTvCollectionNumber.setText(collectCount + "");
                        mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                        mIvCollection.setImageResource(R.mipmap.icon_doc_collections);
                    }
                    if (collectCount == 0) {
                        mTvCollectionNumber.setText("收藏");
                    }
                    // The displayed view count is one more than the server value, e.g. 41 shows as
                    // 42; the stored viewCount is left unchanged.
                    mTvBrowseNumber.setText(viewCount + 1 + "");
                    // The stats row is revealed only once data has arrived.
                    mLinState.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Host callback for opening the PDF. It stays null until setSeeDocumentListener is called, and
     * the look-guide click checks for null before using it.
     */
    private onSeeDocumentListener listener;

    public void setSeeDocumentListener(onSeeDocumentListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to open the guide's PDF when the look-guide click reaches the
     * status-0-with-URL case.
     */
    public interface onSeeDocumentListener {
        void OnSeeDocumentListener();
    }
}
