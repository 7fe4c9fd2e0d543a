/*
 * A card view that shows one literature record from a DocumentBean.DataBean: titles, dates, DOI,
 * PMID, impact factor, citation count, source journal, authors and withdrawal notices. It also
 * handles like, collect and share actions. Building the view fills the static fields from the
 * bean, then fires two asynchronous requests: one for author addresses and one for view, like and
 * collect statistics. The like and collect buttons read and update the cached statistics object
 * that the second request fills. Retraction lookups go through a presenter that reports back to
 * this view's MyView callbacks.
 */
package com.example.infoxmed_android.weight.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.JournalDetailsActivity;
import com.example.infoxmed_android.activity.home.ReferenceListActivity;
import com.example.infoxmed_android.bean.AuthorAddressBean;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.RetractInfoBean;
import com.example.infoxmed_android.bean.home.StatsByIdBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.manager.LikeLottieAnimation;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * The view is its own click, long-click and presenter-result listener, so onClick and onLongClick
 * tell their sources apart by view id, and success tells results apart by bean type.
 */
public class LiteratureIntroductionView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, MyView {

    private RelativeLayout mWithdraw;
    private TextView mTvWithdrawType;
    private TextView mTvNoticeType;
    private TextView mTvTitle;
    private TextView mTvChTitle;
    private ImageView ivChIcon;
    private TextView mTvIf;
    private TextView mTvTime;
    private TextView mTvDoi;
    private LinearLayout mTvDoiCopy;
    private TextView mTvPmid;
    private LinearLayout mTvPmidCopy;
    private TextView mTvSource;
    private LinearLayout mAuthorLinear;
    private TextView mTvZky;
    private TextView mTvCitedBy;
    private TextView mTvBrowseNumber;
    private LinearLayout mLinCollection;
    private LinearLayout mLinDocShare;
    private LinearLayout mLinGiveLike;
    private TextView mTvGiveLike;
    private TextView mTvCollectionNumber;
    private ImageView mIvCollection;
    private ImageView mIvGiveLike;
    private LinearLayout mLinState;
    private View mView;
    private DocumentBean.DataBean mDataBean;
    private Context mContext;
    /**
     * Shared request-parameter map for the author lookup, collect removal and retraction lookup.
     * Each user clears it first so that only that request's keys are sent.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The presenter holds this view as its MyView, so the result of getpost comes back through
     * success or error below.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private final String DOC_IF = "IF：";
    private final String DOC_DOI = "DOI：";
    private final String DOC_PMID = "PMID：";
    private final String DOC_QUOTED = "被引用：";
    private final String DOC_PUBLISH_TIME = "发表时间：";
    private final String DOC_SOURCE_JOURNA = "来源期刊：";
    //已撤销出版物
    private final String DOC_PUBLICATION_WITHDRAWN = "已撤销出版物";
    //出版撤销声明
    private final String DOC_PUBLICATION_REVOCATION_STATEMENT = "出版撤销声明";
    /**
     * Stays null until getStatsById succeeds. Until then the like and collect click handlers do
     * nothing, and afterwards they keep its flags and counts in step with what is on screen.
     */
    private StatsByIdBean.DataBean statsByIdBeanData;

    /**
     * All three constructors store the context and data bean before calling init, because init and
     * everything it triggers read both fields.
     */
    public LiteratureIntroductionView(Context context, AttributeSet attrs, int defStyleAttr, DocumentBean.DataBean mDataBean) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.mDataBean = mDataBean;
        init();

    }

    public LiteratureIntroductionView(Context context, AttributeSet attrs, DocumentBean.DataBean mDataBean) {
        super(context, attrs);
        mContext = context;
        this.mDataBean = mDataBean;
        init();

    }

    public LiteratureIntroductionView(Context context, DocumentBean.DataBean mDataBean) {
        super(context);
        mContext = context;
        this.mDataBean = mDataBean;
        init();

    }

    /**
     * Inflates the layout into this LinearLayout and binds every child view. Only then does it
     * attach listeners and load data, since intiData and getStatsById write straight into the
     * bound views.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.literature_introduction_layout, this, true);
        mWithdraw = view.findViewById(R.id.rl_withdraw);
        mTvWithdrawType = view.findViewById(R.id.tv_withdraw_type);
        mTvNoticeType = view.findViewById(R.id.tv_notice_type);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvChTitle = view.findViewById(R.id.tv_ch_title);
        ivChIcon = view.findViewById(R.id.iv_ch_icon);
        mTvIf = view.findViewById(R.id.tv_if);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvDoiCopy = view.findViewById(R.id.doi_copy);
        mTvDoi = view.findViewById(R.id.tv_doi);
        mTvPmidCopy = view.findViewById(R.id.pmid_copy);
        mTvPmid = view.findViewById(R.id.tv_pmid);
        mTvSource = view.findViewById(R.id.tv_source);
        mAuthorLinear = view.findViewById(R.id.author_linear);
        mTvZky = view.findViewById(R.id.tv_zky);
        mTvCitedBy = view.findViewById(R.id.tv_citedBy);
        mTvBrowseNumber = view.findViewById(R.id.tv_browse_number);
        mLinCollection = view.findViewById(R.id.lin_collection);
        mLinDocShare = view.findViewById(R.id.lin_doc_share);
        mLinGiveLike = view.findViewById(R.id.lin_give_like);
        mTvGiveLike = view.findViewById(R.id.tv_give_like);
        mTvCollectionNumber = view.findViewById(R.id.tv_collection_number);
        mIvCollection = view.findViewById(R.id.iv_collection);
        mIvGiveLike = view.findViewById(R.id.iv_give_like);
        mLinState = view.findViewById(R.id.lin_state);
        mView = view.findViewById(R.id.view);

        // The title uses a long click so that a normal tap is free. The source, PMID, DOI and
        // notice views share the onClick switch below.
        mTvTitle.setOnLongClickListener(this);
        mTvSource.setOnClickListener(this);
        mTvPmidCopy.setOnClickListener(this);
        mTvDoiCopy.setOnClickListener(this);
        mTvNoticeType.setOnClickListener(this);

        // intiData fills the static content and starts the author request. getStatsById then fills
        // the counters when its response arrives. Neither waits for the other.
        intiData();
        getStatsById();
    }

    /**
     * Returns without touching any view when the bean is null. The click listeners are attached
     * here too, so with a null bean the like, collect and share rows get no handlers.
     */
    public void intiData() {
        if (mDataBean == null) return;
        setAuthorData();
        // The publish type is searched for two marker substrings. If both are present, the second
        // block runs last and its notice texts overwrite the withdrawn texts.
        if (mDataBean.getDocPublishType().contains(DOC_PUBLICATION_WITHDRAWN)) {
            mWithdraw.setVisibility(VISIBLE);
            mTvWithdrawType.setText(getResources().getText(R.string.withdrawn_literature));
            mTvNoticeType.setText(getResources().getText(R.string.withdrawal));
        }
        // A revocation statement gets the same banner as a withdrawn record, but different
        // wording, and its action text points to related literature.
        if (mDataBean.getDocPublishType().contains(DOC_PUBLICATION_REVOCATION_STATEMENT)) {
            mWithdraw.setVisibility(VISIBLE);
            mTvWithdrawType.setText(getResources().getText(R.string.withdrawal_notice));
            mTvNoticeType.setText(getResources().getText(R.string.see_related_literature));
        }

        mTvTitle.setText(mDataBean.getDocTitle());
        setChTitle(mDataBean.getDocTitleZh());
        // A citation count of zero hides the cited-by label. A blank zkyArea hides its label, and
        // the text is only set when the value is present.
        mTvCitedBy.setVisibility(mDataBean.getCitedBy() == 0 ? View.GONE : View.VISIBLE);
        mTvZky.setVisibility(!StringUtils.isNotBlank(mDataBean.getZkyArea()) ? View.GONE : View.VISIBLE);
        mTvCitedBy.setText("被引用：" + mDataBean.getCitedBy());
        if (StringUtils.isNotBlank(mDataBean.getZkyArea())) {
            mTvZky.setText("中科院分区：" + mDataBean.getZkyArea());
        }

        // The separator between the cited-by and zkyArea labels shows only when both are visible.
        // For example, citedBy 12 with a blank zkyArea hides it.
        if ((mDataBean.getCitedBy() != 0) && StringUtils.isNotBlank(mDataBean.getZkyArea())) {
            if ((mDataBean.getCitedBy() != 0) && StringUtils.isNotBlank(mDataBean.getZkyArea())) {
                mView.setVisibility(View.VISIBLE);
            }
        } else {
            mView.setVisibility(View.GONE);
        }

        String docPublishTime = mDataBean.getDocPublishTime();

        // The raw publish time string is reformatted to day precision by DateUtils before it is
        // displayed.
        mTvTime.setText(DateUtils.formatBusinessTime(docPublishTime, DateUtils.FORMAT_DAY));
        //设置期刊
        mTvSource.setText(mDataBean.getDocSourceJournal());

        //设置DOI
        if ((mDataBean.getDocDoi() != null) && (!mDataBean.getDocDoi().isEmpty())) {
            // A DOI is shown only when it is non-null and non-empty. Otherwise the whole copy row
            // is hidden, so the copy action cannot fire with nothing to copy.
            mTvDoi.setText("DOI：" + mDataBean.getDocDoi());
        } else {
            mTvDoiCopy.setVisibility(GONE);
        }
        /*** 设置IF*/
        if (!(mDataBean.getDocIf().equals("0") || mDataBean.getDocIf().equals("0.0"))) {

            // An impact factor of exactly "0" or "0.0" counts as missing and shows "---". Any
            // other string, such as "3.2", is shown as "IF：3.2".
            mTvIf.setText("IF：" + mDataBean.getDocIf());
        } else {

            mTvIf.setText("IF：---");
        }


        // A negative PMID hides the PMID row. Zero and positive values are shown and can be
        // copied.
        if (mDataBean.getPmid() < 0) {

            mTvPmidCopy.setVisibility(GONE);
        } else {
            mTvPmidCopy.setVisibility(VISIBLE);
            //设置pmid

            mTvPmid.setText("PMID：" + mDataBean.getPmid());
        }

        // Tapping collect reads the cached flag. A flag of 0 opens the folder dialog for this
        // document, and any other value removes the collection on the server.
        mLinCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is a no-op until the stats request has filled the cache.
                if (statsByIdBeanData != null) {

                    int ifCollect = statsByIdBeanData.getIfCollect();
                    final int collectCount = statsByIdBeanData.getCollectCount();
                    // The count is copied into a final local before the dialog or request starts.
                    // Its callbacks then add or subtract one from that snapshot, not from a value
                    // read later.
                    if (ifCollect == 0) {
                        AddFolderDialog dialog = new AddFolderDialog(mContext, 1, mDataBean.getId());
                        dialog.setListener(new AddFolderDialog.onListener() {
                            @Override
                            public void OnListener() {
                                // Runs only when the dialog reports success. The label, colour,
                                // icon and cached flag and count all move together, for example a
                                // count of 3 becomes "4" and the flag becomes 1.
                                mTvCollectionNumber.setText("" + (collectCount + 1));
                                mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                                mIvCollection.setImageResource(R.mipmap.icon_doc_collections_true);
                                statsByIdBeanData.setIfCollect(1);
                                statsByIdBeanData.setCollectCount(collectCount + 1);
                            }
                        });
                        dialog.show();

                    } else {
                        //移除收藏
                        map.clear();
                        // The category is sent as the string "1" along with the document id. It
                        // matches the category 1 passed to AddFolderDialog when collecting.
                        map.put("category", 1 + "");
                        map.put("itemId", mDataBean.getId());
                        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/removeCollect", map)
                                .setCallback(new OkHttpUtils.OkHttpCallback() {
                                    @Override
                                    public void onResponse(String result) {
                                        if (result != null) {
                                            CancelSuccesBean bean = new Gson().fromJson(result, CancelSuccesBean.class);
                                            if (bean.getCode() == 0) {
                                                mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                                                mIvCollection.setImageResource(R.mipmap.icon_doc_collections);
                                                statsByIdBeanData.setIfCollect(0);
                                                // Only a response that parses with code 0 changes
                                                // the view. A count of 1 falls back to the plain
                                                // "收藏" label instead of showing 0, and a count of 5
                                                // shows "4". onError is empty, so a failed call
                                                // leaves everything unchanged.
                                                if (collectCount == 1) {
                                                    mTvCollectionNumber.setText("收藏");
                                                } else {
                                                    mTvCollectionNumber.setText("" + (collectCount - 1));

                                                }
                                                statsByIdBeanData.setCollectCount(collectCount - 1);

                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                    }

                }


            }
        });
        //点击喜欢
        mLinGiveLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statsByIdBeanData != null) {
                    // Like works the same way as collect: a flag of 0 adds a like and any other
                    // value removes it, and the count is taken as a final snapshot for the
                    // callbacks.
                    int ifLike = statsByIdBeanData.getIfLike();
                    final int likeCount = statsByIdBeanData.getLikeCount() ;
                    if (ifLike == 0) {
                        //点击喜欢
                        OkHttpUtil.addLike(mDataBean.getId(), 1, new NetworkCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // After a successful add, the label shows the snapshot plus one,
                                // the centred like animation plays, and the cache is updated. For
                                // example, 7 becomes 8 with the flag set to 1.
                                mTvGiveLike.setText("" + (likeCount + 1));
                                mTvGiveLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                                LikeLottieAnimation.showCenterLottieAnimation(mContext);
                                mIvGiveLike.setImageResource(R.mipmap.icon_give_like_true);
                                statsByIdBeanData.setIfLike(1);
                                statsByIdBeanData.setLikeCount(likeCount + 1);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    } else {

                        // Removal mirrors the collect case. A snapshot of 1 restores the "喜欢"
                        // text, any other count shows one less, and an empty onError leaves the
                        // state untouched on failure.
                        OkHttpUtil.removeLike(mDataBean.getId(), 1, new NetworkCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mTvGiveLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                                mIvGiveLike.setImageResource(R.mipmap.icon_give_like);
                                statsByIdBeanData.setIfLike(0);
                                if (likeCount == 1) {
                                    mTvGiveLike.setText("喜欢");
                                } else {
                                    mTvGiveLike.setText("" + (likeCount - 1));

                                }
                                statsByIdBeanData.setLikeCount(likeCount - 1);

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

                    }
                }


            }
        });

        mLinDocShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses a headline prefix for the share text from the source journal name. Three
                // exact names are compared case-insensitively, and then a prefix test runs.
                String docSourceJournal = mDataBean.getDocSourceJournal();
                // The fourth test matches names of at least seven characters whose first six equal
                // the third journal name. A 15-character name with that prefix gets the
                // sub-journal prefix, while the bare six-character name has already matched the
                // third test. Any other name gets an empty prefix.
                String title = docSourceJournal.equalsIgnoreCase("Cell") ? "重磅｜Cell最新报道：" :
                        docSourceJournal.equalsIgnoreCase("The New England journal of medicine") ? "重磅｜NEJM最新报道：" :
                                docSourceJournal.equalsIgnoreCase("Nature") ? "重磅｜Nature最新报道：" :
                                        (docSourceJournal.length() >= 7 && docSourceJournal.substring(0, 6).equalsIgnoreCase("Nature")) ? "重磅｜Nature子刊最新报道：" :
                                                "";
                //分享
                SharePop pop = (SharePop) new XPopup.Builder(mContext)
                        .enableDrag(true)
                        .asCustom(new SharePop(mContext, title + mDataBean.getDocTitleZh(), mDataBean.getDocAbstract(), mContext.getString(R.string.share) + mDataBean.getId(), mContext.getString(R.string.share_icon), false));
                pop.show();
                // The listener is set right after show. It fires only when a share link is chosen
                // and then records a usage event keyed by the PMID.
                pop.mOnListener(new SharePop.OnListener() {
                    @Override
                    public void onChecked(String shareLink) {
                        DotUtile.addUserUA(mContext, "[APP]文献分享", mDataBean.getPmid() + "");
                    }
                });

            }
        });


    }

    /**
     * Requests this document's statistics with a fixed event label and three flags of 1. The
     * result replaces the cached stats and redraws both buttons. The stats row stays hidden until
     * a response with non-null data arrives.
     */
    private void getStatsById() {


        OkHttpUtil.getStatsById(mDataBean.getId(), "[APP]文献访问", 1
                , 1, 1, new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        StatsByIdBean bean = (StatsByIdBean) data;

                        // The cache is assigned before the null check, so a response with null
                        // data leaves the like and collect buttons inert.
                        statsByIdBeanData = bean.getData();
                        if (statsByIdBeanData != null) {
                            int viewCount = statsByIdBeanData.getViewCount();
                            int likeCount = statsByIdBeanData.getLikeCount();
                            int collectCount = statsByIdBeanData.getCollectCount();
                            int ifCollect = statsByIdBeanData.getIfCollect();
                            int ifLike = statsByIdBeanData.getIfLike();
                            // A count of zero shows the action word instead of "0". A flag equal
                            // to 1 draws the active colour and icon, and any other value draws the
                            // inactive ones. The collect button follows the same rules below.
                            if (likeCount == 0) {
                                mTvGiveLike.setText("喜欢");
                            } else {
                                mTvGiveLike.setText("" + likeCount);

                            }
                            if (ifLike == 1) {
                                mTvGiveLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                                mIvGiveLike.setImageResource(R.mipmap.icon_give_like_true);
                            } else {
                                mTvGiveLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                                mIvGiveLike.setImageResource(R.mipmap.icon_give_like);
                            }

                            if (collectCount == 0) {
                                mTvCollectionNumber.setText("收藏");
                            } else {
                                mTvCollectionNumber.setText("" + collectCount);

                            }
                            if (ifCollect == 1) {
                                mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_F57058));
                                mIvCollection.setImageResource(R.mipmap.icon_doc_collections_true);
                            } else {
                                mTvCollectionNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                                mIvCollection.setImageResource(R.mipmap.icon_doc_collections);

                            }


                            // The displayed view count is the server value plus one, so a server
                            // count of 41 shows "42".
                            mTvBrowseNumber.setText("" + (viewCount + 1));
                            mLinState.setVisibility(VISIBLE);
                        }


                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Expects a non-null string. An empty string clears and hides the Chinese title, and any other
     * value is shown.
     */
    public void setChTitle(String chTitle) {

        mTvChTitle.setText(!chTitle.isEmpty() ? chTitle : "");
        mTvChTitle.setVisibility(!chTitle.isEmpty() ? View.VISIBLE : View.GONE);

    }

    /**
     * Posts the document id and adds one AuthorLayoutView built from the bean's author string and
     * the returned addresses. A blank response or an error adds nothing.
     */
    private void setAuthorData() {

        map.clear();
        map.put("documentId", mDataBean.getId());
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getAuthorAddrById", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        if (StringUtils.isNotBlank(result)) {
                            AuthorAddressBean bean = new Gson().fromJson(result, AuthorAddressBean.class);
                            mAuthorLinear.addView(new AuthorLayoutView(mContext, String.valueOf(mDataBean.getId()), mDataBean.getDocAuthor(), bean.getData()));
                        }

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });


    }


    //点击处理
    @Override
    public void onClick(View view) {
        // The DOI and PMID cases copy the bean's values, not the label text, so the "DOI：" and
        // "PMID：" prefixes are not copied.
        switch (view.getId()) {
            case R.id.doi_copy:
                //复制

                ClipboardManager doi = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
                doi.setText(mDataBean.getDocDoi());
                ToastUtils.show("DOI已复制");
                break;
            case R.id.pmid_copy:

                ClipboardManager pmid = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
                pmid.setText(mDataBean.getPmid() + "");
                ToastUtils.show("PMID已复制");
                break;
            case R.id.tv_notice_type:

                // Builds the retraction lookup from the PMID and a type taken from the same
                // markers as the banner. If both markers are present, type "0" overwrites "1". If
                // neither is present, no type key is sent.
                map.clear();
                map.put("pmid", mDataBean.getPmid());
                if (mDataBean.getDocPublishType().contains(DOC_PUBLICATION_WITHDRAWN)) {
                    map.put("type", "1");
                }
                if (mDataBean.getDocPublishType().contains(DOC_PUBLICATION_REVOCATION_STATEMENT)) {
                    map.put("type", "0");
                }

                // The map is turned into a JSON body and posted through the presenter. The answer
                // comes back in success as a RetractInfoBean.
                JSONObject jsonObject = new JSONObject(map);
                presenter.getpost("home/getRetractInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject)), RetractInfoBean.class);
                break;
            case R.id.tv_source:
                // Opens the journal details only when a journal id is present. An empty id ends
                // the click with no navigation.
                if (mDataBean == null || mDataBean.getJournalId().isEmpty()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", mDataBean.getJournalId());
                IntentUtils.getIntents().Intent(mContext, JournalDetailsActivity.class, bundle);
                break;
        }
    }

    /**
     * Copies the displayed title text. Returning false leaves the long click unconsumed, so other
     * long-click handling can still run.
     */
    @Override
    public boolean onLongClick(View view) {
        //长按复制标题
        if (view.getId() == R.id.tv_title) {
            ClipboardManager title = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
            title.setText(mTvTitle.getText().toString());

            ToastUtils.show("标题已复制");
        }
        return false;
    }

    /**
     * Handles the retraction lookup result. Code 0 with more than one entry opens the reference
     * list with the whole list. Exactly one entry opens that document's details by id, and an
     * empty list does nothing.
     */
    @Override
    public void success(Object data) {
        if (data instanceof RetractInfoBean) {
            RetractInfoBean bean = (RetractInfoBean) data;
            if (bean.getCode() == 0 && bean.getData() != null) {
                //跳转列表
                if (bean.getData().size() > 1) {
                    Bundle referenceBundle = new Bundle();
                    referenceBundle.putSerializable("data", (Serializable) bean.getData());
                    IntentUtils.getIntents().Intent(mContext, ReferenceListActivity.class, referenceBundle);
                } else if (!bean.getData().isEmpty()) {

                    IntentUtils.getIntents().toDocumentDetailsActivity(mContext, String.valueOf(bean.getData().get(0).getId()), null);
                }
            }
        }
    }

    /**
     * Presenter errors are ignored, so a failed retraction lookup gives no feedback and no
     * navigation.
     */
    @Override
    public void error(String error) {

    }
}
